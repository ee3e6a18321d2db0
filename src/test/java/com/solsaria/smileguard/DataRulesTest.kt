/*
 * Robolectric tests for three data rules. Document numbers join the door number, the date in the
 * settings' time zone and a three-digit run that restarts each day and is counted separately for
 * car-in and car-out. Daily counts add cars and money per day and per site. The QR payload has a
 * short and a full form, and both take company and site from settings when the car-in row leaves
 * them empty.
 */
package com.solsaria.smileguard

import android.graphics.Bitmap
import com.cyvavo.mindlook.SQLi.DBInit
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.solsaria.smileguard.SQLi.CarInLocalDB
import com.solsaria.smileguard.SQLi.CarInOutCountDaily
import com.solsaria.smileguard.SQLi.CarOutLocalDB
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.CarIn
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun documentNumbersRunPerDayAndPerDirectionInTheSettingsTimeZone() {
        DBInit.checkDatabase(context)
        val prefs = AppPrefers(context)
        prefs.door_no = "2"
        prefs.myTimeZoneID = "Pacific/Kiritimati"
        val deviceZone = TimeZone.getDefault()
        // A device zone 25 hours behind the site's is always on another date.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Pago_Pago"))
        try {
            // Expected numbers are built the same way: on 1 January 2024 in the site zone with
            // door 2, the first car-in would be "2240101001".
            val day = SimpleDateFormat("yyMMdd").apply { timeZone = TimeZone.getTimeZone("Pacific/Kiritimati") }
            val today = "2" + day.format(Date())
            val yesterday = "2" + day.format(Date(System.currentTimeMillis() - 86_400_000))
            assertEquals("${today}001", CarInLocalDB(context).generateDocNo("in"))

            // The run parsed from each number is stored with its row. Yesterday's 007 must not
            // carry over, so today's highest run is 002 and the next is 003.
            for (docNo in listOf("${yesterday}007", "${today}001", "${today}002")) {
                val run = SmileGaurdUtils().getDocRunNumberInDocNo(prefs, docNo).toInt()
                CarInLocalDB(context).addNewCarIn(prefs, CarIn("C00001", "S01", "กข 1", docNo, "G001", "", 0, "2", run, 0))
            }
            assertEquals("${today}003", CarInLocalDB(context).generateDocNo("in"))
            // Car-out keeps its own run, so it starts at 001 despite today's car-in rows.
            assertEquals("${today}001", CarOutLocalDB(context).generateDocNo("out"))
        } finally {
            // The JVM-wide default zone is restored even when an assertion fails.
            TimeZone.setDefault(deviceZone)
        }
    }

    @Test
    fun dailyCountsAddCarsAndMoneyPerDayAndSite() {
        DBInit.checkDatabase(context)
        val daily = CarInOutCountDaily(context)
        assertNull(daily.getCarInOutDaily("20240101"))
        daily.saveCountOfDaily("20240101", true)
        daily.saveCountOfDaily("20240101", true)
        // Each false call counts one car out and adds its amount: 30 + 25 gives 55 on the first
        // day.
        daily.saveCountOfDaily("20240101", false, 30)
        daily.saveCountOfDaily("20240101", false, 25)
        daily.saveCountOfDaily("20240102", false, 10)

        val first = daily.getCarInOutDaily("20240101")!!
        assertEquals(listOf(2, 2, 55), listOf(first.count_of_in, first.count_of_out, first.service_car_park))
        val second = daily.getCarInOutDaily("20240102")!!
        assertEquals(listOf(0, 1, 10), listOf(second.count_of_in, second.count_of_out, second.service_car_park))
        // After the stored site changes to S02, a fresh instance finds no row for the first day.
        AppPrefers(context).comp_site_id = "S02"
        assertNull(CarInOutCountDaily(context).getCarInOutDaily("20240101"))
    }

    private fun read(bitmap: Bitmap?): String {
        val pixels = IntArray(bitmap!!.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun qrPayloadShortAndFullFormsFallBackToTheSettingsSite() {
        val prefs = AppPrefers(context)
        val utils = SmileGaurdUtils()
        // comp_id and comp_site_id are empty, so the short payload takes C00001 and S01 from
        // settings.
        val carIn = CarIn("", "", "กข 1234", "1240101001", "M001", "2024-01-01T08:00:00", 0, "1", 1, 1,
            vehicle_name = "รถยนต์", objective_name = " ", contactor_name = "", place = "อาคาร A")
        assertEquals("S@C00001@S01@M001@1240101001@กข 1234@2024-01-01T08:00:00@E",
            read(utils.generateQRCode(context, carIn, prefs)))

        prefs.isFullGenerateQR = true
        carIn.comp_site_id = "S02"
        // The row's own S02 is used once set, and the blank and empty fields are written as "-".
        assertEquals("S@C00001@S02@M001@1240101001@กข 1234@2024-01-01T08:00:00@-@รถยนต์@-@อาคาร A@E",
            read(utils.generateQRCode(context, carIn, prefs)))
        assertNull(utils.generateQRCode(context, carIn.copy(plate_no = " "), prefs))
    }
}
