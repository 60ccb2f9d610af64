package sortitem;

import android.graphics.Rect;

import com.lorberio.resimpl.skin.view.SkinViewHolder;

/**
 * One row of a drag-sortable list: its view, the entry it shows, whether it is checked, and the drag
 * state while a finger holds it.
 */
public class SortItem {
    public SkinViewHolder viewHolder;
    public Object entry;
    public int index;
    public boolean checked;
    public final Rect dragRect = new Rect();
    public float touchY;
    public boolean dragging;
    public int height;

    public SortItem(SkinViewHolder viewHolder, Object entry, int index) {
        this.viewHolder = viewHolder;
        this.entry = entry;
        this.index = index;
    }
}
