/*
 * Shows the update menu layout and forwards each tap to MainActivityEventViewModel. Seven entries
 * have both a row and a text view wired to the same setChangeFragment method, and three have a row
 * only. The view model comes from the activity's ViewModelProvider, so it is the instance shared
 * with the activity and with other fragments scoped to it. Listeners are attached in
 * onViewCreated, before onActivityCreated assigns the view model, and they read it only when
 * tapped.
 */
package com.solsaria.smileguard.ui.updatedataapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solsaria.smileguard.MainActivityEventViewModel
import com.solsaria.smileguard.R
import kotlin.jvm.JvmStatic

/**
 * Argument keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * File-level and private, so every instance of this fragment shares one reference, and each
 * onActivityCreated overwrites it. Reading it before the first assignment throws
 * UninitializedPropertyAccessException.
 */
private lateinit var eventViewModel: MainActivityEventViewModel

class mainupdateFragment : Fragment() {
    /**
     * Copied from arguments in onCreate. They stay null when the fragment is created without
     * newInstance.
     */
    private var param1: String? = null
    private var param2: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)

        }
    }

    /**
     * In the fragment lifecycle this runs after onViewCreated. The view model is therefore
     * assigned after the click listeners exist, which works because the listeners dereference it
     * only when invoked.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity()
        eventViewModel = ViewModelProvider(requireActivity()).get(MainActivityEventViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mainupdate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The row and its text view trigger the same change, so a tap on either area gives the
        // same result.
        requireView().findViewById<LinearLayoutCompat>(R.id.line_update_customer_site).setOnClickListener {
            eventViewModel.setChangeFragmentUpdateCustomer()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_update_customer_site).setOnClickListener {
            eventViewModel.setChangeFragmentUpdateCustomer()
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.line_update_security).setOnClickListener {
            eventViewModel.setChangeFragmentUpdateEmployee()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_update_security).setOnClickListener {
            eventViewModel.setChangeFragmentUpdateEmployee()
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.line_update_formula).setOnClickListener {
            eventViewModel.setChangeFragmentUpdateFormula()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_update_formula).setOnClickListener {
            eventViewModel.setChangeFragmentUpdateFormula()
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.line_update_tailing_receipt).setOnClickListener {
            eventViewModel.setChangeFragmentUpdateTailingReceipt()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_update_tailing_receipt).setOnClickListener {
            eventViewModel.setChangeFragmentUpdateTailingReceipt()
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.line_update_site).setOnClickListener {
            eventViewModel.setChangeFragmentUpdateSite()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_update_site).setOnClickListener {
            eventViewModel.setChangeFragmentUpdateSite()
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.line_update_company).setOnClickListener {
            eventViewModel.setChangeFragmentUpdateCompany()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_update_company).setOnClickListener {
            eventViewModel.setChangeFragmentUpdateCompany()
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.line_update_all).setOnClickListener {
            eventViewModel.setChangeFragmentUpdateAll()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_update_all).setOnClickListener {
            eventViewModel.setChangeFragmentUpdateAll()
        }

        // These three entries are looked up with ?., so a layout without that row skips the
        // listener instead of throwing. Unlike the entries above, they have no separate text-view
        // listener.
        requireView().findViewById<LinearLayoutCompat>(R.id.line_update_vehicle)?.setOnClickListener {
            eventViewModel.setChangeFragmentUpdateVehicle()
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.line_update_objective)?.setOnClickListener {
            eventViewModel.setChangeFragmentUpdateObjective()
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.line_update_visitor_type)?.setOnClickListener {
            eventViewModel.setChangeFragmentUpdateVisitor()
        }

    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment mainupdateFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            mainupdateFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
