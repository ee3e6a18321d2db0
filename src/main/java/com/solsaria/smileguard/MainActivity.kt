/*
 * Hosts the app's single-activity shell: it sets up the toolbar, the drawer and the navigation
 * controller, and picks portrait or full-screen landscape from a bool resource. Fragments are
 * swapped into the nav host container by openFragment, which is driven by LiveData events on
 * MainActivityEventViewModel and by the in/out link. Back presses first pop the deepest nested
 * fragment back stack. While the activity is resumed, a background thread wakes every two seconds.
 * It fills the site and date labels on the UI thread and syncs in/out records when the stored time
 * slot is reached, when no slot is set, or when too many records are pending.
 */
package com.solsaria.smileguard

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.solsaria.smileguard.SQLi.CarInLocalDB
import com.solsaria.smileguard.SQLi.CarOutLocalDB
import com.solsaria.smileguard.SQLi.CompanySiteLocalDB
import com.solsaria.smileguard.SyncData.DataIn
import com.solsaria.smileguard.SyncData.DataOut
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.expire.ExpiredFragment
import com.solsaria.smileguard.ui.`in`.InCustomerFragment
import com.solsaria.smileguard.ui.`in`.InFragment
import com.solsaria.smileguard.ui.out.OutDetailFragment
import com.solsaria.smileguard.ui.out.OutFragment
import com.solsaria.smileguard.ui.out.OutMoneyReceiveFragment
import com.solsaria.smileguard.ui.setting.CustomerTypeFragment
import com.solsaria.smileguard.ui.setting.DoorAndPrinterFragment
import com.solsaria.smileguard.ui.setting.GeneralFragment
import com.solsaria.smileguard.ui.takephoto.TakePhotoFragment
import com.solsaria.smileguard.ui.updatedataapp.UpdateCenterFragment
import com.google.android.material.navigation.NavigationView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class MainActivity : AppCompatActivity() {
    /**
     * Both are assigned in onCreate, which runs before onResume, so the sync thread started there
     * always finds them initialised.
     */
    lateinit var smgUtil: SmileGaurdUtils
    lateinit var appPrefers: AppPrefers
    /**
     * Looked up only in landscape, so in portrait it stays null and the loop's safe-call access
     * skips it.
     */
    var tv_appbar_date_time : TextView? = null
    /**
     * Built near the end of onCreate and read again by onSupportNavigateUp.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Its LiveData events select which fragment openFragment shows, and the landscape branch of
     * the loop pushes the current date and time into it.
     */
    private lateinit var eventViewModel: MainActivityEventViewModel
    // Property for Portrait-Landscape layout switching
    private var isPortrait : Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appPrefers = AppPrefers(this)

        // Make window fill Full Screen and set layout between Portrait-landscape
        // Orientation is chosen by the portrait_only bool resource
        if (resources.getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            isPortrait = false
            // The requestFeature call below must come before setContentView, because Android
            // refuses new window features once content has been added.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            // This line would hides the title
            window.requestFeature(Window.FEATURE_NO_TITLE)
            // And the following line the hides the status bar,
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Hide all extra bar If Layout is Landscape
            hideSystemUI()

        }
        // Set up layout and hidden/show object follow Portrait-landscape status
        setContentView(R.layout.activity_main)
        val toolbar: Toolbar = findViewById(R.id.toolbar)

        // Set up navigator Layout according layout of Screen
        if (!isPortrait) {
            // These lookups run only in landscape, so that layout must contain both ids; the
            // in/out link is hidden there.
            tv_appbar_date_time = findViewById(R.id.tv_appbar_date_time)
            findViewById<AppCompatTextView>(R.id.tv_nav_in_out).apply {
                visibility = View.GONE
            }
        }

        // Fetch and set Device ID here.
        if (appPrefers.deviceID.toString().trim() == "") {
            // A missing ANDROID_ID, a thrown exception or a blank value all collapse to an empty
            // string, so one blank check below covers every failure.
            var androidId = try {
                Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            } catch (e: Exception) {
                ""
            }
            // A random UUID is used only when ANDROID_ID is blank, and it is stored once, so later
            // launches keep the same ID instead of making a new one.
            val deviceId = if (androidId.trim() == "") {
                UUID.randomUUID().toString()
            }else androidId

            appPrefers.deviceID = deviceId
        }

        smgUtil = SmileGaurdUtils()

        // The provider is scoped to this activity, so the model and its events outlive rotation
        // and other configuration changes.
        eventViewModel = ViewModelProvider(this).get(MainActivityEventViewModel::class.java)
        // Set next Time Sync to empty
        appPrefers.nextTimeSync = ""
        // nextTimeSync was cleared just above, so the first pass of the loop after each launch
        // meets the empty-slot condition and syncs at once.
        setSupportActionBar(toolbar)
        findViewById<AppCompatTextView>(R.id.tv_nav_in_out)?.setOnClickListener {
            val tv = findViewById<AppCompatTextView>(R.id.tv_nav_in_out)

            // The label is set through fromHtml, but toString gives back the plain text without
            // the underline tags, so comparing it to the raw string works. If it reads "go to
            // out", the out screen opens and the label flips to "go to in", and the reverse.
            if (tv?.getText().toString().trim() == getString(R.string.go_to_out)) {
                openFragment(OutFragment(), "OutFragment")
                findViewById<AppCompatTextView>(R.id.tv_nav_in_out).text =
                    HtmlCompat.fromHtml("<u>"+getString(R.string.go_to_in)+"</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }else {
                openFragment(InFragment(), "InFragment")
                findViewById<AppCompatTextView>(R.id.tv_nav_in_out).text =
                    HtmlCompat.fromHtml("<u>"+getString(R.string.go_to_out)+"</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

        // Each observer ignores the emitted value and opens a fresh fragment instance. Because
        // they are bound to this lifecycle, they only fire while the activity is at least started.
        eventViewModel.changeFragmentExpiredEvent.observe(this) {
            openFragment(ExpiredFragment(), "ExpiredFragment")
        }

        eventViewModel.changeFragmentInDefaultEvent.observe(this) {
            openFragment(InFragment(), "InFragment")
        }

        eventViewModel.changeFragmentInEvent.observe(this) {
            openFragment(InCustomerFragment(), "InCustomerFragment")
        }

        eventViewModel.changeFragmentOutEvent.observe(this) {
            openFragment(OutDetailFragment(), "OutDetailFragment")
        }

        eventViewModel.changeFragmentOutDetailEvent.observe(this) {
            openFragment(OutMoneyReceiveFragment(), "OutMoneyReceiveFragment")
        }

        eventViewModel.changeFragmentOutToDefaultEvent.observe(this) {
            openFragment(OutFragment(), "OutFragment")
        }

        eventViewModel.changeFragmentSettingCustomerType.observe(this) {
            openFragment(CustomerTypeFragment(), "CustomerTypeFragment")
        }

        eventViewModel.changeFragmentSettingDoorAndPrinterEvent.observe(this) {
            openFragment(DoorAndPrinterFragment(), "DoorAndPrinterFragment")
        }

        eventViewModel.chageFragmentSettingGeneralEvent.observe(this) {
            openFragment(GeneralFragment(), "GeneralFragment")
        }

        // UpdateCenterFragment receives a topic string that picks what it updates; the second
        // argument is the back-stack entry name.
        eventViewModel.changeFragmentUpdateCustomer.observe(this) {
            openFragment(UpdateCenterFragment.newInstance("customer site"), "UpdateCustomer")
        }

        eventViewModel.changeFragmentUpdateEmployee.observe(this) {
            openFragment(UpdateCenterFragment.newInstance("employee"), "UpdateEmployee")
        }

        eventViewModel.changeFragmentUpdateFormula.observe(this) {
            openFragment(UpdateCenterFragment.newInstance("formula"), "UpdateFormula")
        }

        eventViewModel.changeFragmentUpdateObjective.observe(this) {
            openFragment(UpdateCenterFragment.newInstance("objective"), "UpdateObjective")
        }

        eventViewModel.changeFragmentUpdateVehicle.observe(this) {
            openFragment(UpdateCenterFragment.newInstance("vehicle"), "UpdateVehicle")
        }

        eventViewModel.changeFragmentUpdateVisitor.observe(this) {
            openFragment(UpdateCenterFragment.newInstance("contactType"), "UpdateVisitorType")
        }

        eventViewModel.changeFragmentUpdateTailingReceipt.observe(this) {
            openFragment(UpdateCenterFragment.newInstance("tailing receipt"), "UpdateTailingReceipt")
        }

        eventViewModel.changeFragmentUpdateSite.observe(this) {
            openFragment(UpdateCenterFragment.newInstance("site"), "UpdateSite")
        }

        eventViewModel.changeFragmentUpdateCompany.observe(this) {
            openFragment(UpdateCenterFragment.newInstance("company"), "UpdateCompany")
        }

        // Reuses the same back-stack name as the company update and passes "all" as the topic.
        eventViewModel.changeFragmentUpdateAll.observe(this) {
            openFragment(UpdateCenterFragment.newInstance("all"), "UpdateCompany")
        }

        // The two arguments are passed through to TakePhotoFragment unchanged.
        eventViewModel.changeFragmentTakePhotoIDCard.observe(this) {
            openFragment(TakePhotoFragment.newInstance("P1", "P2"), "TakePhoto")
        }

        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        // Finds the controller for the same container that openFragment replaces, so manual
        // transactions and navigation share that view.
        val navController = findNavController(R.id.nav_host_fragment)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val topleveldestination: Set<Int> = setOf(
            R.id.nav_in, R.id.nav_out, R.id.nav_sync_data_to_server, R.id.nav_sync_update_data_app, R.id.nav_setting_usage, R.id.nav_our_service, R.id.nav_our_service, R.id.nav_our_contact, R.id.nav_take_photo
        )

        // Listing these destinations as top level makes the toolbar show the drawer icon for them
        // instead of an up arrow.
        appBarConfiguration = AppBarConfiguration.Builder(topleveldestination)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener {
                // Returning false reports the up action as unhandled, so onSupportNavigateUp falls
                // through to super.
                false
            }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // While the isFirst preference is false, every launch opens the door and printer settings
        // on top of the start destination.
        if (!appPrefers.isFirst) {
            openFragment( DoorAndPrinterFragment(),"DoorAndPrinterFragment")
        }

    }

    /**
     * Replace removes whatever fragment the container holds. The transaction is then pushed under
     * the given name, so Back reverses it one step at a time.
     */
    fun openFragment(fg: Fragment, name: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, fg)
            .addToBackStack(name)
            .commit()
    }

    /**
     * The nav controller handles up first, including opening the drawer from top-level screens;
     * super runs only when it declines.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * If no nested stack popped and one entry or fewer remains, the activity finishes. Otherwise,
     * when nothing popped, super handles Back. When a pop already happened, nothing else runs.
     */
    override fun onBackPressed() {
        val isFragmentPopped = handleNestedFragmentBackStack(supportFragmentManager)

        if (!isFragmentPopped && supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else if (!isFragmentPopped) {
            super.onBackPressed()
        }

    }
    // Re-hide the system bars in landscape whenever the window regains focus
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !isPortrait) {
            hideSystemUI()
        }
    }

    /**
     * Walks depth-first through the last fragment of each manager and pops at the deepest level
     * that holds more than one entry. For example, a child stack of 3 loses its top entry before
     * the outer stack is touched.
     */
    private fun handleNestedFragmentBackStack(fragmentManager: FragmentManager): Boolean {
        val childFragmentList = fragmentManager.fragments
        if (childFragmentList.isEmpty()) {
            return false
        }
        // The last item in the list is treated as the fragment on top.
        val lastestChildFragment = childFragmentList[childFragmentList.size - 1]
        val isPopped = handleNestedFragmentBackStack(lastestChildFragment.childFragmentManager)
        return if (isPopped) {
            true
        } else if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    // This snippet hides the system bars (immersive sticky full screen with hidden navigation).
    fun hideSystemUI() {
        val decorView = window.decorView
        decorView.setSystemUiVisibility(529926)
    }

    // The loop started in onResume ends here, so each resume runs a single loop.
    private var syncThread: Thread? = null

    /**
     * Interrupting ends the loop either way: during sleep it throws InterruptedException, and
     * otherwise the isInterrupted check stops it on the next pass.
     */
    override fun onPause() {
        super.onPause()
        syncThread?.interrupt()
    }

    override fun onResume() {
        super.onResume()
        // Runs off the main thread so database reads and network sync do not block the UI.
        val thread = object : Thread() {
            override fun run() {
                try {
                    while (!this.isInterrupted()) {
                        // The two-second pause sets how often labels and the sync condition are
                        // checked; an interrupt here exits through the outer catch.
                        sleep(2000)
                        try {
                            // View updates are posted to the main thread, since views may only be
                            // touched there. Failures are swallowed so they never stop the loop.
                            runOnUiThread {
                                if (isPortrait) {
                                    // Each label is written only while empty, so it is filled once
                                    // per layout and not refreshed every tick.
                                    if (findViewById<AppCompatTextView>(R.id.tv_date_time)?.text == "") {
                                        //Defolt for fixed site on smartphone
                                        val si = CompanySiteLocalDB(applicationContext).getCompanySite(
                                            appPrefers.comp_id.toString(),
                                            appPrefers.comp_site_id.toString()
                                        )
                                        findViewById<AppCompatTextView>(R.id.tv_appbar_mobile_company)?.text =
                                            si.comp_site_th_name

                                        findViewById<AppCompatTextView>(R.id.tv_date_time)?.text =
                                            (getString(R.string.date) + " : " + smgUtil.getDateMonthYearTimeFullFormat(
                                                appPrefers
                                            ))
                                    }
                                }
                                if (!isPortrait) {
                                    // Formats the current instant with the stored pattern in the
                                    // stored time zone, then splits it into a short date and a
                                    // 24-hour time for the view model.
                                    if (tv_appbar_date_time?.text == "") {
                                        // Get real current time and date from utility and SharedPref .myTimeZoneID)
                                        var cdate = System.currentTimeMillis()
                                        var simpleDateFormat: SimpleDateFormat = SimpleDateFormat(
                                            appPrefers.dateTimeFormatDocument, Locale.getDefault()
                                        );
                                        simpleDateFormat.setTimeZone(
                                            TimeZone.getTimeZone(
                                                appPrefers.myTimeZoneID
                                            )
                                        );
                                        var realdateTimeStamp = simpleDateFormat.format(cdate)
                                        var realDateMonthYear =
                                            smgUtil.convertDateTimeZoneFormatToShortDateMonthYear(
                                                realdateTimeStamp
                                            )
                                        var realTime =
                                            smgUtil.convertDateTimeZoneFormatToTime24Hour(
                                                realdateTimeStamp
                                            )
                                        // The same timestamp feeds all three values, so date, time
                                        // and full stamp always match.
                                        eventViewModel.setRealShortDateMonthYear(realDateMonthYear)
                                        eventViewModel.setRealTime(realTime)
                                        eventViewModel.setRealDateTimeZone(realdateTimeStamp)

                                        //Defolt for fixed site on smartphone
                                        val si = CompanySiteLocalDB(applicationContext).getCompanySite(
                                            appPrefers.comp_id.toString(),
                                            appPrefers.comp_site_id.toString()
                                        )
                                        findViewById<TextView>(R.id.tv_appbar_company)?.text =
                                            (getString(R.string.site_org) + " : " + (si.comp_site_th_name))
                                        tv_appbar_date_time?.text =
                                            (getString(R.string.date) + " : " + smgUtil.getDateMonthYearTimeFullFormat(
                                                appPrefers
                                            ))
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }

                        // Runs on the background thread. Any exception, such as an unknown zone ID
                        // or a database error, goes to the catch below.
                        try {
                            // Synchronize Data in Out
                            val dateTime: LocalDateTime = LocalDateTime.now(ZoneId.of(appPrefers.myTimeZoneID))
                            // The current time is compared with the stored slot. Hour and minute
                            // are not zero-padded, so 09:05 becomes "9:5".
                            val mTime = "${dateTime.hour}:${dateTime.minute}"
                            // Each connection is closed right after its query, before the sync
                            // opens its own. Only the list sizes are used below.
                            val carOutLocalDB = CarOutLocalDB(applicationContext)
                            // The configured limit is passed to the query, so reaching it means at
                            // least one full batch is waiting.
                            val countOfDataOut = carOutLocalDB.getDataOutForSyncCarOut(appPrefers.limitSyncDataOut)
                            carOutLocalDB.closeConnection()
                            val carInLocalDB = CarInLocalDB(applicationContext)
                            val countOfDataIn = carInLocalDB.getDataCarIn(appPrefers.limitSyncDataIn)
                            carInLocalDB.closeConnection()
                            // The slot is matched at minute precision as text. Because the loop
                            // wakes every two seconds, it meets the matching minute many times,
                            // but the slot is moved forward after the first sync.
                            if (mTime.trim() == appPrefers.nextTimeSync.toString().trim() ||
                                appPrefers.nextTimeSync.toString().trim() == "" ||
                                countOfDataOut.size >= appPrefers.limitSyncDataOut || countOfDataIn.size >= appPrefers.limitSyncDataIn) {

                                // The non-short-circuit and runs both checks every time. The sync
                                // is skipped when either check fails, but the slot below is still
                                // advanced.
                                if (Reachability.hasInternetConnected(applicationContext) and
                                    Reachability.hasServerConnected(applicationContext)) {
                                    DataOut().StartSync(applicationContext, appPrefers.limitSyncDataOut)
                                    DataIn().StartSync(applicationContext, appPrefers.limitSyncDataIn)
                                    smgUtil.imageUploadAllCitizen(applicationContext)
                                }
                                // Set nextTimeSyncInMinutes to next. The interval is added in
                                // the configured zone: 23:50 plus 15 minutes gives "0:5".
                                val dateTime: LocalDateTime = LocalDateTime.now(
                                    ZoneId.of(appPrefers.myTimeZoneID))
                                // With a 15-minute interval at 9:05 the new slot is "9:20". The
                                // date is dropped, so only hour and minute are compared later.
                                val sTime: LocalDateTime = dateTime.plusMinutes(appPrefers.timeIntervalForSyncDataInOut.toLong())
                                val mTime = "${sTime.hour}:${sTime.minute}"
                                appPrefers.nextTimeSync = mTime
                            }
                        } catch (e: Exception) {
                            // After an error, a slot is set only when none exists, so an existing
                            // slot is kept and the next pass retries.
                            if (appPrefers.nextTimeSync == "") {
                                val dateTime: LocalDateTime = LocalDateTime.now(ZoneId.of(appPrefers.myTimeZoneID))
                                val sTime: LocalDateTime = dateTime.plusMinutes(appPrefers.timeIntervalForSyncDataInOut.toLong())
                                val mTime = "${sTime.hour}:${sTime.minute}"
                                appPrefers.nextTimeSync = mTime
                            }
                        }
                    }
                } catch (e: InterruptedException) {}

            }
        }
        // A new thread starts on each resume, and the reference is saved for onPause to interrupt.
        thread.start()
        syncThread = thread

    }

}
