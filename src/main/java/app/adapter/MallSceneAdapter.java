/*
 * Binds each PageConfig as a shop scene cell. The picture comes from getOrder used as a drawable
 * resource, the price from getMoodAdd, and the "new" badge from isHidden. When PetManager reports
 * the scene available, the price is replaced by an uppercase "try" label and the price icon is
 * hidden.
 */
package app.adapter;

import com.lorberio.resimpl.skin.SkinBaseAdapter;
import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.model.PageConfig;

import app.intent.StringUtils;
import app.pet.PetManager;
import moodtracker.selfcare.habittracker.mentalhealth.R;

public class MallSceneAdapter extends SkinBaseAdapter {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.mall_item_scene;
    }

    @Override
    public void onBindSkinViewHolder(SkinViewHolder holder, int position) {
        PageConfig bean = (PageConfig) getItem(position);
        boolean available = PetManager.getInstance().isSceneAvailable(bean);
        holder.setImageResource(R.id.mall_scene_pic, bean.getOrder());
        holder.setText(R.id.mall_scene_price, StringUtils.format("%d", bean.getMoodAdd()));
        setItemCLickListener(holder, bean, position);
        // Text size and caps are set in both branches so a recycled holder does not keep styling
        // from its previous scene.
        if (available) {
            holder.setTextSize(R.id.mall_scene_price, 12f);
            holder.setText(R.id.mall_scene_price, R.string.common_try);
            holder.setAllCaps(R.id.mall_scene_price, true);
        } else {
            holder.setTextSize(R.id.mall_scene_price, 14f);
            holder.setAllCaps(R.id.mall_scene_price, false);
            holder.setText(R.id.mall_scene_price, StringUtils.format("%d", bean.getMoodAdd()));
        }
        holder.setVisible(R.id.mall_scene_price_icon, !available);

        holder.setVisible(R.id.mall_scene_new, bean.isHidden());
    }
}
