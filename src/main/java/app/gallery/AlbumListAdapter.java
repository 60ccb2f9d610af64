/*
 * Binds each row of an album cursor to a list item showing the album name, its media count and a
 * cover thumbnail. CursorAdapter calls newView to inflate a row and bindView to fill it, reusing
 * rows as the list scrolls. Covers load through the image engine held by the shared SelectionSpec,
 * with a colour placeholder shown until the image arrives.
 */
package app.gallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;

import selection.SelectionSpec;
import util.DrawableUtils;

public class AlbumListAdapter extends CursorAdapter {

    /**
     * Created once in the constructor and shared by every row, not rebuilt on each bind.
     */
    public final Drawable placeholder;

    public AlbumListAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        placeholder = DrawableUtils.getDrawable(context, R.color.zhihu_album_dropdown_thumbnail_placeholder);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.album_list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Reads the album from the cursor's current row, which the adapter has already moved to
        // this view's position.
        Album album = Album.valueOf(cursor);
        ((TextView) view.findViewById(R.id.album_name)).setText(album.getDisplayName(context));
        ((TextView) view.findViewById(R.id.album_media_count)).setText(String.valueOf(album.getCount()));
        // Requests the cover at the pixel size given by the media_grid_size dimension.
        SelectionSpec.getInstance().imageEngine.loadThumbnail(context, context.getResources().getDimensionPixelSize(R.dimen.media_grid_size),
                placeholder, (ImageView) view.findViewById(R.id.album_cover), album.getCoverUri());
    }
}
