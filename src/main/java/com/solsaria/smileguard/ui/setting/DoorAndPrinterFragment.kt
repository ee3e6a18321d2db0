/*
 * Shows and saves printer, door and device settings kept in AppPrefers. onViewCreated copies each
 * preference into the layout's fields and radio pairs, then bindEvent attaches the listeners. The
 * main save button writes the printer, door, QR and keyboard choices only after validateForm
 * passes. The auto-sync checkbox and the camera radios write their preference as soon as they
 * change, and the sync counts have a save button of their own. The connection test checks whether
 * the entered host can be reached on a background thread, and setIsEnable locks the form until the
 * result is posted back. On a first save, when isFirst is false, a delayed callback sets isFirst
 * and asks the shared MainActivityEventViewModel to change fragment.
 */
package com.solsaria.smileguard.ui.setting

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.solsaria.smileguard.MainActivityEventViewModel
import com.solsaria.smileguard.R
import com.solsaria.smileguard.prefers.AppPrefers

import java.net.InetAddress

/**
 * Declared at file level, so every instance of the fragment shares this one reference. It is
 * reassigned in onViewCreated before anything reads it.
 */
private lateinit var appPref: AppPrefers
/**
 * Assigned in onViewCreated only when the fragment has an activity. It is read in the delayed
 * first-save callback, and reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
private lateinit var mainActivityEventViewModel: MainActivityEventViewModel

/**
 * Settings screen whose widgets are looked up by id on each use and are not cached in fields. Each
 * method therefore works against the current view, and requireView throws if it is called while no
 * view exists.
 */
class DoorAndPrinterFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_door_and_printer, container, false)
    }

    /**
     * appPref must be created before any field is filled from it. bindEvent runs last, so the
     * checked-change listener on chk_open_auto_sync is not yet attached when its restored state is
     * set here, and restoring that state does not write isOpenAutoSync back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appPref = AppPrefers(requireContext())
        activity?.let {
            mainActivityEventViewModel = ViewModelProvider(it).get(MainActivityEventViewModel::class.java)
        }
        // Each click unchecks the other button, so the 58 and 80 pair behaves as a single choice
        // after any user click. The QR pair below follows the same pattern.
        requireView().findViewById<RadioButton>(R.id.rd58).setOnClickListener({
            requireView().findViewById<RadioButton>(R.id.rd80).isChecked = false
        })
        requireView().findViewById<RadioButton>(R.id.rd80).setOnClickListener({
            requireView().findViewById<RadioButton>(R.id.rd58).isChecked = false
        })
        // These lambdas capture the view parameter rather than calling requireView. Both point to
        // the same root while the view exists.
        requireView().findViewById<AppCompatRadioButton>(R.id.chk_qr_code_short)?.setOnClickListener({
            view.findViewById<AppCompatRadioButton>(R.id.chk_qr_code_full)?.isChecked = false
        })
        requireView().findViewById<AppCompatRadioButton>(R.id.chk_qr_code_full)?.setOnClickListener({
            view.findViewById<AppCompatRadioButton>(R.id.chk_qr_code_short)?.isChecked = false
        })

        // The stored printer values are shown as text. The port is an Int, so a stored 9100
        // appears as "9100".
        requireView().findViewById<AppCompatEditText>(R.id.tv_ip_address).setText(
            appPref.printerIP.toString().trim()
        )
        requireView().findViewById<AppCompatEditText>(R.id.tv_port).setText(
            appPref.printerPort.toString()
        )
        // Only 58 selects rd58, and any other stored value, such as 0 or 80, selects rd80.
        if (appPref.paperSize == 58) {
            requireView().findViewById<RadioButton>(R.id.rd58).isChecked = true
        } else {
            requireView().findViewById<RadioButton>(R.id.rd80).isChecked = true
        }
        requireView().findViewById<AppCompatEditText>(R.id.tv_door_no).setText(appPref.door_no.toString().trim())
        // Only the exact text "BT" selects Bluetooth. Anything else, including the empty string
        // that the save button writes for IP, selects printing by IP.
        if (appPref.printDevice.toString().trim() != "BT") {
            view.findViewById<AppCompatRadioButton>(R.id.chk_print_by_bt)!!.isChecked =
                false
            view.findViewById<AppCompatRadioButton>(R.id.chk_print_by_ip)?.isChecked = true
        } else {
            view.findViewById<AppCompatRadioButton>(R.id.chk_print_by_ip)?.isChecked = false
            view.findViewById<AppCompatRadioButton>(R.id.chk_print_by_bt)?.isChecked = true
        }
        // The QR choice is stored as a single boolean, so exactly one of the two buttons ends up
        // checked here.
        if (appPref.isFullGenerateQR) {
            view.findViewById<AppCompatRadioButton>(R.id.chk_qr_code_full)?.isChecked = true
            view.findViewById<AppCompatRadioButton>(R.id.chk_qr_code_short)?.isChecked = false
        }else{
            view.findViewById<AppCompatRadioButton>(R.id.chk_qr_code_full)?.isChecked = false
            view.findViewById<AppCompatRadioButton>(R.id.chk_qr_code_short)?.isChecked = true
        }
        // Each keyboard checkbox mirrors its own preference directly.
        view.findViewById<AppCompatCheckBox>(R.id.chk_plate_keyboard_number_only)?.isChecked = appPref.isPlateKeyboardNumber
        view.findViewById<AppCompatCheckBox>(R.id.chk_contactor_keyboard_number_only)?.isChecked = appPref.isContactorNameKeyboardNumber
        view.findViewById<AppCompatCheckBox>(R.id.chk_place_keyboard_number_only)?.isChecked = appPref.isPlaceNameKeyboardNumber
        // When auto-sync is on, the three inputs are filled from the stored values and enabled,
        // and the save button gets the green background. When it is off, the inputs keep their
        // layout text and are disabled, and the button turns gray and is disabled.
        if (appPref.isOpenAutoSync){
            view.findViewById<CheckBox>(R.id.chk_open_auto_sync)?.isChecked = true
            view.findViewById<AppCompatEditText>(R.id.edt_time_interval_for_sync)?.setText(appPref.timeIntervalForSyncDataInOut.toString())
            view.findViewById<AppCompatEditText>(R.id.edt_in_record_count_for_sync)?.setText(appPref.limitSyncDataIn.toString())
            view.findViewById<AppCompatEditText>(R.id.edt_out_record_count_for_sync)?.setText(appPref.limitSyncDataOut.toString())
            view.findViewById<AppCompatEditText>(R.id.edt_time_interval_for_sync)?.isEnabled = true
            view.findViewById<AppCompatEditText>(R.id.edt_in_record_count_for_sync)?.isEnabled = true
            view.findViewById<AppCompatEditText>(R.id.edt_out_record_count_for_sync)?.isEnabled = true
            view.findViewById<AppCompatButton>(R.id.btn_save_auto_sync_setting)?.isEnabled = true
            view.findViewById<AppCompatButton>(R.id.btn_save_auto_sync_setting)?.setBackgroundResource(R.drawable.button_customer_green_selecteor)
        } else {
            view.findViewById<CheckBox>(R.id.chk_open_auto_sync)?.isChecked = false
            view.findViewById<AppCompatEditText>(R.id.edt_time_interval_for_sync)?.isEnabled = false
            view.findViewById<AppCompatEditText>(R.id.edt_in_record_count_for_sync)?.isEnabled = false
            view.findViewById<AppCompatEditText>(R.id.edt_out_record_count_for_sync)?.isEnabled = false
            view.findViewById<AppCompatButton>(R.id.btn_save_auto_sync_setting)?.setBackgroundResource(R.drawable.box_round_customer_gray)
            view.findViewById<AppCompatButton>(R.id.btn_save_auto_sync_setting)?.isEnabled = false
        }
        // Whichever camera preference is stored, exactly one of the two radios is checked.
        if (appPref.isUseTakePhotoIDCard){
            view.findViewById<AppCompatRadioButton>(R.id.rd_use_camera)?.isChecked = true
            view.findViewById<AppCompatRadioButton>(R.id.rd_not_use_camera)?.isChecked = false
        } else {
            view.findViewById<AppCompatRadioButton>(R.id.rd_not_use_camera)?.isChecked = true
            view.findViewById<AppCompatRadioButton>(R.id.rd_use_camera)?.isChecked = false
        }
        // Listeners are attached after all restored state is set, so the restore itself fires none
        // of them.
        bindEvent()
    }

    /**
     * Attaches every click and change listener. All of them look widgets up again through
     * requireView when they fire rather than using references captured here.
     */
    fun bindEvent() {
        requireView().findViewById<AppCompatButton>(R.id.tv_btn_save).setOnClickListener({
            // validateForm first shows a waiting message, then replaces it with an error in red if
            // a check fails. In that case nothing below runs and nothing is saved.
            if (!validateForm())
                return@setOnClickListener
            // isFirst false marks the first setup. Only then is the progress bar shown and the
            // fragment change scheduled below.
            if (!appPref.isFirst) {
                requireView().findViewById<ProgressBar>(R.id.progress_bar_setting)
                        ?.visibility = View.VISIBLE
            }
            appPref.printerIP = requireView().findViewById<AppCompatEditText>(R.id.tv_ip_address).text.toString().trim()
            // validateForm has already checked that the port is a whole number in Int range.
            appPref.printerPort = requireView().findViewById<AppCompatEditText>(R.id.tv_port).text.toString().trim().toInt()
            // If rd58 is not checked, 80 is saved. validateForm has already required one of the
            // pair to be checked.
            appPref.paperSize = if (requireView().findViewById<RadioButton>(R.id.rd58).isChecked) 58 else 80
            appPref.door_no = requireView().findViewById<AppCompatEditText>(R.id.tv_door_no).text.toString()
            // If neither print radio is checked, printDevice keeps its stored value.
            if (requireView().findViewById<AppCompatRadioButton>(R.id.chk_print_by_ip)!!.isChecked) {
                appPref.printDevice = ""
            } else if (requireView().findViewById<AppCompatRadioButton>(R.id.chk_print_by_bt)!!.isChecked){
                appPref.printDevice = "BT"
            }
            // Stored as "not short", so full QR is saved when the short radio is unchecked,
            // including when neither radio is checked.
            appPref.isFullGenerateQR = !(requireView().findViewById<AppCompatRadioButton>(R.id.chk_qr_code_short)!!.isChecked)
            appPref.isPlateKeyboardNumber = requireView().findViewById<AppCompatCheckBox>(R.id.chk_plate_keyboard_number_only)!!.isChecked
            appPref.isContactorNameKeyboardNumber = requireView().findViewById<AppCompatCheckBox>(R.id.chk_contactor_keyboard_number_only)!!.isChecked
            appPref.isPlaceNameKeyboardNumber = requireView().findViewById<AppCompatCheckBox>(R.id.chk_place_keyboard_number_only)!!.isChecked

            if (!appPref.isFirst) {
                // Handler() with no argument binds to the calling thread's looper, here the main
                // thread of the click. After 3000 ms it marks setup as done and asks the shared
                // view model to switch to the default fragment. If the screen's view is gone by
                // then, only the message is skipped.
                Handler().postDelayed({
                    appPref.isFirst = true
                    // The color is set twice in a row. The later colorPrimary call is what remains
                    // on screen.
                    view?.findViewById<AppCompatTextView>(R.id.tv_message)
                        ?.setTextColor(Color.GREEN)
                    view?.findViewById<AppCompatTextView>(R.id.tv_message)
                        ?.setTextColor(resources.getColor(R.color.colorPrimary))
                    view?.findViewById<AppCompatTextView>(R.id.tv_message)?.text = getString(R.string.save_completed)
                    mainActivityEventViewModel.changeFragmentInDefault()
                }, 3000)
            } else {
                // On later saves the completion message appears at once, with no delay and no
                // fragment change.
                requireView().findViewById<AppCompatTextView>(R.id.tv_message)
                    .setTextColor(Color.GREEN)
                requireView().findViewById<AppCompatTextView>(R.id.tv_message)
                    .setTextColor(resources.getColor(R.color.colorPrimary))
                requireView().findViewById<AppCompatTextView>(R.id.tv_message).text = getString(R.string.save_completed)
            }
        })
        // These print radios only uncheck their partner. printDevice is written only when the main
        // save runs.
        requireView().findViewById<AppCompatRadioButton>(R.id.chk_print_by_ip)?.setOnClickListener({
            requireView().findViewById<AppCompatRadioButton>(R.id.chk_print_by_bt)?.isChecked = false
        })
        requireView().findViewById<AppCompatRadioButton>(R.id.chk_print_by_bt)?.setOnClickListener({
            requireView().findViewById<AppCompatRadioButton>(R.id.chk_print_by_ip)?.isChecked = false
        })
        // The test runs only when the form passes validateForm, which checks more than the IP
        // alone.
        requireView().findViewById<AppCompatButton>(R.id.btn_test_connect).setOnClickListener({
            if (this.validateForm()) {
                // Disable all form
                setIsEnable(false)
                // The host is read after validation, so it is known to be non-blank here. Its
                // format is not checked.
                val host = requireView().findViewById<AppCompatEditText>(R.id.tv_ip_address).text.toString().trim()
                // activeNetworkInfo is null when there is no active network. In that case the else
                // branch reports failure at once and starts no thread.
                val manager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val connection = manager?.activeNetworkInfo
                if (null != connection) {
                    // getByName may do a DNS lookup and isReachable blocks for up to
                    // pingIPAddressTimeOut milliseconds, so both run off the main thread. Results
                    // come back through runOnUiThread, and are dropped if the screen has left by
                    // then. An unknown host or an I/O error counts as unreachable.
                    Thread(Runnable {
                        val reachable = try {
                            val address: InetAddress = java.net.InetAddress.getByName(host)
                            address.isReachable(appPref.pingIPAddressTimeOut)
                        } catch (ex: java.io.IOException) { false }
                        if (reachable) {
                            activity?.runOnUiThread {
                                // The requireView calls below would throw IllegalStateException
                                // without a view, which is why this check comes first.
                                if (view == null) return@runOnUiThread
                                //Enable form
                                setIsEnable(true)
                                requireView().findViewById<AppCompatTextView>(R.id.tv_message).text = getString(R.string.network_available)
                                requireView().findViewById<AppCompatTextView>(R.id.tv_message).setTextColor(Color.GREEN)
                            }
                        } else {
                            activity?.runOnUiThread {
                                if (view == null) return@runOnUiThread
                                //Enable form
                                setIsEnable(true)
                                requireView().findViewById<AppCompatTextView>(R.id.tv_message).text = getString(R.string.invalid_network_unavailable)
                                requireView().findViewById<AppCompatTextView>(R.id.tv_message).setTextColor(Color.RED)
                            }
                        }
                    }).start()
                } else {
                    //Enable form
                    setIsEnable(true)
                    // Same result as an unreachable host, but shown directly on the calling main
                    // thread.
                    requireView().findViewById<AppCompatTextView>(R.id.tv_message).setTextColor(Color.RED)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_message).text = getString(R.string.invalid_network_unavailable)
                }
            }
        })

        requireView().findViewById<AppCompatButton>(R.id.btn_save_auto_sync_setting)?.setOnClickListener ({
            // A toast is shown only when all three fields are blank. Otherwise each non-blank
            // field is saved on its own, and a blank or non-numeric field keeps its stored value.
            if (requireView().findViewById<AppCompatEditText>(R.id.edt_time_interval_for_sync)?.text.toString().trim() == ""
                && requireView().findViewById<AppCompatEditText>(R.id.edt_in_record_count_for_sync)?.text.toString().trim() == ""
                && requireView().findViewById<AppCompatEditText>(R.id.edt_out_record_count_for_sync)?.text.toString().trim() == "" ){
                // A fixed message is shown and the handler stops before any field is touched.
                Toast.makeText(requireContext(), "คุณยังไม่ได้ระบุค่าใด กรุณาระบุค่าก่อนการบันทึก", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            if (requireView().findViewById<AppCompatEditText>(R.id.edt_time_interval_for_sync)?.text.toString() .trim() != ""){
                // toIntOrNull turns "30" into 30 and turns "abc" into null, which keeps the stored
                // value. A negative entry such as "-5" parses and is saved as -5.
                appPref.timeIntervalForSyncDataInOut = requireView().findViewById<AppCompatEditText>(R.id.edt_time_interval_for_sync)?.text.toString().trim().toIntOrNull() ?: appPref.timeIntervalForSyncDataInOut
            }
            if (requireView().findViewById<AppCompatEditText>(R.id.edt_in_record_count_for_sync)?.text.toString() .trim() != ""){
                appPref.limitSyncDataIn = requireView().findViewById<AppCompatEditText>(R.id.edt_in_record_count_for_sync)?.text.toString().trim().toIntOrNull() ?: appPref.limitSyncDataIn
            }
            if (requireView().findViewById<AppCompatEditText>(R.id.edt_out_record_count_for_sync)?.text.toString() .trim() != ""){
                appPref.limitSyncDataOut = requireView().findViewById<AppCompatEditText>(R.id.edt_out_record_count_for_sync)?.text.toString().trim().toIntOrNull() ?: appPref.limitSyncDataOut
            }
            // Shown whenever at least one field was non-blank, even if no field parsed and nothing
            // changed.
            Toast.makeText(requireContext(), "บันทึกข้อมูลเสร็จเรียบร้อย", Toast.LENGTH_LONG).show()
        })

        // This listener toggles the sync inputs and the button style, and writes isOpenAutoSync at
        // once, like the camera choice below.
        requireView().findViewById<CheckBox>(R.id.chk_open_auto_sync)?.setOnCheckedChangeListener{_, _ ->
            appPref.isOpenAutoSync = requireView().findViewById<CheckBox>(R.id.chk_open_auto_sync)?.isChecked!!
            // The three inputs and the save button are enabled exactly when the checkbox is
            // checked, which matches the state onViewCreated sets up.
            requireView().findViewById<AppCompatEditText>(R.id.edt_time_interval_for_sync)?.isEnabled = requireView().findViewById<CheckBox>(R.id.chk_open_auto_sync)?.isChecked!!
            requireView().findViewById<AppCompatEditText>(R.id.edt_in_record_count_for_sync)?.isEnabled = requireView().findViewById<CheckBox>(R.id.chk_open_auto_sync)?.isChecked!!
            requireView().findViewById<AppCompatEditText>(R.id.edt_out_record_count_for_sync)?.isEnabled = requireView().findViewById<CheckBox>(R.id.chk_open_auto_sync)?.isChecked!!
            requireView().findViewById<AppCompatButton>(R.id.btn_save_auto_sync_setting)?.isEnabled = requireView().findViewById<CheckBox>(R.id.chk_open_auto_sync)?.isChecked!!
            // The button background follows the same checked state: gray when auto-sync is off and
            // green when it is on.
            if (!requireView().findViewById<CheckBox>(R.id.chk_open_auto_sync)?.isChecked!!){
                requireView().findViewById<AppCompatButton>(R.id.btn_save_auto_sync_setting)?.setBackgroundResource(R.drawable.box_round_customer_gray)
            } else {
                requireView().findViewById<AppCompatButton>(R.id.btn_save_auto_sync_setting)?.setBackgroundResource(R.drawable.button_customer_green_selecteor)
            }
        }
        // Unlike the print and QR radios, the camera choice is written to preferences on each
        // click without waiting for the main save.
        requireView().findViewById<AppCompatRadioButton>(R.id.rd_use_camera)?.setOnClickListener ({
            requireView().findViewById<AppCompatRadioButton>(R.id.rd_not_use_camera)?.isChecked = false
            appPref.isUseTakePhotoIDCard = true
        })
        requireView().findViewById<AppCompatRadioButton>(R.id.rd_not_use_camera)?.setOnClickListener ({
            requireView().findViewById<AppCompatRadioButton>(R.id.rd_use_camera)?.isChecked = false
            appPref.isUseTakePhotoIDCard = false
        })
    }

    /**
     * Checks run in the order IP, port, door, paper size, and only the first failure is reported.
     * Fields are only checked for being non-blank, not for their format, except that the port has
     * to be a whole number.
     */
    fun validateForm(): Boolean{
        // The message view is made visible with a black waiting text before the checks run. When
        // every check passes, that text stays until the caller replaces it.
        requireView().findViewById<AppCompatTextView>(R.id.tv_message).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.tv_message).setTextColor(Color.BLACK)
        requireView().findViewById<AppCompatTextView>(R.id.tv_message).text = "กรุณารอซักครู่ ระบบกำลังประมวลผล..."
        var isValid = true
        // An IP made only of spaces counts as blank because the text is trimmed first.
        if (requireView().findViewById<AppCompatEditText>(R.id.tv_ip_address).text.toString().trim() == "") {
            isValid = false
            requireView().findViewById<AppCompatTextView>(R.id.tv_message).setTextColor(Color.RED)
            requireView().findViewById<AppCompatTextView>(R.id.tv_message).text = getString(R.string.invalid_ip_address)
        } else if (requireView().findViewById<AppCompatEditText>(R.id.tv_port).text.toString().trim().toIntOrNull() == null) {
            isValid = false
            requireView().findViewById<AppCompatTextView>(R.id.tv_message).setTextColor(Color.RED)
            requireView().findViewById<AppCompatTextView>(R.id.tv_message).text = getString(R.string.invalid_port)
        } else if (requireView().findViewById<AppCompatEditText>(R.id.tv_door_no).text.toString().trim() == "") {
            isValid = false
            requireView().findViewById<AppCompatTextView>(R.id.tv_message).setTextColor(Color.RED)
            requireView().findViewById<AppCompatTextView>(R.id.tv_message).text = getString(R.string.invalid_door_no)
        } else if (!requireView().findViewById<RadioButton>(R.id.rd58).isChecked && !requireView().findViewById<RadioButton>(R.id.rd80).isChecked) {
            isValid = false
            requireView().findViewById<AppCompatTextView>(R.id.tv_message).setTextColor(Color.RED)
            requireView().findViewById<AppCompatTextView>(R.id.tv_message).text = getString(R.string.invalid_papper_size)
        }
        return isValid
    }

    /**
     * Toggles only the IP, port, paper size and door inputs and the test and save buttons, and
     * swaps the button backgrounds between gray and their colors. The print, QR, keyboard and sync
     * controls are left as they are.
     */
    fun setIsEnable(enable: Boolean){
        if (enable) {
            requireView().findViewById<AppCompatButton>(R.id.btn_test_connect).setBackgroundResource(R.drawable.button_customer_blue_selecteor)
            requireView().findViewById<AppCompatButton>(R.id.tv_btn_save).setBackgroundResource(R.drawable.button_customer_green_selecteor)
        } else {
            requireView().findViewById<AppCompatButton>(R.id.btn_test_connect).setBackgroundResource(R.drawable.box_round_customer_gray)
            requireView().findViewById<AppCompatButton>(R.id.tv_btn_save).setBackgroundResource(R.drawable.box_round_customer_gray)
        }
        requireView().findViewById<AppCompatEditText>(R.id.tv_ip_address).isEnabled = enable
        requireView().findViewById<AppCompatEditText>(R.id.tv_port).isEnabled = enable
        requireView().findViewById<RadioButton>(R.id.rd58).isEnabled = enable
        requireView().findViewById<RadioButton>(R.id.rd80).isEnabled = enable
        requireView().findViewById<AppCompatEditText>(R.id.tv_door_no).isEnabled = enable
        requireView().findViewById<AppCompatButton>(R.id.btn_test_connect).isEnabled = enable
        requireView().findViewById<AppCompatButton>(R.id.tv_btn_save).isEnabled = enable
    }

    /**
     * newInstance takes no arguments and sets none, so the fragment gets all of its state from
     * AppPrefers in onViewCreated.
     */
    companion object {
        @JvmStatic
        fun newInstance(): DoorAndPrinterFragment {
            return DoorAndPrinterFragment()
        }
    }
}
