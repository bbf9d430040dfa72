/*
 * Stateless helpers shared by the screens and views. Each one works only from its arguments and
 * the Context it is given, and keeps nothing between calls. The display and input formatters use
 * DecimalFormat patterns that differ only in digit grouping, and formatPercent reuses the display
 * pattern.
 */
package util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.google.android.gms.ads.AdSize
import java.text.DecimalFormat

object CommonUtils {
    /** Grouped, up to two decimals: 18000.0 -> "18,000". */
    @JvmStatic
    fun formatDouble(value: Double): String? = DecimalFormat("#,##0.##").format(value)

    /** For an input field, which groups the digits itself: 15000.0 -> "15000". */
    @JvmStatic
    fun formatDoubleForInput(value: Double): String = DecimalFormat("0.##").format(value)

    /** A yield in percent, up to two decimals: -11.111 -> "-11.11". */
    @JvmStatic
    fun formatPercent(value: Double): String = formatDouble(value)!!

    /**
     * The product is truncated toward zero, so 10dp at density 2.625 gives 26.25, returned as 26.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).toInt()

    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's window token is used, so the caller does not need to pass in the field
        // that has focus.
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        // A null context shows nothing instead of failing.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun getAdSize(context: Context): AdSize = AdSize.BANNER

    /** The ad unit id kept as a string resource under the given name. */
    @JvmStatic
    fun getAdUnitId(context: Context, name: String): String =
        context.getString(context.resources.getIdentifier(name, "string", context.packageName))

    /**
     * Reads this package's own info, and a null versionName becomes an empty string.
     */
    @JvmStatic
    fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
