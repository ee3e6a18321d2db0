/*
 * Stores vehicle types in the vehicle_type table and reads them back for a company. Inserts and
 * server updates stamp rows with the current time, formatted by the preference date pattern and
 * time zone. They write through the shared db handle and report 1 on success or 0 on an exception.
 * The dropdown read and the existence check reopen the connection when needed and reuse the shared
 * cursor field, falling back to an empty list or 0.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.Vehicle
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class VehicleLocalDB(context: Context) : AbstractLocalDB(context) {
    /**
     * comp_id comes from the passed preferences rather than from the vehicle; both date columns
     * receive the same stamp, and ref_Id takes vehicle.id to link the row to its server record.
     */
    fun addNew(appPrefers: AppPrefers, vehicle: Vehicle): Int {
        try {
            val timestamp = System.currentTimeMillis()
            val df = SimpleDateFormat(appPrefers.fullDateMontYearTimeFormat, Locale.getDefault())
            df.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
            val myDate = df.format(timestamp)

            val sql =
                "insert into vehicle_type(comp_id,vehicle_name,status,create_date,update_date,ref_Id) values(?,?,?,?,?," + vehicle.id + ")"
            if (!db.isOpen) connect(cnt)

            db.execSQL(
                sql,
                arrayOf<Any?>(
                    appPrefers.comp_id.toString(),
                    vehicle.vehicle_name.toString(),
                    vehicle.status.toString(),
                    myDate,
                    myDate
                )
            )
            closeConnection()
            return 1

        } catch (ex: Exception) {
            return 0
        }
    }

    /**
     * Matches by ref_Id and company; the arguments bind to vehicle_name, update_date and comp_id
     * in that order, and status is written into the statement text.
     */
    fun updateVehicleFromServer(appPrefers: AppPrefers, vehicle: Vehicle): Int {
        try {
            val timestamp = System.currentTimeMillis()
            val df = SimpleDateFormat(appPrefers.fullDateMontYearTimeFormat, Locale.getDefault())
            df.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
            val myDate = df.format(timestamp)

            val sql =
                "update vehicle_type set vehicle_name = ?,status = " + vehicle.status + ",update_date = ? where ref_Id = " + vehicle.id + " and comp_id = ?"

            if (!db.isOpen) connect(cnt)

            db.execSQL(
                sql,
                arrayOf<Any?>(vehicle.vehicle_name.toString(), myDate, appPrefers.comp_id.toString())
            )
            closeConnection()
            return 1

        } catch (ex: Exception) {
            return 0
        }
    }

    /**
     * Returns the names of active (status 1) vehicles for the given company in cursor order, or an
     * empty list when none match or the query fails.
     */
    fun getVehicleForDropdown(comp_id: String): ArrayList<String> {
        val arrList = ArrayList<String>()
        try {
            if (!db.isOpen) connect(cnt)
            val sql =
                "select vehicle_name from vehicle_type where status=1 and comp_id=?"
            cursor = db.rawQuery(sql, arrayOf(comp_id))
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val vehicle_name = cursor.getString(cursor.getColumnIndex("vehicle_name"))
                arrList.add(vehicle_name)
                cursor.moveToNext()
            }
            cursor.close()
            return arrList

        } catch (ex: Exception) {
            cursor.close()
            return arrList
        }
    }

    /**
     * Returns the local id linked to ref_Id for the company in this object's preferences, or 0
     * when no row matches or the query fails; when several rows match, the last one visited wins.
     */
    fun isVehicleExisting(ref_Id: Int): Int {
        try {
            if (!db.isOpen) connect(cnt)
            var id = 0
            val sql =
                "select id from vehicle_type where comp_id=? and ref_Id=" + ref_Id
            cursor = db.rawQuery(sql, arrayOf(this.appPrefers.comp_id.toString()))
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                id = cursor.getInt(cursor.getColumnIndex("id"))
                cursor.moveToNext()
            }
            cursor.close()
            return id

        } catch (ex: Exception) {
            cursor.close()
            return 0
        }
    }
}
