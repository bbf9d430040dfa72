/*
 * Holds a mixed list of rows for a RecyclerView and binds each row by casting its holder to accept
 * any item. Removing a row also rewrites the count on the trailing MoreItem and notifies both
 * changed rows, each shifted by offset.
 */
package adapter

import base.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import listener.HoldingActionListener
import listener.HoldingTouchListener
import model.MoreItem

/** Rows of several item types; the last row is a MoreItem counting the others. */
abstract class CustomMultiItemAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {
    val items: MutableList<Any> = mutableListOf()
    var actionListener: HoldingActionListener? = null
        private set
    var touchListener: HoldingTouchListener? = null
        private set

    fun setActionListener(listener: HoldingActionListener) {
        actionListener = listener
    }

    fun setTouchListener(listener: HoldingTouchListener) {
        touchListener = listener
    }

    override fun getItemCount(): Int = items.size

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = (holder as BaseViewHolder<Any>).bind(items[position])

    /** Removes the holder's row (offset = rows shown before the items) and recounts the MoreItem. */
    fun notifyHoldingRemoved(viewHolder: BaseViewHolder<*>, offset: Int) {
        val position = viewHolder.adapterPosition - offset
        // The list must still end with the MoreItem. Example: 3 holdings plus the MoreItem;
        // removing one leaves size 3, so its value becomes "2" and row 2 + offset is refreshed.
        items.removeAt(position)
        (items.last() as MoreItem).value = (items.size - 1).toString()
        notifyItemRemoved(position + offset)
        notifyItemChanged(items.size - 1 + offset)
    }
}
