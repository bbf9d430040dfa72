/*
 * Fills AppInfo's shared context and label from any Context, keeping only the application context
 * rather than an Activity.
 */
package util

import android.content.Context
import common.AppInfo

object AppUtils {
    @JvmStatic
    fun init(context: Context) {
        AppInfo.context = context.applicationContext
        AppInfo.label = context.applicationInfo.loadLabel(context.packageManager).toString()
    }
}
