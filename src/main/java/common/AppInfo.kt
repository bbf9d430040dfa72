/*
 * A process-wide singleton: reading context before it is assigned throws, and label stays empty
 * until it is set.
 */
package common

import android.content.Context

/**
 * App-wide values filled by AppUtils.init.
 */
object AppInfo {
    lateinit var context: Context
    var label: String = ""

    /**
     * The ad-removal purchase. There is no billing service here, so it answers unpaid.
     */
    @JvmStatic
    fun isAdFree(): Boolean = false
}
