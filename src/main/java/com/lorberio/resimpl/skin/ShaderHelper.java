/*
 * Keeps a toolbar shadow view and a page-top view in step with scroll position. The constructor
 * finds the ShaderView by id and sizes it from the laid-out page-top view. Each addScrollShader
 * overload installs a listener in one of two modes. Visibility mode shows the shader once the
 * offset passes 1dp. Alpha mode fades the page-top view in over its height and shows the shader
 * only at full opacity. An optional ScrollCallback then gets the same offset.
 */
package com.lorberio.resimpl.skin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberio.libbase.adapter.AdapterViewHolder;
import com.lorberio.libbase.ui.view.MyNestedScrollView;
import com.lorberio.libbase.ui.view.MyScrollView;
import com.lanleno.view.ShaderView;

import scroll.ScrollCallback;

import app.intent.ScreenUtils;

public class ShaderHelper {
    AdapterViewHolder viewHolder;
    int pageTopViewId;
    int toolbarShaderViewId;

    /**
     * Looked up once in the constructor by shaderId, and every method that touches it checks for
     * null first.
     */
    ShaderView mToolbarScrollShader;
    private OnAlphaChangeListener onAlphaChangeListener;

    public ShaderHelper(AdapterViewHolder holder, int viewId, int shaderId) {
        viewHolder = holder;
        pageTopViewId = viewId;
        toolbarShaderViewId = shaderId;
        mToolbarScrollShader = (ShaderView) viewHolder.findView(shaderId);
        initToolbarShader();
    }

    /**
     * Reads pageTopViewId at call time, so after setPageTopViewId the shader keeps its old height
     * until this runs again.
     */
    public void initToolbarShader() {
        viewHolder.executeAfterViewLayout(pageTopViewId, (width, height) -> {
            // the shader is never shorter than 56dp
            int minH = ScreenUtils.dpToPxInt(56);
            // For example, a 40dp page-top view still gives a 56dp shader.
            if (height < minH) height = minH;
            if (mToolbarScrollShader != null)
                mToolbarScrollShader.setShaderHeight(height);
        });
    }

    /**
     * Alpha-mode listeners that are already installed read this field on each scroll, so the new
     * id applies from the next scroll event.
     */
    public void setPageTopViewId(int id) {
        pageTopViewId = id;
    }

    public void setOnAlphaChangeListener(OnAlphaChangeListener l) {
        onAlphaChangeListener = l;
    }

    public void addScrollShader(MyNestedScrollView scrollView) {
        addScrollShader(scrollView, false);
    }

    public void addScrollShader(MyNestedScrollView scrollView, boolean alphaChange) {
        addScrollShader(scrollView, alphaChange, null);
    }

    public void addScrollShader(MyNestedScrollView scrollView, ScrollCallback scrollCallback) {
        addScrollShader(scrollView, false, scrollCallback);
    }

    /**
     * Alpha mode fades the page-top view and stops there. Visibility mode instead hides the
     * page-top view and toggles the shader. Either way the state is applied once right away, so
     * the page matches its current position before any scroll happens.
     */
    public void addScrollShader(MyNestedScrollView scrollView, boolean alphaChange, ScrollCallback scrollCallback) {
        if (scrollView == null) return;
        scrollView.setMyOnScrollChangeListener(scrollY -> {
            if (alphaChange) {
                updateToolbarAlpha(scrollView);
            } else {
                showToolbarScrollShader(scrollY);
            }
            if (scrollCallback != null) {
                scrollCallback.onScroll(scrollY);
            }
        });
        if (alphaChange) {
            updateToolbarAlpha(scrollView);
            return;
        }
        if (viewHolder != null) {
            viewHolder.setVisibleInPlace(pageTopViewId, false);
        }
        showToolbarScrollShader(scrollView.getMyTop());
    }

    public void addScrollShader(MyScrollView scrollView) {
        addScrollShader(scrollView, false);
    }

    public void addScrollShader(MyScrollView scrollView, boolean alphaChange) {
        addScrollShader(scrollView, alphaChange, null);
    }

    public void addScrollShader(MyScrollView scrollView, ScrollCallback scrollCallback) {
        addScrollShader(scrollView, false, scrollCallback);
    }

    /**
     * Same flow as the MyNestedScrollView form, except that the initial visibility-mode offset
     * comes from getScrollY while alpha mode still uses getMyTop.
     */
    public void addScrollShader(MyScrollView scrollView, boolean alphaChange, ScrollCallback scrollCallback) {
        if (scrollView == null) return;
        scrollView.setMyOnScrollChangeListener(scrollY -> {
            if (alphaChange) {
                updateToolbarAlpha(scrollView);
            } else {
                showToolbarScrollShader(scrollY);
            }
            if (scrollCallback != null) {
                scrollCallback.onScroll(scrollY);
            }
        });
        if (alphaChange) {
            updateToolbarAlpha(scrollView);
            return;
        }
        if (viewHolder != null) {
            viewHolder.setVisibleInPlace(pageTopViewId, false);
        }
        showToolbarScrollShader(scrollView.getScrollY());
    }

    public void addScrollShader(RecyclerView recyclerView) {
        addScrollShader(recyclerView, false);
    }

    public void addScrollShader(RecyclerView recyclerView, ScrollCallback scrollCallback) {
        addScrollShader(recyclerView, false, scrollCallback);
    }

    /**
     * Behaves like the three-argument form with no callback. Neither RecyclerView form hides the
     * page-top view or applies an initial state, so nothing changes until the first scroll, and
     * each call replaces the view's single scroll-change listener.
     */
    public void addScrollShader(RecyclerView recyclerView, boolean alphaChange) {
        if (recyclerView == null) return;
        recyclerView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The listener's scrollY is ignored because RecyclerView scrolls its children, so the
            // content offset comes from computeVerticalScrollOffset.
            int scrollOffset = recyclerView.computeVerticalScrollOffset();
            if (alphaChange) {
                updateToolbarAlpha(scrollOffset);
            } else {
                showToolbarScrollShader(scrollOffset);
            }
        });
    }

    public void addScrollShader(RecyclerView recyclerView, boolean alphaChange, ScrollCallback scrollCallback) {
        if (recyclerView == null) return;
        recyclerView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int scrollOffset = recyclerView.computeVerticalScrollOffset();
            if (alphaChange) {
                updateToolbarAlpha(scrollOffset);
            } else {
                showToolbarScrollShader(scrollOffset);
            }
            if (scrollCallback != null) {
                scrollCallback.onScroll(scrollOffset);
            }
        });
    }

    public void showToolbarScrollShader(int scrollOffset) {
        if (mToolbarScrollShader != null) {
            // The offset must be strictly more than 1dp: if 1dp converts to 3px, an offset of 3
            // keeps the shader hidden and 4 shows it.
            boolean showShader = scrollOffset > ScreenUtils.dpToPxInt(1);
            mToolbarScrollShader.setVisibility(showShader ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showToolbarScrollShader(boolean visible) {
        if (mToolbarScrollShader != null) {
            mToolbarScrollShader.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void updateToolbarAlpha(MyNestedScrollView scrollView) {
        // A null view counts as offset 0, which fully clears the page-top view.
        updateToolbarAlpha(scrollView != null ? scrollView.getMyTop() : 0);
    }

    public void updateToolbarAlpha(MyScrollView scrollView) {
        updateToolbarAlpha(scrollView != null ? scrollView.getMyTop() : 0);
    }

    public void updateToolbarAlpha(float offset) {
        // Without a holder, or when the page-top view is not shown, the fade spans a fixed 56dp.
        // Otherwise it waits for layout and spans the view's height.
        if (viewHolder == null || !viewHolder.isViewShow(pageTopViewId)) {
            updateToolbarAlpha(ScreenUtils.dpToPxInt(56), offset);
        } else {
            viewHolder.executeAfterViewLayout(pageTopViewId, (width, height) -> updateToolbarAlpha(height, offset));
        }
    }

    public void updateToolbarAlpha(float height, float offset) {
        // Example: height 168 and offset 84 give 84/168*255 = 127.5, truncated to 127. Negative
        // offsets clamp to 0. A zero height gives infinity, which casts to Integer.MAX_VALUE and
        // clamps to 255, or NaN for a zero offset, which casts to 0.
        int alpha = (int) (offset / height * 255);
        if (alpha <= 0) {
            alpha = 0;
        } else if (alpha >= 255) {
            alpha = 255;
        }

        if (viewHolder != null) {
            viewHolder.setAlpha(pageTopViewId, alpha / 255F);
        }
        // The shader appears only once the fade is complete, that is, once the offset reaches the
        // full height.
        showToolbarScrollShader(alpha == 255);
        if (onAlphaChangeListener != null) {
            // Listeners get the clamped fraction, from 0 to 1.
            onAlphaChangeListener.onAlphaChange(alpha / 255F);
        }
    }
}
