/*
 * Inflates the settings menu and, once its view exists, gives each of three rows (customer type,
 * door and printer, general) a click listener. A listener only calls a setter on the
 * activity-scoped MainActivityEventViewModel. The fragment itself neither navigates nor keeps any
 * state.
 */
package com.solsaria.smileguard.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solsaria.smileguard.MainActivityEventViewModel
import com.solsaria.smileguard.R

/**
 * The settings menu behind nav_setting_usage. Each row fires its MainActivityEventViewModel event,
 * and MainActivity opens the matching screen.
 */
class SettingUsageFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_setting_usage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the provider to requireActivity() returns the activity's instance, not one owned
        // by this fragment, so the events land where the activity side can see them.
        val eventViewModel = ViewModelProvider(requireActivity()).get(MainActivityEventViewModel::class.java)
        view.findViewById<LinearLayoutCompat>(R.id.line_setting_customer_type).setOnClickListener {
            eventViewModel.setChangeFragmentSettingCustomerType()
        }
        view.findViewById<LinearLayoutCompat>(R.id.line_setting_door_printer).setOnClickListener {
            eventViewModel.setChangeFragmentSettingDoorAndPrinter()
        }
        view.findViewById<LinearLayoutCompat>(R.id.line_setting_general).setOnClickListener {
            eventViewModel.setChangeFragmentSettingGeneral()
        }
    }
}
