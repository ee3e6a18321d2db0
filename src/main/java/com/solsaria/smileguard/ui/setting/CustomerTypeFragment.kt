package com.solsaria.smileguard.ui.setting

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.solsaria.smileguard.R
import com.solsaria.smileguard.prefers.AppPrefers

/**
 * Which customer kinds the site uses. Saved with the login's mapping: general only is
 * customerMode 0 without Raintree, members only is 1 and both is 2, each with Raintree.
 */
class CustomerTypeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_customer_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appPref = AppPrefers(requireContext())
        val chkGeneral = view.findViewById<AppCompatCheckBox>(R.id.chkGeneralCustomer)
        val chkMember = view.findViewById<AppCompatCheckBox>(R.id.chkMemberCustomer)
        val tvMessage = view.findViewById<AppCompatTextView>(R.id.tvMessage)
        chkGeneral.isChecked = appPref.customerMode != 1
        chkMember.isChecked = appPref.customerMode != 0

        view.findViewById<AppCompatButton>(R.id.btnSave).setOnClickListener {
            // With neither kind ticked the stored values stay, as at login when both counts are 0.
            if (!chkGeneral.isChecked && !chkMember.isChecked) {
                tvMessage.setTextColor(Color.RED)
                tvMessage.text = getString(R.string.customer_type_select_one)
                return@setOnClickListener
            }
            appPref.customerMode = if (!chkMember.isChecked) 0 else if (!chkGeneral.isChecked) 1 else 2
            appPref.isRaintree = chkMember.isChecked
            tvMessage.setTextColor(resources.getColor(R.color.colorPrimary))
            tvMessage.text = getString(R.string.save_completed)
        }
    }
}
