/*
 * Drives MainActivity's car-out screens from the scan to the saved record. A slip is scanned, the
 * fee and stamp buttons appear, money is taken and the receipt prints; each test then reads the
 * saved rows and the daily counts. Every test builds the site with openCarOut, feeds a scan, and
 * advances the main looper with idle or idleFor so that delayed UI work has run before the checks.
 * Printing always takes one path: OK on the screen, OK on the print dialog, then the answer to the
 * second-copy offer. The bytes captured by NetPrinter or BtPrinter are compared with
 * PrintUtilities' cut and drawer commands.
 */
package com.solsaria.smileguard.carout

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.solsaria.smileguard.closeMain
import com.solsaria.smileguard.BtPrinter
import com.solsaria.smileguard.MainActivity
import com.solsaria.smileguard.NetPrinter
import com.solsaria.smileguard.PrintUtilities
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SQLi.CarInOutCountDaily
import com.solsaria.smileguard.SQLi.CarOutLocalDB
import com.solsaria.smileguard.SQLi.InvalidScanQRCode
import com.solsaria.smileguard.context
import com.solsaria.smileguard.dialog
import com.solsaria.smileguard.idle
import com.solsaria.smileguard.prefs
import com.solsaria.smileguard.screen
import com.solsaria.smileguard.ui.Models.CarOut
import com.solsaria.smileguard.ui.`in`.InFragment
import com.solsaria.smileguard.ui.dialog.ConfirmationDialogFragment
import com.solsaria.smileguard.ui.out.ConfirmPrintAgainFragment
import com.solsaria.smileguard.ui.out.OutDetailFragment
import com.solsaria.smileguard.ui.out.OutFragment
import com.solsaria.smileguard.ui.out.OutMoneyReceiveFragment
import com.solsaria.smileguard.ui.out.PrintOutFragment
import com.solsaria.smileguard.ui.out.ReceiptDuplicateDialogFragment
import com.solsaria.smileguard.waitUntil
import java.net.ServerSocket
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The car-out jobs through MainActivity. Robolectric gives the camera scanner no frames, so a camera
 * scan is handed to the screen's ZXing result handler (handleResult); the hardware scanner types into
 * edt_text_scanner.
 */
@RunWith(RobolectricTestRunner::class)
class CarOutTest {
    /**
     * JUnit runs this after each test, passed or failed, so a test's activity never stays open
     * into the next test.
     */
    @After
    fun close() = closeMain()

    /**
     * A getter, so the day is worked out on every read in prefs.myTimeZoneID, the same zone inTime
     * uses for the slip times; doc numbers and daily counts are keyed by this day.
     */
    private val today get() = LocalDate.now(ZoneId.of(prefs.myTimeZoneID))
    /**
     * Supplies the printer command byte sequences that the captured receipts are expected to end
     * with.
     */
    private val util = PrintUtilities(context)

    /**
     * The !! turns a missing view into a test failure instead of an empty string.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    /**
     * Idles the main looper after the click so any fragment change or dialog it posts has happened
     * before the next assertion.
     */
    private fun View.click(id: Int) { findViewById<View>(id)!!.performClick(); idle() }

    /** OK on the screen unless the print dialog is open, OK on it, then the answer to "print a second copy?". */
    private fun printReceipt(activity: MainActivity, secondCopy: Boolean = false) {
        // In the first test the detail screen's OK has already opened the print dialog before this
        // helper runs, so OK on the screen is only clicked when no PrintOutFragment is showing.
        if (dialog<PrintOutFragment>(activity) == null) screen(activity).requireView().click(R.id.btn_ok_print_out)
        dialog<PrintOutFragment>(activity)!!.requireView().click(R.id.btn_confirm_ok_print_out)
        // The offer is not there as soon as the click returns, so the helper waits for
        // ConfirmPrintAgainFragment before answering it.
        waitUntil("the second-copy offer") { dialog<ConfirmPrintAgainFragment>(activity) != null }
        // btn_positive asks for the second copy and btn_negative declines it.
        dialog<ConfirmPrintAgainFragment>(activity)!!.requireView()
            .click(if (secondCopy) R.id.btn_positive else R.id.btn_negative)
    }

    /** OK on the screen and on the print dialog, which then shows why the print failed; the dialog's view. */
    private fun failedPrint(activity: MainActivity): View {
        screen(activity).requireView().click(R.id.btn_ok_print_out)
        val print = dialog<PrintOutFragment>(activity)!!.requireView()
        print.click(R.id.btn_confirm_ok_print_out)
        // The message field turns non-empty only once the print attempt has ended, so it marks the
        // point at which the failure text can be read.
        waitUntil("the print message") { print.text(R.id.tv_print_out_message).isNotEmpty() }
        return print
    }

    /** The receipt printed again, on a network printer, back to scanning. */
    private fun retryOnNetworkPrinter(activity: MainActivity) {
        // Created before the reprint so that the retried job is captured; it is closed only after
        // exactly one job has arrived and the screen is back on OutFragment.
        val printer = NetPrinter()
        printReceipt(activity)
        waitUntil("back to scanning") { screen(activity) is OutFragment && printer.jobs.size == 1 }
        printer.close()
    }

    @Test
    fun phoneScanGivesFeeStampsAndMoneyThenSavesCountsAndPrintsReceiptAndSecondCopy() {
        // The printer is set up before the activity opens, so the receipt and its copy both reach
        // it.
        val printer = NetPrinter()
        val activity = openCarOut()
        val out = screen(activity) as OutFragment
        // The camera toggle marks itself through its tag, which reads "on" after this click.
        out.requireView().click(R.id.img_scan_by_camera)
        assertEquals("on", out.requireView().findViewById<View>(R.id.img_scan_by_camera)!!.tag)
        // 250 minutes before now is a stay of 4 h 10 min, which the fee assertions below rely on.
        val dateTimeIn = inTime(250)
        out.handleResult(qr(slip(dateTimeIn)))
        assertTrue(out.mediaPlayerSuccess.isPlaying)
        // The move to OutDetailFragment happens after a delay, and 600 ms of looper time covers
        // it.
        idleFor(600)

        // 4 h 10 min: 15 free minutes, then 3 h 55 min counts as 4 hours at 20, 20, 20, 30.
        var detail = (screen(activity) as OutDetailFragment).requireView()
        // The fee of 90 is 20 + 20 + 20 + 30 for the four charged hours; the total and the money
        // received both start at that figure.
        assertEquals(listOf("กข 1234", "ร้านกาแฟ ชั้น 1", "4", "10", "90", "90"), listOf(R.id.tv_car_out_plate,
            R.id.tv_car_out_customer_name, R.id.tv_car_out_total_hour, R.id.tv_car_out_total_minus,
            R.id.btn_service_charge, R.id.btn_money_receive).map { detail.text(it) })
        // Three stamp buttons, each with its own mark and its word.
        val stamps = listOf(R.id.img_btn_approve1 to R.string.one_stamp, R.id.img_btn_approve2 to R.string.two_stamps,
            R.id.img_btn_no_approve to R.string.no_stamp).map { (id, word) ->
            val button = detail.findViewById<ImageButton>(id)!!
            // The stamp's word is a sibling TextView in the same parent box as the button, so the
            // test searches the box's children for it.
            val box = button.parent as ViewGroup
            assertTrue(box.isShown && (0 until box.childCount).any { (box.getChildAt(it) as? TextView)?.text == activity.getString(word) })
            (button.drawable as GradientDrawable).color!!.defaultColor
        }
        // Three different fill colours, one for each stamp button.
        assertEquals(3, stamps.toSet().size)
        // A stamp gives 60 free minutes; two stamps 120, paid by the company, so the customer pays nothing.
        detail.click(R.id.img_btn_approve2)
        assertEquals(listOf("0", "0"), listOf(detail.text(R.id.btn_service_charge), detail.text(R.id.btn_money_receive)))
        // 250 − 120 = 130 minutes, or 2 h 10 min; the 40 reported to the company matches two hours
        // at 20.
        assertEquals(40f, out.outViewModels.service_charge_for_report_to_company.value)
        detail.click(R.id.img_btn_approve1)
        // With one stamp, 250 − 60 = 190 minutes, or 3 h 10 min; a fee of 60 is three hours at 20,
        // so the 10 spare minutes go uncharged, while the 55 spare minutes without a stamp added a
        // fourth hour.
        assertEquals("60", detail.text(R.id.btn_service_charge))

        detail.click(R.id.btn_money_receive)
        val money = (screen(activity) as OutMoneyReceiveFragment).requireView()
        listOf(R.id.btn_5, R.id.btn_0, R.id.btn_receive_money_out).forEach { money.click(it) }
        // Receiving 50 against a fee of 60 is refused; the screen stays on the keypad and shows
        // both amounts.
        assertEquals("* จำนวนเงินรับ(50) น้อยกว่าค่าบริการ(60) !", money.text(R.id.tv_money_receive_message))
        assertEquals(View.VISIBLE, money.findViewById<View>(R.id.tv_money_receive_message)!!.visibility)
        // Two deletes clear "50", then 1, 0, 0 enters 100, which covers the fee and returns to the
        // detail screen.
        listOf(R.id.btn_del, R.id.btn_del, R.id.btn_1, R.id.btn_0, R.id.btn_0, R.id.btn_receive_money_out).forEach { money.click(it) }
        detail = (screen(activity) as OutDetailFragment).requireView()
        assertEquals(listOf("60", "100"), listOf(detail.text(R.id.btn_service_charge), detail.text(R.id.btn_money_receive)))

        detail.click(R.id.btn_ok_print_out)
        val print = dialog<PrintOutFragment>(activity)!!.requireView()
        // The dialog shows the fee, the cash received and the change, 100 − 60 = 40.
        assertEquals(listOf("60", "100", "40"), listOf(R.id.tv_service_charge, R.id.tv_out_money_receive,
            R.id.tv_out_money_exchange).map { print.text(it) })
        printReceipt(activity, secondCopy = true)
        waitUntil("the second copy") { printer.jobs.size == 2 && screen(activity) is OutFragment }
        printer.close()
        // The first job ends with the feed-and-cut command followed by the open-drawer command.
        assertTrue(printer.jobs[0].endsWith(util.FEED_PAPER_AND_CUT, util.OPEN_DRAWER_CASH))
        // The second copy is byte for byte the same as the first.
        assertTrue(printer.jobs[1].contentEquals(printer.jobs[0]))

        val row = outRows().single()
        // The doc number is the out-door number "1", the day as yyMMdd and the run number 001 for
        // the first car out of the day.
        assertEquals("1" + today.format(DateTimeFormatter.ofPattern("yyMMdd")) + "001", row.doc_no)
        // The in-door "2" and the in doc number come from the slip, "1" is the door this car
        // leaves by, and "250" is the minutes parked.
        assertEquals(listOf("M001", "กข 1234", dateTimeIn, docNoIn(dateTimeIn), "2", "1", "250"), listOf(row.customer_id,
            row.car_plate, row.date_time_in, row.doc_no_in, row.in_at_door_no, row.out_at_door_no, row.total_time_in_park))
        // One stamp was used, so the customer pays 60, nothing is reported to the company, and the
        // change is 40.
        assertEquals(listOf(1f, 0f, 60f, 100f, 40f), listOf(row.count_of_stamp.toFloat(),
            row.service_charge_for_report_to_company, row.service_charge_for_print_to_customer, row.money_receive, row.money_exchange))
        val day = today.format(DateTimeFormatter.BASIC_ISO_DATE)
        // Counts are kept per BASIC_ISO_DATE day: one car out and 60 in service charges.
        assertEquals(listOf(1, 60), CarInOutCountDaily(context).run { listOf(getCarOutOfDaily(day), getTotalService(day)) })
    }

    @Test
    fun codeThatIsNoSlipIsLoggedBeepsAndShowsItsMessage() {
        val activity = openCarOut()
        val out = screen(activity) as OutFragment
        val v = out.requireView()
        // A URL has none of the slip's "@"-separated parts, so it is refused as a bad format.
        out.handleResult(qr("https://example.com/coupon"))
        assertTrue(out.mediaPlayerFailed.isPlaying)
        // Only the failure beep plays.
        assertFalse(out.mediaPlayerSuccess.isPlaying)
        idleFor(600)
        assertEquals(context.getString(R.string.error_invalid_qr_code_format), v.text(R.id.tv_invalid_message))
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.line_validate)!!.visibility)
        // The refused text is kept in the InvalidScanQRCode store, which checkHasDataDuplicate
        // finds.
        assertTrue(InvalidScanQRCode(context).checkHasDataDuplicate("https://example.com/coupon", prefs))

        // The hardware scanner's code of the wrong length: refused and logged the same way.
        v.click(R.id.img_scan_by_scanner)
        // Switching to the hardware scanner hides the earlier message.
        assertEquals(View.GONE, v.findViewById<View>(R.id.line_validate)!!.visibility)
        // One extra part gives 9 "@"-separated parts, which is neither the 8 nor the 12 a slip may
        // have.
        val typed = slip(inTime(30), extra = listOf("สมชาย"))
        // Setting the hidden field's text stands in for the scanner's keystrokes; the looper is
        // idled afterwards so the scan is handled.
        v.findViewById<TextView>(R.id.edt_text_scanner)!!.text = typed
        idle()
        assertEquals(context.getString(R.string.error_invalid_qr_code_format), v.text(R.id.tv_invalid_message))
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.line_validate)!!.visibility)
        assertTrue(InvalidScanQRCode(context).checkHasDataDuplicate(typed, prefs))
        assertTrue(screen(activity) is OutFragment)

        // Scanned, then off to car in before the message is due.
        out.handleResult(qr("https://example.com/coupon"))
        // Leaves for car in before the 600 ms in which the message would show; the test then
        // checks that the delayed work does not pull the screen back.
        activity.findViewById<View>(R.id.tv_nav_in_out)!!.performClick()
        idleFor(600)
        assertTrue(screen(activity) is InFragment)
    }

    @Test
    fun printerThatDoesNotAnswerGivesItsMessageAndSavesNothingUntilPrintedAgain() {
        // A site that gives no two-stamp time.
        val activity = openCarOut(siteFormula.copy(two_stamp_free_time = -1))
        prefs.printDevice = ""
        prefs.printerIP = "127.0.0.1"
        // ServerSocket(0) binds a free port and use closes it again straight away, so nothing
        // listens there and the connection attempt is refused.
        prefs.printerPort = ServerSocket(0).use { it.localPort }
        (screen(activity) as OutFragment).handleResult(qr(slip(inTime(250))))
        idleFor(600)
        // Its two-stamp button is hidden together with its word.
        assertEquals(listOf(true, false, true), listOf(R.id.img_btn_approve1, R.id.img_btn_approve2, R.id.img_btn_no_approve)
            .map { (screen(activity).requireView().findViewById<View>(it)!!.parent as View).isShown })
        val print = failedPrint(activity)
        assertEquals(context.getString(R.string.error_printer_not_found), print.text(R.id.tv_print_out_message))
        assertEquals(View.VISIBLE, print.findViewById<View>(R.id.line_botton)!!.visibility)
        // A print that fails leaves nothing saved.
        assertEquals(0, outRows().size)

        retryOnNetworkPrinter(activity)
        // After the reprint succeeds, exactly one row is saved.
        assertEquals(1, outRows().size)
    }

    @Test
    fun printThatFailsAfterTheSaveIsRetriedWithoutSavingOrCountingAgain() {
        val activity = openCarOut()
        BtPrinter(failures = 2)
        (screen(activity) as OutFragment).handleResult(qr(slip(inTime(250))))
        idleFor(600)
        // The message here is the local-save error even though the row below has been saved.
        assertEquals(context.getString(R.string.error_save_data_to_local_db), failedPrint(activity).text(R.id.tv_print_out_message))
        assertEquals(1, outRows().size)

        // OK again. Robolectric's Bluetooth device has one socket, closed after the failure, so the
        // retry goes to the network printer.
        retryOnNetworkPrinter(activity)
        // The retry neither adds a second row nor raises the daily count above 1.
        assertEquals(1, outRows().size)
        assertEquals(1, CarInOutCountDaily(context).getCarOutOfDaily(today.format(DateTimeFormatter.BASIC_ISO_DATE)))
    }

    @Test
    fun slipAlreadyOutShowsEarlierReceiptThenEditReissuesTestPrintsAndCancelReturnsToScanning() {
        val printer = NetPrinter()
        val activity = openCarOut()
        val dateTimeIn = inTime(250)
        val dateTimeOut = inTime(10)
        val firstDoc = "1" + today.format(DateTimeFormatter.ofPattern("yyMMdd")) + "001"
        // Seeds an earlier receipt for the same slip, with 240 minutes and a fee of 90 recorded,
        // so that a scan of the slip finds it.
        CarOutLocalDB(context).addNewCarOut(prefs, CarOut("C00001", "S01", "M001", "กข 1234", dateTimeIn, dateTimeOut,
            firstDoc, "", dateTimeIn.substring(11, 16), "2", "", dateTimeOut.substring(11, 16), "1", "240", 0, 0f, 90f,
            100f, 10f, "", 0, 1, docNoIn(dateTimeIn)), 0)

        // The hardware scanner types the slip into the hidden field.
        var v = screen(activity).requireView()
        v.click(R.id.img_scan_by_scanner)
        v.findViewById<TextView>(R.id.edt_text_scanner)!!.text = slip(dateTimeIn)
        idle()
        // The dialog shows the stored 240 minutes (4 h 0 min) and the stored fee, not the 250
        // minutes that have passed since the slip's in time.
        var dup = dialog<ReceiptDuplicateDialogFragment>(activity)!!.requireView()
        assertEquals(context.getString(R.string.doc_no) + " : " + firstDoc, dup.text(R.id.tv_existing_doc_no))
        assertEquals(context.getString(R.string.total_time_park) + " : 4 " + context.getString(R.string.short_hour_unit) +
            " 0 " + context.getString(R.string.short_time_unit), dup.text(R.id.tv_existing_total_time))
        assertTrue(dup.text(R.id.tv_net_total_service).run { startsWith(context.getString(R.string.service_charge_car) + " : 90")
            && endsWith(" " + context.getString(R.string.currentcy)) })

        // Edit: the receipt is made again for the same out time; the earlier row is cancelled and linked.
        dup.click(R.id.rd_edit_receipt)
        dup.click(R.id.btn_next_dup)
        // The reissue keeps the earlier out time's HH:mm, taken from positions 11 to 16 of the ISO
        // timestamp.
        assertEquals(dateTimeOut.substring(11, 16), screen(activity).requireView().text(R.id.tv_car_time_out))
        printReceipt(activity)
        waitUntil("back to scanning") { screen(activity) is OutFragment }
        // The list order is relied on: the seeded receipt first, then the reissue.
        val (old, edited) = outRows()
        // The earlier receipt gets doc_status 0 and the fixed cancel reason for a mistaken entry.
        assertEquals(listOf(0, "ทำรายการผิด"), listOf(old.doc_status, old.cancel_reason))
        // The reissue is valid, carries no cancel reason and points back to firstDoc through
        // print_doc_no_ref.
        assertEquals(listOf(1, "", firstDoc, dateTimeOut), listOf(edited.doc_status, edited.cancel_reason, edited.print_doc_no_ref, edited.date_time_out))

        // Test: a test receipt, kept apart from the valid one.
        val out = screen(activity) as OutFragment
        out.handleResult(qr(slip(dateTimeIn)))
        idleFor(600)
        dup = dialog<ReceiptDuplicateDialogFragment>(activity)!!.requireView()
        // The slip now matches the reissued receipt, so its doc number is the one shown.
        assertEquals(context.getString(R.string.doc_no) + " : " + edited.doc_no, dup.text(R.id.tv_existing_doc_no))
        dup.click(R.id.rd_test_receipt)
        dup.click(R.id.btn_next_dup)
        printReceipt(activity)
        // Two jobs so far: the reissue and this test receipt.
        waitUntil("back to scanning") { screen(activity) is OutFragment && printer.jobs.size == 2 }
        // The third row is stored with status 1 and the test reason.
        assertEquals(listOf(1, "ทดสอบ"), outRows()[2].let { listOf(it.doc_status, it.cancel_reason) })

        // Cancel: back to scanning with nothing held.
        v = screen(activity).requireView()
        v.click(R.id.img_scan_by_scanner)
        v.findViewById<TextView>(R.id.edt_text_scanner)!!.text = slip(dateTimeIn)
        idle()
        dialog<ReceiptDuplicateDialogFragment>(activity)!!.requireView().click(R.id.btn_cancel_dup)
        assertNull(dialog<ReceiptDuplicateDialogFragment>(activity))
        assertTrue(screen(activity) is OutFragment)
        // Cancelling leaves both scanner toggles off and clears the held in doc number.
        assertEquals(listOf("off", "off", ""), listOf(v.findViewById<View>(R.id.img_scan_by_scanner)!!.tag,
            v.findViewById<View>(R.id.img_scan_by_camera)!!.tag, (screen(activity) as OutFragment).outViewModels.doc_no_in.value))
        // Cancelling saves nothing, so three rows remain.
        assertEquals(3, outRows().size)
        printer.close()
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun tabletShowsRecordAndFeeOnScanScreenCashButtonsAddUpAndReceiptPrintsOverBluetooth() {
        val activity = openCarOut()
        // Created after the activity opens; this test prints over Bluetooth.
        val printer = BtPrinter()
        val out = screen(activity) as OutFragment
        val v = out.requireView()
        // Before a scan the cash buttons only explain that nothing was scanned.
        v.click(R.id.btn_money_100)
        // With nothing scanned, a cash button only opens a ConfirmationDialogFragment, which
        // btn_positive dismisses.
        assertTrue(dialog<ConfirmationDialogFragment>(activity) != null)
        dialog<ConfirmationDialogFragment>(activity)!!.requireView().click(R.id.btn_positive)

        out.handleResult(qr(slip(inTime(250))))
        idleFor(600)
        // Same stay and fee as on the phone; the change starts at 0 because the money received
        // equals the fee.
        assertEquals(listOf("กข 1234", "ร้านกาแฟ ชั้น 1", "4", "10", "90", "90", "0"), listOf(R.id.tv_tablet_car_plate_out,
            R.id.tv_tablet_customer_name_out, R.id.tv_tablet_car_out_hour_total, R.id.tv_tablet_car_out_minus_total,
            R.id.btn_service_charge, R.id.btn_money_receive, R.id.btn_money_money_exchange).map { v.text(it) })
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.tv_time_out_hour_unit)!!.visibility)
        v.click(R.id.img_btn_approve1)
        // The money received starts at the fee; each cash button adds its note and the change follows.
        v.click(R.id.btn_money_100)
        v.click(R.id.btn_money_50)
        // With one stamp the fee is 60; 60 + 100 + 50 = 210 received, and 210 − 60 = 150 change.
        assertEquals(listOf("60", "210", "150"), listOf(R.id.btn_service_charge, R.id.btn_money_receive,
            R.id.btn_money_money_exchange).map { v.text(it) })

        printReceipt(activity)
        waitUntil("the print dialog to close") { dialog<PrintOutFragment>(activity) == null }
        // The Bluetooth variants of the cut and drawer commands end the data.
        assertTrue(printer.data().endsWith(util.FEED_PAPER_AND_CUT_BT, util.OPEN_DRAWER_CASH_BT))
        assertEquals(listOf(60f, 210f, 150f), outRows().single().run { listOf(service_charge_for_print_to_customer, money_receive, money_exchange) })
        // Once the receipt is printed the tablet screen is cleared for the next car.
        assertEquals(listOf("", "0"), listOf(v.text(R.id.tv_tablet_car_plate_out), v.text(R.id.btn_service_charge)))
    }
}
