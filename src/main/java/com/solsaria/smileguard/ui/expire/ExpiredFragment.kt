/*
 * Lets the user renew an expired app. Tapping the activate button checks server reachability on a
 * background thread, then fetches the site profile on the io scheduler. Back on the main thread it
 * hides the info panel and shows either the success or the failed panel. Success needs a non-empty
 * expired_date that is still ahead of the current time in the saved zone, and a local database
 * update that returns 1. The back button restores the info panel, and two other buttons hand
 * navigation to an activity-scoped view model. The click handlers rely on onActivityCreated and
 * onViewCreated having already set the lateinit fields.
 */
package com.solsaria.smileguard.ui.expire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.solsaria.smileguard.MainActivityEventViewModel
import com.solsaria.smileguard.R
import com.solsaria.smileguard.Reachability
import com.solsaria.smileguard.SQLi.CompanySiteLocalDB
import com.solsaria.smileguard.SmileGaurdUtils
import com.solsaria.smileguard.SyncData.SiteProfile
import com.solsaria.smileguard.prefers.AppPrefers

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ExpiredFragment : Fragment() {

    companion object {
        fun newInstance() = ExpiredFragment()
    }

    /**
     * Obtained from the host activity's ViewModelProvider so navigation requests reach the
     * activity. It is assigned only when activity is non-null, so reading it before that throws.
     */
    lateinit var mainActivityEventViewModel: MainActivityEventViewModel
    private lateinit var viewModel: ExpiredViewModel
    lateinit var expAppPref: AppPrefers
    lateinit var expsmg: SmileGaurdUtils

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_expired, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { activity ->
            mainActivityEventViewModel = ViewModelProvider(activity).get(MainActivityEventViewModel::class.java)
        }
        viewModel = ViewModelProvider(this).get(ExpiredViewModel::class.java)
        expsmg = SmileGaurdUtils()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        expAppPref = AppPrefers(requireContext())

        // The reachability check runs on a plain thread off the main thread, and every view change
        // is posted back through runOnUiThread because views may only be touched on the main
        // thread.
        requireView().findViewById<AppCompatButton>(R.id.btn_active).setOnClickListener {
            Thread(Runnable {
                if (Reachability.hasServerConnected(requireContext())) {
                    requireActivity().runOnUiThread {
                        val site: SiteProfile = SiteProfile()
                        // The profile lookup runs on the io scheduler, and its result is delivered
                        // on the main thread, where the panels are switched.
                        Observable.fromCallable {
                            site.getSiteProfile(
                                    expAppPref.comp_id.toString(),
                                    expAppPref.comp_site_id.toString()
                            )
                        }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { st ->
                                    requireView().findViewById<LinearLayoutCompat>(R.id.app_expired_info).visibility = View.GONE

                                    // A null or empty expiry date counts as failure without any
                                    // date comparison.
                                    if(st.expired_date.isNullOrEmpty()) {
                                        requireView().findViewById<LinearLayoutCompat>(R.id.app_expired_failed).visibility = View.VISIBLE
                                    } else {

                                        var dateTmp: Long = System.currentTimeMillis()
                                        val pattern: String = expAppPref.dateTimeFormatDocument
                                        val simpleDateFormat: SimpleDateFormat
                                        simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
                                        simpleDateFormat.timeZone = TimeZone.getTimeZone(expAppPref.myTimeZoneID)
                                        // The current time is rendered as text in the saved
                                        // pattern and time zone, which is the form passed to
                                        // getDiffDate alongside the expiry.
                                        val strDate: String = simpleDateFormat.format(dateTmp)

                                        // The expiry holds only a date, so a midnight time is
                                        // appended, making the comparison point the start of that
                                        // day.
                                        val df: Long = expsmg.getDiffDate(strDate, st.expired_date+"T00:00:00")
                                        // A result of zero or below is treated as failure, and
                                        // only a positive difference leads to the database update.
                                        if(df <= 0) {
                                            requireView().findViewById<LinearLayoutCompat>(R.id.app_expired_failed).visibility = View.VISIBLE
                                        } else {
                                            val db = CompanySiteLocalDB(requireContext())
                                            val rs = db.updateAppActivate(st)
                                            // Only a return value of exactly 1 counts as success,
                                            // and any other value, such as 0, shows the failed
                                            // panel.
                                            if (rs == 1) {
                                                requireView().findViewById<LinearLayoutCompat>(R.id.app_expired_success).visibility = View.VISIBLE
                                            } else {
                                                requireView().findViewById<LinearLayoutCompat>(R.id.app_expired_failed).visibility = View.VISIBLE
                                            }
                                        }
                                    }
                                }
                    }
                } else {
                    // Without a server connection no panel changes; only the message text is set.
                    requireActivity().runOnUiThread {
                        requireView().findViewById<TextView>(R.id.tv_invalid_msg).setText("กรุณาตรวจสอบการเชื่อมต่ออินเตอร์เน็ต!!")
                    }
                }
            }).start()

        }

        // Hides both result panels and shows the info panel again, so activation can be retried.
        requireView().findViewById<AppCompatButton>(R.id.btn_go_to_back).setOnClickListener {
            requireView().findViewById<LinearLayoutCompat>(R.id.app_expired_success).visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.app_expired_failed).visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.app_expired_info).visibility = View.VISIBLE
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_go_to_in).setOnClickListener {
            mainActivityEventViewModel.changeFragmentInDefault()
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_go_to_out).setOnClickListener {
            mainActivityEventViewModel.changeFragmentOutToDefault()
        }

    }

    override fun onResume() {
        super.onResume()
    }

}
