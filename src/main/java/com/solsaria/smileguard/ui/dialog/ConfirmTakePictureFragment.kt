/*
 * Shows a two-button confirmation dialog whose title, message and button set come from an
 * activity-scoped ConfirmTakePictureViewModel, and reports the choice back through that same
 * model. The screen opening the dialog fills the model first; because LiveData replays its latest
 * value to a new observer, onViewCreated picks those values up as soon as it starts observing. A
 * button press writes true or false to selectedPositive and dismisses the dialog, leaving the
 * reaction to observers elsewhere. onResume sizes the dialog window by the portrait_only resource
 * flag.
 */
package com.solsaria.smileguard.ui.dialog

import android.app.Activity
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
import com.solsaria.smileguard.ui.`in`.InViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ConfirmTakePictureFragment : DialogFragment() {

    lateinit var confTakePicture: ConfirmTakePictureViewModel
    lateinit var inViewModels: InViewModel
    lateinit var mainActivityEventViewModel: MainActivityEventViewModel

    /**
     * Fetches the activity-scoped event model, but only while the fragment has an activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if(activity != null){
            mainActivityEventViewModel = ViewModelProvider(activity!!).get(MainActivityEventViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_confirm_take_picture, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both models come from the activity's ViewModelStore, so this dialog sees the same
        // instances the opening screen wrote to.
        inViewModels = ViewModelProvider(requireActivity()).get(InViewModel::class.java)
        confTakePicture = ViewModelProvider(requireActivity()).get(ConfirmTakePictureViewModel::class.java)
        confTakePicture.title.observe(this, {
            requireView().findViewById<AppCompatTextView>(R.id.tv_title).text = it
        })
        confTakePicture.message.observe(this, {
            // The accent colour depends on the flag values at the moment the message is delivered,
            // so a flag set after the message does not recolour it, and nothing here sets the
            // colour back.
            if(confTakePicture.showPositiveOnly.value == true || confTakePicture.showNegativeOnly.value == true){
                requireView().findViewById<AppCompatTextView>(R.id.tv_message).setTextColor(ContextCompat.getColor(requireContext(),R.color.colorAccent))
            }
            requireView().findViewById<AppCompatTextView>(R.id.tv_message).text = it
        })
        // Buttons are only ever hidden here; a false value leaves the current visibility
        // unchanged.
        confTakePicture.showPositiveOnly.observe(viewLifecycleOwner,{
            if(it){
                requireView().findViewById<AppCompatButton>(R.id.btn_negative).visibility = View.GONE
            }
        })
        confTakePicture.showNegativeOnly.observe(viewLifecycleOwner,{
            if(it){
                requireView().findViewById<AppCompatButton>(R.id.btn_positive).visibility = View.GONE
            }
        })

        // The answer is published before dismiss, so observers of selectedPositive receive it even
        // though this dialog's view then goes away.
        requireView().findViewById<AppCompatButton>(R.id.btn_positive).setOnClickListener {
            confTakePicture.setSelectedPositive(true)
            this.dismiss()
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_negative).setOnClickListener {
            confTakePicture.setSelectedPositive(false)
            this.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog!!.window?.let {
            // With portrait_only true the dialog spans the full window width; otherwise both
            // dimensions wrap the content.
            if (resources.getBoolean(R.bool.portrait_only)) {
                dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                dialog!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

    }

}
