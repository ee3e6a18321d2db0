/*
 * Reads and writes rows of the local customers table, scoped to the company and site ids held in
 * appPrefers. Each method reopens the inherited db connection when it is closed, runs one
 * statement through the shared cursor field, then closes the cursor and the connection, so calls
 * must not overlap. The list, general and count queries read only rows with customer_status 1,
 * treating customer_type 1 rows as members and customer_type 0 rows as the general customer.
 * insertCustomer looks the customer up first and hands over to updateCustomer when the row exists,
 * which makes it an upsert returning 1 on success and 0 on failure.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context
import android.util.Log

import com.solsaria.smileguard.ui.Models.Customers

import java.util.ArrayList

/**
 * The db, cursor, cnt, appPrefers, connect and closeConnection members used below are inherited
 * from AbstractLocalDB.
 */
class CustomersLocalDB : AbstractLocalDB {

    constructor(context: Context) : super(context) {

    }

    /**
     * Builds a new list of the active type 1 customers of the current company and site, in the
     * order the database returns them.
     */
    fun getCustomerList(_startIndex: Int, _limit: Int): ArrayList<Customers>{

        val arr = ArrayList<Customers>()

        // The ${1} template inserts the literal 1, so the filter is customer_type = 1. The
        // preference ids are trimmed before they are quoted into the SQL.
        val sql = "select * from customers where " +
                "comp_id='${appPrefers.comp_id.toString().trim()}' and comp_site_id = '${appPrefers.comp_site_id.toString().trim()}' and customer_type = ${1} and customer_status = 1 "

        // Every method ends with closeConnection, so the connection is usually closed on entry and
        // has to be reopened here.
        if(!db.isOpen){
            connect(cnt)
        }

        cursor = db.rawQuery(sql, null)
        // On an empty result moveToFirst finds no row and isAfterLast is already true, so the loop
        // body never runs and the list comes back empty.
        cursor.moveToFirst()

        while (!cursor.isAfterLast){

            // The company and site ids of each result come from preferences, untrimmed, and not
            // from the row's own columns.
            val c_comp_id = appPrefers.comp_id.toString()
            val c_comp_site_id = appPrefers.comp_site_id.toString()
            val c_customer_id = cursor.getString(cursor.getColumnIndex("customer_id"))
            val c_customer_th_name = cursor.getString(cursor.getColumnIndex("customer_th_name"))
            val c_customer_en_name = cursor.getString(cursor.getColumnIndex("customer_en_name"))
            val c_customer_color = cursor.getString(cursor.getColumnIndex("customer_color"))
            val c_customer_status = cursor.getInt(cursor.getColumnIndex("customer_status"))
            val c_order_no = cursor.getInt(cursor.getColumnIndex("order_no"))
            val c_customer_address = cursor.getString(cursor.getColumnIndex("customer_address"))
            val c_customer_phone = cursor.getString(cursor.getColumnIndex("customer_phone"))
            val c_customer_contact_email = cursor.getString(cursor.getColumnIndex("customer_contact_email"))
            val c_customer_nick_name = cursor.getString(cursor.getColumnIndex("customer_nick_name"))
            val c_customer_type = cursor.getInt(cursor.getColumnIndex("customer_type"))

            // The arguments are positional and must follow the Customers constructor order, with
            // order_no in eighth place after customer_status.
            val c = Customers(c_comp_id,
                c_comp_site_id,
                c_customer_id,
                c_customer_th_name,
                c_customer_en_name,
                c_customer_color,
                c_customer_status,
                c_order_no,
                c_customer_address,
                c_customer_phone,
                c_customer_contact_email,
                c_customer_nick_name,
                c_customer_type)

            arr.add(c)
            cursor.moveToNext()
        }

        // Closing both here means the next call on this object starts by reconnecting.
        cursor.close()
        closeConnection()
        return arr

    }

    /**
     * Each loop pass overwrites the locals, so when several active type 0 rows match, the last row
     * read is returned. When none match, the defaults below are returned.
     */
    fun getGeneralCustomer(): Customers{
        val sql = "select * from customers where " +
                "comp_id='${appPrefers.comp_id.toString().trim()}' and comp_site_id = '${appPrefers.comp_site_id.toString().trim()}' and customer_type = ${0} and customer_status = 1"

        if(!db.isOpen){
            connect(cnt)
        }

        cursor = db.rawQuery(sql, null)
        cursor.moveToFirst()
        // These are the values returned when no row matches. comp_id stays empty, and the customer
        // type defaults to 1.
        var c_comp_id = ""
        var c_comp_site_id = ""
        var c_customer_id = ""
        var c_customer_th_name = ""
        var c_customer_en_name = ""
        var c_customer_color = ""
        var c_customer_status = 1
        var c_order_no = 0
        var c_customer_address = ""
        var c_customer_phone = ""
        var c_customer_contact_email = ""
        var c_customer_nick_name = ""
        var c_customer_type = 1

        while (!cursor.isAfterLast){
            c_comp_id = appPrefers.comp_id.toString()
            c_comp_site_id = appPrefers.comp_site_id.toString()
            c_customer_id = cursor.getString(cursor.getColumnIndex("customer_id"))
            c_customer_th_name = cursor.getString(cursor.getColumnIndex("customer_th_name"))
            c_customer_en_name = cursor.getString(cursor.getColumnIndex("customer_en_name"))
            c_customer_color = cursor.getString(cursor.getColumnIndex("customer_color"))
            c_customer_status = cursor.getInt(cursor.getColumnIndex("customer_status"))
            c_order_no = cursor.getInt(cursor.getColumnIndex("order_no"))
            c_customer_address = cursor.getString(cursor.getColumnIndex("customer_address"))
            c_customer_phone = cursor.getString(cursor.getColumnIndex("customer_phone"))
            c_customer_contact_email = cursor.getString(cursor.getColumnIndex("customer_contact_email"))
            c_customer_nick_name = cursor.getString(cursor.getColumnIndex("customer_nick_name"))
            c_customer_type = cursor.getInt(cursor.getColumnIndex("customer_type"))

            cursor.moveToNext()
        }

        cursor.close()
        closeConnection()



        return  Customers(
            c_comp_id,
            c_comp_site_id,
            c_customer_id,
            c_customer_th_name,
            c_customer_en_name,
            c_customer_color,
            c_customer_status,
            c_order_no,
            c_customer_address,
            c_customer_phone,
            c_customer_contact_email,
            c_customer_nick_name,
            c_customer_type)
    }

    /**
     * count() always yields exactly one row, so the loop runs once. For example, three active type
     * 1 rows for the current site give 3.
     */
    fun getTotalCustomers(): Int{
        var total = 0

        if(!db.isOpen){
            connect(cnt)
        }

        val sql = "select count(customer_id) as cnt from customers where customer_status=1 and customer_type = 1 and comp_id = '${appPrefers.comp_id.toString().trim()}' and comp_site_id='${appPrefers.comp_site_id.toString().trim()}'"
        cursor = db.rawQuery(sql, null)
        cursor.moveToFirst()

        while (!cursor.isAfterLast){
            total = cursor.getInt(cursor.getColumnIndex("cnt"))
            cursor.moveToNext()
        }

        cursor.close()
        closeConnection()
        Log.i("custTotalMember",total.toString())
        return total
    }
    /**
     * Counts the same way as getTotalCustomers but for customer_type 0, wrapped in a try so that a
     * failing query is logged and 0 is returned.
     */
    fun getTotalGeneralCustomers(): Int{
        var total = 0

        val sql = "select count(customer_id) as cnt from customers where customer_status=1 and customer_type = 0 and comp_id = '${appPrefers.comp_id.toString().trim()}' and comp_site_id='${appPrefers.comp_site_id.toString().trim()}'"
        Log.i("sqlCust",sql)
        if(!db.isOpen){
            connect(cnt)
        }
        try {
            cursor = db.rawQuery(sql, null)
            cursor.moveToFirst()

            while (!cursor.isAfterLast){
                total = cursor.getInt(cursor.getColumnIndex("cnt"))
                cursor.moveToNext()
            }

            cursor.close()
            closeConnection()
        }catch (ex: Exception){
            cursor.close()
            closeConnection()
            Log.i("LoginErr",ex.message.toString())
        }

        Log.i("custTotalGeneral",total.toString())
        return total
    }
    /**
     * Counts active customers of every type. The ids default to the preference values, are
     * trimmed, and are bound as arguments instead of being quoted into the SQL.
     */
    fun getTotalAllCustomers(comp_id: String = appPrefers.comp_id.toString(),
                          comp_site_id: String = appPrefers.comp_site_id.toString()): Int{
        var total = 0
        val sql = "select count(customer_id) as cnt from customers where customer_status=1 and comp_id=? and comp_site_id=?"

        Log.i("sqlCustTotal",sql)

        try {
            if(!db.isOpen){
                connect(cnt)
            }

            cursor = db.rawQuery(sql, arrayOf(comp_id.trim(), comp_site_id.trim()))
            cursor.moveToFirst()

            while (!cursor.isAfterLast){
                total = cursor.getInt(cursor.getColumnIndex("cnt"))
                cursor.moveToNext()
            }

            cursor.close()
            closeConnection()
        }catch (ex: Exception){
            cursor.close()
            closeConnection()
            Log.i("custLoginErr",ex.message.toString())
        }

        Log.i("custTotalAll",total.toString())

        return total
    }

    /**
     * comp_id and comp_site_id are constrained both by the preference values and by the passed
     * arguments. A row is therefore found only when the passed ids equal the trimmed preference
     * ids; for example, a passed company id that differs from the stored one matches nothing and
     * the empty defaults are returned. customer_status is not filtered, so inactive rows are found
     * as well.
     */
    fun getCustomerByCustomerID(customerID: String,
                                _comp_id: String,
                                _comp_site_id: String): Customers{
        val sql = "select * from customers where comp_id='${appPrefers.comp_id.toString().trim()}' and comp_site_id = '${appPrefers.comp_site_id.toString().trim()}' and customer_id=? and comp_id=? and comp_site_id = ?"

        if(!db.isOpen){
            connect(cnt)
        }

        // The three placeholders bind in order: customer_id, then comp_id, then comp_site_id.
        cursor = db.rawQuery(sql, arrayOf(customerID, _comp_id, _comp_site_id))
        cursor.moveToFirst()
        var c_comp_id = ""
        var c_comp_site_id = ""
        var c_customer_id = ""
        var c_customer_th_name = ""
        var c_customer_en_name = ""
        var c_customer_color = ""
        var c_customer_status = 1
        var c_order_no = 0
        var c_customer_address = ""
        var c_customer_phone = ""
        var c_customer_contact_email = ""
        var c_customer_nick_name = ""
        var c_customer_type = 1

        // If several rows match, each pass overwrites the locals and the last one read is
        // returned.
        while (!cursor.isAfterLast){
            c_comp_id = appPrefers.comp_id.toString()
            c_comp_site_id = appPrefers.comp_site_id.toString()
            c_customer_id = cursor.getString(cursor.getColumnIndex("customer_id"))
            c_customer_th_name = cursor.getString(cursor.getColumnIndex("customer_th_name"))
            c_customer_en_name = cursor.getString(cursor.getColumnIndex("customer_en_name"))
            c_customer_color = cursor.getString(cursor.getColumnIndex("customer_color"))
            c_customer_status = cursor.getInt(cursor.getColumnIndex("customer_status"))
            c_order_no = cursor.getInt(cursor.getColumnIndex("order_no"))
            c_customer_address = cursor.getString(cursor.getColumnIndex("customer_address"))
            c_customer_phone = cursor.getString(cursor.getColumnIndex("customer_phone"))
            c_customer_contact_email = cursor.getString(cursor.getColumnIndex("customer_contact_email"))
            c_customer_nick_name = cursor.getString(cursor.getColumnIndex("customer_nick_name"))
            c_customer_type = cursor.getInt(cursor.getColumnIndex("customer_type"))

            cursor.moveToNext()
        }

        cursor.close()
        closeConnection()

        return  Customers(
            c_comp_id,
            c_comp_site_id,
            c_customer_id,
            c_customer_th_name,
            c_customer_en_name,
            c_customer_color,
            c_customer_status,
            c_order_no,
            c_customer_address,
            c_customer_phone,
            c_customer_contact_email,
            c_customer_nick_name,
            c_customer_type)
    }

    /**
     * The ids are trimmed for the lookup only. The insert or update below uses the values of c
     * untrimmed.
     */
    fun insertCustomer(c: Customers): Int{

        val ch = getCustomerByCustomerID(c.customer_id.toString().trim(),
            c.comp_id.toString().trim(),
            c.comp_site_id.toString().trim())

        var result = 0
        // The lookup sets comp_id only inside its row loop, so an empty comp_id here means no
        // existing row was found.
        if(ch.comp_id.toString().trim() == ""){
            // customer_status, order_no and customer_type are interpolated. The remaining ten
            // placeholders line up with the ten strings in the array below, in column order.
            val sql = "insert into customers(" +
                    "comp_id," +
                    "comp_site_id," +
                    "customer_id," +
                    "customer_th_name," +
                    "customer_en_name," +
                    "customer_color," +
                    "customer_status," +
                    "order_no," +
                    "customer_address," +
                    "customer_phone," +
                    "customer_contact_email," +
                    "customer_nick_name," +
                    "customer_type) values(" +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "${c.customer_status}," +
                    "${c.customer_order_no}," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "${c.customer_type})"

            // The lookup above closed the connection, so this reconnect is always needed before
            // the insert.
            try {
                if(!db.isOpen){
                    connect(cnt)
                }

                db.execSQL(sql, arrayOf<Any>(
                    c.comp_id.toString(),
                    c.comp_site_id.toString(),
                    c.customer_id.toString(),
                    c.customer_th_name.toString(),
                    c.customer_en_name.toString(),
                    c.customer_color.toString(),
                    c.customer_address.toString(),
                    c.customer_phone.toString(),
                    c.customer_contact_email.toString(),
                    c.customer_nick_name.toString()))
                // result becomes 1 only after execSQL returns. An exception, such as a constraint
                // failure, leaves it at 0 and is logged.
                result = 1
                closeConnection()
            } catch (e: Exception){
                closeConnection()
                Log.i("InsertCustomer", e.message.toString())
            }
        }
        else{
            // An existing row is rewritten, so a repeated insert of the same customer acts as an
            // update.
            result = updateCustomer(c)
        }

        return result
    }

    /**
     * Rewrites every column of the row keyed by comp_id, comp_site_id and customer_id, with the
     * numeric columns interpolated.
     */
    fun updateCustomer(c: Customers): Int{

        val sql = "update customers set " +
                "comp_id=?,"+
                "comp_site_id = ?,"+
                "customer_id = ?,"+
                "customer_th_name = ?,"+
                "customer_en_name = ?,"+
                "customer_color = ?,"+
                "customer_status = ${c.customer_status},"+
                "order_no = ${c.customer_order_no},"+
                "customer_address = ?,"+
                "customer_phone = ?,"+
                "customer_contact_email = ?,"+
                "customer_nick_name = ?,"+
                "customer_type = ${c.customer_type} where comp_id = ? and comp_site_id = ? and customer_id = ?"

        var result = 0

        try {
            if(!db.isOpen){
               connect(cnt)
            }
            // The thirteen arguments are the ten SET values followed by the three key values for
            // the WHERE clause. Because the key columns are set to the same values they are
            // matched on, they do not change.
            db.execSQL(sql, arrayOf<Any>(
                c.comp_id.toString(),
                c.comp_site_id.toString(),
                c.customer_id.toString(),
                c.customer_th_name.toString(),
                c.customer_en_name.toString(),
                c.customer_color.toString(),
                c.customer_address.toString(),
                c.customer_phone.toString(),
                c.customer_contact_email.toString(),
                c.customer_nick_name.toString(),
                c.comp_id.toString(),
                c.comp_site_id.toString(),
                c.customer_id.toString()))
            // execSQL does not report how many rows changed, so 1 is returned even when no row
            // matched the key.
            result = 1
            closeConnection()
        }catch (ex: Exception){

            // The exception is dropped without logging and the method returns 0.
            closeConnection()
        }

        return result
    }

}
