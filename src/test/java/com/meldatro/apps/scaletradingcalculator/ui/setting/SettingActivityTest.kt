/*
 * Robolectric tests that a choice made on the settings screen is saved and takes effect after the
 * app restarts, and that the settings rows start the expected screens and intents. `launch` goes
 * from a fresh database through SplashActivity to MainActivity. `setting` opens SettingActivity
 * with the intent MainActivity starts for a result. `pick` chooses a dialog item, feeds result 5
 * back to MainActivity, follows it back to the splash and launches again. The default night mode,
 * the splash preferences and the default Locale belong to the whole process, so `reset` puts all
 * three back after every test.
 */
package com.meldatro.apps.scaletradingcalculator.ui.setting

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.databinding.SettingBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.meldatro.apps.scaletradingcalculator.R
import com.meldatro.apps.scaletradingcalculator.freshDatabase
import com.meldatro.apps.scaletradingcalculator.ui.main.MainActivity
import com.meldatro.apps.scaletradingcalculator.ui.splash.SplashActivity
import com.meldatro.apps.scaletradingcalculator.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(SplashActivity.PREFS, Context.MODE_PRIVATE)
    /**
     * Read when the test instance is built, before any test changes it, so `reset` can restore it
     * after a language pick.
     */
    private val locale = Locale.getDefault()

    @After
    fun reset() {
        // Without this, the theme test would leave MODE_NIGHT_YES in force for every later test in
        // the process.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // `commit` writes at once, so the next test's splash reads empty preferences.
        prefs.edit().clear().commit()
        Locale.setDefault(locale)
    }

    private fun launch(): MainActivity {
        freshDatabase()
        // `setup` runs the splash through resume; it must finish itself and hand on to
        // MainActivity, which is built from that very intent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** Opens the settings from the calculator, as its toolbar button does. */
    private fun setting(main: MainActivity = launch()): SettingActivity {
        // The view is only a click argument.
        main.onClickSetting(View(main))
        // Read as a start for a result, because `pick` later replays the settings screen's result
        // code into this MainActivity.
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
    }

    /** Picks an item of a row's dialog, then restarts as MainActivity does on result 5. */
    private fun pick(row: (SettingBinding) -> View, index: Int): MainActivity {
        val main = launch()
        val setting = setting(main)
        row(setting.binding).performClick()
        // Idling the main looper lets the row's click show its dialog before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        // The index follows the dialog's list order: theme item 2 must give MODE_NIGHT_YES, and
        // language item 1 must give Korean labels.
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        assertTrue(setting.isFinishing)
        assertEquals(5, shadowOf(setting).resultCode)
        // Robolectric does not hand results back by itself; the settings intent identifies which
        // request this result answers.
        shadowOf(main).receiveResult(setting.intent, 5, null)
        assertTrue(main.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Preferences survive this second launch, and only the database is made fresh again.
        return launch()
    }

    @Test
    fun themeIsSavedAndAppliedAfterRestart() {
        val main = pick({ it.themeLayout }, 2)
        // A default of 0 fails the assertion if nothing was saved.
        assertEquals(2, prefs.getInt(SplashActivity.KEY_THEME, 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Checks the restarted activity's resources, not just the static mode, so the night
        // setting really reached the configuration.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun languageIsSavedAndLabelsFollowAfterRestart() {
        val main = pick({ it.languageLayout }, 1)
        // A default of -1 tells "nothing saved" apart from the first item, index 0.
        assertEquals(1, prefs.getInt(SplashActivity.KEY_LANGUAGE, -1))
        // Reads the expected text from Korean resources rather than writing it into the test.
        val ko = app.createConfigurationContext(Configuration().apply { setLocale(Locale.KOREAN) })
        assertEquals(ko.getString(R.string.text_for_holding_quantity), main.binding.holdingQuantityLayout.hint)
    }

    @Test
    fun rateShareAndMailNameTheApp() {
        val setting = setting()
        val b = setting.binding
        assertEquals("Scale Trading Calculator", b.shareLabelTextView.text)
        b.ratingTextView.performClick()
        val rate = shadowOf(setting).nextStartedActivity
        // Comparing pairs checks action and data in one assertion.
        assertEquals(Intent.ACTION_VIEW to "market://details?id=${app.packageName}", rate.action to rate.dataString)
        b.shareTextView.performClick()
        val chooser = shadowOf(setting).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual send intent as its EXTRA_INTENT extra.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Scale Trading Calculator"))
        b.sendEmailTextView.performClick()
        val mail = shadowOf(setting).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "mailto:contact@example.com", mail.action to mail.dataString)
        assertEquals("[Scale Trading Calculator ver 1.0.0]", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun blogAndPrivacyPolicyOpenInTheWebView() {
        val setting = setting()
        setting.binding.privacyPolicyTextView.performClick()
        // Only the extra is checked here; the blog link below is opened for real.
        assertEquals("https://example.com/privacy", shadowOf(setting).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))
        setting.binding.blogTextView.performClick()
        val intent = shadowOf(setting).nextStartedActivity
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val b = web.binding
        val view = shadowOf(b.webView)
        assertEquals("https://example.com/blog", view.lastLoadedUrl)
        // Robolectric's WebView loads nothing, so the test calls the client callbacks itself, in
        // the order a page load would fire them.
        view.webViewClient.onPageStarted(b.webView, view.lastLoadedUrl, null)
        view.webChromeClient.onProgressChanged(b.webView, 40)
        view.webChromeClient.onReceivedTitle(b.webView, "Blog")
        assertEquals(View.VISIBLE to 40, b.loadingProgress.visibility to b.loadingProgress.progress)
        assertEquals("Blog", b.toolbarTitleTextView.text)
        view.webViewClient.onPageFinished(b.webView, view.lastLoadedUrl)
        // Finishing the page must hide the bar that onPageStarted showed.
        assertEquals(View.GONE, b.loadingProgress.visibility)
        b.closeButton.performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun versionRowsShowTheManifestVersion() {
        val b = setting().binding
        // The version row shows the bare manifest version, and the title shows it with the "ver "
        // prefix.
        assertEquals("1.0.0" to "ver 1.0.0", b.versionTextView.text to b.titleTextView.text)
    }

    @Test
    fun splashWithNothingSavedFollowsTheSystem() {
        // Set beforehand so the test proves the splash resets the mode when no theme is saved,
        // instead of leaving it unchanged.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        val main = launch()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertEquals(locale, Locale.getDefault())
        // With no language saved, labels come from the default-locale strings.
        assertEquals(app.getString(R.string.text_for_holding_quantity), main.binding.holdingQuantityLayout.hint)
    }
}
