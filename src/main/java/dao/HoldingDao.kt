/*
 * Declares the holdings_info reads and writes that HoldingsDao_Impl carries out, each as a
 * blocking call in its own transaction. updateFavorite changes one column without loading the row.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.meldatro.apps.scaletradingcalculator.room.entity.HoldingsInfo

@Dao
interface HoldingDao {
    @Insert
    fun insert(item: HoldingsInfo): Long

    @Update
    fun update(item: HoldingsInfo)

    /**
     * All rows are written in one transaction.
     */
    @Update
    fun update(list: List<HoldingsInfo>)

    @Delete
    fun delete(item: HoldingsInfo)

    @Query("DELETE FROM holdings_info")
    fun deleteAll()

    // Favourites first, the latest one on top, then by position
    @Query("SELECT * FROM holdings_info ORDER BY favorite DESC, sort DESC")
    fun getAll(): List<HoldingsInfo>

    @Query("UPDATE holdings_info SET favorite = :favorite WHERE _id = :id")
    fun updateFavorite(id: Long?, favorite: Long)
}
