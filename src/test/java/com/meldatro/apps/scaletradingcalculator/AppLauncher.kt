/*
 * setup() takes the splash activity through create, start and resume, and Robolectric records the
 * intent it starts. That intent is used to build the main activity. Native graphics mode lets draw
 * put real pixels into the bitmap. The fixed qualifiers set the screen size and density, so the
 * PNG's dimensions follow from them. The text dump and the image are both taken from the same
 * decor view after the looper has been idled.
 */
package com.meldatro.apps.scaletradingcalculator

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.meldatro.apps.scaletradingcalculator.ui.main.MainActivity
import com.meldatro.apps.scaletradingcalculator.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric as the launcher would (README): SplashActivity, then the
 * screen it opens. Prints the texts that screen shows and writes a PNG of it under target/.
 * Not a test: surefire runs it only when named with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // This is the intent SplashActivity started during setup, and it is null if it started
        // nothing.
        val next = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Idles the looper for about one second in 50 ms steps, so work posted from background
        // threads reaches the screen before it is read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        println("Screen: ${main.javaClass.simpleName}")
        printTexts(main.window.decorView)
        val root = main.window.decorView
        // Uses the decor view's laid-out size. At xhdpi (density 2), 360dp becomes 720 pixels
        // wide.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/app-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${png.absolutePath}")
    }

    private fun printTexts(view: View) {
        // Hidden views are skipped, along with everything under them.
        if (!view.isShown) return
        // An input layout prints its hint in brackets, and its EditText child then prints its own
        // text if it has any.
        if (view is TextInputLayout) println("  [${view.hint}]")
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
