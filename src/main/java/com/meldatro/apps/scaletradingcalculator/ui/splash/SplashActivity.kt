/*
 * Runs once at launch: it reads the theme and language indexes that SettingActivity saved in the
 * "settings" preferences, applies them to the whole process, then opens MainActivity and closes
 * itself. The keys and arrays here are shared with SettingActivity, and a saved index selects one
 * entry of NIGHT_MODES or LANGUAGES.
 */
package com.meldatro.apps.scaletradingcalculator.ui.splash

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.meldatro.apps.scaletradingcalculator.ui.main.MainActivity
import util.AppUtils
import java.util.Locale

/**
 * The launcher: applies the saved theme and language, then opens MainActivity.
 */
class SplashActivity : AppCompatActivity() {

    companion object {
        const val PREFS = "settings"
        const val KEY_THEME = "theme"
        const val KEY_LANGUAGE = "language"
        /** By the index saved under KEY_THEME: system, light, dark. */
        val NIGHT_MODES = intArrayOf(
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES
        )
        /** By the index saved under KEY_LANGUAGE; none saved keeps the device's language. */
        val LANGUAGES = arrayOf("en", "ko")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so that this screen is not recreated for the new mode.
        val prefs = getSharedPreferences(PREFS, MODE_PRIVATE)
        // A saved 2, for example, gives MODE_NIGHT_YES.
        AppCompatDelegate.setDefaultNightMode(NIGHT_MODES[prefs.getInt(KEY_THEME, 0)])
        // The default of -1 makes getOrNull return null, so nothing is changed and the device
        // locale stays in effect.
        LANGUAGES.getOrNull(prefs.getInt(KEY_LANGUAGE, -1))?.let {
            val locale = Locale(it)
            Locale.setDefault(locale)
            val res = applicationContext.resources
            res.updateConfiguration(Configuration(res.configuration).apply { setLocale(locale) }, res.displayMetrics)
        }
        super.onCreate(savedInstanceState)
        AppUtils.init(this)
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing keeps this screen off the back stack.
        finish()
    }
}
