/*
 * Tests the background loop that MainActivity runs after it resumes, which sends pending car-in
 * and car-out rows and deletes ID-card photos once they are uploaded. Each test seeds rows with
 * addPendingCars, or writes a photo into the camera output directory, and then launches the
 * activity. It then polls the unsynced counts, what the test server received and the stored
 * next-sync slot. The @Before method prepares the database and the logged-in ids, and the @After
 * method closes the main activity. A slot is an "H:m" string in Bangkok time, so setting
 * prefs.nextTimeSync to the current minute makes a scheduled round due.
 */
package com.solsaria.smileguard.server

import android.content.Context
import android.os.Looper
import com.cyvavo.mindlook.SQLi.DBInit
import com.jakewharton.threetenabp.AndroidThreeTen
import com.solsaria.smileguard.MainActivity
import com.solsaria.smileguard.TestSupport
import com.solsaria.smileguard.closeMain
import com.solsaria.smileguard.launchMain
import com.solsaria.smileguard.cameramanagement.AirProBaseCamera
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.waitUntil
import java.io.File
import java.time.LocalTime
import java.time.ZoneId
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity's own loop (started in onResume) sends pending records and ID-card photos. */
@RunWith(RobolectricTestRunner::class)
class AutoSyncTest {
    @After
    fun close() = closeMain()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = AppPrefers(context)

    /** The loop's "H:m" slot, minutes from now. */
    private fun slot(minutes: Long) = LocalTime.now(ZoneId.of("Asia/Bangkok")).plusMinutes(minutes).let { "${it.hour}:${it.minute}" }

    /**
     * Sleeps past the next minute boundary when fewer than ten seconds of the current minute
     * remain, so a slot(0) taken right after still names the current minute. Example: at second 55
     * it sleeps (61 - 55) * 1000 = 6000 ms and wakes at second 1 of the next minute.
     */
    private fun awayFromMinuteEdge() {
        val second = LocalTime.now().second
        if (second > 50) Thread.sleep((61 - second) * 1000L)
    }

    @Before
    fun loggedIn() {
        // Loads the ThreeTen backport's time-zone data before the activity starts.
        AndroidThreeTen.init(context)
        DBInit.checkDatabase(context)
        prefs.comp_id = "C00001"
        prefs.comp_site_id = "S01"
        prefs.staffID = "C00001-0001"
    }

    @Test
    fun atStartAndWhenTheSlotComesPendingRowsAndPhotosGo() {
        val server = TestSupport.server()
        // Drops posts from earlier tests, so the list assertions below see only this test's
        // records.
        server.clearReceived()
        // The test expects the loop to upload this file and then delete it.
        val photo = File(AirProBaseCamera.getOutputDirectory(context), "2024-05-01-08-00-00-000.jpg")
        photo.writeBytes(byteArrayOf(1, 2, 3))
        // Stores IN1 and IN2 in car_in and OUT1 and OUT2 in car_out, all with is_sync 0.
        addPendingCars(context, 1..2, 1..2)
        // Taken before launch because the first round should set the slot one hour ahead. The
        // check below also accepts a slot computed afterwards, in case the minute turned while the
        // test waited.
        val next = slot(60)

        launchMain()
        // The first round runs at start without waiting for a slot.
        waitUntil("the first sync") { pending(context, "car_in") == 0 && pending(context, "car_out") == 0 && !photo.exists() }
        assertEquals(listOf("IN1", "IN2"), server.receivedCarIn().map { it["doc_no"].asString })
        assertEquals(listOf("OUT1", "OUT2"), server.receivedCarOut().map { it["doc_no"].asString })
        // The server keys uploads by file name, and the bytes must come back unchanged.
        assertArrayEquals(byteArrayOf(1, 2, 3), server.uploadedFiles()[photo.name])
        assertTrue(prefs.nextTimeSync in listOf(next, slot(60)))

        // IN3 is the only row left unsynced after the first round.
        addPendingCars(context, 3..3, IntRange.EMPTY)
        awayFromMinuteEdge()
        // Setting the slot to the current minute makes the loop treat the slot as due.
        prefs.nextTimeSync = slot(0)
        waitUntil("the slot") { pending(context, "car_in") == 0 }
        assertEquals("IN3", server.receivedCarIn().last()["doc_no"].asString)
    }

    @Test
    fun betweenSlotsOnlyAFullBatchGoes() {
        val server = TestSupport.server()
        server.clearReceived()
        // With a limit of 2, one pending car-out row is not enough to send between slots.
        prefs.limitSyncDataOut = 2
        launchMain()
        // A non-empty slot shows the start-up round has ended, so the rows added next miss that
        // round.
        waitUntil("the first round") { prefs.nextTimeSync != "" }

        addPendingCars(context, 1..1, 1..1)
        Thread.sleep(5000) // two more rounds of the loop
        // Runs whatever the loop posted to the main looper before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 1), listOf(pending(context, "car_in"), pending(context, "car_out")))

        addPendingCars(context, IntRange.EMPTY, 2..2)
        // Two pending car-out rows reach the limit, and the test expects the single car-in row to
        // go with them.
        waitUntil("the full batch") { pending(context, "car_out") == 0 && pending(context, "car_in") == 0 }
        assertEquals(listOf("OUT1", "OUT2"), server.receivedCarOut().map { it["doc_no"].asString })
    }

    @Test
    fun aFailingServerEndsTheRoundAndTheRowsWait() {
        // The server answers GET with 200 and every post with 500. The round still sets its slot,
        // but both rows stay unsynced.
        val failing = failingServer()
        try {
            addPendingCars(context, 1..1, 1..1)
            launchMain()
            waitUntil("the first round") { prefs.nextTimeSync != "" }
            assertEquals(listOf(1, 1), listOf(pending(context, "car_in"), pending(context, "car_out")))
        } finally {
            // Stopping it in finally frees port 80 even when an assertion fails.
            failing.stop(0)
        }
    }

    @Test
    fun eachResumeRunsOneLoopAndPausingEndsIt() {
        TestSupport.licensedSite(context)
        // isFirst true is the value the settings screen stores once its first save completes.
        prefs.isFirst = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Only this activity's loops count; another test's activity may still run its own.
        fun loops() = Thread.getAllStackTraces().keys.count {
            it.isAlive && it.javaClass.name.startsWith("${MainActivity::class.java.name}\$onResume") &&
                it.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(it) === controller.get()
        }
        // Each pause should end the loop its resume started, so only one loop may remain.
        repeat(3) { controller.pause().resume() }
        waitUntil("one loop") { loops() == 1 }
        controller.pause()
        waitUntil("no loop") { loops() == 0 }
    }
}
