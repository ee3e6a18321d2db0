/*
 * Keeps the local schema version in the database_profile table. getDBVersion reads the highest
 * recorded version, and addDBProfile appends a version together with a creation timestamp. Both
 * methods reconnect when the inherited connection is closed and close it afterwards.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DatabaseProfile : AbstractLocalDB {

    constructor(context: Context): super(context)

    /**
     * Returns 0 when the table has no rows or the query throws.
     */
    fun getDBVersion(): Int{
        val sql = "select db_version from database_profile order by db_version desc limit 1"
        var db_version = 0

        if(!db.isOpen){
            connect(cnt)
        }

        try {
            cursor = db.rawQuery(sql, null)
            cursor.moveToFirst()
            while (!cursor.isAfterLast){
                db_version = cursor.getInt(cursor.getColumnIndex("db_version"))
                cursor.moveToNext()
            }

            cursor.close()
            closeConnection()
        }catch (e: Exception){
            closeConnection()
        }

        return db_version
    }

    fun addDBProfile(dbVersion: Int){
        try {
            if(!db.isOpen){
                connect(cnt)
            }
            val date = System.currentTimeMillis()
            // The timestamp is formatted as day, month, year, hour and minute in Asia/Bangkok time
            // whatever the device zone, using the default locale's formatting.
            val dateFormat = SimpleDateFormat("dd MM yyyy HH:mm", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("Asia/Bangkok")
            val dataTime = dateFormat.format(date)

            val sql = "insert into database_profile(db_version,db_create_date) values($dbVersion,'${dataTime}')"
            db.execSQL(sql)

            closeConnection()
        }catch (e: Exception){
            closeConnection()
        }
    }


}
