/*
 * Runs the car-out screen, where the user reads a QR code with the camera or with a hardware
 * scanner that types into a hidden edit text. Once the typed text holds both the "S@" and "@E"
 * markers, it goes to setDataFromQRCodeToOutViewModel. State is shared through outViewModels: on
 * tablets (portrait_only false) its LiveData fields are copied into text views, and on phones a
 * new valid scan calls changeFragmentOut instead. Each scan button keeps its on/off state in its
 * view tag. onViewCreated must assign confirmViewModel before a money button can open the no-QR
 * dialog.
 */
package com.solsaria.smileguard.ui.out

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.AbstractOutFragment
import com.solsaria.smileguard.ui.dialog.ConfirmationDialogFragment
import com.solsaria.smileguard.ui.dialog.ConfirmationDialogViewModel
import me.dm7.barcodescanner.zxing.ZXingScannerView

class OutFragment : AbstractOutFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_out, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so any component that asks the activity's
        // ViewModelProvider for ConfirmationDialogViewModel gets this same instance.
        // addReceiveMoney fills in its title and message just before it shows
        // ConfirmationDialogFragment.
        confirmViewModel = requireActivity().run {
            ViewModelProvider(this).get(ConfirmationDialogViewModel::class.java)
        }
        bindOKPrintOut(parentFragmentManager)
        // On phones the out data is reset each time this view is created. On tablets the values
        // already in outViewModels are kept and shown by the observers that bindViewModelOnTablet
        // registers.
        if (resources.getBoolean(R.bool.portrait_only)) {
            outViewModels.resetData()
        }
        // The description resource is parsed as HTML in legacy mode, so any markup in the string
        // shows as styled text rather than as literal tags.
        requireView().findViewById<AppCompatTextView>(R.id.tv_desc)?.text =
            HtmlCompat.fromHtml(requireContext().getString(R.string.print_out_description), HtmlCompat.FROM_HTML_MODE_LEGACY)
        requireView().findViewById<LinearLayoutCompat>(R.id.line_main)?.visibility = View.VISIBLE
        setHideAllObjectInRelativeParent()
        // The observer acts only on true. It then hides the panels, sets both scan tags to "off"
        // and calls setCancelClickFromExisting, which each scan-button click below also calls
        // first.
        outViewModels.cancelClickFromExisiting.observe(viewLifecycleOwner) { cancelClicked ->
            if (cancelClicked == true) {
                setHideAllObjectInRelativeParent()
                requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_scanner)?.setTag("off")
                requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_camera).setTag("off")
                outViewModels.setCancelClickFromExisting()
            }
        }

        // The tablet observers are registered before ShowHideTimeUnit runs here. The total-time
        // observers also call ShowHideTimeUnit again whenever the hour or minute text changes.
        bindViewModelOnTablet()

        //Show or Hide Unit of Time in car in and car out
        ShowHideTimeUnit()

        // The camera button toggles on its tag. "off" becomes "on", the icon changes to camera_on
        // and scanning starts. Any other tag, null included, stops the camera and sets the tag to
        // "off".
        requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_camera).setOnClickListener() {
            outViewModels.setCancelClickFromExisting()
            setHideAllObjectInRelativeParent()
            requireView().findViewById<LinearLayoutCompat>(R.id.line_main)?.visibility = View.VISIBLE
            if (requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_camera).tag == "off") {
                requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_camera).setTag("on")
                requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_camera).setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.camera_on))
                startScanByCamera()
            } else {
                requireView().findViewById<ZXingScannerView>(R.id.scanner_barcode_view)?.stopCamera()
                requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_camera).setTag("off")
            }
        }

        // Transparent text keeps the characters a hardware scanner types into this field from
        // being seen, while the TextWatcher below still receives them.
        requireView().findViewById<AppCompatEditText>(R.id.edt_text_scanner).setTextColor(Color.TRANSPARENT)
        // The scanner button first stops the camera and sets its tag to "off", so the two input
        // modes never run together. It also gives focus to edt_text_scanner so scanner keystrokes
        // land there. After that, the button toggles its own tag between "on" and "off".
        requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_scanner)?.setOnClickListener(){
            outViewModels.setCancelClickFromExisting()
            setHideAllObjectInRelativeParent()
            requireView().findViewById<AppCompatEditText>(R.id.edt_text_scanner).requestFocus()

            requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_camera).setTag("off")
            requireView().findViewById<ZXingScannerView>(R.id.scanner_barcode_view)?.stopCamera()
            if(requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_scanner)?.tag == "off"){
                requireView().findViewById<LinearLayoutCompat>(R.id.line_main)?.visibility = View.GONE
                requireView().findViewById<LinearLayoutCompat>(R.id.line_car_plate_content)?.visibility = View.VISIBLE

                requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_scanner)?.setTag("on")
                requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_scanner)?.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.qr_scanner_on))
            } else{
                requireView().findViewById<LinearLayoutCompat>(R.id.line_main)?.visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_scanner)?.setTag("off")
            }
        }

        bindMoneyButton()

        // Only afterTextChanged does any work. It sees the whole field after every change, so
        // scanner input that arrives character by character is checked again on each keystroke.
        requireView().findViewById<AppCompatEditText>(R.id.edt_text_scanner).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Both markers only have to appear somewhere in the text, in any order. For a scan
                // like "S@…@E", the check passes only when the final "@E" arrives, and then the
                // camera is stopped before the data is parsed.
                if(editable.toString().contains("S@") && editable.toString().contains("@E")) {
                    requireView().findViewById<ZXingScannerView>(R.id.scanner_barcode_view).stopCamera()
                    // A return value of 1 means the QR text was accepted. Any other value leaves
                    // the screen as it is and shows the invalid-format message inside
                    // line_validate.
                    if(setDataFromQRCodeToOutViewModel(editable.toString().trim()) == 1) {
                        // When the scanned receipt already exists, the main panel comes back, the
                        // scanner tag is reset to "off" and ReceiptDuplicateDialogFragment opens
                        // on the activity's fragment manager.
                        if (isDataExisting()){

                            requireView().findViewById<LinearLayoutCompat>(R.id.line_main)?.visibility = View.VISIBLE

                            requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_scanner)?.setTag("off")

                            val dialog = ReceiptDuplicateDialogFragment()
                            dialog.show(requireActivity().supportFragmentManager, null)

                        } else {
                            // A tablet stays on this screen and shows the scanned data through the
                            // observers. A phone moves on to the next out screen through
                            // mainActivityEventViewModel.
                            if(!resources.getBoolean(R.bool.portrait_only)) { //Tablet
                                requireView().findViewById<LinearLayoutCompat>(R.id.line_main)?.visibility = View.VISIBLE

                                requireView().findViewById<AppCompatImageButton>(R.id.img_scan_by_scanner)?.setTag("off")
                            } else { //Phone
                                mainActivityEventViewModel.changeFragmentOut()
                            }
                        }
                    }else{

                        requireView().findViewById<AppCompatTextView>(R.id.tv_invalid_message)
                            .setText(requireContext().getString(R.string.error_invalid_qr_code_format))
                        requireView().findViewById<LinearLayoutCompat>(R.id.line_validate).visibility = View.VISIBLE
                    }
                }
            }
        })

    }

    /**
     * Observers are registered only on tablets. Most of them use !!, so the tablet layout must
     * contain every one of these view ids. All of them use viewLifecycleOwner, so they stop when
     * this view is destroyed.
     */
    fun bindViewModelOnTablet(){
        if(!resources.getBoolean(R.bool.portrait_only)) { //Tablet
            outViewModels.car_plate.observe(viewLifecycleOwner) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_car_plate_out)!!.text = it
            }
            outViewModels.customer_name.observe(viewLifecycleOwner) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_customer_name_out)!!.text = it
            }
            outViewModels.doc_no.observe(viewLifecycleOwner) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_car_out_doc_no)!!.text = it
            }
            outViewModels.date_in.observe(viewLifecycleOwner) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_car_out_date_in)!!.text = it
            }
            outViewModels.time_in.observe(viewLifecycleOwner) {
                requireView().findViewById<TextView>(R.id.tv_tablet_car_out_time_in)!!.text = it
            }
            outViewModels.date_out.observe(viewLifecycleOwner) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_car_out_date_out)!!.text = it
            }
            outViewModels.time_out.observe(viewLifecycleOwner) {
                requireView().findViewById<TextView>(R.id.tv_tablet_car_out_time_out)!!.text = it
            }
            outViewModels.total_hour.observe(viewLifecycleOwner) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_car_out_hour_total)!!.text = it
                // The hour and minute unit labels depend on the text just written, so their
                // visibility is worked out again after each change to the totals.
                ShowHideTimeUnit()
            }
            outViewModels.total_minus.observe(viewLifecycleOwner) {
                requireView().findViewById<TextView>(R.id.tv_tablet_car_out_minus_total)!!.text = it
                ShowHideTimeUnit()
            }
            outViewModels.service_charge_for_print_to_customer.observe(viewLifecycleOwner) {
                requireView().findViewById<AppCompatButton>(R.id.btn_service_charge)!!.text = it.toInt().toString()
            }
            outViewModels.money_receive.observe(viewLifecycleOwner) {
                // money_receive is set from a Float in addReceiveMoney, so toInt() cuts off any
                // fraction: 45.75F is shown as "45". money_exchange below is shown the same way.
                requireView().findViewById<AppCompatButton>(R.id.btn_money_receive)!!.text = it.toInt().toString()
            }

            outViewModels.money_exchange.observe(viewLifecycleOwner) {
                requireView().findViewById<AppCompatButton>(R.id.btn_money_money_exchange)?.text = it.toInt().toString()
            }

            // A stamp count of 0, 1 or 2 highlights img_btn_no_approve, img_btn_approve1 or
            // img_btn_approve2, and sets the user's money input back to 0. This happens only when
            // doc_no is not blank. Any other count changes nothing.
            outViewModels.count_of_stamp.observe(viewLifecycleOwner) {
                if( it == 0 )   {
                    if(outViewModels.doc_no.value.toString().trim() != "") {
                        setImageButtonStyleOnClick(requireView().findViewById<AppCompatImageButton>(R.id.img_btn_no_approve)!!)
                        outViewModels.setUserInputMoneyReceive(0F)
                    }
                } else if ( it == 1) {
                    if(outViewModels.doc_no.value.toString().trim() != "") {
                        setImageButtonStyleOnClick(requireView().findViewById<AppCompatImageButton>(R.id.img_btn_approve1)!!)
                        outViewModels.setUserInputMoneyReceive(0F)
                    }
                } else if ( it == 2) {
                    if(outViewModels.doc_no.value.toString().trim() != "") {
                        setImageButtonStyleOnClick(requireView().findViewById<AppCompatImageButton>(R.id.img_btn_approve2)!!)
                        outViewModels.setUserInputMoneyReceive(0F)
                    }
                }
            }

        }
    }

    /**
     * Each of the four unit labels is hidden first. It is shown again only if its paired value
     * text is not blank after trimming, so an empty time or total never appears with a stray unit
     * beside it.
     */
    fun ShowHideTimeUnit(){

        requireView().findViewById<TextView>(R.id.tv_in_date_time_unit)?.visibility = View.GONE
        if(requireView().findViewById<TextView>(R.id.tv_tablet_car_out_time_in)?.text.toString().trim() != ""){
            requireView().findViewById<TextView>(R.id.tv_in_date_time_unit)?.visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tv_out_date_time_unit)?.visibility = View.GONE
        if(requireView().findViewById<TextView>(R.id.tv_tablet_car_out_time_out)?.text.toString().trim() != ""){
            requireView().findViewById<TextView>(R.id.tv_out_date_time_unit)?.visibility = View.VISIBLE
        }

        requireView().findViewById<AppCompatTextView>(R.id.tv_time_out_hour_unit)?.visibility = View.GONE

        if (requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_car_out_hour_total)?.text.toString().trim() != ""){
            requireView().findViewById<AppCompatTextView>(R.id.tv_time_out_hour_unit)?.visibility = View.VISIBLE
        }

        requireView().findViewById<TextView>(R.id.tv_time_out_minute_unit)?.visibility = View.GONE

        if (requireView().findViewById<TextView>(R.id.tv_tablet_car_out_minus_total)?.text.toString().trim() != ""){
            requireView().findViewById<TextView>(R.id.tv_time_out_minute_unit)?.visibility = View.VISIBLE
        }

    }

    /**
     * Each denomination button adds its face value through addReceiveMoney. Repeated taps add up,
     * for example two taps on 50 add 100.
     */
    fun bindMoneyButton(){
        requireView().findViewById<AppCompatButton>(R.id.btn_money_10)?.setOnClickListener(){
            addReceiveMoney(10.0F)
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_money_50)?.setOnClickListener(){
            addReceiveMoney(50.0F)
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_money_100)?.setOnClickListener(){
            addReceiveMoney(100.0F)
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_money_500)?.setOnClickListener(){
            addReceiveMoney(500.0F)
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_money_1000)?.setOnClickListener(){
            addReceiveMoney(1000.0F)
        }
    }

    /**
     * If doc_no_in is blank, a dialog with only a positive button asks the user to scan a QR code
     * first. Otherwise, and only when btn_money_receive shows some text, the amount is added to
     * money_receive and money_exchange is worked out again.
     */
    fun addReceiveMoney(money:Float){
        if(outViewModels.doc_no_in.value.toString().trim() == ""){
            confirmViewModel.setTitle(getString(R.string.alert_no_scan_qr_code_title))
            confirmViewModel.setMessage(getString(R.string.alert_no_scan_qr_code_desc))
            confirmViewModel.setShowPositiveOnly(true)
            val conf = ConfirmationDialogFragment()
            conf.show(parentFragmentManager, null)
        } else{
            if(requireView().findViewById<AppCompatButton>(R.id.btn_money_receive)?.text.toString().trim() != "") {
                outViewModels.money_receive.value =
                            outViewModels.money_receive.value.toString().toFloat() + money
                // This line reads money_receive after the line above has already updated it, so
                // the change reflects the new total. With a service charge of 30 and money_receive
                // at 0, tapping 50 gives a receive of 50 and a change of 20. Tapping 10 after that
                // gives 60 and 30.
                outViewModels.money_exchange.value =
                            outViewModels.money_receive.value.toString().toFloat() -
                            outViewModels.service_charge_for_print_to_customer.value.toString().toFloat()
            }
        }
    }

}
