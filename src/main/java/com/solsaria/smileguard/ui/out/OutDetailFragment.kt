/*
 * Shows the checkout detail for a leaving vehicle, filling its text views and two amount buttons
 * from LiveData on the out view model provided by AbstractOutFragment. onCreateView only inflates
 * the layout, and onViewCreated does the rest in order: customLayout, one observer per field,
 * showing or hiding four optional rows by a preference, and highlighting an image button for the
 * stamp count. Last, it assigns an activity-scoped ConfirmationDialogViewModel, calls
 * bindOKPrintOut, and wires the money-receive and cancel buttons.
 */
package com.solsaria.smileguard.ui.out

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.AbstractOutFragment
import com.solsaria.smileguard.ui.dialog.ConfirmationDialogFragment
import com.solsaria.smileguard.ui.dialog.ConfirmationDialogViewModel

/**
 * Holds no state of its own; every displayed value comes from outViewModels, so other screens that
 * change that model are reflected here.
 */
class OutDetailFragment : AbstractOutFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_out_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any observer is registered, so the layout is customised before LiveData
        // pushes its current values into the views.
        customLayout()

        // ถ้ามีการเปลี่ยนแปลงข้อมูล useCase modify UI should change here too
        // ดังนั้นสามารถรับข้อมูลได้เลยจาก ViewModel

        outViewModels.car_plate.observe(viewLifecycleOwner) { carPlate ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_out_plate).text =
                carPlate
        }

        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again the next time the view is created, without duplicate callbacks.
        outViewModels.customer_name.observe(viewLifecycleOwner) { customerName ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_out_customer_name).text =
                customerName
        }

        outViewModels.doc_no.observe(viewLifecycleOwner) { docNo ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_out_doc_no).text =
                docNo
        }

        outViewModels.date_in.observe(viewLifecycleOwner) { dateIn ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_out_date_in).text =
                dateIn
        }

        outViewModels.time_in.observe(viewLifecycleOwner) { timeIn ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_out_time_in).text =
                timeIn
        }

        outViewModels.date_out.observe(viewLifecycleOwner) { dateOut ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_date_out).text =
                dateOut
        }

        outViewModels.time_out.observe(viewLifecycleOwner) { timeOut ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_time_out).text =
                timeOut
        }

        outViewModels.total_hour.observe(viewLifecycleOwner) { totalHour ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_out_total_hour).text =
                totalHour
        }

        outViewModels.total_minus.observe(viewLifecycleOwner) { totalMinus ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_car_out_total_minus).text =
                totalMinus
        }

        // toInt() drops the fraction rather than rounding, so a charge of 45.75 is shown as "45".
        outViewModels.service_charge_for_print_to_customer.observe(viewLifecycleOwner) { serviceCharge ->
            requireView().findViewById<AppCompatButton>(R.id.btn_service_charge).text =
                "${serviceCharge.toInt()}"
        }

        // Shown the same way as the service charge, so 120.9 received appears as "120".
        outViewModels.money_receive.observe(viewLifecycleOwner) { moneyReceive ->
            requireView().findViewById<AppCompatButton>(R.id.btn_money_receive).text =
                "${moneyReceive.toInt()}"
        }

        // The safe call leaves a layout without this view untouched instead of throwing.
        outViewModels.contactor_name.observe(viewLifecycleOwner) { contactor_name ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_contactor_name)?.text =
                contactor_name
        }

        outViewModels.vehicle_name.observe(viewLifecycleOwner) { vehicle_name ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_vehicle)?.text =
                vehicle_name
        }

        outViewModels.objective_name.observe(viewLifecycleOwner) { objective_name ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_objective)?.text =
                objective_name
        }

        outViewModels.place.observe(viewLifecycleOwner) { place ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_place)?.text =
                place
        }

        // Hide the contactor, vehicle, objective and place lines unless full QR generation is on

        if (!appPrefers.isFullGenerateQR) {
            // The preference is read once per view creation; a later change takes effect only when
            // the view is rebuilt.
            requireView().findViewById<LinearLayoutCompat>(R.id.line_contactor_out)?.visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.line_vehicle_out)?.visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.line_objective_out)?.visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.line_place_out)?.visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayoutCompat>(R.id.line_contactor_out)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.line_vehicle_out)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.line_objective_out)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.line_place_out)?.visibility = View.VISIBLE
        }

        // จะมีผล หลังดำเนินการ ปุ๋มใด ๆ ด้านล่าง approve_number-event--
        outViewModels.count_of_stamp.observe(viewLifecycleOwner) { count_of_stamp ->
            when(count_of_stamp) {
                // Only 0, 1 and 2 are handled; any other count leaves every stamp button unchanged
                // and does not reset the entered money.
                0 -> {
                    val noApprove = requireView().findViewById<AppCompatImageButton>(R.id.img_btn_no_approve)
                    // Styles the image button that matches the current stamp count, so the
                    // highlighted button follows the LiveData value.
                    setImageButtonStyleOnClick(noApprove)
                    // incase action_input_money_receive's value is not reset
                    outViewModels.setUserInputMoneyReceive(0.0F)
                }
                // Every handled branch also sets the user-entered money back to 0.0F, so each time
                // the stamp count is emitted the entered amount is cleared.
                1 -> {
                    val approve1 = requireView().findViewById<AppCompatImageButton>(R.id.img_btn_approve1)
                    setImageButtonStyleOnClick(approve1)
                    // incase action_input_money_receive's value is not reset
                    outViewModels.setUserInputMoneyReceive(0.0F)
                }
                2 -> {
                    val approve2 = requireView().findViewById<AppCompatImageButton>(R.id.img_btn_approve2)
                    setImageButtonStyleOnClick(approve2)
                    // incase action_input_money_receive's value is not reset
                    outViewModels.setUserInputMoneyReceive(0.0F)
                }
            }
        }

        // Scoped to the activity, so the dialog fragment shown below gets the same instance and
        // reads the title and message set here.
        confirmViewModel = ViewModelProvider(requireActivity()).get(ConfirmationDialogViewModel::class.java)
        // Called only after confirmViewModel has been assigned on the line above.
        bindOKPrintOut(parentFragmentManager)

        // call event to modify data if you want to change some payment;
        // ให้เปลี่ยน fragment ไป update ค่าใหม่
        requireView().findViewById<AppCompatButton>(R.id.btn_money_receive).setOnClickListener {
            // incase action_input_money_receive's value is not reset
            outViewModels.setUserInputMoneyReceive(0.0F)
            // The reset to 0.0F happens before the fragment change, so the next screen starts from
            // zero rather than a leftover amount.
            mainActivityEventViewModel.changeFragmentOutDetail()
        }

        // Ask for confirmation before cancelling the print-out
        requireView().findViewById<AppCompatButton>(R.id.btn_cancel_print_out).setOnClickListener {
            // Title and message are written to the shared model before the dialog is created, so
            // the dialog shows this screen's texts and not those left by another screen.
            confirmViewModel.setTitle(getString(R.string.confirm_cancel_task))
            confirmViewModel.setMessage(getString(R.string.confirm_cancel_task_desc))
            val conf = ConfirmationDialogFragment()
            // Shown without a tag, so tapping again shows another dialog instead of reusing one by
            // name.
            conf.show(parentFragmentManager, null)
        }
    }
}
