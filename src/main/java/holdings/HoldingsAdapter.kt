/*
 * Picks each row's holder from its item: the MoreItem row gets a MoreViewHolder, and every other
 * item gets a HoldingViewHolder wired to the screen's HoldingsCallback.
 */
package holdings

import adapter.CustomMultiItemAdapter
import android.view.ViewGroup
import base.BaseViewHolder
import com.bumptech.glide.RequestManager
import model.MoreItem
import viewholder.HoldingViewHolder
import viewholder.MoreViewHolder

private const val TYPE_HOLDING = 0
private const val TYPE_MORE = 1

class HoldingsAdapter(private val callback: HoldingsCallback, requestManager: RequestManager) : CustomMultiItemAdapter() {

    /**
     * Anything other than a MoreItem counts as a holding.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is MoreItem) TYPE_MORE else TYPE_HOLDING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        if (viewType == TYPE_MORE) MoreViewHolder.create(parent) else HoldingViewHolder.create(parent, callback)
}
