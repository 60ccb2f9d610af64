/*
 * Holds references to a list item's ConstraintLayout root, its inner RecyclerView and four text
 * views as final fields. Subclasses pass these positionally. The fixed-check views are renamed;
 * for example, tvFixedCheckInfo becomes titleText and tvFixedCheckYes becomes actionText.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemBaseBinding extends ViewDataBinding {

    /**
     * The four TextView parameters share one type, so their order must match the subclass call
     * exactly.
     */
    public ListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout condLayout
        , RecyclerView listView
        , TextView tvFixedCheckInfo
        , TextView tvFixedCheckStatus
        , TextView tvFixedCheckValue
        , TextView tvFixedCheckYes
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = condLayout;
        this.listView = listView;
        this.titleText = tvFixedCheckInfo;
        this.summaryText = tvFixedCheckStatus;
        this.valueText = tvFixedCheckValue;
        this.actionText = tvFixedCheckYes;
    }

    public final ConstraintLayout rootLayout;
    public final RecyclerView listView;
    public final TextView titleText;
    public final TextView summaryText;
    public final TextView valueText;
    public final TextView actionText;
}
