package com.lanleno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The panel above the keyboard of the exercise diary (action_area): a horizontal row that holds
 * the feeling emojis.
 */
public class ActionEmojiView extends LinearLayout {

    public ActionEmojiView(Context context) {
        this(context, null);
    }

    public ActionEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
