package com.solsaria.smileguard.carout

import android.graphics.Bitmap
import com.solsaria.smileguard.closeMain
import com.solsaria.smileguard.CalServiceCharge
import com.solsaria.smileguard.GenerateImagePrintOut
import com.solsaria.smileguard.SQLi.CompanySiteLocalDB
import com.solsaria.smileguard.SQLi.FormulaLocalDB
import com.solsaria.smileguard.SQLi.InvalidScanQRCode
import com.solsaria.smileguard.TestSupport
import com.solsaria.smileguard.context
import com.solsaria.smileguard.prefs
import com.solsaria.smileguard.screen
import com.solsaria.smileguard.ui.Models.CarOut
import com.solsaria.smileguard.ui.Models.Formula
import com.solsaria.smileguard.ui.out.OutFragment
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CarOutRulesTest {
    @After
    fun close() = closeMain()

    private val cal = CalServiceCharge()

    /** The fee of a stay of the given minutes from the given clock time, under the formula. */
    private fun fee(f: Formula, minutes: Long, stamps: Int, from: String = "2024-05-01T08:00:00"): Float {
        FormulaLocalDB(context).insert(f)
        val out = LocalDateTime.parse(from).plusMinutes(minutes).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        return cal.calService(context, from, out, stamps)
    }

    @Test
    fun feeFollowsEachFormulaTypeWithStampsOvertimeDayPriceAndCompanyPays() {
        TestSupport.licensedSite(context)
        // Hour brackets (1-3 at 20, then 30); free 15, 60 or 120 minutes by stamps; day price 300 from 12 h.
        assertEquals(listOf(90f, 60f, 40f), (0..2).map { fee(siteFormula, 250, it) })
        assertEquals(0f, fee(siteFormula, 10, 0))
        assertEquals(listOf(300f, 600f), listOf(fee(siteFormula, 800, 0), fee(siteFormula, 1830, 0)))
        assertEquals(30f, fee(formula(2, Triple(1, 3, 20f), Triple(4, 24, 30f), hourOption = 0), 250, 0))

        // Hourly fixed at 20; leftover minutes from 15 on count an hour; day price 100 above 4 h.
        val hourly = formula(0, Triple(0, 24, 20f), free = listOf(0, 60, 120), perDay = 100, perDayFrom = 240)
        assertEquals(listOf(40f, 20f, 0f), (0..2).map { fee(hourly, 130, it) })
        // A stamp count with no free time set pays for the whole stay.
        assertEquals(40f, fee(hourly.copy(two_stamp_free_time = -1), 130, 2))
        assertEquals(60f, fee(hourly, 145, 0))
        assertEquals(listOf(100f, 200f), listOf(fee(hourly, 300, 0), fee(hourly, 1500, 0)))

        // Daily fixed at 50: a day more only when the leftover minutes exceed the overtime.
        val daily = formula(1, Triple(0, 24, 50f), free = listOf(0, 60, 120))
        assertEquals(listOf(50f, 100f, 100f), listOf(1455L, 1456L, 1510L).map { fee(daily, it, 0) })
        assertEquals(50f, fee(daily, 1510, 1))

        // Clock hours: 08-18 at 10, 18-24 at 20; hours outside every range are free; day price above 24 h.
        val clock = formula(3, Triple(8, 18, 10f), Triple(18, 0, 20f), free = listOf(0, 60, 120))
        assertEquals(listOf(60f, 50f, 40f), (0..2).map { fee(clock, 160, it, "2024-05-01T16:40:00") })
        assertEquals(0f, fee(clock, 120, 0, "2024-05-01T02:00:00"))
        // Minutes past the last hour below the overtime are not billed: 09:00-11:05 is two hours.
        assertEquals(20f, fee(clock, 125, 0, "2024-05-01T09:00:00"))
        assertEquals(300f, fee(formula(3, Triple(8, 18, 10f), free = listOf(0, 60, 120), perDay = 150), 1560, 0))

        // The company pays only for a stamp count whose out option says so.
        FormulaLocalDB(context).insert(siteFormula)
        assertEquals(listOf(false, false, true), (0..2).map { cal.isPayServiceByCompany(context, it) })

        // A reissued receipt's first figure comes from the site's rates: 30 free minutes, 10 an hour,
        // per started day, or from the members' free hours with stamps.
        prefs.isRaintree = false
        assertEquals(listOf(0f, 10f, 20f), listOf(cal.MainServiceCharge(prefs, 20, 0), cal.MainServiceCharge(prefs, 100, 1),
            cal.MainServiceCharge(prefs, 1530, 25)))
        prefs.isRaintree = true
        assertEquals(listOf(20f, 0f, 10f), listOf(cal.MainServiceCharge(prefs, 140, 2, 0), cal.MainServiceCharge(prefs, 140, 2, 1),
            cal.MainServiceCharge(prefs, 185, 3, 1)))
    }

    @Test
    fun slipCodesOfEightAndTwelvePartsFillTheRecordAndOtherCodesAreRefusedAndLogged() {
        val out = screen(openCarOut()) as OutFragment
        val vm = out.outViewModels
        assertEquals(1, out.setDataFromQRCodeToOutViewModel(slip("2024-05-01T08:05:00")))
        assertEquals(listOf("C00001", "S01", "M001", docNoIn("2024-05-01T08:05:00"), "กข 1234", "2", "ร้านกาแฟ ชั้น 1", "08:05", "", ""),
            listOf(vm.comp_id, vm.comp_site_id, vm.customer_id, vm.doc_no_in, vm.car_plate, vm.in_at_door_no, vm.customer_name,
                vm.time_in, vm.contactor_name, vm.place).map { it.value })
        assertEquals("01 พฤษภาคม 2567", vm.date_in.value)

        assertEquals(1, out.setDataFromQRCodeToOutViewModel(slip("2024-05-01T08:05:00", extra = listOf("สมชาย", "รถเก๋ง", "ส่งของ", "ชั้น 2"))))
        assertEquals(listOf("สมชาย", "รถเก๋ง", "ส่งของ", "ชั้น 2"), listOf(vm.contactor_name, vm.vehicle_name, vm.objective_name, vm.place).map { it.value })

        val logged = listOf("PARKING-0001", slip("2024-05-01T08:05:00", extra = listOf("สมชาย")), slip("01/05/2024 08:05"))
        for (code in logged) {
            assertEquals(0, out.setDataFromQRCodeToOutViewModel(code))
            assertTrue(code, InvalidScanQRCode(context).checkHasDataDuplicate(code, prefs))
        }
        // A slip with an empty field is refused too.
        assertEquals(0, out.setDataFromQRCodeToOutViewModel(slip("2024-05-01T08:05:00", plate = "")))
    }

    @Test
    fun receiptHasOneRasterRowPerLineForEachPaperSizeAndChargeLayout() {
        TestSupport.licensedSite(context)
        val site = CompanySiteLocalDB(context).getCompanySite("C00001", "S01")
        val car = CarOut("C00001", "S01", "M001", "กข 1234", "2024-05-01T08:05:00", "2024-05-01T12:15:00", "1240501001",
            "01 พ.ค. 67", "08:05", "2", "01 พ.ค. 67", "12:15", "1", "250", 1, 0f, 60f, 100f, 40f, "", 0, 1, "2240501007")
        val remark = Bitmap.createBitmap(100, 16, Bitmap.Config.ARGB_8888)
        fun rows(paper: Int, fullQR: Boolean = false, c: CarOut = car, tailing: Bitmap? = null): List<ByteArray> {
            prefs.paperSize = paper
            prefs.isFullGenerateQR = fullQR
            return GenerateImagePrintOut(context).getDataForPrintOut(null, c, 1, "ร้านกาแฟ ชั้น 1", 4, 10, site, tailing)!!
        }

        // 80 mm: date and time share a line; 58 mm: one line each, plus the contact lines with the full QR.
        assertEquals(listOf(17, 17, 19, 23), listOf(rows(80), rows(80, true), rows(58), rows(58, true)).map { it.size })
        // Paid by the company: a title, the company's line and the contactor's instead of one charge line.
        assertEquals(23, rows(58, c = car.copy(service_charge_for_report_to_company = 60f, service_charge_for_print_to_customer = 0f)).size)
        // The tailing image in strips of about 8 dots: as it is on 58 mm, 490 dots wide on 80 mm.
        assertEquals(listOf(22, 27), listOf(rows(58, tailing = remark).size, rows(80, tailing = remark).size))
        assertTrue(rows(80).all { it.copyOfRange(0, 4).contentEquals(byteArrayOf(0x1D, 0x76, 0x30, 0x00)) })
        assertFalse(rows(58, c = car.copy(car_plate = "")).isNotEmpty())
    }
}
