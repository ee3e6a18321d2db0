package com.solsaria.smileguard.carin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.solsaria.smileguard.closeMain
import com.solsaria.smileguard.BtPrinter
import com.solsaria.smileguard.GenerateImagePrintIn
import com.solsaria.smileguard.Interfaces.PrintDocResultInterface
import com.solsaria.smileguard.PrintDocument
import com.solsaria.smileguard.PrintUtilities
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SQLi.CarInLocalDB
import com.solsaria.smileguard.SQLi.CompanySiteLocalDB
import com.solsaria.smileguard.SmileGaurdUtils
import com.solsaria.smileguard.context
import com.solsaria.smileguard.dialog
import com.solsaria.smileguard.launchMain
import com.solsaria.smileguard.prefs
import com.solsaria.smileguard.screen
import com.solsaria.smileguard.ui.Models.CarIn
import com.solsaria.smileguard.ui.`in`.InCustomerFragment
import com.solsaria.smileguard.ui.`in`.InFragment
import com.solsaria.smileguard.ui.`in`.PrintInFragment
import com.solsaria.smileguard.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The entry slip as PrintInFragment builds and sends it, and what the dialog does when printing fails. */
@RunWith(RobolectricTestRunner::class)
class InSlipRulesTest {
    @After
    fun close() = closeMain()

    private val carIn = CarIn("C00001", "S01", "กข 1234", "1250101001", "M001", "2025-01-01T08:00:00", 0, "1", 1, 1,
        contactor_name = "สมชาย", vehicle_name = "รถยนต์", objective_name = "", place = "ชั้น 3")

    /** The slip for carIn, built and sent to a Bluetooth printer the way PrintInFragment does it. */
    private fun slip(paper: Int, raintree: Boolean, remark: Bitmap? = null): ByteArray {
        prefs.paperSize = paper
        prefs.isRaintree = raintree
        val assets = context.assets
        val rows = GenerateImagePrintIn(context).generateDocImageAndGet(SmileGaurdUtils().generateQRCode(context, carIn, prefs),
            carIn, "1 ม.ค. 2568", "08:00", "", CompanySiteLocalDB(context).getCompanySite("C00001", "S01"),
            BitmapFactory.decodeStream(assets.open("regtangle_rounded.png")), BitmapFactory.decodeStream(assets.open("end_page.png")), remark)!!
        val printer = BtPrinter()
        PrintDocument().printDoc(rows, context, printer.socket, true, paper, raintree, object : PrintDocResultInterface {
            override fun onSuccess(msg: String) {}
            override fun onFailed(msg: String) {}
        })
        return printer.data()
    }

    @Test
    fun printedQrCarriesTheShortOrTheFullPayload() {
        setUpSite()
        assertEquals(listOf("S@C00001@S01@M001@1250101001@กข 1234@2025-01-01T08:00:00@E"), qrTexts(slip(80, true)))
        // The full form adds contactor, vehicle, objective and place, "-" standing for an empty one.
        prefs.isFullGenerateQR = true
        assertEquals(listOf("S@C00001@S01@M001@1250101001@กข 1234@2025-01-01T08:00:00@สมชาย@รถยนต์@-@ชั้น 3@E"),
            qrTexts(slip(58, false)))
    }

    @Test
    fun slipRowsFollowThePaperSizeAndTheMode() {
        setUpSite()
        val remark = Bitmap.createBitmap(600, 40, Bitmap.Config.ARGB_8888)
        val util = PrintUtilities(context)
        for ((paper, raintree) in listOf(58 to true, 80 to true, 58 to false, 80 to false)) {
            val (rows, tail) = rows(slip(paper, raintree, remark))
            val case = "$paper mm, raintree=$raintree"
            // Ten text rows as wide as the paper: title, site, blank, date and doc no, plate, time and
            // door, contactor, vehicle, objective, place.
            assertTrue(case, rows.take(10).all { it.widthBytes == (if (paper == 58) 48 else 72) })
            assertEquals(case, listOf(1, 1, 1, 0, 0, 0, 0, 0), rows.take(8).map { it.align })
            // Raintree leaves room for the company stamp and its caption; the other mode one blank.
            val fixedRows = if (raintree) 20 else 11
            // The tailing image in strips about 8 dots high: at its own width (narrowed to the paper)
            // on 58 mm, scaled to 490 dots on 80 mm.
            val strips = rows.subList(fixedRows, rows.size - 4)
            assertEquals(case, if (paper == 58) List(4) { 48 } else List(5) { 62 }, strips.map { it.widthBytes })
            assertTrue(case, strips.all { it.height <= 9 })
            // Then a blank, the stamp box (printed dark), the QR (250 dots) and the end page.
            val box = rows[rows.size - 3]
            assertTrue(case, box.widthBytes == 25 && box.data.all { it == 0xFF.toByte() })
            val qr = rows[rows.size - 2]
            assertEquals(case, listOf(32, 250), listOf(qr.widthBytes, qr.height))
            assertTrue(case, tail.contentEquals(util.FEED_PAPER_AND_CUT_BT))
        }
    }

    @Test
    fun printerFailuresShowTheirMessagesAndARetryPrintsOnce() {
        setUpSite(raintree = false)
        val printer = BtPrinter()
        val activity = launchMain()
        fun printDialog(vararg keys: Int): View {
            screen(activity).requireView().click(*keys, R.id.btn_next)
            (screen(activity) as InCustomerFragment).requireView().click(R.id.btn_gen_cust)
            return dialog<PrintInFragment>(activity)!!.requireView()
        }
        fun failsWith(v: View, message: Int) {
            v.click(R.id.btn_ok_print_in)
            waitUntil("the error") { v.requireViewById<View>(R.id.btn_ok_print_in).visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, v.requireViewById<View>(R.id.line_error_print_in).visibility)
            assertEquals(activity.getString(message), v.text(R.id.tv_print_error_msg))
        }

        var v = printDialog(R.id.btn_1, R.id.btn_2)
        printer.paired(false)
        failsWith(v, R.string.error_printer_not_found)
        assertEquals(0, CarInLocalDB(context).getDataCarIn(0).size)
        // Connected, but the job fails and so does its one retry: the entry is kept, nothing printed.
        printer.paired(true)
        printer.failures = 2
        failsWith(v, R.string.error_save_data_to_local_db)
        assertEquals(listOf("1" + today("yyMMdd") + "001"), CarInLocalDB(context).getDataCarIn(0).map { it.doc_no })
        assertEquals(0, printer.data().size)

        // Cancel goes back to the plate, kept, with a new doc no.
        v.click(R.id.btn_cancel_print_in)
        assertEquals("12", (screen(activity) as InFragment).requireView().text(R.id.tv_plate))
        v = printDialog()
        assertEquals("1" + today("yyMMdd") + "002", v.text(R.id.tv_doc_no_print_in))
        printer.failures = 1
        v.click(R.id.btn_ok_print_in)
        waitUntil("the slip") { screen(activity) is InFragment }
        assertEquals(1, qrTexts(printer.data()).size)
        assertEquals(2, CarInLocalDB(context).getDataCarIn(0).size)
    }
}
