/*
 * Keeps employee profiles in the local employees table, where each row is identified by its
 * company id and employee id together. getEmployeeProfile returns an Employees filled with empty
 * strings and zeros when no row matches. addEmployeeProfile treats that empty emp_id as the sign
 * to insert; otherwise it hands the profile to updateEmployeeProfile. Each method opens the
 * inherited db if it is closed and closes the connection before returning, so no open connection
 * is carried from one call to the next. Write methods return 1 when the SQL ran and 0 when an
 * exception was caught.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context

import com.solsaria.smileguard.ui.Models.Employees

class EmployeeLocalDB(context: Context) : AbstractLocalDB(context) {

    // Inserts the profile, or updates it when a row for the same company and employee already exists
    fun addEmployeeProfile(emp: Employees): Int {
        var res = 0
        try {
            // The lookup runs before the connection check because getEmployeeProfile closes the
            // connection on its way out. Any exception it throws lands in the catch below and
            // yields 0.
            var emphis = getEmployeeProfile(emp.comp_id.toString(), emp.emp_id.toString())
            // Reopens the database that the lookup just closed; without this, execSQL would run
            // against a closed db.
            if(!db.isOpen) connect(context = cnt)
            // An empty trimmed emp_id means no row matched, because the lookup returns its
            // untouched defaults in that case; a stored row whose emp_id is blank or whitespace is
            // read the same way.
            if(emphis.emp_id.toString().trim() == ""){
                val sql = "insert into employees(emp_id,comp_id,job_type_id,prefix_name,first_name,last_name,mobile,email,facebook,line," +
                        "address,image,status,work_start_date,work_end_date,create_date_time,update_date_time,password) " +
                        "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                // Arguments follow the order of the insert column list: job_type_id and status are
                // passed as numbers, and every other field as a string.
                db.execSQL(sql, arrayOf<Any?>(emp.emp_id.toString(), emp.comp_id.toString(), emp.job_type_id,
                    emp.prefix_name.toString(), emp.first_name.toString(), emp.last_name.toString(), emp.mobile.toString(),
                    emp.email.toString(), emp.facebook.toString(), emp.line.toString(), emp.address.toString(),
                    emp.image.toString(), emp.status, emp.work_start_date.toString(), emp.work_end_date.toString(),
                    emp.create_date_time.toString(), emp.update_date_time.toString(), emp.password.toString()))
                closeConnection()
                res = 1
            } else{
                // The update opens and closes its own connection and supplies this method's
                // result.
                res = updateEmployeeProfile(emp)
            }
        } catch (ex: Exception) {
            closeConnection()
            res = 0
        }
        return res
    }

    /**
     * Overwrites every column of the row matching the profile's emp_id and comp_id, including
     * those two keys, which are set to the same values. It returns 1 whenever the statement runs
     * without an exception, even if no row matched, because execSQL reports no row count.
     */
    fun updateEmployeeProfile(emp: Employees) : Int {
        var res = 0
        try {
            if (!db.isOpen)
                connect(context = this.cnt)
            val sql: String =
                "update employees set emp_id=?,comp_id=?,job_type_id=?,prefix_name=?," +
                        "first_name=?,last_name=?,mobile=?,email=?," +
                        "facebook=?,line=?,address=?,image=?,status=?," +
                        "work_start_date=?,work_end_date=?,create_date_time=?," +
                        "update_date_time=?,password=?" +
                        " where emp_id = ? and comp_id=?"
            // The 18 set values come first in the order of the set list, and the last two
            // arguments fill the where clause.
            db.execSQL(sql, arrayOf<Any?>(emp.emp_id.toString(), emp.comp_id.toString(), emp.job_type_id,
                emp.prefix_name.toString(), emp.first_name.toString(), emp.last_name.toString(), emp.mobile.toString(),
                emp.email.toString(), emp.facebook.toString(), emp.line.toString(), emp.address.toString(),
                emp.image.toString(), emp.status, emp.work_start_date.toString(), emp.work_end_date.toString(),
                emp.create_date_time.toString(), emp.update_date_time.toString(), emp.password.toString(),
                emp.emp_id.toString(), emp.comp_id.toString()))
            closeConnection()
            res = 1
        } catch (ex: Exception) {

            closeConnection()
            res = 0
        }
        return res
    }

    /**
     * Reads the row for the given company and employee; the parameters come company first,
     * matching the order of the query placeholders.
     */
    fun getEmployeeProfile(_comp_id: String, _emp_id: String ) : Employees
    {
        // These defaults, empty strings and zero for the two Int columns, are returned unchanged
        // when no row matches.
        var emp_id: String = ""
        var comp_id : String = ""
        var job_type_id : Int = 0
        var prefix_name: String = ""
        var first_name: String = ""
        var last_name: String = ""
        var mobile: String = ""
        var email: String = ""
        var facebook: String = ""
        var line: String = ""
        var address: String = ""
        var image: String = ""
        var status : Int = 0
        var work_start_date : String = ""
        var work_end_date : String = ""
        var create_date_time : String = ""
        var update_date_time : String = ""
        var password : String = ""

        if (!db.isOpen)
            connect(context = this.cnt)

        val sql = "select * from employees where comp_id = ? and emp_id = ?"

        cursor = db.rawQuery(sql, arrayOf(_comp_id, _emp_id))
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs; if several rows match, each pass overwrites the variables and the last row
        // wins.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            emp_id = cursor.getString(cursor.getColumnIndex("emp_id"))
            comp_id = cursor.getString(cursor.getColumnIndex("comp_id"))
            job_type_id = cursor.getInt(cursor.getColumnIndex("job_type_id"))
            prefix_name = cursor.getString(cursor.getColumnIndex("prefix_name"))
            first_name = cursor.getString(cursor.getColumnIndex("first_name"))
            last_name = cursor.getString(cursor.getColumnIndex("last_name"))
            mobile = cursor.getString(cursor.getColumnIndex("mobile"))
            email = cursor.getString(cursor.getColumnIndex("email"))
            facebook = cursor.getString(cursor.getColumnIndex("facebook"))
            line = cursor.getString(cursor.getColumnIndex("line"))
            address = cursor.getString(cursor.getColumnIndex("address"))
            image = cursor.getString(cursor.getColumnIndex("image"))
            status = cursor.getInt(cursor.getColumnIndex("status"))
            work_start_date = cursor.getString(cursor.getColumnIndex("work_start_date"))
            work_end_date = cursor.getString(cursor.getColumnIndex("work_end_date"))
            create_date_time = cursor.getString(cursor.getColumnIndex("create_date_time"))
            update_date_time = cursor.getString(cursor.getColumnIndex("update_date_time"))
            password = cursor.getString(cursor.getColumnIndex("password"))
            cursor.moveToNext()
        }
        val emp = Employees(emp_id,comp_id,job_type_id,prefix_name, first_name, last_name, mobile, email,
            facebook, line, address, image,status,work_start_date, work_end_date,
                            create_date_time, update_date_time, password)
        // The cursor and then the connection are closed here, so a caller that writes next must
        // reconnect, as addEmployeeProfile does.
        cursor.close()
        closeConnection()
        return emp
    }

    /**
     * Removes the row for the company and employee; it returns 1 even when no row matched, and 0
     * only when an exception was caught.
     */
    fun deleteEmployeeProfile(comp_id:String, emp_id: String) : Int
    {
        var res = 0
        try {
            if (!db.isOpen)
                connect(context = this.cnt)

            val sql = "delete from employees where comp_id = ? and emp_id = ?"
            db.execSQL(sql, arrayOf<Any?>(comp_id, emp_id))

            closeConnection()
            res = 1
        } catch (ex: Exception) {
            closeConnection()
            res = 0
        }
        return res
    }
}
