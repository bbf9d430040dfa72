/*
 * Each open call resets the cached database, seeds holdings and builds the calculator screen at
 * 360x640dp. Tests type into the holding and buy inputs and press calculate, save or reset. They
 * then check the derived amounts, totals, yields and colours, which result parts are visible, and
 * where the screen scrolls. Other tests cover the saved-holding tags, the screens the buttons
 * start and the result codes they return, the banner, and the local notification broadcast.
 */
package com.meldatro.apps.scaletradingcalculator.ui.main

import com.meldatro.apps.scaletradingcalculator.freshDatabase
import com.meldatro.apps.scaletradingcalculator.onIo
import com.meldatro.apps.scaletradingcalculator.until
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.databinding.CalculatorBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.gms.ads.AdView
import com.meldatro.apps.scaletradingcalculator.R
import com.meldatro.apps.scaletradingcalculator.room.database.DatabaseManager
import com.meldatro.apps.scaletradingcalculator.room.entity.HoldingsInfo
import com.meldatro.apps.scaletradingcalculator.ui.holdings.HoldingsActivity
import com.meldatro.apps.scaletradingcalculator.ui.setting.SettingActivity
import com.meldatro.apps.scaletradingcalculator.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import views.ResultView
import widget.HoldingEditView

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao by lazy { DatabaseManager.getInstance(app)!!.holdingsDao }
    private lateinit var a: MainActivity
    /**
     * The activity's binding is cast to CalculatorBinding on each use.
     */
    private val b get() = a.binding as CalculatorBinding

    private fun open(vararg saved: HoldingsInfo) {
        freshDatabase()
        onIo { saved.forEach { dao.insert(it) } }
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The screen is ready once one tag per saved holding is shown or, with none saved, the
        // empty view is visible.
        until { b.hashtagView.childCount == saved.size && (saved.isNotEmpty() || b.emptyHoldingsView.visibility == VISIBLE) }
    }

    private fun fill(avg: String, qty: String, price: String, buyQty: String) {
        // These are the four inputs the calculation reads.
        b.holdingAveragePriceInput.setText(avg); b.holdingQuantityInput.setText(qty)
        b.buyAmountInput.setText(price); b.buyQuantityInput.setText(buyQty)
    }

    private fun texts(vararg v: TextView) = v.joinToString(" ") { it.text }
    private fun color(id: Int) = ContextCompat.getColor(a, id)
    /**
     * Every holding gets the same numbers, 1,250.5 and 3.
     */
    private fun holding(n: String) = HoldingsInfo().apply { name = n; averagePrice = 1250.5; quantity = 3.0 }

    @Test
    fun holdingSideDerivesAmountByQuantityAndQuantityByAmount() {
        open()
        b.holdingAveragePriceInput.setText("1000"); b.holdingQuantityInput.setText("10")
        // Amount is price times quantity: 1000 x 10 = 10,000. The inputs group their own digits.
        assertEquals("1,000 10 10,000", texts(b.holdingAveragePriceInput, b.holdingQuantityInput, b.holdingAmountInput))
        b.rbHoldingByAmount.performClick()
        // By amount, the quantity field is disabled and the amount field takes input.
        assertEquals(listOf(false, true), listOf(b.holdingQuantityLayout.isEnabled, b.holdingAmountLayout.isEnabled))
        b.holdingAmountInput.setText("15000")
        // Quantity is amount over price: 15000 / 1000 = 15.
        assertEquals("15,000 15", texts(b.holdingAmountInput, b.holdingQuantityInput))
    }

    @Test
    fun buySideDerivesAmountByQuantityAndQuantityByAmount() {
        open()
        b.buyAmountInput.setText("800"); b.buyQuantityInput.setText("10")
        // buyPriceInput gets buyAmountInput times buyQuantityInput: 800 x 10 = 8,000.
        assertEquals("800 10 8,000", texts(b.buyAmountInput, b.buyQuantityInput, b.buyPriceInput))
        b.rbBuyByAmount.performClick()
        assertEquals(listOf(false, true), listOf(b.buyQuantityLayout.isEnabled, b.buyAmountLayout.isEnabled))
        b.buyPriceInput.setText("12000")
        // By amount, buyQuantityInput is buyPriceInput over buyAmountInput: 12000 / 800 = 15.
        assertEquals("12,000 15", texts(b.buyPriceInput, b.buyQuantityInput))
    }

    @Test
    fun calculateShowsTotalsYieldsChartsAndAdThenScrollsToResults() {
        open()
        fill("1000", "10", "800", "")
        b.calculateLayout.performClick()
        // With the buy quantity empty, calculating shows no result.
        assertEquals(GONE, b.resultCard.visibility)
        b.buyQuantityInput.setText("10")
        b.calculateLayout.performClick()
        // 10,000 held plus 8,000 bought gives 18,000 over 10 + 10 = 20 shares, so the average is
        // 18000 / 20 = 900.
        assertEquals("18,000 20 900", texts(b.totalAmountView, b.totalQuantityView, b.averagePriceView))
        // Before: (800 - 1000) / 1000 = -20%. After: (800 - 900) / 900 = -11.11%.
        assertEquals("-20% -11.11%", texts(b.beforeYieldView, b.afterYieldView))
        // Both losses are coloured blueColor.
        assertEquals(listOf(color(R.color.blueColor), color(R.color.blueColor)),
            listOf(b.beforeYieldView.currentTextColor, b.afterYieldView.currentTextColor))
        assertEquals(listOf(VISIBLE, VISIBLE, VISIBLE), listOf(b.resultCard, b.resultChartsLayout, b.resultLayout).map { it.visibility })
        assertTrue(b.priceChartContainer.getChildAt(0) is ResultView)
        // The scroll view settles with the result card at its top edge.
        until { b.scrollView.scrollY > 0 && b.scrollView.scrollY == b.resultCard.top }
    }

    @Test
    fun resetButtonsClearTheirSidesAndTheWholeResetHidesResults() {
        open()
        fill("1000", "10", "800", "10")
        // Switches the buy side to by amount with a total of 8000, which the buy reset must undo.
        b.rbBuyByAmount.performClick(); b.buyPriceInput.setText("8000")
        b.holdingsResetButton.performClick()
        // Price and quantity are empty and the derived amount is 0, so the joined text is two
        // spaces then 0.
        assertEquals("  0", texts(b.holdingAveragePriceInput, b.holdingQuantityInput, b.holdingAmountInput))
        // The holding reset leaves the buy side untouched.
        assertEquals("800 10 8,000", texts(b.buyAmountInput, b.buyQuantityInput, b.buyPriceInput))
        b.buyInfoResetButton.performClick()
        assertEquals("  0", texts(b.buyAmountInput, b.buyQuantityInput, b.buyPriceInput))
        // The buy reset also returns that side to by quantity.
        assertEquals(listOf(true, true, false), listOf(b.rbBuyByQuantity.isChecked, b.buyQuantityLayout.isEnabled, b.buyAmountLayout.isEnabled))
        fill("1000", "10", "800", "10")
        b.calculateLayout.performClick()
        b.calculateResetButton.performClick()
        assertEquals(listOf(GONE, GONE, GONE), listOf(b.resultCard, b.resultChartsLayout, b.resultLayout).map { it.visibility })
        assertEquals("  0   0", texts(b.holdingAveragePriceInput, b.holdingQuantityInput, b.holdingAmountInput,
            b.buyAmountInput, b.buyQuantityInput, b.buyPriceInput))
    }

    @Test
    fun saveStoresTheResultAsAHoldingAndTagsIt() {
        open()
        fill("1000", "10", "800", "10")
        b.calculateLayout.performClick()
        b.resultSaveLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val edit = (dialog.getCustomView() as HoldingEditView).binding
        // The dialog is prefilled from the result: average 900 and quantity 20.
        assertEquals("900 20", texts(edit.averagePriceInput, edit.quantityInput))
        edit.holdingNameInput.setText("Acme")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        until { b.hashtagView.childCount == 1 }
        assertEquals("Acme", texts(b.hashtagView.getChildAt(0) as TextView))
        assertEquals(listOf("Acme", 900.0, 20.0), onIo { dao.getAll().map { listOf(it.name, it.averagePrice, it.quantity) }.single() })
    }

    @Test
    fun tagsListSavedHoldingsAndATapFillsTheHoldingSide() {
        open()
        assertEquals(listOf(GONE, VISIBLE), listOf(b.holdingsLayout.visibility, b.emptyHoldingsView.visibility))
        open(holding("Acme"), holding("Beta"))
        assertEquals(listOf(VISIBLE, GONE), listOf(b.holdingsLayout.visibility, b.emptyHoldingsView.visibility))
        // Tag order is not checked, only that both names appear.
        assertEquals(setOf("Acme", "Beta"), (0..1).map { texts(b.hashtagView.getChildAt(it) as TextView) }.toSet())
        b.rbHoldingByAmount.performClick()
        b.hashtagView.getChildAt(1).performClick()
        // A tag tap switches the holding side back to by quantity before filling it.
        assertTrue(b.rbHoldingByQuantity.isChecked)
        // 1250.5 x 3 = 3751.5, shown grouped.
        assertEquals("1,250.5 3 3,751.5", texts(b.holdingAveragePriceInput, b.holdingQuantityInput, b.holdingAmountInput))
    }

    @Test
    fun holdingsAndSettingsOpenTheirScreensAndTheirResultsAct() {
        open()
        b.holdingSettingButton.performClick()
        val holdings = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(HoldingsActivity::class.java.name, holdings.component!!.className)
        onIo { dao.insert(holding("Acme")) }
        // Result code 6 reloads the tags, which picks up the holding inserted meanwhile.
        shadowOf(a).receiveResult(holdings, 6, Intent())
        until { b.hashtagView.childCount == 1 }
        b.settingButton.performClick()
        val setting = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(SettingActivity::class.java.name, setting.component!!.className)
        shadowOf(a).receiveResult(setting, 5, Intent())
        // Result code 5 from settings starts SplashActivity and finishes this screen.
        assertEquals(SplashActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun scrollingPast300ShowsTheArrowWhoseTapReturnsToTopAndBannerSitsInAdLayout() {
        open()
        // The banner is already in the ad container right after open.
        assertTrue(b.adContainer.getChildAt(0) is AdView)
        val arrow = a.findViewById<View>(R.id.arrow_button)!!
        fill("1000", "10", "800", "10")
        b.calculateLayout.performClick()
        // Calculating scrolls to the results, far enough past 300 for the arrow to show.
        until { b.scrollView.scrollY > 300 && arrow.visibility == VISIBLE }
        arrow.performClick()
        until { b.scrollView.scrollY == 0 && arrow.visibility == GONE }
    }

    @Test
    fun backLeavesTheScreen() {
        open()
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun notificationBroadcastShowsItsMessage() {
        open()
        LocalBroadcastManager.getInstance(a).sendBroadcast(
            Intent("com.meldatro.apps.scaletradingcalculator.NOTIFICATION_RECEIVER").putExtra("message", "Hello"))
        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // the toast is read.
        shadowOf(getMainLooper()).idle()
        assertEquals("Hello", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun yieldsColourGainsWithPointColourAndShowATinyLossAsPlainZero() {
        open()
        fill("1000", "10", "1200", "10")
        b.calculateLayout.performClick()
        // Before: (1200 - 1000) / 1000 = 20%. After: the average is (10000 + 12000) / 20 = 1100,
        // and (1200 - 1100) / 1100 = 9.09%.
        assertEquals("20% 9.09%", texts(b.beforeYieldView, b.afterYieldView))
        // Both gains are coloured pointColor.
        assertEquals(listOf(color(R.color.pointColor), color(R.color.pointColor)),
            listOf(b.beforeYieldView.currentTextColor, b.afterYieldView.currentTextColor))
        fill("1000", "10", "999", "10")
        b.calculateLayout.performClick()
        // Before would be (999 - 1000) / 1000 = -0.1%, and after (999 - 999.5) / 999.5 is about
        // -0.05%. Both are expected as 0%.
        assertEquals("0% 0%", texts(b.beforeYieldView, b.afterYieldView))
        // A zero yield uses defaultTextColor rather than the loss colour.
        assertEquals(listOf(color(R.color.defaultTextColor), color(R.color.defaultTextColor)),
            listOf(b.beforeYieldView.currentTextColor, b.afterYieldView.currentTextColor))
    }
}
