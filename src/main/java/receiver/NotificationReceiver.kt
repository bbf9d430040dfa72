/*
 * Shows the broadcast's "message" extra through CommonUtils.showToast; an intent without that
 * extra passes null on.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import util.CommonUtils

/** Shows the "message" of the app's NOTIFICATION_RECEIVER broadcast. */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        CommonUtils.showToast(context, intent.getStringExtra("message"))
    }
}
