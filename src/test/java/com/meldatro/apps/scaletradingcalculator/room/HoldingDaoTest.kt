/*
 * Exercises the holdings DAO on the file the app itself opens. The test covers inserting,
 * ordering, favourites, a batch position update and delete. It then drops Room's identity table
 * and reopens the same file with a new Room instance.
 */
package com.meldatro.apps.scaletradingcalculator.room

import com.meldatro.apps.scaletradingcalculator.freshDatabase
import com.meldatro.apps.scaletradingcalculator.onIo
import androidx.room.Room
import com.meldatro.apps.scaletradingcalculator.room.database.DatabaseManager
import com.meldatro.apps.scaletradingcalculator.room.entity.HoldingsInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HoldingDaoTest {
    /**
     * Every row gets the same price and quantity, so only name and position tell rows apart.
     */
    private fun item(name: String, position: Int) =
        HoldingsInfo().apply { this.name = name; averagePrice = 1250.5; quantity = 3.0; this.position = position }

    /**
     * Joins the names in getAll order, so "CBA" means C came first.
     */
    private fun List<HoldingsInfo>.names() = joinToString("") { it.name }

    @Test
    fun savesOrdersUpdatesDeletesAndReopensTheFile() {
        val app = RuntimeEnvironment.getApplication()
        freshDatabase()
        val db = DatabaseManager.getInstance(app)!!
        // getInstance returns the same cached database until freshDatabase clears it.
        assertSame(db, DatabaseManager.getInstance(app))
        val dao = db.holdingsDao
        val path = onIo {
            dao.deleteAll()
            val id = dao.insert(item("A", 1))
            val a = dao.getAll().single()
            // A new row carries the id that insert returned, and favourite 0.
            assertEquals(listOf(id, 1250.5, 3.0, 1, 0L), listOf(a.id, a.averagePrice, a.quantity, a.position, a.favorite))
            dao.insert(item("B", 2))
            dao.insert(item("C", 3))
            // Positions 1, 2 and 3 come back as C, B, A: the higher position comes first.
            assertEquals("CBA", dao.getAll().names())

            // favourites first, the latest one on top, the rest by position
            dao.updateFavorite(id, 1000L)
            dao.updateFavorite(dao.getAll().first { it.name == "B" }.id, 2000L)
            // B's time 2000 ranks above A's 1000, and non-favourite C follows.
            assertEquals("BAC", dao.getAll().names())
            dao.updateFavorite(id, 0L)
            // With A's time cleared, C (3) comes before A (1).
            assertEquals("BCA", dao.getAll().names())

            // positions renumbered as after a drag, saved in one update
            val moved = dao.getAll().onEach { it.favorite = 0L }.sortedBy { it.name }
            // Sorted A, B, C get positions 3, 2, 1, so getAll returns ABC.
            moved.forEachIndexed { i, h -> h.position = moved.size - i }
            dao.update(moved)
            assertEquals("ABC", dao.getAll().names())

            dao.delete(moved[1])
            assertEquals("AC", dao.getAll().names())
            // without Room's identity row the reopened file must pass the schema check
            db.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
            // The path is taken while the database is still open, for the rebuild below.
            db.openHelper.writableDatabase.path!!
        }
        db.close()

        val reopened = Room.databaseBuilder(app, DatabaseManager::class.java, path).build()
        onIo {
            // The rows survive the drop, and the new instance writes room_master_table back.
            assertEquals("AC", reopened.holdingsDao.getAll().names())
            reopened.openHelper.readableDatabase.query("SELECT identity_hash FROM room_master_table").use {
                it.moveToFirst()
                assertEquals("21a85eebbee114d2a4d605cf98a6576f", it.getString(0))
            }
            reopened.holdingsDao.deleteAll()
            assertEquals(0, reopened.holdingsDao.getAll().size)
        }
        reopened.close()
    }
}
