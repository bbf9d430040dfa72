/*
 * Lets a row ask for a drag, since long-press dragging is turned off.
 */
package listener

import base.BaseViewHolder

interface HoldingActionListener {
    /** The row's handle was long-pressed: start dragging it. */
    fun onStartDrag(viewHolder: BaseViewHolder<*>)
}
