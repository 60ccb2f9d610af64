package com.lorberio.resimpl.skin.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.lorberio.resimpl.skin.SkinActivity;

import moodtracker.selfcare.habittracker.mentalhealth.R;

/**
 * The page toolbar of a skin activity: holds a support Toolbar whose back arrow returns through
 * the activity's toolbarBack; its title takes the skin's text colour (skinTextColor).
 */
public class SkinToolbar extends FrameLayout implements SkinTextColorable {

    private final Toolbar toolbar;
    private SkinActivity skinActivity;

    public SkinToolbar(Context context) {
        this(context, null);
    }

    public SkinToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        toolbar = new Toolbar(context);
        toolbar.setNavigationIcon(R.drawable.icon_back_24dp);
        toolbar.setNavigationOnClickListener(v -> {
            if (skinActivity != null) {
                skinActivity.toolbarBack(this);
            }
        });
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setSkinTextColor(ColorStateList colors) {
        toolbar.setTitleTextColor(colors);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setSkinActivity(SkinActivity activity) {
        skinActivity = activity;
    }

    /**
     * Makes the toolbar the activity's action bar; the title stays on the toolbar.
     */
    public void setSupportToolbar() {
        if (skinActivity != null) {
            skinActivity.setSupportActionBar(toolbar);
            if (skinActivity.getSupportActionBar() != null) {
                skinActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            }
        }
    }

    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    public void setTitle(@StringRes int titleId) {
        toolbar.setTitle(titleId);
    }
}
