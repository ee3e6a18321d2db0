package com.solsaria.smileguard.ui.settingservicecharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solsaria.smileguard.R
import kotlin.jvm.JvmStatic

/**
 * Bundle keys shared by newInstance and onCreate; renaming only one side leaves the matching field
 * null.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SettingServiceChargeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SettingServiceChargeFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built with the plain constructor, so both fields
        // then stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_setting_service_charge, container, false)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SettingServiceChargeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SettingServiceChargeFragment().apply {
                // Values go in arguments rather than constructor parameters because the framework
                // recreates fragments through the empty constructor and restores only this bundle.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
