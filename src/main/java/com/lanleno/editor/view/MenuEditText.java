package com.lanleno.editor.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The diary's text field (et_feeling in activity_exercise_diary): an EditText with the usual text menu. */
public class MenuEditText extends AppCompatEditText {

    public MenuEditText(Context context) {
        super(context);
    }

    public MenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
