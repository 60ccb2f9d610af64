/*
 * Base activity that picks a skin entry before any view is inflated, restyles views through its
 * own inflater factory, and sets up the holder, shadow helper and toolbar once a layout is set.
 * onCreate fixes the entry from forceSkinEntry or the global current skin, then calls setThemeFit.
 * setContentView(int) builds the rest. updateSkinEntry later switches skins, either in place or by
 * recreating the activity.
 */
package com.lorberio.resimpl.skin;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.lorberio.libbase.activity.PermissionsActivity;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.skin.data.SkinEntry;
import com.lorberio.resimpl.skin.view.SkinToolbar;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.database.habit.data.BackgroundsBean;
import com.lanleno.model.PageConfig;

import androidx.core.view.LayoutInflaterCompat;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.landscape.LandscapeLayout;

public abstract class SkinActivity extends PermissionsActivity {

    public SkinViewHolder viewHolder;
    protected SkinToolbar mSkinToolbar;
    protected SkinEntry mSkinEntry;
    protected ShaderHelper shaderHelper;

    private final SkinInflaterFactory2 mSkinInflaterFactory2 = new SkinInflaterFactory2();

    public SkinEntry getSkinEntry() {
        return mSkinEntry;
    }

    public SkinToolbar getSkinToolbar() {
        return mSkinToolbar;
    }

    public SkinViewHolder getSkinViewHolder() {
        return viewHolder;
    }

    public Toolbar getToolbar() {
        // Needs a layout containing skin_toolbar that was set through setContentView(int);
        // otherwise mSkinToolbar is null here.
        return mSkinToolbar.getToolbar();
    }

    public boolean isLightSkin() {
        return mSkinEntry != null ? mSkinEntry.isLight() : ResourceManager.getResSkin().isLight();
    }

    /**
     * Subclasses return an entry to pin this screen's skin; null means the global current skin is
     * used.
     */
    public SkinEntry forceSkinEntry() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate because a LayoutInflater accepts only one factory, and
        // the superclass may set its own during onCreate.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), mSkinInflaterFactory2);
        super.onCreate(savedInstanceState);

        SkinEntry entry = forceSkinEntry();
        if (entry == null) {
            entry = ResourceManager.getResSkin().getCurSkinEntry();
        }
        mSkinEntry = entry;
        mSkinInflaterFactory2.setSkinEntry(entry);

        // Runs last, so subclasses can already read mSkinEntry.
        setThemeFit();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this overload is overridden, so content set through the other setContentView
        // overloads leaves viewHolder, shaderHelper and mSkinToolbar unset.
        viewHolder = new SkinViewHolder(findViewById(android.R.id.content));
        shaderHelper = new ShaderHelper(viewHolder, R.id.page_top, R.id.toolbar_scroll_shader);

        mSkinToolbar = findViewById(R.id.skin_toolbar);
        if (mSkinToolbar != null) {
            mSkinToolbar.setSkinActivity(this);
            mSkinToolbar.setSupportToolbar();
        }

        LandscapeLayout.apply(this);
    }

    public void setSkinToolbarTitle(String title) {
        if (mSkinToolbar != null) {
            mSkinToolbar.setTitle(title);
        }
    }

    public void setSkinToolbarTitle(int titleId) {
        if (mSkinToolbar != null) {
            mSkinToolbar.setTitle(titleId);
        }
    }

    public void toolbarBack(SkinToolbar skinToolbar) {
        // Calling super skips any onBackPressed override in subclasses.
        super.onBackPressed();
    }

    public void updateSkinEntry(SkinEntry skinEntry, boolean recreate) {
        // Does nothing for a null entry, before onCreate has set one, or when the new entry is
        // equal to the current one.
        if (skinEntry == null || mSkinEntry == null || mSkinEntry.equals(skinEntry)) return;
        boolean oldIdLight = mSkinEntry.isLight();
        boolean curIsLight = skinEntry.isLight();
        mSkinEntry = skinEntry;
        // Recreates only when asked to and the light/dark kind flips, for example light to dark
        // with recreate true. Otherwise existing views are restyled in place.
        if (recreate && oldIdLight != curIsLight) {
            recreate();
        } else {
            mSkinInflaterFactory2.updateSkinView(skinEntry);
        }
    }

    public void updateSkinWithPetScene(PageConfig petSceneInfo) {
        if (petSceneInfo != null) {
            // Passes recreate as false, so the switch always happens in place.
            SkinEntry newSkin = petSceneInfo.isEnabled() ? ResourceManager.getResSkin().getLightSkin() : ResourceManager.getResSkin().getDarkSkin();
            updateSkinEntry(newSkin, false);
        }
    }

    public void updateSkinWithBackGround(BackgroundsBean background) {
        if (background != null) {
            SkinEntry newSkin = background.isLight() ? ResourceManager.getResSkin().getLightSkin() : ResourceManager.getResSkin().getDarkSkin();
            updateSkinEntry(newSkin, false);
        }
    }

    public abstract void setThemeFit();

}
