/*
 * Wraps a RecyclerView item view so an adapter can find child views by id and change them through
 * helpers that tolerate missing views. Most id-based overloads resolve their view with findView,
 * which caches lookups in viewsMap unless the holder was built with realTimeFindView. They then
 * forward to a View-based overload that skips the work, or returns a default, when the view is
 * null or of another type. Text setters fill a BaseTextComposer through buildText and call apply
 * on it. setText(BaseTextComposer) reads the composer's fields to choose between a string resource
 * and a CharSequence, and to decide whether to touch visibility. executeAfterViewLayout delays a
 * size callback until the view has been laid out, and the holder also stores a free payload object
 * and two flags.
 */
package com.lorberio.libbase.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;

import androidx.core.graphics.drawable.DrawableCompat;

import app.dialog.CheckChangeListener;
import app.dialog.CheckableView;

import app.intent.StringUtils;
import app.intent.ViewUtils;

import com.lanleno.MainApplication;

public class AdapterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only isFirstValid and setFirstValid touch this flag; nothing in this class reads it to
     * change its own behaviour.
     */
    private boolean firstValid;

    /**
     * A free payload set through setObject and returned by getObject; this class holds the
     * reference and never inspects it.
     */
    private Object object;

    /**
     * Maps a view id to the result of findViewById and is filled lazily by findView. Entries are
     * never removed, and a lookup that found nothing is stored as a null value.
     */
    private final HashMap<Integer, View> viewsMap = new HashMap<>();

    /**
     * Defaults to true, and only the getter and setter use it, so any drag decision belongs to
     * whoever reads isCanDrag.
     */
    private boolean canDrag = true;

    /**
     * When true, findView searches the item view on every call and viewsMap stays empty; this
     * suits item views whose children with a given id are added or replaced after the first
     * lookup.
     */
    private boolean realTimeFindView;

    /**
     * Leaves realTimeFindView false, so each id is looked up once and cached for the life of the
     * holder.
     */
    public AdapterViewHolder(View itemView) {
        super(itemView);
    }

    public AdapterViewHolder(View itemView, boolean realTimeFindView) {
        super(itemView);
        this.realTimeFindView = realTimeFindView;
    }

    /**
     * DrawableCompat.wrap may return a different object than the one passed in, and the tint is
     * set on that wrapper, so callers must use the returned drawable rather than the argument.
     */
    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        Drawable d = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(d, color);
        return d;
    }

    /**
     * The looked-up view is cast to TextView, so the id must name a TextView or be missing; any
     * other view type throws ClassCastException at the cast.
     */
    public void addPaintFlags(@IdRes int viewId, int flags) {
        addPaintFlags((TextView) findView(viewId), flags);
    }

    public void addPaintFlags(TextView textView, int flags) {
        if (textView == null) {
            return;
        }
        // OR sets the requested bits and keeps the others; for example current flags 0x41 with
        // flags 0x10 give 0x51, and adding bits that are already set changes nothing.
        textView.setPaintFlags(textView.getPaintFlags() | flags);
    }

    public void addView(@IdRes int viewId, View childView) {
        View parent = findView(viewId);
        addView(parent, childView);
    }

    /**
     * A parent that is null or not a ViewGroup is ignored without error, so the child simply stays
     * unattached.
     */
    public void addView(View parentView, View childView){
        if (parentView instanceof ViewGroup) {
            ((ViewGroup) parentView).addView(childView);
        }
    }

    public BaseTextComposer buildText(@IdRes int viewId) {
        return buildText((TextView) findView(viewId));
    }

    /**
     * A null textView is accepted here; setText(BaseTextComposer) returns at once when the
     * composer's textView is null.
     */
    public BaseTextComposer buildText(TextView textView) {
        return new BaseTextComposer(this, textView);
    }

    public void clearFocus(@IdRes int viewId) {
        clearFocus(findView(viewId));
    }

    public void clearFocus(View view) {
        if (view != null) {
            view.clearFocus();
        }
    }

    /**
     * If the id is missing, the callback is never invoked and nothing is registered.
     */
    public void executeAfterViewLayout(@IdRes int viewId, LayoutSizeCallback layoutSizeCallback) {
        View v = findView(viewId);
        if (v != null) {
            executeAfterViewLayout(v, layoutSizeCallback);
        }
    }

    /**
     * The force flag is passed through unchanged; the static overload explains when it waits for a
     * fresh layout.
     */
    public void executeAfterViewLayout(@IdRes int viewId, boolean force, LayoutSizeCallback layoutSizeCallback) {
        View v = findView(viewId);
        if (v != null) {
            executeAfterViewLayout(v, force, layoutSizeCallback);
        }
    }

    /**
     * Id 0 returns null without touching the view tree. The generic return is an unchecked cast,
     * so a wrong T fails with ClassCastException at the caller's assignment, not inside this
     * method.
     */
    public <T extends View> T findView(@IdRes int viewId) {
        if (viewId == 0) {
            return null;
        }
        if (realTimeFindView) {
            return itemView.findViewById(viewId);
        } else {
            // Using containsKey instead of a null test on get means an id that was missing the
            // first time keeps returning null on later calls, with no new search.
            if (viewsMap.containsKey(viewId)) {
                return (T) viewsMap.get(viewId);
            } else {
                View view = (T) itemView.findViewById(viewId);
                viewsMap.put(viewId, view);
                return (T) view;
            }
        }
    }

    /**
     * Resources and theme come from the item view's own context.
     */
    public Context getContext() {
        return itemView.getContext();
    }

    public Editable getEditableText(@IdRes int viewId) {
        return getEditableText(findView(viewId));
    }

    /**
     * TextView.getEditableText yields null when the text is not editable, so callers get null both
     * for non-text views and for plain, non-editable TextViews.
     */
    public Editable getEditableText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getEditableText();
        }
        return null;
    }

    public Object getObject() {
        return object;
    }

    public int getProgress(@IdRes int viewId) {
        return getProgress(findView(viewId));
    }

    /**
     * A missing view or one that is not a ProgressBar gives -1, so callers can tell that case
     * apart from a real progress of 0.
     */
    public int getProgress(View view) {
        if (view instanceof ProgressBar) {
            return ((ProgressBar) view).getProgress();
        }
        return -1;
    }

    public String getString(@StringRes int stringRes) {
        return getContext().getString(stringRes);
    }

    public String getText(@IdRes int viewId) {
        return getText(findView(viewId));
    }

    /**
     * Never returns null: a missing view, a non-text view and null text all give the empty string.
     */
    public String getText(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text != null ? text.toString() : "";
        }
        return "";
    }

    /**
     * Nothing is wired unless seekBarId names a SeekBar. The change listener is set even when the
     * touch view is missing or has no ViewGroup parent, but touch forwarding is then skipped.
     */
    public void initSeekbar(@IdRes int touchViewId, @IdRes int seekBarId, SeekBar.OnSeekBarChangeListener seekBarChangeListener) {
        View seekBar = findView(seekBarId);
        if (seekBar instanceof SeekBar) {
            SeekBar finalSeekBar = (SeekBar) seekBar;
            finalSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);

            View touchView = findView(touchViewId);
            if (touchView != null) {
                ViewParent parentView = touchView.getParent();
                if (parentView instanceof ViewGroup) {
                    // One Rect is shared by every event this listener receives and refilled each
                    // time, so a drag allocates no new rectangles.
                    Rect rect = new Rect();
                    ViewGroup seekBarParent = (ViewGroup) parentView;
                    // Forward touches to the seek bar, vertically centred within the parent's bounds
                    touchView.setOnTouchListener((v, ev) -> {
                        // The hit rect is the touch view's parent in its own parent's coordinates.
                        // With a rect top of 100 and a height of 40, every forwarded event gets y
                        // = 100 + 40 / 2 = 120, while x is the touch view's local x unchanged.
                        seekBarParent.getHitRect(rect);
                        MotionEvent forwarded = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getAction(),
                                ev.getX(), rect.top + rect.height() / 2, ev.getMetaState());
                        boolean handled = finalSeekBar.onTouchEvent(forwarded);
                        // MotionEvent.obtain draws from a shared pool, so the copy is recycled
                        // once the seek bar has handled it; the original event is left to the
                        // framework.
                        forwarded.recycle();
                        return handled;
                    });
                }
            }
        }
    }

    public void invalidate(@IdRes int viewId) {
        invalidate(findView(viewId));
    }

    /**
     * Only schedules a redraw of this view; layout is not requested.
     */
    public void invalidate(View view) {
        if (view != null) {
            view.invalidate();
        }
    }

    public boolean isCanDrag() {
        return canDrag;
    }

    /**
     * Only CompoundButton is checked. A missing view, or a view that merely implements Checkable,
     * reads as false, whereas setChecked also accepts Checkable.
     */
    public boolean isChecked(@IdRes int viewId) {
        View view = findView(viewId);
        return (view instanceof CompoundButton) && ((CompoundButton) view).isChecked();
    }

    public boolean isFirstValid() {
        return firstValid;
    }

    public boolean isFocused(@IdRes int viewId) {
        return isFocused(findView(viewId));
    }

    public boolean isFocused(View view) {
        return view != null && view.isFocused();
    }

    /**
     * Compares references, so when the id is missing and view is null the result is true.
     */
    public boolean isSame(View view, @IdRes int viewId) {
        return view == findView(viewId);
    }

    public boolean isSelected(@IdRes int viewId) {
        return isSelected(findView(viewId));
    }

    public boolean isSelected(View view) {
        return view != null && view.isSelected();
    }

    public boolean isTextEmpty(@IdRes int viewId) {
        return isTextEmpty(findView(viewId));
    }

    /**
     * Views that are missing or not TextViews turn into the empty string before the blank check,
     * so they count as empty.
     */
    public boolean isTextEmpty(View view) {
        return StringUtils.isBlank(getText(view));
    }

    public boolean isViewShow(@IdRes int viewId) {
        return isViewShow(findView(viewId));
    }

    public static boolean isViewShow(View view) {
        return ViewUtils.isVisible(view);
    }

    /**
     * An empty hook for subclasses; nothing in this class calls it.
     */
    public void onViewRecycled() {

    }

    public void performClick(@IdRes int viewId) {
        performClick(findView(viewId));
    }

    public void performClick(View view) {
        if (view != null) {
            view.performClick();
        }
    }

    public void post(@IdRes int viewId, Runnable runnable) {
        post(findView(viewId), runnable);
    }

    /**
     * The runnable goes to the view's message queue and runs on the UI thread; with a null view it
     * is dropped and never runs.
     */
    public void post(View view, Runnable runnable) {
        if (view != null) {
            view.post(runnable);
        }
    }

    public void postDelayed(@IdRes int viewId, Runnable runnable, long delayMillis) {
        postDelayed(findView(viewId), runnable, delayMillis);
    }

    /**
     * The delay is in milliseconds and counts from this call; a null view drops the runnable.
     */
    public void postDelayed(View view, Runnable runnable, long delayMillis) {
        if (view != null) {
            view.postDelayed(runnable, delayMillis);
        }
    }

    public void removeAllViews(@IdRes int viewId) {
        removeAllViews(findView(viewId));
    }

    /**
     * Null and non-ViewGroup views are skipped, so calling this on a leaf view does nothing.
     */
    public void removeAllViews(View view) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }

    public void removePaintFlags(@IdRes int viewId, int flags) {
        removePaintFlags((TextView) findView(viewId), flags);
    }

    public void removePaintFlags(TextView textView, int flags) {
        if (textView == null) {
            return;
        }
        // AND with the complement clears only the given bits; current flags 0x51 with flags 0x10
        // give 0x41, and clearing bits that are not set leaves the value unchanged.
        textView.setPaintFlags(textView.getPaintFlags() & ~flags);
    }

    public void requestFocus(@IdRes int viewId) {
        requestFocus(findView(viewId));
    }

    /**
     * View.requestFocus has no effect on a view that is not focusable, so both focusable flags are
     * forced on first, and they stay set afterwards.
     */
    public void requestFocus(View view) {
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

    public void setAllCaps(@IdRes int viewId, boolean allCaps) {
        setAllCaps(findView(viewId), allCaps);
    }

    public void setAllCaps(View view, boolean allCaps) {
        if (view instanceof TextView) {
            ((TextView) view).setAllCaps(allCaps);
        }
    }

    public void setAlpha(@IdRes int viewId, float alpha) {
        setAlpha(findView(viewId), alpha);
    }

    public void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public void setBackground(@IdRes int viewId, int drawableRes) {
        setBackground(findView(viewId), drawableRes);
    }

    /**
     * A resource id of 0 keeps the existing background instead of clearing it. Any exception from
     * loading the resource is swallowed, so a bad id also leaves the background unchanged.
     */
    public static void setBackground(View view, int drawableRes) {
        if (view != null && drawableRes != 0) {
            try {
                view.setBackgroundResource(drawableRes);
            } catch (Exception ignored) {
            }
        }
    }

    public void setBackground(@IdRes int viewId, Drawable drawable) {
        setBackground(findView(viewId), drawable);
    }

    /**
     * A null drawable is passed through and removes the background; exceptions are swallowed.
     */
    public void setBackground(View view, Drawable drawable) {
        if (view != null) {
            try {
                view.setBackground(drawable);
            } catch (Exception ignored) {
            }
        }
    }

    public void setBackgroundColor(@IdRes int viewId, int color) {
        setBackgroundColor(findView(viewId), color);
    }

    /**
     * The color is a resolved ARGB int, not a resource id; exceptions are swallowed.
     */
    public static void setBackgroundColor(View view, int color) {
        if (view != null) {
            try {
                view.setBackgroundColor(color);
            } catch (Exception ignored) {
            }
        }
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setChecked(@IdRes int viewId, boolean checked) {
        setChecked(findView(viewId), checked);
    }

    /**
     * CompoundButton is tested first, then any other Checkable; null and all other views are
     * skipped.
     */
    public void setChecked(View view, boolean checked) {
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        } else if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
    }

    /**
     * The cast requires the id to name an EditText. Empty text is skipped; otherwise the cursor
     * goes after the last character, so "abc" puts it at index 3.
     */
    public void setEditTextSelectionEnd(@IdRes int viewId){
        EditText editText = (EditText)findView(viewId);
        if(editText != null){
            CharSequence charSequence = editText.getText();
            if(charSequence != null && charSequence.length() > 0){
                setEditTextSelectionIndex(editText, charSequence.length());
            }
        }
    }

    public void setEditTextSelectionIndex(@IdRes int viewId, int index){
        setEditTextSelectionIndex((EditText)findView(viewId), index);
    }

    /**
     * The index must lie between 0 and the text length; EditText.setSelection throws
     * IndexOutOfBoundsException outside that range.
     */
    public void setEditTextSelectionIndex(EditText editText, int index){
        if(editText != null){
            editText.setSelection(index);
        }
    }

    public void setEnabled(@IdRes int viewId, boolean enabled) {
        setEnabled(findView(viewId), enabled);
    }

    public void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public void setFirstValid(boolean firstValid) {
        this.firstValid = firstValid;
    }

    /**
     * The cast requires a TextView or a missing id; the ColorStateList overload below checks the
     * type instead.
     */
    public void setHintTextColor(@IdRes int viewId, int hintTextColor) {
        View view = findView(viewId);
        setHintTextColor((TextView) view, hintTextColor);
    }

    public void setHintTextColor(TextView view, int hintTextColor) {
        if (view != null) {
            view.setHintTextColor(hintTextColor);
        }
    }

    /**
     * Unlike the int overload, a view that is not a TextView is skipped rather than failing a
     * cast.
     */
    public void setHintTextColor(int viewId, ColorStateList colors) {
        View view = findView(viewId);
        if (view instanceof TextView) {
            setHintTextColor((TextView) view, colors);
        }
    }

    public void setHintTextColor(TextView view, ColorStateList colors) {
        if (view != null) {
            view.setHintTextColor(colors);
        }
    }

    public void setImageAlpha(@IdRes int viewId, int alpha) {
        setImageAlpha(findView(viewId), alpha);
    }

    /**
     * Takes an integer alpha from 0 (transparent) to 255 (opaque) and affects only the image,
     * unlike setAlpha, which fades the whole view with a float.
     */
    public void setImageAlpha(View view, int alpha) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageAlpha(alpha);
        }
    }

    /**
     * Image helpers keyed by id check for ImageView first, so other view types are ignored instead
     * of throwing.
     */
    public void setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            setImageBitmap((ImageView) view, bitmap);
        }
    }

    public void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void setImageColorFilter(@IdRes int viewId, ColorFilter colorFilter) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            setImageColorFilter((ImageView) view, colorFilter);
        }
    }

    public void setImageColorFilter(ImageView imageView, ColorFilter colorFilter) {
        if (imageView != null) {
            imageView.setColorFilter(colorFilter);
        }
    }

    public void setImageDrawable(@IdRes int viewId, Drawable drawable) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            setImageDrawable((ImageView) view, drawable);
        }
    }

    public void setImageDrawable(ImageView imageView, Drawable drawable) {
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public void setImageResource(@IdRes int viewId, int imageResId) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            setImageResource((ImageView) view, imageResId);
        }
    }

    /**
     * Resource id 0 clears the image through setImageDrawable(null) rather than passing an invalid
     * id to setImageResource.
     */
    public void setImageResource(ImageView imageView, int imageResId) {
        if (imageView != null) {
            if (imageResId == 0) {
                imageView.setImageDrawable(null);
            } else {
                imageView.setImageResource(imageResId);
            }
        }
    }

    public void setImageTintColor(@IdRes int viewId, int imageTintColor) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            setImageTintColor((ImageView) view, imageTintColor);
        }
    }

    /**
     * ColorStateList.valueOf builds a single-colour list, so the same tint applies in every state,
     * such as pressed, selected or disabled.
     */
    public void setImageTintColor(ImageView imageView, int imageTintColor) {
        setImageTintColor(imageView, ColorStateList.valueOf(imageTintColor));
    }

    public void setImageTintColor(@IdRes int viewId, ColorStateList colors) {
        View view = findView(viewId);
        if (view instanceof ImageView) {
            setImageTintColor((ImageView) view, colors);
        }
    }

    public void setImageTintColor(ImageView imageView, ColorStateList colors) {
        if (imageView != null) {
            imageView.setImageTintList(colors);
        }
    }

    public void setMarginBottom(@IdRes int viewId, int margin) {
        ViewUtils.setMarginBottom(findView(viewId), margin);
    }

    /**
     * The margin helpers only forward to ViewUtils, with no null check here, so how a null or
     * missing view is handled is left to ViewUtils.
     */
    public void setMarginBottom(View view, int margin) {
        ViewUtils.setMarginBottom(view, margin);
    }

    public void setMarginEnd(@IdRes int viewId, int margin) {
        ViewUtils.setMarginEnd(findView(viewId), margin);
    }

    public void setMarginEnd(View view, int margin) {
        ViewUtils.setMarginEnd(view, margin);
    }

    public void setMarginStart(@IdRes int viewId, int margin) {
        ViewUtils.setMarginStart(findView(viewId), margin);
    }

    public void setMarginStart(View view, int margin) {
        ViewUtils.setMarginStart(view, margin);
    }

    public void setMarginTop(@IdRes int viewId, int margin) {
        ViewUtils.setMarginTop(findView(viewId), margin);
    }

    public void setMarginTop(View view, int margin) {
        ViewUtils.setMarginTop(view, margin);
    }

    public void setMaxLines(@IdRes int viewId, int maxLines){
        View view = findView(viewId);
        if(view instanceof TextView){
            setMaxLines((TextView) view, maxLines);
        }
    }

    /**
     * Views that are not TextViews are skipped by the id overload; a null TextView is skipped
     * here.
     */
    public void setMaxLines(TextView textView, int maxLines){
        if(textView != null){
            textView.setMaxLines(maxLines);
        }
    }

    public void setMaxWidth(@IdRes int viewId, int maxWidth){
        View view = findView(viewId);
        if(view instanceof TextView){
            setMaxWidth((TextView) view, maxWidth);
        }
    }

    /**
     * TextView.setMaxWidth takes pixels.
     */
    public void setMaxWidth(TextView textView, int maxWidth){
        if(textView != null){
            textView.setMaxWidth(maxWidth);
        }
    }

    /**
     * Applies View.setMinimumWidth to any view type, which is the view-level minimum in pixels,
     * not TextView.setMinWidth.
     */
    public void setMinWidth(@IdRes int viewId, int minWidth) {
        View view = findView(viewId);
        if (view != null) {
            view.setMinimumWidth(minWidth);
        }
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Views that are not CompoundButtons are skipped; passing null removes the current listener.
     */
    public void setOnCheckedChangeListener(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listener) {
        View view = findView(viewId);
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setOnCheckedChangeListener(listener);
        }
    }

    /**
     * For a CompoundButton, a wrapping lambda is installed even when listener is null, so the
     * button keeps a listener that does nothing. A CheckableView receives the listener as it is,
     * and any other view type is skipped.
     */
    public void setOnCheckedChangeListenerCus(@IdRes int viewId, CheckChangeListener listener) {
        View view = findView(viewId);
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (listener != null) {
                    listener.onCheckChanged(buttonView, isChecked);
                }
            });
        } else if (view instanceof CheckableView) {
            ((CheckableView) view).setOnCheckedChangeListener(listener);
        }
    }

    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        setOnClickListener(findView(viewId), listener);
    }

    /**
     * View.setOnClickListener also makes the view clickable, so a view that was not clickable
     * starts taking clicks.
     */
    public void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setOnEditorActionListener(@IdRes int viewId, TextView.OnEditorActionListener listener){
        // The cast requires a TextView or a missing id.
        setOnEditorActionListener((TextView)findView(viewId), listener);
    }

    public void setOnEditorActionListener(TextView textView, TextView.OnEditorActionListener listener){
        if(textView != null){
            textView.setOnEditorActionListener(listener);
        }
    }

    public void setOnFocusChangeListener(@IdRes int viewId, View.OnFocusChangeListener listener){
        setOnFocusChangeListener(findView(viewId), listener);
    }

    public void setOnFocusChangeListener(View view, View.OnFocusChangeListener listener){
        if(view != null){
            view.setOnFocusChangeListener(listener);
        }
    }

    public void setOnLongClickListener(@IdRes int viewId, View.OnLongClickListener listener){
        setOnLongClickListener(findView(viewId), listener);
    }

    /**
     * View.setOnLongClickListener also makes the view long-clickable.
     */
    public void setOnLongClickListener(View view, View.OnLongClickListener listener){
        if(view != null){
            view.setOnLongClickListener(listener);
        }
    }

    public void setOnTouchListener(@IdRes int viewId, View.OnTouchListener listener) {
        setOnTouchListener(findView(viewId), listener);
    }

    public void setOnTouchListener(View view, View.OnTouchListener listener) {
        if (view != null) {
            view.setOnTouchListener(listener);
        }
    }

    public void setPadding(@IdRes int viewId, int left, int top, int right, int bottom) {
        setPadding(findView(viewId), left, top, right, bottom);
    }

    /**
     * Values are in pixels and replace all four sides at once.
     */
    public void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    public void setPaddingTop(@IdRes int viewId, int top) {
        setPadding(findView(viewId), 0, top, 0, 0);
    }

    /**
     * Overwrites left, right and bottom padding with 0, so a view padded 16/8/16/8 becomes
     * 0/24/0/0 after setPaddingTop(view, 24).
     */
    public void setPaddingTop(View view, int top) {
        if (view != null) {
            view.setPadding(0, top, 0, 0);
        }
    }

    public void setPaintFlags(@IdRes int viewId, int flags, boolean addOrRemove) {
        View v = findView(viewId);
        setPaintFlags((TextView) v, flags, addOrRemove);
    }

    /**
     * true adds the bits with OR and false clears them with AND NOT, the same arithmetic as
     * addPaintFlags and removePaintFlags.
     */
    public void setPaintFlags(TextView textView, int flags, boolean addOrRemove) {
        if (textView == null) {
            return;
        }
        if (addOrRemove) {
            textView.setPaintFlags(textView.getPaintFlags() | flags);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~flags);
        }
    }

    public void setProgress(@IdRes int viewId, int progress) {
        setProgress(findView(viewId), progress);
    }

    /**
     * Views that are not ProgressBars are ignored; ProgressBar clamps the value into its own
     * range.
     */
    public void setProgress(View view, int progress) {
        if (view instanceof ProgressBar) {
            ((ProgressBar) view).setProgress(progress);
        }
    }

    public void setRotation(@IdRes int viewId, float rotation) {
        setRotation(findView(viewId), rotation);
    }

    /**
     * Rotation is in degrees about the view's pivot.
     */
    public void setRotation(View view, float rotation) {
        if (view != null) {
            view.setRotation(rotation);
        }
    }

    public void setScaleX(@IdRes int viewId, float scaleX) {
        setScaleX(findView(viewId), scaleX);
    }

    public void setScaleX(View view, float scaleX) {
        if (view != null) {
            view.setScaleX(scaleX);
        }
    }

    public void setScaleY(@IdRes int viewId, float scaleY) {
        setScaleY(findView(viewId), scaleY);
    }

    public void setScaleY(View view, float scaleY) {
        if (view != null) {
            view.setScaleY(scaleY);
        }
    }

    public void setSelected(@IdRes int viewId, boolean selected) {
        setSelected(findView(viewId), selected);
    }

    public void setSelected(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public void setTag(@IdRes int viewId, Object imageTag) {
        setTag(findView(viewId), imageTag);
    }

    public void setTag(View view, Object imageTag) {
        if (view != null) {
            view.setTag(imageTag);
        }
    }

    /**
     * When usingText is true, a non-zero textRes wins over text; when it is false, a non-empty
     * text wins over textRes. If either source gives content, the view is made VISIBLE only when
     * the composer's visibility passes isVisibilityValid. If neither gives content, the text is
     * cleared and the composer's own visibility is applied, again only when valid.
     */
    public void setText(BaseTextComposer baseTextComposer) {
        TextView textView = baseTextComposer.textView;
        if (textView == null) {
            return;
        }
        if (baseTextComposer.usingText) {
            if (baseTextComposer.textRes != 0) {
                textView.setText(baseTextComposer.textRes);
                if (isVisibilityValid(baseTextComposer.visibility)) {
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(baseTextComposer.text)) {
                    textView.setText(baseTextComposer.text);
                    if (isVisibilityValid(baseTextComposer.visibility)) {
                        textView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An example trace: textRes 0 and text null with visibility GONE clear the
                    // view and hide it; with -1 they clear it and leave its visibility as it was.
                    textView.setText(null);
                    if (isVisibilityValid(baseTextComposer.visibility)) {
                        textView.setVisibility(baseTextComposer.visibility);
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(baseTextComposer.text)) {
                textView.setText(baseTextComposer.text);
                if (isVisibilityValid(baseTextComposer.visibility)) {
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                if (baseTextComposer.textRes != 0) {
                    textView.setText(baseTextComposer.textRes);
                    if (isVisibilityValid(baseTextComposer.visibility)) {
                        textView.setVisibility(View.VISIBLE);
                    }
                } else {
                    textView.setText(null);
                    if (isVisibilityValid(baseTextComposer.visibility)) {
                        textView.setVisibility(baseTextComposer.visibility);
                    }
                }
            }
        }
    }

    /**
     * Passes resource id 0 so that only the text is used; the view is hidden when the text is
     * empty.
     */
    public void setText(@IdRes int viewId, CharSequence text) {
        setText(viewId, 0, text);
    }

    public void setText(@IdRes int viewId, @StringRes int stringResId) {
        setText(viewId, stringResId, null);
    }

    /**
     * The cast requires a TextView or a missing id.
     */
    public void setText(@IdRes int viewId, @StringRes int stringResId, CharSequence text) {
        View view = findView(viewId);
        setText((TextView) view, stringResId, text);
    }

    public void setText(@IdRes int viewId, CharSequence text, @StringRes int stringResId) {
        View view = findView(viewId);
        setText((TextView) view, text, stringResId);
    }

    public void setText(TextView textView, CharSequence text) {
        setText(textView, 0, text);
    }

    public void setText(TextView textView, @StringRes int stringResId) {
        setText(textView, stringResId, null);
    }

    /**
     * With GONE as the visibility, any content shows the view and an empty result hides it; for
     * example resource 0 with null text clears and hides the view.
     */
    public void setText(TextView textView, @StringRes int stringResId, CharSequence text) {
        buildText(textView).setTextRes(stringResId).setText(text).setVisibility(View.GONE).apply();
    }

    /**
     * Differs from the overload above only in calling setText before setTextRes on the composer.
     */
    public void setText(TextView textView, CharSequence text, @StringRes int stringResId) {
        buildText(textView).setText(text).setTextRes(stringResId).setVisibility(View.GONE).apply();
    }

    public void setTextAlwaysShow(@IdRes int viewId, CharSequence text) {
        setTextAlwaysShow(viewId, 0, text);
    }

    public void setTextAlwaysShow(@IdRes int viewId, @StringRes int stringResId) {
        setTextAlwaysShow(viewId, stringResId, null);
    }

    /**
     * The cast requires a TextView or a missing id.
     */
    public void setTextAlwaysShow(@IdRes int viewId, @StringRes int stringResId, CharSequence text) {
        setTextAlwaysShow((TextView) findView(viewId), stringResId, text);
    }

    public void setTextAlwaysShow(@IdRes int viewId, CharSequence text, @StringRes int stringResId) {
        setTextAlwaysShow((TextView) findView(viewId), text, stringResId);
    }

    public void setTextAlwaysShow(TextView textView, CharSequence text) {
        setTextAlwaysShow(textView, 0, text);
    }

    public void setTextAlwaysShow(TextView textView, @StringRes int stringResId) {
        setTextAlwaysShow(textView, stringResId, null);
    }

    /**
     * VISIBLE is a valid visibility, so the view is shown whether or not any text results; empty
     * input leaves a visible, blank view.
     */
    public void setTextAlwaysShow(TextView textView, @StringRes int stringResId, CharSequence text) {
        buildText(textView).setTextRes(stringResId).setText(text).setVisibility(View.VISIBLE).apply();
    }

    public void setTextAlwaysShow(TextView textView, CharSequence text, @StringRes int stringResId) {
        buildText(textView).setText(text).setTextRes(stringResId).setVisibility(View.VISIBLE).apply();
    }

    public void setTextColor(@IdRes int viewId, int textColor) {
        View view = findView(viewId);
        setTextColor((TextView) view, textColor);
    }

    /**
     * Expects a resolved ARGB colour; a colour resource id must go through setTextColorRes
     * instead.
     */
    public void setTextColor(TextView textView, int textColor) {
        if (textView != null) {
            textView.setTextColor(textColor);
        }
    }

    /**
     * 设置文字颜色为res color
     */
    public void setTextColorRes(TextView textView, @ColorRes int res) {
        // A null textView throws inside the try and is swallowed, as is an unknown colour
        // resource, so either case leaves the colour unchanged; the colour is resolved with the
        // view's own context.
        try {
            final int textColor = ContextCompat.getColor(textView.getContext(), res);
            setTextColor(textView, textColor);
        } catch (Exception ignored) {
        }
    }

    /**
     * Views that are not TextViews are skipped instead of being cast.
     */
    public void setTextColor(@IdRes int viewId, ColorStateList colors) {
        View view = findView(viewId);
        if (view instanceof TextView) {
            setTextColor((TextView) view, colors);
        }
    }

    public void setTextColor(TextView textView, ColorStateList colors) {
        if (textView != null) {
            textView.setTextColor(colors);
        }
    }

    public void setTextHint(@IdRes int viewId, @StringRes int stringResId) {
        setTextHint(findView(viewId), stringResId);
    }

    public void setTextHint(@IdRes int viewId, @StringRes int stringResId, CharSequence text) {
        setTextHint(findView(viewId), stringResId, text);
    }

    public void setTextHint(View view, @StringRes int stringResId) {
        setTextHint(view, stringResId, null);
    }

    /**
     * A non-zero resource id wins over text; with id 0, an empty or null text clears the hint.
     * Views that are not TextViews are ignored.
     */
    public void setTextHint(View view, @StringRes int stringResId, CharSequence text) {
        if (view instanceof TextView) {
            if (stringResId != 0) {
                ((TextView) view).setHint(stringResId);
            } else {
                if (!TextUtils.isEmpty(text)) {
                    ((TextView) view).setHint(text);
                } else {
                    ((TextView) view).setHint(null);
                }
            }
        }
    }

    /**
     * Passes 0 as the resource id, so only the text decides the hint.
     */
    public void setTextHint(@IdRes int viewId, CharSequence text) {
        setTextHint(findView(viewId), 0, text);
    }

    /**
     * Sets the text but never changes visibility, even when the result is empty.
     */
    public void setTextIgnoreVisible(@IdRes int viewId, CharSequence text) {
        setTextIgnoreVisible(viewId, 0, text);
    }

    public void setTextIgnoreVisible(@IdRes int viewId, @StringRes int stringResId) {
        setTextIgnoreVisible(viewId, stringResId, null);
    }

    public void setTextIgnoreVisible(@IdRes int viewId, @StringRes int stringResId, CharSequence text) {
        setTextIgnoreVisible((TextView) findView(viewId), stringResId, text);
    }

    public void setTextIgnoreVisible(@IdRes int viewId, CharSequence text, @StringRes int stringResId) {
        setTextIgnoreVisible((TextView) findView(viewId), text, stringResId);
    }

    public void setTextIgnoreVisible(TextView textView, CharSequence text) {
        setTextIgnoreVisible(textView, 0, text);
    }

    public void setTextIgnoreVisible(TextView textView, @StringRes int stringResId) {
        setTextIgnoreVisible(textView, stringResId, null);
    }

    // -1 is not a valid visibility, so the view's visibility is left untouched
    public void setTextIgnoreVisible(TextView textView, @StringRes int stringResId, CharSequence text) {
        buildText(textView).setTextRes(stringResId).setText(text).setVisibility(-1).apply();
    }

    /**
     * Same as the overload above, with setText called before setTextRes on the composer.
     */
    public void setTextIgnoreVisible(TextView textView, CharSequence text, @StringRes int stringResId) {
        buildText(textView).setText(text).setTextRes(stringResId).setVisibility(-1).apply();
    }

    public void setTextSize(@IdRes int viewId, float textSize) {
        setTextSize(findView(viewId), textSize);
    }

    /**
     * Defaults to TypedValue.COMPLEX_UNIT_SP, so a size of 14 becomes 14sp and follows the user's
     * font-scale setting.
     */
    public void setTextSize(View view, float textSize){
        setTextSize(view, TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setTextSize(@IdRes int viewId, int unit, float textSize) {
        setTextSize(findView(viewId), unit, textSize);
    }

    /**
     * unit is a TypedValue COMPLEX_UNIT constant; views that are not TextViews are skipped.
     */
    public void setTextSize(View view, int unit, float textSize){
        if(view instanceof TextView){
            ((TextView)view).setTextSize(unit, textSize);
        }
    }

    public void setTranslationX(@IdRes int viewId, float translationX) {
        setTranslationX(findView(viewId), translationX);
    }

    /**
     * Translation is an offset in pixels from the view's laid-out position.
     */
    public void setTranslationX(View view, float translationX) {
        if (view != null) {
            view.setTranslationX(translationX);
        }
    }

    public void setTranslationY(@IdRes int viewId, float translationY) {
        setTranslationY(findView(viewId), translationY);
    }

    public void setTranslationY(View view, float translationY) {
        if (view != null) {
            view.setTranslationY(translationY);
        }
    }

    public void setTypeFace(@IdRes int viewId, int style) {
        View v = findView(viewId);
        setTypeFace((TextView) v, style);
    }

    /**
     * The int is passed to ResourcesCompat.getFont as a font resource id, not a Typeface style
     * constant, and the font is loaded with the application context from MainApplication rather
     * than the view's context. getFont throws Resources.NotFoundException for an unknown id, and
     * nothing here catches it.
     */
    public void setTypeFace(TextView textView, int style) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(ResourcesCompat.getFont(MainApplication.getAppContext(), style));
    }

    public void setViewHeight(@IdRes int viewId, int height, boolean addAdded) {
        ViewUtils.setHeight(findView(viewId), height, addAdded);
    }

    /**
     * Height and the addAdded flag are forwarded to ViewUtils unchanged.
     */
    public void setViewHeight(View view, int height, boolean addAdded) {
        ViewUtils.setHeight(view, height, addAdded);
    }

    public void setViewSize(@IdRes int viewId, int width, int height, boolean addWidth) {
        ViewUtils.setSize(findView(viewId), width, height, addWidth);
    }

    public void setViewSize(View v, int width, int height, boolean addWidth){
        ViewUtils.setSize(v, width, height, addWidth);
    }

    public void setViewWidth(@IdRes int viewId, int width, boolean addAdded) {
        ViewUtils.setWidth(findView(viewId), width, addAdded);
    }

    public void setViewWidth(View view, int width, boolean addAdded) {
        ViewUtils.setWidth(view, width, addAdded);
    }

    /**
     * A null array returns at once, and ids of 0 or missing views are skipped. An exception ends
     * the loop silently, so views earlier in the list keep the listener and later ones never get
     * it.
     */
    public void setViewsOnClickListener(View.OnClickListener listener, @IdRes int... viewIds) {
        if (viewIds == null) {
            return;
        }
        try {
            for (int viewId : viewIds) {
                View view = findView(viewId);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void setVisible(@IdRes int viewId, boolean visible) {
        setVisible(findView(viewId), visible);
    }

    /**
     * Forwards to ViewUtils.setVisibleOrGone.
     */
    public void setVisible(View view, boolean visible) {
        ViewUtils.setVisibleOrGone(view, visible);
    }

    public void setVisibleInPlace(@IdRes int viewId, boolean visible) {
        setVisibleInPlace(findView(viewId), visible);
    }

    /**
     * Forwards to ViewUtils.setVisibleOrInvisible instead of setVisibleOrGone.
     */
    public void setVisibleInPlace(View view, boolean visible) {
        ViewUtils.setVisibleOrInvisible(view, visible);
    }

    public void setVisiblePost(@IdRes int viewId, boolean visible, long delayTime) {
        setVisiblePost(findView(viewId), visible, delayTime);
    }

    /**
     * A positive delay defers the change through the view's queue; zero or a negative delay
     * applies it at once on the calling thread. Earlier delayed changes are not cancelled, so one
     * can still fire after a later immediate call.
     */
    public void setVisiblePost(View view, boolean visible, long delayTime) {
        if (view != null) {
            if (delayTime > 0) {
                view.postDelayed(() -> ViewUtils.setVisibleOrGone(view, visible), delayTime);
            } else {
                ViewUtils.setVisibleOrGone(view, visible);
            }
        }
    }

    public void setX(@IdRes int viewId, float x) {
        setX(findView(viewId), x);
    }

    /**
     * View.setX sets translationX to x minus the view's left edge, so a later layout that moves
     * left changes the final position.
     */
    public void setX(View view, float x) {
        if (view != null) {
            view.setX(x);
        }
    }

    public void setY(@IdRes int viewId, float y) {
        setY(findView(viewId), y);
    }

    public void setY(View view, float y) {
        if (view != null) {
            view.setY(y);
        }
    }

    /**
     * Only VISIBLE, INVISIBLE and GONE pass; setText(BaseTextComposer) treats any other value,
     * such as -1, as a sign to leave visibility alone.
     */
    public boolean isVisibilityValid(int visibility) {
        return visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE;
    }

    /**
     * Receives the laid-out width and height in pixels once at least one is known.
     */
    public interface LayoutSizeCallback {
        void onLayoutSize(int width, int height);
    }

    /**
     * Equivalent to force set to false: the callback runs at once if the view already has a
     * non-zero width and height.
     */
    public static void executeAfterViewLayout(View view, LayoutSizeCallback layoutSizeCallback) {
        executeAfterViewLayout(view, false, layoutSizeCallback);
    }

    public static void executeAfterViewLayout(View view, boolean force, final LayoutSizeCallback layoutSizeCallback) {
        if (view != null) {
            int width = view.getWidth();
            int height = view.getHeight();
            // If either dimension is still 0, or force is set, the callback waits for a later
            // global layout. For example, with force set, a view already 100×40 still waits and
            // then reports the size from that pass.
            if (width == 0 || height == 0 || force) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener runs on every layout pass until either dimension is
                        // positive, so a 0×50 view satisfies it and reports (0, 50). It removes
                        // itself before calling back, so the callback runs once. If the view never
                        // gets a size, the listener stays registered.
                        if (view.getWidth() > 0 || view.getHeight() > 0) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if(layoutSizeCallback != null){
                                layoutSizeCallback.onLayoutSize(view.getWidth(), view.getHeight());
                            }
                        }
                    }
                });
            } else {
                // A null callback is allowed and makes the call a no-op.
                if (layoutSizeCallback != null) {
                    layoutSizeCallback.onLayoutSize(width, height);
                }
            }
        }
    }
}
