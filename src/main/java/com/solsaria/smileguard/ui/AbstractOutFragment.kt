/*
 * Drives the car-out screen: a camera QR scan is parsed into the activity-scoped OutViewModels,
 * which then holds the stay length and service charge that a print dialog can read. Scan results
 * arrive at handleResult, which stops the camera, plays a success or failure beep, and after a
 * short delay either shows the duplicate-receipt dialog, moves to the out screen, or shows an
 * error message. Stamp buttons record the stamp count, and getCalServiceCharge re-splits the
 * charge between customer and company. The lateinit fields must be set in onViewCreated and
 * onActivityCreated before any scan, click or charge method runs. Every onResume repeats the
 * app-expiry check.
 */
package com.solsaria.smileguard.ui

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.solsaria.smileguard.CalServiceCharge
import com.solsaria.smileguard.MainActivityEventViewModel
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SQLi.CarOutLocalDB
import com.solsaria.smileguard.SQLi.CompanySiteLocalDB
import com.solsaria.smileguard.SQLi.CustomersLocalDB
import com.solsaria.smileguard.SQLi.FormulaLocalDB
import com.solsaria.smileguard.SQLi.InvalidScanQRCode
import com.solsaria.smileguard.SmileGaurdUtils
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.Formula
import com.solsaria.smileguard.ui.dialog.ConfirmationDialogFragment
import com.solsaria.smileguard.ui.dialog.ConfirmationDialogViewModel
import com.solsaria.smileguard.ui.dialog.NotificationExpired
import com.solsaria.smileguard.ui.dialog.NotificationExpiredViewModel
import com.solsaria.smileguard.ui.out.OutViewModels
import com.solsaria.smileguard.ui.out.PrintOutFragment
import com.solsaria.smileguard.ui.out.ReceiptDuplicateDialogFragment
import com.google.zxing.Result

import me.dm7.barcodescanner.zxing.ZXingScannerView

import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Subclasses provide the layout that holds the ids looked up here. Most lookups use ?. and skip a
 * missing view, but some, such as the scanner view in startScanByCamera and img_scan_by_camera,
 * throw instead. As the ZXing ResultHandler, it receives each decoded code in handleResult.
 */
abstract class AbstractOutFragment : Fragment(), ZXingScannerView.ResultHandler {

    /**
     * Asked for at runtime by requestPermission with request code 0. Nothing in this class handles
     * the answer.
     */
    val permissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * Set only in onActivityCreated and used to switch between the in and out screens.
     */
    lateinit var mainActivityEventViewModel : MainActivityEventViewModel
    /**
     * Scoped to the activity, so the values written by a scan stay visible to other fragments of
     * the same activity after this one is gone.
     */
    lateinit var outViewModels : OutViewModels
    lateinit var notiAppExpire: NotificationExpiredViewModel
    lateinit var appPrefers : AppPrefers
    /**
     * expSmg serves only the expiry check, and smgUtil serves the date conversions during QR
     * parsing. They are separate instances of the same class.
     */
    lateinit var expSmg : SmileGaurdUtils
    lateinit var smgUtil : SmileGaurdUtils
    lateinit var calServiceCharge : CalServiceCharge
    /**
     * This class never assigns confirmViewModel. It must be initialised before the OK button is
     * tapped with no document number, or the click throws UninitializedPropertyAccessException.
     */
    lateinit var confirmViewModel : ConfirmationDialogViewModel
    /**
     * Each beep player is built and prepared once per view in onViewCreated and released in
     * onDestroyView.
     */
    lateinit var mediaPlayerSuccess : MediaPlayer
    lateinit var adfSuccess : AssetFileDescriptor
    lateinit var mediaPlayerFailed : MediaPlayer
    lateinit var adfFailed : AssetFileDescriptor

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the fragment has no activity, the view model is left unset, and any later navigation
        // click would throw.
        activity?.let {
            mainActivityEventViewModel = ViewModelProvider(it).get(MainActivityEventViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appPrefers = AppPrefers(requireContext())
        expSmg = SmileGaurdUtils()

        mediaPlayerSuccess = MediaPlayer()
        // openFd works only for assets stored uncompressed in the package, and it throws if the
        // file is missing.
        this.adfSuccess = requireContext().getAssets().openFd("beep_success.mp3")

        // The asset sits inside the package file, so the offset and length are needed to play only
        // this sound and not the file from its start.
        mediaPlayerSuccess.setDataSource(
            adfSuccess.getFileDescriptor(),
            adfSuccess.getStartOffset(),
            adfSuccess.getLength()
        );
        // Prepared synchronously here, so start() in handleResult can play at once with no further
        // setup.
        mediaPlayerSuccess.prepare();
        mediaPlayerSuccess.setVolume(1f, 1f);
        mediaPlayerSuccess.isLooping = false;
        // The descriptor can be closed as soon as setDataSource returns, because the player keeps
        // its own reference.
        adfSuccess.close();

        mediaPlayerFailed = MediaPlayer()
        this.adfFailed = requireContext().getAssets().openFd("beep_failed.mp3")

        mediaPlayerFailed.setDataSource(
            adfFailed.getFileDescriptor(),
            adfFailed.getStartOffset(),
            adfFailed.getLength()
        );
        mediaPlayerFailed.prepare();
        mediaPlayerFailed.setVolume(1f, 1f);
        mediaPlayerFailed.isLooping = false;
        adfFailed.close();

        // Only the permission request is made here. startScanByCamera does not check the
        // permission again.
        if (hasNoPermissions()) {
            requestPermission();
        }

        smgUtil = SmileGaurdUtils()
        calServiceCharge = CalServiceCharge()
        notiAppExpire = ViewModelProvider(requireActivity()).get(NotificationExpiredViewModel::class.java)
        outViewModels = ViewModelProvider(requireActivity()).get(OutViewModels::class.java)
        // When portrait_only is false, the shared out data is cleared every time the view is
        // created. When it is true, the data is kept, so values set by a scan survive the switch
        // to the out screen that handleResult makes.
        if(resources.getBoolean(R.bool.portrait_only)) {
        } else {
            outViewModels.resetData()
        }

        // The stamp buttons only record the count. The charge itself is recomputed by
        // getCalServiceCharge through setImageButtonStyleOnClick.
        requireView().findViewById<AppCompatImageButton>(R.id.img_btn_approve1)?.setOnClickListener {
            outViewModels.setCountOfStamp(1)
        }
        requireView().findViewById<AppCompatImageButton>(R.id.img_btn_approve2)?.setOnClickListener {
            outViewModels.setCountOfStamp(2)
        }
        requireView().findViewById<AppCompatImageButton>(R.id.img_btn_no_approve)?.setOnClickListener {
            outViewModels.setCountOfStamp(0)
        }

        //handle on go to in page
        requireView().findViewById<Button>(R.id.btn_go_to_in)?.setOnClickListener {
            mainActivityEventViewModel.changeFragmentInDefault()
        }
    }

    /**
     * Returns the scan area to idle: removes the scanner's children and hides it, restores both
     * scan icons, clears the typed code and hides the plate row and the error message. It is
     * called before the camera starts and after each result, so old text never outlives a new
     * scan.
     */
    fun setHideAllObjectInRelativeParent(){
        //--hide camera image--
        requireView().findViewById<ZXingScannerView>(R.id.scanner_barcode_view)?.removeAllViews()
        requireView().findViewById<ZXingScannerView>(R.id.scanner_barcode_view)?.visibility = View.GONE
        //change image camera
        requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_camera).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.camera))
        //--hide input text code--
        requireView().findViewById<AppCompatEditText>(R.id.edt_text_scanner)?.setText("")
        requireView().findViewById<LinearLayoutCompat>(R.id.line_car_plate_content)?.visibility = View.GONE
        //change image scanner
        requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_scanner)?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.qr_scanner))
        //--hide message --
        requireView().findViewById<AppCompatTextView>(R.id.tv_invalid_message)?.setText("")
        requireView().findViewById<LinearLayoutCompat>(R.id.line_validate)?.visibility = View.GONE
    }

    /**
     * A receipt is printed only once a scan has filled doc_no_in. Otherwise a one-button alert
     * appears on parentFragmentManager, while the print dialog uses the manager passed in.
     */
    fun bindOKPrintOut(fgm: FragmentManager){
        requireView().findViewById<AppCompatButton>(R.id.btn_ok_print_out)?.setOnClickListener {
            if(outViewModels.doc_no_in.value.toString().trim() != "") {
                printOutFragment(fgm)
            } else {
                confirmViewModel.setTitle(getString(R.string.alert_no_scan_qr_code_title))
                confirmViewModel.setMessage(getString(R.string.alert_no_scan_qr_code_desc))
                confirmViewModel.setShowPositiveOnly(true)
                val conf = ConfirmationDialogFragment()
                conf.show(parentFragmentManager, null)
            }
        }
    }
    /**
     * A new print dialog instance is created on each call.
     */
    fun printOutFragment(fgm: FragmentManager){
        val printOupFrag = PrintOutFragment()
        printOupFrag.show(fgm, null)
    }

    /**
     * The view is reset, the scanner is shown, and this fragment is registered as the handler
     * before the camera starts, so the decoded code reaches handleResult.
     */
    fun startScanByCamera(){
        setHideAllObjectInRelativeParent()
        requireView().findViewById<ZXingScannerView>(R.id.scanner_barcode_view).visibility = View.VISIBLE
        requireView().findViewById<ZXingScannerView>(R.id.scanner_barcode_view).setResultHandler(this)
        requireView().findViewById<ZXingScannerView>(R.id.scanner_barcode_view).startCamera()
    }

    fun appExpire(){
        // Any failure, such as a missing site row or a bad date, is swallowed, and the screen then
        // opens without the expiry notice.
        try {
            // The site row is chosen by the company and site ids stored in AppPrefers. Its expiry
            // date is also published to notiAppExpire before the check runs.
            val rs = CompanySiteLocalDB(requireContext()).getCompanySite(appPrefers.comp_id.toString(),appPrefers.comp_site_id.toString())
            val expired_date = rs.expired_date
            val min_before_exp_date = rs.min_before_exp_date
            notiAppExpire.long_expire_date.value = expired_date
            val appExpireResult = expSmg.isShowAppNotificationExpire(appPrefers,appPrefers.comp_id.toString(),appPrefers.comp_site_id.toString(),expired_date.toString(),min_before_exp_date)
            // Result codes 2 and 0 both show the expiry dialog. Any other code shows nothing.
            when(appExpireResult){
                2->{
                    val exp = NotificationExpired()
                    exp.show(parentFragmentManager,null)
                }
                0->{
                    val exp = NotificationExpired()
                    exp.show(parentFragmentManager,null)
                }
                else->{

                }
            }
        }catch (e : Exception){
        }
    }

    /**
     * The beep players belong to the view that created them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Released here because the players are tied to the view. Recreating the view builds a new
        // pair in onViewCreated.
        mediaPlayerSuccess.release()
        mediaPlayerFailed.release()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first display.
        appExpire()
    }

    override fun onPause() {
        super.onPause()
        // Frees the camera while paused. The view still exists here because onPause comes before
        // onDestroyView.
        requireView().findViewById<ZXingScannerView>(R.id.scanner_barcode_view)?.stopCamera()
    }

    /**
     * Result.toString() gives the decoded text. A null result becomes the text "null", which fails
     * parsing and takes the failure path.
     */
    override fun handleResult(result: Result?) {
        requireView().findViewById<ZXingScannerView>(R.id.scanner_barcode_view).stopCamera()
        setHideAllObjectInRelativeParent()

        // Returns 1 when every field was stored, and 0 for any format, lookup or parse failure.
        val setResult = setDataFromQRCodeToOutViewModel(result.toString().trim())
        if(setResult == 1){ //Success
            this.mediaPlayerSuccess.start()
            // The beep starts at once, and the screen update runs 600 ms later on the current
            // thread's looper. By then the user may have left, which is why the callback first
            // checks view.
            Handler().postDelayed({
                // A screen left within the delay has no view to update.
                if (view == null) return@postDelayed
                // An existing document with the same data shows the data row and the
                // duplicate-receipt dialog, and marks both scan icons "off". A new document moves
                // to the out screen only in portrait-only layouts. Otherwise nothing more happens
                // here.
                if(isDataExisting()) {
                    //icon camera
                    requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_camera).tag = "off"
                    //icon text scanner
                    val txtScannerIconObj = requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_scanner)
                    txtScannerIconObj?.tag = "off"
                    //--- data ----
                    requireView().findViewById<LinearLayoutCompat>(R.id.line_main)?.visibility = View.VISIBLE
                    //--- message ---
                    val dupFrag = ReceiptDuplicateDialogFragment()
                    dupFrag.show(requireActivity().supportFragmentManager, null)
                } else {
                    if (resources.getBoolean(R.bool.portrait_only)) {
                        mainActivityEventViewModel.changeFragmentOut()
                    }
                }
            }, 600)
        }else{//invalid format
            // Only the failure beep and, after the delay, the invalid-format message are shown.
            // Values from the partial parse remain in outViewModels.
            this.mediaPlayerFailed.start()

            Handler().postDelayed({
                if (view == null) return@postDelayed
                requireView().findViewById<AppCompatTextView>(R.id.tv_invalid_message).text = requireContext().getString(R.string.error_invalid_qr_code_format)
                requireView().findViewById<LinearLayoutCompat>(R.id.line_validate).visibility = View.VISIBLE
            }, 600)
        }
    }

    /**
     * True when camera permission is not currently granted.
     */
    private fun hasNoPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(),
            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission() {
        ActivityCompat.requestPermissions(requireActivity(), permissions, 0)
    }

    /**
     * The lookup is delegated to CarOutLocalDB, which is given the whole shared view model.
     */
    fun isDataExisting(): Boolean {
        //Check is data existing , if existing then return true otherwise return false.
        val outLocalDB = CarOutLocalDB(requireContext())
        return if(outLocalDB.isDocumentExisting(outViewModels)) {
            true
        } else {
            false
        }
    }

    /**
     * Gives all three stamp buttons the gray background again before a single button is
     * highlighted.
     */
    fun resetImageButtonApprove(){
        requireView().findViewById<AppCompatImageButton>(R.id.img_btn_approve1)?.setBackgroundResource(R.drawable.box_round_gray)
        requireView().findViewById<AppCompatImageButton>(R.id.img_btn_approve2)?.setBackgroundResource(R.drawable.box_round_gray)
        requireView().findViewById<AppCompatImageButton>(R.id.img_btn_no_approve)?.setBackgroundResource(R.drawable.box_round_gray)
    }

    /**
     * Each call builds a new rounded rectangle with an 8-pixel corner radius and a fixed fill
     * colour. This replaces the gray background set by resetImageButtonApprove.
     */
    fun setImageButtonSelected(imgb: ImageButton){
		var gd = GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE); //set bound e.g rectangle, circle, line, ring
		gd.setCornerRadius(8f);//set radius
        gd.setColor(Color.parseColor("#008577"));
        imgb.setBackground(gd);
    }

    /**
     * Hidden buttons are ignored. The zero-duration fade to 0.5 followed by an end action back to
     * 1 gives a brief flash. The id is mapped to a stamp count: approve2 gives 2, approve1 gives
     * 1, and any other button gives 0.
     */
    fun setImageButtonStyleOnClick(imgb: ImageButton){
        if ( imgb.visibility == View.VISIBLE ) {
            //Reset Style All button
            resetImageButtonApprove()
            //Set Style Now this button
            imgb.animate().alpha(0.5f).setDuration(0).withEndAction {
                imgb.alpha = 1f
            }
            if (imgb.getId() == R.id.img_btn_approve2) {
                getCalServiceCharge(2)
            } else if (imgb.getId() == R.id.img_btn_approve1) {
                getCalServiceCharge(1)
            } else {
                getCalServiceCharge(0)
            }
            setImageButtonSelected(imgb)
        }
    }

    /**
     * The charge is recomputed only when the user's typed amount is zero or cannot be parsed, for
     * example "null". When the company pays, the customer pays nothing: a charge of 40 gives
     * report 40, print 0 and receive 0. Otherwise it gives print 40, report 0 and receive 40.
     * Change is reset to 0 in both cases.
     */
    fun getCalServiceCharge(stamp : Int){
        //Change Service Charge
        val strMoneyReceive = outViewModels.userInputMoneyReceive.value.toString()
        var fMoney = 0f
        try{
            fMoney = strMoneyReceive.toFloat()
        }catch (e : Exception){
        }

        if(fMoney == 0f) {
            val strDateTimeIn = outViewModels.date_time_in.value.toString()
            val strDateTimeOut = outViewModels.date_time_out.value.toString()
            val service_charge_summary =
                calServiceCharge.calService(requireContext(), strDateTimeIn, strDateTimeOut, stamp)
            val isPayServiceByCompany =
                calServiceCharge.isPayServiceByCompany(requireContext(), stamp)
            if (isPayServiceByCompany) {
                outViewModels.setMoneyReceive(0f)
                outViewModels.setMoneyExchange(0f)
                outViewModels.setServiceChargeForReportToCompay(service_charge_summary)
                outViewModels.setServiceChargeForPrintToCustomer(0f)
            } else {
                outViewModels.setServiceChargeForPrintToCustomer(service_charge_summary)
                outViewModels.setServiceChargeForReportToCompay(0f)
                outViewModels.setMoneyReceive(service_charge_summary)
                outViewModels.setMoneyExchange(0f)
            }
        }
    }
    fun setDataFromQRCodeToOutViewModel(qrCode : String) : Int{
        //Separate the QR code and set the variables, if an error occurs, return 0,
        // otherwise return 1.

        if ( qrCode.trim().contains("S@") && qrCode.trim().contains("@E") ) {
            val sp = qrCode.trim().split("@")
            if(sp.size == 8 || sp.size == 12) {
                val company_id = sp[1].trim()
                val company_site_id = sp[2].trim()
                val customer_id = sp[3].trim()
                val doc_no_in = sp[4].trim()
                val car_plate = sp[5].trim()
                val date_time_in = sp[6].trim()
                var contact_name = ""
                var vehicle_id = ""
                var objective_id = ""
                var place_id = ""
                if(sp.size == 12){
                    contact_name = sp[7].trim()
                    vehicle_id = sp[8].trim()
                    objective_id = sp[9].trim()
                    place_id = sp[10].trim()
                }

                // If any of the six required fields is blank, the method returns 0 without
                // recording the code, unlike the other failure paths.
                if (company_id.isNotEmpty() &&
                    company_site_id.isNotEmpty() &&
                    customer_id.isNotEmpty() &&
                    doc_no_in.isNotEmpty() &&
                    car_plate.isNotEmpty() &&
                    date_time_in.isNotEmpty()
                ) {
                    // Any exception below records the raw code as an invalid scan and returns 0.
                    // Fields already set in outViewModels are not rolled back.
                    try {
                        outViewModels.setCompanyID(company_id)
                        outViewModels.setCompSiteID(company_site_id)
                        outViewModels.setCustomerID(customer_id)
                        outViewModels.setDocNoIN(doc_no_in)
                        outViewModels.setCarPlate(car_plate)
                        outViewModels.setDateTimeIn(date_time_in)

                        outViewModels.setContactorName(contact_name)
                        outViewModels.setVehicleName(vehicle_id)
                        outViewModels.setObjectName(objective_id)
                        outViewModels.setPlace(place_id)

                        // A new out document number is generated on each successful parse, whether
                        // or not the receipt is later saved.
                        outViewModels.setDocNo(CarOutLocalDB(requireContext()).generateDocNo("out"))
                        outViewModels.setDateIn(
                            smgUtil.convertDateTimeZoneFormatToFullDateMonthYear(
                                date_time_in
                            )
                        )
                        outViewModels.setTimeIn(smgUtil.convertDateTimeZoneFormatToTime24Hour(date_time_in))
                        //---DocNoIn---
                        val DocNoDateIn = smgUtil.convertDateTimeXoneFormatToDateMonthYearDocNumberFormat(date_time_in)
                        val spDocNo = doc_no_in.split(DocNoDateIn)
                        if ( sp.size > 0 ) {
                            //---doornon---
                            outViewModels.setInAtDoorNo(spDocNo[0])
                        } else {
                            //---doornon---
                            outViewModels.setInAtDoorNo("")
                        }
                        //---DocNoIn---
                        val dt = System.currentTimeMillis()
                        // The exit time is formatted with the same document pattern and configured
                        // time zone as the entry time, so both can be parsed and compared below.
                        val dateTimeFormat = appPrefers.dateTimeFormatDocument
                        val smp = java.text.SimpleDateFormat(
                            dateTimeFormat,
                            java.util.Locale.getDefault()
                        )
                        smp.setTimeZone(java.util.TimeZone.getTimeZone(appPrefers.myTimeZoneID))

                        val date_time_out = smp.format(dt).toString()

                        outViewModels.setDateTimeOut(date_time_out)
                        outViewModels.setDateOut(
                            smgUtil.convertDateTimeZoneFormatToFullDateMonthYear(
                                date_time_out
                            )
                        )
                        outViewModels.setTimeOut(
                            smgUtil.convertDateTimeZoneFormatToTime24Hour(
                                date_time_out
                            )
                        )

                        //----OutAtDoorNo---
                        outViewModels.setOutAtDoorNo(appPrefers.door_no.toString())
                        //----OutAtDoorNo---
                        val dtz_in = LocalDateTime.parse(date_time_in)
                        val dtz_out = LocalDateTime.parse(date_time_out)

                        // until() truncates. A 135-minute stay gives a net total of 135, a total
                        // hour of 2, and 135 − 120 = 15 remaining minutes.
                        val total_minus = dtz_in.until(dtz_out, ChronoUnit.MINUTES)
                        outViewModels.setNetTotalMinus(total_minus)
                        val total_hour = dtz_in.until(dtz_out, ChronoUnit.HOURS)
                        outViewModels.setTotalHour(total_hour.toString())
                        val total_ms = total_minus - (total_hour*60)
                        outViewModels.setTotalMinus(total_ms.toString())
                        //Default to no stamp
                        outViewModels.setCountOfStamp(0)
                        val strDateTimeIn = outViewModels.date_time_in.value.toString()
                        val strDateTimeOut = outViewModels.date_time_out.value.toString()
                        // The initial charge assumes no stamp and is counted for both company and
                        // customer, and the money received is copied from the company value. The
                        // !! throws into the catch if that value is null.
                        val service_charge_summary = calServiceCharge.calService(requireContext(),strDateTimeIn,strDateTimeOut,0)
                        outViewModels.setServiceChargeForReportToCompay(service_charge_summary)
                        outViewModels.setServiceChargeForPrintToCustomer(service_charge_summary)
                        outViewModels.setMoneyReceive(outViewModels.service_charge_for_report_to_company.value!!.toFloat())
                        outViewModels.setMoneyExchange(0f)
                        //--RefNo---
                        outViewModels.setRefNo(appPrefers.deviceID.toString())
                        //---CustomerType---
                        val customer = CustomersLocalDB(requireContext()).getCustomerByCustomerID(customer_id,company_id,company_site_id)
                        outViewModels.setCustomerType(customer.customer_type)
                        outViewModels.setCustomerName(customer.customer_th_name.toString())
                        // Resetting the typed amount to 0 lets getCalServiceCharge recompute when
                        // a stamp is chosen.
                        outViewModels.setUserInputMoneyReceive(0f)
                        return 1
                    } catch (e : Exception){
                        // A failure to record the invalid scan is ignored, so the method still
                        // returns 0.
                        try {
                            InvalidScanQRCode(requireContext()).addInvalidScanQRCode(
                                qrCode.trim(),
                                appPrefers
                            )
                        }catch (e : Exception){

                        }
                        return 0
                    }
                } else {
                    return 0
                }
            } else {
                try {
                    InvalidScanQRCode(requireContext()).addInvalidScanQRCode(
                        qrCode.trim(),
                        appPrefers
                    )
                }catch (e : Exception){

                }
                return 0
            }
        } else {
            try {
                InvalidScanQRCode(requireContext()).addInvalidScanQRCode(
                    qrCode.trim(),
                    appPrefers
                )
            }catch (e : Exception){

            }
            return 0
        }
    }

    /**
     * All three rows start hidden. The formula's three free-time settings are then counted, where
     * a value above -1 counts as set. One or none set shows only the money row, at weight 0.4,
     * plus the button row at 0.6 on portrait-only layouts. Otherwise all rows appear, with only
     * the set stamp buttons.
     */
    fun customLayout(){
        requireView().findViewById<LinearLayoutCompat>(R.id.line_approve)?.visibility = View.GONE //1
        requireView().findViewById<LinearLayoutCompat>(R.id.line_service_money)?.visibility = View.GONE //2
        requireView().findViewById<LinearLayoutCompat>(R.id.line_button_ok_cancel)?.visibility = View.GONE //3

        val formulaLocalDB = FormulaLocalDB(requireContext())
        val fm: Formula? = formulaLocalDB.getFormula()
        var checkSelectStep1 = 0
        // This needs a stored formula row, because getFormula returning null makes the !! throw.
        if (fm!!.no_stamp_free_time > -1) {
            checkSelectStep1++
        }
        if (fm.one_stamp_free_time > -1) {
            checkSelectStep1++
        }
        if (fm.two_stamp_free_time > -1) {
            checkSelectStep1++
        }

        // For example, settings of 30, -1 and 60 for no, one and two stamps give a count of 2.
        // That takes the else branch, showing the two-stamp and no-stamp buttons and hiding
        // approve1 and sep1.
        if (checkSelectStep1 <= 1 ) {
            //Show [2]
            requireView().findViewById<LinearLayoutCompat>(R.id.line_service_money)?.visibility = View.VISIBLE
            // The cast requires the row to exist and to sit in a LinearLayoutCompat, or it throws.
            val mMoneyLayout = requireView().findViewById<LinearLayoutCompat>(R.id.line_service_money)?.layoutParams as LinearLayoutCompat.LayoutParams
            mMoneyLayout.weight = 0.4f
            requireView().findViewById<LinearLayoutCompat>(R.id.line_service_money)?.layoutParams = mMoneyLayout

            if (resources.getBoolean(R.bool.portrait_only)) {
                //Show [3]
                requireView().findViewById<LinearLayoutCompat>(R.id.line_button_ok_cancel)?.visibility = View.VISIBLE
                val btnOKCancelLayout = requireView().findViewById<LinearLayoutCompat>(R.id.line_button_ok_cancel)?.layoutParams as LinearLayoutCompat.LayoutParams
                btnOKCancelLayout.weight = 0.6f
                requireView().findViewById<LinearLayoutCompat>(R.id.line_button_ok_cancel)?.layoutParams = btnOKCancelLayout
            }
        } else {
            //show [1] and change inside button property + change weight
            requireView().findViewById<LinearLayoutCompat>(R.id.line_approve)?.visibility = View.VISIBLE
            //show [2]
            requireView().findViewById<LinearLayoutCompat>(R.id.line_service_money)?.visibility = View.VISIBLE
            //show [3]
            requireView().findViewById<LinearLayoutCompat>(R.id.line_button_ok_cancel)?.visibility = View.VISIBLE

            //reset style button
            requireView().findViewById<AppCompatImageButton>(R.id.img_btn_no_approve)?.visibility = View.GONE
            requireView().findViewById<AppCompatImageButton>(R.id.img_btn_approve1)?.visibility = View.GONE
            requireView().findViewById<AppCompatImageButton>(R.id.img_btn_approve2)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.sep1)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.sep2)?.visibility = View.GONE

            //one stamp
            if (fm.one_stamp_free_time > -1) {
                requireView().findViewById<AppCompatImageButton>(R.id.img_btn_approve1)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.sep1)?.visibility = View.VISIBLE
            }

            //two stamp
            if (fm.two_stamp_free_time > -1) {
                requireView().findViewById<AppCompatImageButton>(R.id.img_btn_approve2)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.sep2)?.visibility = View.VISIBLE
            }

            //no stamp
            if (fm.no_stamp_free_time > -1) {
                requireView().findViewById<AppCompatImageButton>(R.id.img_btn_no_approve)?.visibility = View.VISIBLE
            } else {
                // sep2 is hidden whenever the no-stamp button is hidden, even if the two-stamp
                // button is shown.
                requireView().findViewById<TextView>(R.id.sep2)?.visibility = View.GONE
            }

            // Each stamp button stands with its word in one box; the box follows the button.
            for (id in listOf(R.id.img_btn_approve1, R.id.img_btn_approve2, R.id.img_btn_no_approve)) {
                // Each button's parent box takes the button's visibility, so a hidden stamp takes
                // its label with it. The parent must be a View.
                requireView().findViewById<View>(id)?.let { (it.parent as View).visibility = it.visibility }
            }
        }
    }

}
