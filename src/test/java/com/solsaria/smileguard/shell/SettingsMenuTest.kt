/*
 * Robolectric tests of the settings menu reached from the drawer. Each of its three rows opens its
 * screen, and the customer-type screen saves its two checkboxes into AppPrefers as a mode number
 * plus the isRaintree flag. openMenu opens the menu and returns its view, which the tests keep
 * clicking on.
 */
package com.solsaria.smileguard.shell

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.solsaria.smileguard.MainActivity
import com.solsaria.smileguard.R
import com.solsaria.smileguard.closeMain
import com.solsaria.smileguard.idle
import com.solsaria.smileguard.launchMain
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.screen
import com.solsaria.smileguard.ui.setting.CustomerTypeFragment
import com.solsaria.smileguard.ui.setting.DoorAndPrinterFragment
import com.solsaria.smileguard.ui.setting.GeneralFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {

    @After
    fun close() = closeMain()

    /**
     * Returns the menu's root view. menuRowsOpenTheirScreens keeps clicking rows on it after
     * another screen has replaced the menu, and its asserts show this still navigates.
     */
    private fun openMenu(activity: MainActivity): View {
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_setting_usage, 0)
        idle()
        return screen(activity).requireView()
    }

    @Test
    fun menuRowsOpenTheirScreens() {
        val activity = launchMain()
        val menu = openMenu(activity)
        menu.findViewById<View>(R.id.line_setting_customer_type)!!.performClick()
        idle()
        assertTrue(screen(activity) is CustomerTypeFragment)
        menu.findViewById<View>(R.id.line_setting_door_printer)!!.performClick()
        idle()
        assertTrue(screen(activity) is DoorAndPrinterFragment)
        menu.findViewById<View>(R.id.line_setting_general)!!.performClick()
        idle()
        assertTrue(screen(activity) is GeneralFragment)
    }

    @Test
    fun customerTypeStoresTheKindsAsLoginMapsThem() {
        val activity = launchMain()
        openMenu(activity).findViewById<View>(R.id.line_setting_customer_type)!!.performClick()
        idle()
        val v = screen(activity).requireView()
        val general = v.findViewById<CheckBox>(R.id.chkGeneralCustomer)!!
        val member = v.findViewById<CheckBox>(R.id.chkMemberCustomer)!!
        val save = v.findViewById<View>(R.id.btnSave)!!
        val prefs = AppPrefers(activity)
        // A new install is in mode 0: general customers only.
        assertTrue(general.isChecked)
        assertFalse(member.isChecked)

        // Each case is (general, member, stored). Both ticked store mode 2, member only stores
        // mode 1, general only stores mode 0, and isRaintree is true exactly when member is
        // ticked.
        val cases = listOf(
            Triple(true, true, 2 to true),
            Triple(false, true, 1 to true),
            Triple(true, false, 0 to false)
        )
        for ((g, m, stored) in cases) {
            general.isChecked = g
            member.isChecked = m
            // Saving writes the prefs at once; the check that follows needs no idle.
            save.performClick()
            assertEquals(stored, prefs.customerMode to prefs.isRaintree)
        }
        // The last case left member unticked, so neither box is now ticked. The save shows
        // customer_type_select_one, and the prefs keep the last saved 0 to false.
        general.isChecked = false
        save.performClick()
        assertEquals(activity.getString(R.string.customer_type_select_one), v.findViewById<TextView>(R.id.tvMessage)!!.text.toString())
        assertEquals(0 to false, prefs.customerMode to prefs.isRaintree)
    }
}
