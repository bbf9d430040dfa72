/*
 * Inflates its arrow button into itself and, on a click, brings the screen back to the top. The
 * scroll view can be linked later through setScrollView, for example from a layout binding; until
 * then, a click falls back to the activity.
 */
package com.meldatro.apps.scaletradingcalculator.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import app.databinding.ViewScrollArrowBinding
import base.BaseActivity
import com.meldatro.apps.scaletradingcalculator.R

/**
 * The arrow that brings its screen back to the top: the linked scroll view, else the activity's
 * scroll callback.
 */
class ScrollArrowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewScrollArrowBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_scroll_arrow, this, true)
    private var scrollView: NestedScrollView? = null

    init {
        binding.arrowButton.setOnClickListener {
            // smoothScrollTo returns Unit, never null, so the elvis branch runs only when no
            // scroll view is linked. A context that is not a BaseActivity makes the click do
            // nothing.
            scrollView?.smoothScrollTo(0, 0) ?: (context as? BaseActivity<*, *>)?.scrollCallback?.scrollToTop()
        }
    }

    fun setScrollView(scrollView: NestedScrollView) {
        this.scrollView = scrollView
    }

    fun setVisibleArrow(visibility: Int) {
        binding.arrowButton.visibility = visibility
    }
}
