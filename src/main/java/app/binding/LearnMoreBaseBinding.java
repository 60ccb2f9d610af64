/*
 * Holds the learn-more list and its heading text as final fields, filled once from constructor
 * arguments after the superclass constructor runs. Subclasses supply the views they found in the
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Learn More
 */
public abstract class LearnMoreBaseBinding extends ViewDataBinding {

    public LearnMoreBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvLearnMore
        , TextView tvLearnMore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = rvLearnMore;
        this.textView = tvLearnMore;
    }

    public final RecyclerView recyclerView;
    public final TextView textView;
}
