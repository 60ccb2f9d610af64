/*
 * Measures the on-screen keyboard and sizes this layout to match it. On each global layout pass,
 * the layout compares the root view's hit rectangle with the window's visible frame. It then shows
 * or hides itself as the listener decides, or by keyboard visibility when there is no listener.
 * Height changes are pushed to the listener through applyKeyboardHeight, and the first two are
 * saved to shared preferences, from which init restores the starting height. rootView must be set
 * before any layout pass runs detection.
 */
package com.lanleno.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.intent.AppLog;
import app.intent.ScreenUtils;
import app.intent.ViewUtils;

import com.lanleno.utils.SharedPrefUtils;

public class KeyboardFrameLayout extends FrameLayout {
    private static final String TAG = KeyboardFrameLayout.class.getSimpleName();

    public int minKeyboardHeight = 0;
    /**
     * This is -1 only until init replaces it; a bottom gap at or below this value is treated as no
     * keyboard.
     */
    public int keyboardThreshold = -1;

    public boolean keyboardVisible;
    public int keyboardHeight;
    public int keyboardHeightSaveCount;

    /**
     * The part of the bottom gap that is not keyboard, subtracted from the gap; it moves by
     * exactly plus or minus the threshold when a bar appears or disappears.
     */
    public int keyboardOffset;
    public int rawKeyboardHeight;
    public int lastHeightDiff;
    public int lastBottom;

    public KeyboardListener listener;
    public View rootView;

    public KeyboardFrameLayout(Context context) {
        this(context, null);
    }

    public KeyboardFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        keyboardHeight = SharedPrefUtils.getInt("keyboard_height", 0);
        keyboardThreshold = ScreenUtils.getNavigationBarHeight(context);
        keyboardOffset = isLgDevice() ? keyboardThreshold : 0;
    }

    // This device model reports the visible frame shifted by the threshold height.
    public final boolean isLgDevice() {
        return "LG-M700".equals(Build.MODEL);
    }

    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            detectKeyboardState();
            boolean shouldShow = listener != null ? listener.shouldShowLayout(keyboardVisible) : keyboardVisible;
            setVisibility(shouldShow ? VISIBLE : GONE);
        }
    };

    public final void detectKeyboardState() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        Rect location = new Rect();
        rootView.getHitRect(location);
        int heightDiff = location.bottom - r.bottom;
        // Skips repeated layout passes with unchanged geometry, so the listener and preferences
        // are touched only on a real change.
        if (lastHeightDiff == heightDiff && lastBottom == location.bottom) {
            return;
        }

        lastBottom = location.bottom;
        int dif = heightDiff - lastHeightDiff;
        lastHeightDiff = heightDiff;
        if (heightDiff > keyboardThreshold) {
            // While the keyboard is open, a jump of exactly the threshold is read as a bar
            // toggling, not a resize: with a threshold of 100 and an offset of 0, a gap going from
            // 900 to 1000 moves the offset to 100, so the height stays 900.
            if ((dif == keyboardThreshold || dif == -keyboardThreshold) && keyboardVisible) {
                keyboardOffset += dif;
            }
            int adjustedHeight = heightDiff - keyboardOffset;
            rawKeyboardHeight = adjustedHeight;
            // rawKeyboardHeight keeps the value before this clamp to the minimum.
            if (adjustedHeight < minKeyboardHeight) {
                adjustedHeight = minKeyboardHeight;
            }
            AppLog.errorTagged(TAG, "detectKeyBoardState", "keyboardHeight= " + keyboardHeight);
            if (keyboardHeight != adjustedHeight) {
                keyboardHeight = adjustedHeight;
                // Persist the measured height only for the first two changes.
                if (keyboardHeightSaveCount < 2) {
                    SharedPrefUtils.putInt("keyboard_height", keyboardHeight);
                    keyboardHeightSaveCount++;
                }
                applyKeyboardHeight();
            }
            keyboardVisible = true;
        } else {
            if ((dif == keyboardThreshold || dif == -keyboardThreshold) && !keyboardVisible) {
                keyboardOffset += dif;
            }
            // A closed-keyboard gap that does not match the offset means the tracked offset is
            // stale, so it returns to its device default.
            if (heightDiff != keyboardOffset) {
                keyboardOffset = isLgDevice() ? keyboardThreshold : 0;
            }
            keyboardVisible = false;
        }
    }

    public final void applyKeyboardHeight() {
        // The layout is kept 12dp taller than the keyboard height.
        ViewUtils.setHeight(this, keyboardHeight + ScreenUtils.dpToPxInt(12), false);
        KeyboardListener current = listener;
        if (current != null) {
            current.onKeyboardHeightChanged(keyboardHeight);
        }
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the restored height as soon as the view is attached, before any layout pass has
        // measured the keyboard.
        applyKeyboardHeight();
    }

    public void setListener(KeyboardListener value) {
        listener = value;
    }

    public interface KeyboardListener {
        void onKeyboardHeightChanged(int height);
        /**
         * Returning false sets the layout to GONE whatever the keyboard state is.
         */
        boolean shouldShowLayout(boolean isOpened);
    }
}
