/*
 * Builds the shared DatabaseManager now; the result is dropped here because later getInstance
 * calls return the same instance.
 */
package com.meldatro.apps.scaletradingcalculator.ui.holdings

import android.content.Context
import com.meldatro.apps.scaletradingcalculator.room.database.DatabaseManager

/** Opens the holdings database before the screen's first read (getHoldingsInfo). */
fun loadHoldingsData(context: Context) {
    DatabaseManager.getInstance(context)
}
