/*
 * Holds the three views of a sound list layout (a RecyclerView, a SkinToolbar and a top bar View),
 * each set once by the constructor. SoundsBinding supplies them from slots 3, 2 and 1.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SoundListBaseBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.lorberio.resimpl.skin.view.SkinToolbar skinToolbar;
  public final android.view.View topbarView;

  public SoundListBaseBinding(Object bindingComponent, View root, int localFieldCount
      , androidx.recyclerview.widget.RecyclerView recyclerView,
       com.lorberio.resimpl.skin.view.SkinToolbar skinToolbar,
       android.view.View topbarView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.skinToolbar = skinToolbar;
    this.topbarView = topbarView;
  }
}
