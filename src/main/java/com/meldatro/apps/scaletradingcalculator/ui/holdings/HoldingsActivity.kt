/*
 * Shows the saved holdings from the Room database in a list and lets the user add one through a
 * dialog, delete all, pull to refresh and reorder rows by dragging. getHoldingsInfo reads every
 * row on the IO dispatcher, keeps it as the working list `holdings` plus a cloned snapshot
 * `savedHoldings`, hands both to the view model and redraws the adapter. Drag moves swap entries
 * in `holdings`. On drop, hasChanges compares the name order with the snapshot, and a changed
 * order is renumbered and written back. The back key, the up arrow and the OK button all set
 * result code 6 and finish without a transition animation.
 */
package com.meldatro.apps.scaletradingcalculator.ui.holdings

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.AppInfo
import base.BaseActivity
import base.BaseViewHolder
import callback.HoldingItemTouchCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.meldatro.apps.scaletradingcalculator.R
import com.meldatro.apps.scaletradingcalculator.room.database.DatabaseManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import dao.HoldingDao
import app.databinding.ActivityHoldingsBinding
import com.meldatro.apps.scaletradingcalculator.room.entity.HoldingsInfo
import ext.smoothScrollToTop
import holdings.HoldingsAdapter
import holdings.HoldingsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.HoldingActionListener
import listener.HoldingTouchListener
import timber.log.Timber
import util.CommonUtils
import util.isSameList
import widget.HoldingEditView
import java.util.Collections

class HoldingsActivity
    : BaseActivity<ActivityHoldingsBinding, HoldingsCallback>(R.layout.activity_holdings, HoldingsCallback::class),
        BaseActivity.Callback {

    // Assigned in initRecyclerView. While it is null, onStartDrag's startDrag call does nothing.
    private var itemTouchHelper: ItemTouchHelper? = null
    // Built on first access, by initRecyclerView or getHoldingsInfo. It shares the view model and
    // a Glide request manager tied to this activity.
    private val adapter by lazy {
        HoldingsAdapter(viewModel, Glide.with(this))
    }

    // Working list in display order: drag moves swap its entries and swipes remove from it. It is
    // replaced on every load and at every drag start.
    private var holdings: MutableList<HoldingsInfo>? = mutableListOf()
    // clone() copies of the working list, taken at the same moments. hasChanges compares against
    // it.
    private var savedHoldings: MutableList<HoldingsInfo>? = mutableListOf()

    fun initIntentData() {}

    fun initDefaults() {}

    override fun scrollToTop() {
        binding.recyclerView.smoothScrollToTop(0)
    }

    // Data loading starts before initViews builds the toolbar, banner and list. initViews then
    // triggers the first database read itself.
    override fun initContent(savedInstanceState: Bundle?) {
        initIntentData()
        loadData()
        initDefaults()
        initViews()
    }

    override fun onLoadState(bundle: Bundle?) {}

    override fun onBackPressed() {
        Timber.d("HoldingsActivity onBackPressed")
        setResult(6, Intent())
        finish()
        overridePendingTransition(0, 0)
    }

    fun onClickAddItem(view: View) {
        val customDialogView = HoldingEditView(this)
        val builder = MaterialDialog(this).also {
            it.title(R.string.text_for_add_holdings)
            it.customView(view = customDialogView, scrollable = true, horizontalPadding = true)
            // The new row is read from the dialog view and inserted off the main thread. The list
            // is reloaded only after the insert returns, so the new row is included.
            it.positiveButton(android.R.string.ok) { dialog ->
                CoroutineScope(Dispatchers.IO).launch {
                    val item = customDialogView.holdingsInfo
                    Timber.d("holdingsInfo : $item")
                    val id = DatabaseManager.getInstance(dialog.context)?.holdingsDao?.insert(item)
                    Timber.d("id : $id")
                    withContext(Dispatchers.Main) {
                        getHoldingsInfo()
                    }
                }
            }

            it.negativeButton(android.R.string.cancel) { }
        }

        // The keyboard is requested for the name field before the dialog is shown. `!!` throws if
        // the custom view has no binding.
        val editText = customDialogView.binding?.holdingNameInput
        editText!!.also {
            CommonUtils.showKeyboard(this, it)
        }

        builder.show()
    }

    fun onClickAllDelete(view: View) {
        val builder = MaterialDialog(this).also {
            it.message(R.string.text_for_all_delete_desc)
            it.cancelable(true)
            // Rows are deleted on the IO dispatcher, then reloaded. The empty result disables the
            // delete-all button.
            it.positiveButton(android.R.string.ok) {
                CoroutineScope(Dispatchers.IO).launch {
                    DatabaseManager.getInstance(AppInfo.context)?.holdingsDao?.deleteAll()
                    getHoldingsInfo()
                }
            }

            it.negativeButton(android.R.string.cancel)
        }

        builder.show()
    }

    fun onClickOk(view: View) {
        setResult(6, Intent())
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    // True only when isSameList reports a difference, the working list has more than one entry and
    // the name sequences differ. Example: saved [A, B, C] and dragged [B, A, C] give true. A
    // single row always gives false. `!!` throws if `holdings` is null.
    private fun hasChanges(): Boolean {
        val check = if (!isSameList(savedHoldings, holdings) && holdings?.size!! > 1) {
            // Compare the order of names before and after dragging
            val savedNames = savedHoldings!!.map { it.name }
            val sortedNames = holdings!!.map { it.name }
            savedNames != sortedNames
        } else {
            false
        }
        Timber.d("check count : $check")

        return check
    }

    private fun loadData() {
        loadHoldingsData(this)
    }

    // Runs in lifecycleScope, so it stops with the activity. The unchecked cast keeps the DAO's
    // list as the mutable working list. The view model is updated on the IO thread, and the
    // button, spinner and full redraw happen back on the main thread.
    private fun getHoldingsInfo() {
        lifecycleScope.launch(Dispatchers.IO) {
            val holdingDao: HoldingDao? = DatabaseManager.getInstance(this@HoldingsActivity)?.holdingsDao
            holdings = holdingDao?.getAll() as MutableList<HoldingsInfo>?

            savedHoldings = holdings?.map { it.clone() }?.toMutableList()
            viewModel.updateHoldings(adapter.items, holdings)
            withContext(Dispatchers.Main) {
                binding.deleteAllButton.isEnabled = holdings?.size != 0
                binding.swipeRefresh.isRefreshing = false
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
            it.clearOnScrollListeners()
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Shows the scroll-to-top arrow once the first visible row is past index 0 and
                    // hides it at 0. NO_POSITION, as on an empty list, leaves the arrow as it is.
                    val firstVisibleItemPosition = (it.layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()

                    if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                        if (firstVisibleItemPosition == 0) {
                            binding.scrollArrow.setVisibleArrow(View.GONE)
                        } else if (firstVisibleItemPosition > 0) {
                            binding.scrollArrow.setVisibleArrow(View.VISIBLE)
                        }
                    }
                }
            })

            binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
            // The spinner is cleared here and again when getHoldingsInfo finishes.
            binding.swipeRefresh.setOnRefreshListener {
                binding.swipeRefresh.isRefreshing = false
                getHoldingsInfo()
            }

            adapter.setTouchListener(object : HoldingTouchListener {
                // Only the in-memory working list loses the entry. Nothing is deleted from the
                // database here.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val pos = viewHolder.adapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        holdings?.removeAt(pos)
                    }
                }

                // Moves the entry one step at a time. Example: from 1 to 4 swaps (1,2), (2,3),
                // (3,4), so the dragged item lands at 4 and the items between shift up by one. The
                // result is always false.
                override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                    val from = viewHolder.adapterPosition
                    val to = target.adapterPosition
                    if (from != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION) {
                        if (from < to) {
                            for (i in from until to) {
                                Collections.swap(holdings, i, i + 1)
                            }
                        } else if (from > to) {
                            for (i in from downTo to + 1) {
                                Collections.swap(holdings, i, i - 1)
                            }
                        }
                    }
                    return false
                }

                override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                    Timber.d("onSelectedChanged : $actionState")
                    // Idle is reported when a drag or a swipe ends, so a swipe also reaches this
                    // check.
                    if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) { // drop
                        Timber.d("onSelectedChanged : $actionState")
                        if (hasChanges()) {
                            // A copy of the list is handed to the background job, so later edits
                            // to `holdings` do not change what it saves. The items themselves are
                            // shared.
                            val dropped = holdings!!.toList()
                            CoroutineScope(Dispatchers.IO).launch {
                                // Renumber positions in descending order and save them
                                val size = dropped.size
                                // Positions count down from the size. With three rows, the top row
                                // gets 3 and the bottom row gets 1.
                                for (i in 0 until dropped.size) {
                                    dropped[i].position = size - i
                                }

                                DatabaseManager.getInstance(this@HoldingsActivity)?.holdingsDao?.update(dropped)
                            }
                        }
                    }
                }
            })

            adapter.setActionListener(object : HoldingActionListener {
                override fun onStartDrag(viewHolder: BaseViewHolder<*>) {
                    // A favourite or a delete changes the rows shown without these lists: take
                    // them again from the rows, so that the drop saves what the screen shows.
                    holdings = adapter.items.filterIsInstance<HoldingsInfo>().toMutableList()
                    savedHoldings = holdings?.map { it.clone() }?.toMutableList()
                    itemTouchHelper?.startDrag(viewHolder)
                }
            })

            // The callback gets the adapter, and attaching the helper enables its drag and swipe
            // handling on this RecyclerView.
            val itemTouchHelperCallback = HoldingItemTouchCallback(adapter)
            itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback).also { itemTouchHelper ->
                itemTouchHelper.attachToRecyclerView(binding.recyclerView)
            }
        }
    }

    // The title is hidden and the up arrow enabled. A tap on the arrow arrives in
    // onOptionsItemSelected as android.R.id.home and goes to onBackPressed.
    private fun initToolbar() {
        binding.toolbar.also {
            setSupportActionBar(it)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            applyToolbarInsets(it)
        }
    }

    // The container is emptied first, so a repeated call replaces the banner instead of stacking a
    // second one. The listener only logs events.
    private fun initAdBanner() {
        binding.adContainer.removeAllViews()

        val adView = AdView(this)
        adView.adListener = object : AdListener() {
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

        // Size and unit id come from CommonUtils. The banner is added full width and centred
        // before the request is loaded.
        adView.setAdSize(CommonUtils.getAdSize(this))
        adView.adUnitId = CommonUtils.getAdUnitId(this, "admob_banner_ad_unitId")

        val adParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT)

        binding.adContainer.addView(adView, adParams)

        val adRequest = AdRequest.Builder()
            .build()

        adView.loadAd(adRequest)
    }

    // The RecyclerView and adapter are set up before getHoldingsInfo, so the loaded rows have an
    // attached adapter to redraw.
    private fun initViews() {
        initToolbar()
        initAdBanner()
        initRecyclerView()
        getHoldingsInfo()
    }
}
