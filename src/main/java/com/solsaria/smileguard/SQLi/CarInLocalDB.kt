/*
 * Stores and reads vehicle entry records in the local car_in table, scoped to a company id and a
 * site id taken from AppPrefers. addNewCarIn writes a row with is_sync=0. getCarInForSyncCarIn or
 * getDataCarIn read the unsynced rows, and updateDataSyncSuccess sets the sent ones to is_sync=1.
 * deleteDataSynced then removes synced rows older than the newest date_time_in_long, which it gets
 * from maxDocNumber. Every query uses the inherited db and the shared cursor field, reopening db
 * with connect(cnt) when it is closed, so each query replaces the previous cursor. Of these
 * methods, only addNewCarIn and getCountOfDaily close the connection when they finish.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context

import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.CarIn

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class CarInLocalDB(context: Context) : AbstractLocalDB(context) {
    /**
     * Inserts one entry record and returns 1, or 0 if anything throws; the connection is closed on
     * both paths. Company, site, door and staff values come from the appPrefers argument, which
     * shadows the class-level appPrefers that the reading methods use.
     */
    fun addNewCarIn(appPrefers: AppPrefers, carIn: CarIn): Int {
        var rs = 0
        try {
            val d = System.currentTimeMillis()
            // print_date is the current clock time, formatted with the date pattern from the
            // preferences and shown in the preference time zone rather than the device zone.
            val smp = SimpleDateFormat(
                appPrefers.fullDateMontYearTimeFormat,
                Locale.getDefault()
            )
            smp.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
            val deviceID = appPrefers.deviceID.toString().trim()
            var strDateTimeLong = "0"
            // Example: a date_time_in shaped like yyyy-MM-ddTHH:mm:ss loses its dashes, T and
            // colons, giving yyyyMMddHHmmss. substring(2) then drops the first two digits, leaving
            // yyMMddHHmmss as text in date_time_in_long. maxDocNumber and deleteDataSynced compare
            // that column as a number.
            if (carIn.date_time_in.toString().length > 0) {
                try {
                    strDateTimeLong =
                        carIn.date_time_in.toString().replace("-", "").replace("T", "")
                            .replace(
                                ":",
                                ""
                            )
                    strDateTimeLong = strDateTimeLong.substring(2, strDateTimeLong.length)
                } catch (e: Exception) {
                    // If the stripped value is shorter than two characters, substring throws, so
                    // the column falls back to "0".
                    strDateTimeLong = "0"
                }
            }
            var visitorCitizenID = ""
            if (carIn.visitor_citizen_img_name.toString() != "") {
                visitorCitizenID =
                    carIn.visitor_citizen_img_name.toString()
            }
            // text values are bound as arguments, in the order of the placeholders
            val sql =
                "insert into car_in(" +
                        "comp_id," +
                        "comp_site_id," +
                        "customer_id," +
                        "plate_no," +
                        "date_time_in," +
                        "doc_no," +
                        "is_sync," +
                        "door_no," +
                        "doc_number," +
                        "ref_no," +
                        "customer_type," +
                        "doc_status," +
                        "print_by_staff_name," +
                        "print_date," +
                        "date_time_in_long," +

                        "visitor_citizen_img_name," +
                        "objective_name," +
                        "contact_type_name," +
                        "vehicle_name," +
                        "contactor_name," +
                        "place)" +

                        " values(?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "0," +
                        "?," +
                        carIn.doc_number + "," +
                        "?," +
                        carIn.customer_type + "," +
                        "1," +
                        "?," +
                        "?," +
                        "?," +

                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?)"
            // This list must follow the placeholder order. deviceID fills ref_no, staffName fills
            // print_by_staff_name, the formatted clock fills print_date and strDateTimeLong fills
            // date_time_in_long. Adding or removing a column means editing the column list, the
            // placeholders and this array together.
            val bindArgs = arrayOf<Any>(
                appPrefers.comp_id.toString(),
                appPrefers.comp_site_id.toString(),
                carIn.customer_id.toString(),
                carIn.plate_no.toString(),
                carIn.date_time_in.toString(),
                carIn.doc_no.toString(),
                appPrefers.door_no.toString(),
                deviceID,
                appPrefers.staffName.toString(),
                smp.format(d),
                strDateTimeLong,

                visitorCitizenID,
                carIn.objective_name.toString(),
                carIn.contact_type_name.toString(),
                carIn.vehicle_name.toString(),
                carIn.contactor_name.toString(),
                carIn.place.toString()
            )

            if (!db.isOpen) connect(cnt)
            db.execSQL(sql, bindArgs)
            closeConnection()
            // rs becomes 1 only after both execSQL and closeConnection return without throwing.
            rs = 1
        } catch (e: java.lang.Exception) {
            closeConnection()
        }
        return rs
    }

    /**
     * Returns up to mLimit unsynced rows for the current company and site, or all of them when
     * mLimit is 0 or negative. For example, mLimit 50 appends " limit 50" to the query. If reading
     * throws partway, the rows already added are still returned, so an empty list can mean either
     * no match or a failed query.
     */
    fun getCarInForSyncCarIn(mLimit: Int): ArrayList<CarIn> {
        val carInList = ArrayList<CarIn>()
        try {
            var sql: String? =
                "select * from car_in" +
                        " where is_sync=0 and comp_id=? and comp_site_id=?"

            if (mLimit > 0) {
                sql = "$sql limit $mLimit"
            }

            if (!db.isOpen) connect(cnt)
            cursor = db.rawQuery(
                sql,
                arrayOf(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString())
            )
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                // Of all the text columns, only cancel_reason is normalised: null or empty becomes
                // "". The other text columns pass through as read.
                var cancelReason = cursor.getString(cursor.getColumnIndex("cancel_reason"))
                if (cancelReason == null || cancelReason.length == 0) {
                    cancelReason = ""
                }

                // Arguments follow the CarIn constructor order, not the table's column order.
                // is_sync, doc_number, customer_type and doc_status are read with getInt.
                val carIn = CarIn(
                    cursor.getString(cursor.getColumnIndex("comp_id")),
                    cursor.getString(cursor.getColumnIndex("comp_site_id")),
                    cursor.getString(cursor.getColumnIndex("plate_no")),
                    cursor.getString(cursor.getColumnIndex("doc_no")),
                    cursor.getString(cursor.getColumnIndex("customer_id")),
                    cursor.getString(cursor.getColumnIndex("date_time_in")),
                    cursor.getInt(cursor.getColumnIndex("is_sync")),

                    cursor.getString(cursor.getColumnIndex("door_no")),
                    cursor.getInt(cursor.getColumnIndex("doc_number")),
                    cursor.getInt(cursor.getColumnIndex("customer_type")),
                    cursor.getString(cursor.getColumnIndex("ref_no")),
                    cursor.getInt(cursor.getColumnIndex("doc_status")),
                    cancelReason,
                    cursor.getString(cursor.getColumnIndex("print_by_staff_name")),
                    cursor.getString(cursor.getColumnIndex("print_date")),

                    cursor.getString(cursor.getColumnIndex("visitor_citizen_img_name")),
                    cursor.getString(cursor.getColumnIndex("objective_name")),
                    cursor.getString(cursor.getColumnIndex("contact_type_name")),
                    cursor.getString(cursor.getColumnIndex("vehicle_name")),
                    cursor.getString(cursor.getColumnIndex("contactor_name")),
                    cursor.getString(cursor.getColumnIndex("place"))
                    )
                carInList.add(carIn)
                cursor.moveToNext()
            }
            cursor.close()
        } catch (e: java.lang.Exception) {
            cursor.close()
        }
        return carInList
    }

    /**
     * Uses the same query, limit rule, row mapping and partial-result behaviour as
     * getCarInForSyncCarIn, so both return the same rows for the same mLimit.
     */
    fun getDataCarIn(mLimit: Int): ArrayList<CarIn> {
        val carInList = ArrayList<CarIn>()
        try {
            var sql: String? =
                "select * from car_in where is_sync=0" + " and comp_id=? and comp_site_id=?"

            if (mLimit > 0) {
                sql = "$sql limit $mLimit"
            }

            if (!db.isOpen) connect(cnt)
            cursor = db.rawQuery(
                sql,
                arrayOf(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString())
            )
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                var cancelReason = cursor.getString(cursor.getColumnIndex("cancel_reason"))
                if (cancelReason == null || cancelReason.length == 0) {
                    cancelReason = ""
                }

                val carIn = CarIn(
                    cursor.getString(cursor.getColumnIndex("comp_id")),
                    cursor.getString(cursor.getColumnIndex("comp_site_id")),
                    cursor.getString(cursor.getColumnIndex("plate_no")),
                    cursor.getString(cursor.getColumnIndex("doc_no")),
                    cursor.getString(cursor.getColumnIndex("customer_id")),
                    cursor.getString(cursor.getColumnIndex("date_time_in")),
                    cursor.getInt(cursor.getColumnIndex("is_sync")),

                    cursor.getString(cursor.getColumnIndex("door_no")),
                    cursor.getInt(cursor.getColumnIndex("doc_number")),
                    cursor.getInt(cursor.getColumnIndex("customer_type")),
                    cursor.getString(cursor.getColumnIndex("ref_no")),
                    cursor.getInt(cursor.getColumnIndex("doc_status")),
                    cancelReason,
                    cursor.getString(cursor.getColumnIndex("print_by_staff_name")),
                    cursor.getString(cursor.getColumnIndex("print_date")),

                    cursor.getString(cursor.getColumnIndex("visitor_citizen_img_name")),
                    cursor.getString(cursor.getColumnIndex("objective_name")),
                    cursor.getString(cursor.getColumnIndex("contact_type_name")),
                    cursor.getString(cursor.getColumnIndex("vehicle_name")),
                    cursor.getString(cursor.getColumnIndex("contactor_name")),
                    cursor.getString(cursor.getColumnIndex("place"))
                )

                carInList.add(carIn)
                cursor.moveToNext()
            }
            cursor.close()
        } catch (e: java.lang.Exception) {
            cursor.close()
        }
        return carInList
    }

    //delete data record from mobile db
    fun deleteDataSynced(): Int {
        var rs = 0
        try {
            if (!db.isOpen) connect(cnt)

            // Reads the cutoff before the delete runs. maxDocNumber runs its own query on the
            // shared cursor and closes that cursor, and it yields 0 on failure. A cutoff of 0
            // removes no row whose stored value is 0 or more.
            val date_time_in_max: Long = maxDocNumber

            // Example: if the newest stored value is N, synced rows of this company and site with
            // a value below N are removed, and the newest entry stays. The OR sits outside the
            // parentheses, so rows with a null date_time_in_long are deleted whatever their
            // is_sync, company or site. In SQLite, a cast to long gets numeric affinity, so the
            // text values compare as numbers.
            val sql: String? =
                ("delete from car_in" +
                        " where (is_sync=1 and comp_id=? and comp_site_id=?" +
                        " and cast(date_time_in_long as long)<" + date_time_in_max + ")" +
                        " or date_time_in_long is null")


            db.execSQL(
                sql,
                arrayOf<Any>(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString())
            )
            // A result of 1 means only that the statement ran, not how many rows went. The
            // connection is left open.
            rs = 1
        } catch (ignored: java.lang.Exception) {
        }
        return rs
    }

    val maxDocNumber: Long
        //get max date_time_in_long from database
        get() {
            // Each read runs a fresh query. With no matching rows, max() still returns one row
            // holding NULL, which getLong reads as 0. An exception also leaves 0.
            var maxNumber: Long = 0
            try {
                var sql: String? = ("select max(cast(date_time_in_long as long)) as date_time_in_long" +
                        " from car_in where comp_id=? and comp_site_id=?")

                if (!db.isOpen) connect(cnt)
                cursor = db.rawQuery(
                    sql,
                    arrayOf(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString())
                )
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    maxNumber =
                        cursor.getLong(cursor.getColumnIndex("date_time_in_long"))
                    cursor.moveToNext()
                }
                cursor.close()
            } catch (e: Exception) {
                cursor.close()
            }

            return maxNumber
        }

    /**
     * Marks each listed record as synced by matching all six key fields, so a record whose key
     * fields differ from the stored row stays at is_sync=0. An empty list runs no statement. An
     * exception silently stops the loop, leaving later items unsynced, and the connection is not
     * closed.
     */
    fun updateDataSyncSuccess(syncCarInSuccessList: ArrayList<CarIn>) {
        try {
            if (!db.isOpen) connect(cnt)

            var sql: String?
            for (o in syncCarInSuccessList) {
                sql =
                    "update car_in set is_sync=1 where comp_id=? and comp_site_id=? and plate_no=? and doc_no=? and customer_id=? and date_time_in=?"
                db.execSQL(
                    sql,
                    arrayOf<Any>(
                        o.comp_id.toString(),
                        o.comp_site_id.toString(),
                        o.plate_no.toString(),
                        o.doc_no.toString(),
                        o.customer_id.toString(),
                        o.date_time_in.toString()
                    )
                )
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    //return count of car_in of specific day
    fun getCountOfDaily(strYYYYMMDD: String): Int {
        var count = 0
        try {
            // Counts non-null doc_no values in rows whose date column equals strYYYYMMDD. An
            // aggregate query always returns one row, so the count stays 0 only when nothing
            // matched or the query threw.
            val sql = "select count(doc_no) as cnt from car_in" +
                    " where comp_id=? and comp_site_id=? and date=?"

            if (!db.isOpen) connect(cnt)
            cursor = db.rawQuery(
                sql,
                arrayOf(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString(), strYYYYMMDD)
            )
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                count = cursor.getInt(cursor.getColumnIndex("cnt"))
                cursor.moveToNext()
            }
            cursor.close()
        } catch (e: Exception) {
            cursor.close()
        }
        // This method closes the connection, unlike the other readers here, so any following call
        // relies on the connect(cnt) check to reopen it.
        if (db.isOpen) closeConnection()

        return count
    }
}
