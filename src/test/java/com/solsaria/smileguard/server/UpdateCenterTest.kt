/*
 * Tests UpdateCenterFragment, which refills one topic's local tables from the server and records
 * the day in update_history. The menu rows that open it and the image download task are tested
 * too. tables maps each topic passed to newInstance to the tables it refills. expected holds each
 * table's row count after a refill from the test server. open() swaps a new fragment into one
 * shared activity, and the "all" topic runs every topic, leaving one date per topic under "all".
 */
package com.solsaria.smileguard.server

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cyvavo.mindlook.SQLi.DBInit
import com.google.android.material.navigation.NavigationView
import com.jakewharton.threetenabp.AndroidThreeTen
import com.solsaria.smileguard.DownloadAndSaveImageTask
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SiteConfig
import com.solsaria.smileguard.TestSupport
import com.solsaria.smileguard.closeMain
import com.solsaria.smileguard.launchMain
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.updatedataapp.UpdateCenterFragment
import com.solsaria.smileguard.waitUntil
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateCenterTest {
    @After
    fun close() = closeMain()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test has its own host activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The day in Bangkok time, in the dd-MM-yyyy form that the history rows and tv_last_update are
     * expected to hold.
     */
    private val today = SimpleDateFormat("dd-MM-yyyy").apply { timeZone = TimeZone.getTimeZone("Asia/Bangkok") }.format(Date())

    /**
     * A linked map keeps this order, so the topics run in sequence from company to contactType.
     */
    private val tables = linkedMapOf(
        "company" to listOf("company"), "site" to listOf("company_site"), "customer site" to listOf("customers"),
        "employee" to listOf("employee_sites", "employees"), "formula" to listOf("formula", "formula_detail"),
        "tailing receipt" to listOf("receipt_tailing"), "vehicle" to listOf("vehicle_type"),
        "objective" to listOf("objective"), "contactType" to listOf("contact_type")
    )
    private val expected = mapOf(
        "company" to 1, "company_site" to 1, "customers" to 4, "employee_sites" to 1, "employees" to 1, "formula" to 1,
        "formula_detail" to 2, "receipt_tailing" to 2, "vehicle_type" to 4, "objective" to 3, "contact_type" to 3
    )

    @Before
    fun loggedIn() {
        DBInit.checkDatabase(context)
        val prefs = AppPrefers(context)
        prefs.comp_id = "C00001"
        prefs.comp_site_id = "S01"
        prefs.staffID = "C00001-0001"
    }

    /**
     * replace leaves a single UpdateCenterFragment in the content view.
     */
    private fun open(topic: String): UpdateCenterFragment {
        val fragment = UpdateCenterFragment.newInstance(topic)
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

    private fun count(table: String) = scalar(context, "select count(*) from $table")!!.toInt()

    /**
     * group_concat returns null when the topic has no rows, which scalar passes on as null.
     */
    private fun history(topic: String) = scalar(context, "select group_concat(update_date) from update_history where topics=?", topic)

    @Test
    fun eachMenuRowOpensTheUpdateOfItsTopic() {
        AndroidThreeTen.init(context)
        val main = launchMain()
        val rows = linkedMapOf(
            R.id.line_update_customer_site to "customer site", R.id.tv_update_security to "employee",
            R.id.line_update_formula to "formula", R.id.tv_update_tailing_receipt to "tailing receipt",
            R.id.line_update_site to "site", R.id.tv_update_company to "company", R.id.line_update_vehicle to "vehicle",
            R.id.line_update_objective to "objective", R.id.line_update_visitor_type to "contactType", R.id.tv_update_all to "all"
        )
        for ((row, topic) in rows) {
            // Opens the update menu again each time, because the previous pass popped back out of
            // the topic screen.
            main.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_sync_update_data_app, 0)
            shadowOf(Looper.getMainLooper()).idle()
            main.requireViewById<View>(row).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The screen just opened is the last fragment, and its "topic" argument must match the
            // row clicked.
            val shown = main.supportFragmentManager.fragments.last()
            assertEquals(topic, (shown as UpdateCenterFragment).requireArguments().getString("topic"))
            main.supportFragmentManager.popBackStackImmediate()
        }
    }

    @Test
    fun eachTopicRefreshesItsTablesAndNotesTheDay() {
        TestSupport.server()
        for ((topic, names) in tables) {
            open(topic)
            // No history row exists yet, so the screen shows the never-updated text.
            assertEquals(context.getString(R.string.never_update), text(R.id.tv_last_update))
            activity.requireViewById<View>(R.id.btn_start_update).performClick()
            // Waits at most one second for the result view to show.
            waitUntil(topic, Duration.ofSeconds(1)) { activity.requireViewById<View>(R.id.tv_result).visibility == View.VISIBLE }
            assertEquals(topic, context.getString(R.string.update_data_completed), text(R.id.tv_result))
            // The topic is the assertion message, so a failure names the topic that broke.
            assertEquals(topic, names.map { expected[it] }, names.map { count(it) })
            // Exactly one date, today's, is recorded for the topic.
            assertEquals(topic, today, history(topic))
        }
        assertEquals("2020-01-01", scalar(context, "select expired_date from company_site"))
        // Reopened, the screen shows the day; a second run shows its progress again.
        open("company")
        assertEquals(today, text(R.id.tv_last_update))
        activity.requireViewById<View>(R.id.btn_start_update).performClick()
        waitUntil("the first run") { activity.requireViewById<View>(R.id.btn_start_update).isEnabled }
        activity.requireViewById<View>(R.id.btn_start_update).performClick()
        // The progress view is visible straight after the second click, even though the first run
        // already finished.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.tv_processing).visibility)
        waitUntil("the second run") { activity.requireViewById<View>(R.id.btn_start_update).isEnabled }
    }

    @Test
    fun allRunsEveryTopicAndNoServerIsReported() {
        val server = TestSupport.server()
        open("all")
        activity.requireViewById<View>(R.id.btn_start_update).performClick()
        waitUntil("every topic", Duration.ofSeconds(1)) {
            // The "all" history holds as many comma-separated dates as tables has topics, nine.
            expected.all { (table, rows) -> count(table) == rows } && history("all")?.split(",")?.size == tables.size
        }

        server.stop()
        open("company")
        activity.requireViewById<View>(R.id.btn_start_update).performClick()
        waitUntil("the network message") { text(R.id.tv_result) == context.getString(R.string.network_not_available) }
        // Without the server the run stops with the network message and enables the button again.
        assertTrue(activity.requireViewById<View>(R.id.btn_start_update).isEnabled)
    }

    @Test
    fun anImageTheServerLacksIsSkipped() {
        TestSupport.server()
        // The server has no such image; the test expects no missing.jpg to be written in the
        // Images directory.
        val task = DownloadAndSaveImageTask(context, "missing").execute(SiteConfig.mainUrl + "/images/missing.png")
        // Polls the task with a 50 ms timeout until it has finished.
        waitUntil("the download") { try { task.get(50, TimeUnit.MILLISECONDS); true } catch (e: TimeoutException) { false } }
        assertFalse(File(context.getDir("Images", Context.MODE_PRIVATE), "missing.jpg").exists())
    }
}
