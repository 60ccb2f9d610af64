/*
 * Holds the view references for the quote home layout: five ImageViews, a SkinToolbar, a top bar
 * View and a Banner, each stored once by the constructor. QuoteHomeBinding fills them from its
 * bindings array. It maps bgImage1 to iv_bg, and bgImage2 to bgImage5 to quote_favorite,
 * quote_next, quote_share and quote_skin, in that order.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QuoteHomeBaseBinding extends ViewDataBinding {
  public final android.widget.ImageView bgImage1;
  public final android.widget.ImageView bgImage2;
  public final android.widget.ImageView bgImage3;
  public final android.widget.ImageView bgImage4;
  public final android.widget.ImageView bgImage5;
  public final com.lorberio.resimpl.skin.view.SkinToolbar skinToolbar;
  public final android.view.View topbarView;
  public final com.youth.banner.Banner bannerView;

  /**
   * Forwards bindingComponent, root and localFieldCount to ViewDataBinding before storing the
   * views.
   */
  public QuoteHomeBaseBinding(Object bindingComponent, View root, int localFieldCount
      , android.widget.ImageView bgImage1, android.widget.ImageView bgImage2,
       android.widget.ImageView bgImage3, android.widget.ImageView bgImage4,
       android.widget.ImageView bgImage5,
       com.lorberio.resimpl.skin.view.SkinToolbar skinToolbar,
       android.view.View topbarView, com.youth.banner.Banner bannerView) {
    super(bindingComponent, root, localFieldCount);
    this.bgImage1 = bgImage1;
    this.bgImage2 = bgImage2;
    this.bgImage3 = bgImage3;
    this.bgImage4 = bgImage4;
    this.bgImage5 = bgImage5;
    this.skinToolbar = skinToolbar;
    this.topbarView = topbarView;
    this.bannerView = bannerView;
  }
}
