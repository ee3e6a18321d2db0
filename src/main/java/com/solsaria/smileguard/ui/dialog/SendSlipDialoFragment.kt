package com.solsaria.smileguard.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import com.solsaria.smileguard.R

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SendSlipDialoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SendSlipDialoFragment : DialogFragment() {
    /**
     * Document number shown in bold inside the slip message.
     */
    private var docNo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            docNo = it.getString(docNo)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_send_slip_dialo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val showMsg1 = getString(R.string.send_slip_message)
        val showMsg2 = getString(R.string.send_slip_message2)
        // The number sits in blue bold between the two message strings, padded by non-breaking
        // spaces. A null docNo is printed as the text "null".
        val strMsg = HtmlCompat.fromHtml("$showMsg1<font color='#40AAF5'>&nbsp;<b>" + docNo + "</b>&nbsp;</font>" + showMsg2, HtmlCompat.FROM_HTML_MODE_LEGACY)
        requireView().findViewById<AppCompatTextView>(R.id.tv_slip_message).text = strMsg
        // Confirm only closes the dialog; nothing is sent from here.
        requireView().findViewById<AppCompatButton>(R.id.btn_confirm_send_slip).setOnClickListener {
            this@SendSlipDialoFragment.dismiss()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param _docNo Document number shown in the message.
         * @return A new instance of fragment SendSlipDialoFragment.
         */
        @JvmStatic
        fun newInstance(_docNo: String) =
            SendSlipDialoFragment().apply {
                // Arguments are kept across fragment recreation, unlike constructor parameters.
                val args = Bundle()
                args.putString(docNo, _docNo)
                arguments = args
            }
    }

    override fun onResume() {
        super.onResume()
        // Both sides wrap content; set in onResume once the window exists.
        if (dialog!!.window != null) dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
