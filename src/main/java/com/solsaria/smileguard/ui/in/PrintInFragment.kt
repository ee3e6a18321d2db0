/*
 * Shows a confirmation dialog for a car entering the site and, on OK, turns the car-in data held
 * in the shared InViewModel into a CarIn record, then prints and stores it. preparePrint runs on
 * an RxJava io thread: it connects to a Bluetooth or network printer, builds a QR code and renders
 * the printable document. It returns either print data or a one-byte status code. Back on the main
 * thread, a rendered document is saved to the local car-in table, counted in the daily totals and
 * passed to PrintDocument.printDoc with the open socket on a separate thread, with one retry.
 * Failures restore the buttons and show a message chosen by code in printFailed, after which
 * Cancel resets the entry.
 */
package com.solsaria.smileguard.ui.`in`

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.solsaria.smileguard.GenerateImagePrintIn
import com.solsaria.smileguard.Interfaces.PrintDocResultInterface
import com.solsaria.smileguard.MainActivityEventViewModel
import com.solsaria.smileguard.PrintDocument
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SQLi.CarInLocalDB
import com.solsaria.smileguard.SQLi.CarInOutCountDaily
import com.solsaria.smileguard.SQLi.CompanySiteLocalDB
import com.solsaria.smileguard.SQLi.ReceiptTailingLocalDB
import com.solsaria.smileguard.SmileGaurdUtils
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.CarIn
import com.solsaria.smileguard.ui.Models.CompaySite
import com.solsaria.smileguard.ui.dialog.ConfirmTakePictureViewModel

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Lets any Int be called with a Long argument, as in 5(10000L); it only logs the Long, plus a
 * second log line when it equals 10000.
 */
private operator fun Int.invoke(l: Long) {
    Log.i("CheckPrint",l.toString())
    if (l == 10000L) {
        Log.i("CheckPrint10000L","10000L")
    }
}

class PrintInFragment : DialogFragment() {

    /**
     * Both come from the activity's ViewModelProvider, so they are the instances other screens of
     * that activity share. If the fragment has no activity here they stay uninitialised, and any
     * later use throws.
     */
    lateinit var mainActivityEventViewModel: MainActivityEventViewModel
    lateinit var confTakePic: ConfirmTakePictureViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let { activity ->
            mainActivityEventViewModel = ViewModelProvider(activity).get(MainActivityEventViewModel::class.java)
            confTakePic = ViewModelProvider(activity).get(ConfirmTakePictureViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_print_in, container, false)
        return rootView
    }

    lateinit var appPrefers: AppPrefers
    lateinit var smgUtil: SmileGaurdUtils
    lateinit var inViewModel: InViewModel
    /**
     * Copy of inViewModel.customer_id kept by an observer; written into CarIn and matched against
     * customerList to show the customer name.
     */
    var custID: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appPrefers = AppPrefers(requireContext())
        smgUtil = SmileGaurdUtils()

        // Taken from the activity so it holds the values the earlier entry screens filled in.
        inViewModel = ViewModelProvider(requireActivity()).get(InViewModel::class.java)
        // Each observer looks the view up again on every change and writes the new value, so the
        // dialog follows edits to inViewModel while it is open.
        inViewModel.numberPlate.observe(viewLifecycleOwner, Observer {
            var tv:AppCompatTextView  = requireView().findViewById(R.id.tv_plate_print_in)
            tv.setText(it)
        })

        inViewModel.doc_no_in.observe(viewLifecycleOwner, Observer {
            var tv:AppCompatTextView  = requireView().findViewById(R.id.tv_doc_no_print_in)
            tv.setText(it)
        })
        // Registered before the customerList observer below; observers of one lifecycle owner are
        // activated in registration order, so custID is set before the name lookup compares
        // against it.
        inViewModel.customer_id.observe(viewLifecycleOwner, Observer {
            custID = it
        })


        // The nullable lookup skips the update instead of throwing when the layout has no such
        // view.
        inViewModel.contactor_name.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<AppCompatTextView?>(R.id.tv_contactor_name)?.let { tv ->
                tv.text = it
            }
        })

        inViewModel.vehicle_name.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<AppCompatTextView?>(R.id.tv_vehicle)?.let { tv ->
                tv.text = it
            }
        })

        inViewModel.objective_name.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<AppCompatTextView?>(R.id.tv_objective)?.let { tv ->
                tv.text = it
            }
        })

        inViewModel.place.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<AppCompatTextView?>(R.id.tv_place)?.let { tv ->
                tv.text = it
            }
        })

        // The branch is chosen once, from customerType at view creation. Any value other than 0,
        // null included, looks the name up in the paged customerList by trimmed id, while 0 shows
        // the general customer. preparePrint later reads the shown name back for the printed
        // document.
        if (inViewModel.customerType.value != 0){
            inViewModel.customerList.observe(viewLifecycleOwner, Observer {customerList ->
                for (customer in customerList){
                    if (customer.customer_id.toString().trim() == custID){
                        val check:AppCompatTextView  = requireView().findViewById(R.id.tv_customer_print_in)
                        check.text = customer.customer_th_name.toString().trim()
                        break
                    }
                }
            })
        }
        else{
            inViewModel.generalCustomer.observe(viewLifecycleOwner, Observer {customer ->
                val check:AppCompatTextView  = requireView().findViewById(R.id.tv_customer_print_in)
                check.text = customer.customer_th_name
            })
        }

        // Hidden at start; printFailed shows it, and Cancel treats a visible error line as the
        // sign that the entry must be reset and the doc number regenerated.
        requireView().findViewById<LinearLayoutCompat>(R.id.line_error_print_in).visibility = View.GONE

        bindEvent()

        //Part communicate with bluetooth
        if (appPrefers.printDevice.toString().trim() == "BT"){
            // Only the "BT" setting gets the default adapter. Any other value leaves it null, and
            // preparePrint opens a TCP socket to printerIP and printerPort instead.
            btAdapter = BluetoothAdapter.getDefaultAdapter()
        }
        else{
            btAdapter = null
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume. The dialog spans the full screen width only when the portrait_only
        // resource is true, and otherwise sizes to its content; height always wraps content.
        val window: Window? = dialog!!.window
        if (window != null) {
            var width = WindowManager.LayoutParams.WRAP_CONTENT

            if (resources.getBoolean(R.bool.portrait_only)) {
                width = WindowManager.LayoutParams.MATCH_PARENT
            }

            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Alternative OK handler that stores the CarIn with the short constructor and closes without
     * printing or counting the car. Calling it replaces the listener bindEvent set, since a view
     * holds one click listener.
     */
    fun saveDataForTest(){
        var btn_ok: AppCompatButton = requireView().findViewById(R.id.btn_ok_print_in)
        btn_ok.setOnClickListener {
            var progress_circular: ProgressBar? = requireView().findViewById<ProgressBar>(R.id.progress_circular)
            progress_circular?.visibility = View.VISIBLE

            var btn_ok: AppCompatButton = requireView().findViewById(R.id.btn_ok_print_in)
            btn_ok.visibility = View.GONE

            var btn_cancel: AppCompatButton = requireView().findViewById(R.id.btn_cancel_print_in)
            btn_cancel.visibility = View.GONE

            val dt= System.currentTimeMillis()
            val smp= SimpleDateFormat(appPrefers.dateTimeFormatDocument, Locale.getDefault())
            smp.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)

            val docNumber = smgUtil.getDocRunNumberInDocNo(
                    appPrefers,
                    requireView().findViewById<AppCompatTextView>(R.id.tv_doc_no_print_in).text.toString().trim())

            // An unusable doc number brings both buttons back and shows the invalid document
            // number message without saving.
            if (docNumber.trim().isEmpty()){
                btn_ok.visibility = View.VISIBLE
                btn_cancel.visibility = View.VISIBLE
                printFailed(4)
            }
            else{
                val carIn = CarIn(
                        appPrefers.comp_id,
                        appPrefers.comp_site_id,
                        requireView().findViewById<AppCompatTextView>(R.id.tv_plate_print_in).text.toString().trim(),
                        requireView().findViewById<AppCompatTextView>(R.id.tv_doc_no_print_in).text.toString().trim(),
                        custID,
                        smp.format(dt),
                        0,
                        appPrefers.door_no,
                        docNumber.toInt(),
                        inViewModel.customerType.value!!
                )

                //Add new car in for local database table
                val carInLocalDB = CarInLocalDB(requireContext())
                carInLocalDB.addNewCarIn(
                        appPrefers = appPrefers,
                        carIn = carIn
                )

                // Returns to the default in screen before dismissing; the entry in inViewModel is
                // not reset on this path.
                mainActivityEventViewModel.changeFragmentInDefault()
                dismiss()
            }
        }
    }

    //This variable his block bluetooth printer
    var btAdapter: BluetoothAdapter? = null
    /**
     * Printer connections live in fields because preparePrint opens them on an io thread, and the
     * print thread and resetPrintData later use and close them.
     */
    var btDevice: BluetoothDevice? = null
    var socketBT: BluetoothSocket? = null
    /**
     * The standard Serial Port Profile UUID, used to open an RFCOMM channel to the printer.
     */
    val PRINTER_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    //End.this variable his block bluetooth printer

    //This variable his block ip printer
    var socketIPPrinter: Socket? = null
    //End.this variable his block ip printer

    @Throws(IOException::class)
    fun testPrintBluetooth(){
        // Connects to the first bonded Bluetooth device, whatever it is, writes a fixed test
        // string and closes the socket. Connection errors are only logged, and btDevice and
        // socketBT keep their values in the fields afterwards.
        if (btAdapter != null){
            var bondedDevices: Set<BluetoothDevice> = btAdapter!!.bondedDevices
            for (dv in bondedDevices) {
                btDevice = dv
                break
            }
        }

        try{
            if (btDevice != null){
                // connect blocks until the RFCOMM link is up or throws, which the catch below
                // logs.
                socketBT = btDevice?.createRfcommSocketToServiceRecord(PRINTER_UUID)
                socketBT?.connect()
            }
            else{
                Log.i("BTError", "Bluetooth is not connect")
            }

        }
        catch(ex:Exception){
            Log.i("BTError", ex.message.toString())
        }
        if (socketBT != null){
            Log.i("socketBT", "socketBT is not null")
            val dataOutput= ByteArrayOutputStream()
            val Outtoserver = DataOutputStream(dataOutput)
            var strTest: String = "Jane Doe"

            // The string's bytes are collected in the buffer and written to the socket's output
            // stream in one call.
            dataOutput.write(strTest.toByteArray())
            val pData = dataOutput.toByteArray()
            val writer = socketBT?.outputStream
            writer?.write(pData, 0, pData.size)
            Outtoserver.flush()
            Outtoserver.close()
            dataOutput.close()

            socketBT?.close()
        }
        else{
            Log.i("socketBT", "socketBT is null")
        }

    }


    /**
     * Wires OK and Cancel. OK hides both buttons and shows the spinner so the entry cannot be
     * submitted twice while work is running, builds the full CarIn and hands it to preparePrint.
     */
    fun bindEvent(){
        var btnOk: AppCompatButton = requireView().findViewById<AppCompatButton>(R.id.btn_ok_print_in)
        btnOk.setOnClickListener {
            var progress_circular: ProgressBar? = requireView().findViewById<ProgressBar>(R.id.progress_circular)
            progress_circular?.visibility = View.VISIBLE

            btnOk.visibility = View.GONE
            var btn_cancel: AppCompatButton = requireView().findViewById(R.id.btn_cancel_print_in)
            btn_cancel.visibility = View.GONE

            // One timestamp serves both the CarIn time and the daily count date, so both fall on
            // the same day in the configured time zone.
            val dt= System.currentTimeMillis()
            val smp= SimpleDateFormat(appPrefers.dateTimeFormatDocument, Locale.getDefault())
            smp.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)



            val docNumber = smgUtil.getDocRunNumberInDocNo(
                    appPrefers,
                    requireView().findViewById<AppCompatTextView>(R.id.tv_doc_no_print_in).text.toString().trim())

            if (docNumber.trim().isEmpty()){
                btnOk.visibility = View.VISIBLE
                btn_cancel.visibility = View.VISIBLE
                printFailed(4)
            }
            else{
                // Fields never set in inViewModel reach CarIn as the text "null", since toString
                // on a null value gives that; after resetInData they are empty strings.
                val carIn = CarIn(
                        appPrefers.comp_id,
                        appPrefers.comp_site_id,
                        requireView().findViewById<AppCompatTextView>(R.id.tv_plate_print_in).text.toString().trim(),
                        requireView().findViewById<AppCompatTextView>(R.id.tv_doc_no_print_in).text.toString().trim(),
                        custID,
                        smp.format(dt),
                        0,
                        appPrefers.door_no,
                        docNumber.toInt(),
                        inViewModel.customerType.value!!,
                        "", //image_source
                        1, //image_status,
                        "", //receipt_number,
                        "", //receipt_number_financial
                        "", //inventory_docno
                        inViewModel.citizenIDFileName.value.toString(), //citizen_id_file_name
                        inViewModel.objective_name.value.toString(),
                        inViewModel.contact_type_name.value.toString(),
                        inViewModel.vehicle_name.value.toString(),
                        inViewModel.contactor_name.value.toString(),
                        inViewModel.place.value.toString()
                )


                // preparePrint blocks on sockets, sleeps and image work, so it runs on the io
                // scheduler, and its result is handled on the main thread.
                Observable.fromCallable { preparePrint(carIn) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object: Subscriber<ArrayList<ByteArray>>(){
                            override fun onNext(t: ArrayList<ByteArray>) {
                                // preparePrint reports failure as a list with one single-byte
                                // array, so more than one entry is taken as print data. Otherwise
                                // the byte (0 printer not connected, 1 QR code failed, 2 document
                                // failed) goes to printFailed.
                                if (t.size > 1){
                                    val carInLocalDB = CarInLocalDB(requireContext())
                                    // The record is saved and counted before printing, and only
                                    // when addNewCarIn returns 1; any other return shows the code
                                    // 3 message.
                                    if (carInLocalDB.addNewCarIn(appPrefers = appPrefers, carIn = carIn) == 1){

                                        //Add it count car in and out
                                        val smpt= SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                                        // Daily counts are keyed by the yyyyMMdd date in the
                                        // configured zone, so an entry at 00:30 local site time
                                        // counts for that day whatever zone the device uses.
                                        smpt.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
                                        val carInOutCountDaily = CarInOutCountDaily(requireContext())
                                        // Counts one car in, with no money received.
                                        carInOutCountDaily.saveCountOfDaily(strYYYYMMDD = smpt.format(dt), isCarIn = true, moneyReceive = 0)


                                        // Printing runs on its own thread so the main thread is
                                        // not held while data goes over the socket. A connected
                                        // Bluetooth socket takes precedence over the network one.
                                        val session:Thread = object :Thread(){
                                            override fun run() {
                                                // Re-checks the sockets preparePrint opened; if
                                                // neither is still connected, the thread ends
                                                // without printing.
                                                if ((socketBT != null && socketBT!!.isConnected) || (socketIPPrinter != null && socketIPPrinter!!.isConnected)){
                                                    var socket:Any? = null
                                                    if (socketBT != null && socketBT!!.isConnected){
                                                        socket = socketBT
                                                    }
                                                    else if (socketIPPrinter != null && socketIPPrinter!!.isConnected){
                                                        socket = socketIPPrinter
                                                    }

                                                    if (socket != null){
                                                        val printDoc = PrintDocument()
                                                        printDoc.printDoc(
                                                                data = t,
                                                                context = requireContext(),
                                                                socket = socket,
                                                                isPrintDocumentIN = true,
                                                                paperSize = appPrefers.paperSize,
                                                                isRaintree = appPrefers.isRaintree,
                                                                printResultCallback = object : PrintDocResultInterface{
                                                                    override fun onSuccess(rs: String) {
                                                                        // Only the exact result "completed" ends the job.
                                                                        // Any other success text triggers one more printDoc
                                                                        // with the same data, as a failure does. The retry's
                                                                        // success finishes the job whatever text it returns,
                                                                        // and its failure shows the code 3 message while the
                                                                        // CarIn stays saved.
                                                                        if (rs.trim() == "completed"){
                                                                            resetPrintData(socket)
                                                                        }
                                                                        else{
                                                                            printDoc.printDoc(
                                                                                    data = t,
                                                                                    context = requireContext(),
                                                                                    socket = socket,
                                                                                    isPrintDocumentIN = true,
                                                                                    paperSize = appPrefers.paperSize,
                                                                                    isRaintree = appPrefers.isRaintree,
                                                                                    printResultCallback = object : PrintDocResultInterface{
                                                                                        override fun onSuccess(rs: String) {
                                                                                            resetPrintData(socket)
                                                                                        }

                                                                                        override fun onFailed(rs: String) {
                                                                                            printFailed(3)
                                                                                        }

                                                                                    }
                                                                            )
                                                                        }
                                                                    }

                                                                    override fun onFailed(rs: String) {
                                                                        printDoc.printDoc(
                                                                                data = t,
                                                                                context = requireContext(),
                                                                                socket = socket,
                                                                                isPrintDocumentIN = true,
                                                                                paperSize = appPrefers.paperSize,
                                                                                isRaintree = appPrefers.isRaintree,
                                                                                printResultCallback = object : PrintDocResultInterface{
                                                                                    override fun onSuccess(rs: String) {
                                                                                        resetPrintData(socket)
                                                                                    }

                                                                                    override fun onFailed(rs: String) {
                                                                                        printFailed(3)
                                                                                    }

                                                                                }
                                                                        )
                                                                    }

                                                                }
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        session.start()
                                    }
                                    else{
                                        printFailed(3)
                                    }
                                }
                                else{
                                    // Reads the status byte as a number; byteArrayOf(1) gives 1.
                                    val rs = t[0][0].toString().toInt()
                                    printFailed(rs)
                                }
                            }

                            override fun onCompleted() {
                            }

                            override fun onError(e: Throwable?) {
                            }

                        })
            }
        }

        var btnCancel: AppCompatButton = requireView().findViewById(R.id.btn_cancel_print_in)
        btnCancel.setOnClickListener {
            // When the picture-confirm form is active (activeForm 1), Cancel abandons the entry
            // through resetPrintData. Otherwise it only closes the dialog, after resetting the
            // entry if a failure was shown.
            if (confTakePic.activeForm.value != 1){
                val lineError = requireView().findViewById<LinearLayoutCompat>(R.id.line_error_print_in)
                if (lineError.visibility == View.VISIBLE){

                    // The plate is saved first because resetInData blanks it. A fresh doc number
                    // is generated, and the plate is appended back onto the emptied value, so the
                    // typed plate survives while the visit details start over.
                    val tmpPlate = inViewModel.numberPlate.value
                    inViewModel.resetInData()

                    inViewModel.getDocNoIn(requireContext())

                    inViewModel.addNumberPlate(tmpPlate.toString())

                    // Pops the activity's back stack once before this dialog is dismissed.
                    requireActivity().supportFragmentManager.popBackStack()

                }
                dismiss()
            }
            else{
                resetPrintData()
            }
        }
    }

    /**
     * Ends a finished or abandoned entry: clears it in inViewModel and closes the given Bluetooth
     * or TCP socket, then returns to the default in screen and closes the dialog. Any exception
     * while clearing or closing is ignored, so navigation still happens.
     */
    fun resetPrintData(socket:Any? = null){
        //clear memory
        try{
            inViewModel.resetInData()
            if (socket != null){
                if (socket is BluetoothSocket){
                    socket.close()
                }
                else if (socket is Socket){
                    socket.close()
                }
            }
        }
        catch (e: Exception){}

        mainActivityEventViewModel.changeFragmentInDefault()
        dismiss()
    }

    /**
     * Runs off the main thread and returns either the rendered print data or one single-byte
     * status. The status is 0 when no printer connects, 1 when no QR code could be made and 2 when
     * the document could not be rendered. It opens the printer connection into socketBT or
     * socketIPPrinter, which bindEvent's print thread then uses.
     */
    @Throws(InterruptedException::class)
    fun preparePrint(carIn: CarIn):ArrayList<ByteArray>{
        var rs =ArrayList<ByteArray>()

        if (appPrefers.printDevice.toString().trim() == "BT"){
            if (btAdapter != null){
                // The first device the bonded set yields is taken; with no adapter, btDevice keeps
                // whatever an earlier call stored.
                var bondedDevices: Set<BluetoothDevice> = btAdapter!!.bondedDevices
                for (dv in bondedDevices) {
                    btDevice = dv
                    break
                }
            }

            try{
                if (btDevice != null){
                    socketBT = btDevice?.createRfcommSocketToServiceRecord(PRINTER_UUID)
                    socketBT?.connect()
                }
                else{
                    // Clearing both sockets here makes the connectivity check below return status
                    // 0.
                    socketIPPrinter = null
                    socketBT = null
                }

            }
            catch(ex:Exception){
                socketIPPrinter = null
                socketBT = null
            }
        }
        else{
            try{
                // The Socket constructor connects at once, so a reachable printer leaves it
                // connected and an unreachable one lands in the catch.
                socketIPPrinter = Socket(
                        appPrefers.printerIP.toString(),
                        appPrefers.printerPort
                )
            }
            catch (e:Exception){
                socketIPPrinter = null
                socketBT = null
            }
        }

        // Status 0 unless at least one socket reports connected.
        if ((socketBT == null || !socketBT!!.isConnected) && (socketIPPrinter == null || !socketIPPrinter!!.isConnected)){
            rs.add(byteArrayOf(0)) //Check 0 is printer not connected.
            return rs
        }

        var qrCodeBitmap:Bitmap? = smgUtil.generateQRCode(
                context = requireContext(),
                carIn = carIn,
                appPrefers = appPrefers
        )
        // Up to three QR attempts in all, the first above and two here, with a 200 ms pause after
        // each failed retry. A persistent failure therefore costs about 400 ms before status 1.
        if(qrCodeBitmap == null){
            for (i in 0..1){
                qrCodeBitmap = smgUtil.generateQRCode(
                        context = requireContext(),
                        carIn = carIn,
                        appPrefers = appPrefers
                )

                if (qrCodeBitmap == null){
                    Thread.sleep(200)
                    continue
                }
                else{
                    break
                }
            }
        }

        if (qrCodeBitmap != null){
            // Both strings are derived from the stored date_time_in; if either comes back empty,
            // the result is status 2 without rendering.
            val dmy = smgUtil.convertDateTimeZoneFormatToShortDateMonthYear(carIn.date_time_in.toString())
            val timeIn = smgUtil.convertDateTimeZoneFormatToTime24Hour(carIn.date_time_in.toString())

            val tailingRec = ReceiptTailingLocalDB(requireContext())
            // Looks up the active receipt-tailing image for this company site; its image_name is a
            // file in the app's private Images directory. A missing file leaves tailingImg null,
            // and the document is rendered without a remark image.
            val ls = tailingRec.getStrImageTailingActive(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString())
            var tailingImg: Bitmap? = null
            activity?.let{activity ->
                var directory: File = activity.getDir("Images", Context.MODE_PRIVATE)
                var filePath = directory.path + File.separator + ls["image_name"].toString().trim()
                tailingImg = BitmapFactory.decodeFile(filePath)
            }


            //Part get company site info
            val companySiteDB = CompanySiteLocalDB(requireContext())
            val siteInfo: CompaySite = companySiteDB.getCompanySite(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString())

            if (dmy.isNotEmpty() && timeIn.isNotEmpty()){
                // Two rendering attempts, the second after a 200 ms pause; a thrown exception
                // counts as a failed attempt. Stamp and end-page assets are reloaded each time,
                // and one that fails to open is passed as null.
                for (i in 0..1){
                    if (rs.size > 0){
                        break
                    }

                    if (i == 1){
                        Thread.sleep(200)
                    }

                    //Part get image stamp for generate document
                    val assetManager: AssetManager = requireContext().assets
                    var stampBitmap: Bitmap? = null
                    try{
                        val istr: InputStream = assetManager.open("regtangle_rounded.png")
                        stampBitmap = BitmapFactory.decodeStream(istr)
                    }
                    catch (e: IOException){

                    }

                    var endPageBitmap: Bitmap? = null
                    try{
                        val istrEndPage: InputStream = assetManager.open("end_page.png")
                        endPageBitmap = BitmapFactory.decodeStream(istrEndPage)
                    }
                    catch (e: IOException){}

                    //Part for generate image for print
                    val genImg = GenerateImagePrintIn(_context = requireContext())

                    val genImgPrint = try{
                        // The printed customer name is whatever the dialog's customer view shows
                        // at this moment.
                        val customerText = requireView().findViewById<AppCompatTextView>(R.id.tv_customer_print_in).text.toString()

                        if (tailingImg != null){
                            genImg.generateDocImageAndGet(
                                    QRCode = qrCodeBitmap,
                                    carIn = carIn,
                                    _dateIn = dmy,
                                    time_in = timeIn,
                                    customerName = customerText,
                                    siteInfo = siteInfo,
                                    stampBitmap = stampBitmap,
                                    endPage = endPageBitmap,
                                    remarkBitmap = tailingImg
                            )
                        }
                        else{
                            genImg.generateDocImageAndGet(
                                    QRCode = qrCodeBitmap,
                                    carIn = carIn,
                                    _dateIn = dmy,
                                    time_in = timeIn,
                                    customerName = customerText,
                                    siteInfo = siteInfo,
                                    stampBitmap = stampBitmap,
                                    endPage = endPageBitmap
                            )
                        }
                    }
                    catch (e: Exception){
                        e.message.toString()
                        null
                    }


                    // A non-null result ends the loop even when empty, in which case rs stays
                    // empty and status 2 follows.
                    if (genImgPrint != null){
                        rs = genImgPrint
                        break
                    }
                }

                if (rs.size == 0){
                    rs.add(byteArrayOf(2)) //Check 2 is can't be generated document for print.
                }


                return rs
            }
            else{
                rs.add(byteArrayOf(2)) //Check 2 is can't be generated document for print.
                return rs
            }
        }

        rs.add(byteArrayOf(1)) //Check 1 is can't be generated QRCode.
        return rs
    }

    /**
     * Puts the dialog back into its editable state and shows the error line. The message comes
     * from the status: 0 printer not found, 1 QR code, 2 document, 3 saving to the local database,
     * 4 invalid document number. Any other nonzero code leaves the previous message text in place.
     * Showing the error line also switches Cancel to its reset path.
     */
    fun printFailed(rs:Int){
        //printing failed.
        var btnOk: AppCompatButton = requireView().findViewById(R.id.btn_ok_print_in)
        btnOk.visibility = View.VISIBLE
        var btnCancel: AppCompatButton = requireView().findViewById(R.id.btn_cancel_print_in)
        btnCancel.visibility = View.VISIBLE
        var lineError = requireView().findViewById<LinearLayoutCompat>(R.id.line_error_print_in)
        lineError.visibility = View.VISIBLE

        //progress loading status
        var progress_circular = requireView().findViewById<ProgressBar>(R.id.progress_circular)
        progress_circular?.visibility = View.GONE
        if (rs != 0){
            when(rs){
                1 -> {
                    val tv = requireView().findViewById<AppCompatTextView>(R.id.tv_print_error_msg)
                    tv.text = getString(R.string.error_generate_qrcode)
                }
                2 -> {
                    val tv = requireView().findViewById<AppCompatTextView>(R.id.tv_print_error_msg)
                    tv.text = getString(R.string.error_generate_document_for_print)
                }
                3 -> {
                    val tv = requireView().findViewById<AppCompatTextView>(R.id.tv_print_error_msg)
                    tv.text = getString(R.string.error_save_data_to_local_db)
                }

                4 -> {
                    val tv = requireView().findViewById<AppCompatTextView>(R.id.tv_print_error_msg)
                    tv.text = getString(R.string.error_invalid_document_number)
                }
            }
        }
        else{
            val tv = requireView().findViewById<AppCompatTextView>(R.id.tv_print_error_msg)
            tv.text = getString(R.string.error_printer_not_found)
        }
    }
}
