/*
 * Shows an expiry notice dialog whose date text comes from the activity-scoped
 * NotificationExpiredViewModel and whose OK button writes expiry flags into AppPrefers.
 * onViewCreated observes long_expire_date, formats each new value through SmileGaurdUtils and puts
 * it in the date text. The activity must publish that value on the shared view model for a date to
 * appear. onResume sizes the window from the portrait_only resource.
 */
package com.solsaria.smileguard.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.solsaria.smileguard.MainActivityEventViewModel
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SmileGaurdUtils
import com.solsaria.smileguard.prefers.AppPrefers

class NotificationExpired : DialogFragment() {

    lateinit var mainActivityEventViewModel: MainActivityEventViewModel
    lateinit var notiFicationViewModel: NotificationExpiredViewModel
    private lateinit var appPref: AppPrefers
    private lateinit var expsmile: SmileGaurdUtils

    companion object {
        fun newInstance() =
            NotificationExpired()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_expired, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // This is scoped to the host activity, so it is the same instance any other code gets
            // from that activity's ViewModelProvider.
            mainActivityEventViewModel = ViewModelProvider(it).get(MainActivityEventViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appPref = AppPrefers(requireContext())
        expsmile = SmileGaurdUtils()
        // Taken from the activity rather than this fragment, so values the activity sets before or
        // after showing the dialog reach this observer.
        notiFicationViewModel = ViewModelProvider(requireActivity()).get(NotificationExpiredViewModel::class.java)
        notiFicationViewModel.long_expire_date.observe(viewLifecycleOwner) {
            // A null or empty value leaves the text view as the layout defines it.
            if (it != null && it.isNotEmpty()) {
                var tmpDate =
                    it.toString().trim { it <= ' ' }.replace("null", "")
                if (tmpDate == "") {
                    requireView().findViewById<TextView>(R.id.tv_expired_date).setText("หมดอายุการใช้งาน")
                } else {
                    requireView().findViewById<TextView>(R.id.tv_expired_date).setText(
                        expsmile.convertDateTimeZoneFormatToFullDateMonthYear(tmpDate)
                    )
                }
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_ok).setOnClickListener {
            // Checked forces the notice hidden and clears all four show flags. Unchecked hands the
            // flag update to SmileGaurdUtils. The dialog is dismissed in both cases.
            var status = requireView().findViewById<CheckBox>(R.id.chk_expire_accept).isChecked
            if (status) {
                appPref.isForceHideAppExpire = true
                appPref.isShowAppExpire1 = false
                appPref.isShowAppExpire2 = false
                appPref.isShowAppExpire3 = false
                appPref.isShowAppExpire4 = false
            } else {
                expsmile.updateAppPrefersExpire(appPref)
            }
            this@NotificationExpired.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        if (dialog!!.window != null) {
            // When portrait_only is true, the dialog fills the screen width. Otherwise it wraps
            // its content.
            if (resources.getBoolean(R.bool.portrait_only)) {
            dialog!!.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            } else {
                dialog!!.window!!.setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

}
