package com.solsaria.smileguard.server

import android.content.Context
import android.os.Looper
import com.solsaria.smileguard.SQLi.CompanyLocalDB
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Waits for work on background threads (Rx io, the screens' own threads, Fuel), running what they
 * post to the main looper meanwhile, until the condition holds. With a tick, the main looper's
 * clock also moves on by that much each round, so posted delays run too.
 */
internal fun waitUntil(what: String, tick: Duration? = null, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000L
    while (true) {
        if (tick == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(tick)
        if (condition()) return
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        Thread.sleep(50)
    }
}

/** The first column of the first row of a query on the app's database. */
internal fun scalar(context: Context, sql: String, vararg args: String): String? {
    val local = CompanyLocalDB(context)
    try {
        local.db.rawQuery(sql, args).use { return if (it.moveToFirst()) it.getString(0) else null }
    } finally {
        local.closeConnection()
    }
}
