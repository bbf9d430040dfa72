/*
 * Lets the user reorder holding rows by dragging them up or down, and passes each drag event on to
 * the adapter's touchListener when one is set. Only HoldingViewHolder rows can move or take a
 * drop, so the MoreItem row stays where it is. The adapter's items list is reordered here, one
 * step for each onMove.
 */
package callback

import adapter.CustomMultiItemAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import viewholder.HoldingViewHolder

/** Holding rows move up and down, started from their handle; nothing is swiped. */
class HoldingItemTouchCallback(private val adapter: CustomMultiItemAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(if (viewHolder is HoldingViewHolder) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, 0)

    /**
     * With long-press dragging off, a drag starts only when something calls startDrag on the
     * ItemTouchHelper, such as a row's handle.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        target is HoldingViewHolder

    // The listener reads both positions before the adapter moves the row.
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        adapter.touchListener?.onMove(recyclerView, viewHolder, target)
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // removeAt followed by add moves one item: a move from 2 to 0 turns [a, b, c] into [c, a,
        // b], and notifyItemMoved then animates that same step.
        adapter.items.add(to, adapter.items.removeAt(from))
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.touchListener?.onSwiped(viewHolder, direction)
    }

    // The idle state (the drop) is passed from clearView.
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter.touchListener?.onSelectedChanged(viewHolder, actionState)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.touchListener?.onSelectedChanged(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE)
    }
}
