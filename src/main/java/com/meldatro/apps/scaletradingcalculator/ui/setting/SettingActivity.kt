/*
 * Shows and changes the theme and language, each kept as an index in the preferences that
 * SplashActivity applies at launch, so a change shows only after the app starts again. The
 * remaining click handlers just start other activities for rating, sharing, mail and web pages.
 */
package com.meldatro.apps.scaletradingcalculator.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.databinding.SettingBinding
import base.BaseActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.meldatro.apps.scaletradingcalculator.R
import com.meldatro.apps.scaletradingcalculator.ui.splash.SplashActivity
import com.meldatro.apps.scaletradingcalculator.ui.webview.WebViewActivity
import common.AppInfo
import setting.SettingViewModel
import java.util.Locale

/**
 * Settings: theme and language (each saved, then result 5 so that MainActivity restarts the app
 * through SplashActivity), rating, sharing, mail, blog and privacy policy.
 */
class SettingActivity : BaseActivity<SettingBinding, SettingViewModel>(R.layout.activity_setting, SettingViewModel::class) {

    /**
     * This is the same file SplashActivity reads, under the same keys, so the indexes saved here
     * are the ones it applies.
     */
    private val prefs by lazy { getSharedPreferences(SplashActivity.PREFS, MODE_PRIVATE) }

    /** With no language saved, the one in use. */
    private val language by lazy { SplashActivity.LANGUAGES.indexOf(Locale.getDefault().language) }

    override fun initContent(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        applyToolbarInsets(binding.toolbar)
        showChoice(R.id.setting_theme_value, R.array.setting_themes, SplashActivity.KEY_THEME, 0)
        showChoice(R.id.setting_language_value, R.array.setting_languages, SplashActivity.KEY_LANGUAGE, language)
    }

    override fun onLoadState(savedInstanceState: Bundle?) {}

    /**
     * Closing without setting a result leaves RESULT_CANCELED, so result 5 is not reported.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * The saved index picks an entry of the string array; for example, a theme of 2 shows the
     * third entry. Each array must therefore list its choices in the order of NIGHT_MODES or
     * LANGUAGES, and a missing view throws at !!.
     */
    private fun showChoice(viewId: Int, items: Int, key: String, default: Int) {
        findViewById<TextView>(viewId)!!.text = resources.getStringArray(items).getOrNull(prefs.getInt(key, default))
    }

    /** Saves the picked index under the key and finishes with result 5. */
    private fun choose(title: Int, items: Int, key: String, default: Int) {
        MaterialDialog(this).show {
            title(title)
            listItemsSingleChoice(items, initialSelection = prefs.getInt(key, default)) { _, index, _ ->
                prefs.edit().putInt(key, index).apply()
                setResult(5)
                finish()
            }
        }
    }

    /**
     * The View parameter lets the layout hook these handlers to clicks; the handlers ignore it.
     */
    fun onClickTheme(view: View) = choose(R.string.setting_theme, R.array.setting_themes, SplashActivity.KEY_THEME, 0)

    fun onClickLanguage(view: View) =
        choose(R.string.setting_language, R.array.setting_languages, SplashActivity.KEY_LANGUAGE, language)

    fun onClickRating(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }

    fun onClickShare(view: View) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.setting_share_text, AppInfo.label, packageName))
        startActivity(Intent.createChooser(send, getString(R.string.setting_share)))
    }

    fun onClickSendEmail(view: View) {
        // ACTION_SENDTO with a mailto: address limits the choice to mail apps, and the subject
        // carries the app label and the view model's versionName.
        startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.setting_contact_email)))
                .putExtra(Intent.EXTRA_SUBJECT, "[${AppInfo.label} ver ${viewModel.versionName.value}]")
        )
    }

    fun onClickBlog(view: View) = openPage(R.string.setting_blog_url)

    fun onClickPrivacyPolicy(view: View) = openPage(R.string.setting_privacy_url)

    private fun openPage(url: Int) {
        startActivity(Intent(this, WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_URL, getString(url)))
    }
}
