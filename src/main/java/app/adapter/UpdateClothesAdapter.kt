/*
 * Binds clothing items: each KeyedGroup's label is used as a skinned image name, and the base
 * adapter's setItemCLickListener wires clicks for that item and position.
 */
package app.adapter

import com.lorberio.resimpl.skin.SkinBaseAdapter
import com.lorberio.resimpl.skin.view.SkinViewHolder
import com.lanleno.model.KeyedGroup
import moodtracker.selfcare.habittracker.mentalhealth.R

class UpdateClothesAdapter : SkinBaseAdapter<Any>() {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.adapter_update_clothes
    }

    override fun onBindSkinViewHolder(skinViewHolder: SkinViewHolder, position: Int) {
        val item = getItem(position) as KeyedGroup
        skinViewHolder.setSkinImage(
            R.id.iv_cloth,
            item.getLabel(),
        )
        setItemCLickListener(skinViewHolder, item, position)
    }
}
