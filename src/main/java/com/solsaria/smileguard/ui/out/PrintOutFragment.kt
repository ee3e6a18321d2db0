/*
 * Shows a car-out summary in a dialog, saves the car-out record to the local database once and
 * sends a receipt to a Bluetooth or network printer. Field values come from the activity-scoped
 * OutViewModels through LiveData observers. Pressing OK runs printOutDoc, which builds a CarOut
 * and calls prepareDataForPrint on an IO thread to open the printer socket and render the receipt;
 * back on the main thread it saves the record and hands the bytes to PrintDocument on a worker
 * thread. prepareDataForPrint returns either the print chunks or one single-byte status code,
 * which printFailed turns into a message. The shared printResult value steers the flow: -1 before
 * the first print, 1 to reprint and 0 to close, while isCarOutSaved keeps retries from saving
 * twice.
 */
package com.solsaria.smileguard.ui.out

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.solsaria.smileguard.GenerateImagePrintOut
import com.solsaria.smileguard.Interfaces.PrintDocResultInterface
import com.solsaria.smileguard.MainActivityEventViewModel
import com.solsaria.smileguard.PrintDocument
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SQLi.CarInOutCountDaily
import com.solsaria.smileguard.SQLi.CarOutLocalDB
import com.solsaria.smileguard.SQLi.CompanySiteLocalDB
import com.solsaria.smileguard.SQLi.ReceiptTailingLocalDB
import com.solsaria.smileguard.SmileGaurdUtils
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.CarOut

import java.io.Closeable
import java.io.File
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PrintOutFragment: DialogFragment(){
    /**
     * Used to pull the run number out of a document number, to turn full date-times into short
     * dates, and to get the base document-number format that prepareDataForPrint compares lengths
     * against.
     */
    val smgUtil = SmileGaurdUtils()
    /**
     * Created in onViewCreated from requireContext(). It supplies the print device type, printer
     * address, paper size, time zone, device ID and company/site IDs, so nothing that reads it may
     * run before onViewCreated.
     */
    lateinit var appPrefers: AppPrefers
    /**
     * Taken from the activity's ViewModelProvider, so it holds the same car-out values the
     * activity and other fragments set. Every displayed field, the CarOut built for saving and the
     * printResult flag come from it.
     */
    private lateinit var outViewModels: OutViewModels
    /**
     * Used only to call changeFragmentOutToDefault when the dialog closes on a device where
     * R.bool.portrait_only is true. It is assigned in onActivityCreated and read only from click
     * and observer callbacks.
     */
    lateinit var mainActivityEventViewModel : MainActivityEventViewModel
    /**
     * Non-null only when the print device preference is "BT"; prepareDataForPrint reads the bonded
     * device list from it.
     */
    var btAdapter: BluetoothAdapter? = null
    /**
     * Set to the first device returned by getBondedDevices() and kept between runs.
     */
    var btDevice: BluetoothDevice? = null
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord when the Bluetooth socket is
     * opened.
     */
    val PRINTER_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    /**
     * Opened and connected on the IO thread in prepareDataForPrint, then read by the print thread
     * and closed by the PrintDocument callbacks. It is also closed on the main thread when
     * preparation returns a status code instead of print data.
     */
    var socketBT: BluetoothSocket? = null
    /**
     * Network printer socket, connected by its constructor in prepareDataForPrint when the print
     * device preference is not "BT". The print thread prefers socketBT when both are connected.
     */
    var socketIPPrinter: Socket? = null
    // Set once the record is saved, so OK after a failed first print prints it without saving it
    // again.
    var isCarOutSaved = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the dialog layout. Views are looked up later, in onViewCreated and the
        // other methods, through requireView().
        return inflater.inflate(R.layout.fragment_print_out,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Scoped to the activity, so this dialog and the activity share one instance.
            mainActivityEventViewModel = ViewModelProvider(it).get(MainActivityEventViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appPrefers = AppPrefers(requireContext())
        // bindEvent needs the inflated view, which exists here. Its click handlers read
        // outViewModels, assigned on the next line, only when a button is pressed.
        bindEvent()
        outViewModels = ViewModelProvider(requireActivity()).get(OutViewModels::class.java)
        // Each observer below copies one LiveData value into its TextView whenever that value
        // changes. Because they are tied to viewLifecycleOwner, they stop when the dialog's view
        // is destroyed.
        outViewModels.car_plate.observe(viewLifecycleOwner, Observer { v->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_out_plate).text = v
        })
        outViewModels.customer_name.observe(viewLifecycleOwner, Observer { v->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_out_customer_name).text = v
        })
        outViewModels.doc_no.observe(viewLifecycleOwner, Observer { v->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_out_doc_no).text = v
        })
        outViewModels.date_in.observe(viewLifecycleOwner, Observer { v->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_out_date_in).text = v
        })
        outViewModels.time_in.observe(viewLifecycleOwner, Observer { v->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_out_time_in).text = v
        })
        outViewModels.date_out.observe(viewLifecycleOwner, Observer { v->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_date_out).text = v
        })
        outViewModels.time_out.observe(viewLifecycleOwner, Observer { v->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_time_out).text = v
        })
        outViewModels.total_hour.observe(viewLifecycleOwner, Observer { v->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_out_total_hour).text = v
        })
        outViewModels.total_minus.observe(viewLifecycleOwner, Observer { v->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_out_total_minus).text = v
        })
        // The service charge, money received and change are shown through toInt(), so their text
        // never has a decimal part.
        outViewModels.service_charge_for_print_to_customer.observe(viewLifecycleOwner, Observer { v->
            val tx = requireView().findViewById<AppCompatTextView>(R.id.tv_service_charge)
            tx?.let {
                it.text = v.toInt().toString()
            }
        })
        outViewModels.money_receive.observe(viewLifecycleOwner, Observer { v->
            val tx = requireView().findViewById<AppCompatTextView>(R.id.tv_out_money_receive)
            tx?.let {
                it.text = v.toInt().toString()
            }
        })
        outViewModels.money_exchange.observe(viewLifecycleOwner, Observer { v->
            val tx = requireView().findViewById<AppCompatTextView>(R.id.tv_out_money_exchange)
            tx?.let {
                it.text = v.toInt().toString()
            }
        })
        // The contactor, vehicle, objective and place values are visible only when
        // isFullGenerateQR is on; otherwise their rows are hidden further down.
        outViewModels.contactor_name.observe(viewLifecycleOwner, Observer { v->
            val tx = requireView().findViewById<AppCompatTextView>(R.id.tv_contactor_name)
            tx?.let {
                it.text = v
            }
        })
        outViewModels.vehicle_name.observe(viewLifecycleOwner, Observer { v->
            val tx = requireView().findViewById<AppCompatTextView>(R.id.tv_vehicle)
            tx?.let {
                it.text = v
            }
        })
        outViewModels.objective_name.observe(viewLifecycleOwner, Observer { v->
            val tx = requireView().findViewById<AppCompatTextView>(R.id.tv_objective)
            tx?.let {
                it.text = v
            }
        })
        outViewModels.place.observe(viewLifecycleOwner, Observer { v->
            val tx = requireView().findViewById<AppCompatTextView>(R.id.tv_place)
            tx?.let {
                it.text = v
            }
        })
        // Only Bluetooth mode needs the adapter. Any other value means prepareDataForPrint opens a
        // TCP socket to printerIP and printerPort instead.
        if(appPrefers.printDevice.toString().trim() == "BT"){
            btAdapter = BluetoothAdapter.getDefaultAdapter()
        }else{
            btAdapter = null
        }
        // Shows or hides the contactor, vehicle, objective and place rows together, following the
        // isFullGenerateQR preference.
        if(!appPrefers.isFullGenerateQR){
            requireView().findViewById<LinearLayoutCompat>(R.id.line_contactor_out)?.visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.line_vehicle_out)?.visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.line_objective_out)?.visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.line_place_out)?.visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayoutCompat>(R.id.line_contactor_out)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.line_vehicle_out)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.line_objective_out)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.line_place_out)?.visibility = View.VISIBLE
        }
        // Reset before observing. LiveData hands its current value to a new observer at once, and
        // -1 matches neither branch below, so opening the dialog neither prints nor closes it.
        outViewModels.setPrintResult(-1)
        // A value of 1 runs printOutDoc again for a reprint. A value of 0 clears the shared
        // car-out data, restores -1 for the next car and closes the dialog, going back to the
        // default out screen on portrait-only devices.
        outViewModels.printResult.observe(viewLifecycleOwner, Observer { p->
            if(p == 1){
                printOutDoc()
            }else if(p == 0){
                outViewModels.resetData()
                outViewModels.setPrintResult(-1)
                this.dismiss()
                if(resources.getBoolean(R.bool.portrait_only)){
                    mainActivityEventViewModel.changeFragmentOutToDefault()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // On portrait-only devices the dialog spans the screen width; otherwise it wraps its
        // content. This runs in onResume, when the dialog window exists; dialog!! assumes the
        // fragment is shown as a dialog.
        if(resources.getBoolean(R.bool.portrait_only)){
            if(dialog!!.window != null) {
                dialog!!.window!!.setLayout( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }else{
            if(dialog!!.window != null) {
                dialog!!.window!!.setLayout( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }
    /**
     * Replaces the OK button's listener with one that saves the car-out record with cause 0 and
     * closes the dialog without printing or checking a printer.
     */
    fun saveDataForTest(){

        requireView().findViewById<AppCompatButton>(R.id.btn_confirm_ok_print_out).setOnClickListener {

            // Hides the OK/cancel row and shows the progress spinner while the save runs.
            requireView().findViewById<LinearLayoutCompat>(R.id.line_botton)?.visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress_circular)?.visibility = View.VISIBLE
// Save data in-out //////////////////////////////////////////////////
            if(outViewModels.doc_no.value.toString().length > 0) {
                // The run number taken from the document number, stored in the record as an Int
                // through t.toInt().
                val t = smgUtil.getDocRunNumberInDocNo(
                    appPrefers,
                    outViewModels.doc_no.value.toString().trim()
                )
                var serviceChargeForCompanyReport = 0f
                // The company-report charge equals the customer service charge only when
                // count_of_stamp is 2, and is 0 otherwise. For example, a charge of 20 with one
                // stamp is saved as 0 for the company and 20 for the customer.
                if(outViewModels.count_of_stamp.value.toString().toInt() == 2){
                    serviceChargeForCompanyReport = outViewModels.service_charge_for_print_to_customer.value.toString().toFloat()
                }
                // Short date strings derived from the full date-times are stored beside the full
                // values.
                val s_date_time_in = smgUtil.convertDateTimeZoneFormatToShortDateMonthYear(outViewModels.date_time_in.value.toString())
                val s_date_time_out = smgUtil.convertDateTimeZoneFormatToShortDateMonthYear(outViewModels.date_time_out.value.toString())
                val carOut = CarOut(
                    outViewModels.comp_id.value.toString(),
                    outViewModels.comp_site_id.value.toString(),
                    outViewModels.customer_id.value.toString(),
                    outViewModels.car_plate.value.toString(),
                    outViewModels.date_time_in.value.toString(),
                    outViewModels.date_time_out.value.toString(),
                    outViewModels.doc_no.value.toString().trim(),
                    s_date_time_in.trim(),
                    outViewModels.time_in.value.toString().trim(),
                    outViewModels.in_at_door_no.value.toString().trim(),
                    s_date_time_out.trim(),
                    outViewModels.time_out.value.toString().trim(),
                    outViewModels.out_at_door_no.value.toString().trim(),
                    outViewModels.net_total_minus.value.toString().trim(),
                    outViewModels.count_of_stamp.value.toString().toInt(),
                    serviceChargeForCompanyReport,
                    outViewModels.service_charge_for_print_to_customer.value.toString().toFloat(),
                    outViewModels.money_receive.value.toString().toFloat(),
                    outViewModels.money_exchange.value.toString().toFloat(),
                    appPrefers.deviceID.toString().trim(),
                    0,
                    t.toInt(),
                    outViewModels.doc_no_in.value.toString().trim()
                )
                // Saves with cause 0. The result code is not read, and the data is reset and the
                // dialog closed either way.
                val carOutLocalDB = CarOutLocalDB(requireContext())
                carOutLocalDB.addNewCarOut(appPrefers,carOut,0)
// END Save data out /////////////////////////////////////////////////
                outViewModels.resetData()
                if(resources.getBoolean(R.bool.portrait_only)){
                    mainActivityEventViewModel.changeFragmentOutToDefault()
                }
                this.dismiss()
            }
        }
    }
    /**
     * Builds the CarOut from the shared view model, prepares the print data off the main thread,
     * saves the record once, then prints on a worker thread and retries a failed print once. Every
     * failure ends in printFailed, which brings the buttons back so OK can run this method again.
     */
    fun printOutDoc(){

        // The OK/cancel row stays hidden while printing. It comes back through printFailed or
        // disappears when the dialog closes.
        requireView().findViewById<LinearLayoutCompat>(R.id.line_botton)?.visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progress_circular)?.visibility = View.VISIBLE

        // Exceptions thrown while the CarOut is built, such as a count_of_stamp that fails
        // toInt(), reach the catch at the end and show code 2.
        try {
// Save data in-out //////////////////////////////////////////////

            if (outViewModels.doc_no.value.toString().length > 0) {
                // Do docNo
                val t = smgUtil.getDocRunNumberInDocNo(
                    appPrefers,
                    outViewModels.doc_no.value.toString().trim()
                )
                // DO costrom date in-out
                val s_date_time_in = smgUtil.convertDateTimeZoneFormatToShortDateMonthYear(
                    outViewModels.date_time_in.value.toString()
                )
                val s_date_time_out = smgUtil.convertDateTimeZoneFormatToShortDateMonthYear(
                    outViewModels.date_time_out.value.toString()
                )
                // This constructor takes the company-report charge straight from
                // service_charge_for_report_to_company. It also takes the objective, contact type,
                // vehicle, contactor and place names; the other literal arguments are passed as
                // they stand.
                val carOut = CarOut(
                    outViewModels.comp_id.value.toString(),
                    outViewModels.comp_site_id.value.toString(),
                    outViewModels.customer_id.value.toString(),
                    outViewModels.car_plate.value.toString(),
                    outViewModels.date_time_in.value.toString(),
                    outViewModels.date_time_out.value.toString(),
                    outViewModels.doc_no.value.toString().trim(),
                    s_date_time_in.trim(),
                    outViewModels.time_in.value.toString().trim(),
                    outViewModels.in_at_door_no.value.toString().trim(),
                    s_date_time_out.trim(),
                    outViewModels.time_out.value.toString().trim(),
                    outViewModels.out_at_door_no.value.toString().trim(),
                    outViewModels.net_total_minus.value.toString().trim(),
                    outViewModels.count_of_stamp.value.toString().toInt(),
                    outViewModels.service_charge_for_report_to_company.value.toString().toFloat(),
                    outViewModels.service_charge_for_print_to_customer.value.toString().toFloat(),
                    outViewModels.money_receive.value.toString().toFloat(),
                    outViewModels.money_exchange.value.toString().toFloat(),
                    appPrefers.deviceID.toString().trim(),
                    0,
                    t.toInt(),
                    outViewModels.doc_no_in.value.toString().trim(),
                    1,
                    "",
                    1,
                    "",
                    "",
                    "",
                    outViewModels.objective_name.value.toString(),
                    outViewModels.contact_type_name.value.toString(),
                    outViewModels.vehicle_name.value.toString(),
                    outViewModels.contactor_name.value.toString(),
                    outViewModels.place.value.toString()
                )
// Prepare for print /////////////////////////////////////////////
                Observable.fromCallable {
                    // Runs on the IO scheduler because opening a Bluetooth or TCP connection and
                    // decoding images block. The result is delivered on the main thread, where
                    // views may be touched.
                    prepareDataForPrint(carOut)
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<ArrayList<ByteArray>>() {
                        override fun onCompleted() {
                            Log.i("PrintDoc", "onCompleted")
                        }

                        // Any exception from prepareDataForPrint is shown as code 2. Examples are
                        // customer_type or total_hour not parsing as Int, or an interrupted retry
                        // sleep.
                        override fun onError(e: Throwable?) {
                            printFailed(2)
                        }

                        override fun onNext(rs: ArrayList<ByteArray>?) {
                            // More than one chunk means print data. A single chunk holds a
                            // one-byte status code from prepareDataForPrint: 0 for no connected
                            // printer, 1 for a failed render, 3 for a bad document number.
                            if (rs!!.size > 1) {

                                val carOutLocalDB = CarOutLocalDB(this@PrintOutFragment.context!!)
                                // causeOfRework defaults to 0. If it does not parse as an Int, the
                                // error text is shown in a toast and 0 is saved.
                                var causeNum = 0
                                try {
                                    causeNum = outViewModels.causeOfRework.value.toString().toInt()
                                } catch (e: Exception) {
                                    Toast.makeText(
                                        this@PrintOutFragment.context!!,
                                        e.message.toString(),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                var rsc = 0
                                // The car-out record is inserted only on the first print, and only
                                // once. On a reprint, or a retry after a failed first print, rsc
                                // stays 0, and the check below lets the print go ahead.
                                if (outViewModels.printResult.value == -1 && !isCarOutSaved) {
                                    rsc = carOutLocalDB.addNewCarOut(appPrefers, carOut, causeNum)
                                }
                                // Check save data success

                                if (rsc == 1 || isCarOutSaved || outViewModels.printResult.value == 1) {

                                    // dfm formats the current time as yyyyMMdd in the configured
                                    // time zone, which gives the day key for the daily counter. A
                                    // car leaving just after midnight in that zone is counted on
                                    // the new day, even if the device's own zone differs.
                                    val dt = System.currentTimeMillis()
                                    val dfm = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                                    dfm.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
                                    // The customer service charge truncated to an Int by toInt(),
                                    // passed with false to the daily count.
                                    val rsStamp = carOut.service_charge_for_print_to_customer.toInt()
                                    // เพิ่มต้อง เติม ข้อมูลจำนวนรถเข้า-ออก ประจำวัน
                                    if (rsc == 1) {
                                        // Set here so that a retry after a failed print skips both
                                        // the insert and the daily count, and each car is counted
                                        // once.
                                        isCarOutSaved = true
                                        CarInOutCountDaily(requireContext()).saveCountOfDaily(
                                            dfm.format(dt),
                                            false,
                                            rsStamp
                                        )
                                    }
                                    // ทำการพิมพ์ เพื่ทำการพิมพ์ต่อ

                                    val thrd = object : Thread() {
                                        // Printing runs on a plain thread so socket writes do not
                                        // block the main thread. Everything that touches views is
                                        // posted back with runOnUiThread.
                                        override fun run() {
                                            // get Device
                                            if (socketBT == null || !socketBT!!.isConnected) {
                                                if (socketIPPrinter == null || !socketIPPrinter!!.isConnected) {
                                                    this@PrintOutFragment.activity!!.runOnUiThread { printFailed(0) }
                                                    return
                                                }
                                            }
                                            var rsSocket: Any? = null

                                            // Bluetooth wins when both sockets are connected.
                                            // rsSocket is typed Any because it may hold either a
                                            // BluetoothSocket or a Socket.
                                            if (socketBT != null && socketBT!!.isConnected) {
                                                rsSocket = socketBT!!
                                            } else if (socketIPPrinter!= null && socketIPPrinter!!.isConnected) {
                                                rsSocket = socketIPPrinter!!
                                            }
                                            if (rsSocket != null) {
                                                val pDoc = PrintDocument()
                                                // printDoc receives the chunks, the socket, false,
                                                // and the paper size and isRaintree preferences, and
                                                // reports the outcome through the callback below.
                                                pDoc.printDoc(
                                                    rs,
                                                    this@PrintOutFragment.requireContext(),
                                                    rsSocket,
                                                    false,
                                                    appPrefers.paperSize,
                                                    appPrefers.isRaintree,
                                                    object : PrintDocResultInterface {
                                                        override fun onSuccess(msg: String) {

                                                            // The socket is closed on the main thread. The next
                                                            // print run opens a fresh one in
                                                            // prepareDataForPrint.
                                                            this@PrintOutFragment.activity!!.runOnUiThread {
                                                                if (rsSocket is BluetoothSocket) {
                                                                    rsSocket.close()
                                                                } else if (rsSocket is Socket) {
                                                                    rsSocket.close()
                                                                }
                                                            }
                                                            // After a first print (-1), the confirm-print-again
                                                            // dialog is shown. After a reprint (1), the data is
                                                            // reset, printResult goes back to -1 and this dialog
                                                            // closes.
                                                            if (outViewModels.printResult.value == -1) {
                                                                this@PrintOutFragment.requireActivity().supportFragmentManager.also { manager ->
                                                                    ConfirmPrintAgainFragment().apply {
                                                                    }.show(manager, null)
                                                                }
                                                            } else if (outViewModels.printResult.value == 1) {
                                                                outViewModels.resetData()
                                                                outViewModels.setPrintResult(-1)
                                                                this@PrintOutFragment.dismiss()
                                                                if (resources.getBoolean(R.bool.portrait_only)) {
                                                                    mainActivityEventViewModel.changeFragmentOutToDefault()
                                                                }
                                                            }
                                                        }

                                                        // The failed job is sent once more on the same
                                                        // socket. A second failure closes the socket and
                                                        // shows code 2.
                                                        override fun onFailed(msgError: String) {
                                                            // Retry printing once before reporting failure
                                                            pDoc.printDoc(
                                                                rs,
                                                                this@PrintOutFragment.requireContext(),
                                                                rsSocket,
                                                                false,
                                                                appPrefers.paperSize,
                                                                appPrefers.isRaintree,
                                                                object : PrintDocResultInterface {
                                                                    // Same ending as the first success path: close the
                                                                    // socket, then either offer a reprint or finish.
                                                                    override fun onSuccess(msg: String) {

                                                                        this@PrintOutFragment.activity!!.runOnUiThread {
                                                                            if (rsSocket is BluetoothSocket) {
                                                                                rsSocket.close()
                                                                            } else if (rsSocket is Socket) {
                                                                                rsSocket.close()
                                                                            }
                                                                        }
                                                                        if (outViewModels.printResult.value == -1) {
                                                                            this@PrintOutFragment.requireActivity().supportFragmentManager.also { manager ->
                                                                                ConfirmPrintAgainFragment().apply {
                                                                                }.show(manager, null)
                                                                            }
                                                                        } else if (outViewModels.printResult.value == 1) {
                                                                            outViewModels.resetData()
                                                                            outViewModels.setPrintResult(-1)
                                                                            this@PrintOutFragment.dismiss()
                                                                            if (resources.getBoolean(R.bool.portrait_only)) {
                                                                                mainActivityEventViewModel.changeFragmentOutToDefault()
                                                                            }
                                                                        }
                                                                    }

                                                                    // After the second failure, the socket is closed
                                                                    // through Closeable, which both socket types
                                                                    // implement, and code 2 is shown. The record stays
                                                                    // saved, so pressing OK prints again without a
                                                                    // second insert.
                                                                    override fun onFailed(msgError: String) {
                                                                        this@PrintOutFragment.activity!!.runOnUiThread {
                                                                            (rsSocket as? Closeable)?.close()
                                                                            printFailed(2)
                                                                        }
                                                                    }
                                                                })
                                                        }
                                                    })
                                            } else {
                                                // Reached only when a socket passed the first
                                                // connection check above but not the second.
                                                this@PrintOutFragment.activity!!.runOnUiThread { printFailed(0) }
                                            }
                                        }
                                    }
                                    thrd.start()
                                } else {
                                    // Append Status
                                    if (outViewModels.printResult.value != 1) {
                                        // save data not success
                                        printFailed(2)
                                    }
                                }
                            } else {
                                // print data not available; a connected printer is let go
                                socketBT?.close()
                                // Both sockets are closed, since prepareDataForPrint may have
                                // connected either one before returning a status code.
                                socketIPPrinter?.close()
                                // rs[0][0] is the status byte, and its toString() is the digit.
                                // For example, byte 3 gives "3", so printFailed(3) shows the
                                // invalid document number message.
                                printFailed(Integer.parseInt(rs[0][0].toString()))
                            }
                        }

                    })
            } else {
                // Document number invalid
                printFailed(3)
            }
        }catch (e:Exception){
            // Catches only errors raised while setting up. Failures inside the subscription arrive
            // in onError instead.
            printFailed(2)
        }
    }
    /**
     * OK runs printOutDoc. Cancel resets printResult to -1 and closes the dialog without clearing
     * the shared car-out data.
     */
    fun bindEvent(){
        requireView().findViewById<AppCompatButton>(R.id.btn_confirm_ok_print_out).setOnClickListener {
            printOutDoc()
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_confirm_cancel_print_out).setOnClickListener {
            outViewModels.setPrintResult(-1)
            this.dismiss()
        }
    }
    /**
     * Runs on the IO thread. It opens the printer connection, checks the document number, loads
     * the tailing and logo images and renders the receipt, trying the render at most twice. It
     * returns the rendered chunks, or a list holding one single-byte array: 0 for no connected
     * printer, 3 for a document number that is too short, 1 when rendering gave null twice.
     */
    @Throws(InterruptedException::class)
    fun prepareDataForPrint(carOut: CarOut): ArrayList<ByteArray>{
        var rs = ArrayList<ByteArray>()
        if(appPrefers.printDevice.toString().trim() == "BT") {
            // Takes the first device from the bonded set and stops; no other test is applied to
            // it.
            btAdapter?.let { ba ->
                val pairedDevices = ba.getBondedDevices()
                for (dv in pairedDevices) {
                    btDevice = dv
                    break
                }
            }// end null check
            try {
                if (btDevice != null) {
                    // connect() blocks until the link is made or throws. Any exception clears both
                    // socket fields, which the check below turns into status 0.
                    socketBT = btDevice!!.createRfcommSocketToServiceRecord(PRINTER_UUID)
                    if (socketBT != null) {
                        socketBT!!.connect()
                    }
                } else {
                    socketBT = null
                    socketIPPrinter = null
                }
            } catch (e: Exception) {
                socketBT = null
                socketIPPrinter = null
            }
        }else{
            try {
                // The Socket constructor connects at once. A failed connect leaves both fields
                // null.
                socketIPPrinter = Socket(appPrefers.printerIP.toString(),appPrefers.printerPort)
            } catch (c: Exception) {
                socketBT = null
                socketIPPrinter = null
            }
        }

        // Status 0 is returned only when neither socket is connected.
        if(socketBT == null || !socketBT!!.isConnected) {
            if(socketIPPrinter == null || !socketIPPrinter!!.isConnected) {
                rs.add(byteArrayOf((0.toByte())))
                return rs
            }
        }

        // Check doc no is complete format
        if (carOut.doc_no.toString().trim().length <= smgUtil.baseDocNoFormat(appPrefers).length) {
            // The document number must be longer than the base format. For example, with a base of
            // length 8, a doc_no of 8 characters or fewer returns status 3.
            rs.add(byteArrayOf(3.toByte()))
            return rs
        }

        var bmpTailing: Bitmap? = null
        // The active tailing image record for this company and site. Its image_name is a file in
        // the app-private Images directory.
        val tailingRec = ReceiptTailingLocalDB(requireContext()).getStrImageTailingActive(
            appPrefers.comp_id.toString(),appPrefers.comp_site_id.toString(),false
        )
        if (tailingRec.size > 0 ) {
            // activity can be null if the fragment was detached while this ran on the IO thread;
            // the image is then skipped.
            if(this@PrintOutFragment.activity != null) {
                val directory: File = this@PrintOutFragment.activity!!.getDir("Images", Context.MODE_PRIVATE)
                val fs = "" + directory.path + "/" + tailingRec.get("image_name").toString().trim()
                // decodeFile returns null when the file is missing or cannot be decoded, and the
                // receipt is then rendered without the tailing image.
                bmpTailing = BitmapFactory.decodeFile(fs)
            }
        }
        // Site details handed to the renderer.
        val compSiteInfo = CompanySiteLocalDB(requireContext()).getCompanySite(appPrefers.comp_id.toString(),appPrefers.comp_site_id.toString())
        // Prepare Logo Image
        val compData = CompanySiteLocalDB(requireContext()).getCompanySite(appPrefers.comp_id.toString(),appPrefers.comp_site_id.toString())
        var bmpLogo: Bitmap? = null
        if (compData.comp_site_logo_image_name != null) {
            if (compData.comp_site_logo_image_name.toString().trim() != "") {
                if(this@PrintOutFragment.activity != null) {
                    val directory: File = this@PrintOutFragment.activity!!.getDir("Images", Context.MODE_PRIVATE)
                    val fs = "" + directory.path + "/" + compData.comp_site_logo_image_name.toString().trim()
                    bmpLogo = BitmapFactory.decodeFile(fs)
                }
            }
        }

        // At most two render attempts, 200 ms apart. The first non-null result is kept and the
        // loop stops.
        for (i in 0..1) {
            if (rs.size == 0) {
                if (i > 0) {
                    Thread.sleep(200)
                }
                var dt:ArrayList<ByteArray>?
                if(bmpTailing != null) {
                     // The overload that takes the tailing bitmap is used when one was loaded.
                     // customer_type, total_hour and total_minus must parse as Int, or this method
                     // throws.
                     dt = GenerateImagePrintOut(requireContext()).getDataForPrintOut(
                        bmpLogo,
                        carOut,
                        outViewModels.customer_type.value.toString().toInt(),
                        outViewModels.customer_name.value.toString().trim(),
                        outViewModels.total_hour.value.toString().toInt(),
                        outViewModels.total_minus.value.toString().toInt(),
                        compSiteInfo,
                        bmpTailing
                    )
                }else{
                    dt = GenerateImagePrintOut(requireContext()).getDataForPrintOut(
                        bmpLogo,
                        carOut,
                        outViewModels.customer_type.value.toString().toInt(),
                        outViewModels.customer_name.value.toString().trim(),
                        outViewModels.total_hour.value.toString().toInt(),
                        outViewModels.total_minus.value.toString().toInt(),
                        compSiteInfo
                    )
                }// end else
                if(dt != null) {
                    rs = dt
                    break
                }
            }// end if size == 0
        }
        // Both attempts returned null, so status 1 is returned.
        if (rs.size == 0) {
            rs.add(byteArrayOf(1.toByte()))
            return rs
        }

        return rs
    }
    /**
     * Shows the error row, brings the OK/cancel row back and hides the spinner, then sets the
     * message for codes 0 to 3. Any other code changes only the visibility and leaves the previous
     * message text.
     */
    fun printFailed(rs: Int){
        requireView().findViewById<LinearLayoutCompat>(R.id.line_invalid)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayoutCompat>(R.id.line_botton)?.visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress_circular)?.visibility = View.GONE
        when (rs) {
            // Code 0 comes from a missing or disconnected printer, found either during preparation
            // or in the print thread.
            0 -> {
                requireView().findViewById<AppCompatTextView>(R.id.tv_print_out_message).let {
                    it.text = getString(R.string.error_printer_not_found)
                }
            }
            // Code 1 means rendering returned null on both tries.
            1 -> {
                requireView().findViewById<AppCompatTextView>(R.id.tv_print_out_message).let {
                    it.text = getString(R.string.error_generate_document_for_print)
                }
            }
            // Code 2 covers a failed save, a second failed print and any exception along the way.
            2 -> {
                requireView().findViewById<AppCompatTextView>(R.id.tv_print_out_message).let {
                    it.text = getString(R.string.error_save_data_to_local_db)
                }
            }
            // Code 3 means either an empty document number in printOutDoc or one no longer than
            // the base format in prepareDataForPrint.
            3 -> {
                requireView().findViewById<AppCompatTextView>(R.id.tv_print_out_message).let {
                    it.text = getString(R.string.error_invalid_document_number)
                }
            }
        }
    }
}
