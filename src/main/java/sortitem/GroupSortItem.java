package sortitem;

import com.lorberio.resimpl.skin.view.SkinViewHolder;

/**
 * A row of the activity and activity-group sort lists.
 */
public class GroupSortItem extends SortItem {

    public GroupSortItem(SkinViewHolder viewHolder, Object entry, int index) {
        super(viewHolder, entry, index);
    }
}
