/*
 * Each function only copies its argument onto the view, and a null label or version clears the
 * text. @JvmStatic makes them static methods that Java callers can use without the object.
 */
package common

import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.meldatro.apps.scaletradingcalculator.view.ScrollArrowView

/**
 * The binding adapters that the generated bindings call.
 */
object BindingAdapters {
    @JvmStatic
    fun setScrollView(view: ScrollArrowView, scrollView: NestedScrollView) {
        view.setScrollView(scrollView)
    }

    @JvmStatic
    fun bindLabelText(view: TextView, label: String?) {
        view.text = label
    }

    @JvmStatic
    fun bindVersionText(view: TextView, version: String?) {
        view.text = version
    }
}
