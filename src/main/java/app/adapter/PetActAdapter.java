/*
 * Lists the pet interaction actions as NamedItem rows showing an icon, a localized name and a
 * record count, or an add marker when the count is zero. holders links each item to its latest
 * holder, so animateActionCounts can later slide a count label up into place on every tracked row.
 */
package app.adapter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;

import java.util.HashMap;
import java.util.Set;

import moodtracker.selfcare.habittracker.mentalhealth.R;

import app.intent.ScreenUtils;
import app.intent.StringUtils;
import com.lanleno.model.NamedItem;

/**
 * 宠物页  -- 互动
 */
public class PetActAdapter extends SkinBaseAdapter
{
    /**
     * Last holder bound for each item. animateActionCounts walks this map, and an entry is
     * replaced when the same item is bound again or dropped when its holder is rebound.
     */
    public final HashMap holders = new HashMap<>();

    @Override
    public int getItemLayoutId(int viewType)
    {
        return R.layout.pet_item_action;
    }

    /**
     * Counts above 99 display as 99+; the label slides from 20dp below up to its resting spot over
     * 300 ms.
     */
    public void animateActionCounts() {
        for (NamedItem item : (Set<NamedItem>) holders.keySet()) {
            SkinViewHolder holder = (SkinViewHolder) holders.get(item);
            if (holder != null) {
                View pic = holder.findView(R.id.action_count_anim);
                if (pic != null) {
                    holder.setVisible(R.id.action_count_anim, true);
                    final int count = item.countRecords();
                    holder.setText(R.id.action_count_anim, count > 99 ? StringUtils.format("%d+", 99) : StringUtils.format("%d", count));
                    ObjectAnimator animator = ObjectAnimator.ofFloat(pic, "translationY", ScreenUtils.dpToPxInt(20), 0);
                    animator.setDuration(300);
                    animator.start();
                }
            }
        }
    }

    /**
     * Maps the four known action names to string resources; any other name yields 0.
     */
    public int getActionNameRes(String name) {
        int nameRes = 0;
        if ("chidongxi".equals(name)) {
            nameRes = R.string.pet_eat;
        } else if ("hedongxi".equals(name)) {
            nameRes = R.string.pet_drink;
        } else if ("juzhong".equals(name)) {
            nameRes = R.string.pet_fitness;
        } else if ("xizao".equals(name)) {
            nameRes = R.string.pet_bath;
        }
        return nameRes;
    }

    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position)
    {
        final NamedItem item = (NamedItem) getItem(position);
        // Removing any entry that points at this holder first keeps a reused holder from being
        // animated under the item it showed before.
        holders.values().remove(holder);
        holders.put(item, holder);
        holder.setImageResource(R.id.action_icon, item.getLevel());
        holder.setText(R.id.action_name, getActionNameRes(item.getName()));
        setItemCLickListener(holder, item, position);

        final int count = item.countRecords();
        // Exactly one of the count and add markers shows: count 0 shows add, count 3 shows 3, and
        // 150 shows 99+.
        holder.setVisible(R.id.action_count, count > 0);
        holder.setVisible(R.id.action_add, count <= 0);
        // The animated label is hidden but keeps its space until animateActionCounts reveals it.
        holder.setVisibleInPlace(R.id.action_count_anim, false);

        holder.setText(R.id.action_count, count > 99 ? StringUtils.format("%d+", 99) : StringUtils.format("%d", count));
    }
}
