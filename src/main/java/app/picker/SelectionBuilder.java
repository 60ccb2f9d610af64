/*
 * Fluent builder that fills a SelectionSpec with picker options and then starts the picker screen
 * from the host held by a PictureSelector. Each setter writes one field of that config and returns
 * this so calls can be chained. launch is the final step and goes through whichever of the
 * Fragment or Activity is still alive.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Set;

import app.picker.engine.ImageEngine;

import app.picker.spec.SelectionSpec;

public final class SelectionBuilder {

    public final PictureSelector selector;
    public final SelectionSpec config;

    public SelectionBuilder(PictureSelector selector, Set mimeTypes, boolean selectBoth) {
        this.selector = selector;
        // Starts from SelectionSpec.getCleanInstance() before applying the constructor arguments,
        // so these three fields override whatever that instance held.
        this.config = SelectionSpec.getCleanInstance();
        this.config.mimeTypes = mimeTypes;
        this.config.selectBoth = selectBoth;
        this.config.requestCode = -1;
    }

    public SelectionBuilder setEngine(ImageEngine engine) {
        config.engine = engine;
        return this;
    }

    public SelectionBuilder setMaxSelectable(int maxSelectable) {
        // Rejects zero or negative values, and also refuses once a per-type image or video limit
        // above zero is already in config, so one total limit and per-type limits are never set
        // together through this method.
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        } else if (config.maxImageSelectable > 0 || config.maxVideoSelectable > 0) {
            throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
        } else {
            config.maxSelectable = maxSelectable;
            return this;
        }
    }

    public SelectionBuilder setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("spanCount cannot be less than 1");
        } else {
            config.spanCount = spanCount;
            return this;
        }
    }

    public SelectionBuilder setPreviewEnabled(boolean enable) {
        config.previewEnabled = enable;
        return this;
    }

    public SelectionBuilder setMinSelectable(int minSelectable) {
        config.minSelectable = minSelectable;
        return this;
    }

    public SelectionBuilder setCropEnabled(boolean enable) {
        config.cropEnabled = enable;
        return this;
    }

    public SelectionBuilder setCameraEnabled(boolean enable) {
        config.cameraEnabled = enable;
        return this;
    }

    public SelectionBuilder setUnitCount(int mode) {
        config.unitCount = mode;
        return this;
    }

    public SelectionBuilder setThumbnailScale(float scale) {
        // Accepts the half-open range (0, 1]: 1.0 passes, while 0.0 or 1.5 throws.
        if (scale <= 0.0F || scale > 1.0F) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        } else {
            config.thumbnailScale = scale;
            return this;
        }
    }

    public SelectionBuilder setRequestCode(int requestCode) {
        config.requestCode = requestCode;
        return this;
    }

    public void launch(Intent intent, int requestCode) {
        Activity activity = selector.getActivity();
        // If the Activity has been collected, nothing is launched and no error is reported.
        if (activity == null) {
            return;
        }

        Fragment fragment = selector.getFragment();
        // A live Fragment takes precedence, so the result is delivered to that Fragment rather
        // than to the Activity.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
