/*
 * Records QR codes for the current company and site in invalid_scan_qrcode, each stamped with the
 * current time in appPrefers' document date pattern and time zone. addInvalidScanQRCode first asks
 * checkHasDataDuplicate whether the code is already stored for that company and site, and it
 * inserts only when it is not.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context

import com.solsaria.smileguard.prefers.AppPrefers

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class InvalidScanQRCode(context: Context) : AbstractLocalDB(context) {

    /**
     * Any error is swallowed after the connection is closed, so a failed insert gives no signal to
     * the caller.
     */
    fun addInvalidScanQRCode(qr_code: String, appPrefers: AppPrefers)
    {
        try {

            //check duplicate
            val hasDataDupb = checkHasDataDuplicate(qr_code, appPrefers)
            if (!hasDataDupb) {
                val dt = System.currentTimeMillis()
                val smp = SimpleDateFormat(
                    appPrefers.dateTimeFormatDocument, Locale.getDefault()
                )
                smp.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
                var sql =
                    "insert into invalid_scan_qrcode(comp_id,comp_site_id,qr_code,qr_scan_date_time) values(?,?,?,?)"

                if (!db.isOpen) {
                    connect(cnt)
                }
                db.execSQL(sql, arrayOf<Any?>("${appPrefers.comp_id}", "${appPrefers.comp_site_id}", qr_code, smp.format(dt)))
                closeConnection()
            }
        }
        catch (e : Exception)
        {
            closeConnection()
        }

    }

    /**
     * Counts the rows holding this code for the company and site. A failed query sets the count to
     * 1, so the code is treated as already stored and addInvalidScanQRCode skips the insert.
     */
    fun checkHasDataDuplicate(qr_code: String, appPrefers: AppPrefers) : Boolean
    {
        var rs = 0
        try {

            var sql =
                "select count(qr_code) as cnt from invalid_scan_qrcode where comp_id=? and comp_site_id=? and qr_code=?"

            if (!db.isOpen) {
                connect(cnt)
            }

            val cursor = db
                .rawQuery(sql, arrayOf("${appPrefers.comp_id}", "${appPrefers.comp_site_id}", qr_code))

            this.cursor = cursor
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                rs = cursor.getInt(cursor.getColumnIndex("cnt"))
                cursor.moveToNext()
            }
            cursor.close()
            closeConnection()
        }
        catch (ex : Exception)
        {
            cursor.close()
            closeConnection()
            rs = 1
        }

        return if(rs == 0) false else true
    }
}
