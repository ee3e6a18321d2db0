/*
 * Authenticates an employee against a local database view that joins employees to company sites.
 * loginLocal normalizes the typed employee id, derives a company id from it, and queries by
 * company, site, id and password. When no row matches, it passes the same normalized keys to
 * checkUserAndSiteInLocal, which repeats the lookup without the password. Both methods open the
 * inherited connection if db is not open, copy the matching row into locals, close the cursor and
 * then the connection, and return an EmployeeCompSite built from those locals; exceptions are
 * logged and also end in an EmployeeCompSite.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context
import android.util.Log

import com.solsaria.smileguard.ui.Models.EmployeeCompSite

/**
 * Relies on db, cursor, cnt, connect and closeConnection inherited from AbstractLocalDB; each
 * method here leaves the connection closed when it returns.
 */
class AuthenLocalDB(context: Context) : AbstractLocalDB(context){

    /**
     * Returns the full matching record, password included, when id and password match. Otherwise
     * it returns the password-free fallback lookup. For example, " 1234-5678-0001 " becomes
     * "123456780001" as the id and "12345678" as the company id.
     */
    fun loginLocal(site_id:String, emp_id:String, pwd:String) : EmployeeCompSite {
        // the company id is the employee id without dashes and without its last four characters;
        // an id of four characters or fewer gives an empty one, which no employee row matches
        val comp_id = emp_id.trim().replace("-", "").trim().dropLast(4)
        // These defaults (empty strings, zero ints) are what the caller receives for any field no
        // row overwrote.
        var s_emp_id = ""
        var s_comp_id = ""
        var s_job_type_id = 0
        var s_prefix_name = ""
        var s_first_name = ""
        var s_last_name = ""
        var s_mobile = ""
        var s_email = ""
        var s_facebook = ""
        var s_line = ""
        var s_address = ""
        var s_image = ""
        var s_status = 0
        var s_work_start_date = ""
        var s_work_end_date = ""
        var s_create_date_time = ""
        var s_update_date_time = ""
        var s_password = ""
        var s_comp_site_id = ""
        // The view's emp_id is compared with its dashes removed, so a stored "1234-5678-0001"
        // matches the dash-free "123456780001" bound below.
        val sql = "select * from view_employees_site where comp_id=? and comp_site_id=? and replace(emp_id,'-','')=? and password=?"

        try{
            // Only connects when needed, so calling this right after another method that closed
            // the connection still works.
            if(!db.isOpen){
                this.connect(cnt)
            }

            // Parameters bind in the order of the placeholders: company, site, dash-free id, then
            // password.
            cursor = db.rawQuery(sql, arrayOf(comp_id.trim(), site_id.trim(), emp_id.trim().replace("-", "").trim(), pwd.trim()))

            cursor.moveToFirst()
            // Every matching row overwrites the same locals, so with several matches the last
            // row's values are returned.
            while(!cursor.isAfterLast){

                s_emp_id = cursor.getString(cursor.getColumnIndex("emp_id"))
                s_comp_id = cursor.getString(cursor.getColumnIndex("comp_id"))
                s_job_type_id = cursor.getInt(cursor.getColumnIndex("job_type_id"))
                s_prefix_name = cursor.getString(cursor.getColumnIndex("prefix_name"))
                s_first_name = cursor.getString(cursor.getColumnIndex("first_name"))
                s_last_name = cursor.getString(cursor.getColumnIndex("last_name"))
                s_mobile = cursor.getString(cursor.getColumnIndex("mobile"))
                s_email = cursor.getString(cursor.getColumnIndex("email"))
                s_facebook = cursor.getString(cursor.getColumnIndex("facebook"))
                s_line = cursor.getString(cursor.getColumnIndex("line"))
                s_address = cursor.getString(cursor.getColumnIndex("address"))
                s_image = cursor.getString(cursor.getColumnIndex("image"))
                s_status = cursor.getInt(cursor.getColumnIndex("status"))
                s_work_start_date = cursor.getString(cursor.getColumnIndex("work_start_date"))
                s_work_end_date = cursor.getString(cursor.getColumnIndex("work_end_date"))
                s_create_date_time = cursor.getString(cursor.getColumnIndex("create_date_time"))
                s_update_date_time = cursor.getString(cursor.getColumnIndex("update_date_time"))
                s_password = cursor.getString(cursor.getColumnIndex("password"))
                s_comp_site_id = cursor.getString(cursor.getColumnIndex("comp_site_id"))


                cursor.moveToNext()
            }
             // The cursor is closed before the connection; the fallback below then reopens the
             // connection through its own isOpen check.
             cursor.close()
             closeConnection()

            // A blank emp_id means no row matched the password query, which is the only case that
            // triggers the fallback.
            return if(s_emp_id.trim() != "")
                EmployeeCompSite(
                    s_emp_id, s_comp_id,
                    s_job_type_id,
                    s_prefix_name,
                    s_first_name,
                    s_last_name,
                    s_mobile,
                    s_email,
                    s_facebook,
                    s_line,
                    s_address,
                    s_image,
                    s_status,
                    s_work_start_date,
                    s_work_end_date,
                    s_create_date_time,
                    s_update_date_time,
                    s_password,
                    s_comp_site_id)
            else
                checkUserAndSiteInLocal(comp_id.trim(), site_id.trim(), emp_id.trim().replace("-", "").trim())


        }catch (ex:Exception){
            // Reached on any exception from connecting, querying or reading. The record returned
            // below holds whatever fields were copied before the failure, or only defaults.
            Log.i("login", ex.message.toString())
             cursor.close()
             closeConnection()

            return EmployeeCompSite(
                s_emp_id, s_comp_id,
                s_job_type_id,
                s_prefix_name,
                s_first_name,
                s_last_name,
                s_mobile,
                s_email,
                s_facebook,
                s_line,
                s_address,
                s_image,
                s_status,
                s_work_start_date,
                s_work_end_date,
                s_create_date_time,
                s_update_date_time,
                s_password,
                s_comp_site_id)

        }

    }

    /**
     * Expects emp_id already stripped of dashes, because only trim is applied here before
     * comparing with the view's dash-free emp_id. If no row matches, every field keeps its
     * default, so the returned emp_id is empty.
     */
    fun checkUserAndSiteInLocal(comp_id:String, site_id:String, emp_id:String) : EmployeeCompSite {
        var s_emp_id = ""
        var s_comp_id = ""
        var s_job_type_id = 0
        var s_prefix_name = ""
        var s_first_name = ""
        var s_last_name = ""
        var s_mobile = ""
        var s_email = ""
        var s_facebook = ""
        var s_line = ""
        var s_address = ""
        var s_image = ""
        var s_status = 0
        var s_work_start_date = ""
        var s_work_end_date = ""
        var s_create_date_time = ""
        var s_update_date_time = ""
        var s_password = ""
        var s_comp_site_id = ""
        // Same lookup as in loginLocal but without the password condition, so it finds the
        // employee at that company site regardless of the password typed.
        val sql = "select * from view_employees_site where comp_id=? and comp_site_id=? and replace(emp_id,'-','')=?"

        try{
            if(!db.isOpen){
                this.connect(cnt)
            }

            // comp_id and site_id are trimmed again here, so callers other than loginLocal may
            // pass padded values; emp_id still must be dash-free.
            cursor = db.rawQuery(sql, arrayOf(comp_id.trim(), site_id.trim(), emp_id.trim()))

            cursor.moveToFirst()
            while(!cursor.isAfterLast){

                s_emp_id = cursor.getString(cursor.getColumnIndex("emp_id"))
                s_comp_id = cursor.getString(cursor.getColumnIndex("comp_id"))
                s_job_type_id = cursor.getInt(cursor.getColumnIndex("job_type_id"))
                s_prefix_name = cursor.getString(cursor.getColumnIndex("prefix_name"))
                s_first_name = cursor.getString(cursor.getColumnIndex("first_name"))
                s_last_name = cursor.getString(cursor.getColumnIndex("last_name"))
                s_mobile = cursor.getString(cursor.getColumnIndex("mobile"))
                s_email = cursor.getString(cursor.getColumnIndex("email"))
                s_facebook = cursor.getString(cursor.getColumnIndex("facebook"))
                s_line = cursor.getString(cursor.getColumnIndex("line"))
                s_address = cursor.getString(cursor.getColumnIndex("address"))
                s_image = cursor.getString(cursor.getColumnIndex("image"))
                s_status = cursor.getInt(cursor.getColumnIndex("status"))
                s_work_start_date = cursor.getString(cursor.getColumnIndex("work_start_date"))
                s_work_end_date = cursor.getString(cursor.getColumnIndex("work_end_date"))
                s_create_date_time = cursor.getString(cursor.getColumnIndex("create_date_time"))
                s_update_date_time = cursor.getString(cursor.getColumnIndex("update_date_time"))
                // The stored password is never copied, so a record from this method always carries
                // an empty password even when the employee is found.
                s_password = ""
                s_comp_site_id = cursor.getString(cursor.getColumnIndex("comp_site_id"))

                cursor.moveToNext()
            }
             cursor.close()
             closeConnection()

            // Unlike loginLocal, this returns the record whether or not a row matched; callers
            // tell the cases apart by whether emp_id is empty.
            return EmployeeCompSite(
                s_emp_id, s_comp_id,
                s_job_type_id,
                s_prefix_name,
                s_first_name,
                s_last_name,
                s_mobile,
                s_email,
                s_facebook,
                s_line,
                s_address,
                s_image,
                s_status,
                s_work_start_date,
                s_work_end_date,
                s_create_date_time,
                s_update_date_time,
                s_password,
                s_comp_site_id)

        }catch (ex:Exception){
            Log.i("checkUserAndSiteInLocal", ex.message.toString())
             cursor.close()
             closeConnection()

            // As in loginLocal, a failure yields the fields read so far, and the password field is
            // always empty here.
            return EmployeeCompSite(
                s_emp_id, s_comp_id,
                s_job_type_id,
                s_prefix_name,
                s_first_name,
                s_last_name,
                s_mobile,
                s_email,
                s_facebook,
                s_line,
                s_address,
                s_image,
                s_status,
                s_work_start_date,
                s_work_end_date,
                s_create_date_time,
                s_update_date_time,
                s_password,
                s_comp_site_id)

        }

    }

}
