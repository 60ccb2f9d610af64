/*
 * Holds final references to a layout's RecyclerView and TextView, set once in the constructor
 * after the superclass is set up, so subclasses only have to supply the two views they found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BreathTimeBaseBinding extends ViewDataBinding {

    public BreathTimeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvTime
        , TextView tvBreathTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = rvTime;
        this.textView = tvBreathTime;
    }

    public final RecyclerView recyclerView;
    public final TextView textView;
}
