/*
 * The view inflates its layout into itself, builds a banner in code, puts it into the layout's ad
 * container and starts the load straight away from init. A successful load reaches the outside
 * only through the callback, as a map holding the banner under the key adView.
 */
package views

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ViewNativeAdBinding
import callback.DataCallbackEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.meldatro.apps.scaletradingcalculator.R
import util.CommonUtils

/** The ad slot under the results: asks for an ad and reports a loaded one to its callback. */
class ResultView(context: Context) : FrameLayout(context) {
    private val binding: ViewNativeAdBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_native_ad, this, true)
    private var dataCallbackEvent: DataCallbackEvent? = null

    init {
        val adView = AdView(context)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // The callback is null until setDataCallbackEvent runs, so a load that finishes
                // before then reports nothing.
                dataCallbackEvent?.onDataCallback(hashMapOf("adView" to adView))
            }
        }
        adView.setAdSize(CommonUtils.getAdSize(context))
        adView.adUnitId = CommonUtils.getAdUnitId(context, "admob_banner_ad_unitId")
        binding.adContainer.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    fun setDataCallbackEvent(callback: DataCallbackEvent) {
        dataCallbackEvent = callback
    }
}
