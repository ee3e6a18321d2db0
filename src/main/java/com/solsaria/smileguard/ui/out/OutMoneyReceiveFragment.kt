/*
 * Collects the cash a customer hands over through an on-screen digit keypad, keeps it in the
 * shared outViewModels, and returns to the back stack entry named "OutDetailFragment". Each digit
 * or delete press rewrites the amount text through smgUtil and pushes the parsed value to
 * setMoneyReceive, so money_receive follows the displayed text. Confirming checks money_receive
 * against service_charge_for_print_to_customer and, if it covers the charge, stores the change
 * with setMoneyExchange. Cancelling stores the charge itself as received, with zero change and
 * zero user input.
 */
package com.solsaria.smileguard.ui.out

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.AbstractOutFragment

class OutMoneyReceiveFragment : AbstractOutFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_out_money_receive, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The error line stays hidden until a confirm press fails validation.
        requireView().findViewById<AppCompatTextView>(R.id.tv_money_receive_message).visibility = View.GONE
        // The recorded user input starts at zero each time this view is created, until a
        // successful confirm sets it.
        outViewModels.setUserInputMoneyReceive(0F)
        requireView().findViewById<LinearLayoutCompat>(R.id.line_next_switch_keyboard)?.visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.btn_receive_money_out).setOnClickListener {
            // An empty field skips all parsing and only shows the prompt text.
            if (requireView().findViewById<AppCompatTextView>(R.id.tv_money_receive)?.text.toString().length > 0) {
                // This compares the view-model value, not the text, because the keypad handlers
                // already keep money_receive in step with the text. For example, received 80
                // against a charge of 100 shows the message and the screen stays open.
                if (outViewModels.money_receive.value.toString().toFloat() < outViewModels.service_charge_for_print_to_customer.value.toString().toFloat()) {
                    // toInt truncates any fraction, so the message shows whole amounts only.
                    var strMsg = "* จำนวนเงินรับ(" + outViewModels.money_receive.value!!.toInt().toString() + ") น้อยกว่าค่าบริการ(" + outViewModels.service_charge_for_print_to_customer.value!!.toInt().toString() + ") !"
                    requireView().findViewById<AppCompatTextView>(R.id.tv_money_receive_message).text = strMsg
                    requireView().findViewById<AppCompatTextView>(R.id.tv_money_receive_message).visibility = View.VISIBLE
                } else {
                    // The trimmed text is parsed again here, so money_receive matches the
                    // displayed digits exactly before the change is worked out.
                    outViewModels.setMoneyReceive(requireView().findViewById<AppCompatTextView>(R.id.tv_money_receive)?.text.toString().trim().toFloat())

                    // set Exchange
                    val service_charge = outViewModels.service_charge_for_print_to_customer.value.toString().toFloat()
                    // Change is received minus charge: 500 received with a 120 charge stores 380.
                    val mone_exc_calc = outViewModels.money_receive.value.toString().toFloat() - service_charge
                    outViewModels.setMoneyExchange(mone_exc_calc)

                    outViewModels.setUserInputMoneyReceive(outViewModels.money_receive.value.toString().toFloat())

                    // With flags 0 the stack is popped down to the named entry, which itself stays
                    // on top and is shown again.
                    requireActivity().supportFragmentManager.popBackStack("OutDetailFragment", 0)

                }
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tv_money_receive_message)?.text = requireContext().getString(R.string.please_enter_money)
                requireView().findViewById<AppCompatTextView>(R.id.tv_money_receive_message)?.visibility = View.VISIBLE
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_cancel_receive_money_out).setOnClickListener {

            // Taking the charge as the received amount makes the stored change exactly zero.
            outViewModels.setMoneyReceive(outViewModels.service_charge_for_print_to_customer.value.toString().toFloat())
            outViewModels.setMoneyExchange(0F)
            outViewModels.setUserInputMoneyReceive(0F)
            requireActivity().supportFragmentManager.popBackStack("OutDetailFragment", 0)
        }

        // The digit buttons each append one character, and the delete button at the end removes
        // one.
        requireView().findViewById<AppCompatButton>(R.id.btn_0).setOnClickListener { addNumberToReceiveTextView("0") }
        requireView().findViewById<AppCompatButton>(R.id.btn_1).setOnClickListener { addNumberToReceiveTextView("1") }
        requireView().findViewById<AppCompatButton>(R.id.btn_2).setOnClickListener { addNumberToReceiveTextView("2") }
        requireView().findViewById<AppCompatButton>(R.id.btn_3).setOnClickListener { addNumberToReceiveTextView("3") }
        requireView().findViewById<AppCompatButton>(R.id.btn_4).setOnClickListener { addNumberToReceiveTextView("4") }
        requireView().findViewById<AppCompatButton>(R.id.btn_5).setOnClickListener { addNumberToReceiveTextView("5") }
        requireView().findViewById<AppCompatButton>(R.id.btn_6).setOnClickListener { addNumberToReceiveTextView("6") }
        requireView().findViewById<AppCompatButton>(R.id.btn_7).setOnClickListener { addNumberToReceiveTextView("7") }
        requireView().findViewById<AppCompatButton>(R.id.btn_8).setOnClickListener { addNumberToReceiveTextView("8") }
        requireView().findViewById<AppCompatButton>(R.id.btn_9).setOnClickListener { addNumberToReceiveTextView("9") }
        requireView().findViewById<AppCompatButton>(R.id.btn_del).setOnClickListener { removeNumberToReceiveTextView() }

    }

    /**
     * Appends one digit through smgUtil.addNumberToTextView and publishes the new amount, so each
     * key press updates money_receive at once.
     */
    fun addNumberToReceiveTextView(num: String) {


        var txtMoney = requireView().findViewById<AppCompatTextView>(R.id.tv_money_receive)?.text.toString().trim()


        requireView().findViewById<AppCompatTextView>(R.id.tv_money_receive).setText(smgUtil.addNumberToTextView(txtMoney, num))

        // The text is read back from the view after setText, so the stored number is what smgUtil
        // produced, not the raw input.
        outViewModels.setMoneyReceive(requireView().findViewById<AppCompatTextView>(R.id.tv_money_receive).text.toString().toFloat())
    }

    fun removeNumberToReceiveTextView() {

        var txtMoney = requireView().findViewById<AppCompatTextView>(R.id.tv_money_receive)?.text.toString().trim()
        val len = txtMoney.length
        // Delete on an empty field does nothing and leaves money_receive unchanged.
        if (len > 0) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_money_receive).setText(smgUtil.removeNumberOnTextView(txtMoney))

            if (requireView().findViewById<AppCompatTextView>(R.id.tv_money_receive).text.toString().trim().length > 0) {
                outViewModels.setMoneyReceive(requireView().findViewById<AppCompatTextView>(R.id.tv_money_receive).text.toString().toFloat())
            } else {
                // Removing the last digit leaves empty text, which cannot be parsed as a Float, so
                // zero is stored instead.
                outViewModels.setMoneyReceive(0F)
            }
        }
    }

}
