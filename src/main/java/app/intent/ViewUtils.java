/*
 * Helpers for Android views that mostly tolerate null: hiding the keyboard, a looping vertical
 * translate animation, RecyclerView animation and view-holder helpers, dialog root views, margins,
 * sizes, visibility, text and image setters. Most methods return quietly on a null view, and
 * several swallow exceptions so a failed UI call does nothing. setMargins decodes a bit mask of
 * sides and backs the four single-side margin setters. setSize backs setWidth and setHeight.
 */
package app.intent;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lorberio.libbase.adapter.AdapterViewHolder;

public abstract class ViewUtils {

    public static void hideKeyboard(View view) {
        try {
            // A null view, or one without a window token, returns before the service is fetched.
            if (view == null || view.getWindowToken() == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    public static void startTranslateLoop(View view, boolean start, float toValueYPercent, long duration) {
        if (view != null) {
            final Animation animation = view.getAnimation();
            if (start) {
                // Starts only when no animation is attached or the attached one has not started,
                // so repeated calls don't restart a running loop.
                if (animation == null || !(animation.hasStarted())) {
                    // All values are relative to the parent: x stays 0 and y runs from 0 to
                    // toValueYPercent of the parent's size, so 0.1 moves down a tenth, then
                    // reverses back, without end.
                    Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, toValueYPercent);
                    translateAnimation.setDuration(duration);
                    translateAnimation.setRepeatCount(Animation.INFINITE);
                    translateAnimation.setRepeatMode(Animation.REVERSE);
                    view.startAnimation(translateAnimation);
                }
            } else {
                // Stopping cancels whatever animation the view holds, not only one started here.
                if (animation != null) {
                    animation.cancel();
                }
            }
        }
    }

    public static void disableItemAnimations(@Nullable final RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            // Change animations are switched off where the animator supports it, and for any
            // animator the change duration is set to zero.
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            if (itemAnimator != null) {
                itemAnimator.setChangeDuration(0L);
            }
        }
    }

    public static View getDecorView2(Dialog dialog) {
        View decorView = null;
        try {
            if (dialog != null) {
                // A dialog without a window throws here; the exception is printed and null
                // returned.
                decorView = dialog.getWindow().getDecorView().getRootView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decorView;
    }

    public static AdapterViewHolder createViewHolder(Dialog dialog) {
        View decorView = getDecorView2(dialog);
        if (decorView != null) {
            // Returns null when no root view is found.
            return new AdapterViewHolder(decorView);
        }
        return null;
    }

    public static void setAnimatedDrawableRunning(ImageView imageView, boolean running) {
        try {
            // Only Animatable drawables are started or stopped; a null imageView throws inside the
            // try and is ignored.
            if (imageView.getDrawable() instanceof Animatable) {
                if (running) {
                    ((Animatable) imageView.getDrawable()).start();
                } else {
                    ((Animatable) imageView.getDrawable()).stop();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static RecyclerView.ViewHolder findOrCreateViewHolder(RecyclerView view, int position) {
        // Returns the attached holder for that position if there is one; otherwise takes a
        // recycled holder of the same view type from the pool, which may be null and is not bound
        // here.
        RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(position);
        if (holder == null && view.getAdapter() != null) {
            int type = view.getAdapter().getItemViewType(position);
            RecyclerView.RecycledViewPool pool = view.getRecycledViewPool();
            pool.getRecycledViewCount(type);
            holder = pool.getRecycledView(type);
        }
        return holder;
    }

    public static void setMarginTop(View view, int value) {
        setMargins(view, 2, value);
    }

    public static void setMarginBottom(View view, int value) {
        setMargins(view, 8, value);
    }

    public static void setMarginStart(View view, int value) {
        setMargins(view, 1, value);
    }

    public static void setMarginEnd(View view, int value) {
        setMargins(view, 4, value);
    }

    // type bits: 1 start, 2 top, 4 end, 8 bottom
    public static void setMargins(View view, int type, int... values) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                for (int value : values) {
                    // One side is applied per value: the if-chain picks the lowest set bit, so
                    // values are used in the order start, top, end, bottom. Type 2|8 with values
                    // (10, 20) sets top to 10 and bottom to 20.
                    if ((type & 0b1) == 0b1) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart(value);
                    } else if ((type & 0b10) == 0b10) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = value;
                    } else if ((type & 0b100) == 0b100) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd(value);
                    } else if ((type & 0b1000) == 0b1000) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = value;
                    }
                    // Clears the lowest set bit; extra values find type zero and are ignored, and
                    // sides without a value stay unchanged.
                    type &= type - 1;
                }
                // Reassigning the params makes the view pick up the new margins on its next
                // layout.
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static void setTranslationX(View view, float value) {
        if (view != null) {
            view.setTranslationX(value);
        }
    }

    public static void setTranslationY(View view, float value) {
        if (view != null) {
            view.setTranslationY(value);
        }
    }

    public static void setVisibleOrInvisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setHeight(View view, int height, boolean requestLayout) {
        setSize(view, -1, height, requestLayout);
    }

    public static void setWidth(View view, int width, boolean requestLayout) {
        setSize(view, width, -1, requestLayout);
    }

    public static void setSize(View view, int width, int height, boolean requestLayout) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // A view without params gets new ones that take negative arguments unchanged, so
            // setHeight on such a view sets width to -1, which equals MATCH_PARENT.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(width, height);
            } else {
                // With existing params a negative value leaves that dimension unchanged, so
                // MATCH_PARENT (-1) and WRAP_CONTENT (-2) can't be set through this path.
                if (width >= 0 && layoutParams.width != width) {
                    layoutParams.width = width;
                }
                if (height >= 0 && layoutParams.height != height) {
                    layoutParams.height = height;
                }
            }
            view.setLayoutParams(layoutParams);
            if (requestLayout) {
                view.requestLayout();
            }
        }
    }

    public static void setTextSafe(TextView textView, CharSequence text) {
        if (textView != null) {
            try {
                // An exception from setText is swallowed, leaving the previous text in place.
                textView.setText(text);
            } catch (Exception ignored) {
            }
        }
    }

    public static void setImageResourceSafe(ImageView imageView, int resId) {
        if (imageView != null) {
            // Unlike setTextSafe, exceptions from setImageResource are not caught; only a null
            // view is tolerated.
            imageView.setImageResource(resId);
        }
    }

    public static void disableAllRecyclerAnimations(ViewGroup vg) {
        // Only direct children are checked, so deeper RecyclerViews keep their animations; vg must
        // not be null.
        for (int i = 0; i < vg.getChildCount(); i++) {
            View view = vg.getChildAt(i);
            if (view instanceof RecyclerView) {
                disableItemAnimations((RecyclerView) view);
            }
        }
    }
}
