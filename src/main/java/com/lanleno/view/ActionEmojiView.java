package com.lanleno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The emoji area above the keyboard of the exercise diary (action_emoji_view in
 * activity_exercise_diary); its content is added by the screen.
 */
public class ActionEmojiView extends FrameLayout {

    public ActionEmojiView(Context context) {
        super(context);
    }

    public ActionEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
