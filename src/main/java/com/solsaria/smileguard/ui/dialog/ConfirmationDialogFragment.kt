/*
 * Shows a confirmation dialog configured through an activity-scoped ConfirmationDialogViewModel,
 * and acts on the answer itself instead of publishing it. The opener sets the title, message and
 * single-button flags on the model, and LiveData replays them when onViewCreated starts observing.
 * Confirming in two-button mode clears OutViewModels and asks MainActivityEventViewModel to switch
 * back to the default out screen. In a single-button mode a press only clears the flag that was
 * set, so the next dialog built from the same model starts with both buttons. onResume sizes the
 * window by the portrait_only resource flag.
 */
package com.solsaria.smileguard.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.solsaria.smileguard.MainActivityEventViewModel
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.out.OutViewModels

class ConfirmationDialogFragment : DialogFragment() {

    lateinit var confirmViewModel: ConfirmationDialogViewModel
    lateinit var outViewModels: OutViewModels
    lateinit var mainActivityEventViewModel: MainActivityEventViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_confirmation_dialog, container, false)
    }

    /**
     * Obtains the event model that the positive button's click handler uses.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if(activity != null){
            mainActivityEventViewModel = ViewModelProvider(activity!!).get(MainActivityEventViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        outViewModels = ViewModelProvider(requireActivity()).get(OutViewModels::class.java)
        confirmViewModel = ViewModelProvider(requireActivity()).get(ConfirmationDialogViewModel::class.java)
        confirmViewModel.title.observe(viewLifecycleOwner, {
            requireView().findViewById<AppCompatTextView>(R.id.tv_title).text = it
        })
        confirmViewModel.message.observe(viewLifecycleOwner, {
            // The colour uses the flag values at delivery time; a flag set later does not recolour
            // the message, and nothing here resets the colour.
            if(confirmViewModel.showPositiveOnly.value == true || confirmViewModel.showNegativeOnly.value == true){
                requireView().findViewById<AppCompatTextView>(R.id.tv_message).setTextColor(ContextCompat.getColor(requireContext(),R.color.colorAccent))
            }
            requireView().findViewById<AppCompatTextView>(R.id.tv_message).text = it
        })
        confirmViewModel.showPositiveOnly.observe(viewLifecycleOwner,{
            if(it){
               requireView().findViewById<AppCompatButton>(R.id.btn_negative).visibility = View.GONE
            }
        })
        confirmViewModel.showNegativeOnly.observe(viewLifecycleOwner,{
            if(it){
                requireView().findViewById<AppCompatButton>(R.id.btn_positive).visibility = View.GONE
            }
        })

        requireView().findViewById<AppCompatButton>(R.id.btn_positive).setOnClickListener {
            // When showPositiveOnly is false or null, this is a real confirmation: out data is
            // reset and the main screen returns to the default out fragment. When it is true,
            // clearing it keeps the replayed flag from hiding the negative button in the next
            // dialog that reads this shared model.
            if(confirmViewModel.showPositiveOnly.value != true){
                outViewModels.resetData()
                mainActivityEventViewModel.changeFragmentOutToDefault()
            }else{
                confirmViewModel.setShowPositiveOnly(false)
            }
            this.dismiss()
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_negative).setOnClickListener {
            // Clears only the negative-only flag; in two-button mode cancelling changes nothing
            // and just closes the dialog.
            if(confirmViewModel.showNegativeOnly.value == true){
                confirmViewModel.setShowNegativeOnly(false)
            }
            this.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog!!.window?.let {
            if (resources.getBoolean(R.bool.portrait_only)) {
                dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                dialog!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

    }

}
