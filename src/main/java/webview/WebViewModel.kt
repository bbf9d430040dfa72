/*
 * A ViewModel with no state or behaviour of its own.
 */
package webview

import androidx.lifecycle.ViewModel

class WebViewModel : ViewModel()
