/*
 * Supplies the shared view fields for quote share screens. HabitShareBinding fills them from its
 * 14-slot array and later writes colors and text to authorText and quoteText. The constructor
 * forwards its first three arguments to ViewDataBinding and copies the rest into fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanleno.database.habit.data.quote.QuoteBean;

/**
 * Holds the views of the quote share layout. Each view field is final and set once in the
 * constructor. darkMode and quoteBean are plain fields that HabitShareBinding reads in executeBindings().
 */
public abstract class QuoteShareBaseBinding extends ViewDataBinding {
  public final android.widget.ImageView appIcon;
  public final android.widget.TextView appName;
  public final androidx.constraintlayout.widget.ConstraintLayout cardDelLogo;
  public final androidx.constraintlayout.widget.ConstraintLayout cardShare;
  public final androidx.constraintlayout.widget.Group groupDel;
  public final android.widget.TextView habitShare;
  public final com.lorberio.libbase.ui.view.ImageViewAlignBottom ivBg;
  public final android.widget.ImageView ivDel;
  /**
   * authorText and quoteText are the two views HabitShareBinding writes: border color, text color
   * and text.
   */
  public final com.lanleno.view.BorderTextView authorText;
  public final com.lanleno.view.BorderTextView quoteText;
  public final com.lorberio.resimpl.skin.view.SkinToolbar skinToolbar;
  public final android.view.View topbarView;
  public final android.view.View viewBg;
  /**
   * Boxed, so it can be null. HabitShareBinding unboxes it with safeUnbox, which treats null as
   * light mode.
   */
  public Boolean darkMode;
  /**
   * When this is null, HabitShareBinding passes null text to both text views.
   */
  public QuoteBean quoteBean;

  /**
   * Parameter order matches field order. HabitShareBinding fills appIcon from slot 10 and
   * quoteText from slot 1, so slot numbers and parameter positions do not line up.
   */
  public QuoteShareBaseBinding(Object bindingComponent, View root, int localFieldCount
      , android.widget.ImageView appIcon, android.widget.TextView appName,
       androidx.constraintlayout.widget.ConstraintLayout cardDelLogo,
       androidx.constraintlayout.widget.ConstraintLayout cardShare,
       androidx.constraintlayout.widget.Group groupDel,
       android.widget.TextView habitShare,
       com.lorberio.libbase.ui.view.ImageViewAlignBottom ivBg,
       android.widget.ImageView ivDel,
       com.lanleno.view.BorderTextView authorText,
       com.lanleno.view.BorderTextView quoteText,
       com.lorberio.resimpl.skin.view.SkinToolbar skinToolbar,
       android.view.View topbarView, android.view.View viewBg) {
    super(bindingComponent, root, localFieldCount);
    this.appIcon = appIcon;
    this.appName = appName;
    this.cardDelLogo = cardDelLogo;
    this.cardShare = cardShare;
    this.groupDel = groupDel;
    this.habitShare = habitShare;
    this.ivBg = ivBg;
    this.ivDel = ivDel;
    this.authorText = authorText;
    this.quoteText = quoteText;
    this.skinToolbar = skinToolbar;
    this.topbarView = topbarView;
    this.viewBg = viewBg;
  }
}
