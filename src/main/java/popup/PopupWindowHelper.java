package popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a layout in a PopupWindow below an anchor view. Either set up step by step
 * (create/init, setters, show()) or in one call with show(activity, layout, anchor, initBack),
 * which inflates the layout once and keeps the window for later calls.
 */
public class PopupWindowHelper {

    public interface IPopupInitBack {
        void popupInitBack(View contentView);
    }

    public interface ViewCallback {
        void onViewCreated(View view);
    }

    private PopupWindow popupWindow;
    private View contentView;
    private View anchor;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int offsetX;
    private int offsetY;
    private int gravity = Gravity.TOP | Gravity.START;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private ViewCallback viewCallback;

    public PopupWindowHelper create(Activity activity, int layoutId) {
        contentView = LayoutInflater.from(activity).inflate(layoutId, null, false);
        popupWindow = null;
        return this;
    }

    public PopupWindowHelper init(Activity activity, int layoutId) {
        return create(activity, layoutId);
    }

    public PopupWindowHelper setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public PopupWindowHelper setAnchorView(View anchor) {
        return setAnchor(anchor);
    }

    public PopupWindowHelper setWidth(int width) {
        this.width = width;
        return this;
    }

    public PopupWindowHelper setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public PopupWindowHelper setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public PopupWindowHelper setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopupWindowHelper setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public PopupWindowHelper setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public PopupWindowHelper setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public void show() {
        if (contentView == null || anchor == null) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            if (viewCallback != null) {
                viewCallback.onViewCreated(contentView);
            }
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor, offsetX, offsetY, gravity);
        }
    }

    public void show(Activity activity, int layoutId, View anchor, IPopupInitBack initBack) {
        if (contentView == null) {
            create(activity, layoutId);
            if (initBack != null) {
                initBack.popupInitBack(contentView);
            }
        }
        setAnchor(anchor);
        show();
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
