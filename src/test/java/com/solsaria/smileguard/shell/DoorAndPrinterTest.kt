/*
 * Tests DoorAndPrinterFragment, the settings screen that launchMain(firstRun = true) shows first.
 * The tests fill its printer, door, camera and auto-sync fields, press save or the connection
 * test, and then read AppPrefers and the message view. A full save stores the fields at once and
 * shows the progress bar. About three seconds of main-looper time later it sets isFirst and moves
 * to InFragment. Each bad field gets its own message and leaves the stored values alone.
 */
package com.solsaria.smileguard.shell

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.solsaria.smileguard.R
import com.solsaria.smileguard.closeMain
import com.solsaria.smileguard.idle
import com.solsaria.smileguard.launchMain
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.screen
import com.solsaria.smileguard.ui.`in`.InFragment
import com.solsaria.smileguard.ui.out.OutFragment
import com.solsaria.smileguard.ui.setting.DoorAndPrinterFragment
import com.solsaria.smileguard.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DoorAndPrinterTest {

    @After
    fun close() = closeMain()

    @Test
    fun firstRunOpensSettingsAndSaveStoresThemThenOpensCarIn() {
        val activity = launchMain(firstRun = true)
        val screen = screen(activity) as DoorAndPrinterFragment
        val v = screen.requireView()
        v.findViewById<EditText>(R.id.tv_ip_address)!!.setText("192.168.1.50")
        v.findViewById<EditText>(R.id.tv_port)!!.setText("9200")
        // rd80 is stored as a paper size of 80.
        v.findViewById<View>(R.id.rd80)!!.performClick()
        v.findViewById<EditText>(R.id.tv_door_no)!!.setText("3")
        // With printing by IP ticked, the save stores an empty printDevice.
        v.findViewById<View>(R.id.chk_print_by_ip)!!.performClick()
        v.findViewById<View>(R.id.chk_qr_code_full)!!.performClick()
        // After one click on this box, the save stores isPlateKeyboardNumber as false, while the
        // contactor and place keyboard flags come out true.
        v.findViewById<View>(R.id.chk_plate_keyboard_number_only)!!.performClick()
        // The camera choice is stored on its own click.
        v.findViewById<View>(R.id.rd_not_use_camera)!!.performClick()
        val prefs = AppPrefers(activity)
        assertFalse(prefs.isUseTakePhotoIDCard)

        // The auto-sync interval and limits are stored once the option is ticked.
        v.findViewById<View>(R.id.chk_open_auto_sync)!!.performClick()
        v.findViewById<EditText>(R.id.edt_time_interval_for_sync)!!.setText("15")
        v.findViewById<EditText>(R.id.edt_in_record_count_for_sync)!!.setText("20")
        v.findViewById<EditText>(R.id.edt_out_record_count_for_sync)!!.setText("30")
        // This button stores only the auto-sync values; the main save below stores the rest.
        v.findViewById<View>(R.id.btn_save_auto_sync_setting)!!.performClick()
        assertEquals(15, prefs.timeIntervalForSyncDataInOut)
        assertEquals(20, prefs.limitSyncDataIn)
        assertEquals(30, prefs.limitSyncDataOut)
        assertTrue(prefs.isOpenAutoSync)

        v.findViewById<View>(R.id.tv_btn_save)!!.performClick()
        // The fields are already stored, but isFirst stays false until the delayed step runs.
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.progress_bar_setting)!!.visibility)
        assertEquals("192.168.1.50", prefs.printerIP)
        assertEquals(9200, prefs.printerPort)
        assertEquals(80, prefs.paperSize)
        assertEquals("3", prefs.door_no)
        assertEquals("", prefs.printDevice)
        assertTrue(prefs.isFullGenerateQR)
        assertFalse(prefs.isPlateKeyboardNumber)
        assertTrue(prefs.isContactorNameKeyboardNumber && prefs.isPlaceNameKeyboardNumber)
        assertFalse(prefs.isFirst)

        // Three seconds of main-looper time run the delayed step, which sets isFirst and switches
        // to InFragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(prefs.isFirst)
        assertEquals(activity.getString(R.string.save_completed), v.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        assertTrue(screen(activity) is InFragment)
    }

    @Test
    fun badFieldsGiveTheirMessagesAndPrinterTestReportsWhetherThePrinterAnswers() {
        val activity = launchMain(firstRun = true)
        val v = screen(activity).requireView()
        val message = v.findViewById<TextView>(R.id.tv_message)!!
        val save = v.findViewById<View>(R.id.tv_btn_save)!!
        val ip = v.findViewById<EditText>(R.id.tv_ip_address)!!
        val port = v.findViewById<EditText>(R.id.tv_port)!!
        val door = v.findViewById<EditText>(R.id.tv_door_no)!!
        val prefs = AppPrefers(activity)

        // A blank IP is refused. Each step below repairs the last bad field before it breaks the
        // next one.
        ip.setText(" ")
        save.performClick()
        assertEquals(activity.getString(R.string.invalid_ip_address), message.text.toString())
        ip.setText("127.0.0.1")
        port.setText("")
        save.performClick()
        assertEquals(activity.getString(R.string.invalid_port), message.text.toString())
        // A value too large for an Int is refused with the same message as an empty port.
        port.setText("99999999999")
        save.performClick()
        assertEquals(activity.getString(R.string.invalid_port), message.text.toString())
        port.setText("9100")
        door.setText("")
        save.performClick()
        assertEquals(activity.getString(R.string.invalid_door_no), message.text.toString())
        door.setText("1")
        // With neither paper radio checked there is no paper size, so the save is refused.
        v.findViewById<RadioButton>(R.id.rd58)!!.isChecked = false
        v.findViewById<RadioButton>(R.id.rd80)!!.isChecked = false
        save.performClick()
        assertEquals(activity.getString(R.string.invalid_papper_size), message.text.toString())
        // printerIP still holds its default after all these refused saves.
        assertEquals("192.168.2.88", prefs.printerIP)
        assertFalse(prefs.isFirst)

        // The printer test pings the IP off the main thread; the loopback answers.
        v.findViewById<View>(R.id.rd58)!!.performClick()
        v.findViewById<View>(R.id.btn_test_connect)!!.performClick()
        // The IP field stays disabled while the ping runs; it is enabled again once the ping ends.
        assertFalse(ip.isEnabled)
        waitUntil("the connection test") { ip.isEnabled }
        assertEquals(activity.getString(R.string.network_available), message.text.toString())
        // A mistyped IP is no host: the test fails and gives the form back.
        ip.setText("192.168.1.300")
        v.findViewById<View>(R.id.btn_test_connect)!!.performClick()
        waitUntil("the failed connection test") { ip.isEnabled }
        assertEquals(activity.getString(R.string.invalid_network_unavailable), message.text.toString())
        // Without a network the test fails at once.
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        v.findViewById<View>(R.id.btn_test_connect)!!.performClick()
        // Read without waiting: with no active network the test fails before any ping.
        assertEquals(activity.getString(R.string.invalid_network_unavailable), message.text.toString())

        // Auto sync with every field blank stores nothing.
        v.findViewById<View>(R.id.chk_open_auto_sync)!!.performClick()
        v.findViewById<View>(R.id.btn_save_auto_sync_setting)!!.performClick()
        // The empty-form toast is shown, and the interval keeps its default of 60.
        assertEquals("คุณยังไม่ได้ระบุค่าใด กรุณาระบุค่าก่อนการบันทึก", ShadowToast.getTextOfLatestToast())
        assertEquals(60, prefs.timeIntervalForSyncDataInOut)
        // The spaces are trimmed, and one filled field is enough for a save.
        v.findViewById<EditText>(R.id.edt_time_interval_for_sync)!!.setText(" 15 ")
        v.findViewById<View>(R.id.btn_save_auto_sync_setting)!!.performClick()
        assertEquals(15, prefs.timeIntervalForSyncDataInOut)
    }

    @Test
    fun leavingWhileThePrinterTestOrTheFirstSaveRunsKeepsTheAppUp() {
        val activity = launchMain(firstRun = true)
        val leave = activity.findViewById<View>(R.id.tv_nav_in_out)!!
        // The printer test answers after the car-out screen has replaced this one.
        val v = screen(activity).requireView()
        v.findViewById<EditText>(R.id.tv_ip_address)!!.setText("127.0.0.1")
        v.findViewById<View>(R.id.btn_test_connect)!!.performClick()
        leave.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        // The ping's reply and its callback arrive after OutFragment has replaced the settings
        // screen.
        Thread.sleep(2000)
        idle()
        assertTrue(screen(activity) is OutFragment)

        // Back on it, the first save's delayed step comes after leaving again; it still ends the setup.
        activity.onBackPressed()
        idle()
        screen(activity).requireView().findViewById<View>(R.id.tv_btn_save)!!.performClick()
        leave.performClick()
        idle()
        // The delayed step still sets isFirst and shows InFragment, even though the user had left
        // the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(AppPrefers(activity).isFirst)
        assertTrue(screen(activity) is InFragment)
    }
}
