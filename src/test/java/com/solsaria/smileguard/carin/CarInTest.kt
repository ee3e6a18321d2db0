/*
 * Drives the car-in flow through MainActivity: each test seeds a site with setUpSite, launches the
 * activity, types a plate, picks a customer and confirms the print dialog. It then checks the
 * saved car_in row, the daily count and the bytes the printer received. The package helpers click,
 * text, today, payload, rows and qrTexts turn screens and print jobs into plain values to compare.
 * Printers are made before launchMain, and results are read only after waitUntil sees the job and
 * the plate screen again. CapturedFrame wraps a bitmap as an ImageProxy so one test can hand a
 * capture to the camera callback.
 */
package com.solsaria.smileguard.carin

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.camera.view.PreviewView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.solsaria.smileguard.closeMain
import com.solsaria.smileguard.BtPrinter
import com.solsaria.smileguard.MainActivity
import com.solsaria.smileguard.MainActivityEventViewModel
import com.solsaria.smileguard.NetPrinter
import com.solsaria.smileguard.PrintUtilities
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SQLi.CarInLocalDB
import com.solsaria.smileguard.SQLi.CarInOutCountDaily
import com.solsaria.smileguard.cameramanagement.AirProBaseCamera
import com.solsaria.smileguard.context
import com.solsaria.smileguard.dialog
import com.solsaria.smileguard.idle
import com.solsaria.smileguard.launchMain
import com.solsaria.smileguard.prefs
import com.solsaria.smileguard.screen
import com.solsaria.smileguard.ui.`in`.InCustomerFragment
import com.solsaria.smileguard.ui.`in`.InFragment
import com.solsaria.smileguard.ui.`in`.InViewModel
import com.solsaria.smileguard.ui.`in`.PrintInFragment
import com.solsaria.smileguard.ui.dialog.ConfirmTakePictureFragment
import com.solsaria.smileguard.ui.takephoto.TakePhotoFragment
import com.solsaria.smileguard.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The car-in jobs through MainActivity, on a licensed site set up in test code. Printers are
 * Robolectric's Bluetooth shadows or a loopback listener; the camera gives no frames (see the
 * ID-card test for what is driven there).
 */
@RunWith(RobolectricTestRunner::class)
class CarInTest {
    /**
     * Runs after every test, pairing with the launchMain each test calls.
     */
    @After
    fun close() = closeMain()

    /**
     * Used only for its end-of-job byte sequences: FEED_PAPER_AND_CUT_BT for Bluetooth jobs,
     * FEED_PAPER_AND_CUT for network jobs.
     */
    private val util = PrintUtilities(context)

    /**
     * Reads the views in the order passed, so a whole set of buttons or slip fields is checked in
     * one assertion.
     */
    private fun texts(v: View, vararg ids: Int) = ids.map { v.text(it) }

    /**
     * single() fails unless exactly one car_in row is stored, so it also asserts that one print
     * made one entry.
     */
    private fun printedRow() = CarInLocalDB(context).getDataCarIn(0).single()

    /** Plate entry on the phone, from the number pad and the Thai keyboard, then next. */
    private fun toCustomerScreen(activity: MainActivity, withThaiKeyboard: Boolean = false): View {
        // Starts from the current screen, which must be the plate entry screen.
        val v = screen(activity).requireView()
        // The Thai keys come first, so the plate reads letters then digits: "กข1234" in the first
        // test.
        if (withThaiKeyboard) v.click(R.id.btn_th_alphabet, R.id.btn_th_keyboard1, R.id.btn_th_keyboard2, R.id.btn_th_keyboard21)
        // Without the keyboard the plate is just "1234", as the walk-in test reads back.
        v.click(R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_next)
        // The cast throws if next did not move on to the customer screen, as happens with an empty
        // plate.
        return (screen(activity) as InCustomerFragment).requireView()
    }

    @Test
    fun phoneMemberTypesPlatePicksCustomerAndPrintsSlipWithQrOverBluetooth() {
        // Five members M001 to M005 plus the general customer G001.
        setUpSite()
        prefs.isPlateKeyboardNumber = false
        val printer = BtPrinter()
        val activity = launchMain()
        // Next with no plate typed must refuse with a toast and stay on the plate screen.
        screen(activity).requireView().click(R.id.btn_next)
        assertEquals(activity.getString(R.string.invalid_empty_car_plate), ShadowToast.getTextOfLatestToast())
        assertTrue(screen(activity) is InFragment)

        var v = toCustomerScreen(activity, withThaiKeyboard = true)
        // The day's first slip: "1", today's six-digit date, then the sequence 001.
        val docNo = "1" + today("yyMMdd") + "001"
        assertEquals(listOf("กข1234", docNo), listOf(v.text(R.id.tv_plate), v.text(R.id.tv_doc_no)))
        // Four members a page; the next page wraps round to the first.
        val buttons = intArrayOf(R.id.btn_cust1, R.id.btn_cust2, R.id.btn_cust3, R.id.btn_cust4)
        // Five members spread over pages of four buttons.
        assertEquals(listOf("1. M1", "2. M2", "3. M3", "4. M4"), texts(v, *buttons))
        v.click(R.id.img_btn_next)
        // Page two holds M5, then wraps to M1, M2 and M3 to fill its four buttons.
        assertEquals(listOf("5. M5", "1. M1", "2. M2", "3. M3"), texts(v, *buttons))
        // Back a page: four again, counting down and wrapping past the first; next comes back.
        v.click(R.id.img_btn_prev)
        // From page two, back shows M2 down to M1, wrapping to M5 and M4.
        assertEquals(listOf("2. M2", "1. M1", "5. M5", "4. M4"), texts(v, *buttons))
        // The view model's list holds just the four on display, not all five members.
        assertEquals(4, ViewModelProvider(activity)[InViewModel::class.java].customerList.value!!.size)
        v.click(R.id.img_btn_next)
        assertEquals(listOf("5. M5", "1. M1", "2. M2", "3. M3"), texts(v, *buttons))
        v.requireViewById<EditText>(R.id.contactor_name).setText("สมชาย")
        v.requireViewById<EditText>(R.id.place).setText("ชั้น 3")
        // Position 1 is the second vehicle setUpSite adds; objective and contact type stay on
        // their first entries, as the slip shows.
        v.requireViewById<Spinner>(R.id.spinner_contact_vehicle_by).setSelection(1)
        // Lets the spinner selection and text changes settle before the member click reads them.
        idle()

        // A member is asked about the ID-card photo; "no" goes on to printing.
        v.click(R.id.btn_cust1)
        // On page two the first button is member 5, so that is the customer the slip shows.
        dialog<ConfirmTakePictureFragment>(activity)!!.requireView().click(R.id.btn_negative)
        v = dialog<PrintInFragment>(activity)!!.requireView()
        // The dialog shows the member's name "สมาชิก 5", while the row below stores its id M005.
        assertEquals(listOf("กข1234", docNo, "สมาชิก 5", "สมชาย", "รถจักรยานยนต์", "ส่งของ", "ชั้น 3"),
            texts(v, R.id.tv_plate_print_in, R.id.tv_doc_no_print_in, R.id.tv_customer_print_in,
                R.id.tv_contactor_name, R.id.tv_vehicle, R.id.tv_objective, R.id.tv_place))
        v.click(R.id.btn_ok_print_in)
        // Printing completes after the click, so the test waits for both the bytes and the plate
        // screen.
        waitUntil("the slip") { printer.data().isNotEmpty() && screen(activity) is InFragment }

        val row = printedRow()
        // customer_type 1 matches the last field setUpSite gives members.
        assertEquals(listOf("กข1234", docNo, "M005", "1", "สมชาย", "รถจักรยานยนต์", "ส่งของ", "ผู้มาติดต่อ", "ชั้น 3"),
            listOf(row.plate_no, row.doc_no, row.customer_id, row.customer_type.toString(), row.contactor_name,
                row.vehicle_name, row.objective_name, row.contact_type_name, row.place))
        // No ID-card photo was taken: the row carries no image name.
        assertEquals("", row.visitor_citizen_img_name)
        // Counted under today's yyyyMMdd key, which holds just this entry.
        assertEquals(1, CarInOutCountDaily(context).getCountOfCarInDaily(today("yyyyMMdd")))
        // Exactly one QR decodes from the job, and it equals the short payload built from the
        // saved row.
        assertEquals(listOf(payload(row)), qrTexts(printer.data()))
        // Whatever follows the last raster row must be the Bluetooth feed-and-cut bytes.
        assertTrue(rows(printer.data()).second.contentEquals(util.FEED_PAPER_AND_CUT_BT))
        // The plate screen comes back cleared for the next car.
        assertEquals("", (screen(activity) as InFragment).requireView().text(R.id.tv_plate))
    }

    @Test
    fun walkInCustomerGoesStraightToPrintingOnTheNetworkPrinter() {
        // With raintree false, setUpSite sets customerMode 0.
        setUpSite(raintree = false)
        // use closes the listener when the block ends, even when an assertion fails.
        NetPrinter().use { printer ->
            val activity = launchMain()
            var v = toCustomerScreen(activity)
            // A site without members shows neither member buttons nor today's counts.
            assertEquals(View.GONE, v.requireViewById<View>(R.id.line_customer_member_content).visibility)
            assertEquals(View.GONE, v.requireViewById<View>(R.id.line_car_in_info).visibility)
            assertEquals(activity.getString(R.string.check_data_before_print), v.text(R.id.btn_gen_cust))
            v.requireViewById<EditText>(R.id.contactor_name).setText("สมหญิง")
            v.requireViewById<EditText>(R.id.place).setText("อาคาร B")
            v.click(R.id.btn_gen_cust)
            // The general customer gets no photo question; the print dialog opens directly.
            assertNull(dialog<ConfirmTakePictureFragment>(activity))
            v = dialog<PrintInFragment>(activity)!!.requireView()
            assertEquals(listOf("ลูกค้าทั่วไป", "สมหญิง", "อาคาร B"),
                texts(v, R.id.tv_customer_print_in, R.id.tv_contactor_name, R.id.tv_place))
            v.click(R.id.btn_ok_print_in)
            // The network printer records each job as one entry in jobs.
            waitUntil("the slip") { printer.jobs.size == 1 && screen(activity) is InFragment }

            val row = printedRow()
            // The plate has only digits, and the row takes G001 with customer_type 0.
            assertEquals(listOf("1234", "G001", "0", "สมหญิง", "อาคาร B"),
                listOf(row.plate_no, row.customer_id, row.customer_type.toString(), row.contactor_name, row.place))
            assertEquals(listOf(payload(row)), qrTexts(printer.jobs[0]))
            // The network job ends with the plain feed-and-cut bytes, not the Bluetooth ones.
            assertTrue(rows(printer.jobs[0]).second.contentEquals(util.FEED_PAPER_AND_CUT))
        }
    }

    /**
     * The sw600dp-land qualifiers load the tablet layouts: nine member buttons and the letter
     * grid.
     */
    @Test
    @Config(qualifiers = "sw600dp-land")
    fun tabletLetterGridShowsDocNoAtOnceAndNineCustomersRefuseUntilAPlateIsTyped() {
        setUpSite(members = 9)
        val activity = launchMain()
        val inViewModel = ViewModelProvider(activity)[InViewModel::class.java]
        val nine = intArrayOf(R.id.btn_tablet_cust1, R.id.btn_tablet_cust2, R.id.btn_tablet_cust3, R.id.btn_tablet_cust4,
            R.id.btn_tablet_cust5, R.id.btn_tablet_cust6, R.id.btn_tablet_cust7, R.id.btn_tablet_cust8, R.id.btn_tablet_cust9)
        // The customer screen opened by MainActivity's event before any plate is typed.
        ViewModelProvider(activity)[MainActivityEventViewModel::class.java].changeFragmentIn()
        idle()
        var v = (screen(activity) as InCustomerFragment).requireView()
        assertEquals((1..9).map { "$it. M$it" }, texts(v, *nine))
        v.click(R.id.btn_tablet_cust3)
        // A member pick without a plate is refused with this toast and no photo question.
        assertEquals("กรุณาระบุทะเบียนรถก่อน", ShadowToast.getTextOfLatestToast())
        assertNull(dialog<ConfirmTakePictureFragment>(activity))
        v.click(R.id.img_go_back)

        v = (screen(activity) as InFragment).requireView()
        assertEquals("1" + today("yyMMdd") + "001", v.text(R.id.tv_doc_no_tab))
        // Two letter-grid keys, two digits and the tablet's next button give the plate "กข12".
        v.click(R.id.btn_th_alphabet_1, R.id.btn_th_alphabet_2, R.id.btn_1, R.id.btn_2, R.id.btn_alphabet_next)
        v = (screen(activity) as InCustomerFragment).requireView()
        assertEquals("กข12", v.text(R.id.tv_tablet_plate_cust))
        v.click(R.id.btn_tablet_cust3)
        // With a plate, the same pick now asks about the ID-card photo.
        assertNotNull(dialog<ConfirmTakePictureFragment>(activity))
        // The view model already holds the member's id and type before any answer.
        assertEquals(listOf("M003", "1"), listOf(inViewModel.customer_id.value, inViewModel.customerType.value.toString()))
    }

    /**
     * Robolectric gives CameraX no camera and no frames. The test presses the real buttons
     * (btn_take_photo starts AirProCameraX, camera_shutter calls takeCardPicture), then hands one
     * captured frame to AirProCameraX's capture callback (imageCapturedCallback.onCaptureSuccess),
     * and marks the preview as streaming, as a live camera would, so "next" asks its question.
     */
    @Test
    fun idCardPhotoIsCroppedSavedAndItsFileNameGoesIntoTheCarInRow() {
        setUpSite()
        // Permissions and the camera feature are granted so the photo screen takes its camera
        // path.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val printer = BtPrinter()
        val activity = launchMain()
        toCustomerScreen(activity).click(R.id.btn_cust2)
        // Yes to the photo question opens TakePhotoFragment.
        dialog<ConfirmTakePictureFragment>(activity)!!.requireView().click(R.id.btn_positive)
        val take = screen(activity) as TakePhotoFragment
        val v = take.requireView()
        // The first button starts the camera; the shutter then asks for a card picture.
        v.click(R.id.btn_take_photo, R.id.camera_shutter)

        val frame = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // apCamera exists once btn_take_photo has run; the frame goes through the callback a
        // capture uses.
        take.apCamera!!.imageCapturedCallback.onCaptureSuccess(CapturedFrame(frame))
        idle()
        // The kept picture is the crop, smaller than the frame on both sides.
        val crop = take.apCamera!!.getCurTakeCapture()!!
        assertTrue(crop.width < frame.width && crop.height < frame.height)
        assertEquals(View.VISIBLE, v.requireViewById<View>(R.id.line_action_take_picture).visibility)

        val preview = v.requireViewById<PreviewView>(R.id.citizenPreview)
        // Sets PreviewView's private stream state to STREAMING by reflection; the cast to
        // MutableLiveData is unchecked.
        @Suppress("UNCHECKED_CAST")
        (PreviewView::class.java.getDeclaredField("mPreviewStreamStateLiveData").apply { isAccessible = true }
            .get(preview) as MutableLiveData<PreviewView.StreamState>).value = PreviewView.StreamState.STREAMING
        v.click(R.id.btn_take_next)
        val ask = dialog<ConfirmTakePictureFragment>(activity)!!.requireView()
        // With the preview streaming, next asks this question instead of going straight on.
        assertEquals(activity.getString(R.string.msg_next_when_camera_living), ask.text(R.id.tv_message))
        // No moves on to the print dialog with the captured picture.
        ask.click(R.id.btn_negative)
        dialog<PrintInFragment>(activity)!!.requireView().click(R.id.btn_ok_print_in)
        waitUntil("the slip") { printer.data().isNotEmpty() && screen(activity) is InFragment }

        val name = printedRow().visitor_citizen_img_name!!
        assertTrue(name.endsWith(AirProBaseCamera.PHOTO_EXTENSION))
        // The file sits under the camera's output directory and is not empty.
        assertTrue(File(AirProBaseCamera.getOutputDirectory(context), name).length() > 0)
    }

    @Test
    fun todaysCountsShowOnTheMemberSitesCustomerScreen() {
        setUpSite()
        val daily = CarInOutCountDaily(context)
        val day = today("yyyyMMdd")
        repeat(3) { daily.saveCountOfDaily(day, true) }
        // Two cars out, charged 40 and 25.
        daily.saveCountOfDaily(day, false, 40)
        daily.saveCountOfDaily(day, false, 25)
        val activity = launchMain()
        val v = toCustomerScreen(activity)
        // The charge shown is the sum of the out charges: 40 + 25 = 65.
        assertEquals(listOf("3", "2", "65"), texts(v, R.id.tv_count_of_car_in, R.id.tv_count_of_car_out, R.id.tv_service_charge))
    }

    /** The frame CameraX hands to the capture callback. */
    private class CapturedFrame(private val bitmap: Bitmap) : ImageProxy {
        /**
         * The crop starts as the whole frame.
         */
        private var crop = Rect(0, 0, bitmap.width, bitmap.height)
        override fun close() {}
        override fun getCropRect() = crop
        /**
         * A null rect keeps the current crop.
         */
        override fun setCropRect(rect: Rect?) { crop = rect ?: crop }
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = bitmap.height
        override fun getWidth() = bitmap.width
        /**
         * No planes; the pixels come only from toBitmap, which returns the bitmap whole.
         */
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
        /**
         * Empty tag bundle, timestamp and rotation 0, identity matrix.
         */
        override fun getImageInfo() = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0L, 0, Matrix(), 0)
        override fun getImage() = null
        override fun toBitmap() = bitmap
    }
}
