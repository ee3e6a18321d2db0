/*
 * Keeps receipt tailing images per company and site in the receipt_tailing table. saveTailing acts
 * as an upsert: isDataExisting looks for a row with the same tailing_id, comp_id and site_id, and
 * the call then goes to updateTailing or insertTailing. Both writes return 1 on success and 0
 * after logging an exception. Every method opens the shared connection when it is closed and reads
 * through the shared cursor field. getStrImageTailingActive supplies the active image for one
 * tailing type, and deleteAllData empties the table.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context
import android.util.Log
import com.solsaria.smileguard.ui.Models.ReceiptTailing
import java.util.HashMap

class ReceiptTailingLocalDB(context: Context) : AbstractLocalDB(context) {
    fun saveTailing(tailing: ReceiptTailing): Int {
        if (isDataExisting(tailing.tailing_id, tailing.comp_id, tailing.site_id))
            return updateTailing(tailing)
        else
            return insertTailing(tailing)
    }

    /**
     * The four ? placeholders are bound in order to comp_id, site_id, image_path and image_name,
     * while tailing_id, tailing_type, paper_size and tailing_status are written straight into the
     * statement text.
     */
    fun insertTailing(tailing: ReceiptTailing) = try {
        if (!db.isOpen) connect(cnt)
        val sql =
            "insert into receipt_tailing(tailing_id,comp_id,site_id,tailing_type,paper_size,tailing_status,image_path,image_name) values(" + tailing.tailing_id + ",?,?," + tailing.tailing_type + "," + tailing.paper_size + "," + tailing.tailing_status + ",?,?)"
        db.execSQL(
            sql,
            arrayOf<Any?>(
                tailing.comp_id.toString(),
                tailing.site_id.toString(),
                tailing.image_path.toString(),
                tailing.image_name.toString()
            )
        )
        closeConnection()
        1
    } catch (ex: Exception) {
        closeConnection()
        Log.i("TailingSave", ex.message.toString())
        0
    }

    /**
     * Six arguments fill the placeholders from left to right: the first four set comp_id, site_id,
     * image_path and image_name, and the last two repeat comp_id and site_id for the where clause,
     * so the array order must follow the statement.
     */
    fun updateTailing(tailing: ReceiptTailing) = try {
        if (!db.isOpen) connect(cnt)
        val sql =
            "update receipt_tailing set tailing_id=" + tailing.tailing_id + ",comp_id=?,site_id=?,tailing_type=" + tailing.tailing_type + ",paper_size=" + tailing.paper_size + ",tailing_status=" + tailing.tailing_status + ",image_path=?,image_name=? where tailing_id=" + tailing.tailing_id + " and comp_id=? and site_id=?"
        db.execSQL(
            sql,
            arrayOf<Any?>(
                tailing.comp_id.toString(),
                tailing.site_id.toString(),
                tailing.image_path.toString(),
                tailing.image_name.toString(),
                tailing.comp_id.toString(),
                tailing.site_id.toString()
            )
        )
        closeConnection()
        1
    } catch (ex: Exception) {
        closeConnection()
        Log.i("TailingUpdate", ex.message.toString())
        0
    }

    /**
     * Returns true when at least one row matches; comp_id and site_id go through toString, so a
     * null value is compared as the text "null".
     */
    fun isDataExisting(
        tailing_id: Int,
        comp_id: String?,
        site_id: String?
    ): Boolean {
        if (!db.isOpen) connect(cnt)
        var isExist = false
        val sql =
            "select paper_size from receipt_tailing where tailing_id=" + tailing_id + " and comp_id=? and site_id=?"
        cursor = db.rawQuery(sql, arrayOf(comp_id.toString(), site_id.toString()))
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            isExist = true
            cursor.moveToNext()
        }
        cursor.close()
        closeConnection()
        return isExist
    }

    /**
     * Returns a map with the keys image_path and image_name, both trimmed, from at most one active
     * row of the chosen type, or an empty map when no row matches or the query throws.
     */
    fun getStrImageTailingActive(comp_id: String, site_id: String, isInType: Boolean = true): HashMap<String, String> {
        val sql: String
        // in-type tailings are stored with tailing_type 0, the others with 1
        if (isInType)
            sql =
                "select image_path,image_name from receipt_tailing where tailing_status=1 and comp_id=? and site_id=? and tailing_type = 0 limit 1"
        else
            sql =
                "select image_path,image_name from receipt_tailing where tailing_status=1 and comp_id=? and site_id=? and tailing_type = 1 limit 1"
        val imgs = HashMap<String, String>()
        try {
            if (!db.isOpen) connect(cnt)
            cursor = db.rawQuery(sql, arrayOf(comp_id, site_id))
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                imgs["image_path"] = cursor.getString(cursor.getColumnIndex("image_path")).trim()
                imgs["image_name"] = cursor.getString(cursor.getColumnIndex("image_name")).trim()
                cursor.moveToNext()
            }
            cursor.close()
            closeConnection()
        } catch (ex: Exception) {
            cursor.close()
            closeConnection()
            Log.i("getStrImage", ex.message.toString())
        }
        return imgs
    }

    /**
     * Returns 1 once the delete has run and the connection is closed, or 0 if the statement
     * throws.
     */
    fun deleteAllData(): Int {
        if (!db.isOpen) connect(cnt)

        var isSuccess = 0
        try {
            val sql = "delete from receipt_tailing"
            db.execSQL(sql)
            closeConnection()
            isSuccess = 1
        } catch (ignored: Exception) {
        }

        return isSuccess
    }
}
