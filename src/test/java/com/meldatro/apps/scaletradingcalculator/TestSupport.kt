/*
 * Test helpers for background database work, for resetting the cached database, and for waiting on
 * a paused main looper.
 */
package com.meldatro.apps.scaletradingcalculator

import android.os.Looper.getMainLooper
import com.meldatro.apps.scaletradingcalculator.room.database.DatabaseManager
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * There is only one thread, so onIo blocks run one at a time in the order they were submitted.
 */
private val io = Executors.newSingleThreadExecutor()

/** Runs off the main thread, which Room refuses, as the app's calls do. */
fun <T> onIo(block: () -> T): T = io.submit(Callable { block() }).get()

/** Lets DatabaseManager open this test's own file: its instance outlives a test, which closes it. */
fun freshDatabase() = DatabaseManager::class.java.getDeclaredField("instance").run {
    isAccessible = true
    set(null, null)
}

/** Room and IO run on real threads, the main dispatcher on the paused looper: idle it until done. */
fun until(done: () -> Boolean) {
    // Gives up after 300 rounds, which is 6 s of looper time and at least 1.5 s of real sleep.
    repeat(300) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20)); if (done()) return; Thread.sleep(5) }
    fail("timed out")
}
