package com.solsaria.smileguard.server

import android.content.Context
import com.solsaria.smileguard.SQLi.CompanyLocalDB

/** The first column of the first row of a query on the app's database. */
internal fun scalar(context: Context, sql: String, vararg args: String): String? {
    val local = CompanyLocalDB(context)
    try {
        local.db.rawQuery(sql, args).use { return if (it.moveToFirst()) it.getString(0) else null }
    } finally {
        local.closeConnection()
    }
}
