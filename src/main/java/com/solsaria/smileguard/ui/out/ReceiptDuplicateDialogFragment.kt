/*
 * Shows a dialog with the stored exit record for the current entry document number, looked up in
 * the local car-out database, so the user can either drop the exit or carry the stored exit
 * forward. On view creation it reads the record list once into hasMapList and fills the text views
 * from it. The Next handler reads that same list, copies the stored exit time and door into the
 * activity-scoped OutViewModels, recomputes parking time and service charge, and then closes. The
 * Cancel handler resets OutViewModels and flags the cancel. The radio buttons set the
 * cause-of-rework code, which starts at 1.
 */
package com.solsaria.smileguard.ui.out

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.solsaria.smileguard.CalServiceCharge
import com.solsaria.smileguard.MainActivityEventViewModel
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SQLi.CarOutLocalDB
import com.solsaria.smileguard.SmileGaurdUtils
import com.solsaria.smileguard.prefers.AppPrefers
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

class ReceiptDuplicateDialogFragment : DialogFragment() {

    val smgUtil = SmileGaurdUtils()
    /**
     * Scoped to the activity and assigned in onActivityCreated; only the Next handler uses it, to
     * switch the screen in portrait-only layouts.
     */
    lateinit var mainActivityEventViewModel: MainActivityEventViewModel
    lateinit var appPrefers: AppPrefers
    lateinit var outViewModels: OutViewModels
    /**
     * Assigned in onViewCreated before any click listener is set, so the handlers can read it.
     * Each index is read for one key, and the handlers need indexes up to 9.
     */
    lateinit var hasMapList: ArrayList<HashMap<String,String>>
    val calServiceCharge = CalServiceCharge()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mainActivityEventViewModel = ViewModelProvider(requireActivity()).get(MainActivityEventViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?    = inflater.inflate(R.layout.fragment_receipt_duplicate_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appPrefers = AppPrefers(requireContext())
        outViewModels = ViewModelProvider(requireActivity()).get(OutViewModels::class.java)
        // The default is 1, the code that the edit-receipt option sets, so a user who never
        // touches the radios still sends cause 1.
        outViewModels.setCauseOfRework(1)

        val carOutLocalDB = CarOutLocalDB(requireContext())
        // The lookup key is the entry document number held in OutViewModels, trimmed of
        // surrounding spaces.
        hasMapList = carOutLocalDB.getDataOutForExisting(outViewModels.doc_no_in.value.toString().trim())
        // With an empty result the text views keep their layout text, but the Next handler still
        // reads hasMapList by index.
        if (hasMapList.size > 0) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_existing_doc_no).text = requireContext().getString(R.string.doc_no)+" : "+hasMapList[0].getValue("doc_no")
            requireView().findViewById<AppCompatTextView>(R.id.tv_existing_plate).text = requireContext().getString(R.string.plate_car)+ " : "+outViewModels.car_plate.value.toString()
            requireView().findViewById<AppCompatTextView>(R.id.tv_existing_customer_name).text = requireContext().getString(R.string.customer)+" : ${outViewModels.customer_name.value.toString()}"
            requireView().findViewById<AppCompatTextView>(R.id.tv_exiting_date_in).text = requireContext().getString(R.string.date_in)+" : "+ hasMapList[2].getValue("date_in")
            requireView().findViewById<AppCompatTextView>(R.id.tv_exsiting_time_in).text = requireContext().getString(R.string.time_in)+ " : "+hasMapList[3].getValue("time_in")+ " "+requireContext().getString(R.string.short_time_unit)
            requireView().findViewById<AppCompatTextView>(R.id.tv_existing_date_out).text = requireContext().getString(R.string.date_out)+" : "+ hasMapList[4].getValue("date_out")
            requireView().findViewById<AppCompatTextView>(R.id.tv_exsiting_time_out).text = requireContext().getString(R.string.time_out)+" : "+ hasMapList[5].getValue("time_out")+ " "+requireContext().getString(R.string.short_time_unit)

            // total_time_in_park holds whole minutes and is split into hours and leftover minutes.
            // For example, 135 gives hour 2 and minus 15.
            val netTotal = hasMapList[6].getValue("total_time_in_park").toLong()
            val hour = (netTotal / 60).toInt()
            val minus = netTotal - (hour * 60)
            val totalTime = requireContext().getString(R.string.total_time_park)+ " : "+hour.toString()+" "+requireContext().getString(R.string.short_hour_unit)+" "+minus.toString()+" "+requireContext().getString(R.string.short_time_unit)
            requireView().findViewById<AppCompatTextView>(R.id.tv_existing_total_time).text = totalTime

            val totalService = requireContext().getString(R.string.service_charge_car)+" : "+hasMapList[7].getValue("service_charge_for_print_to_customer")+" "+requireContext().getString(R.string.currentcy)
            requireView().findViewById<AppCompatTextView>(R.id.tv_net_total_service).text = totalService
        }


        /**
         * Cancel: reset the out data and close the dialog.
         */
        requireView().findViewById<AppCompatButton>(R.id.btn_cancel_dup).setOnClickListener {
            // resetData runs before the cancel flag is set, so an observer of that flag sees
            // OutViewModels already cleared.
            outViewModels.resetData()
            outViewModels.setCancelClickFromExisting(true)
            dismiss()
        }

        /**
         * Next: the existing record's values must be re-assigned to OutViewModels.
         */
        requireView().findViewById<AppCompatButton>(R.id.btn_next_dup).setOnClickListener {
            // re-assign to OutViewModel
            outViewModels.setDateTimeOut(hasMapList[1].getValue("date_time_out"))
            // The stored ISO-style date_time_out is converted twice, once to a full date and once
            // to a 24-hour time, for the separate date and time fields.
            outViewModels.setDateOut(smgUtil.convertDateTimeZoneFormatToFullDateMonthYear(hasMapList[1].getValue("date_time_out")))
            outViewModels.setTimeOut(smgUtil.convertDateTimeZoneFormatToTime24Hour(hasMapList[1].getValue("date_time_out")))
            outViewModels.setOutAtDoorNo(hasMapList[9].getValue("out_at_door_no"))

            //total time
            val dateTimeIn = LocalDateTime.parse((outViewModels.date_time_in.value.toString()))
            val dateTimeOut = LocalDateTime.parse(hasMapList[1].getValue("date_time_out"))
            // The minutes come from the current entry time in OutViewModels and the stored exit
            // time. For example, 08:00 to 10:45 gives 165.
            val totalMinus = dateTimeIn.until(dateTimeOut, ChronoUnit.MINUTES)
            outViewModels.setNetTotalMinus(totalMinus)
            // until with HOURS counts only whole hours, so 165 minutes gives 2 and the remaining
            // 45 minutes go to setTotalMinus.
            val hours = dateTimeIn.until(dateTimeOut, ChronoUnit.HOURS)
            outViewModels.setTotalHour(hours.toString())
            val minus = totalMinus - (hours * 60)
            outViewModels.setTotalMinus(minus.toString())
            // The stamp count is set to 0 here, and both charge calls below also pass 0 as their
            // last argument.
            outViewModels.setCountOfStamp(0)

            // Both charge fields get the same result from MainServiceCharge with the same
            // arguments, so the report and print values match.
            outViewModels.setServiceChargeForReportToCompay(calServiceCharge.MainServiceCharge(appPrefers, totalMinus,hours.toInt(),0))
            outViewModels.setServiceChargeForPrintToCustomer(calServiceCharge.MainServiceCharge(appPrefers, totalMinus,hours.toInt(),0))
            // The amount received starts at the computed charge, with no change due and no
            // user-entered amount.
            outViewModels.setMoneyReceive(outViewModels.service_charge_for_report_to_company.value!!.toFloat())
            outViewModels.setMoneyExchange(0.0f)
            outViewModels.setUserInputMoneyReceive(0.0f)
            // Only portrait-only layouts ask the activity to switch to the out fragment before the
            // dialog closes.
            if (resources.getBoolean(R.bool.portrait_only)) { mainActivityEventViewModel.changeFragmentOut() }
            dismiss()
        }

        /** Edit receipt: cause of rework 1 **/
        requireView().findViewById<RadioButton>(R.id.rd_edit_receipt).setOnClickListener {
            // Each radio handler unchecks the other option and checks its own, so only one cause
            // option shows as checked.
            requireView().findViewById<RadioButton>(R.id.rd_test_receipt).isChecked = false //uncheck the other option
            outViewModels.setCauseOfRework(1)
            requireView().findViewById<RadioButton>(R.id.rd_edit_receipt).isChecked = true //check this option
        }

        /** Test receipt: cause of rework 2 **/
        requireView().findViewById<RadioButton>(R.id.rd_test_receipt).setOnClickListener {
            requireView().findViewById<RadioButton>(R.id.rd_edit_receipt).isChecked = false //uncheck the other option
            // Test receipt sets cause of rework 2, replacing the 1 set by default or by the edit
            // option.
            outViewModels.setCauseOfRework(2)
            requireView().findViewById<RadioButton>(R.id.rd_test_receipt).isChecked = true //check this option
        }

    }//onViewCreated

    override fun onResume() {
        super.onResume()
        // The layout is set in onResume, after the dialog window exists. In portrait-only layouts
        // the dialog fills the screen width, and otherwise it wraps its content.
        dialog!!.window?.apply {
            if (resources.getBoolean(R.bool.portrait_only)) {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }


}
