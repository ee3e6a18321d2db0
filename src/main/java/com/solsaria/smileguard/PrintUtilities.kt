package com.solsaria.smileguard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import com.solsaria.smileguard.prefers.AppPrefers
import java.io.ByteArrayOutputStream

/**
 * ESC/POS commands, and the drawing that turns every printed row (text included) into a raster
 * image as wide as the paper, so Thai text needs no printer code page.
 */
open class PrintUtilities(val context: Context) {

    val appPrefers = AppPrefers(context)

    val headerFontSize = 30f
    val titleFontSize = 26f
    val contentFontSize = 22f
    val remarkContentFontSize = 18f
    val emptySize = 16f
    val siteFont = 28f

    // ESC a n
    val ESC_ALIGN_LEFT = byteArrayOf(0x1B, 0x61, 0x00)
    val ESC_ALIGN_CENTER = byteArrayOf(0x1B, 0x61, 0x01)
    val ESC_ALIGN_RIGHT = byteArrayOf(0x1B, 0x61, 0x02)
    // GS V 66 n: feed to the cutter and cut
    val FEED_PAPER_AND_CUT = byteArrayOf(0x1D, 0x56, 0x42, 0x00)
    // Bluetooth printers have no cutter: ESC d n feeds n lines for tearing off
    val FEED_PAPER_AND_CUT_BT = byteArrayOf(0x1B, 0x64, 0x04)
    // ESC p m t1 t2: pulse to the cash drawer
    val OPEN_DRAWER_CASH = byteArrayOf(0x1B, 0x70, 0x00, 0x19, 0xFA.toByte())
    val OPEN_DRAWER_CASH_BT = OPEN_DRAWER_CASH

    /** Printable dots across the paper: 384 on 58 mm, 576 on 80 mm. */
    fun paperWidth(paperSize: Int): Int = if (paperSize == 58) 384 else 576

    /** One line of text drawn in black on white, as wide as the paper. */
    fun StringToBitMap(text: String, textSize: Float, bold: Boolean, paperSize: Int): Bitmap? {
        return try {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.BLACK
            paint.textSize = textSize
            paint.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            val height = Math.ceil((textSize * 1.3f).toDouble()).toInt()
            val bmp = Bitmap.createBitmap(paperWidth(paperSize), height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            canvas.drawColor(Color.WHITE)
            canvas.drawText(text, 0f, textSize, paint)
            bmp
        } catch (e: Exception) {
            null
        }
    }

    /** A raster image command (GS v 0): a dot prints where the pixel is dark and opaque. */
    fun decodeBitmap(bmp: Bitmap): ByteArray? {
        val width = bmp.width
        val height = bmp.height
        if (width <= 0 || height <= 0) return null
        val widthBytes = (width + 7) / 8
        val pixels = IntArray(width * height)
        bmp.getPixels(pixels, 0, width, 0, 0, width, height)
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x1D, 0x76, 0x30, 0x00,
            (widthBytes % 256).toByte(), (widthBytes / 256).toByte(),
            (height % 256).toByte(), (height / 256).toByte()))
        for (y in 0 until height) {
            for (xb in 0 until widthBytes) {
                var b = 0
                for (bit in 0 until 8) {
                    val x = xb * 8 + bit
                    if (x < width && isDark(pixels[y * width + x])) b = b or (0x80 shr bit)
                }
                out.write(b)
            }
        }
        return out.toByteArray()
    }

    /** The image scaled to width x height on white; the QR code takes the default size. */
    fun drawBitMap(bmp: Bitmap, width: Int = 250, height: Int = 250): Bitmap? {
        return scaleOnWhite(bmp, width, height)
    }

    /** The tailing image on white, narrowed to the paper width when it is wider. */
    fun drawBitMapRemark(bmp: Bitmap): Bitmap? {
        val maxWidth = paperWidth(appPrefers.paperSize)
        if (bmp.width <= maxWidth) return scaleOnWhite(bmp, bmp.width, bmp.height)
        return scaleOnWhite(bmp, maxWidth, Math.max(1, bmp.height * maxWidth / bmp.width))
    }

    private fun isDark(c: Int): Boolean =
        Color.alpha(c) >= 128 && (Color.red(c) + Color.green(c) + Color.blue(c)) / 3 < 128

    // Nearest-pixel scaling; transparent pixels become white.
    private fun scaleOnWhite(bmp: Bitmap, width: Int, height: Int): Bitmap? {
        if (width <= 0 || height <= 0 || bmp.width <= 0 || bmp.height <= 0) return null
        val src = IntArray(bmp.width * bmp.height)
        bmp.getPixels(src, 0, bmp.width, 0, 0, bmp.width, bmp.height)
        val dst = IntArray(width * height)
        for (y in 0 until height) {
            val sy = y * bmp.height / height
            for (x in 0 until width) {
                val c = src[sy * bmp.width + x * bmp.width / width]
                dst[y * width + x] = if (Color.alpha(c) < 128) Color.WHITE else c
            }
        }
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(dst, 0, width, 0, 0, width, height)
        return result
    }
}
