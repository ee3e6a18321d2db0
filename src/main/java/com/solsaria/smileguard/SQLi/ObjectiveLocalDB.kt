/*
 * Stores objective rows in the local objective table and reads them back for a company. The insert
 * and the server update stamp each row with the current time, formatted with the date pattern and
 * time zone from the preferences. They then write through the shared db handle, close the
 * connection, and report 1 on success or 0 on any exception. The dropdown read and the existence
 * check reopen the connection when it is closed and reuse the shared cursor field. On failure they
 * fall back to an empty list or 0.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.Objective
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ObjectiveLocalDB(context: Context) : AbstractLocalDB(context) {
    /**
     * Both create_date and update_date receive the same formatted string, so a new row starts with
     * equal stamps; ref_Id takes the objective's id and links the local row to its server record.
     */
    fun addNew(objective: Objective): Int {
        try {
            val timestamp = System.currentTimeMillis()
            val df = SimpleDateFormat(appPrefers.fullDateMontYearTimeFormat, Locale.getDefault())
            df.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
            val myDate = df.format(timestamp)

            val sql =
                "insert into objective(comp_id,objective_name,status,create_date,update_date,ref_Id) values(?,?,?,?,?," + objective.id + ")"
            if (!db.isOpen) connect(cnt)

            db.execSQL(
                sql,
                arrayOf<Any?>(
                    objective.comp_id.toString(),
                    objective.objective_name.toString(),
                    objective.status.toString(),
                    myDate,
                    myDate
                )
            )
            closeConnection()
            return 1

        } catch (ex: Exception) {
            closeConnection()
            return 0
        }
    }
    /**
     * Matches rows by ref_Id only, not by company, and refreshes update_date while create_date
     * keeps its value.
     */
    fun updateObjectiveFromServer(appPrefers: AppPrefers, objective: Objective): Int {
        try {
            val timestamp = System.currentTimeMillis()
            val df = SimpleDateFormat(appPrefers.fullDateMontYearTimeFormat, Locale.getDefault())
            df.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
            val myDate = df.format(timestamp)

            val sql =
                "update objective set objective_name = ?,status = " + objective.status + ",update_date = ? where ref_Id = " + objective.id

            if (!db.isOpen) connect(cnt)

            db.execSQL(sql, arrayOf<Any?>(objective.objective_name.toString(), myDate))
            closeConnection()
            return 1

        } catch (ex: Exception) {
            closeConnection()
            return 0
        }
    }
    /**
     * Returns the names of active (status 1) objectives for the company in the given preferences,
     * in cursor order; the list is empty when nothing matches or the query throws.
     */
    fun getObjectiveForDropdown(appPrefers: AppPrefers): ArrayList<String>? {
        val arrList = ArrayList<String>()
        try {
            if (!db.isOpen) connect(cnt)
            val sql =
                "select objective_name from objective where status=1 and comp_id=?"
            cursor = db.rawQuery(sql, arrayOf(appPrefers.comp_id.toString()))
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val objective_name =
                    cursor.getString(cursor.getColumnIndex("objective_name"))
                arrList.add(objective_name)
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
     * Returns the local id of the row linked to ref_Id for the current company, or 0 when none
     * exists or the query fails; if several rows match, the id of the last row visited wins.
     */
    fun isObjectiveExisting(ref_Id: Int): Int {
        try {
            if (!db.isOpen) connect(cnt)
            var id = 0
            val sql =
                "select id from objective where comp_id=? and ref_Id=" + ref_Id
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
