/*
 * Holds the app's version name for the settings screen, read once from the package manager when
 * the view model is created.
 */
package setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import util.CommonUtils

class SettingViewModel(application: Application) : AndroidViewModel(application) {
    /** The manifest's versionName. */
    val versionName: LiveData<String> = MutableLiveData(CommonUtils.getAppVersion(application))
}
