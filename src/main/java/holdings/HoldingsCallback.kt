/*
 * Rebuilds a row list in place, so the list passed in, such as an adapter's items, keeps its
 * identity.
 */
package holdings

import androidx.lifecycle.ViewModel
import com.meldatro.apps.scaletradingcalculator.room.entity.HoldingsInfo
import model.MoreItem

/** The holdings screen's view model: fills the adapter's rows. */
class HoldingsCallback : ViewModel() {
    /** The rows become the holdings, then one MoreItem counting them. */
    fun updateHoldings(items: MutableList<Any>, list: List<HoldingsInfo>?) {
        items.clear()
        list?.let { items.addAll(it) }
        // A null list leaves only MoreItem("0"); three holdings give [h1, h2, h3, MoreItem("3")].
        items.add(MoreItem((list?.size ?: 0).toString()))
    }

    fun onFavoriteChanged(items: MutableList<Any>, list: List<HoldingsInfo>?) = updateHoldings(items, list)
}
