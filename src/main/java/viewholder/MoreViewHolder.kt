/*
 * Binds a MoreItem row and chooses between its header and its footer from the item's value. The
 * init block attaches the holder to whichever adapter the parent RecyclerView holds, checking for
 * CustomMultiItemAdapter before BaseRecyclerAdapter.
 */
package viewholder

import adapter.CustomMultiItemAdapter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BaseRecyclerAdapter
import base.BaseViewHolder
import com.meldatro.apps.scaletradingcalculator.R
import app.databinding.MoreBinding
import model.MoreItem
import timber.log.Timber

class MoreViewHolder(
    parent: ViewGroup,
    itemView: View,
    viewBinding: ViewDataBinding,
) : BaseViewHolder<MoreItem>(itemView), View.OnClickListener {

    private val binding: MoreBinding = viewBinding as MoreBinding

    init {
        setParent(parent)
        setContext(parent.context)
        // The parent must be a RecyclerView or the cast throws; if the adapter is of neither type,
        // no adapter is set.
        if ((parent as RecyclerView).adapter is CustomMultiItemAdapter) {
            setAdapter(parent.adapter as CustomMultiItemAdapter)
        } else if (parent.adapter is BaseRecyclerAdapter<*>) {
            setBaseAdapter(parent.adapter as BaseRecyclerAdapter<*>)
        }

        initFooter()
        initHeader()
    }

    companion object {
        fun create(parent: ViewGroup): MoreViewHolder {
            val viewBinding = DataBindingUtil.inflate<MoreBinding>(
                LayoutInflater.from(parent.context),
                R.layout.viewholder_more,
                parent,
                false
            )
            return MoreViewHolder(parent, viewBinding.root, viewBinding)
        }
    }

    private fun initHeader() {

    }

    private fun initFooter() {

    }

    override fun bind(item: MoreItem?) {
        // Hands the item and this holder to the layout's binding variables and executes them at
        // once.
        binding.setVariable(2, item)
        binding.setVariable(4, this)
        binding.executePendingBindings()

        Timber.d(item?.value)
        // A non-empty value other than "0" hides the header and shows the footer, while a null,
        // empty or "0" value does the reverse. For example, "3" gives header GONE and footer
        // VISIBLE, and "0" gives header VISIBLE and footer GONE.
        if (!TextUtils.isEmpty(item?.value) && item?.value != "0") {
            item?.headerVisibility = View.GONE
            item?.footerVisibility = View.VISIBLE
        } else {
            item?.headerVisibility = View.VISIBLE
            item?.footerVisibility = View.GONE
        }
    }


    fun onIgnoredClick(view: View) {

    }

    override fun onClick(v: View) {

    }
}
