/*
 * Builds a horizontal row of square image views, one per ActBean, and rebuilds it from scratch on
 * every setActBeans call. Each view's picture is set through SkinViewHolder from the bean's icon
 * name, with ActManager's default icon passed along.
 */
package com.lanleno.database.act.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.act.ActManager;

import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.database.act.data.ActBean;

import java.util.List;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * Row of act icons, one per act of a record.
 */
public class ActAutoFitLayout extends LinearLayout {

    public ActAutoFitLayout(Context context) {
        this(context, null);
    }

    public ActAutoFitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActAutoFitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
    }

    public void setActBeans(List<ActBean> actBeans) {
        // Old icons are removed first, so repeated calls never pile up. A null list leaves the row
        // empty.
        removeAllViews();
        if (actBeans == null) {
            return;
        }
        // The 20 dp icon size is converted to pixels. For example, at density 2.0 an icon is 40 px
        // with a 10 px end margin.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int margin = size / 4;
        for (ActBean actBean : actBeans) {
            ImageView icon = new ImageView(getContext());
            // Every icon gets the same id, and that id is also the one handed to setSkinImage.
            icon.setId(R.id.act_icon);
            LayoutParams params = new LayoutParams(size, size);
            params.setMarginEnd(margin);
            addView(icon, params);
            new SkinViewHolder(icon).setSkinImage(R.id.act_icon, actBean.getIconName(), ActManager.getDefaultIcon());
        }
    }
}
