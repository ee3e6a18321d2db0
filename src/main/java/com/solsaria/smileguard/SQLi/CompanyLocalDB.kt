/*
 * Keeps the local company table in step with Company objects. addCompany looks the id up through
 * getCompany, then either inserts a new row or passes the record to updateCompany, and
 * deleteCompany empties the table. Each method opens the inherited db when it is closed and closes
 * it again before returning. The write methods return 1 when the statement ran and 0 when it
 * threw, and they swallow the exception.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context

import com.solsaria.smileguard.ui.Models.Company

class CompanyLocalDB : AbstractLocalDB {

    constructor(context: Context) : super(context)

    /**
     * Upsert keyed on comp_id, where a blank comp_id on the looked-up record means no row exists.
     * For example, id "C01" with no stored row yields an empty Company and an insert, while a
     * stored "C01" routes to updateCompany.
     */
    fun addCompany(comp: Company): Int {
        var i = 0
        try {
            var cm = getCompany(comp.comp_id.toString().trim())
            // getCompany closes the connection before it returns, so it has to be reopened here
            // before the insert runs.
            if(!db.isOpen) connect(cnt)
            if (cm.comp_id.toString().trim().equals("")) {
                db.execSQL("insert into company(comp_id,comp_th_name,comp_en_name,comp_tax_id," +
                        "comp_contact_name,comp_phone,comp_email,comp_status,company_address) values(?,?,?,?,?,?,?,?,?)",
                        arrayOf<Any?>(comp.comp_id.toString(), comp.comp_th_name.toString(), comp.comp_en_name.toString(),
                            comp.comp_tax_id.toString(), comp.comp_contact_name.toString(), comp.comp_phone.toString(),
                            comp.comp_email.toString(), comp.comp_status, comp.company_address.toString()))
                closeConnection()
                i = 1
            } else {
                i = updateCompany(comp)
            }
        } catch (e: Exception) {
            closeConnection()
        }
        return i
    }

    fun updateCompany(comp: Company) : Int {
        var i = 0
        if(!db.isOpen) connect(cnt)
        try {
            // The where clause reuses the id that is also written into comp_id, so the key of the
            // matched row never changes through this update.
            db.execSQL("update company set comp_id=?,comp_th_name=?,comp_en_name=?," +
                        "comp_tax_id=?,comp_contact_name=?,comp_phone=?," +
                        "comp_email=?,comp_status=?,company_address=? where comp_id=?",
                    arrayOf<Any?>(comp.comp_id.toString(), comp.comp_th_name.toString(), comp.comp_en_name.toString(),
                        comp.comp_tax_id.toString(), comp.comp_contact_name.toString(), comp.comp_phone.toString(),
                        comp.comp_email.toString(), comp.comp_status, comp.company_address.toString(),
                        comp.comp_id.toString()))
            closeConnection()
            i = 1
        } catch (e: Exception) {
            closeConnection()
        }

        return i
    }

    /**
     * Returns a Company of blank strings and status 0 when no row matches, which addCompany reads
     * as not found. If several rows share the id, the loop keeps the values of the last one.
     */
    fun getCompany(_comp_id: String) : Company{
        if(!db.isOpen) connect(cnt)
        cursor = db.rawQuery("select * from company where comp_id = ?", arrayOf(_comp_id))
        cursor.moveToFirst()
        var comp_id = ""
        var comp_th_name = ""
        var comp_en_name = ""
        var comp_tax_id = ""
        var comp_contact_name = ""
        var comp_phone = ""
        var comp_email = ""
        var comp_status = 0
        var company_address = ""
        while (!cursor.isAfterLast) {
            comp_id = cursor.getString(cursor.getColumnIndex("comp_id"))
            comp_th_name = cursor.getString(cursor.getColumnIndex("comp_th_name"))
            comp_en_name = cursor.getString(cursor.getColumnIndex("comp_en_name"))
            comp_tax_id = cursor.getString(cursor.getColumnIndex("comp_tax_id"))
            comp_contact_name = cursor.getString(cursor.getColumnIndex("comp_contact_name"))
            comp_phone = cursor.getString(cursor.getColumnIndex("comp_phone"))
            comp_email = cursor.getString(cursor.getColumnIndex("comp_email"))
            comp_status = cursor.getInt(cursor.getColumnIndex("comp_status"))
            company_address = cursor.getString(cursor.getColumnIndex("company_address"))
            cursor.moveToNext()
        }
        val cmp = Company(comp_id,comp_th_name,comp_en_name,comp_tax_id,comp_contact_name,comp_phone,
                        comp_email,comp_status,company_address)
        cursor.close()
        closeConnection()
        return cmp
    }

    /**
     * Removes every company row rather than one by id, and returns 1 when the delete ran.
     */
    fun deleteCompany() : Int {
        var i = 0
        if(!db.isOpen) connect(cnt)
        try {
            db.execSQL("delete from company")
            closeConnection()
            i = 1
        }catch (e : Exception) {
            closeConnection()
        }
        return i
    }
}
