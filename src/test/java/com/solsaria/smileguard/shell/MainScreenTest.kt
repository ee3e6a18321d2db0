/*
 * Robolectric tests of MainActivity's shell. They cover the app bar's site name and date on phone
 * and tablet layouts, the in/out label that flips between the car-in and car-out screens, back
 * navigation, and every drawer item. Screens are checked through the shared screen helper, and
 * closeMain runs after each test.
 */
package com.solsaria.smileguard.shell

import android.view.View
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.solsaria.smileguard.R
import com.solsaria.smileguard.closeMain
import com.solsaria.smileguard.idle
import com.solsaria.smileguard.launchMain
import com.solsaria.smileguard.screen
import com.solsaria.smileguard.ui.`in`.InFragment
import com.solsaria.smileguard.ui.aboutus.OurContactFragment
import com.solsaria.smileguard.ui.aboutus.OurServiceFragment
import com.solsaria.smileguard.ui.out.OutFragment
import com.solsaria.smileguard.ui.setting.SettingUsageFragment
import com.solsaria.smileguard.ui.syncdatatoserver.SyncDataFragment
import com.solsaria.smileguard.ui.takephoto.TakePhotoFragment
import com.solsaria.smileguard.ui.updatedataapp.mainupdateFragment
import com.solsaria.smileguard.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @After
    fun close() = closeMain()

    @Test
    fun phoneBarShowsSiteAndDateAndInOutLabelSwitchesScreensThenBackFinishes() {
        val activity = launchMain()
        val date = activity.findViewById<TextView>(R.id.tv_date_time)!!
        // The date label is filled after launch, so the test waits for text before checking its
        // prefix.
        waitUntil("the date") { date.text.isNotEmpty() }
        // The phone bar shows the site name alone, without the site_org prefix that the tablet bar
        // adds.
        assertEquals("โครงการทดสอบ", activity.findViewById<TextView>(R.id.tv_appbar_mobile_company)!!.text.toString())
        assertTrue(date.text.startsWith(activity.getString(R.string.date) + " : "))

        val inOut = activity.findViewById<TextView>(R.id.tv_nav_in_out)!!
        // The label names the screen it leads to: on the car-out screen it reads go_to_in, and on
        // the car-in screen go_to_out.
        inOut.performClick()
        idle()
        assertTrue(screen(activity) is OutFragment)
        assertEquals(activity.getString(R.string.go_to_in), inOut.text.toString())
        inOut.performClick()
        idle()
        assertTrue(screen(activity) is InFragment)
        assertEquals(activity.getString(R.string.go_to_out), inOut.text.toString())

        // Back pops the screens opened on top, and finishes at the bottom entry.
        activity.onBackPressed()
        idle()
        assertTrue(screen(activity) is OutFragment)
        assertFalse(activity.isFinishing)
        // The second press finishes the activity instead of returning to the car-in screen shown
        // at launch.
        activity.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun everyDrawerItemOpensItsScreen() {
        val activity = launchMain()
        val menu = activity.findViewById<NavigationView>(R.id.nav_view)!!.menu
        assertTrue(screen(activity) is InFragment)
        // Pairs each drawer item with the exact fragment class it should show. nav_in comes last
        // and brings the activity back to the screen it started on.
        val screens = listOf(
            R.id.nav_out to OutFragment::class.java,
            R.id.nav_sync_data_to_server to SyncDataFragment::class.java,
            R.id.nav_sync_update_data_app to mainupdateFragment::class.java,
            R.id.nav_setting_usage to SettingUsageFragment::class.java,
            R.id.nav_our_service to OurServiceFragment::class.java,
            R.id.nav_our_contact to OurContactFragment::class.java,
            R.id.nav_take_photo to TakePhotoFragment::class.java,
            R.id.nav_in to InFragment::class.java
        )
        for ((item, screen) in screens) {
            menu.performIdentifierAction(item, 0)
            idle()
            // Compares classes exactly, so a subclass of the expected fragment would fail.
            assertEquals(screen, screen(activity).javaClass)
        }
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun tabletBarShowsSiteAndDateWithoutInOutLabel() {
        val activity = launchMain()
        val date = activity.findViewById<TextView>(R.id.tv_appbar_date_time)!!
        waitUntil("the date") { date.text.isNotEmpty() }
        // On tablets, the site name carries the site_org label as a prefix.
        assertEquals(activity.getString(R.string.site_org) + " : โครงการทดสอบ",
            activity.findViewById<TextView>(R.id.tv_appbar_company)!!.text.toString())
        assertTrue(date.text.startsWith(activity.getString(R.string.date) + " : "))
        // The in/out label is hidden in the tablet layout.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_nav_in_out)!!.visibility)
    }
}
