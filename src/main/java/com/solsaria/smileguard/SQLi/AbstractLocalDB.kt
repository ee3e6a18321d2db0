/*
 * Base for local SQLite access. Construction reads the database name and version from string
 * resources and opens a writable connection, which subclasses use through db and cursor.
 * generateDocNo closes that connection when it finishes, as the subclass methods do, so the next
 * caller must reconnect before querying. generateDocNo builds the next document number from the
 * car_in or car_out table.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.solsaria.smileguard.R
import com.solsaria.smileguard.prefers.AppPrefers
import com.cyvavo.mindlook.SQLi.SQLiDB
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

abstract class AbstractLocalDB(context: Context) {

    val DB_NAME: String
    val DB_VERSION: Int

    lateinit var mydb: SQLiDB
    lateinit var db: SQLiteDatabase
    var cnt: Context
    var appPrefers: AppPrefers
    lateinit var cursor: Cursor

    init {
        DB_NAME = context.getString(R.string.Local_Database_Name)
        // toInt() throws NumberFormatException if the resource is not a whole number, and
        // construction then fails.
        DB_VERSION = context.getString(R.string.Local_Database_Version).toInt()
        cnt=context
        appPrefers = AppPrefers(context)

        connect(cnt)
    }


    fun connect(context: Context){
        mydb = SQLiDB(context, DB_NAME,  null, DB_VERSION)
        db =  mydb.writableDatabase
    }

    fun closeConnection(){
        try {
            // Errors from closing, such as an already closed database, are swallowed.
            db.close()
            mydb.close()
        }catch (e: Exception){}
    }

    //region util
    // Builds the next document number: door number + formatted date + running number (zero-padded to 3 digits)
    fun generateDocNo (docType:String="in"): String {
        var strDocNo : String= "${appPrefers.door_no}".trim()
        var sqlDocNo:String = ""
        val formatter = SimpleDateFormat(appPrefers.dateTimeDocNumberFormat, Locale.getDefault())
        formatter.setTimeZone(TimeZone.getTimeZone(appPrefers.myTimeZoneID))
        var today = formatter.format(Date())
        var strDoc = strDocNo+"${today}"
        strDocNo=strDocNo+"${today}"

        try {
            if(docType.trim()=="in"){
                // COALESCE turns an empty match into 0, so the query returns one row and the first
                // number for a new prefix is 1. Any docType other than "in" reads car_out instead.
                sqlDocNo = "select (COALESCE(max(doc_number),0)+1) as doc_number from car_in where doc_no like ?"
            }else{
                sqlDocNo = "select (COALESCE(max(doc_number),0)+1) as doc_number from car_out where doc_no like ?"
            }

            cursor = db.rawQuery(sqlDocNo, arrayOf("$strDoc%"))
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val rundoc = cursor.getInt(cursor.getColumnIndex("doc_number"))

                val doclength = rundoc.toString().trim().length
                // Pads to three digits: 8 becomes "008" and 43 becomes "043". From 1000 on, the
                // number is appended unpadded, so the document number gets longer.
                when (doclength) {
                    1 -> strDocNo = strDocNo + "00" + rundoc
                    2 -> strDocNo = strDocNo + "0" + rundoc
                    else -> strDocNo += rundoc
                }
                cursor.moveToNext()
            }


            cursor.close()
            closeConnection()
        }catch (e: Exception){
            cursor.close()
            closeConnection()
        }
        return strDocNo
    }
    //endregion
}
