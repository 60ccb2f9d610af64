/*
 * Describes one colouring picture and finds where its file lives. Unlock state comes from
 * CloverManager's set of bought colouring names, and does not consider premium. checkCoverDownload
 * looks first in the app's assets, then in the local resource directory, and otherwise starts a
 * download into a temp file for the final file. showCoverInImageView uses the same asset-or-file
 * choice to load the picture with Glide.
 */
package com.lorberio.resimpl.coloring.data;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanleno.MainApplication;
import com.lanleno.database.clover.CloverManager;
import com.lorberio.resimpl.AppDirUtils;
import com.lorberio.resimpl.ResourceManager;
import com.lorberio.resimpl.RetrofitListener;

import java.io.File;
import java.io.InputStream;

/**
 * A colouring picture offered to the user (table ColoringEntry): bundled in the app under
 * assets material/coloring/, or downloaded from material/coloring/resource/ on the resource
 * server. Free pictures cost price clovers to unlock, premium ones need a subscription.
 */
public class ColoringEntry {
    public Long key;
    public String coloringId;
    public int price;
    public boolean premium;
    public boolean downloaded;
    public boolean newColoring;

    /**
     * Transient, so serialisation skips these; they only hold the in-memory state of a running
     * download for display.
     */
    public transient boolean downloading;
    public transient int progress;

    public ColoringEntry() {
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getColoringId() {
        return coloringId;
    }

    public void setColoringId(String coloringId) {
        this.coloringId = coloringId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean getPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean getNewColoring() {
        return newColoring;
    }

    public void setNewColoring(boolean newColoring) {
        this.newColoring = newColoring;
    }

    public boolean getDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Unlocked once bought with clovers (a type 13 ledger record named by the id).
     */
    public boolean getUnlock() {
        // Read again from CloverManager on every call, so a purchase shows at once; premium is not
        // taken into account here.
        return CloverManager.getInstance().getColoringNameSet().contains(coloringId);
    }

    public boolean isResInApp() {
        return isResourceInApp(coloringId);
    }

    public boolean isResourceInApp(String resName) {
        // Tests for the asset by opening it, and try-with-resources closes the stream again. Any
        // exception, including a missing file, counts as not bundled. For example, coloringId
        // "a.png" opens "material/coloring/a.png".
        try (InputStream ignored = MainApplication.getInstance().getAssets().open(getAssetPath(resName))) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String getAssetPath(String resName) {
        return "material/coloring/" + resName;
    }

    public String getResourceUrl(String resName) {
        // The root URL is joined as a plain prefix. For id "a.png" the result is root +
        // "material/coloring/resource/a.png".
        return ResourceManager.getInstance().getRootUrl() + "material/coloring/resource/" + resName;
    }

    public File getResourceFile(String resName) {
        return new File(AppDirUtils.getColoringResourceDir(), resName);
    }

    /**
     * The download is given both this temp file and the final file from getResourceFile.
     */
    public File getResourceFileTemp(String resName) {
        return new File(AppDirUtils.getColoringResourceTempDir(), resName);
    }

    /**
     * True when the picture is bundled or its file is already here. Otherwise its download is
     * started (reported to listener, which may be null) and false is returned.
     */
    public boolean checkCoverDownload(RetrofitListener listener) {
        if (isResInApp()) {
            return true;
        }
        File file = getResourceFile(coloringId);
        if (file.exists()) {
            // Only updates the in-memory flag; nothing is stored here.
            downloaded = true;
            return true;
        }
        // Returns before the download ends, because it runs asynchronously. Callers learn the
        // outcome through listener, or by calling again later.
        ResourceManager.getInstance().downloadSkinResFileAsync(getResourceUrl(coloringId), getResourceFileTemp(coloringId), file, listener);
        return false;
    }

    public void showCoverInImageView(ImageView view) {
        if (isResInApp()) {
            Glide.with(view).load("file:///android_asset/" + getAssetPath(coloringId)).into(view);
        } else {
            // Otherwise loads from the resource directory, where checkCoverDownload looks for the
            // downloaded file.
            Glide.with(view).load(getResourceFile(coloringId)).into(view);
        }
    }

    @Override
    public String toString() {
        return "ColoringEntry{" +
                "key=" + key +
                ", coloringId='" + coloringId + '\'' +
                ", price=" + price +
                ", premium=" + premium +
                ", downloaded=" + downloaded +
                ", newColoring=" + newColoring +
                '}';
    }
}
