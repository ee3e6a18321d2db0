package com.solsaria.smileguard.server

import android.content.Context
import com.solsaria.smileguard.SQLi.CompanyLocalDB
import com.solsaria.smileguard.SiteConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** The first column of the first row of a query on the app's database. */
internal fun scalar(context: Context, sql: String, vararg args: String): String? {
    val local = CompanyLocalDB(context)
    try {
        local.db.rawQuery(sql, args).use { return if (it.moveToFirst()) it.getString(0) else null }
    } finally {
        local.closeConnection()
    }
}

/** A server on the app's host that is up (GET answers 200) but fails every post with 500; stop it after use. */
internal fun failingServer(): HttpServer =
    HttpServer.create(InetSocketAddress(SiteConfig.mainUrl.removePrefix("http://"), 80), 0).apply {
        createContext("/") { it.sendResponseHeaders(if (it.requestMethod == "GET") 200 else 500, -1); it.close() }
        start()
    }
