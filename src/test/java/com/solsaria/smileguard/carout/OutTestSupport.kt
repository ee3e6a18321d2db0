package com.solsaria.smileguard.carout

import android.Manifest
import android.os.Looper
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.solsaria.smileguard.MainActivity
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SQLi.CarOutLocalDB
import com.solsaria.smileguard.SQLi.CustomersLocalDB
import com.solsaria.smileguard.SQLi.FormulaLocalDB
import com.solsaria.smileguard.TestSupport
import com.solsaria.smileguard.context
import com.solsaria.smileguard.idle
import com.solsaria.smileguard.launchMain
import com.solsaria.smileguard.prefs
import com.solsaria.smileguard.screen
import com.solsaria.smileguard.ui.Models.CarOut
import com.solsaria.smileguard.ui.Models.Customers
import com.solsaria.smileguard.ui.Models.Formula
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** A formula of one type with its rows (hour_start, hour_end, service); free minutes for 0, 1, 2 stamps. */
fun formula(type: Int, vararg rows: Triple<Int, Int, Float>, free: List<Int> = listOf(15, 60, 120), over: Int = 15,
            hourOption: Int = 1, perDay: Int = 0, perDayFrom: Int = 0, outOption1: Int = 1, outOption2: Int = 1) =
    Formula(1, "C00001", "S01", free[0], 1, "", 1, "", free[1], 1, "", outOption1, "", free[2], 1, "", outOption2, "",
        1, "", "", "", over, hourOption, perDay, perDayFrom,
        ArrayList(rows.mapIndexed { i, r -> Formula.FormulaDetail(i + 1, 1, type, r.first, r.second, "", "", r.third) }))

/** The site's formula as the server hands it out: hours 1-3 at 20, from the 4th at 30; two stamps paid by the company. */
val siteFormula = formula(2, Triple(1, 3, 20f), Triple(4, 24, 30f), perDay = 300, perDayFrom = 720, outOption2 = 2)

/** A licensed site with its formula and member customer M001; the beeps are playable; the camera may be used. */
fun setUpSite(f: Formula = siteFormula) {
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
    shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_CONNECT)
    TestSupport.licensedSite(context)
    FormulaLocalDB(context).insert(f)
    CustomersLocalDB(context).insertCustomer(Customers("C00001", "S01", "M001", "ร้านกาแฟ ชั้น 1", "Coffee Shop 1F",
        "#E53935", 1, 1, "", "", "", "กาแฟ", 1))
}

/** MainActivity opens on car in; the phone's in/out label, or the tablet's button, switches to car out. */
fun openCarOut(f: Formula = siteFormula): MainActivity {
    setUpSite(f)
    val activity = launchMain()
    val label = activity.findViewById<View>(R.id.tv_nav_in_out)!!
    if (label.visibility == View.VISIBLE) label.performClick()
    else screen(activity).requireView().findViewById<View>(R.id.btn_go_to_out)!!.performClick()
    idle()
    return activity
}

fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The in time of a car parked for the given minutes, in the site's zone, as the slip carries it. */
fun inTime(minutesAgo: Long): String =
    LocalDateTime.now(ZoneId.of(prefs.myTimeZoneID)).truncatedTo(ChronoUnit.SECONDS).minusMinutes(minutesAgo)
        .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

/** The in-door number, the in day and a run number: the doc no the in-slip carries. */
fun docNoIn(dateTimeIn: String) = "2" + dateTimeIn.substring(2, 10).replace("-", "") + "007"

/** The slip's QR text: 8 parts, or 12 with contactor, vehicle, objective and place. */
fun slip(dateTimeIn: String, plate: String = "กข 1234", extra: List<String> = emptyList()) =
    (listOf("S", "C00001", "S01", "M001", docNoIn(dateTimeIn), plate, dateTimeIn) + extra + "E").joinToString("@")

fun qr(text: String) = Result(text, null, null, BarcodeFormat.QR_CODE)

fun outRows(): List<CarOut> = CarOutLocalDB(context).getDataOutForSyncCarOut(0)

fun ByteArray.endsWith(vararg tail: ByteArray): Boolean {
    val t = tail.fold(ByteArray(0)) { a, b -> a + b }
    return size >= t.size && copyOfRange(size - t.size, size).contentEquals(t)
}
