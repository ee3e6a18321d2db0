/*
 * Signs a user in, first against records stored in local SQLite tables and, when that does not
 * settle it, against the server, after which it downloads company, site, lookup, customer, formula
 * and employee data before opening MainActivity. Each server call is wrapped in
 * Observable.fromCallable, run on the io scheduler and observed on the main thread, and each
 * step's subscriber starts the next: company, then site, then vehicles, objectives, contact types
 * and receipt tailing, then customers, formula, employee sites and employee profile. AppPrefers
 * carries shared state between steps: the company and site ids written by the site step are read
 * by the later steps, and the staff and customer-mode values are written on success. The form is
 * disabled while work runs, and the paths that end with an error message or with MainActivity
 * enable it again.
 */
package com.solsaria.smileguard.ui.login

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import com.solsaria.smileguard.MainActivity
import com.solsaria.smileguard.R
import com.solsaria.smileguard.Reachability
import com.solsaria.smileguard.SQLi.AuthenLocalDB
import com.solsaria.smileguard.SQLi.CompanyLocalDB
import com.solsaria.smileguard.SQLi.CompanySiteLocalDB
import com.solsaria.smileguard.SQLi.ContactTypeLocalDB
import com.solsaria.smileguard.SQLi.CustomersLocalDB
import com.solsaria.smileguard.SQLi.EmployeeLocalDB
import com.solsaria.smileguard.SQLi.EmployeeSiteLocalDB
import com.solsaria.smileguard.SQLi.FormulaLocalDB
import com.solsaria.smileguard.SQLi.ObjectiveLocalDB
import com.solsaria.smileguard.SQLi.ReceiptTailingLocalDB
import com.solsaria.smileguard.SQLi.VehicleLocalDB
import com.solsaria.smileguard.SmileGaurdUtils
import com.solsaria.smileguard.SyncData.Authentication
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
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Login screen that owns the form, the sign-in chain and the full-screen display; all view access
 * goes through findViewById on each use rather than through cached references.
 */
class LoginActivity : AppCompatActivity() {

    lateinit var loginViewModel: LoginViewModel
    /**
     * Shared preference store read and written across the chain; as a lateinit it must be assigned
     * in onCreate before any click handler touches it, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appPref: AppPrefers
    /**
     * Helper used only for the background downloads of the site logo and the tailing images.
     */
    val smgUtil = SmileGaurdUtils()
    /**
     * Hex colour for the progress text while work is running; colorError below is used for every
     * failure message, and both are parsed with Color.parseColor at each use.
     */
    val colorDefault = "#0070c0"
    val colorError = "#9e2727"

    /**
     * Sets up the screen in a fixed order: preferences are created before bindEvent, so the login
     * button can only be pressed once appPref is ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        // Applies the immersive flags to the decor view; onWindowFocusChanged applies them again
        // later.
        hideSystemUI()
        setContentView(R.layout.activity_login)

        // ViewModelProvider scoped to this activity returns the same LoginViewModel instance
        // across configuration changes.
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        appPref = AppPrefers(applicationContext)

        bindEvent()


    }

    /**
     * Each focus change reapplies the full-screen flags, so the status and navigation bars are
     * hidden again when the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUI()

    }

    /**
     * Wires the login button; the handler checks the fields, then tries the local tables, and only
     * falls back to the server when the local lookup neither signs in nor finds a blank stored
     * password.
     */
    fun bindEvent() {
        val login = findViewById<AppCompatButton>(R.id.btn_login)

        login.setOnClickListener {

            // Locks the form and shows the progress text first; each branch below that fails puts
            // these views back to enabled, hidden progress and an error colour.
            findViewById<ProgressBar>(R.id.login_progress).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.btn_login).isEnabled = false
            findViewById<AppCompatEditText>(R.id.edt_site).isEnabled = false
            findViewById<AppCompatEditText>(R.id.edt_user_name).isEnabled = false
            findViewById<AppCompatEditText>(R.id.edt_password).isEnabled = false
            findViewById<TextView>(R.id.tv_processing).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_processing).text = "กำลังเตรียมข้อมูลสำหรับการใช้งาน ..."
            findViewById<TextView>(R.id.tv_processing).setTextColor(Color.parseColor(colorDefault))

            // Fields are checked in order site, user name, password, and only the first empty one
            // is reported; trimming means input of only spaces, such as "   ", counts as empty.
            if (findViewById<AppCompatEditText>(R.id.edt_site).text.toString().trim() == "") {
                findViewById<ProgressBar>(R.id.login_progress).visibility = View.GONE
                findViewById<AppCompatButton>(R.id.btn_login).isEnabled = true
                findViewById<AppCompatEditText>(R.id.edt_site).isEnabled = true
                findViewById<AppCompatEditText>(R.id.edt_user_name).isEnabled = true
                findViewById<AppCompatEditText>(R.id.edt_password).isEnabled = true
                findViewById<TextView>(R.id.tv_processing).text = getString(R.string.login_site_empty)
                findViewById<TextView>(R.id.tv_processing).setTextColor(Color.parseColor(colorError))

                Toast.makeText(
                    applicationContext,
                    getString(R.string.login_site_empty),
                    Toast.LENGTH_LONG
                ).show()
            }
            else if (findViewById<AppCompatEditText>(R.id.edt_user_name).text.toString().trim() == "") {
                findViewById<ProgressBar>(R.id.login_progress).visibility = View.GONE
                findViewById<AppCompatButton>(R.id.btn_login).isEnabled = true
                findViewById<AppCompatEditText>(R.id.edt_site).isEnabled = true
                findViewById<AppCompatEditText>(R.id.edt_user_name).isEnabled = true
                findViewById<AppCompatEditText>(R.id.edt_password).isEnabled = true
                findViewById<TextView>(R.id.tv_processing).text = getString(R.string.login_user_name_empty)
                findViewById<TextView>(R.id.tv_processing).setTextColor(Color.parseColor(colorError))

                Toast.makeText(
                    applicationContext,
                    getString(R.string.login_user_name_empty),
                    Toast.LENGTH_LONG
                ).show()
            }
            else if (findViewById<AppCompatEditText>(R.id.edt_password).text.toString().trim() == "") {
                findViewById<ProgressBar>(R.id.login_progress).visibility = View.GONE
                findViewById<AppCompatButton>(R.id.btn_login).isEnabled = true
                findViewById<AppCompatEditText>(R.id.edt_site).isEnabled = true
                findViewById<AppCompatEditText>(R.id.edt_user_name).isEnabled = true
                findViewById<AppCompatEditText>(R.id.edt_password).isEnabled = true
                findViewById<TextView>(R.id.tv_processing).text = getString(R.string.login_password_empty)
                findViewById<TextView>(R.id.tv_processing).setTextColor(Color.parseColor(colorError))

                Toast.makeText(
                    applicationContext,
                    getString(R.string.login_password_empty),
                    Toast.LENGTH_LONG
                ).show()
            }
            else {
                // What the local lookup matches on is decided inside AuthenLocalDB; this code only
                // inspects the record it returns.
                val loginLcl = AuthenLocalDB(applicationContext)
                val empSite = loginLcl.loginLocal(
                    findViewById<AppCompatEditText>(R.id.edt_site).text.toString().trim(),
                    findViewById<AppCompatEditText>(R.id.edt_user_name).text.toString()
                        .trim(),
                    findViewById<AppCompatEditText>(R.id.edt_password).text.toString().trim()
                )

                // Offline sign-in succeeds only when the returned record has both a company id and
                // a stored password.
                if (empSite.comp_id.toString().trim() != "" &&
                    empSite.password.toString().trim() != ""
                ) {


                    val custDb = CustomersLocalDB(applicationContext)
                    // Staff and company preferences are written before the customer check below,
                    // so they stay set even when that check stops the sign-in.
                    appPref.staffID = empSite.emp_id.toString().trim()
                    // Staff name is first and last name, each trimmed, joined by one space.
                    appPref.staffName = (
                        empSite.first_name.toString().trim() + " " + empSite.last_name.toString()
                            .trim()
                    )
                    appPref.comp_id = empSite.comp_id.toString().trim()
                    appPref.comp_site_id = empSite.comp_site_id.toString().trim()

                    // Zero customers stored for this company and site stops the offline sign-in
                    // with an error instead of opening MainActivity.
                    if(custDb.getTotalAllCustomers(empSite.comp_id.toString().trim(), empSite.comp_site_id.toString().trim()) == 0){
                        findViewById<ProgressBar>(R.id.login_progress).visibility = View.GONE
                        findViewById<AppCompatButton>(R.id.btn_login).isEnabled = true
                        findViewById<AppCompatEditText>(R.id.edt_site).isEnabled = true
                        findViewById<AppCompatEditText>(R.id.edt_user_name).isEnabled = true
                        findViewById<AppCompatEditText>(R.id.edt_password).isEnabled = true
                        findViewById<TextView>(R.id.tv_processing).text = "ไม่พบข้อมูลลูกค้า กรุณาติดต่อผู้ดูแลระบบ"
                        findViewById<TextView>(R.id.tv_processing).setTextColor(Color.parseColor(colorError))

                        Toast.makeText(
                            applicationContext,
                            "ไม่พบข้อมูลลูกค้า กรุณาติดต่อผู้ดูแลระบบ",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else{
                        // Customer mode comes from the two counts: general only gives mode 0 with
                        // isRaintree false, members only gives mode 1, and both gives mode 2, with
                        // isRaintree true in both. For example 5 members and 0 general gives mode
                        // 1; if both counts are 0, the previous preference values stay.
                        val memberCustomer = custDb.getTotalCustomers()
                        val generalCustomer = custDb.getTotalGeneralCustomers()
                        if (memberCustomer == 0 && generalCustomer > 0){
                            appPref.customerMode = 0
                            appPref.isRaintree = false
                        }
                        else if (memberCustomer > 0 && generalCustomer == 0){
                            appPref.customerMode = 1
                            appPref.isRaintree = true
                        }
                        else if(memberCustomer > 0 && generalCustomer > 0){
                            appPref.customerMode = 2
                            appPref.isRaintree = true
                        }

                        // MainActivity is started without finishing this activity, so the login
                        // screen stays on the back stack; like the online path, the form is given
                        // back first.
                        findViewById<ProgressBar>(R.id.login_progress).visibility = View.GONE
                        findViewById<AppCompatButton>(R.id.btn_login).isEnabled = true
                        findViewById<AppCompatEditText>(R.id.edt_site).isEnabled = true
                        findViewById<AppCompatEditText>(R.id.edt_user_name).isEnabled = true
                        findViewById<AppCompatEditText>(R.id.edt_password).isEnabled = true
                        // The progress text is hidden, not given an error colour, because this is
                        // the success path.
                        findViewById<TextView>(R.id.tv_processing).visibility = View.GONE
                        // Uses the application context for the Intent; MainActivity opens straight
                        // away on the offline path, with no delay.
                        startActivity(Intent(applicationContext, MainActivity::class.java))
                    }

                }

                else if(empSite.comp_site_id.toString().trim() == findViewById<AppCompatEditText>(R.id.edt_site).text.toString().trim() &&
                    empSite.emp_id.toString().trim().replace("-", "").trim() == findViewById<AppCompatEditText>(R.id.edt_user_name).text.toString().trim().replace("-", "").trim()
                    && empSite.comp_id.toString().trim() != "" && empSite.password.toString().trim() == ""){
                    // Reached when the local record matches the typed site and user name, with
                    // dashes ignored on both sides (stored "12340001" matches typed "1234-0001"),
                    // has a company id but a blank password; it reports a wrong password and does
                    // not contact the server.
                    findViewById<ProgressBar>(R.id.login_progress).visibility = View.GONE
                    findViewById<AppCompatButton>(R.id.btn_login).isEnabled = true
                    findViewById<AppCompatEditText>(R.id.edt_site).isEnabled = true
                    findViewById<AppCompatEditText>(R.id.edt_user_name).isEnabled = true
                    findViewById<AppCompatEditText>(R.id.edt_password).isEnabled = true
                    findViewById<TextView>(R.id.tv_processing).text = "รหัสผ่านของคุณไม่ถูกต้อง กรุณาระบุรหัสผ่านใหม่อีกครั้ง"
                    findViewById<TextView>(R.id.tv_processing).setTextColor(Color.parseColor(colorError))

                    Toast.makeText(
                        applicationContext,
                        "รหัสผ่านของคุณไม่ถูกต้อง กรุณาระบุรหัสผ่านใหม่อีกครั้ง",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else {


                    // Reachability is checked on a plain background thread, and every view access
                    // after it goes back through runOnUiThread.
                    Thread {
                        if (Reachability.hasServerConnected(this)) {
                            this.runOnUiThread {
                                // The user name and password are read from the fields when the
                                // callable runs on the io thread, not when the button was pressed.
                                val authen = Authentication()
                                val authenObServer = Observable.fromCallable {
                                    authen.authen(
                                        findViewById<AppCompatEditText>(R.id.edt_user_name).text.toString().trim(),
                                        findViewById<AppCompatEditText>(R.id.edt_password).text.toString().trim()
                                    )
                                }
                                // A non-empty emp_id in the result means the server accepted the
                                // credentials; an empty one takes the invalid-login branch.
                                authenObServer.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { authenResult ->
                                        if (authenResult.emp_id.toString().trim() != "") {
                                            // Worked example: typing "1234-0001" strips to
                                            // "12340001", and dropping the last four characters
                                            // gives company id "1234". Input shorter than four
                                            // characters after the dashes are removed gives an
                                            // empty company id.
                                            val empID =
                                                findViewById<AppCompatEditText>(R.id.edt_user_name).text.toString()
                                                    .trim()
                                                    .replace("-", "").trim()
                                            // company id is the employee id without its last four characters
                                            val comp_id = empID.dropLast(4)
                                            // Starts the download chain; each later step is
                                            // started only from the subscriber of the step before
                                            // it.
                                            getCompanyProfile(comp_id.trim())
                                        } else {
                                            // Server rejection puts the form back and shows the
                                            // login_invalid string resource both in the text view
                                            // and as a toast.
                                            findViewById<ProgressBar>(R.id.login_progress).visibility =
                                                View.GONE
                                            findViewById<AppCompatButton>(R.id.btn_login).isEnabled =
                                                true
                                            findViewById<AppCompatEditText>(R.id.edt_site).isEnabled =
                                                true
                                            findViewById<AppCompatEditText>(R.id.edt_user_name).isEnabled =
                                                true
                                            findViewById<AppCompatEditText>(R.id.edt_password).isEnabled =
                                                true
                                            findViewById<TextView>(R.id.tv_processing).text =
                                                getString(R.string.login_invalid)
                                            findViewById<TextView>(R.id.tv_processing).setTextColor(
                                                Color.parseColor(colorError)
                                            )

                                            Toast.makeText(

                                                applicationContext,
                                                getString(R.string.login_invalid),
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }
                            }
                        } else {
                            // No server connection: the form is given back with a connection
                            // message and nothing is downloaded.
                            this.runOnUiThread {
                                findViewById<ProgressBar>(R.id.login_progress).visibility =
                                    View.GONE
                                findViewById<AppCompatButton>(R.id.btn_login).isEnabled =
                                    true
                                findViewById<AppCompatEditText>(R.id.edt_site).isEnabled = true
                                findViewById<AppCompatEditText>(R.id.edt_user_name).isEnabled =
                                    true
                                findViewById<AppCompatEditText>(R.id.edt_password).isEnabled =
                                    true


                                findViewById<TextView>(R.id.tv_processing).text = "ไม่สามารถเชื่อมต่อ Server ได้ กรุณาตรวจการเชื่อมต่ออินเตอร์เน็ตอีกครั้ง"
                                findViewById<TextView>(R.id.tv_processing).setTextColor(Color.parseColor(colorError))

                                Toast.makeText(
                                    applicationContext,
                                    "ไม่สามารถเชื่อมต่อ Server ได้ กรุณาตรวจการเชื่อมต่ออินเตอร์เน็ตอีกครั้ง",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }.start()


                }

            }

        }
    }

    /**
     * Fetches the company profile on the io scheduler and stores it; only an addCompany result of
     * exactly 1 moves on to the site step, and any other value ends the chain with an error.
     */
    fun getCompanyProfile(comp_id: String) {
        val comp = Company()
        val compOb = Observable.fromCallable {
            comp.getCompanyProfile(comp_id)
        }
        compOb.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val compDB = CompanyLocalDB(applicationContext)
                if(compDB.addCompany(it) == 1){
                    // The company id comes from the server result, while the site id is taken from
                    // the site field as it reads at this moment.
                    getSiteProfile(it.comp_id.toString().trim(), findViewById<AppCompatEditText>(R.id.edt_site).text.toString().trim())
                }
                else{
                    findViewById<ProgressBar>(R.id.login_progress).visibility = View.GONE
                    findViewById<AppCompatButton>(R.id.btn_login).isEnabled = true
                    findViewById<AppCompatEditText>(R.id.edt_site).isEnabled = true
                    findViewById<AppCompatEditText>(R.id.edt_user_name).isEnabled = true
                    findViewById<AppCompatEditText>(R.id.edt_password).isEnabled = true
                    findViewById<TextView>(R.id.tv_processing).text = "การทำงานล้มเหลวเนื่องจากไม่พบข้อมูลบริษัท กรุณาติดต่อผู้ดูแลโครงการ"
                    findViewById<TextView>(R.id.tv_processing).setTextColor(Color.parseColor(colorError))

                    Toast.makeText(
                        applicationContext,
                        "การทำงานล้มเหลวเนื่องจากไม่พบข้อมูลบริษัท กรุณาติดต่อผู้ดูแลโครงการ",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
    }

    /**
     * Fetches and stores the site profile; an addCompanySite result of 1 moves on, and any other
     * value ends the chain with an error.
     */
    fun getSiteProfile(comp_id: String, comp_site_id: String) {
        val site = SiteProfile()
        val siteOB = Observable.fromCallable {
            site.getSiteProfile(comp_id, comp_site_id)
        }
        siteOB.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {

                val siteDB = CompanySiteLocalDB(applicationContext)
                if (siteDB.addCompanySite(it) == 1) {
                    // Overwrites the company and site preferences with the server's values; every
                    // later step reads its ids from these preferences.
                    appPref.comp_id = it.comp_id.toString().trim()
                    appPref.comp_site_id = it.comp_site_id.toString().trim()

                    // download site Logo
                    Thread {
                        smgUtil.downloadSiteLogo(
                            applicationContext,
                            appPref.comp_id.toString().trim(),
                            appPref.comp_site_id.toString().trim(),
                            true
                        )
                    }.start()
                    // These four calls start together; vehicles, objectives and contact types run
                    // on their own and nothing waits for them, while only getReceiptTailing leads
                    // on to customers and the rest of the chain.
                    getVehicles()
                    getObjectives()
                    getContactTypes()
                    getReceiptTailing(
                        appPref.comp_id.toString().trim(),
                        appPref.comp_site_id.toString().trim()
                    )
                } else {
                    findViewById<ProgressBar>(R.id.login_progress).visibility = View.GONE
                    findViewById<AppCompatButton>(R.id.btn_login).isEnabled = true
                    findViewById<AppCompatEditText>(R.id.edt_site).isEnabled = true
                    findViewById<AppCompatEditText>(R.id.edt_user_name).isEnabled = true
                    findViewById<AppCompatEditText>(R.id.edt_password).isEnabled = true
                    findViewById<TextView>(R.id.tv_processing).text = "การทำงานล้มเหลวเนื่องจากไม่พบข้อมูลโครงการ กรุณาติดต่อผู้ดูแลโครงการ"
                    findViewById<TextView>(R.id.tv_processing).setTextColor(Color.parseColor(colorError))

                    Toast.makeText(
                        applicationContext,
                        "การทำงานล้มเหลวเนื่องจากไม่พบข้อมูลโครงการ กรุณาติดต่อผู้ดูแลโครงการ",
                        Toast.LENGTH_LONG
                    ).show()
                }

            }
    }


    /**
     * Stores the receipt tailing rows for the site, then always moves on to getCustomerSite, even
     * when the list is empty or nothing was saved.
     */
    fun getReceiptTailing(comp_id: String, site_id: String) {
        val rt = ReceiptTailing()
        val obRt = Observable.fromCallable {
            rt.getAllReceiptTailingInSite(comp_id, site_id)
        }
        obRt.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                for (rp in it) {
                    // Rows with tailing_id of 0 or less are skipped and never stored.
                    if (rp.tailing_id > 0) {
                        val receiptDb = ReceiptTailingLocalDB(applicationContext)
                        if (receiptDb.saveTailing(rp) == 1) {
                            // Each row that saves with result 1 starts its own thread making two
                            // download calls, which differ only in the extra false argument; three
                            // saved rows give six calls. The calls take only company and site ids,
                            // not the row.
                            Thread {
                                smgUtil.downloadTailingInOutImages(
                                    applicationContext,
                                    appPref.comp_id.toString().trim(),
                                    appPref.comp_site_id.toString().trim(),
                                    true
                                )
                                smgUtil.downloadTailingInOutImages(
                                    applicationContext,
                                    appPref.comp_id.toString().trim(),
                                    appPref.comp_site_id.toString().trim(),
                                    true,
                                    false
                                )
                            }.start()
                        }
                    }
                }
                // Ids are read from preferences here, not from this method's parameters.
                getCustomerSite(
                    appPref.comp_id.toString().trim(),
                    appPref.comp_site_id.toString().trim()
                )
            }
    }

    /**
     * Downloads every customer for the company and site, stores them, recomputes customer mode and
     * continues to the formula step.
     */
    fun getCustomerSite(comp_id: String, comp_site_id: String) {

        val customer = Customers()
        val cusOb = Observable.fromCallable {
            customer.getAllCustomerData(comp_id, comp_site_id)
        }
        cusOb.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                try {
                    // getFormulaInSite is reached only when the server returns at least one
                    // customer. A null or empty list stops the chain here and, like the offline
                    // path, gives the form back with the no-customer message.
                    if (it != null && it.size > 0) {
                        val cm = CustomersLocalDB(applicationContext)
                        for (cs in it) {
                            // Inserts one row per customer returned; what happens to a customer
                            // already stored is up to insertCustomer.
                            cm.insertCustomer(cs)
                        }
                        // The member and general counts are not limited to this company and site,
                        // while totalCustomer below is limited to them.
                        val memberCustomer = cm.getTotalCustomers()
                        val generalCustomer = cm.getTotalGeneralCustomers()
                        val totalCustomer = cm.getTotalAllCustomers(
                            appPref.comp_id.toString().trim(),
                            appPref.comp_site_id.toString().trim()
                        )
                        // Mode is updated only when this company and site have at least one
                        // customer, using the same mapping as the offline path: general only 0,
                        // members only 1, both 2.
                        if (totalCustomer > 0) {
                            if (memberCustomer == 0 && generalCustomer > 0) {
                                appPref.customerMode = 0
                                appPref.isRaintree = false
                            } else if (memberCustomer > 0 && generalCustomer == 0) {
                                appPref.customerMode = 1
                                appPref.isRaintree = true
                            } else if (memberCustomer > 0 && generalCustomer > 0) {
                                appPref.customerMode = 2
                                appPref.isRaintree = true
                            }
                        }
                        getFormulaInSite(
                            appPref.comp_id.toString().trim(),
                            appPref.comp_site_id.toString().trim()
                        )

                    } else {
                        Log.i("Cust", "cust is null")
                        findViewById<ProgressBar>(R.id.login_progress).visibility = View.GONE
                        findViewById<AppCompatButton>(R.id.btn_login).isEnabled = true
                        findViewById<AppCompatEditText>(R.id.edt_site).isEnabled = true
                        findViewById<AppCompatEditText>(R.id.edt_user_name).isEnabled = true
                        findViewById<AppCompatEditText>(R.id.edt_password).isEnabled = true
                        findViewById<TextView>(R.id.tv_processing).text = "ไม่พบข้อมูลลูกค้า กรุณาติดต่อผู้ดูแลระบบ"
                        findViewById<TextView>(R.id.tv_processing).setTextColor(Color.parseColor(colorError))

                        Toast.makeText(
                            applicationContext,
                            "ไม่พบข้อมูลลูกค้า กรุณาติดต่อผู้ดูแลระบบ",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } catch (ex: Exception) {
                    // An exception anywhere in this block is only logged under the tag
                    // "Custerror"; the chain does not go on to getFormulaInSite in that case.
                    Log.i("Custerror", ex.message.toString())
                }

            }
    }

    /**
     * Fetches the single formula for the site; it is stored only when formula_id is greater than
     * 0, and getAllEmpSite runs either way.
     */
    fun getFormulaInSite(comp_id: String, comp_site_id: String) {
        val formula = FormulaInSite()
        val formulaOb = Observable.fromCallable {
            formula.getFormula(comp_id, comp_site_id)
        }
        formulaOb.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                Log.i("Formula", it.toString())
                if (it.formula_id > 0) {
                    val formuladb = FormulaLocalDB(applicationContext)
                    formuladb.insert(it)
                }
                getAllEmpSite()
            }
    }

    /**
     * Fetches every site the employee belongs to, using the user name exactly as typed, dashes
     * included.
     */
    fun getAllEmpSite() {
        val empSite = EmployeeSites()
        val empSiteOB = Observable.fromCallable {
            empSite.getEmployeeAllSite(findViewById<AppCompatEditText>(R.id.edt_user_name).text.toString().trim())
        }
        empSiteOB.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only a non-empty list leads on to getEmpProfile; an exception while storing rows
                // is caught, and then getEmpProfile is not reached.
                if (it.size > 0) {
                    try {
                        val empSiteDb = EmployeeSiteLocalDB(applicationContext)
                        var c = 0
                        for (eps in it) {
                            c++
                            empSiteDb.addEmployeeSite(eps)
                        }
                        getEmpProfile(findViewById<AppCompatEditText>(R.id.edt_user_name).text.toString().trim())
                    } catch (ex: Exception) {

                    }
                }
            }


    }

    /**
     * Worked example: emp_id "1234-0001" strips to "12340001", so compID is "1234", while the
     * profile call still receives "1234-0001" with its dashes.
     */
    fun getEmpProfile(emp_id: String) {
        val empID =
            emp_id.trim()
                .replace("-", "").trim()
        // company id is the employee id without its last four characters
        val compID = empID.dropLast(4)
        val emp = EmployeeProfile()
        val empOb = Observable.fromCallable {
            emp.getEmpProfile(compID, emp_id)
        }
        empOb.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A non-empty emp_id in the profile counts as found; anything else shows the
                // employee-not-found error.
                if (it.emp_id.toString().length > 0) {
                    val empProfile = EmployeeLocalDB(applicationContext)
                    empProfile.addEmployeeProfile(it)

                    // These overwrite the staff preferences; the name here joins first and last
                    // name without trimming them.
                    appPref.staffID = it.emp_id.toString().trim()
                    appPref.staffName = it.first_name + " " + it.last_name

                    // Handler() with no Looper argument posts to the current thread's looper, the
                    // main thread here, so after 12000 ms the form is restored and MainActivity
                    // opens. The vehicle, objective, contact type and image work started earlier
                    // is not checked before this.
                    Handler().postDelayed({
                        findViewById<ProgressBar>(R.id.login_progress).visibility = View.GONE
                        findViewById<AppCompatButton>(R.id.btn_login).isEnabled = true
                        findViewById<AppCompatEditText>(R.id.edt_site).isEnabled = true
                        findViewById<AppCompatEditText>(R.id.edt_user_name).isEnabled = true
                        findViewById<AppCompatEditText>(R.id.edt_password).isEnabled = true
                        findViewById<TextView>(R.id.tv_processing).visibility = View.GONE
                        startActivity(Intent(this, MainActivity::class.java))

                    }, 12000)


                } else {
                    // Employee not found: the form is given back with an error and MainActivity is
                    // not opened.
                    findViewById<ProgressBar>(R.id.login_progress).visibility = View.GONE
                    findViewById<AppCompatButton>(R.id.btn_login).isEnabled = true
                    findViewById<AppCompatEditText>(R.id.edt_site).isEnabled = true
                    findViewById<AppCompatEditText>(R.id.edt_user_name).isEnabled = true
                    findViewById<AppCompatEditText>(R.id.edt_password).isEnabled = true
                    findViewById<TextView>(R.id.tv_processing).text = "ไม่พบพนักงาน"
                    findViewById<TextView>(R.id.tv_processing).setTextColor(Color.parseColor(colorError))

                    Toast.makeText(
                        applicationContext,
                        "ไม่พบพนักงาน",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

    }

  /**
   * Fetches vehicle types for the company in preferences and stores each one; if an exception is
   * thrown in the loop, the remaining items are not stored.
   */
  fun getVehicles() {
      val vh = Vehiles()
      val vhOb = Observable.fromCallable {
          vh.getVehicle(appPref.comp_id.toString().trim())
      }
      vhOb.subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
              if (it.size > 0) {
                  try {
                      val vhc = VehicleLocalDB(applicationContext)
                      var c = 0
                      for (v in it) {
                          c++
                          // A type stored by an earlier login is updated, not added again.
                          if (vhc.isVehicleExisting(v.id) > 0) vhc.updateVehicleFromServer(appPref, v) else vhc.addNew(appPref, v)
                      }

                  } catch (ex: Exception) {

                  }
              }
          }

  }

    /**
     * Objectives are stored the same way, updated when the id already exists and added otherwise.
     * The outer try covers only building and subscribing, because the callback runs later on the
     * main thread, where the inner try covers it.
     */
    fun getObjectives() {
        try {
            val obj = Obective()
            val obOb = Observable.fromCallable {
                obj.getObjective(appPref.comp_id.toString().trim())
            }
            obOb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.size > 0) {
                        try {
                            val ob = ObjectiveLocalDB(applicationContext)
                            var c = 0
                            for (v in it) {
                                c++
                                if (ob.isObjectiveExisting(v.id) > 0) ob.updateObjectiveFromServer(appPref, v) else ob.addNew(v)
                            }

                        } catch (ex: Exception) {

                        }
                    }
                }
        }catch (ex: Exception){

        }

    }

    /**
     * Fetches contact types for the company and adds or updates each one by id, with
     * isVisitorExisting deciding which; an exception stops the remaining items.
     */
    fun getContactTypes(){
        val cont = ContactTypes()
        val cntOb = Observable.fromCallable {
            cont.getContactType(appPref.comp_id.toString().trim())
        }
        cntOb.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.size > 0) {
                    try {
                        val cn = ContactTypeLocalDB(applicationContext)
                        var c = 0
                        for (v in it) {
                            c++
                            if (cn.isVisitorExisting(v.id) > 0) cn.updateObjective(appPref, v) else cn.addNew(appPref, v)
                        }

                    } catch (ex: Exception) {

                    }
                }
            }
    }

    /**
     * Sets immersive-sticky full-screen flags on the decor view; the SDK check keeps this to API
     * 19 and above, where SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists.
     */
    fun hideSystemUI() {
        val decorView = window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // Hide the status and navigation bars in sticky immersive mode.
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }


}
