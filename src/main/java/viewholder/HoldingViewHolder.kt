/*
 * Shows one holding in a RecyclerView row and handles its delete, edit, favorite and drag actions.
 * The init block ties the holder to the parent RecyclerView's CustomMultiItemAdapter, and bind
 * stores the item that the action handlers later read. Each action writes to the database on an IO
 * coroutine, then switches to the main thread to notify the adapter.
 */
package viewholder

import adapter.CustomMultiItemAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import holdings.HoldingsCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.meldatro.apps.scaletradingcalculator.R
import com.meldatro.apps.scaletradingcalculator.room.database.DatabaseManager
import app.databinding.HoldingBinding
import com.meldatro.apps.scaletradingcalculator.room.entity.HoldingsInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import util.CommonUtils
import widget.HoldingEditView

/**
 * The listener may be null, in which case a favorite change is only written to the database and
 * the list redrawn.
 */
class HoldingViewHolder(
    parent: ViewGroup,
    itemView: View,
    viewBinding: ViewDataBinding,
    private val listener: HoldingsCallback?,
) : BaseViewHolder<HoldingsInfo>(itemView), View.OnClickListener, View.OnLongClickListener { // 보유 종목

    private val binding: HoldingBinding = viewBinding as HoldingBinding // 바인딩

    /**
     * Set by bind, and delete and edit dereference it with !!, so bind must run before either is
     * used.
     */
    private var holdingsInfo: HoldingsInfo? = null

    init {
        setParent(parent)
        setContext(parent.context)
        // Throws ClassCastException unless the parent is a RecyclerView whose adapter is already a
        // CustomMultiItemAdapter.
        setAdapter((parent as RecyclerView).adapter as CustomMultiItemAdapter)

        initOptional()
        initLongClickListener()
    }

    companion object {
        fun create(parent: ViewGroup, listener: HoldingsCallback?): HoldingViewHolder {
            val viewBinding = DataBindingUtil.inflate<HoldingBinding>(
                LayoutInflater.from(parent.context),
                R.layout.viewholder_holding,
                parent,
                false
            )
            return HoldingViewHolder(parent, viewBinding.root, viewBinding, listener)
        }
    }

    private fun initLongClickListener() {
        // Only the drag handle gets this listener, and onLongClick checks for it again.
        binding.dragHandle.setOnLongClickListener(this)
    }

    private fun initOptional() {

    }

    override fun bind(item: HoldingsInfo?) {
        this.holdingsInfo = item

        // Hands the item and this holder to the layout's binding variables, then executes pending
        // bindings at once before the texts below are set directly.
        binding.setVariable(2, item)
        binding.setVariable(4, this)
        binding.executePendingBindings()

        binding.nameText.text = item?.name

        // The item must be non-null here, because the !! throws otherwise; the value text shows
        // the quantity, not a computed value.
        binding.costText.text = CommonUtils.formatDouble(item!!.averagePrice)
        binding.valueText.text = CommonUtils.formatDouble(item.quantity)
    }

    @SuppressLint("CheckResult")
    fun onDeleteClick(view: View) {
        context?.let {
            MaterialDialog(it).show {
                message(R.string.text_for_delete_desc)

                cancelable(true)

                positiveButton(android.R.string.ok) {
                    // The delete runs off the main thread, and the adapter removes this holder
                    // only after the DAO call returns.
                    CoroutineScope(Dispatchers.IO).launch {
                        //디비에서 삭제
                        DatabaseManager.getInstance(this@HoldingViewHolder.context)?.holdingsDao?.delete(holdingsInfo!!)

                        withContext(Dispatchers.Main) {
                            // 어댑터 업데이트
                            adapter?.notifyHoldingRemoved(this@HoldingViewHolder, 0)
                        }
                    }
                }

                negativeButton(android.R.string.cancel)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun onDragHintClick(view: View) {
        CommonUtils.showToast(context, context?.getString(R.string.text_for_drag_msg))
    }

    @SuppressLint("CheckResult")
    fun onEditClick(view: View) {
        context?.let {
            val holdingsInfo = this.holdingsInfo!!
            // The edit view starts from the current item, and its holdingsInfo is read back only
            // when OK is pressed.
            val holdingsEditView = HoldingEditView(it, holdingsInfo)

            MaterialDialog(it).show {
                title(R.string.text_for_edit_holdings)

                customView(view = holdingsEditView, scrollable = true, horizontalPadding = true)

                positiveButton(android.R.string.ok) {
                    CoroutineScope(Dispatchers.IO).launch {
                        val editedInfo = holdingsEditView.holdingsInfo

                        Timber.d("holdingsInfo : $editedInfo")
                        //최신 값으로 업데이트
                        DatabaseManager.getInstance(it.context)?.holdingsDao
                            ?.update(editedInfo)

                        //변경된 값만 적용
                        this@HoldingViewHolder.holdingsInfo?.run {
                            // Copies only the name, average price and quantity into the bound
                            // object, which is changed in place rather than replaced.
                            name = editedInfo.name
                            averagePrice = editedInfo.averagePrice
                            quantity = editedInfo.quantity
                        }

                        withContext(Dispatchers.Main) {
                            // Redraws just this row from the changed object.
                            adapter?.notifyItemChanged(adapterPosition)
                        }
                    }
                }

                negativeButton(android.R.string.cancel) {

                }
            }
        }
    }

    override fun onClick(v: View) {}

    override fun onLongClick(view: View?): Boolean {
        if (view == binding.dragHandle) {
            adapter?.actionListener?.onStartDrag(this)
            // Returns false even after a drag starts, so the long click is not reported as
            // consumed.
            return false
        }
        return false
    }

    @SuppressLint("CheckResult")
    fun onFavoriteClick(view: View) {
        // The new selected state sets the stored time: going from unselected to selected stores
        // the current epoch millis, and going back stores 0L.
        binding.favoriteButton.isSelected = !binding.favoriteButton.isSelected

        val favoriteTime = if (binding.favoriteButton.isSelected) {
            System.currentTimeMillis()
        } else {
            0L
        }

        CoroutineScope(Dispatchers.IO).launch {
            // 즐겨 찾기 유무
            DatabaseManager.getInstance(context)?.holdingsDao?.updateFavorite(
                holdingsInfo?.id, favoriteTime
            )

            // Reads every holding after the update, so the listener gets the adapter's items
            // together with the fresh database list.
            val allHoldings =
                DatabaseManager.getInstance(context)?.holdingsDao?.getAll()

            adapter?.items?.let {
                listener?.onFavoriteChanged(it, allHoldings)
            }

            withContext(Dispatchers.Main) {
                // Redraws the whole list rather than a single row.
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
