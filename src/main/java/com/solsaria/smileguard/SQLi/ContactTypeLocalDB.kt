/*
 * Stores contact types per company in a local contact_type table. Each row is tied to the caller's
 * record through ref_Id and to the company through the preferences' comp_id. addNew and
 * updateObjective stamp rows with the current time, formatted with the preferences' date pattern
 * and time zone, and return 1 or 0. The read methods either list active names for a dropdown or
 * map a ref_Id back to the local id.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context

import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.ContactType

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ContactTypeLocalDB : AbstractLocalDB {

    constructor(context: Context) : super(context)

    /**
     * On insert, create_date and update_date get the same timestamp string. contactType.id is
     * stored as ref_Id, not as the row's own id.
     */
    fun addNew(appPrefers: AppPrefers,contactType : ContactType) : Int{
        try {
            var date = System.currentTimeMillis()
            val simpleDateFormat = SimpleDateFormat(appPrefers.fullDateMontYearTimeFormat, Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
            val dateString = simpleDateFormat.format(date)

            val sql = "insert into contact_type(comp_id,contact_type_name,status,create_date," +
                    "update_date,ref_Id) values(?,?,?,?,?,?)"
            val args = arrayOf<Any?>(appPrefers.comp_id.toString(), contactType.contact_type_name.toString(),
                    contactType.status.toString(), dateString, dateString, contactType.id)
            if(!db.isOpen) connect(cnt)
            db.execSQL(sql, args)
            closeConnection()
            return 1
        }catch (e: Exception) {
            return 0
        }
    }

    /**
     * Finds the row by ref_Id within the current company and changes only the name, status and
     * update_date, so create_date keeps its value from the insert.
     */
    fun updateObjective(appPrefers: AppPrefers,contactType : ContactType) : Int{
        try {
            var date = System.currentTimeMillis()

            val simpleDateFormat = SimpleDateFormat(appPrefers.fullDateMontYearTimeFormat, Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
            val dateString = simpleDateFormat.format(date)

            val sql = "update contact_type set " +
                    "contact_type_name = ?,status = ?,update_date = ? " +
                    "where ref_Id = ? and comp_id = ?"
            val args = arrayOf<Any?>(contactType.contact_type_name.toString(), contactType.status, dateString,
                    contactType.id, appPrefers.comp_id.toString())
            if(!db.isOpen) connect(cnt)
            db.execSQL(sql, args)
            closeConnection()
            return 1
        }catch (e: Exception) {
            return 0
        }
    }

    /**
     * Returns the names of rows with status 1 for the company, in cursor order. If an exception is
     * thrown, the names gathered up to that point are still returned.
     */
    fun getContactTypeForDropdown(appPrefers: AppPrefers) : ArrayList<String> {
        var arrList = ArrayList<String>()
        try {
            if(!db.isOpen) connect(cnt)
            var sql = "select contact_type_name from contact_type where status=1 and " +
                        "comp_id=?"
            cursor = db.rawQuery(sql, arrayOf(appPrefers.comp_id.toString()))
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                var contact_type_name = cursor.getString(cursor.getColumnIndex("contact_type_name"))
                arrList.add(contact_type_name)
                cursor.moveToNext()
            }
            cursor.close()
        } catch (e: Exception) {
            cursor.close()
        }
        return arrList
    }

    /**
     * Gives the local id of the row whose ref_Id matches within the current company. Returns 0
     * when nothing matches or the query throws, and with several matches it returns the last id
     * read.
     */
    fun isVisitorExisting(ref_Id : Int) : Int {
        try {
            if(!db.isOpen) connect(cnt)
            var cid = 0
            var sql = "select id from contact_type where comp_id=? and ref_Id=" + ref_Id
            cursor = db.rawQuery(sql, arrayOf(appPrefers.comp_id.toString()))
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                cid = cursor.getInt(cursor.getColumnIndex("id"))
                cursor.moveToNext()
            }
            cursor.close()
            return cid
        } catch (e: Exception) {
            cursor.close()
            return 0
        }
    }


}
