/*
 * Declares the views of the habit article screen and inflates its layout. The constructor copies
 * each view into a final field under a different name; for example, articleLayout becomes
 * rootLayout and vTopbar becomes divider. The inflate overloads route through inflateInternal with
 * activity_habit_article, no parent and no attachment, then cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberio.libbase.ui.view.MyNestedScrollView;
import com.lorberio.resimpl.skin.view.SkinToolbar;

import moodtracker.selfcare.habittracker.mentalhealth.R;

public abstract class HabitArticleBinding extends ViewDataBinding {

    /**
     * Parameters are positional and four share the TextView or View type. Any subclass must pass
     * them in exactly this order, or the fields will hold the wrong views.
     */
    public HabitArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout articleLayout
        , ImageView back
        , LinearLayout contentLayout
        , MyNestedScrollView nestedScrollView
        , SkinToolbar skinToolbar
        , TextView tvArticleContent
        , TextView tvArticleTime
        , TextView tvArticleTitle
        , View vTopbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = articleLayout;
        this.backImage = back;
        this.contentLayout = contentLayout;
        this.scrollView = nestedScrollView;
        this.toolbar = skinToolbar;
        this.contentText = tvArticleContent;
        this.timeText = tvArticleTime;
        this.titleText = tvArticleTitle;
        this.divider = vTopbar;
    }

    public final CoordinatorLayout rootLayout;
    public final ImageView backImage;
    public final LinearLayout contentLayout;
    public final MyNestedScrollView scrollView;
    public final SkinToolbar toolbar;
    public final TextView contentText;
    public final TextView timeText;
    public final TextView titleText;
    public final View divider;

    public static HabitArticleBinding inflate(LayoutInflater inflater) {
        // Delegates using DataBindingUtil's default component so callers need not supply one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HabitArticleBinding inflate(LayoutInflater inflater, Object component) {
        return (HabitArticleBinding)inflateInternal(inflater, R.layout.activity_habit_article, null, false, component);
    }
}
