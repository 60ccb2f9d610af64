/*
 * Holds final references to two RecyclerViews, a toolbar, two TextViews and a divider view of one
 * layout. The views are supplied through the constructor by a concrete binding, since this class
 * declares no inflate method and no binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberio.resimpl.skin.view.SkinToolbar;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
    public final RecyclerView primaryRecycler;
    public final RecyclerView secondaryRecycler;
    public final SkinToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View dividerView;

    /**
     * Stores each argument unchanged; _localFieldCount goes straight to ViewDataBinding and sizes
     * its table of observed fields.
     */
    public ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView primaryRecycler, RecyclerView secondaryRecycler, SkinToolbar toolbar, TextView titleText, TextView subtitleText, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryRecycler = primaryRecycler;
        this.secondaryRecycler = secondaryRecycler;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
    }
}
