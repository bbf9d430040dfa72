/*
 * Each open call resets the cached database, seeds rows and builds HoldingsActivity under
 * Robolectric. Shown rows are read from the laid-out RecyclerView children through their data
 * bindings. Saved rows are read from the DAO through onIo. Every wait on background work goes
 * through until. Drag and pull-to-refresh are driven through the private callbacks of
 * ItemTouchHelper and SwipeRefreshLayout, reached by reflection, instead of through touch
 * gestures.
 */
package com.meldatro.apps.scaletradingcalculator.ui.holdings

import com.meldatro.apps.scaletradingcalculator.freshDatabase
import com.meldatro.apps.scaletradingcalculator.onIo
import com.meldatro.apps.scaletradingcalculator.until
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.HoldingBinding
import app.databinding.MoreBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.meldatro.apps.scaletradingcalculator.R
import com.meldatro.apps.scaletradingcalculator.room.database.DatabaseManager
import com.meldatro.apps.scaletradingcalculator.room.entity.HoldingsInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import util.AppUtils
import viewholder.HoldingViewHolder
import viewholder.MoreViewHolder
import widget.HoldingEditView

@RunWith(RobolectricTestRunner::class)
class HoldingsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The DAO is lazy, so it is first taken after open's freshDatabase.
     */
    private val dao by lazy { DatabaseManager.getInstance(app)!!.holdingsDao }
    /**
     * Returns each saved row as its name plus position, in getAll order, for example A1.
     */
    private fun saved() = onIo { dao.getAll().map { "${it.name}${it.position}" } }

    private fun open(vararg rows: Pair<String, Int>): HoldingsActivity {
        AppUtils.init(app)
        freshDatabase()
        onIo {
            rows.forEach { (n, p) -> dao.insert(HoldingsInfo().apply { name = n; averagePrice = 1250.5; quantity = 3.0; position = p }) }
        }
        val a = Robolectric.buildActivity(HoldingsActivity::class.java).setup().get()
        // The adapter holds one item per row plus the trailing more row, so two rows mean three
        // items. The layout must also be finished before children are read.
        until { a.binding.recyclerView.run { adapter!!.itemCount == rows.size + 1 && childCount > 0 && !isLayoutRequested } }
        return a
    }

    private fun HoldingsActivity.bound(i: Int) = DataBindingUtil.getBinding<ViewDataBinding>(binding.recyclerView.getChildAt(i))
    /**
     * Child index i is the i-th shown holding only while the list sits at its top.
     */
    private fun HoldingsActivity.row(i: Int) = bound(i) as HoldingBinding
    /**
     * Skips the more row and gives name, cost and value text for each holding.
     */
    private fun HoldingsActivity.shown() = (0 until binding.recyclerView.childCount).mapNotNull { i ->
        (bound(i) as? HoldingBinding)?.run { "${nameText.text} ${costText.text} ${valueText.text}" }
    }
    /**
     * The last laid-out child is the more row only while the whole list fits on screen.
     */
    private fun HoldingsActivity.more() = bound(binding.recyclerView.childCount - 1) as MoreBinding
    /**
     * Acts on the newest dialog: fill, if given, types into its HoldingEditView before the
     * positive button is clicked.
     */
    private fun confirm(fill: ((HoldingEditView) -> Unit)? = null) = (ShadowDialog.getLatestDialog() as MaterialDialog).run {
        fill?.invoke(getCustomView() as HoldingEditView)
        getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun listShowsHoldingsAndPullReloads() {
        val a = open("A" to 1, "B" to 2)
        // B (position 2) is shown above A (1). 1250.5 is grouped as 1,250.5, and 3.0 is shown as
        // 3.
        assertEquals(listOf("B 1,250.5 3", "A 1,250.5 3"), a.shown())
        val rv = a.binding.recyclerView
        assertEquals(listOf(HoldingViewHolder::class, HoldingViewHolder::class, MoreViewHolder::class), (0..2).map { rv.findViewHolderForAdapterPosition(it)!!::class })
        // With rows present, the more row shows its footer and not its header.
        until { a.more().footer.visibility == View.VISIBLE && a.more().header.visibility == View.GONE }

        onIo { dao.insert(HoldingsInfo().apply { name = "C"; averagePrice = 18000.0; quantity = 0.25; position = 3 }) }
        // the pull's end (its spinner animation is not drawn here): the layout's refresh listener
        val srl = a.binding.swipeRefresh
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // C was inserted behind the activity's back, and the reload puts it on top with position
        // 3.
        until { a.shown() == listOf("C 18,000 0.25", "B 1,250.5 3", "A 1,250.5 3") }
        // The spinner is off once the reload has finished.
        assertFalse(srl.isRefreshing)
    }

    @Test
    fun addButtonAddsARowAndEnablesDeleteAll() {
        val a = open()
        // An empty list disables delete-all, and the more row shows its header instead.
        assertFalse(a.binding.deleteAllButton.isEnabled)
        until { a.more().header.visibility == View.VISIBLE && a.more().footer.visibility == View.GONE }
        a.binding.addButton.performClick()
        confirm {
            it.binding.holdingNameInput.setText("Z")
            it.binding.averagePriceInput.setText("1500")
            it.binding.quantityInput.setText("2")
        }
        // The typed 1500 shows grouped as 1,500, and the first row enables delete-all.
        until { a.shown() == listOf("Z 1,500 2") && a.binding.deleteAllButton.isEnabled }
    }

    @Test
    fun editPrefillsAndUpdatesRowAndDatabase() {
        val a = open("A" to 1)
        a.row(0).editButton.performClick()
        confirm {
            assertEquals("A", it.binding.holdingNameInput.text.toString())
            it.binding.holdingNameInput.setText("A2")
            it.binding.quantityInput.setText("4")
        }
        until { a.shown() == listOf("A2 1,250.5 4") }
        // The untouched price is stored as before, and the typed quantity 4 is stored as 4.0.
        assertEquals(listOf("A2" to 4.0), onIo { dao.getAll().map { it.name to it.quantity } })
    }

    @Test
    fun deleteAsksThenRemovesRowAndCountsTheRest() {
        val a = open("A" to 1, "B" to 2)
        // Row 0 is B, the higher position, so A is what remains.
        a.row(0).deleteButton.performClick()
        confirm()
        until { a.shown() == listOf("A 1,250.5 3") && saved() == listOf("A1") }
        a.row(0).deleteButton.performClick()
        confirm()
        // Removing the last row brings back the more row's header.
        until { a.shown().isEmpty() && a.more().header.visibility == View.VISIBLE }
    }

    @Test
    fun deleteAllAsksThenEmptiesListAndDatabase() {
        val a = open("A" to 1, "B" to 2)
        a.binding.deleteAllButton.performClick()
        confirm()
        until { a.shown().isEmpty() && !a.binding.deleteAllButton.isEnabled }
        assertEquals(emptyList<String>(), saved())
    }

    @Test
    fun favouriteTogglesStoresTimeAndPutsFavouritesFirst() {
        val a = open("A" to 1, "B" to 2)
        // Row 1 is A, and its button turns selected at once, before the list reloads.
        a.row(1).favoriteButton.performClick()
        assertTrue(a.row(1).favoriteButton.isSelected)
        until { a.shown().first().startsWith("A") && a.row(0).favoriteButton.isSelected }
        assertTrue(onIo { dao.getAll().first().favorite } > 0)
        a.row(0).favoriteButton.performClick()
        // Unmarking A returns it below B, and both rows end up with time 0.
        until { a.shown().first().startsWith("B") && !a.row(1).favoriteButton.isSelected }
        assertEquals(listOf(0L, 0L), onIo { dao.getAll().map { it.favorite } })
    }

    @Test
    fun dragSavesOnlyANewNameOrderAndHandleTapShowsHint() {
        // Two rows share the name A, so a swap can change positions without changing the name
        // order.
        val a = open("A" to 10, "A" to 20, "B" to 30)
        val rv = a.binding.recyclerView
        // The ItemTouchHelper is the list's first item decoration, and its callback and selected
        // holder are read by reflection.
        val helper = rv.getItemDecorationAt(0) as ItemTouchHelper
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val selected = ItemTouchHelper::class.java.getDeclaredField("mSelected").apply { isAccessible = true }
        fun vh(i: Int) = rv.findViewHolderForAdapterPosition(i)!!

        // A long press on the handle starts dragging that row, which mSelected then holds.
        a.row(0).dragHandle.performLongClick()
        assertEquals(vh(0), selected.get(helper))
        // two rows of one name swapped: the name order stays, nothing is saved
        callback.onMove(rv, vh(1), vh(2))
        callback.clearView(rv, vh(2))
        // Gives a save, if one were made, time to land before the unchanged order is checked.
        Thread.sleep(300)
        assertEquals(listOf("B30", "A20", "A10"), saved())
        // B dropped below an A: saved as shown, positions counted down
        until { rv.findViewHolderForAdapterPosition(2) != null }
        callback.onMove(rv, vh(0), vh(1))
        callback.clearView(rv, vh(1))
        // Three rows give positions 3, 2 and 1 for the shown order A, B, A.
        until { saved() == listOf("A3", "B2", "A1") }
        // A second activity reads the saved order back in the same way.
        assertEquals(listOf("A 1,250.5 3", "B 1,250.5 3", "A 1,250.5 3"),
            Robolectric.buildActivity(HoldingsActivity::class.java).setup().get().let { b -> until { b.shown().size == 3 }; b.shown() })

        a.row(0).dragHandle.performClick()
        // A plain tap on the handle only shows the drag hint toast.
        assertEquals(app.getString(R.string.text_for_drag_msg), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dragAfterAFavouriteOrADeleteSavesTheShownOrder() {
        // Long-presses the handle at from, moves that row onto to, and drops it there.
        fun HoldingsActivity.drag(from: Int, to: Int) = binding.recyclerView.let { rv ->
            val helper = rv.getItemDecorationAt(0) as ItemTouchHelper
            val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
            row(from).dragHandle.performLongClick()
            callback.onMove(rv, rv.findViewHolderForAdapterPosition(from)!!, rv.findViewHolderForAdapterPosition(to)!!)
            callback.clearView(rv, rv.findViewHolderForAdapterPosition(to)!!)
        }
        // Returns the first letters of the names a new activity shows once it has loaded.
        fun reopened() = Robolectric.buildActivity(HoldingsActivity::class.java).setup().get().let { b ->
            until { b.shown().isNotEmpty() }
            b.shown().map { it.first() }
        }

        val a = open("A" to 1, "B" to 2, "C" to 3)
        a.row(2).favoriteButton.performClick()
        // Favouriting A (row 2) puts it first, while C and B keep their position order.
        until { a.shown().map { it.first() } == listOf('A', 'C', 'B') }
        a.drag(1, 2)
        // After C and B are swapped, the shown order A, B, C is saved as 3, 2, 1, and A stays a
        // favourite.
        until { saved() == listOf("A3", "B2", "C1") }
        assertTrue(onIo { dao.getAll().first().favorite } > 0)
        assertEquals(listOf('A', 'B', 'C'), reopened())

        onIo { dao.deleteAll() }
        // This open resets the cache again and reinserts A, B and C.
        val d = open("A" to 1, "B" to 2, "C" to 3)
        d.row(1).deleteButton.performClick()
        confirm()
        until { d.shown().map { it.first() } == listOf('C', 'A') }
        d.drag(0, 1)
        // With two rows left, the positions restart at 2.
        until { saved() == listOf("A2", "C1") }
        assertEquals(listOf('A', 'C'), reopened())
    }

    @Test
    fun okBackAndHomeFinishWithResult6() {
        val finishers = listOf<(HoldingsActivity) -> Unit>(
            { it.binding.okButton.performClick() }, { it.onBackPressed() }, { shadowOf(it).clickMenuItem(android.R.id.home) })
        finishers.forEach { finish ->
            val a = open()
            // Each finisher runs on its own freshly opened activity.
            finish(a)
            assertTrue(a.isFinishing)
            assertEquals(6, shadowOf(a).resultCode)
        }
    }

    @Test
    fun scrollHidesAndShowsAddButtonAndArrowReturnsToTop() {
        // Rows N0 to N19 get positions 0 to 19, so N19 is shown first.
        val a = open(*Array(20) { "N$it" to it })
        val rv = a.binding.recyclerView
        val fab = a.binding.addButton
        fun scroll(dy: Int) {
            // The scroll is wrapped in the start and stop of a nested scroll, as a finger drag
            // would be.
            rv.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            rv.scrollBy(0, dy)
            rv.stopNestedScroll()
        }
        fun first() = (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val arrow = a.binding.scrollArrow.findViewById<TextView>(R.id.arrow_button)!!
        assertEquals(View.GONE, arrow.visibility)
        scroll(600)
        // Scrolling down hides the add button and shows the back-to-top arrow.
        until { fab.visibility != View.VISIBLE && arrow.visibility == View.VISIBLE }
        scroll(-100)
        until { fab.visibility == View.VISIBLE }
        // A small upward scroll brings the add button back while the list is still away from the
        // top.
        assertTrue(first() > 0)
        arrow.performClick()
        until { first() == 0 && arrow.visibility == View.GONE }
    }
}
