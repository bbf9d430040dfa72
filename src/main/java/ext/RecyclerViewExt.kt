/*
 * Smoothly scrolls to the given adapter position; passing 0 reaches the first row.
 */
package ext

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.smoothScrollToTop(position: Int) = smoothScrollToPosition(position)
