/*
 * Manages employee rows in the local account table. getAccount reads the table, insertAccount
 * either updates the row with the same emp_id or inserts a new one, and updateAccount and
 * deleteAccount act by emp_id. Each method ends by closing the connection, so each first reopens
 * it if db is closed. The write methods return 1 when their statement ran and 0 when it threw.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context
import com.solsaria.smileguard.ui.Models.Account

class AccountLocalDB (context: Context) : AbstractLocalDB(context){


    //region fun Select

    fun getAccount(): Account{
        if(!db.isOpen){
            connect(cnt)
        }

        var emp_id:String=""
        var password:String =""
        var status:Int =0
        var create_date:String=""
        var update_date:String=""


        // Every row is read, but each overwrites the previous values, so the result holds the
        // final row. An empty table gives empty strings and status 0.
        cursor = db.rawQuery("select * from account", null)
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            emp_id = cursor.getString(cursor.getColumnIndex("emp_id"))
            password = cursor.getString(cursor.getColumnIndex("password"))
            status = cursor.getInt(cursor.getColumnIndex("status"))
            create_date = cursor.getString(cursor.getColumnIndex("create_date"))
            update_date = cursor.getString(cursor.getColumnIndex("update_date"))

            cursor.moveToNext()
        }

        cursor.close()
        closeConnection()

        return Account(emp_id,password,status,create_date,update_date)
    }
    //endregion

    //region fun insert
    fun insertAccount(acc: Account): Int{
        if(!db.isOpen){
            connect(cnt)
        }

        try {
            val accHis: Account =getAccount()

            // A stored row only counts when its emp_id is non-blank and matches after trimming. A
            // blank stored ID always leads to an insert.
            if(accHis.emp_id.toString().trim()!="" &&  accHis.emp_id.toString().trim()== acc.emp_id.toString().trim()){
                return updateAccount(acc)
            }else{
                // getAccount() closes the connection, so reopen it before writing
                if(!db.isOpen){
                    connect(cnt)
                }
                val sql = "insert into account(emp_id,password,status,create_date,update_date) values(?,?,?,?,?)"
                db.execSQL(sql, arrayOf<Any?>("${acc.emp_id}", "${acc.password}", acc.status, "${acc.create_date}", "${acc.update_date}"))
                closeConnection()
                return 1
            }



        }catch (e: Exception){
            closeConnection()
            return 0
        }
    }
    //endregion

    //region fun update
        fun updateAccount(acc: Account): Int{
        if(!db.isOpen){
            connect(cnt)
        }
        var strSql:String=""

        try {
            // status is set to 1 here whatever acc.status holds, and create_date is left
            // unchanged.
            strSql="update account set password=?,status=1,update_date=? where emp_id=?"
            db.execSQL(strSql, arrayOf<Any?>("${acc.password}", "${acc.update_date}", "${acc.emp_id}"))
            closeConnection()
            return 1

        }catch (e: Exception){
            closeConnection()
            return 0
        }


    }
    //endregion

    //region fun Delete
    fun deleteAccount(_emp_id:String): Int{
        if(!db.isOpen){
            connect(cnt)
        }
        var strSql:String=""

        try {
            strSql="delete from account where emp_id=?"
            // execSQL reports no row count, so 1 is returned even when no row had this emp_id.
            db.execSQL(strSql, arrayOf<Any?>(_emp_id))
            closeConnection()
            return 1

        }catch (e: Exception){
            closeConnection()
            return 0
        }
    }
    //endregion



}
