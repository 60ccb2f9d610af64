package com.lanleno.editor.action.model;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.lanleno.MainApplication;

import java.io.File;

import com.lanleno.utils.AppUtils;

/**
 * A drawing background from draw_bg.json: its name, cover, picture file (under
 * files/backgrounds/resource, else bundled in assets material/drawbg/) and how it is laid out (tileMode blank = stretched, else tiled).
 */
public class DrawBgEntry {

    public String name;
    public String identify;
    public String coverResName;
    public String resourceName;
    public String tileMode;

    public DrawBgEntry() {
    }

    public DrawBgEntry(DrawBgEntry src) {
        name = src.name;
        identify = src.identify;
        coverResName = src.coverResName;
        resourceName = src.resourceName;
        tileMode = src.tileMode;
    }

    public String getName() {
        return name;
    }

    public String getIdentify() {
        return identify;
    }

    public String getCoverResName() {
        return coverResName;
    }

    public String getTileMode() {
        return tileMode;
    }

    public File getResourceFile() {
        return new File(AppUtils.getFilesDirectory().getAbsolutePath() + "/backgrounds/resource", resourceName == null ? "" : resourceName);
    }

    public void loadBitmap(RequestListener<Bitmap> listener) {
        // A picture not yet in files/backgrounds/resource is read from the bundled assets material/drawbg/.
        Object model = getResourceFile().exists() ? getResourceFile() : "file:///android_asset/material/drawbg/" + resourceName;
        Glide.with(MainApplication.getInstance()).asBitmap().load(model).listener(listener).submit();
    }
}
