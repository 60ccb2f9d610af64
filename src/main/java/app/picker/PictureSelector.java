/*
 * Entry point that keeps the launching Activity and an optional Fragment behind weak references
 * and hands out SelectionBuilder instances bound to itself. A host is captured through create or a
 * constructor, and chooseMimeTypes or buildSelection then starts a builder. That builder's launch
 * later reads the host back through getActivity and getFragment, which return null once the host
 * has been collected.
 */
package app.picker;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * Main api for picture selector.
 */
public final class PictureSelector {

    public final WeakReference activityRef;
    public final WeakReference fragmentRef;

    public PictureSelector(Activity activity) {
        this(activity, null);
    }

    public PictureSelector(Activity activity, Fragment fragment) {
        activityRef = new WeakReference(activity);
        fragmentRef = new WeakReference(fragment);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public SelectionBuilder chooseMimeTypes(Set mimeTypes) {
        return buildSelection(mimeTypes, true);
    }

    public SelectionBuilder buildSelection(Set mimeTypes, boolean selectBoth) {
        return new SelectionBuilder(this, mimeTypes, selectBoth);
    }

    public Activity getActivity() {
        return (Activity) activityRef.get();
    }

    public Fragment getFragment() {
        // A null Fragment passed to the constructor still produces a reference, so this returns
        // null in that case too.
        return fragmentRef != null ? (Fragment) fragmentRef.get() : null;
    }
}
