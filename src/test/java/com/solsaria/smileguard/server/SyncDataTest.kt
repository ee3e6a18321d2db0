/*
 * Tests SyncDataFragment, the manual screen that sends unsynced car-out and car-in rows to the
 * server in batches sized by its limit fields. addPendingCars and pending are also used by
 * AutoSyncTest. The first stores numbered gate records through the local stores, and the second
 * counts rows whose is_sync is 0. open() hosts the fragment on a bare AppCompatActivity. The tests
 * press the send buttons, poll the message views, and compare the server's received rows and batch
 * sizes.
 */
package com.solsaria.smileguard.server

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cyvavo.mindlook.SQLi.DBInit
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SQLi.CarInLocalDB
import com.solsaria.smileguard.SQLi.CarOutLocalDB
import com.solsaria.smileguard.SiteConfig
import com.solsaria.smileguard.TestSupport
import com.solsaria.smileguard.closeMain
import com.solsaria.smileguard.idle
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.CarIn
import com.solsaria.smileguard.ui.Models.CarOut
import com.solsaria.smileguard.ui.syncdatatoserver.SyncDataFragment
import com.solsaria.smileguard.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Pending gate records, as the in and out screens store them. */
internal fun addPendingCars(context: Context, ins: IntRange, outs: IntRange) {
    // Writes the ids the records carry, because both store calls also receive prefs.
    val prefs = AppPrefers(context)
    prefs.comp_id = "C00001"
    prefs.comp_site_id = "S01"
    for (i in ins) {
        // Record i gets doc number IN<i> and a padded minute, so i = 3 gives 08:03:00.
        CarInLocalDB(context).addNewCarIn(prefs, CarIn("C00001", "S01", "กข $i", "IN$i", "M001", "2024-05-01T08:%02d:00".format(i), 0, "1", i, 1))
    }
    for (i in outs) {
        // Car-out i has doc OUT<i>, refers to IN<i> and leaves at minute i after nine, for example
        // 09:02:00 for i = 2.
        CarOutLocalDB(context).addNewCarOut(prefs, CarOut("C00001", "S01", "G001", "ขค $i", "2024-05-01T08:00:00",
            "2024-05-01T09:%02d:00".format(i), "OUT$i", "01/05/2024", "08:00", "1", "01/05/2024", "09:00", "1",
            "1:00", 0, 20f, 20f, 20f, 0f, "", 0, i, "IN$i"), 0)
        Thread.sleep(2) // the newest row is told apart by its insertion time
    }
}

/**
 * Like count in the other tests, the table name is pasted into the SQL.
 */
internal fun pending(context: Context, table: String) =
    scalar(context, "select count(*) from $table where is_sync=0")!!.toInt()

@RunWith(RobolectricTestRunner::class)
class SyncDataTest {
    @After
    fun close() = closeMain()

    private val context: Context = RuntimeEnvironment.getApplication()

    /** The sync screen, opened on its own activity. */
    private fun open(fragment: SyncDataFragment = SyncDataFragment()): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment before the call returns, so its views can be found at
        // once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    @Test
    fun sendsPendingRowsInBatchesAndSaysWhenThereIsNothingOrNoServer() {
        val server = TestSupport.server()
        server.clearReceived()
        DBInit.checkDatabase(context)
        AppPrefers(context).limitSyncDataOut = 2
        AppPrefers(context).limitSyncDataIn = 2
        // Only car-in rows exist at first, so the car-out press below finds nothing to send.
        addPendingCars(context, 1..3, IntRange.EMPTY)

        val activity = open()
        fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()
        assertEquals(listOf("2", "2"), listOf(text(R.id.tv_count_of_sync_out_limit), text(R.id.tv_count_of_sync_in_limit)))

        activity.requireViewById<TextView>(R.id.btn_sync_out).performClick()
        // Read with no wait, so the empty case is reported straight after the click.
        assertEquals("ยังไม่มีข้อมูลที่จะส่ง !!", text(R.id.tv_sync_out_message))

        addPendingCars(context, IntRange.EMPTY, 1..3)
        activity.requireViewById<TextView>(R.id.btn_sync_out).performClick()
        // The total is shown at once; the success and failed counts follow as the batches finish.
        assertEquals("3", text(R.id.tv_count_of_sync_out))
        waitUntil("sync out") { text(R.id.tv_sync_out_message) == "ส่งข้อมูลเสร็จแล้ว!!" }
        assertEquals(listOf("3", "0"), listOf(text(R.id.tv_count_of_sync_out_success), text(R.id.tv_count_of_sync_out_failed)))
        assertEquals(listOf("OUT1", "OUT2", "OUT3"), server.receivedCarOut().map { it["doc_no"].asString })
        // Three rows with a limit of 2 go as two posts of 2 and 1 rows.
        assertEquals(listOf(2, 1), server.batchSizes(SiteConfig.urlOut))
        // Accepted rows are marked; all but the newest are removed.
        assertEquals(0, pending(context, "car_out"))
        assertEquals("OUT3", scalar(context, "select group_concat(doc_no) from car_out"))

        activity.requireViewById<TextView>(R.id.btn_sync_in).performClick()
        waitUntil("sync in") { text(R.id.tv_sync_in_message) == "ส่งข้อมูลเสร็จแล้ว!!" }
        assertEquals(listOf("3", "3", "0"), listOf(text(R.id.tv_count_of_sync_in), text(R.id.tv_count_of_sync_in_success), text(R.id.tv_count_of_sync_in_failed)))
        assertEquals(listOf("IN1", "IN2", "IN3"), server.receivedCarIn().map { it["doc_no"].asString })
        assertEquals(listOf(2, 1), server.batchSizes(SiteConfig.urlIn))
        assertEquals(0, pending(context, "car_in"))
        // As on the car-out side, only the newest accepted row is kept.
        assertEquals("IN3", scalar(context, "select group_concat(doc_no) from car_in"))

        addPendingCars(context, 4..4, IntRange.EMPTY)
        // IN4 is pending when the server stops, so the run cannot reach it.
        server.stop()
        activity.requireViewById<TextView>(R.id.btn_sync_in).performClick()
        waitUntil("the connection message") { text(R.id.tv_sync_in_message) == "ไม่สามารถเชื่อมต่อกับ${SiteConfig.mainUrl} ได้" }
        assertEquals("0", text(R.id.tv_count_of_sync_in))
        // The count shows 0 and IN4 stays unsynced.
        assertEquals(1, pending(context, "car_in"))
    }

    @Test
    fun aBlankLimitTakesTheStoredOneAndAFailedBatchEndsTheRun() {
        DBInit.checkDatabase(context)
        AppPrefers(context).limitSyncDataOut = 2
        AppPrefers(context).limitSyncDataIn = 2
        addPendingCars(context, 1..3, 1..3)
        val failing = failingServer()
        try {
            val activity = open()
            fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()
            // Each list of four view ids is split into limit, button, message and failed through
            // List's component functions.
            for ((limit, button, message, failed) in listOf(
                listOf(R.id.tv_count_of_sync_out_limit, R.id.btn_sync_out, R.id.tv_sync_out_message, R.id.tv_count_of_sync_out_failed),
                listOf(R.id.tv_count_of_sync_in_limit, R.id.btn_sync_in, R.id.tv_sync_in_message, R.id.tv_count_of_sync_in_failed)
            )) {
                activity.requireViewById<TextView>(limit).text = ""
                activity.requireViewById<TextView>(button).performClick()
                waitUntil("the end of the run") { text(message) == "ส่งข้อมูลเสร็จแล้ว!!" }
                // One batch of the stored size failed; the run ended there.
                assertEquals("2", text(failed))
                assertTrue(activity.requireViewById<View>(button).isEnabled)
            }
            // Every row is still unsynced after the 500 replies.
            assertEquals(listOf(3, 3), listOf(pending(context, "car_out"), pending(context, "car_in")))
        } finally {
            failing.stop(0)
        }
    }

    @Test
    fun leavingTheScreenEndsTheRunOnceTheBatchInFlightIsMarked() {
        val server = TestSupport.server()
        server.clearReceived()
        DBInit.checkDatabase(context)
        AppPrefers(context).limitSyncDataOut = 2
        addPendingCars(context, IntRange.EMPTY, 1..3)
        val fragment = SyncDataFragment()
        val activity = open(fragment)
        activity.requireViewById<TextView>(R.id.btn_sync_out).performClick()
        waitUntil("the first batch") { activity.requireViewById<TextView>(R.id.tv_sync_out_message).text.toString() == "กำลังดำเนินการส่งข้อมูล..." }

        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // One pending row left means the two rows in flight were marked after the screen was gone.
        waitUntil("its reply") { pending(context, "car_out") == 1 }
        Thread.sleep(2500) // the worker's next pass
        idle()
        Thread.sleep(500)
        // The server saw one batch of 2, so the third row was never posted.
        assertEquals(listOf(2), server.batchSizes(SiteConfig.urlOut))
    }
}
