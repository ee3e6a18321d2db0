/*
 * Covers the package screens: the home screen opens each package and help, and each package's slip
 * panel opens and closes. Confirming a slip opens a SendSlipDialoFragment whose message carries
 * that package's request code. For the pro package it also checks the multi-site panel, that the
 * dialog survives the activity being recreated, and the site list with its count and first row.
 * Clicks go through click, which idles the looper so that the panels, dialogs and started
 * activities can be checked straight after.
 */
package com.solsaria.smileguard.packages

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.solsaria.smileguard.R
import com.solsaria.smileguard.idle
import com.solsaria.smileguard.ui.dialog.SendSlipDialoFragment
import com.solsaria.smileguard.ui.help.HelpActivity
import com.solsaria.smileguard.ui.smgpackage.BuyForProActivity
import com.solsaria.smileguard.ui.smgpackage.DatabaseActivity
import com.solsaria.smileguard.ui.smgpackage.HomePackageActivity
import com.solsaria.smileguard.ui.smgpackage.PayPerUseActivity
import com.solsaria.smileguard.ui.smgpackage.SiteListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PackagesTest {
    private fun click(activity: Activity, id: Int) {
        activity.requireViewById<View>(id).performClick()
        idle()
    }

    /**
     * Null when nothing was started; otherwise the class name of the activity that was started.
     */
    private fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * singleOrNull is null when no slip dialog is showing, and also when more than one is.
     */
    private fun slipDialog(activity: AppCompatActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<SendSlipDialoFragment>().singleOrNull()

    @Test
    fun homeOpensEachPackageAndHelp() {
        val home = Robolectric.buildActivity(HomePackageActivity::class.java).setup().get()
        click(home, R.id.line_for_pro)
        assertEquals(BuyForProActivity::class.java.name, nextStarted(home))
        click(home, R.id.line_pay_per_use)
        assertEquals(PayPerUseActivity::class.java.name, nextStarted(home))
        click(home, R.id.line_database)
        assertEquals(DatabaseActivity::class.java.name, nextStarted(home))
        click(home, R.id.inc_help)
        assertEquals(HelpActivity::class.java.name, nextStarted(home))
        // Opening the packages and help leaves the home screen open.
        assertFalse(home.isFinishing)

        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        click(help, R.id.img_prev)
        assertTrue(help.isFinishing)
    }

    @Test
    fun slipPanelsOpenAndCloseAndConfirmShowsTheRequestCode() {
        // Each package screen paired with the request code its slip message must contain; the
        // database package's code has three digits.
        for ((screen, code) in listOf(
            BuyForProActivity::class.java to "#0002",
            PayPerUseActivity::class.java to "#0001",
            DatabaseActivity::class.java to "#003"
        )) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            val panel = activity.requireViewById<View>(R.id.line_select_slip)
            click(activity, R.id.line_send_slip)
            assertEquals(View.VISIBLE, panel.visibility)
            click(activity, R.id.btn_select_slip_cancel)
            assertEquals(View.GONE, panel.visibility)

            click(activity, R.id.btn_confirm_send_slip)
            val dialog = slipDialog(activity)!!
            val message = dialog.requireView().requireViewById<TextView>(R.id.tv_slip_message).text.toString()
            // The message is passed as the assertion text, so a failure shows what the dialog
            // said.
            assertTrue(message, message.contains(code))
            // The dialog's own confirm button closes it, so no slip dialog is left afterwards.
            dialog.requireView().requireViewById<View>(R.id.btn_confirm_send_slip).performClick()
            idle()
            assertNull(slipDialog(activity))

            click(activity, R.id.img_prev)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun forProMultiSitePanelAndSiteList() {
        // The controller is kept so the activity can be recreated; after recreate, get returns the
        // new instance.
        val controller = Robolectric.buildActivity(BuyForProActivity::class.java).setup()
        val buy = controller.get()
        val multi = buy.requireViewById<View>(R.id.line_select_multi_slip)
        click(buy, R.id.line_send_slip_multi_site)
        assertEquals(View.VISIBLE, multi.visibility)
        click(buy, R.id.btn_select_multi_slip_cancel)
        assertEquals(View.GONE, multi.visibility)

        // The dialog keeps its code when the screen is recreated (its arguments are saved).
        click(buy, R.id.btn_confirm_send_slip)
        // Recreation runs while the dialog is open, testing that its code comes back with it.
        controller.recreate()
        idle()
        val dialog = slipDialog(controller.get())!!
        assertTrue(dialog.requireView().requireViewById<TextView>(R.id.tv_slip_message).text.contains("#0002"))

        click(controller.get(), R.id.line_site)
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(SiteListActivity::class.java.name, intent.component!!.className)
        val sites = Robolectric.buildActivity(SiteListActivity::class.java, intent).setup().get()
        // The total is written as the total-site word, the count 10, then the site word.
        assertEquals(
            "${sites.getString(R.string.total_site)} 10 ${sites.getString(R.string.site)}",
            sites.requireViewById<TextView>(R.id.tv_total_site).text.toString()
        )
        val list = sites.requireViewById<RecyclerView>(R.id.rcv_site)
        assertEquals(10, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.tv_site)
        // List rows are numbered from 1, with "1. " before the site name.
        assertEquals("1. ประเวทวิลเลจ", first.text.toString())
        click(sites, R.id.inc_help)
        assertEquals(HelpActivity::class.java.name, nextStarted(sites))
    }
}
