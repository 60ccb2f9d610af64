/*
 * Binds one pet-suit category per row, each holding an inner grid of suits. Every bind creates a
 * fresh inner adapter and GridLayoutManager, with 3 columns or 5 on large screens, and
 * DressUpSpanSizeLookup widens view-type-1 cells. The grid shows all unavailable suits of the
 * category or, when there are none, only the available suit latest in the bought list. Clicks on
 * inner KeyedGroup items go to the listener given to setListener and are dropped until one is set.
 */
package app.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanleno.model.PetSuitCategory
import com.lanleno.model.KeyedGroup
import app.adapter2.BaseRecyclerAdapter
import app.intent.ScreenUtils
import app.pet.PetManager
import moodtracker.selfcare.habittracker.mentalhealth.R

class MallDressUpAdapter : BaseRecyclerAdapter(R.layout.layout_mall_dressup) {
    private var listener: DressupClickListener? = null

    override fun convert(holder: BaseViewHolder, item: Any) =
        bindDressUp(holder, item as PetSuitCategory)

    fun bindDressUp(holder: BaseViewHolder, item: PetSuitCategory) {
        val rv_layout: RecyclerView = holder.getView(R.id.rv_dress)
        val child = MallDressupAdapter()
        val largeScreen = ScreenUtils.isLargeScreen(context)
        val column = 3
        val columnSize = if (largeScreen) column + 2 else column
        val gridLayoutManager = GridLayoutManager(context, columnSize, RecyclerView.VERTICAL, false)
        gridLayoutManager.setSpanSizeLookup(DressUpSpanSizeLookup(child, columnSize))
        rv_layout.setLayoutManager(gridLayoutManager)
        rv_layout.setAdapter(child)
        val suits = PetManager.getInstance().getPetSuitsByType(item.getCategoryType())
        var lastBoughtIndex = 0
        var latestBought: KeyedGroup? = null
        val displaySuits: MutableList<Any> = ArrayList()
        val unbougtSuits = ArrayList<KeyedGroup>()
        val boughtSuits = PetManager.getInstance().getBoughtSuits()
        // Every unavailable suit is kept for display. Among available suits, the pick tracks the
        // one latest in getBoughtSuits(). The first available suit is the starting pick, with
        // its bought index (at least 0) as baseline.
        for (suit in suits) {
            if (PetManager.getInstance().isSuitAvailable(suit)) {
                // Once an unavailable suit has set lastBoughtIndex to -1, later available suits
                // are skipped, because the single pick is then never shown.
                if (lastBoughtIndex < 0) continue
                if (latestBought == null) {
                    latestBought = suit
                    lastBoughtIndex = maxOf(lastBoughtIndex, boughtSuits.indexOf(suit.getKey()))
                    continue
                }
                // Example: bought list [C, A, B] with suits A, B and C all available. A starts the
                // pick at index 1, B (index 2) replaces it, and C (index 0) is skipped, so only B
                // is shown.
                val index: Int = boughtSuits.indexOf(suit.getKey())
                if (index <= lastBoughtIndex) {
                    continue
                }
                latestBought = suit
                lastBoughtIndex = index
            } else {
                lastBoughtIndex = -1
                unbougtSuits.add(suit)
            }
        }
        if (unbougtSuits.size <= 0 && latestBought != null) {
            unbougtSuits.add(latestBought)
        }
        displaySuits.addAll(unbougtSuits)
        child.setDataList(displaySuits)
        child.setOnItemClickListener { clicked: Any?, _: Int ->
            if (clicked is KeyedGroup) {
                listener?.onDressupClick(clicked)
            }
        }
    }

    fun setListener(listener: DressupClickListener) {
        this.listener = listener
    }
}
