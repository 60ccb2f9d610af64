/*
 * Binds a quote and a dark-mode switch onto the quote share layout. The two-argument constructor
 * builds a 14-slot view array with ViewDataBinding.mapBindings, hands the slots to
 * QuoteShareBaseBinding, then calls invalidateAll(), which sets the 0x4 bit and requests a rebind.
 * executeBindings() takes and clears dirtyFlags under the instance lock. It then derives border
 * and text colors from darkMode and strings from quoteBean, and writes only the groups whose mask
 * bits are set. darkMode and quoteBean are read from inherited fields, so new values reach the
 * views only on a pass where dirtyFlags carries the matching bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The only views this class changes after construction are quoteText and authorText.
 */
public class HabitShareBinding extends QuoteShareBaseBinding {
  /**
   * There are no included layouts, so mapBindings gets null for them.
   */
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps layout ids to slots 3 to 13 of the bindings array. Slots 0, 1 and 2 (root, quoteText,
   * authorText) have no entry here, and they are the three views whose tags the constructor
   * clears.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.v_topbar, 3);
    viewsWithIds.put(R.id.skin_toolbar, 4);
    viewsWithIds.put(R.id.cl_share, 5);
    viewsWithIds.put(R.id.iv_bg, 6);
    viewsWithIds.put(R.id.cl_del_logo, 7);
    viewsWithIds.put(R.id.view_bg, 8);
    viewsWithIds.put(R.id.app_name, 9);
    viewsWithIds.put(R.id.app_icon, 10);
    viewsWithIds.put(R.id.group_del, 11);
    viewsWithIds.put(R.id.iv_del, 12);
    viewsWithIds.put(R.id.habit_share, 13);
  }
  // bit 0x1: dark mode, bit 0x2: quote bean, bit 0x4: everything
  public long dirtyFlags = -1L;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public HabitShareBinding(DataBindingComponent bindingComponent, View root) {
    // 14 is the array length, covering slots 0 to 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
  }
  public HabitShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 0 because no observable fields are tracked. Each cast must match the view
    // class at that slot, or the constructor throws ClassCastException.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.Group) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (com.lorberio.libbase.ui.view.ImageViewAlignBottom) bindings[6]
        , (android.widget.ImageView) bindings[12]
        , (com.lanleno.view.BorderTextView) bindings[2]
        , (com.lanleno.view.BorderTextView) bindings[1]
        , (com.lorberio.resimpl.skin.view.SkinToolbar) bindings[4]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[8]
        );
    // Slot 0 is the layout root, which must be a ConstraintLayout for this cast to succeed.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root and the two text views that executeBindings() writes have their tags cleared once
    // mapping is done. setRootTag(root) then attaches this binding to the root view.
    this.rootLayout.setTag(null);
    this.authorText.setTag(null);
    this.quoteText.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass fills colors and text even if darkMode and
    // quoteBean were never assigned. With both still null, the views get light-mode colors and
    // null text.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside both the 0x5 and 0x6 masks, so the next executeBindings() applies colors and text
        // together.
        dirtyFlags = 0x4L;
    }
    // The flag is set before requestRebind(), so the pass it triggers sees 0x4.
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a flag set while the views are being written is
    // kept for the next pass rather than lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        // Reads each inherited field once, so the whole pass uses a single value of each.
        java.lang.Boolean darkMode = this.darkMode;
        com.lanleno.database.habit.data.quote.QuoteBean quoteBean = this.quoteBean;
        int viewTextColor = 0;
        int quoteTextColor = 0;
        java.lang.String quoteQuote = null;
        int viewBackground = 0;
        int quoteBackground = 0;
        java.lang.String quoteAuthor = null;

        // Example: flags 0x1 give 0x1 here and 0 under the 0x6 mask, so only the colors are
        // redone. Flags 0x2 skip the colors and redo only the text.
        long dirtyFlagsDarkMode = dirtyFlags & 0x5L;
        if (dirtyFlagsDarkMode != 0) {
            // safeUnbox turns a null darkMode into false, so null gets the light-mode colors.
            boolean darkModeBeanDarkMode = ViewDataBinding.safeUnbox(darkMode);
            if(dirtyFlagsDarkMode != 0) {
                if(darkModeBeanDarkMode) {
                        dirtyFlags |= 0x550L;
                }
                else {
                        dirtyFlags |= 0x2a8L;
                }
            }


                // Dark mode flips each pair. In dark mode, quoteText gets white for
                // BorderTextView.setBorderColor and black text; otherwise it gets black with white text.
                // authorText does the same with the 54alpha colors.
                viewBackground = darkModeBeanDarkMode ? ViewDataBinding.getColorFromResource(quoteText, R.color.white) : ViewDataBinding.getColorFromResource(quoteText, R.color.black);
                viewTextColor = darkModeBeanDarkMode ? ViewDataBinding.getColorFromResource(quoteText, R.color.black) : ViewDataBinding.getColorFromResource(quoteText, R.color.white);
                quoteBackground = darkModeBeanDarkMode ? ViewDataBinding.getColorFromResource(authorText, R.color.white_54alpha) : ViewDataBinding.getColorFromResource(authorText, R.color.black_54alpha);
                quoteTextColor = darkModeBeanDarkMode ? ViewDataBinding.getColorFromResource(authorText, R.color.black_54alpha) : ViewDataBinding.getColorFromResource(authorText, R.color.white_54alpha);
        }

        long dirtyFlagsQuoteBean = dirtyFlags & 0x6L;
        if(dirtyFlagsQuoteBean != 0) {
                // With a null quoteBean, both strings stay null and are still passed to setText
                // below.
                if(quoteBean != null) {
                    // read quoteBean.quote
                    quoteQuote = quoteBean.getQuote();
                    // read quoteBean.author
                    quoteAuthor = quoteBean.getAuthor();
                }
        }
        // Repeats the 0x5 test, so the colors are written only when they were computed in this
        // pass; otherwise they would be the zero defaults.
        if((dirtyFlags & 0x5L) != 0) {
            com.lanleno.view.BorderTextView.setBorderColor(this.authorText, quoteBackground);

            this.authorText.setTextColor(quoteTextColor);
            com.lanleno.view.BorderTextView.setBorderColor(this.quoteText, viewBackground);

            this.quoteText.setTextColor(viewTextColor);
        }
        // Repeats the 0x6 test, so the strings written are the ones just taken from quoteBean.
        if (dirtyFlagsQuoteBean != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, quoteAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quoteText, quoteQuote);
        }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts no variable id. darkMode and quoteBean are set by assigning the inherited fields
    // directly, which does not touch dirtyFlags, so a caller needs invalidateAll() to apply them.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed (localFieldCount is 0), so a field change never triggers a rebind here.
    return false;
  }
}
