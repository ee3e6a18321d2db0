/*
 * Shows a two-button confirmation dialog and reports the choice through the host activity's
 * OutViewModels. onViewCreated gets the view model scoped to that activity. Each button writes 1
 * or 0 with setPrintResult and then dismisses. onResume makes the dialog window full width when
 * the portrait_only resource is true, and sizes it to its content otherwise. newInstance stores
 * two strings in the arguments, which onCreate reads back.
 */
package com.solsaria.smileguard.ui.out

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.solsaria.smileguard.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Top-level rather than a member; it is assigned only in onViewCreated, and reading it earlier
 * throws UninitializedPropertyAccessException.
 */
lateinit var outViewModels: OutViewModels

/**
 * A simple [DialogFragment] subclass.
 * Use the [ConfirmPrintAgainFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ConfirmPrintAgainFragment : DialogFragment() {
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        return inflater.inflate(R.layout.fragment_confirm_print_again, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the activity and its other fragments get this same instance,
        // which is how the result reaches them.
        outViewModels  = ViewModelProvider(this.requireActivity() as ViewModelStoreOwner).get(OutViewModels::class.java)

        requireView().findViewById<AppCompatButton>(R.id.btn_positive).setOnClickListener {
            // The positive button sends 1 and the negative button sends 0, each written before the
            // dialog is dismissed.
            outViewModels.setPrintResult(1)
            dismiss()
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_negative).setOnClickListener {
            outViewModels.setPrintResult(0)
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        if (dialog!!.window != null) {
            if (resources.getBoolean(R.bool.portrait_only)) {
                dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                dialog!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ConfirmPrintAgainFragment.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ConfirmPrintAgainFragment().apply {
                // The arguments bundle is kept when the fragment is recreated, which is why
                // onCreate reads the values from it.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
