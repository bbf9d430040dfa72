/*
 * Maps one holdings_info row; an id of 0 marks an unsaved row that the database gives a key on
 * insert. clone copies every field, so a copy keeps the id and writes to the same row.
 */
package com.meldatro.apps.scaletradingcalculator.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "holdings_info")
class HoldingsInfo : Cloneable { // 보유 종목
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0
    var name: String = ""
    @ColumnInfo(name = "average_price")
    var averagePrice: Double = 0.0
    var quantity: Double = 0.0
    var favorite: Long = 0 // time it was marked favourite (millis), 0 = not favourite
    @ColumnInfo(name = "sort")
    var position: Int = 0
    var timestamp: Long = System.currentTimeMillis()

    public override fun clone(): HoldingsInfo = super.clone() as HoldingsInfo
}
