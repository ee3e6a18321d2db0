/*
 * Keeps the links between an employee and a company site in the local employee_sites table, where
 * each row is identified by employee, company and site ids together. getEmployeeSite returns an
 * EmployeeSites of empty strings and zero when no row matches. addEmployeeSite uses an empty
 * comp_id from that result to choose between inserting and calling updateEmployeeSite. Each method
 * opens the inherited db if it is closed and closes it before returning. Write methods return 1
 * when the SQL ran and 0 after a caught exception.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context
import android.util.Log

import com.solsaria.smileguard.ui.Models.EmployeeSites

class EmployeeSiteLocalDB(context: Context): AbstractLocalDB(context) {
    // Inserts the site link, or updates it when the same employee/company/site row already exists
    fun addEmployeeSite(empSite: EmployeeSites) : Int {
        var res = 0
        try {
            // The ids are trimmed for this lookup only; the insert and update below bind them
            // untrimmed. The lookup also closes the connection, which is why the next line
            // reconnects.
            var cs = getEmployeeSite(empSite.emp_id.toString().trim(), empSite.comp_id.toString().trim(), empSite.comp_site_id.toString().trim())
            if(!db.isOpen) connect(context = cnt)
            // An empty comp_id means no matching row, because the lookup returns its defaults
            // unchanged in that case.
            if(cs.comp_id.toString().trim() == ""){

                val sql = "insert into employee_sites(emp_id,comp_id,comp_site_id,status,create_date,update_date,create_by,update_by) " +
                        "values(?,?,?,?," +
                        "?,?,?,?)"

                // Arguments follow the order of the insert column list, with status alone passed
                // as a number.
                db.execSQL(sql, arrayOf<Any?>(empSite.emp_id.toString(), empSite.comp_id.toString(),
                    empSite.comp_site_id.toString(), empSite.status, empSite.create_date.toString(),
                    empSite.update_date.toString(), empSite.create_by.toString(), empSite.update_by.toString()))
                closeConnection()
                res = 1
            } else{
                res = updateEmployeeSite(empSite)
            }

        } catch (ex: Exception) {
            closeConnection()
            // Logs the exception message under the tag Add empSite before reporting 0.
            Log.i("Add empSite",ex.message.toString())
            res = 0
        }
        return res
    }
    /**
     * Rewrites all eight columns of the row matched by emp_id, comp_id and comp_site_id, with the
     * last three arguments filling the where clause. It returns 1 once the statement runs, whether
     * or not a row matched.
     */
    fun updateEmployeeSite(empSite: EmployeeSites) : Int {
        var res = 0
        try {
            if (!db.isOpen)
                connect(context = this.cnt)
            val sql: String = "update employee_sites set emp_id=?,comp_id=?,comp_site_id=?," +
                    "status=?,create_date=?,update_date=?," +
                    "create_by=?,update_by=? where emp_id=? and comp_id=? and comp_site_id=?"
            db.execSQL(sql, arrayOf<Any?>(empSite.emp_id.toString(), empSite.comp_id.toString(),
                empSite.comp_site_id.toString(), empSite.status, empSite.create_date.toString(),
                empSite.update_date.toString(), empSite.create_by.toString(), empSite.update_by.toString(),
                empSite.emp_id.toString(), empSite.comp_id.toString(), empSite.comp_site_id.toString()))
            closeConnection()
            res = 1
        } catch (ex: Exception) {

            closeConnection()
            res = 0
        }
        return res
    }

    /**
     * The parameters come employee first, but the query puts comp_id first, so the argument array
     * follows the placeholder order rather than the signature.
     */
    fun getEmployeeSite(_emp_id: String, _comp_id: String,_comp_site_id: String): EmployeeSites {
        var emp_id: String = ""
        var comp_id: String = ""
        var comp_site_id: String = ""
        var status : Int = 0
        var create_date: String = ""
        var update_date: String = ""
        var create_by: String = ""
        var update_by: String = ""

        if (!db.isOpen)
            connect(context = this.cnt)

        val sql = "select * from employee_sites where comp_id = ? and emp_id = ? and comp_site_id = ?"

        cursor = db.rawQuery(sql, arrayOf(_comp_id, _emp_id, _comp_site_id))
        cursor.moveToFirst()
        // The loop runs zero times when nothing matches; when several rows match, the last row's
        // values are kept.
        while (!cursor.isAfterLast) {
            emp_id = cursor.getString(cursor.getColumnIndex("emp_id"))
            comp_id = cursor.getString(cursor.getColumnIndex("comp_id"))
            comp_site_id = cursor.getString(cursor.getColumnIndex("comp_site_id"))
            create_date = cursor.getString(cursor.getColumnIndex("create_date"))
            update_date = cursor.getString(cursor.getColumnIndex("update_date"))
            create_by = cursor.getString(cursor.getColumnIndex("create_by"))
            update_by = cursor.getString(cursor.getColumnIndex("update_by"))
            status = cursor.getInt(cursor.getColumnIndex("status"))

            cursor.moveToNext()
        }
        val emp = EmployeeSites(
            emp_id,comp_id, comp_site_id,status, create_date, update_date,
            create_by, update_by)
        cursor.close()
        closeConnection()
        return emp
    }
    /**
     * Removes the single link identified by all three keys; it returns 1 even when no row matched.
     */
    fun deleteEmployeeSite(_emp_id:String, _comp_id: String, _comp_site_id: String) : Int {
        var res = 0
        try {
            if (!db.isOpen)
                connect(context = this.cnt)

            val sql = "delete from employee_sites where emp_id = ? and comp_id = ? and comp_site_id = ? "
            db.execSQL(sql, arrayOf<Any?>(_emp_id, _comp_id, _comp_site_id))

            closeConnection()
            res = 1
        } catch (ex: Exception) {
            closeConnection()
            res = 0
        }
        return res
    }

    /**
     * Deletes every site row for the employee within the company, whatever the site id.
     */
    fun deleteEmployeeAllSite(_emp_id:String, _comp_id: String, _comp_site_id: String) : Int {
        var res = 0
        try {
            if (!db.isOpen)
                connect(context = this.cnt)

            val sql = "delete from employee_sites where emp_id = ? and comp_id = ? "
            db.execSQL(sql, arrayOf<Any?>(_emp_id, _comp_id))

            closeConnection()
            res = 1
        } catch (ex: Exception) {
            closeConnection()
            res = 0
        }
        return res
    }
}
