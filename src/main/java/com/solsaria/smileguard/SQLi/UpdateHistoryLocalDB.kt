/*
 * Records when each topic was last updated by appending rows to update_history, and reads back the
 * newest row for a topic.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context
import android.util.Log
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.Models.UpdateHistory

class UpdateHistoryLocalDB(context: Context) : AbstractLocalDB(context) {
    /**
     * Failures are only logged; the function returns nothing either way, so a caller cannot tell
     * whether the row was written.
     */
    fun addNewHistory(dt: UpdateHistory) {
        try {
            if (!db.isOpen) connect(cnt)
            val sql =
                "insert into update_history(topics,update_date) values(?,?)"
            db.execSQL(sql, arrayOf<Any?>(dt.topics.toString(), dt.update_date.toString()))
            db.close()

        } catch (ex: Exception) {
            Log.i("UpdateHis", ex.message.toString())
        }
    }

    /**
     * Picks the row with the highest id for the topic. Returns the never_update string resource
     * when the topic has no rows, and an empty string if the query throws.
     */
    fun getLastUpdate(topic: String): String {
        try {
            var update_date = cnt.getString(R.string.never_update)
            if (!db.isOpen) connect(cnt)
            cursor = db.rawQuery(
                "select update_date from update_history where topics=? order by id desc limit 1",
                arrayOf(topic)
            )
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                update_date = cursor.getString(cursor.getColumnIndex("update_date"))
                cursor.moveToNext()
            }
            cursor.close()
            closeConnection()
            return update_date

        } catch (ex: Exception) {
            return ""
        }
    }
}
