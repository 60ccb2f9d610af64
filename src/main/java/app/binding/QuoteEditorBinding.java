/*
 * Holds final references to the quote editor's views: a toolbar, a save label, a share image, a
 * divider, a scroll container with two lists, an opacity seek bar with its value label and frame,
 * and a square frame. A concrete subclass finds these views in an inflated layout and passes them
 * to the constructor once, and the fields never change after that.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberio.libbase.ui.view.FrameLayoutSquare;
import com.lorberio.libbase.ui.view.MyNestedScrollView;
import com.lorberio.resimpl.skin.view.SkinToolbar;

public abstract class QuoteEditorBinding extends ViewDataBinding {
    public final FrameLayout quoteOpacityLayout;

    public final SeekBar quoteOpacitySeekBar;

    public final TextView quoteOpacityValue;

    public final ConstraintLayout rootLayout;

    public final ImageView shareImage;

    public final View topBarDivider;

    public final MyNestedScrollView scrollView;

    public final RecyclerView colorList;

    public final RecyclerView moreList;

    public final SkinToolbar toolbar;

    public final AppCompatTextView saveText;

    public final FrameLayoutSquare proFrame;

    /**
     * Arguments are positional, and their order differs from the field order. A subclass must pass
     * each view in this parameter order. Swapping two arguments of the same type still compiles
     * but binds the wrong view.
     */
    public QuoteEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ImageView shareImage, MyNestedScrollView scrollView,
        RecyclerView colorList, RecyclerView moreList, SkinToolbar toolbar,
        AppCompatTextView saveText, View topBarDivider, FrameLayout quoteOpacityLayout,
        SeekBar quoteOpacitySeekBar, TextView quoteOpacityValue, FrameLayoutSquare proFrame) {
        // The base class gets the binding component, the root view and the observed-field count
        // before any view field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.shareImage = shareImage;
        this.scrollView = scrollView;
        this.colorList = colorList;
        this.moreList = moreList;
        this.toolbar = toolbar;
        this.saveText = saveText;
        this.topBarDivider = topBarDivider;
        this.quoteOpacityLayout = quoteOpacityLayout;
        this.quoteOpacitySeekBar = quoteOpacitySeekBar;
        this.quoteOpacityValue = quoteOpacityValue;
        this.proFrame = proFrame;
    }
}
