/*
 * Opens the system image picker once and returns the picked images to the caller as a result. The
 * bridge shows the page and hands back its root view. onPicked turns each Uri into an Item.
 */
package com.lanleno.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

import app.view.GalleryComposeBridge;

/**
 * The photo gallery (GalleryComposeBridge hosts activity_gallery): the photos picked with the
 * system picker go back as Items under "uri_item_list", as the drawing page returns its drawing.
 */
public class GalleryActivity extends BaseActivity {

    public View rootView;

    /**
     * The launcher is registered as a field so it exists before the activity starts, which the
     * result API requires.
     */
    public final ActivityResultLauncher<String> pickLauncher =
            registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), this::onPicked);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryComposeBridge.INSTANCE.show(this, view -> rootView = view);
        // The picker opens only on first creation; after a recreation, the pending result goes to
        // the launcher instead.
        if (savedInstanceState == null) {
            pickLauncher.launch("image/*");
        }
    }

    public void onPicked(List<Uri> uris) {
        if (uris != null && !uris.isEmpty()) {
            ArrayList<Item> items = new ArrayList<>();
            for (Uri uri : uris) {
                items.add(new Item(uri, "image/*", 0, false));
            }
            setResult(RESULT_OK, new android.content.Intent().putParcelableArrayListExtra("uri_item_list", items));
        }
        finish();
    }
}
