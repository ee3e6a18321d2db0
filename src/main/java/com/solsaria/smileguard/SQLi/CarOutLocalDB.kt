/*
 * Stores and reads car exit records in the local SQLite table car_out, using the connection,
 * cursor, cnt and appPrefers inherited from AbstractLocalDB. A record counts as active while
 * doc_status is 1 and cancel_reason is empty; addNewCarOut can cancel the active record matching
 * the new one before inserting, and restores it if the insert fails. Sync runs in three steps:
 * getDataOutForSyncCarOut reads rows with is_sync 0, updateCarOutForSync sets is_sync to 1 on the
 * ones sent, and deleteCarOutForSync then purges synced rows older than the newest stamp. Every
 * method reopens the connection when it finds it closed, but only some close it afterwards.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context

import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.CarOut
import com.solsaria.smileguard.ui.out.OutViewModels

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

class CarOutLocalDB(context: Context) :
    AbstractLocalDB(context) {


    /**
     * Returns 1 when the row is inserted and 0 otherwise; cause 1 with no active matching record
     * returns 0 without inserting anything.
     */
    fun addNewCarOut(appPrefers: AppPrefers, carOut: CarOut, cause: Int): Int {
        var result = 0
        var cancelDoc = ""
        try {
            // cause 1 cancels the earlier document first, cause 2 marks the entry as a test
            if (cause == 1) {
                // Passing 0 sets the old row's doc_status to 0, so it no longer counts as active;
                // the returned doc_no is kept as the reference for the new row.
                cancelDoc = setCancelOldDocument(carOut, 0)
            }

            // An empty cancelDoc means either no active match was found or the cancel update
            // failed, and in both cases no replacement is written.
            if (cancelDoc.trim() == "" && cause == 1) {
                return 0
            }
            var cancelReason = ""
            if (cause == 2) {
                // This fixed text goes to cancel_reason, so the inserted row will not count as
                // active in the queries that require an empty cancel_reason.
                cancelReason = "ทดสอบ"
            }

            val millis = System.currentTimeMillis()
            // The print date is formatted with the pattern and time zone held in appPrefers, not
            // with the device defaults.
            val smp = SimpleDateFormat(appPrefers.fullDateMontYearTimeFormat, Locale.getDefault())
            smp.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
            // date without separators, minus its first two characters
            var carInDateTimeLong = "0"
            // A value in the form yyyy-MM-ddTHH:mm:ss becomes yyMMddHHmmss; a value shorter than
            // two characters makes substring throw, and the result falls back to "0".
            if (carOut.date_time_in.toString().length != 0) {
                try {
                    carInDateTimeLong =
                        carOut.date_time_in.toString().replace("-", "")
                            .replace("T", "").replace(":", "")
                    carInDateTimeLong = carInDateTimeLong.substring(2, carInDateTimeLong.length)
                } catch (e: java.lang.Exception) {
                    carInDateTimeLong = "0"
                }
            }

            var carOuDateTimeLong = "0"
            // Same stripping as for the entry time, applied to the exit time.
            if (carOut.date_time_out.toString().length > 0) {
                try {
                    carOuDateTimeLong =
                        carOut.date_time_out.toString().replace("-", "")
                            .replace("T", "").replace(":", "")
                    carOuDateTimeLong = carOuDateTimeLong.substring(2, carOuDateTimeLong.length)
                } catch (e: java.lang.Exception) {
                    carOuDateTimeLong = "0"
                }

            }

            //time stamp
            val stamp_date_time: Long = System.currentTimeMillis()

            val service_charge_for_report_to_company = carOut.service_charge_for_report_to_company
            var service_charge_for_print_to_customer = carOut.service_charge_for_print_to_customer

            // Only a negative customer charge is changed here: it becomes 0 when the company
            // charge is positive, and every other pair is stored unchanged.
            if (service_charge_for_print_to_customer <= 0.0F && service_charge_for_report_to_company > 0.0F){
                service_charge_for_print_to_customer = 0.0F
            }

            // The numeric fields are joined into the SQL as text, while is_sync is fixed at 0 and
            // doc_status and count_of_print at 1; the remaining 28 placeholders must match the
            // args array in order.
            var sql =
                "insert into car_out(comp_id,comp_site_id,customer_id,car_plate,date_time_in,date_time_out," +
                        "doc_no,date_in,time_in,in_at_door_no,date_out,time_out,out_at_door_no,total_time_in_park," +
                        "count_of_stamp,service_charge_for_report_to_company,service_charge_for_print_to_customer,money_receive," +
                        "money_exchange,ref_no,is_sync,doc_number,doc_no_in,doc_status,count_of_print,cancel_reason,print_by_staff_name,print_date,print_doc_no_ref,date_time_in_long,date_time_out_long,stamp_date_time," +
                        "objective_name,contact_type_name,vehicle_name,contactor_name,place" +
                        ") values(" +
                        "?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                        "" + carOut.count_of_stamp + "," +
                        "" + service_charge_for_report_to_company + "," +
                        "" + service_charge_for_print_to_customer + "," +
                        "" + carOut.money_receive + "," +
                        "" + carOut.money_exchange + "," +
                        "?," +
                        "0," +
                        "" + carOut.doc_number + "," +
                        "?," +
                        "" + "1" + "," +
                        "" + "1" + "," +
                        "?,?,?,?,?,?,?,?,?,?,?,?" +
                        ")"

            // The order follows the column list, so cancelDoc lands in print_doc_no_ref and the
            // two stripped times land in the _long columns.
            val args = arrayOf<Any?>(
                carOut.comp_id.toString(),
                carOut.comp_site_id.toString(),
                carOut.customer_id.toString(),
                carOut.car_plate.toString(),
                carOut.date_time_in.toString(),
                carOut.date_time_out.toString(),
                carOut.doc_no.toString(),
                carOut.date_in.toString(),
                carOut.time_in.toString(),
                carOut.in_at_door_no.toString(),
                carOut.date_out.toString(),
                carOut.time_out.toString(),
                carOut.out_at_door_no.toString(),
                carOut.total_time_in_park.toString(),
                carOut.ref_no.toString(),
                carOut.doc_no_in.toString(),
                cancelReason,
                appPrefers.staffName.toString(),
                smp.format(millis),
                cancelDoc,
                carInDateTimeLong,
                carOuDateTimeLong,
                stamp_date_time.toString(),
                carOut.objective_name.toString(),
                carOut.contact_type_name.toString(),
                carOut.vehicle_name.toString(),
                carOut.contactor_name.toString(),
                carOut.place.toString()
            )

            if (!db.isOpen) {
                connect(cnt)
            }
            db.execSQL(sql, args)
            // Set only after execSQL returns, so any exception leaves result at 0.
            result = 1
            closeConnection()
        } catch (e: Exception) {
            // If the insert fails after a cancel, this removes every row carrying the new doc_no
            // and makes the earlier document active again, as it was before setCancelOldDocument.
            if (cancelDoc.trim() != "" && cause == 1) {
                deleteDocument(carOut.doc_no.toString().trim())
                db.execSQL("update car_out set doc_status=1,cancel_reason='' where doc_no=?", arrayOf<Any?>(cancelDoc))
            }
            result = 0
            closeConnection()
        }

        return result

    }


    /**
     * Returns the doc_no it cancelled, or an empty string when there was no active match or the
     * update threw. It leaves the connection open, so addNewCarOut can insert on the same
     * connection.
     */
    fun setCancelOldDocument(carOut: CarOut, status: Int): String {
        var docNoOut = getReferenceDocNo(carOut)
        try {
            if (docNoOut.trim() != "") {
                val sql =
                    "update car_out set doc_status=$status,cancel_reason='ทำรายการผิด' where doc_no=?"
                if (!db.isOpen) {
                    connect(cnt)
                }
                db.execSQL(sql, arrayOf<Any?>(docNoOut))
            }
        } catch (e: Exception) {
            docNoOut = ""
        }
        return docNoOut
    }

    /**
     * Looks for an active row with the same company, site, customer, plate, entry and exit times
     * and entry document number. When several rows match, the loop keeps the doc_no of the last
     * one read. It returns an empty string on no match or on any exception.
     */
    fun getReferenceDocNo(carOut: CarOut): String {

        var docNoOut = ""
        val sql =
            "select doc_no from car_out where comp_id=? and comp_site_id=? and customer_id=? and car_plate=? and date_time_in=? and date_time_out=?  and doc_no_in=? and doc_status=1 and cancel_reason=''"
        try {
            if (!db.isOpen) {
                connect(cnt)
            }
            cursor = db.rawQuery(
                sql, arrayOf(
                    carOut.comp_id.toString(),
                    carOut.comp_site_id.toString(),
                    carOut.customer_id.toString(),
                    carOut.car_plate.toString(),
                    carOut.date_time_in.toString(),
                    carOut.date_time_out.toString(),
                    carOut.doc_no_in.toString()
                )
            )
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                docNoOut = cursor.getString(cursor.getColumnIndex("doc_no"))
                cursor.moveToNext()
            }
            cursor.close()

        } catch (e: Exception) {
        }
        return docNoOut
    }

    /**
     * Runs without a try, so a failure reaches the caller; in addNewCarOut that caller is the
     * catch block.
     */
    fun deleteDocument(docNo: String) {
        if (!db.isOpen) {
            connect(cnt)
        }
        db.execSQL("delete from car_out where doc_no=?", arrayOf<Any?>(docNo))
    }


    /**
     * True when at least one active row matches the view model's trimmed values. Unlike
     * getReferenceDocNo, the exit time is not part of the match.
     */
    fun isDocumentExisting(outViewModels: OutViewModels): Boolean {
        var isDocExisting = false
        val sql =
            ("select comp_id,comp_site_id,customer_id,car_plate,date_time_in,date_time_out from car_out where comp_id=?" +
                    " and comp_site_id=?" +
                    " and customer_id=? and car_plate=? and date_time_in=? and doc_status=1" +
                    " and doc_no_in=? and doc_status=1 and cancel_reason=''")
        try {
            if (!db.isOpen) {
                connect(cnt)
            }
            cursor = db.rawQuery(
                sql, arrayOf(
                    outViewModels.comp_id.value.toString().trim(),
                    outViewModels.comp_site_id.value.toString().trim(),
                    outViewModels.customer_id.value.toString().trim(),
                    outViewModels.car_plate.value.toString().trim(),
                    outViewModels.date_time_in.value.toString().trim(),
                    outViewModels.doc_no_in.value.toString().trim()
                )
            )
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                isDocExisting = true
                cursor.moveToNext()
            }
            cursor.close()
            closeConnection()

        } catch (e: Exception) {
            closeConnection()
        }
        return isDocExisting
    }

    /**
     * Reads every active row whose doc_no_in equals the trimmed argument into a String map keyed
     * by column name. The list comes back empty when nothing matches or the query throws.
     */
    fun getDataOutForExisting(docNoIn: String): ArrayList<HashMap<String, String>> {

        val arrayList = ArrayList<HashMap<String, String>>()
        val sql =
            ("select doc_no,date_time_out,date_in,time_in,date_out,time_out,total_time_in_park,service_charge_for_report_to_company,service_charge_for_print_to_customer,out_at_door_no" +
                    "  from car_out where doc_no_in = ? and doc_status=1 and cancel_reason=''")
        try {
            if (!db.isOpen) {
                connect(cnt)
            }

            cursor = db.rawQuery(sql, arrayOf(docNoIn.trim()))
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val hashMap = HashMap<String, String>()
                hashMap["doc_no"] = (cursor.getString(cursor.getColumnIndex("doc_no")))
                arrayList.add(hashMap)
                hashMap["date_time_out"] = (cursor.getString(cursor.getColumnIndex("date_time_out")))
                arrayList.add(hashMap)
                hashMap["date_in"] = (cursor.getString(cursor.getColumnIndex("date_in")))
                arrayList.add(hashMap)
                hashMap["time_in"] = (cursor.getString(cursor.getColumnIndex("time_in")))
                arrayList.add(hashMap)
                hashMap["date_out"] = (cursor.getString(cursor.getColumnIndex("date_out")))
                arrayList.add(hashMap)
                hashMap["time_out"] = (cursor.getString(cursor.getColumnIndex("time_out")))
                arrayList.add(hashMap)
                hashMap["total_time_in_park"] =
                    (cursor.getString(cursor.getColumnIndex("total_time_in_park")))
                arrayList.add(hashMap)
                hashMap["service_charge_for_print_to_customer"] =
                    (cursor.getString(cursor.getColumnIndex("service_charge_for_print_to_customer")))
                arrayList.add(hashMap)
                hashMap["service_charge_for_report_to_company"] =
                    (cursor.getString(cursor.getColumnIndex("service_charge_for_report_to_company")))
                arrayList.add(hashMap)
                hashMap["out_at_door_no"] =
                    (cursor.getString(cursor.getColumnIndex("out_at_door_no")))
                arrayList.add(hashMap)
                cursor.moveToNext()
            }
            cursor.close()
            closeConnection()

        } catch (e: Exception) {
            closeConnection()
        }
        return arrayList
    }

    /**
     * Builds a CarOut from each unsynced row of the company and site held in appPrefers. On an
     * exception it closes the cursor and returns the records read so far.
     */
    fun getDataOutForSyncCarOut(limit: Int): ArrayList<CarOut> {

        val dataForSyncList = ArrayList<CarOut>()
        var sql: String = "select * from car_out where is_sync=0" +
                " and comp_id=?" +
                " and comp_site_id=?"

        // Zero or a negative limit leaves the query without a LIMIT clause, so all unsynced rows
        // are returned.
        if (limit > 0) {
            sql += " limit " + limit
        }


        try {
            if (!db.isOpen) {
                connect(cnt)
            }
            cursor = db.rawQuery(sql, arrayOf(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString()))
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                var canCelReason = cursor.getString(cursor.getColumnIndex("cancel_reason"))
                // A NULL cancel_reason becomes an empty string, so the CarOut always gets a
                // non-null reason.
                if (canCelReason == null || canCelReason.isNullOrEmpty()) {
                    canCelReason = ""
                }

                // Arguments are positional and must follow CarOut's constructor order, which puts
                // print_doc_no_ref before print_by_staff_name, unlike the insert column order.
                val carOuT = CarOut(
                    cursor.getString(cursor.getColumnIndex("comp_id")),
                    cursor.getString(cursor.getColumnIndex("comp_site_id")),
                    cursor.getString(cursor.getColumnIndex("customer_id")),
                    cursor.getString(cursor.getColumnIndex("car_plate")),
                    cursor.getString(cursor.getColumnIndex("date_time_in")),
                    cursor.getString(cursor.getColumnIndex("date_time_out")),
                    cursor.getString(cursor.getColumnIndex("doc_no")),
                    cursor.getString(cursor.getColumnIndex("date_in")),
                    cursor.getString(cursor.getColumnIndex("time_in")),
                    cursor.getString(cursor.getColumnIndex("in_at_door_no")),
                    cursor.getString(cursor.getColumnIndex("date_out")),
                    cursor.getString(cursor.getColumnIndex("time_out")),
                    cursor.getString(cursor.getColumnIndex("out_at_door_no")),
                    cursor.getString(cursor.getColumnIndex("total_time_in_park")),
                    cursor.getInt(cursor.getColumnIndex("count_of_stamp")),
                    cursor.getFloat(cursor.getColumnIndex("service_charge_for_report_to_company")),
                    cursor.getFloat(cursor.getColumnIndex("service_charge_for_print_to_customer")),
                    cursor.getFloat(cursor.getColumnIndex("money_receive")),
                    cursor.getFloat(cursor.getColumnIndex("money_exchange")),
                    cursor.getString(cursor.getColumnIndex("ref_no")),
                    cursor.getInt(cursor.getColumnIndex("is_sync")),
                    cursor.getInt(cursor.getColumnIndex("doc_number")),
                    cursor.getString(cursor.getColumnIndex("doc_no_in")),
                    cursor.getInt(cursor.getColumnIndex("doc_status")),
                    canCelReason,
                    cursor.getInt(cursor.getColumnIndex("count_of_print")),
                    cursor.getString(cursor.getColumnIndex("print_doc_no_ref")),
                    cursor.getString(cursor.getColumnIndex("print_by_staff_name")),
                    cursor.getString(cursor.getColumnIndex("print_date")),
                    cursor.getString(cursor.getColumnIndex("objective_name")),
                    cursor.getString(cursor.getColumnIndex("contact_type_name")),
                    cursor.getString(cursor.getColumnIndex("vehicle_name")),
                    cursor.getString(cursor.getColumnIndex("contactor_name")),
                    cursor.getString(cursor.getColumnIndex("place"))
                )

                dataForSyncList.add(carOuT)
                cursor.moveToNext()
            }
            cursor.close()
        } catch (e: Exception) {
            cursor.close()
        }
        return dataForSyncList
    }


    /**
     * Returns 1 when the delete statement runs and 0 on an exception, whether or not any rows were
     * removed.
     */
    fun deleteCarOutForSync(): Int {
        var result = 0
        try {

            if (!db.isOpen) {
                connect(cnt)
            }
            val maxInDocno = getMaxDocNumber()

            // The strict less-than keeps the rows holding the newest stamp. For example, with
            // synced stamps 100, 200 and 300 and a maximum of 300, rows 100 and 200 are deleted
            // and 300 stays. Unsynced rows are never touched.
            val sql: String = "delete from car_out where is_sync=1" +
                    " and comp_id=?" +
                    " and comp_site_id=?" +
                    " and cast(stamp_date_time as long)<" + maxInDocno


            db.execSQL(sql, arrayOf<Any?>(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString()))
            result = 1
        } catch (e: Exception) {
            result = 0
        }

        return result
    }


    /**
     * Marks each record as synced by matching seven key columns and doc_no. The first failing
     * update ends the loop silently, while earlier updates stay applied.
     */
    fun updateCarOutForSync(carOutList: ArrayList<CarOut>) {
        try {

            if (!db.isOpen) {
                connect(cnt)
            }
            for (carOut in carOutList) {

                val sql: String =
                    "update car_out set is_sync=1 where comp_id=?" +
                            " and comp_site_id=?" +
                            " and customer_id=?" +
                            " and car_plate=?" +
                            " and date_time_in=?" +
                            " and date_time_out=?" +
                            " and doc_no=?"

                db.execSQL(
                    sql, arrayOf<Any?>(
                        carOut.comp_id.toString(),
                        carOut.comp_site_id.toString(),
                        carOut.customer_id.toString(),
                        carOut.car_plate.toString(),
                        carOut.date_time_in.toString(),
                        carOut.date_time_out.toString(),
                        carOut.doc_no.toString()
                    )
                )
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Returns the largest stamp_date_time over all rows of the current company and site, synced or
     * not, despite the method's name. The value stays 0 when the query throws.
     */
    fun getMaxDocNumber(): Long {
        var docNumber: Long = 0L

        try {
            if (!db.isOpen) {
                connect(cnt)
            }
            val sql =
                "select max(cast(stamp_date_time as long)) as stamp_date_time from car_out where comp_id=? and comp_site_id=?"


            cursor = db.rawQuery(sql, arrayOf(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString()))
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                docNumber = cursor.getLong(cursor.getColumnIndex("stamp_date_time"))
                cursor.moveToNext()
            }
            cursor.close()
        } catch (e: Exception) {
            cursor.close()
        }


        return docNumber

    }


    /**
     * Counts rows for the current company and site whose date column equals the given string.
     * count(doc_no) skips rows with a NULL doc_no.
     */
    fun getCountOfDaily(strYYYYMMDD: String): Int {
        var countOfDaily = 0
        try {

            if (!db.isOpen) {
                connect(cnt)
            }


            val sql: String =
                "select count(doc_no) as cnt from car_out where comp_id=?" +
                        " and comp_site_id=?" +
                        " and date=?"


            cursor = db.rawQuery(
                sql,
                arrayOf(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString(), strYYYYMMDD)
            )
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                countOfDaily = cursor.getInt(cursor.getColumnIndex("cnt"))
                cursor.moveToNext()
            }
            cursor.close()
        } catch (e: Exception) {
            cursor.close()

        }
        // The connection is closed here on both the success and the exception path, but only if it
        // is open.
        if (db.isOpen) {
            closeConnection()
        }

        return countOfDaily
    }

}
