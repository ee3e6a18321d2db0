/*
 * Keeps one running tally row per company, site and date string in car_in_out_count_daily, holding
 * cars in, cars out and total parking service money. saveCountOfDaily first checks for the day's
 * row with hasCountOfDailyRecord. If it exists, the method reads the three current values through
 * the single-column getters, raises one and rewrites all three; otherwise it inserts a fresh row.
 * All queries share the inherited db and cursor and reconnect through connect(cnt) when db is
 * closed. saveCountOfDaily and getCarInOutDaily close the connection afterwards, while the other
 * readers leave it open.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context
import android.util.Log

class CarInOutCountDaily(context: Context) : AbstractLocalDB(context) {
    // Check if has count daily record
    fun hasCountOfDailyRecord(strYYYYMMDD: String): Boolean {
        // Becomes true as soon as the cursor holds a row. No row, or an exception (which is
        // logged), leaves it false.
        var hasRecord = false
        try {
            val sql = "select count_of_in from car_in_out_count_daily" +
                    " where comp_id=? and comp_site_id=? and date=?"

            if (!db.isOpen) connect(cnt)
            cursor = db.rawQuery(
                sql,
                arrayOf(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString(), strYYYYMMDD)
            )
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                hasRecord = true
                cursor.moveToNext()
            }
            cursor.close()
        } catch (e: Exception) {
            Log.i("maxNumber", e.message.toString())
            cursor.close()
        }

        return hasRecord
    }

    // save count of daily
    fun saveCountOfDaily(strYYYYMMDD: String, isCarIn: Boolean, moneyReceive: Int = 0) {
        val sql: String?
        val args: Array<Any>

        // Example: a stored row of 5 in, 3 out and 200 service becomes 5, 4, 240 after a car out
        // with moneyReceive 40. After a car in it becomes 6, 3, 200, and moneyReceive is ignored.
        // Each of the three reads returns 0 if its query throws, and the update then builds on
        // that 0.
        if (hasCountOfDailyRecord(strYYYYMMDD)) {
            // there are record
            // get current number record and + 1
            var countOfIn = getCountOfCarInDaily(strYYYYMMDD)
            var countOfOut = getCarOutOfDaily(strYYYYMMDD)
            var service = getTotalService(strYYYYMMDD)

            if (isCarIn) {
                countOfIn++
            } else {
                countOfOut++
                service += moneyReceive
            }

            // The new totals are written into the statement text as numbers. Only date, company
            // and site are bound, in that order, which matches the args array below.
            sql = "update car_in_out_count_daily set" +
                    " count_of_in = " + countOfIn + "," +
                    "count_of_out = " + countOfOut + "," +
                    "service_car_park = " + service +
                    " where date = ?" +
                    " and comp_id = ?" +
                    " and comp_site_id = ?"
            args = arrayOf<Any>(
                strYYYYMMDD,
                appPrefers.comp_id.toString(),
                appPrefers.comp_site_id.toString()
            )
        } else {
            // create new record
            // count of current car in or car out
            val countOfIn = if (isCarIn) 1 else 0
            val countOfOut = if (!isCarIn) 1 else 0

            // The first event of a day starts the row at 1 in and 0 out, or 0 in and 1 out.
            // service_car_park starts at moneyReceive as given, whether the event is in or out.
            sql = "insert into car_in_out_count_daily(" +
                    "comp_id," +
                    "comp_site_id," +
                    "count_of_in," +
                    "count_of_out," +
                    "service_car_park," +
                    "date)" +
                    " values(?," +
                    "?," +
                    countOfIn + "," +
                    countOfOut + "," +
                    moneyReceive + "," +
                    "?)"
            args = arrayOf<Any>(
                appPrefers.comp_id.toString(),
                appPrefers.comp_site_id.toString(),
                strYYYYMMDD
            )
        }

        // A failed write is only logged. The caller gets no signal, and the stored tally stays as
        // it was.
        try {
            if (!db.isOpen) connect(cnt)

            db.execSQL(sql, args)
            closeConnection()
        } catch (e: Exception) {
            Log.i("carIn", e.message.toString())
            if (db.isOpen) closeConnection()
        }
    }

    //return count of car_in of specific day
    fun getCountOfCarInDaily(strYYYYMMDD: String): Int {
        // Returns 0 when no row matches or the query throws. If several rows share the date,
        // company and site, the last one read wins.
        var count = 0
        try {
            val sql = "select count_of_in from car_in_out_count_daily" +
                    " where comp_id=? and comp_site_id=? and date=?"


            if (!db.isOpen) connect(cnt)
            cursor = db.rawQuery(
                sql,
                arrayOf(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString(), strYYYYMMDD)
            )
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                count = cursor.getInt(cursor.getColumnIndex("count_of_in"))
                cursor.moveToNext()
            }
            cursor.close()
        } catch (e: Exception) {
            cursor.close()
        }

        return count
    }

    //return count of car_out of specific day
    fun getCarOutOfDaily(strYYYYMMDD: String): Int {
        // Uses the same lookup and the same fallbacks as getCountOfCarInDaily, but reads
        // count_of_out.
        var count = 0
        try {
            val sql = "select count_of_out from car_in_out_count_daily" +
                    " where comp_id=? and comp_site_id=? and date=?"

            if (!db.isOpen) connect(cnt)
            cursor = db.rawQuery(
                sql,
                arrayOf(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString(), strYYYYMMDD)
            )
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                count = cursor.getInt(cursor.getColumnIndex("count_of_out"))
                cursor.moveToNext()
            }
            cursor.close()
        } catch (e: Exception) {
            cursor.close()
        }
        return count
    }

    //return service (How much total money customer pay car park) of specific day
    fun getTotalService(strYYYYMMDD: String): Int {
        // Uses the same lookup and the same fallbacks as getCountOfCarInDaily, but reads
        // service_car_park, the running money total that saveCountOfDaily adds to on each car out.
        var service = 0
        try {
            val sql = "select service_car_park from car_in_out_count_daily" +
                    " where comp_id=? and comp_site_id=? and date=?"

            if (!db.isOpen) connect(cnt)
            cursor = db.rawQuery(
                sql,
                arrayOf(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString(), strYYYYMMDD)
            )
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                service = cursor.getInt(cursor.getColumnIndex("service_car_park"))
                cursor.moveToNext()
            }
            cursor.close()
        } catch (e: Exception) {
            cursor.close()
        }

        return service
    }

    //return counts of car_in, car_out and service of specific day
    fun getCarInOutDaily(strYYYYMMDD: String): com.solsaria.smileguard.ui.Models.CarInOutCountDaily? {
        // Returns null when no row matches or the query fails. Otherwise it returns a model built
        // from the last matching row, with company and site taken from appPrefers rather than from
        // the row.
        var carInOut: com.solsaria.smileguard.ui.Models.CarInOutCountDaily? = null
        try {
            val sql = "select * from car_in_out_count_daily" +
                    " where comp_id=? and comp_site_id=? and date=?"

            if (!db.isOpen) connect(cnt)
            cursor = db.rawQuery(
                sql,
                arrayOf(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString(), strYYYYMMDD)
            )
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val count_of_in =
                    cursor.getInt(cursor.getColumnIndex("count_of_in"))
                val count_of_out =
                    cursor.getInt(cursor.getColumnIndex("count_of_out"))
                val service_car_park =
                    cursor.getInt(cursor.getColumnIndex("service_car_park"))
                carInOut = com.solsaria.smileguard.ui.Models.CarInOutCountDaily(
                    appPrefers.comp_id, appPrefers.comp_site_id,
                    count_of_in, count_of_out, service_car_park,
                    strYYYYMMDD
                )
                cursor.moveToNext()
            }
            cursor.close()
            // The connection is closed on both paths, so the next call on this object reconnects
            // through connect(cnt).
            closeConnection()
        } catch (e: Exception) {
            cursor.close()
            closeConnection()
        }

        return carInOut
    }
}
