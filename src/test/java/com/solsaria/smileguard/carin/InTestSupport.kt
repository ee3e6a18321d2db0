/*
 * Shared helpers for the car-in tests. setUpSite seeds a licensed site with members, the general
 * customer G001 and the vehicle, objective and contact-type lists; click and text drive and read
 * views, and today formats dates in the site's time zone. rows splits a printer job into ESC a
 * plus GS v 0 raster rows and returns the bytes after them apart. qrTexts redraws each row as an
 * image and keeps the texts ZXing decodes, for comparison with payload.
 */
package com.solsaria.smileguard.carin

import android.Manifest
import android.view.View
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.solsaria.smileguard.SQLi.ContactTypeLocalDB
import com.solsaria.smileguard.SQLi.CustomersLocalDB
import com.solsaria.smileguard.SQLi.ObjectiveLocalDB
import com.solsaria.smileguard.SQLi.VehicleLocalDB
import com.solsaria.smileguard.TestSupport
import com.solsaria.smileguard.context
import com.solsaria.smileguard.idle
import com.solsaria.smileguard.prefs
import com.solsaria.smileguard.ui.Models.CarIn
import com.solsaria.smileguard.ui.Models.ContactType
import com.solsaria.smileguard.ui.Models.Customers
import com.solsaria.smileguard.ui.Models.Objective
import com.solsaria.smileguard.ui.Models.Vehicle
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Members M001.. named "สมาชิก n" (nick "Mn"), the general customer G001, and the dropdown lists. */
fun setUpSite(members: Int = 5, raintree: Boolean = true) {
    // Granted first, for the tests that print over Bluetooth.
    shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
    TestSupport.licensedSite(context)
    prefs.isRaintree = raintree
    prefs.customerMode = if (raintree) 2 else 0
    val db = CustomersLocalDB(context)
    for (n in 1..members)
        // Member n gets id "M00n", name "สมาชิก n", nick "Mn" and a last field of 1 where G001 has
        // 0, read back as customer_type; n = 5 gives M005.
        db.insertCustomer(Customers("C00001", "S01", "M00$n", "สมาชิก $n", "Member $n", "#1E88E5", 1, n, "", "", "", "M$n", 1))
    db.insertCustomer(Customers("C00001", "S01", "G001", "ลูกค้าทั่วไป", "General", "#43A047", 1, 0, "", "", "", "ทั่วไป", 0))
    // Ids start at 1, so spinner position i holds id i + 1.
    listOf("รถยนต์", "รถจักรยานยนต์").forEachIndexed { i, name -> VehicleLocalDB(context).addNew(prefs, Vehicle(i + 1, "C00001", name, 1, "", "", "")) }
    listOf("ส่งของ", "ประชุม").forEachIndexed { i, name -> ObjectiveLocalDB(context).addNew(Objective(i + 1, "C00001", name, 1, "", "", "")) }
    listOf("ผู้มาติดต่อ", "ผู้รับเหมา").forEachIndexed { i, name -> ContactTypeLocalDB(context).addNew(prefs, ContactType(i + 1, "C00001", name, 1, "", "", "")) }
}

/**
 * Idles after each click, so work posted by one click runs before the next.
 */
fun View.click(vararg ids: Int) = ids.forEach { requireViewById<View>(it).performClick(); idle() }
fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

/**
 * Uses prefs.myTimeZoneID, so doc numbers and daily keys match what the app writes.
 */
fun today(pattern: String): String = LocalDate.now(ZoneId.of(prefs.myTimeZoneID)).format(DateTimeFormatter.ofPattern(pattern))

/** The QR text SmileGaurdUtils builds for a saved car_in row (short form). */
fun payload(row: CarIn) = listOf("S", row.comp_id, row.comp_site_id, row.customer_id, row.doc_no, row.plate_no, row.date_time_in, "E").joinToString("@")

/** One printed row: its ESC a alignment and its GS v 0 raster image. */
class Row(val align: Int, val widthBytes: Int, val height: Int, val data: ByteArray)

/** Splits a print job into its rows; what follows the last row (cut, drawer) is returned apart. */
fun rows(job: ByteArray): Pair<List<Row>, ByteArray> {
    val rows = ArrayList<Row>()
    var i = 0
    // Each row is ESC a n, with the alignment in byte 2, then GS v 0 m with width and height: 11
    // header bytes. The loop stops where this does not fit.
    while (i + 11 <= job.size && job[i] == 0x1B.toByte() && job[i + 1] == 0x61.toByte() && job[i + 3] == 0x1D.toByte() && job[i + 4] == 0x76.toByte()) {
        // Width in bytes, low byte first: bytes 48, 0 give 48, so 384 dots.
        val w = (job[i + 7].toInt() and 0xFF) + 256 * (job[i + 8].toInt() and 0xFF)
        val h = (job[i + 9].toInt() and 0xFF) + 256 * (job[i + 10].toInt() and 0xFF)
        // A job shorter than the header's width times height throws here.
        rows.add(Row(job[i + 2].toInt(), w, h, job.copyOfRange(i + 11, i + 11 + w * h)))
        i += 11 + w * h
    }
    // The tail is, for example, the feed-and-cut bytes the tests compare.
    return Pair(rows, job.copyOfRange(i, job.size))
}

/** The texts of the QR codes printed in the job. */
fun qrTexts(job: ByteArray): List<String> = rows(job).first.mapNotNull { r ->
    val width = r.widthBytes * 8
    // Pixel p is at row p / width, column p % width; its byte is row * widthBytes + column / 8,
    // bits counted from the high end. With widthBytes 32 the width is 256, and p = 260 reads byte
    // 32 shifted right 3.
    val pixels = IntArray(width * r.height) { p ->
        val bit = (r.data[(p / width) * r.widthBytes + (p % width) / 8].toInt() shr (7 - p % 8)) and 1
        // A set bit is black on white.
        if (bit == 1) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
    }
    try {
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, r.height, pixels))),
            mapOf(DecodeHintType.TRY_HARDER to true)).text
    } catch (e: Exception) {
        // Text rows hold no QR and give null, which mapNotNull drops.
        null
    }
}
