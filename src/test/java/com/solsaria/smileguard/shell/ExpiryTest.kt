/*
 * Robolectric tests of how MainActivity handles app expiry. With five days left, a notice dialog
 * appears and can be dismissed; five days past expiry, a lock screen replaces the car-in screen.
 * The notice is found by walking every fragment manager and is answered through its checkbox and
 * OK button. Screens are switched by clicking the in/out label in the app bar. Each test relies on
 * launchMain for the expiry state and on closeMain after it.
 */
package com.solsaria.smileguard.shell

import android.net.ConnectivityManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.solsaria.smileguard.MainActivity
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SQLi.CompanySiteLocalDB
import com.solsaria.smileguard.TestSupport
import com.solsaria.smileguard.closeMain
import com.solsaria.smileguard.idle
import com.solsaria.smileguard.launchMain
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.screen
import com.solsaria.smileguard.ui.`in`.InFragment
import com.solsaria.smileguard.ui.dialog.NotificationExpired
import com.solsaria.smileguard.ui.expire.ExpiredFragment
import com.solsaria.smileguard.ui.out.OutFragment
import com.solsaria.smileguard.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ExpiryTest {

    @After
    fun close() = closeMain()

    /**
     * Searches the whole fragment tree, child managers included, for the expiry dialog. It counts
     * only an instance that is still added, so a dismissed one gives null.
     */
    private fun notice(activity: MainActivity) =
        allFragments(activity.supportFragmentManager).filterIsInstance<NotificationExpired>().firstOrNull { it.isAdded }

    /** Moves to the next screen with the in/out label, as a new 6-hour slot begins. */
    private fun nextSlotAndSwitch(activity: MainActivity, prefs: AppPrefers) {
        // All four shown-flags are cleared before the click. Without this, the next screen stays
        // quiet, as the same-slot check in the first test shows.
        prefs.isShowAppExpire1 = false; prefs.isShowAppExpire2 = false
        prefs.isShowAppExpire3 = false; prefs.isShowAppExpire4 = false
        activity.findViewById<View>(R.id.tv_nav_in_out)!!.performClick()
        idle()
    }

    /**
     * The box is set before OK is pressed. The first test shows that answering with it ticked
     * stops the notice on the next slot.
     */
    private fun answer(dialog: NotificationExpired, dontShowAgain: Boolean) {
        dialog.requireView().findViewById<CheckBox>(R.id.chk_expire_accept)!!.isChecked = dontShowAgain
        dialog.requireView().findViewById<View>(R.id.btn_ok)!!.performClick()
        idle()
    }

    @Test
    fun nearExpiryNoticeShowsOncePerSlotUntilDontShowAgainIsTicked() {
        val activity = launchMain(daysLeft = 5)
        val prefs = AppPrefers(activity)
        // The launch with five days left has already shown the notice, so the !! fails the test if
        // it is missing.
        answer(notice(activity)!!, dontShowAgain = false)

        // Same slot: the car-out screen stays quiet.
        activity.findViewById<View>(R.id.tv_nav_in_out)!!.performClick()
        idle()
        assertTrue(screen(activity) is OutFragment)
        assertNull(notice(activity))

        // Each new slot brings the notice back on whichever screen the label opens, first in and
        // then out, until OK is pressed with the box ticked.
        nextSlotAndSwitch(activity, prefs)
        assertTrue(screen(activity) is InFragment)
        answer(notice(activity)!!, dontShowAgain = false)
        nextSlotAndSwitch(activity, prefs)
        assertTrue(screen(activity) is OutFragment)
        answer(notice(activity)!!, dontShowAgain = true)
        // After the ticked answer, even a fresh slot and a screen switch show no notice.
        nextSlotAndSwitch(activity, prefs)
        assertNull(notice(activity))
    }

    @Test
    fun pastExpiryLocksCarInAndTheRefusedReactivationKeepsTheLock() {
        // The server is running, yet the activation press below still ends on the failure panel.
        TestSupport.server()
        // Five days past expiry, the launch opens on the lock screen; the cast throws if any other
        // screen is shown.
        val activity = launchMain(daysLeft = -5)
        val lock = screen(activity) as ExpiredFragment
        val v = lock.requireView()
        v.findViewById<View>(R.id.btn_active)!!.performClick()
        val failed = v.findViewById<View>(R.id.app_expired_failed)!!
        // Polled rather than idled once, because the failure panel becomes visible only after the
        // activation attempt has been handled.
        waitUntil("the activation failure") { failed.visibility == View.VISIBLE }
        assertEquals(View.GONE, v.findViewById<View>(R.id.app_expired_info)!!.visibility)
        assertEquals(View.GONE, v.findViewById<View>(R.id.app_expired_success)!!.visibility)
        val prefs = AppPrefers(activity)
        // The stored expiry date is still today minus five days, matching daysLeft = -5, so the
        // refusal did not move it.
        assertEquals(LocalDate.now().minusDays(5).toString(),
            CompanySiteLocalDB(activity).getCompanySite(prefs.comp_id!!, prefs.comp_site_id!!).expired_date)
        // Back from the failure panel brings the info panel back and hides the failure panel.
        v.findViewById<View>(R.id.btn_go_to_back)!!.performClick()
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.app_expired_info)!!.visibility)
        assertEquals(View.GONE, failed.visibility)

        // Its buttons leave it (they sit on the success panel, which a refusal never shows):
        // the car-in screen locks again at once, while the car-out screen opens with the notice.
        v.findViewById<View>(R.id.btn_go_to_in)!!.performClick()
        idle()
        // The car-in destination opens a new lock instance rather than the earlier one, so its
        // views are looked up afresh from again.
        val again = screen(activity) as ExpiredFragment
        assertTrue(again !== lock)
        // Without a network the re-activation asks for one.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        again.requireView().findViewById<View>(R.id.btn_active)!!.performClick()
        val invalid = again.requireView().findViewById<TextView>(R.id.tv_invalid_msg)!!
        // Waited for, because the message text is set after the press is handled rather than at
        // once.
        waitUntil("the invalid message") { invalid.text.isNotEmpty() }
        assertEquals("กรุณาตรวจสอบการเชื่อมต่ออินเตอร์เน็ต!!", invalid.text.toString())
        again.requireView().findViewById<View>(R.id.btn_go_to_out)!!.performClick()
        idle()
        assertTrue(screen(activity) is OutFragment)
        assertNotNull(notice(activity))
    }
}
