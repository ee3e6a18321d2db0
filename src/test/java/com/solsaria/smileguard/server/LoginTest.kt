/*
 * Drives LoginActivity's form against the test server and, once that server is stopped, against
 * the local tables. login() builds a fresh activity, fills in the site, user and password, and
 * clicks the button. message() reads the status text, and started() reads the next activity
 * Robolectric recorded. A good online login fills the prefs, lookup tables, site images and
 * company tables, and MainActivity starts only after a delay. A refused login leaves the button
 * enabled and starts nothing.
 */
package com.solsaria.smileguard.server

import android.content.Context
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.cyvavo.mindlook.SQLi.DBInit
import com.solsaria.smileguard.MainActivity
import com.solsaria.smileguard.R
import com.solsaria.smileguard.TestSupport
import com.solsaria.smileguard.closeMain
import com.solsaria.smileguard.idle
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.login.LoginActivity
import com.solsaria.smileguard.waitUntil
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @After
    fun close() = closeMain()

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Returns right after the click; any server work goes on afterwards, so callers that expect it
     * poll with waitUntil.
     */
    private fun login(site: String, user: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.requireViewById<EditText>(R.id.edt_site).setText(site)
        activity.requireViewById<EditText>(R.id.edt_user_name).setText(user)
        activity.requireViewById<EditText>(R.id.edt_password).setText(password)
        activity.requireViewById<TextView>(R.id.btn_login).performClick()
        return activity
    }

    private fun message(activity: LoginActivity) =
        activity.requireViewById<TextView>(R.id.tv_processing).text.toString()

    private fun started(activity: LoginActivity) =
        shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * The table name is pasted into the SQL, so it only takes the fixed names used here. The !!
     * holds because count(*) always yields one row.
     */
    private fun count(table: String) = scalar(context, "select count(*) from $table")!!.toInt()

    @Test
    fun newStaffLogsInOnlineThenAgainOfflineFromTheLocalTables() {
        val server = TestSupport.server()
        DBInit.checkDatabase(context)
        val prefs = AppPrefers(context)

        val online = login("S01", "C00001-0001", "1234")
        // File.length() is 0 for a missing file, so each of the three site images must both exist
        // and have content.
        waitUntil("the whole chain") {
            prefs.staffID == "C00001-0001" && count("vehicle_type") == 4 && count("objective") == 3 &&
                count("contact_type") == 3 &&
                listOf("logo_S01.png", "tailing_in_S01.png", "tailing_out_S01.png")
                    .all { File(context.getDir("Images", Context.MODE_PRIVATE), it).length() > 0 }
        }
        assertNull(started(online))
        // Twelve seconds of main-looper time let the delayed start of MainActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertEquals(MainActivity::class.java.name, started(online))

        assertEquals("2020-01-01", scalar(context, "select expired_date from company_site where comp_id='C00001' and comp_site_id='S01'"))
        assertEquals("Test Car Park Co., Ltd.", scalar(context, "select comp_en_name from company"))
        // The counts follow the order of the table names, for example 4 rows in customers.
        assertEquals(listOf(2, 4, 1, 2, 1, 1), listOf("receipt_tailing", "customers", "formula", "formula_detail", "employee_sites", "employees").map { count(it) })
        assertEquals("สมศักดิ์ รักษาดี", prefs.staffName)
        assertEquals(listOf("C00001", "S01"), listOf(prefs.comp_id, prefs.comp_site_id))
        // One general customer and three members: both kinds are offered.
        assertEquals(2, prefs.customerMode)
        assertTrue(prefs.isRaintree)

        // With the server gone, the same staff gets in from the local tables; a wrong password is
        // refused there without asking the server.
        server.stop()
        // Cleared so the offline login must work customerMode out again from the local customers.
        prefs.customerMode = 0
        val offline = login("S01", "C00001-0001", "1234")
        assertEquals(MainActivity::class.java.name, started(offline))
        assertEquals(2, prefs.customerMode)

        // The server is stopped, so this refusal comes from the local tables.
        val wrong = login("S01", "C00001-0001", "9999")
        assertEquals("รหัสผ่านของคุณไม่ถูกต้อง กรุณาระบุรหัสผ่านใหม่อีกครั้ง", message(wrong))
        assertNull(started(wrong))
    }

    @Test
    fun emptyFieldsWrongPasswordAndNoServerGiveTheirMessages() {
        val server = TestSupport.server()
        DBInit.checkDatabase(context)

        // A site of one space counts as empty. These three messages are read right after the click
        // with no wait, so each check runs before any server call.
        assertEquals(context.getString(R.string.login_site_empty), message(login(" ", "C00001-0001", "1234")))
        assertEquals(context.getString(R.string.login_user_name_empty), message(login("S01", "", "1234")))
        assertEquals(context.getString(R.string.login_password_empty), message(login("S01", "C00001-0001", "")))

        val wrong = login("S01", "C00001-0001", "9999")
        waitUntil("the refusal") { message(wrong) == context.getString(R.string.login_invalid) }
        // A refused login leaves staffID empty.
        assertEquals("", AppPrefers(context).staffID)
        // An id of four characters or fewer has no company part; it is refused like an unknown one.
        val short = login("S01", "C01", "1234")
        waitUntil("the refusal of a short id") { message(short) == context.getString(R.string.login_invalid) }

        server.stop()
        val down = login("S01", "C00001-0001", "1234")
        waitUntil("the connection message") { message(down).startsWith("ไม่สามารถเชื่อมต่อ Server ได้") }
        // A failed connection enables the button again so the form can be sent again.
        assertTrue(down.requireViewById<TextView>(R.id.btn_login).isEnabled)
    }

    @Test
    fun siteWithoutCustomersOnTheServerGivesTheFormBack() {
        TestSupport.server()
        DBInit.checkDatabase(context)
        val empty = login("S09", "C00001-0001", "1234")
        waitUntil("the no-customer message") { message(empty) == "ไม่พบข้อมูลลูกค้า กรุณาติดต่อผู้ดูแลระบบ" }
        assertTrue(empty.requireViewById<TextView>(R.id.btn_login).isEnabled)
        assertNull(started(empty))

        // A second online login keeps one copy of each vehicle type, objective and contact type.
        val lists = { listOf("vehicle_type", "objective", "contact_type").map { count(it) } }
        waitUntil("the lists") { lists() == listOf(4, 3, 3) }
        val again = login("S09", "C00001-0001", "1234")
        waitUntil("the no-customer message again") { message(again) == "ไม่พบข้อมูลลูกค้า กรุณาติดต่อผู้ดูแลระบบ" }
        // The sleep and idle let any late insert from the second login finish before the counts
        // are taken. Unchanged counts show the lists are replaced, not appended.
        Thread.sleep(1000)
        idle()
        assertEquals(listOf(4, 3, 3), lists())
    }
}
