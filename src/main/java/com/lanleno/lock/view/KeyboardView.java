/*
 * Builds a fixed four-row, three-column keypad of Buttons in its constructor and forwards each tap
 * to a single listener. Rows are horizontal LinearLayouts stacked vertically, and the keys in each
 * row get equal widths from their layout weight.
 */
package com.lanleno.lock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The PIN keypad: digits 1-9, 0 and a delete key. A digit key reports its digit, the delete key
 * reports null.
 */
public class KeyboardView extends LinearLayout {

    public interface InputListener {
        void onInput(String digit);
    }

    /**
     * Listed row by row as laid out; the empty key is a disabled spacer and DEL is the delete key.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "DEL"}};

    public InputListener inputListener;
    public boolean clickEnable = true;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            line.setGravity(Gravity.CENTER);
            for (String key : row) {
                Button button = new Button(context);
                // The DEL key shows a symbol instead of its label, while the listener still sees
                // "DEL" through key.
                button.setText("DEL".equals(key) ? "\u232B" : key);
                // The blank key still takes a cell, which keeps 0 in the middle column.
                button.setEnabled(!key.isEmpty());
                button.setOnClickListener(v -> {
                    // Taps are dropped while clickEnable is false or no listener is set, and DEL
                    // is sent as null.
                    if (clickEnable && inputListener != null) {
                        inputListener.onInput("DEL".equals(key) ? null : key);
                    }
                });
                // Zero width with weight 1 gives each of the three keys a third of the row.
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setInputListener(InputListener listener) {
        this.inputListener = listener;
    }

    public void setClickEnable(boolean enable) {
        this.clickEnable = enable;
    }
}
