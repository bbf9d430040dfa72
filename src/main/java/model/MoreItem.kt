/*
 * An observable row model: each visibility setter calls notifyChange so that bound views refresh,
 * while setting value notifies nothing. Both parts start out GONE.
 */
package model

import android.view.View
import androidx.databinding.BaseObservable

/** The last row: value is the number of holdings; the row shows its header or its footer. */
class MoreItem(var value: String?) : BaseObservable() {
    var headerVisibility: Int = View.GONE
        set(visibility) {
            field = visibility
            notifyChange()
        }
    var footerVisibility: Int = View.GONE
        set(visibility) {
            field = visibility
            notifyChange()
        }
}
