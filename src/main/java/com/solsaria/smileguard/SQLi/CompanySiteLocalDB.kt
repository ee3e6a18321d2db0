/*
 * Mirrors company sites into a local company_site table keyed by the pair comp_id and
 * comp_site_id. addCompanySite looks the pair up with getCompanySite, then inserts when nothing is
 * found or delegates to updateCompanySite. updateAppActivate rewrites only the expiry fields,
 * getAllCompanySite lists a company's sites, and deleteCompanySite removes one site or all of
 * them. Every method opens the inherited db when it is closed and closes it before returning, so a
 * write that follows a lookup has to reopen it.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context

import com.solsaria.smileguard.ui.Models.CompaySite

class CompanySiteLocalDB : AbstractLocalDB {

    constructor(context: Context) : super(context)

    /**
     * Chooses insert or update from the lookup: a site whose comp_id comes back blank was not
     * found. The ten columns are then inserted with one placeholder each, in the same order as the
     * column list.
     */
    fun addCompanySite(compSite: CompaySite): Int {
        var i = 0
        try {
            var cms = getCompanySite(compSite.comp_id.toString().trim(),compSite.comp_site_id.toString().trim())
            if (cms.comp_id.toString().trim().equals("")) {
                // The reconnect is needed because getCompanySite has just closed the connection.
                if(!db.isOpen) connect(cnt)
                db.execSQL("insert into company_site(comp_id,comp_site_id,comp_site_th_name," +
                        "comp_site_en_name,comp_site_status,comp_site_logo_image_name,tax_id," +
                        "address,expired_date,min_before_exp_date) values(?,?,?,?,?,?,?,?,?,?)",
                        arrayOf<Any?>(compSite.comp_id.toString(), compSite.comp_site_id.toString(),
                            compSite.comp_site_th_name.toString(), compSite.comp_site_en_name.toString(),
                            compSite.comp_site_status, compSite.comp_site_logo_image_name.toString(),
                            compSite.tax_id.toString(), compSite.address.toString(), compSite.expired_date.toString(),
                            compSite.min_before_exp_date))
                closeConnection()
                i = 1
            }else{
                i = updateCompanySite(compSite)
            }

        } catch (e: Exception) {
            // Any failure, including one thrown inside getCompanySite, leaves i at 0 and closes
            // the connection.
            closeConnection()
        }
        return i
    }

    /**
     * Rewrites every column of the row matched by both keys. The key columns are set to the same
     * values they are matched on, so the row keeps its identity. Returns 1 when the statement ran
     * and 0 when it threw.
     */
    fun updateCompanySite(compSite: CompaySite) : Int {
        var i = 0
        try {
            if(!db.isOpen) connect(cnt)
            db.execSQL("update company_site set comp_id=?,comp_site_id=?,comp_site_th_name=?," +
                    "comp_site_en_name=?,comp_site_status=?,comp_site_logo_image_name=?," +
                    "tax_id=?,address=?,expired_date=?,min_before_exp_date=?" +
                    " where comp_id=? and comp_site_id=?",
                    arrayOf<Any?>(compSite.comp_id.toString(), compSite.comp_site_id.toString(),
                        compSite.comp_site_th_name.toString(), compSite.comp_site_en_name.toString(),
                        compSite.comp_site_status, compSite.comp_site_logo_image_name.toString(),
                        compSite.tax_id.toString(), compSite.address.toString(), compSite.expired_date.toString(),
                        compSite.min_before_exp_date, compSite.comp_id.toString(), compSite.comp_site_id.toString()))
            closeConnection()
            i = 1
        } catch (e: Exception) {
            closeConnection()
        }

        return i
    }

    /**
     * Changes only expired_date and min_before_exp_date, so names, status, logo, tax id and
     * address stay as stored. The two keys select which row is touched.
     */
    fun updateAppActivate(compSite: CompaySite) : Int {
        var i = 0
        if(!db.isOpen) connect(cnt)
        try {
            db.execSQL("update company_site set expired_date=?,min_before_exp_date=?" +
                    " where comp_id=? and comp_site_id=?",
                    arrayOf<Any?>(compSite.expired_date.toString(), compSite.min_before_exp_date,
                        compSite.comp_id.toString(), compSite.comp_site_id.toString()))
            closeConnection()
            i = 1
        } catch (e: Exception) {
            closeConnection()
        }

        return i
    }

    /**
     * Returns blank strings and zeros when no row matches the pair, which addCompanySite reads as
     * not found. If several rows match, the values of the last row win.
     */
    fun getCompanySite(_comp_id: String, _comp_site_id: String) : CompaySite{
        if(!db.isOpen) connect(cnt)
        cursor = db.rawQuery("select * from company_site where comp_id = ? and comp_site_id=?",
                    arrayOf(_comp_id, _comp_site_id))
        cursor.moveToFirst()
        var comp_id = ""
        var comp_site_id = ""
        var comp_site_th_name = ""
        var comp_site_en_name = ""
        var comp_site_logo_image_name = ""
        var tax_id = ""
        var address = ""
        var comp_site_status = 0
        var expired_date = ""
        var min_before_exp_date = 0
        while (!cursor.isAfterLast) {
           comp_id = cursor.getString(cursor.getColumnIndex("comp_id"))
           comp_site_id = cursor.getString(cursor.getColumnIndex("comp_site_id"))
           comp_site_th_name = cursor.getString(cursor.getColumnIndex("comp_site_th_name"))
           comp_site_en_name = cursor.getString(cursor.getColumnIndex("comp_site_en_name"))
           comp_site_logo_image_name = cursor.getString(cursor.getColumnIndex("comp_site_logo_image_name"))
           tax_id = cursor.getString(cursor.getColumnIndex("tax_id"))
           address = cursor.getString(cursor.getColumnIndex("address"))
           comp_site_status = cursor.getInt(cursor.getColumnIndex("comp_site_status"))
           expired_date = cursor.getString(cursor.getColumnIndex("expired_date"))
           min_before_exp_date = cursor.getInt(cursor.getColumnIndex("min_before_exp_date"))
           cursor.moveToNext()
        }
        var cms = CompaySite(comp_id,comp_site_id,comp_site_th_name,comp_site_en_name,
            comp_site_status,comp_site_logo_image_name,tax_id,address,expired_date,min_before_exp_date)
        cursor.close()
        closeConnection()
        return cms
    }

    /**
     * Builds one CompaySite per row of the company, in cursor order. A comp_id with no rows yields
     * an empty list.
     */
    fun getAllCompanySite(_comp_id: String) : ArrayList<CompaySite> {
        if(!db.isOpen) connect(cnt)
        var cs = ArrayList<CompaySite>()
        cursor = db.rawQuery("select * from company_site where comp_id = ?", arrayOf(_comp_id))
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val comp_id = cursor.getString(cursor.getColumnIndex("comp_id"))
            val comp_site_id = cursor.getString(cursor.getColumnIndex("comp_site_id"))
            val comp_site_th_name = cursor.getString(cursor.getColumnIndex("comp_site_th_name"))
            val comp_site_en_name = cursor.getString(cursor.getColumnIndex("comp_site_en_name"))
            val comp_site_logo_image_name = cursor.getString(cursor.getColumnIndex("comp_site_logo_image_name"))
            val tax_id = cursor.getString(cursor.getColumnIndex("tax_id"))
            val address = cursor.getString(cursor.getColumnIndex("address"))
            val comp_site_status = cursor.getInt(cursor.getColumnIndex("comp_site_status"))
            val expired_date = cursor.getString(cursor.getColumnIndex("expired_date"))
            val min_before_exp_date = cursor.getInt(cursor.getColumnIndex("min_before_exp_date"))
            val cms = CompaySite(comp_id,comp_site_id,comp_site_th_name,comp_site_en_name,
                comp_site_status,comp_site_logo_image_name,tax_id,address,expired_date,min_before_exp_date)
            cs.add(cms)
            cursor.moveToNext()
        }
        cursor.close()
        closeConnection()
        return cs
    }

    /**
     * The default empty comp_site_id widens the delete to every site of comp_id. For example,
     * ("C01") drops all C01 sites, while ("C01", "S1") drops only that one.
     */
    fun deleteCompanySite(comp_id: String,comp_site_id : String = "") : Int {
        var i = 0
        if(!db.isOpen) connect(cnt)
        try {
            if(comp_site_id.equals("")) {
                db.execSQL("delete from company_site where comp_id=?", arrayOf<Any?>(comp_id))
            }else{
                db.execSQL("delete from company_site where comp_id=? and comp_site_id=?", arrayOf<Any?>(comp_id, comp_site_id))
            }
            closeConnection()
            i = 1
        }catch (e : Exception) {
            closeConnection()
        }
        return i
    }
}
