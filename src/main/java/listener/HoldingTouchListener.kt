/*
 * HoldingItemTouchCallback forwards its events here through the adapter's touchListener; it
 * ignores onMove's result and always counts the move as made.
 */
package listener

import androidx.recyclerview.widget.RecyclerView

/** Told of a row's drag, swipe and selection (ACTION_STATE_IDLE at the drop). */
interface HoldingTouchListener {
    fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean

    fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int)

    fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int)
}
