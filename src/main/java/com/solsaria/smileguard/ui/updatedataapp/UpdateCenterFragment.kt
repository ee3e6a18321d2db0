/*
 * Runs one data refresh chosen by a topic string. A tap checks server reachability on a background
 * thread, then returns to the UI thread and dispatches to an update method. Each update method
 * fetches from a SyncData class on an RxJava io thread, writes the result into the matching local
 * database on the main thread, appends an update-history row, and ends by calling setEndProcess,
 * which undoes what setStartProcess showed. Every view change goes through requireView, so these
 * methods must run on the main thread while the view exists. The file-level appPrefers and smgUtil
 * must be assigned in onViewCreated before any update reads company, site or staff ids from them.
 */
package com.solsaria.smileguard.ui.updatedataapp

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.solsaria.smileguard.R
import com.solsaria.smileguard.Reachability
import com.solsaria.smileguard.SQLi.CompanyLocalDB
import com.solsaria.smileguard.SQLi.CompanySiteLocalDB
import com.solsaria.smileguard.SQLi.ContactTypeLocalDB
import com.solsaria.smileguard.SQLi.CustomersLocalDB
import com.solsaria.smileguard.SQLi.EmployeeLocalDB
import com.solsaria.smileguard.SQLi.EmployeeSiteLocalDB
import com.solsaria.smileguard.SQLi.FormulaLocalDB
import com.solsaria.smileguard.SQLi.ObjectiveLocalDB
import com.solsaria.smileguard.SQLi.ReceiptTailingLocalDB
import com.solsaria.smileguard.SQLi.UpdateHistoryLocalDB
import com.solsaria.smileguard.SQLi.VehicleLocalDB
import com.solsaria.smileguard.SmileGaurdUtils
import com.solsaria.smileguard.SyncData.Company
import com.solsaria.smileguard.SyncData.ContactTypes
import com.solsaria.smileguard.SyncData.Customers
import com.solsaria.smileguard.SyncData.EmployeeProfile
import com.solsaria.smileguard.SyncData.EmployeeSites
import com.solsaria.smileguard.SyncData.FormulaInSite
import com.solsaria.smileguard.SyncData.Obective
import com.solsaria.smileguard.SyncData.ReceiptTailing
import com.solsaria.smileguard.SyncData.SiteProfile
import com.solsaria.smileguard.SyncData.Vehiles
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.ContactType
import com.solsaria.smileguard.ui.Models.Objective
import com.solsaria.smileguard.ui.Models.UpdateHistory
import com.solsaria.smileguard.ui.Models.Vehicle
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Bundle key under which newInstance stores the topic and onViewCreated reads it back.
 */
private const val ARG_TOPIC = "topic"

/**
 * These are file-level properties, so every user in this file shares one instance. They are
 * assigned in onViewCreated, and any read before that throws UninitializedPropertyAccessException.
 * Visible package-wide and must be assigned before first read.
 */
lateinit var appPrefers: AppPrefers
lateinit var smgUtil: SmileGaurdUtils

/**
 * Expects to be created through newInstance so the topic argument is present when the view is
 * built.
 */
class UpdateCenterFragment : Fragment() {

    /**
     * Selects which data set is refreshed. It stays null until onViewCreated reads it from
     * arguments, and addNewHis also uses it as the key of each history row.
     */
    private var topic : String ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_update_center, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared file-level properties are assigned first, because every update method and
        // addNewHis read ids or the time zone from appPrefers, and the download steps use smgUtil.
        appPrefers = AppPrefers(requireContext())
        smgUtil = SmileGaurdUtils()

        arguments?.let {
            topic = it.getString(ARG_TOPIC)
        }

        val updateHis = UpdateHistoryLocalDB(requireContext())

        // topic!! throws NullPointerException if the fragment was built without the topic
        // argument. The label shows the last update recorded for this topic.
        requireView().findViewById<AppCompatTextView>(R.id.tv_last_update).setText(updateHis.getLastUpdate(topic!!))

        // A tap first switches the UI into its in-progress state and disables the button, so a
        // second tap cannot start an overlapping run until setEndProcess enables it again.
        requireView().findViewById<AppCompatButton>(R.id.btn_start_update).setOnClickListener {
            setStartProcess()

            // The reachability check runs on a new plain thread. Both outcomes go back through
            // runOnUiThread, because the update methods and setEndProcess touch views.
            Thread {
                if(Reachability.hasServerConnected(requireContext())){
                    requireActivity().runOnUiThread {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_processing).setText(getString(R.string.updating))
                        // Topic strings must match exactly, including the spaces in "customer
                        // site" and "tailing receipt". Any other value starts nothing, so the
                        // progress views stay visible and the button stays disabled.
                        when(topic){
                            "company" -> {
                                updateCompany()
                            }
                            "site" -> {
                                updateSite()
                            }
                            "customer site" -> {
                                updateCustomerSite()
                            }
                            "vehicle" -> {
                                updateVehicles()
                            }
                            "contactType" -> {
                                updateVisitorType()
                            }
                            "formula" -> {
                                updateFormula()
                            }
                            "tailing receipt" -> {
                                updateTailingReceipt()
                            }
                            "objective" -> {
                                updateObjectives()
                            }
                            "employee" -> {
                                updateEmployee()
                            }
                            "all" -> {
                                updateAll()
                            }

                        }
                    }
                }else{
                    requireActivity().runOnUiThread {
                        // Without a server connection no fetch is attempted, and the run ends as a
                        // failure with the network message.
                        setEndProcess(getString(R.string.network_not_available), isProcessSuccess = false)
                    }
                }
            }.start()
        }
    }

    /**
     * Puts the screen into its waiting state. It disables the button, shows the spinner, hides and
     * clears any earlier result, and sets fixed labels on the button and the status line. The
     * click handler later replaces the status text with the updating string.
     */
    fun setStartProcess(){
        requireView().findViewById<AppCompatButton>(R.id.btn_start_update).text = "กำลังกำเนินการ..."
        requireView().findViewById<AppCompatButton>(R.id.btn_start_update).isEnabled = false
        requireView().findViewById<ProgressBar>(R.id.progress_circular).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.tv_result).text = ""
        requireView().findViewById<AppCompatTextView>(R.id.tv_result).visibility = View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.img_result).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.tv_processing).text = "กำลังตรวจสอบการเชื่อมต่อ..."
        requireView().findViewById<AppCompatTextView>(R.id.tv_processing).visibility = View.VISIBLE
    }

    /**
     * Ends a run. It enables the button, hides the spinner and status line, and shows the result
     * text with an icon and text color chosen by isProcessSuccess. Callers reach it only on the
     * main thread, through runOnUiThread, observeOn(mainThread), or a Handler created inside a
     * main-thread subscriber.
     */
    fun setEndProcess(result : String, isProcessSuccess:Boolean){
        requireView().findViewById<AppCompatButton>(R.id.btn_start_update).text = "เริ่มดำเนินการ"
        requireView().findViewById<AppCompatButton>(R.id.btn_start_update).isEnabled = true
        requireView().findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.tv_processing).visibility = View.GONE
        if(isProcessSuccess){
            requireView().findViewById<AppCompatImageView>(R.id.img_result).setImageResource(R.drawable.success)
            requireView().findViewById<AppCompatTextView>(R.id.tv_result).setTextColor(Color.parseColor("#00574B"))
        }else{
            requireView().findViewById<AppCompatImageView>(R.id.img_result).setImageResource(R.drawable.failed)
            requireView().findViewById<AppCompatTextView>(R.id.tv_result).setTextColor(Color.parseColor("#631919"))
        }
        requireView().findViewById<AppCompatImageView>(R.id.img_result).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.tv_result).text = result
        requireView().findViewById<AppCompatTextView>(R.id.tv_result).visibility = View.VISIBLE
    }

    /**
     * Fetches every customer for the stored company and site ids on an io thread, then inserts
     * them one by one on the main thread. A null or empty list ends in the not-found failure
     * without touching the database. A non-empty list records history and reports success.
     */
    fun updateCustomerSite(){
        var customer : Customers = Customers()
        Observable.fromCallable {
            customer.getAllCustomerData(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {cust ->
                if(cust != null){
                    if(cust.size > 0){
                        var cm = CustomersLocalDB(requireContext())
                        for(cs in cust){
                            cm.insertCustomer(cs)
                        }
                        addNewHis()
                        setEndProcess(getString(R.string.update_data_completed),isProcessSuccess = true)
                    }else{
                        setEndProcess(getString(R.string.data_not_found_contact_admin_site), isProcessSuccess = false)
                    }
                }else{
                    setEndProcess(getString(R.string.data_not_found_contact_admin_site), isProcessSuccess = false)
                }
            }
    }

    /**
     * First of two chained steps. It saves every site returned for the staff id, then calls
     * getEmpProfile, which records history and reports the outcome. An empty list ends at once
     * with the not-found message, and the profile is never fetched.
     */
    fun updateEmployee(){
        var empSites = EmployeeSites()
        Observable.fromCallable {
             empSites.getEmployeeAllSite(appPrefers.staffID.toString())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { emps ->
                if(emps.size > 0){
                    // Covers the site inserts and the start of the profile fetch. If any insert
                    // throws, the error is logged, the run is reported as failed, and
                    // getEmpProfile is not reached.
                    try {
                        val empSite = EmployeeSiteLocalDB(requireContext())
                        var i =0
                        for (site in emps){
                            i += 1
                            empSite.addEmployeeSite(site)
                        }
                        getEmpProfile()
                    }catch (ex: Exception){
                        Log.i("UpdateEmployee", ex.message.toString())
                        setEndProcess(getString(R.string.update_data_failed), isProcessSuccess = false)
                    }
                }else{
                    setEndProcess(getString(R.string.data_not_found_contact_admin_site), isProcessSuccess = false)
                }
            }
    }

    /**
     * Second step of updateEmployee, fetching the profile for the stored company and staff ids. A
     * non-empty emp_id string counts as found. addEmployeeProfile must return exactly 1 for
     * success, and any other return is reported as a failed update.
     */
    fun getEmpProfile(){
        var emp = EmployeeProfile()
        Observable.fromCallable {
            emp.getEmpProfile(appPrefers.comp_id.toString(), appPrefers.staffID.toString())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { em ->
                if(em.emp_id.toString().length > 0){
                    val db = EmployeeLocalDB(requireContext())
                    if(db.addEmployeeProfile(em) == 1){
                        addNewHis()
                        setEndProcess(getString(R.string.update_data_completed),isProcessSuccess = true)
                    }else{
                        setEndProcess(getString(R.string.update_data_failed), isProcessSuccess = false)
                    }
                }else{
                    setEndProcess(getString(R.string.data_not_found_contact_admin_site), isProcessSuccess = false)
                }
            }
    }

    /**
     * Fetches a single formula record for the stored company and site. A formula_id above 0 counts
     * as found, so 0 or a negative id ends with the not-found message. insert must return 1 for
     * success.
     */
    fun updateFormula(){
        var formula = FormulaInSite()
        Observable.fromCallable {
            formula.getFormula(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { fm ->
                if(fm.formula_id > 0){
                    val db = FormulaLocalDB(requireContext())
                    if(db.insert(fm) == 1){
                        addNewHis()
                        setEndProcess(getString(R.string.update_data_completed),isProcessSuccess = true)
                    }else{
                        setEndProcess(getString(R.string.update_data_failed), isProcessSuccess = false)
                    }
                }else{
                    setEndProcess(getString(R.string.data_not_found_contact_admin_site), isProcessSuccess = false)
                }
            }
    }

    /**
     * Replaces the local tailing receipts with the server list. The local table is cleared first,
     * then each receipt with a positive tailing_id is saved. For each save that returns 1, a new
     * thread runs both image downloads for the stored company and site.
     */
    fun updateTailingReceipt(){
        var receiptTailing = ReceiptTailing()
        Observable.fromCallable {
            receiptTailing.getAllReceiptTailingInSite(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rpt ->
                ReceiptTailingLocalDB(requireContext()).deleteAllData()
                // rpt!! throws if the fetch returned null, and by that point the local table has
                // already been cleared. Receipts with a tailing_id of 0 or below are skipped.
                for(rp in rpt!!){
                    if(rp.tailing_id > 0){
                        val db = ReceiptTailingLocalDB(requireContext())
                        if(db.saveTailing(rp) == 1){

                            Thread {
                                // Both calls take only the company and site ids, and the second
                                // passes two false flags to the same method. They run off the main
                                // thread, and nothing waits for them to finish.
                                smgUtil.downloadTailingInOutImages(requireContext(), appPrefers.comp_id.toString().trim(), appPrefers.comp_site_id.toString().trim())
                                smgUtil.downloadTailingInOutImages(requireContext(), appPrefers.comp_id.toString().trim(), appPrefers.comp_site_id.toString().trim(), false, false)
                            }.start()

                        }
                    }
                }

                // Handler() binds to the current looper, which is the main one here because the
                // subscriber runs on the main thread. Completion is posted after a fixed 10 * 1000
                // ms = 10 s, whether or not any receipt was saved or any download has ended.
                var handler = Handler()
                handler.postDelayed({
                    addNewHis()
                    setEndProcess(getString(R.string.update_data_completed),isProcessSuccess = true)
                }, 10 * 1000L)
            }
    }

    /**
     * Calls all nine updates in order on the main thread. Each call returns as soon as its chain
     * is subscribed, so the fetches run concurrently on io threads. Each chain calls setEndProcess
     * and addNewHis on its own, so the result views end up showing whichever update reported last.
     * Every history row is written under the topic "all".
     */
    fun updateAll(){
        updateCompany()
        updateSite()
        updateCustomerSite()
        updateEmployee()
        updateFormula()
        updateTailingReceipt()
        updateVehicles()
        updateObjectives()
        updateVisitorType()
    }

    /**
     * Saves the site profile. On a return of 1 it downloads the site logo on a separate thread and
     * reports success after a fixed 6 * 1000 ms = 6 s delay, using a main-thread Handler. Any
     * other return fails at once, with no download.
     */
    fun updateSite(){
        var site = SiteProfile()
        Observable.fromCallable {
            site.getSiteProfile(appPrefers.comp_id.toString(), appPrefers.comp_site_id.toString())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { st ->
                val db = CompanySiteLocalDB(requireContext())
                if(db.addCompanySite(st) == 1){

                    Thread {
                        smgUtil.downloadSiteLogo(requireContext(), appPrefers.comp_id.toString().trim(), appPrefers.comp_site_id.toString().trim())
                    }.start()

                    var handler = Handler()
                    handler.postDelayed({
                        addNewHis()
                        setEndProcess(getString(R.string.update_data_completed),isProcessSuccess = true)
                    }, 6 * 1000L)
                }else{
                    setEndProcess(getString(R.string.update_data_failed), isProcessSuccess = false)
                }
            }
    }

    /**
     * Fetches the company profile by company id only and stores it. addCompany must return 1 for
     * the run to count as a success.
     */
    fun updateCompany(){
        var comp = Company()
        Observable.fromCallable {
            comp.getCompanyProfile(appPrefers.comp_id.toString())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { cmp ->
                val db = CompanyLocalDB(requireContext())
                if(db.addCompany(cmp) == 1){
                    addNewHis()
                    setEndProcess(getString(R.string.update_data_completed),isProcessSuccess = true)
                }else{
                    setEndProcess(getString(R.string.update_data_failed), isProcessSuccess = false)
                }
            }
    }

    /**
     * Appends a history row for the current topic, dated with the day, month and four-digit year
     * of the current time. The date uses the time zone stored in preferences instead of the device
     * default. An unrecognized zone id makes TimeZone.getTimeZone fall back to GMT.
     */
    fun addNewHis(){
        val dt = System.currentTimeMillis()
        val smpt = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        smpt.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
        smpt.format(dt)
        var his = UpdateHistoryLocalDB(requireContext())
        his.addNewHistory(UpdateHistory(0,topic, smpt.format(dt)))
    }

    /**
     * Updates or inserts objectives by id. Each fetched item is updated when isObjectiveExisting
     * returns more than 0, and added otherwise. setEndProcess runs after every item rather than
     * once at the end, and history is added only after the loop completes. An empty list calls
     * neither, so the in-progress views stay shown.
     */
    fun updateObjectives(){
        // This outer try only covers work done on the calling thread while building and
        // subscribing the chain. The callable runs later on an io thread, so exceptions from the
        // fetch do not reach this catch.
        try {
            var obj = Obective()
            Observable.fromCallable {
                obj.getObjective(appPrefers.comp_id.toString().trim())
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { obm ->
                    if(obm.count() > 0){
                        try {
                            var ob = ObjectiveLocalDB(requireContext())
                            var i =0
                            for(v in obm){
                                i += 1
                                if(ob.isObjectiveExisting(v.id) > 0){
                                    // The update path rebuilds a ui.Models.Objective from the
                                    // fetched fields, while the add path passes the fetched item
                                    // as it is.
                                    ob.updateObjectiveFromServer(appPrefers, Objective(v.id, v.comp_id, v.objective_name, v.status, v.create_date, v.update_date, v.comp_th_name))
                                }else{
                                    ob.addNew(v)
                                }
                                setEndProcess(getString(R.string.update_data_completed),isProcessSuccess = true)
                            }
                            addNewHis()
                        }catch (e: Exception){
                            Log.i("CheckResult3", e.message.toString())
                            setEndProcess(getString(R.string.update_data_failed), isProcessSuccess = false)
                        }
                    }
                }
        }catch (ex : Exception){
            Log.i("CheckResult2", ex.message.toString())
            setEndProcess(getString(R.string.update_data_failed), isProcessSuccess = false)
        }
    }

    /**
     * Same flow as updateObjectives, applied to vehicles, with the same limited reach of the outer
     * try. Here both the update and the add call also receive appPrefers.
     */
    fun updateVehicles(){
        try {
            var obj = Vehiles()
            Observable.fromCallable {
                obj.getVehicle(appPrefers.comp_id.toString().trim())
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { obm ->
                    if(obm.count() > 0){
                        try {
                            var ob = VehicleLocalDB(requireContext())
                            var i =0
                            for(v in obm){
                                i += 1
                                if(ob.isVehicleExisting(v.id) > 0){
                                    ob.updateVehicleFromServer(appPrefers, Vehicle(v.id, v.comp_id, v.vehicle_name, v.status, v.create_date, v.update_date, v.comp_th_name))
                                }else{
                                    ob.addNew(appPrefers, v)
                                }
                                setEndProcess(getString(R.string.update_data_completed),isProcessSuccess = true)
                            }
                            addNewHis()
                        }catch (e: Exception){
                            setEndProcess(getString(R.string.update_data_failed), isProcessSuccess = false)
                        }
                    }
                }
        }catch (ex : Exception){
            setEndProcess(getString(R.string.update_data_failed), isProcessSuccess = false)
        }
    }

    /**
     * Same flow for contact types, keyed by isVisitorExisting. Existing rows go through
     * updateObjective on ContactTypeLocalDB with a ContactType rebuilt from the fetched fields.
     * New rows go through addNew with appPrefers.
     */
    fun updateVisitorType(){
        try {
            var obj = ContactTypes()
            Observable.fromCallable {
                obj.getContactType(appPrefers.comp_id.toString().trim())
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { obm ->
                    if(obm.count() > 0){
                        try {
                            var ob = ContactTypeLocalDB(requireContext())
                            var i =0
                            for(v in obm){
                                i += 1
                                if(ob.isVisitorExisting(v.id) > 0){
                                    ob.updateObjective(appPrefers, ContactType(v.id, v.comp_id, v.contact_type_name, v.status, v.create_date, v.update_date, v.comp_th_name))
                                }else{
                                    ob.addNew(appPrefers, v)
                                }
                                setEndProcess(getString(R.string.update_data_completed),isProcessSuccess = true)
                            }
                            addNewHis()
                        }catch (e: Exception){
                            setEndProcess(getString(R.string.update_data_failed), isProcessSuccess = false)
                        }
                    }
                }
        }catch (ex : Exception){
            setEndProcess(getString(R.string.update_data_failed), isProcessSuccess = false)
        }
    }

    companion object {

        /**
         * Stores the topic under ARG_TOPIC. The value must be one of the strings matched in the
         * click handler for an update to start, and the argument is required because onViewCreated
         * dereferences it with !!.
         */
        @JvmStatic
        fun newInstance(topic : String) =
            UpdateCenterFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TOPIC, topic)
                }
            }
    }
}
