/*
 * Keeps the pattern screen's RecyclerView, toolbar and top bar view in final fields, assigned once
 * in the constructor after the superclass is set up. vTopbar is stored as divider.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberio.resimpl.skin.view.SkinToolbar;

public abstract class PatternBaseBinding extends ViewDataBinding {

    public PatternBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvPattern
        , SkinToolbar skinToolbar
        , View vTopbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = rvPattern;
        this.toolbar = skinToolbar;
        this.divider = vTopbar;
    }

    public final RecyclerView recyclerView;
    public final SkinToolbar toolbar;
    public final View divider;
}
