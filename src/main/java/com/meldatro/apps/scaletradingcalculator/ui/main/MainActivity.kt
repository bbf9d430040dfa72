/*
 * An averaging calculator screen. It takes the current holding (average price plus either quantity
 * or total amount) and an additional purchase (a unit value plus either quantity or total). It
 * shows the combined total amount, total quantity, new average, yield before and after the
 * purchase, and three before/after bar charts. Radio groups pick which field of each pair the user
 * types, and TextWatchers call recalculateFromInput to fill in the other field. The mode checks in
 * those watchers keep a written field from triggering a second recalculation. onClickCalculate
 * stores its numbers in resultMap, which populateCharts and onClickResultSave read back, so a
 * calculation must come first. Saved holdings are read from and inserted into the database on the
 * IO dispatcher and listed in a HashtagView, where picking one fills the holding inputs.
 */
package com.meldatro.apps.scaletradingcalculator.ui.main

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BaseActivity
import callback.DataCallbackEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.meldatro.apps.scaletradingcalculator.R
import com.meldatro.apps.scaletradingcalculator.room.database.DatabaseManager
import com.meldatro.apps.scaletradingcalculator.room.entity.HoldingsInfo
import com.meldatro.apps.scaletradingcalculator.ui.holdings.HoldingsActivity
import com.meldatro.apps.scaletradingcalculator.ui.setting.SettingActivity
import com.meldatro.apps.scaletradingcalculator.ui.splash.SplashActivity
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.textfield.TextInputEditText
import com.greenfrvr.hashtagview.HashtagView
import common.AppInfo
import app.databinding.CalculatorBindingBase
import extensions.stripFormatting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import receiver.NotificationReceiver
import util.AppUtils
import util.CommonUtils
import calculator.CalculatorViewModel
import widget.HoldingEditView
import views.ResultView

/**
 * The screen registers itself in bindListeners for three kinds of events: as the BaseActivity
 * callback, as the HashtagView.j_2 listener whose n receives a picked holding, and as the change
 * listener of both radio groups.
 */
class MainActivity : BaseActivity<CalculatorBindingBase, CalculatorViewModel>(
    R.layout.activity_main,
    CalculatorViewModel::class
), BaseActivity.Callback, HashtagView.j_2, RadioGroup.OnCheckedChangeListener {

    /**
     * Set in onResume and reset to null in onPause after a successful unregister, so it is
     * non-null only while a receiver is registered.
     */
    var notificationReceiver: NotificationReceiver? = null

    // 계산 결과 저장 변수
    private val resultMap = mutableMapOf<String, Double>()

    /**
     * Must be a property initializer because AndroidX requires registerForActivityResult before
     * the activity reaches STARTED. Result code 5 from SettingActivity restarts the app from
     * SplashActivity and closes this screen; any other code is ignored.
     */
    private val settingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 5) {
            val intent = Intent(this, SplashActivity::class.java)
            startActivity(intent)
            // overridePendingTransition(0, 0) is called once after startActivity and again after
            // finish, so neither the opening of the splash screen nor the closing of this one
            // animates.
            overridePendingTransition(0, 0)
            finish()
            overridePendingTransition(0, 0)
        }
    }
    /**
     * Result code 6 from HoldingsActivity reloads the saved holdings list; other codes leave the
     * current list as it is.
     */
    private val holdingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 6) {
            getHoldingsInfo()
        }
    }


    /**
     * Listeners are bound before setupViews, so the TextWatchers and radio listeners already exist
     * by the time getHoldingsInfo starts the first database load.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setupPlaceholders()
        bindListeners()
        prepareState()
        setupViews()
    }

    override fun onLoadState(savedInstanceState: Bundle?) {
    }

    /**
     * Scrolls to y = 1, not 0, with smooth animation.
     */
    override fun scrollToTop() {
        val scrollY = 1 // 스크롤 이동할 위치
        binding.scrollView.smoothScrollTo(0, scrollY)
    }

    private fun setupPlaceholders() {
    }

    /**
     * Both radio groups share the single onCheckedChanged in this class, which tells them apart by
     * comparing the group instance.
     */
    private fun bindListeners() {
        setCallback(this)
        binding.hashtagView.q(this)
        binding.holdingTypeGroup.setOnCheckedChangeListener(this)
        binding.buyTypeGroup.setOnCheckedChangeListener(this)
    }

    private fun prepareState() {

    }

    /**
     * getHoldingsInfo runs last. Its database read is asynchronous, so the holdings views are
     * updated after this method returns.
     */
    private fun setupViews() {
        setupToolbar()
        loadBannerAd()
        setupTextWatchers()
        setupScrollListener()
        getHoldingsInfo()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        applyToolbarInsets(binding.toolbar)
    }

    /**
     * Any previous ad view is removed first, so calling this more than once leaves a single banner
     * in adContainer.
     */
    private fun loadBannerAd() {
        binding.adContainer.removeAllViews()
        val adView = AdView(this).apply {
            // Each callback only calls super and logs the event. Ad failures do not change any
            // layout.
            adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    Timber.d("onAdClosed")
                }
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Timber.d("onAdFailedToLoad")
                }
                override fun onAdImpression() {
                    super.onAdImpression()
                    Timber.d("onAdImpression")
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Timber.d("onAdClicked")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Timber.d("onAdLoaded")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    Timber.d("onAdOpened")
                }
            }
            // Both the size and the unit id come from CommonUtils. The unit id is looked up with
            // the key "admob_banner_ad_unitId".
            setAdSize(CommonUtils.getAdSize(this@MainActivity))
            adUnitId = CommonUtils.getAdUnitId(this@MainActivity, "admob_banner_ad_unitId")
        }
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // MATCH_PARENT width with CENTER_IN_PARENT centers the banner inside the
            // RelativeLayout container.
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }

        // The view is attached before loadAd is called, so the request is made for a banner
        // already in the hierarchy.
        binding.adContainer.addView(adView, layoutParams)

        // Load the banner ad.
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    private fun setupScrollListener() {
        // Runs on every scroll change. The ad may be hidden only while the result layout is
        // visible and measured; otherwise it is always forced visible.
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if ((binding.resultLayout.measuredHeight != 0) && (binding.resultLayout.visibility == View.VISIBLE)) {
                // 결과 영역 하단 근처까지 스크롤하면 광고를 숨김
                if (scrollY > (v.getChildAt(0).measuredHeight - v.measuredHeight - binding.resultLayout.measuredHeight - CommonUtils.dpToPx(this,72f))) {
                    // The threshold is content height − viewport height − result height − 72dp.
                    // Example: content 3000px, viewport 1800px, result 600px, and 72dp = 216px at
                    // density 3 give 384. Any scrollY above 384 hides the ad.
                    binding.adContainer.visibility= View.GONE
                } else {
                    binding.adContainer.visibility = View.VISIBLE
                }
            } else {
                binding.adContainer.visibility = View.VISIBLE
            }
            // The scroll arrow appears once the view is scrolled more than 300px (raw pixels, not
            // dp) and hides again at 300 or less.
            if (scrollY > 300) {
                binding.scrollArrowView.setVisibleArrow(View.VISIBLE)
            } else {
                binding.scrollArrowView.setVisibleArrow(View.GONE)
            }
        }
    }

    /**
     * Loads all saved holdings on Dispatchers.IO inside lifecycleScope, so the query is cancelled
     * if the activity is destroyed. It is called at startup, on result code 6, and after a holding
     * is saved.
     */
    private fun getHoldingsInfo() {
        lifecycleScope.launch(Dispatchers.IO) {
            val holdingsInfoList = DatabaseManager.getInstance(this@MainActivity)?.holdingsDao?.getAll()
            // View updates must happen on the main thread, so the result is handed back with
            // withContext(Dispatchers.Main).
            withContext(Dispatchers.Main) {
                binding.hashtagView.H()
                // The lambda maps each HoldingsInfo to its name field.
                binding.hashtagView.I(holdingsInfoList!!) { it.name }
                // Exactly one of holdingsLayout and emptyHoldingsView is visible: the list when
                // there is at least one holding, the empty view when there are none.
                if (holdingsInfoList.isNotEmpty()) {
                    binding.holdingsLayout.visibility = View.VISIBLE
                    binding.emptyHoldingsView.visibility = View.GONE
                } else {
                    binding.holdingsLayout.visibility = View.GONE
                    binding.emptyHoldingsView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Receives the picked tag item and casts it to HoldingsInfo. It switches the holding section
     * to quantity mode and fills in the average price and quantity, after which the amount field
     * is derived automatically.
     */
    override fun n(item: Any?) {
        val holdingsInfo = item as HoldingsInfo
        Timber.d("holdingsInfo : \$$holdingsInfo")
        // 평단가, 보유수량 라디오 버튼 체크 및 설정
        binding.rbHoldingByQuantity.isChecked = true
        // The radio button is checked before the fields are filled. A mode change makes
        // onCheckedChanged clear the quantity input, so filling the fields first would lose the
        // values. Each setText then fires recalculateFromInput(0), and after the quantity is set
        // the amount becomes averagePrice × quantity.
        binding.holdingAveragePriceInput.setText(CommonUtils.formatDoubleForInput(holdingsInfo.averagePrice))
        binding.holdingQuantityInput.setText(CommonUtils.formatDoubleForInput(holdingsInfo.quantity))
    }

    /**
     * Wires six inputs to recalculateFromInput: type 0 for the holding section and type 1 for the
     * purchase section. Each input also gets a focus listener that calls requestLayout on focus
     * and clearFocus on blur.
     */
    private fun setupTextWatchers() {
        binding.holdingAveragePriceInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The average price feeds both holding modes, so any edit to it recalculates
                // without a mode check.
                recalculateFromInput(0)
            }
        })

        binding.holdingAveragePriceInput.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.holdingAveragePriceInput.requestLayout()
                } else {
                    binding.holdingAveragePriceInput.clearFocus()
                }
            }

        binding.holdingQuantityInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // In quantity mode the recalculation writes holdingAmountInput. That field's
                // watcher only reacts in amount mode, so the write cannot start a second
                // recalculation.
                if (binding.holdingTypeGroup.checkedRadioButtonId == binding.rbHoldingByQuantity.id) {
                    recalculateFromInput(0)
                }
            }
        })

        binding.holdingQuantityInput.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.holdingQuantityInput.requestLayout()
                } else {
                    binding.holdingQuantityInput.clearFocus()
                }
            }


        binding.holdingAmountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The reverse case: in amount mode the recalculation writes holdingQuantityInput,
                // whose watcher only reacts in quantity mode. These opposite checks keep the two
                // watchers from calling each other in a loop.
                if (binding.holdingTypeGroup.checkedRadioButtonId == binding.rbHoldingByAmount.id) {
                    recalculateFromInput(0)
                }
            }
        })
        binding.holdingAmountInput.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.holdingAmountInput.requestLayout()
                } else {
                    binding.holdingAmountInput.clearFocus()
                }
            }

        binding.buyAmountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // buyAmountInput is the unit value used in both purchase modes, so every edit
                // recalculates.
                recalculateFromInput(1)
            }
        })

        binding.buyAmountInput.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.buyAmountInput.requestLayout()
                } else {
                    binding.buyAmountInput.clearFocus()
                }
            }

        binding.buyQuantityInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only in purchase quantity mode. The result goes to buyPriceInput, whose watcher
                // is inactive in this mode.
                if (binding.buyTypeGroup.checkedRadioButtonId == binding.rbBuyByQuantity.id) {
                    recalculateFromInput(1)
                }
            }
        })

        binding.buyQuantityInput.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.buyQuantityInput.requestLayout()
                } else {
                    binding.buyQuantityInput.clearFocus()
                }
            }

        binding.buyPriceInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only in purchase amount mode. The result goes to buyQuantityInput, whose watcher
                // is inactive in this mode.
                if (binding.buyTypeGroup.checkedRadioButtonId == binding.rbBuyByAmount.id) {
                    recalculateFromInput(1)
                }
            }
        })

        binding.buyPriceInput.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.buyPriceInput.requestLayout()
                } else {
                    binding.buyPriceInput.clearFocus()
                }
            }
    }

    override fun onBackPressed() {
        if (!AppInfo.isAdFree()) {
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Enables the field the user should type into and disables the derived one. It also swaps the
     * two hints, clears the typed field, and sets the derived field to "0". The group's checked id
     * is already the new one when this runs, so the watcher checks see the new mode.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedItem: Int) {
        if (radioGroup == binding.holdingTypeGroup) {
            when (checkedItem) {
                binding.rbHoldingByQuantity.id -> {
                    binding.holdingQuantityLayout.isEnabled = true
                    binding.holdingAmountLayout.isEnabled = false
                    binding.holdingQuantityLayout.hint = getString(R.string.text_for_holding_quantity)
                    binding.holdingAmountLayout.hint = getString(R.string.text_for_holding_amount_ac)
                    // Clearing quantity fires its watcher in the new quantity mode. That
                    // recalculates amount as average × 0, and the next line then overwrites it
                    // with "0" without triggering another recalculation.
                    binding.holdingQuantityInput.setText("")
                    binding.holdingAmountInput.setText("0")
                    // The focus target after the average price field is set per mode, to ti_et_2
                    // in quantity mode and ti_et_3 in amount mode.
                    binding.holdingAveragePriceInput.nextFocusDownId = R.id.ti_et_2
                }
                binding.rbHoldingByAmount.id -> {
                    binding.holdingQuantityLayout.isEnabled = false
                    binding.holdingAmountLayout.isEnabled = true
                    binding.holdingQuantityLayout.hint = getString(R.string.text_for_holding_quantity_ac)
                    binding.holdingAmountLayout.hint = getString(R.string.text_for_holding_amount)
                    // In amount mode the quantity watcher is inactive, so writing "0" here causes
                    // no recalculation. Clearing the amount field on the next line fires its
                    // watcher, which writes a quantity derived from an empty amount.
                    binding.holdingQuantityInput.setText("0")
                    binding.holdingAmountInput.setText("")
                    binding.holdingAveragePriceInput.nextFocusDownId = R.id.ti_et_3
                }
            }
        } else if (radioGroup == binding.buyTypeGroup) {
            // Same scheme for the purchase section: quantity mode derives buyPriceInput, and
            // amount mode derives buyQuantityInput.
            when (checkedItem) {
                binding.rbBuyByQuantity.id -> {
                    binding.buyQuantityLayout.isEnabled = true
                    binding.buyAmountLayout.isEnabled = false
                    binding.buyQuantityLayout.hint =
                        getString(R.string.text_for_additional_purchase_quantity)
                    binding.buyAmountLayout.hint =
                        getString(R.string.text_for_additional_purchase_amount_ac)
                    binding.buyQuantityInput.setText("")
                    binding.buyPriceInput.setText("0")
                    binding.buyAmountInput.nextFocusDownId = R.id.ti_et_5
                }
                binding.rbBuyByAmount.id -> {
                    binding.buyQuantityLayout.isEnabled = false
                    binding.buyAmountLayout.isEnabled = true
                    binding.buyQuantityLayout.hint =
                        getString(R.string.text_for_additional_purchase_quantity_ac)
                    binding.buyAmountLayout.hint =
                        getString(R.string.text_for_additional_purchase_amount)
                    binding.buyQuantityInput.setText("0")
                    binding.buyPriceInput.setText("")
                    binding.buyAmountInput.nextFocusDownId = R.id.ti_et_6
                }
            }
        }
    }

    /**
     * Puts the purchase section back into quantity mode with empty inputs. Unlike the mode switch,
     * it also clears buyAmountInput.
     */
    fun onClickBuyInfoReset(view: View) {
        binding.buyQuantityLayout.isEnabled = true
        binding.buyAmountLayout.isEnabled = false
        binding.buyQuantityLayout.hint =
            getString(R.string.text_for_additional_purchase_quantity)
        binding.buyAmountLayout.hint =
            getString(R.string.text_for_additional_purchase_amount_ac)
        binding.buyAmountInput.setText("")
        binding.buyQuantityInput.setText("")
        binding.buyPriceInput.setText("0")
        binding.buyAmountInput.nextFocusDownId = R.id.ti_et_5
        // The fields are set before the radio button is checked. If quantity mode was already
        // selected, no change event fires and these values stay. Otherwise onCheckedChanged runs
        // and applies the same values again.
        binding.rbBuyByQuantity.isChecked = true
    }

    /**
     * Type 0 recalculates the holding section and any other value recalculates the purchase
     * section. In each section, the field not chosen by the radio group is overwritten with the
     * derived value.
     */
    private fun recalculateFromInput(typeNumber: Int) {
        when (typeNumber) {
            0 -> {
                // stripFormatting removes display formatting before parsing. Empty or unparsable
                // text becomes 0.0, so partial input never throws.
                val holdingAveragePriceDouble =
                    binding.holdingAveragePriceInput.text?.let { stripFormatting(it) }?.toDoubleOrNull() ?: 0.0
                Timber.d("holdingAveragePriceDouble : $holdingAveragePriceDouble")
                if (binding.holdingTypeGroup.checkedRadioButtonId == binding.rbHoldingByQuantity.id) {
                    val holdingQuantity =
                        binding.holdingQuantityInput.text?.let { stripFormatting(it) }?.toDoubleOrNull() ?: 0.0
                    Timber.d("holdingQuantity : $holdingQuantity")
                    // Quantity mode: amount = average × quantity. For example, 100 × 10 gives
                    // 1000, which is written to holdingAmountInput through formatDoubleForInput.
                    val holdingPriceDouble = holdingAveragePriceDouble * holdingQuantity
                    Timber.d("holdingPriceDouble : $holdingPriceDouble")
                    val holdingPrice = CommonUtils.formatDoubleForInput(holdingPriceDouble)
                    Timber.d("holdingPrice : $holdingPrice")
                    binding.holdingAmountInput.setText(holdingPrice)
                } else {
                    val holdingPrice =
                        binding.holdingAmountInput.text?.let { stripFormatting(it) }?.toDoubleOrNull() ?: 0.0
                    Timber.d("holdingPrice : $holdingPrice")
                    // Amount mode: quantity = amount ÷ average. For example, 1000 ÷ 100 gives 10.
                    // A zero or empty average returns 0.0 instead of dividing.
                    val holdingQuantityDouble = if (holdingAveragePriceDouble == 0.0) {
                        0.0
                    } else {
                        (holdingPrice / holdingAveragePriceDouble)
                    }
                    Timber.d("holdingQuantityDouble : $holdingQuantityDouble")
                    val holdingQuantity = CommonUtils.formatDoubleForInput(holdingQuantityDouble)
                    Timber.d("holdingQuantity : $holdingQuantity")
                    binding.holdingQuantityInput.setText(holdingQuantity)
                }
            }
            else -> {
                val buyAmountDouble =
                    binding.buyAmountInput.text?.let { stripFormatting(it) }?.toDoubleOrNull() ?: 0.0
                Timber.d("buyAmountDouble : $buyAmountDouble")
                if (binding.buyTypeGroup.checkedRadioButtonId == binding.rbBuyByQuantity.id) {
                    val buyQuantity =
                        binding.buyQuantityInput.text?.let { stripFormatting(it) }?.toDoubleOrNull() ?: 0.0
                    Timber.d("buyQuantity : $buyQuantity")
                    // Purchase quantity mode: total = unit value × quantity. For example, 80 × 5
                    // gives 400 in buyPriceInput.
                    val buyPriceDouble = buyAmountDouble * buyQuantity
                    Timber.d("buyPriceDouble : $buyPriceDouble")
                    val buyPrice = CommonUtils.formatDoubleForInput(buyPriceDouble)
                    Timber.d("buyPrice : $buyPrice")
                    binding.buyPriceInput.setText(buyPrice)
                } else {
                    val buyPrice =
                        binding.buyPriceInput.text?.let { stripFormatting(it) }?.toDoubleOrNull() ?: 0.0
                    Timber.d("buyPrice : $buyPrice")
                    // Purchase amount mode: quantity = total ÷ unit value. For example, 400 ÷ 80
                    // gives 5. A zero unit value returns 0.0.
                    val buyQuantityDouble = if (buyAmountDouble == 0.0) {
                        0.0
                    } else {
                        (buyPrice / buyAmountDouble)
                    }
                    Timber.d("buyQuantityDouble : $buyQuantityDouble")
                    val holdingQuantity = CommonUtils.formatDoubleForInput(buyQuantityDouble)
                    Timber.d("buyQuantity : $holdingQuantity")
                    binding.buyQuantityInput.setText(holdingQuantity)
                }
            }
        }
    }

    /**
     * Checks the quantity and amount fields of both sections for non-empty text.
     * holdingAveragePriceInput and buyAmountInput are not part of this check, and blank values in
     * them parse as 0.0 in onClickCalculate.
     */
    private fun hasAllInputs(): Boolean {
        return (binding.holdingQuantityInput.text.toString().isNotEmpty()
                && binding.holdingAmountInput.text.toString().isNotEmpty()
                && binding.buyQuantityInput.text.toString().isNotEmpty()
                && binding.buyPriceInput.text.toString().isNotEmpty())
    }

    /**
     * Does nothing unless hasAllInputs passes. Otherwise it parses all six inputs, shows the
     * totals and yields, stores the values in resultMap, reveals the result area, scrolls to it
     * after layout, and draws the charts.
     */
    fun onClickCalculate(view: View) {
        if (!hasAllInputs()) return

        val holdingAveragePriceDouble = binding.holdingAveragePriceInput.text?.let { stripFormatting(it) }?.toDoubleOrNull() ?: 0.0
        val holdingQuantityDouble = binding.holdingQuantityInput.text?.let { stripFormatting(it) }?.toDoubleOrNull() ?: 0.0
        val holdingPriceDouble = binding.holdingAmountInput.text?.let { stripFormatting(it) }?.toDoubleOrNull() ?: 0.0
        val buyAmountDouble = binding.buyAmountInput.text?.let { stripFormatting(it) }?.toDoubleOrNull() ?: 0.0
        val buyQuantityDouble = binding.buyQuantityInput.text?.let { stripFormatting(it) }?.toDoubleOrNull() ?: 0.0
        val buyPriceDouble = binding.buyPriceInput.text?.let { stripFormatting(it) }?.toDoubleOrNull() ?: 0.0

        // Example: holding amount 1000 plus purchase total 400 gives 1400.
        val totalPriceDouble = holdingPriceDouble + buyPriceDouble
        Timber.d("최종금액 : $totalPriceDouble")
        val totalPrice = CommonUtils.formatDouble(totalPriceDouble)
        binding.totalAmountView.setText(totalPrice)

        // Example: quantities 10 + 5 give 15.
        val totalQuantityDouble = holdingQuantityDouble + buyQuantityDouble
        Timber.d("최종수량 : $totalQuantityDouble")
        val totalQuantity = CommonUtils.formatDouble(totalQuantityDouble)
        binding.totalQuantityView.setText(totalQuantity)

        // New average = total amount ÷ total quantity. For example, 1400 ÷ 15 ≈ 93.33.
        val totalAverageAmountDouble = totalPriceDouble / totalQuantityDouble
        Timber.d("최종평단 : $totalAverageAmountDouble")

        val totalAverageAmount = CommonUtils.formatDouble(totalAverageAmountDouble)
        binding.averagePriceView.setText(totalAverageAmount)

        // These nine entries are the only state shared with populateCharts and onClickResultSave.
        // Both read them back with !!, so they depend on this method having run since the last
        // reset.
        resultMap["holdingAveragePriceDouble"] = holdingAveragePriceDouble
        resultMap["holdingQuantityDouble"] = holdingQuantityDouble
        resultMap["holdingPriceDouble"] = holdingPriceDouble
        resultMap["buyAmountDouble"] = buyAmountDouble
        resultMap["buyQuantityDouble"] = buyQuantityDouble
        resultMap["buyPriceDouble"] = buyPriceDouble
        resultMap["totalPriceDouble"] = totalPriceDouble
        resultMap["totalQuantityDouble"] = totalQuantityDouble
        resultMap["totalAverageAmountDouble"] = totalAverageAmountDouble

        Timber.d("mResultMap : $resultMap")

        // 수익률 표시
        val beforeYieldDouble = (buyAmountDouble - holdingAveragePriceDouble) / holdingAveragePriceDouble * 100
        // beforeYieldDouble compares the purchase unit value with the old average. For example,
        // (80 − 100) ÷ 100 × 100 = −20.
        val beforeYield = CommonUtils.formatPercent(beforeYieldDouble)
        Timber.d("beforeYieldDouble : $beforeYieldDouble")
        Timber.d("beforeYield : $beforeYield")
        // Positive yields use pointColor and negative ones use blueColor. When the formatted text
        // starts with "0" or "-0", the default text color is used instead.
        val beforeColor = when {
            beforeYieldDouble > 0 -> if(!beforeYield.startsWith("0")) R.color.pointColor else R.color.defaultTextColor
            beforeYieldDouble < 0 -> if(!beforeYield.startsWith("-0")) R.color.blueColor else R.color.defaultTextColor
            else -> R.color.defaultTextColor
        }
        binding.beforeYieldView.setTextColor(ContextCompat.getColor(this, beforeColor))
        // Any formatted text starting with "-0" is shown as "0%", so a value that formats as a
        // negative zero-point figure is not displayed with a minus sign.
        val beforeStr = String.format("%s%%", if (beforeYield.startsWith("-0")) "0" else beforeYield)
        binding.beforeYieldView.text = beforeStr

        // Same comparison against the new average. For example, (80 − 93.33) ÷ 93.33 × 100 ≈
        // −14.29, which is shown in blueColor.
        val afterYieldDouble = (buyAmountDouble - totalAverageAmountDouble)  / totalAverageAmountDouble * 100
        val afterYield = CommonUtils.formatPercent(afterYieldDouble)
        Timber.d("afterYieldDouble : $afterYieldDouble")
        Timber.d("afterYield : $afterYield")
        val afterColor = when {
            afterYieldDouble > 0 -> if(!afterYield.startsWith("0")) R.color.pointColor else R.color.defaultTextColor
            afterYieldDouble < 0 -> if(!afterYield.startsWith("-0")) R.color.blueColor else R.color.defaultTextColor
            else -> R.color.defaultTextColor
        }
        binding.afterYieldView.setTextColor(ContextCompat.getColor(this, afterColor))
        val afterStr = String.format("%s%%", if (afterYield.startsWith("-0")) "0" else afterYield)
        binding.afterYieldView.text = afterStr

        // The container is emptied first, so repeated calculations keep a single ResultView.
        binding.priceChartContainer.removeAllViews()
        val resultView = ResultView(this)
        resultView.setDataCallbackEvent(object : DataCallbackEvent {
            override fun onDataCallback(obj: HashMap<String, Any>) {

            }
        })
        val viewParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        viewParams.gravity = Gravity.TOP
        binding.priceChartContainer.addView(resultView, viewParams)

        binding.resultLayout.visibility = View.VISIBLE
        binding.resultCard.visibility = View.VISIBLE
        CommonUtils.hideKeyboard(this)
        // Posting the scroll defers it until after the newly visible result card is laid out, so
        // resultCard.y is the card's real position.
        binding.scrollView.post {
            scrollToChart()
        }
        populateCharts()
    }

    /**
     * Clears both input sections and hides the result area. resultMap is emptied, so a calculation
     * is needed again before saving or charting. The ad container is forced visible.
     */
    fun onClickCalculateReset(view: View) {
        CommonUtils.hideKeyboard(this)
        binding.resultCard.visibility = View.GONE
        onClickHoldingsInfoReset(view)
        onClickBuyInfoReset(view)
        binding.resultChartsLayout.visibility = View.GONE
        // After this clear, the !! reads in onClickResultSave and populateCharts find no entries
        // until onClickCalculate runs again.
        resultMap.clear()
        binding.adContainer.visibility = View.VISIBLE
        binding.resultLayout.visibility = View.GONE

    }

    fun onClickHoldingSetting(view: View) {
        val intent = Intent(this, HoldingsActivity::class.java)
        // The launch goes through holdingsLauncher, so a result code 6 from the holdings screen
        // reloads the tag list.
        holdingsLauncher.launch(intent)
    }

    /**
     * Puts the holding section back into quantity mode with empty average and quantity and an
     * amount of "0". The field values come before checking the radio button for the same reason as
     * in onClickBuyInfoReset.
     */
    fun onClickHoldingsInfoReset(view: View) {
        binding.holdingQuantityLayout.isEnabled = true
        binding.holdingAmountLayout.isEnabled = false
        binding.holdingQuantityLayout.hint = getString(R.string.text_for_holding_quantity)
        binding.holdingAmountLayout.hint = getString(R.string.text_for_holding_amount_ac)
        binding.holdingAveragePriceInput.setText("")
        binding.holdingQuantityInput.setText("")
        binding.holdingAmountInput.setText("0")
        binding.holdingAveragePriceInput.nextFocusDownId = R.id.ti_et_2
        binding.rbHoldingByQuantity.isChecked = true
    }

    /**
     * Offers the last calculated total quantity and new average as a new holding in an editing
     * dialog. It reads resultMap with !!, so it expects a calculation since the last reset.
     */
    fun onClickResultSave(view: View) {
        val totalQuantityDouble = resultMap["totalQuantityDouble"]!!
        val totalAverageAmountDouble = resultMap["totalAverageAmountDouble"]!!
        Timber.d("mResultMap : $resultMap")

        // Only averagePrice and quantity are pre-filled. Other fields such as the name are entered
        // in HoldingEditView.
        val holdingsInfo = HoldingsInfo().apply {
            averagePrice = totalAverageAmountDouble
            quantity = totalQuantityDouble
        }

        val holdingEditView = HoldingEditView(this, holdingsInfo)

        val dialog = MaterialDialog(this)
        dialog.title(R.string.text_for_add_holdings)
        dialog.customView(view = holdingEditView, scrollable = true, horizontalPadding = true)
        // On OK, the holding from the edit view is inserted on Dispatchers.IO, then the tag list
        // is reloaded on the main thread so the new entry appears.
        dialog.positiveButton(android.R.string.ok) {
            // This scope is created here rather than being lifecycleScope, so the insert is not
            // tied to the activity's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                val newHoldingsInfo = holdingEditView.holdingsInfo
                Timber.d("holdingsInfo : $newHoldingsInfo")
                val id = DatabaseManager.getInstance(dialog.context)?.holdingsDao?.insert(newHoldingsInfo)
                Timber.d("id : $id")
                withContext(Dispatchers.Main) {
                    getHoldingsInfo()
                }
            }
        }
        dialog.negativeButton(android.R.string.cancel) {
        }

        val nameInput: TextInputEditText? = holdingEditView.binding?.holdingNameInput
        // The keyboard is requested for the name field before the dialog is shown.
        CommonUtils.showKeyboard(this, nameInput!!)
        dialog.show()
    }

    /**
     * Fills three bar charts from resultMap: average price, quantity, and amount. Each chart has a
     * "before" bar at x = 1 in blueColor and an "after" bar at x = 2 in yellowColor. duration
     * defaults to 500 and is passed to f on each chart.
     */
    fun populateCharts(duration: Int = 500) {
        binding.resultChartsLayout.visibility = View.VISIBLE
        Timber.d("callCalculatorAfterChart")
        // All reads use !!, so this must run after onClickCalculate has filled resultMap.
        val holdingAveragePriceDouble = resultMap["holdingAveragePriceDouble"]!!
        val holdingQuantityDouble = resultMap["holdingQuantityDouble"]!!
        val holdingPriceDouble = resultMap["holdingPriceDouble"]!!
        val totalPriceDouble = resultMap["totalPriceDouble"]!!
        val totalQuantityDouble = resultMap["totalQuantityDouble"]!!
        val totalAverageAmountDouble = resultMap["totalAverageAmountDouble"]!!
        Timber.d("mResultMap : $resultMap")

        // 1. 평단가 chart
        binding.chartHoldingPrice.run {
            // Each chart turns off pinch zoom, drag, and both axis scalings, so the two bars stay
            // fixed on screen.
            description?.isEnabled = true
            description?.text = getString(R.string.text_for_holding_price)
            description?.setTextColor(ContextCompat.getColor(context, R.color.defaultTextColor))
            description?.i(12.0f)
            setPinchZoom(false)
            setMaxVisibleValueCount(60)
            setDrawBarShadow(false)
            setDrawGridBackground(false)
            f(duration)
            isDragEnabled = false
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            xAxis.run {
                isEnabled = false
                position = XAxis.XAxisPosition.BOTTOM
                G(false)
                textColor = ContextCompat.getColor(context, R.color.defaultTextColor)
                I(2)
                i(10.0f)
            }

            // The value passed to E on the left axis is the larger of the two averages plus 10%.
            // For example, max(100, 93.33) = 100 gives 110.
            val maxAmount = Math.max(holdingAveragePriceDouble, totalAverageAmountDouble)

            axisLeft.run {
                isEnabled = true
                F(0.0f)
                E((maxAmount + (maxAmount * 0.1)).toFloat())
                G(true)
                textColor = ContextCompat.getColor(context, R.color.defaultTextColor)
                I(3)
            }
            axisRight.run {
                isEnabled = false
                F(0.0f)
                E(110f)
                H(false)
                textColor = ContextCompat.getColor(context, R.color.defaultTextColor)
            }

            legend.run {
                isEnabled = true
                textColor = ContextCompat.getColor(context, R.color.defaultTextColor)
            }

            // One BarEntry per data set gives each bar its own label and color in the legend.
            val values1 = ArrayList<BarEntry>()
            values1.add(BarEntry(1F, holdingAveragePriceDouble.toFloat()))
            val set1 = BarDataSet(values1, getString(R.string.text_for_buy_before)).apply {
                S(ContextCompat.getColor(context, R.color.blueColor))
                U(ContextCompat.getColor(context, R.color.defaultTextColor))
                V(10f)
                T(true)
                // The label ignores the Float value and formats the original Double, so it shows
                // the exact Double value instead of the Float produced for plotting.
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return CommonUtils.formatDouble(holdingAveragePriceDouble)!!
                    }
                }
            }

            val values2 = ArrayList<BarEntry>()
            values2.add(BarEntry(2F, totalAverageAmountDouble.toFloat()))
            val set2 = BarDataSet(values2, getString(R.string.text_for_buy_after)).apply {
                S(ContextCompat.getColor(context, R.color.yellowColor))
                U(ContextCompat.getColor(context, R.color.defaultTextColor))
                V(10f)
                T(true)
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return CommonUtils.formatDouble(totalAverageAmountDouble)!!
                    }
                }
            }

            // The list is cast to List<IBarDataSet> to match the BarData constructor used here.
            val dataSets = ArrayList<BarDataSet>()
            dataSets.add(set1) // add the data sets
            dataSets.add(set2)

            // create a data object with the data sets
            val averagePriceData = BarData(dataSets as List<IBarDataSet>).apply {
                r(false)
            }
            // set data
            this.data = averagePriceData
            // setFitBars adjusts the x range so both bars are fully visible at the chart edges.
            this.setFitBars(true)

            this.invalidate() // refresh
        }

        // 2. 보유수량 chart
        binding.chartHoldingQuantity.run {
            // Same setup as the average price chart, but with quantities: the holding quantity
            // before and the combined quantity after.
            description?.isEnabled = true
            description?.text = getString(R.string.text_for_holding_quantity)
            description?.setTextColor(ContextCompat.getColor(context, R.color.defaultTextColor))
            description?.i(12.0f)
            setPinchZoom(false)
            setMaxVisibleValueCount(60)
            setDrawBarShadow(false)
            setDrawGridBackground(false)
            f(duration)
            isDragEnabled = false
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            xAxis.run {
                isEnabled = false
                position = XAxis.XAxisPosition.BOTTOM
                G(false)
                textColor = ContextCompat.getColor(context, R.color.defaultTextColor)
                I(2)
                i(10.0f)
            }

            // The left axis value is the larger quantity plus 10%. For example, max(10, 15) = 15
            // gives 16.5.
            val maxAmount = Math.max(holdingQuantityDouble, totalQuantityDouble)

            axisLeft.run {
                isEnabled = true
                F(0.0f)
                E((maxAmount + (maxAmount * 0.1)).toFloat())
                G(true)
                textColor = ContextCompat.getColor(context, R.color.defaultTextColor)
                I(3)
            }
            axisRight.run {
                isEnabled = false
                F(0.0f)
                E(110f)
                H(false)
                textColor = ContextCompat.getColor(context, R.color.defaultTextColor)

            }

            legend.run {
                isEnabled = true
                textColor = ContextCompat.getColor(context, R.color.defaultTextColor)
            }


            val values1 = ArrayList<BarEntry>()
            values1.add(BarEntry(1F, holdingQuantityDouble.toFloat()))
            val set1 = BarDataSet(values1, getString(R.string.text_for_buy_before)).apply {
                S(ContextCompat.getColor(context, R.color.blueColor))
                U(ContextCompat.getColor(context, R.color.defaultTextColor))
                V(10f)
                T(true)
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // The quantity label is likewise formatted from the Double, not the
                        // plotted Float.
                        return CommonUtils.formatDouble(holdingQuantityDouble)!!
                    }
                }
            }

            val values2 = ArrayList<BarEntry>()
            values2.add(BarEntry(2F, totalQuantityDouble.toFloat()))
            val set2 = BarDataSet(values2, getString(R.string.text_for_buy_after)).apply {
                S(ContextCompat.getColor(context, R.color.yellowColor))
                U(ContextCompat.getColor(context, R.color.defaultTextColor))
                V(10f)
                T(true)
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return CommonUtils.formatDouble(totalQuantityDouble)!!
                    }
                }
            }

            val dataSets = ArrayList<BarDataSet>()
            dataSets.add(set1) // add the data sets
            dataSets.add(set2)

            // create a data object with the data sets
            val quantityData = BarData(dataSets as List<IBarDataSet>).apply {
                r(false)
            }
            // set data
            data = quantityData
            this.setFitBars(true)

            this.invalidate() // refresh
        }

        // 3. 보유금액 chart
        binding.chartHoldingAmount.run {
            // Same setup again for amounts: the holding amount before and the combined total
            // after.
            description?.isEnabled = true
            description?.text = getString(R.string.text_for_holding_amount)
            description?.setTextColor(ContextCompat.getColor(context, R.color.defaultTextColor))
            description?.i(12.0f)
            setPinchZoom(false)
            setMaxVisibleValueCount(60)
            setDrawBarShadow(false)
            setDrawGridBackground(false)
            f(duration)
            isDragEnabled = false
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            xAxis.run {
                isEnabled = false
                position = XAxis.XAxisPosition.BOTTOM
                G(false)
                textColor = ContextCompat.getColor(context, R.color.defaultTextColor)
                I(2)
                i(10.0f)
            }
            axisLeft.run {
                isEnabled = true
                F(0.0f)
                // Only the combined total sets the left axis value here. For example, 1400 gives
                // 1540.
                E((totalPriceDouble + (totalPriceDouble * 0.1)).toFloat())
                G(true)
                textColor = ContextCompat.getColor(context, R.color.defaultTextColor)
                I(3)
            }
            axisRight.run {
                isEnabled = false
                F(0.0f)
                E(110f)
                H(false)
                textColor = ContextCompat.getColor(context, R.color.defaultTextColor)

            }

            legend.run {
                isEnabled = true
                textColor = ContextCompat.getColor(context, R.color.defaultTextColor)
            }

            val values1 = ArrayList<BarEntry>()
            values1.add(BarEntry(1F, holdingPriceDouble.toFloat()))
            val set1 = BarDataSet(values1, getString(R.string.text_for_buy_before)).apply {
                S(ContextCompat.getColor(context, R.color.blueColor))
                U(ContextCompat.getColor(context, R.color.defaultTextColor))
                V(10f)
                T(true)
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // The amount label is formatted from the Double, not the plotted Float.
                        return CommonUtils.formatDouble(holdingPriceDouble)!!
                    }
                }
            }

            val values2 = ArrayList<BarEntry>()
            values2.add(BarEntry(2F, totalPriceDouble.toFloat()))
            val set2 = BarDataSet(values2, getString(R.string.text_for_buy_after)).apply {
                S(ContextCompat.getColor(context, R.color.yellowColor))
                U(ContextCompat.getColor(context, R.color.defaultTextColor))
                V(10f)
                T(true)
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return CommonUtils.formatDouble(totalPriceDouble)!!
                    }
                }
            }

            val dataSets = ArrayList<BarDataSet>()
            dataSets.add(set1) // add the data sets
            dataSets.add(set2)

            // create a data object with the data sets
            val amountData = BarData(dataSets as List<IBarDataSet>).apply {
                r(false)
            }
            // set data
            data = amountData
            this.setFitBars(true)

            this.invalidate() // refresh
        }
    }

    /**
     * The launch goes through settingLauncher, so result code 5 from settings restarts the app
     * from the splash screen.
     */
    fun onClickSetting(view: View) {
        val intent = Intent(this, SettingActivity::class.java)
        settingLauncher.launch(intent)
    }

    /**
     * Scrolls so that the top of resultCard, which contains the charts, is at the top of the view.
     */
    private fun scrollToChart() {
        binding.scrollView.smoothScrollTo(0, binding.resultCard.y.toInt())
    }

    /**
     * Creates a new NotificationReceiver each time and registers it with LocalBroadcastManager for
     * the app-specific action. It is paired with unregisterNotificationReceiver in onPause.
     */
    private fun registerNotificationReceiver() {
        // 인텐트 필터 설정
        val intentFilter = IntentFilter("com.meldatro.apps.scaletradingcalculator.NOTIFICATION_RECEIVER")
        // 리시버 등록
        notificationReceiver = NotificationReceiver()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(notificationReceiver!!, intentFilter)
    }

    /**
     * Does nothing when no receiver is stored. On IllegalArgumentException the error is logged and
     * the field is not reset.
     */
    private fun unregisterNotificationReceiver() {
        if (notificationReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(notificationReceiver!!)
                notificationReceiver = null
            } catch (illegalArgumentException: IllegalArgumentException) {
                Timber.e(illegalArgumentException, "unRegisterNotificationBroadCastReceiver IllegalArgumentException")
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Unregistering here keeps the registration limited to the time this screen is in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        unregisterNotificationReceiver()
    }

    /**
     * Registers the receiver again on every resume, matching the unregister in onPause.
     */
    override fun onResume() {
        super.onResume()
        registerNotificationReceiver()

        // Runs on every resume with the application context, not the activity.
        AppUtils.init(applicationContext)
    }

}
