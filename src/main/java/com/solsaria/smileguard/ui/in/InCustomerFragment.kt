/*
 * Builds the customer step's screen from its layout, the plate and document number held in
 * inViewModel, and three dropdowns read from local tables, then waits for the ID-card answer.
 * Dropdown picks go to inViewModel at once. The contactor name and place are kept in
 * strContactorName and strPlace as they are typed and reach inViewModel only when confTakePicture
 * reports the answer.
 */
package com.solsaria.smileguard.ui.`in`

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SQLi.ContactTypeLocalDB
import com.solsaria.smileguard.SQLi.ObjectiveLocalDB
import com.solsaria.smileguard.SQLi.VehicleLocalDB
import com.solsaria.smileguard.ui.AbstractInFragment

/**
 * Car in, step 2: the customer (member buttons paged, or the general customer) and the visitor's
 * contact details. A member goes through the ID-card question; the general customer goes straight
 * to printing on phone.
 */
class InCustomerFragment : AbstractInFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_in_customer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The customer buttons are built before the event wiring, which the portrait_only resource
        // picks: phones get the mobile handlers and tablets the tablet ones.
        setCustomerButton()
        if (resources.getBoolean(R.bool.portrait_only))
            setCustomerMobileEvent(parentFragmentManager)
        else
            setCustomerTabletEvent(parentFragmentManager)
        // The member sites (Raintree) show today's counts, which onResume fills.
        if (appPref.isRaintree)
            view.findViewById<ConstraintLayout>(R.id.line_car_in_info).visibility = View.VISIBLE

        // The plate can show in three text views, and the ?. calls skip whichever view the current
        // layout lacks, so one observer serves both phone and tablet layouts.
        inViewModel.numberPlate.observe(viewLifecycleOwner) {
            view.findViewById<AppCompatTextView>(R.id.tv_plate)?.text = it
            view.findViewById<AppCompatTextView>(R.id.tv_tablet_plate_cust)?.text = it
            view.findViewById<AppCompatTextView>(R.id.tv_plate_std)?.text = it
        }
        inViewModel.doc_no_in.observe(viewLifecycleOwner) {
            view.findViewById<AppCompatTextView>(R.id.tv_doc_no)?.text = it
        }

        // Each dropdown reports its pick to inViewModel as the item's text. The vehicle list is
        // keyed by comp_id turned into a string, while the other two lists take appPref whole.
        setDropdown(view.findViewById(R.id.spinner_contact_vehicle_by),
            VehicleLocalDB(requireContext()).getVehicleForDropdown(appPref.comp_id.toString())) { inViewModel.setVehicleName(it) }
        // getObjectiveForDropdown can return null, and that case gives a spinner with nothing to
        // pick.
        setDropdown(view.findViewById(R.id.spinner_contact_objective),
            ObjectiveLocalDB(requireContext()).getObjectiveForDropdown(appPref) ?: ArrayList()) { inViewModel.setObjectName(it) }
        setDropdown(view.findViewById(R.id.spinner_contact_type),
            ContactTypeLocalDB(requireContext()).getContactTypeForDropdown(appPref)) { inViewModel.setContactType(it) }

        val edtContactor = view.findViewById<AppCompatEditText>(R.id.contactor_name)
        val edtPlace = view.findViewById<AppCompatEditText>(R.id.place)
        // Site settings can switch either field to the number keyboard.
        if (appPref.isContactorNameKeyboardNumber) edtContactor.inputType = InputType.TYPE_CLASS_NUMBER
        if (appPref.isPlaceNameKeyboardNumber) edtPlace.inputType = InputType.TYPE_CLASS_NUMBER
        // The trimmed text is stored on every change but reaches inViewModel only when the ID-card
        // answer arrives, so edits made after that answer are not sent.
        edtContactor.doAfterTextChanged { strContactorName = it.toString().trim() }
        edtPlace.doAfterTextChanged { strPlace = it.toString().trim() }

        // Both the back icon and its label pop the activity's fragment back stack rather than
        // parentFragmentManager's.
        view.findViewById<View>(R.id.img_go_back).setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        view.findViewById<View>(R.id.tv_go_back).setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }

        // The answer to the ID-card question (asked for members, and for the general customer on
        // tablet): yes takes the photo when the site uses it, otherwise printing follows.
        confTakePicture.selectedPositive.observe(viewLifecycleOwner) {
            // The name and place are pushed before the branch, so both the photo step and the
            // print confirmation see them.
            inViewModel.setContactorName(strContactorName)
            inViewModel.setPlace(strPlace)
            // A yes on a site that does not use ID-card photos goes to printing, just like a no.
            if (it && appPref.isUseTakePhotoIDCard)
                mainActivityEventViewModel.setChangeFragmentTakePhotoIDCard()
            else
                openConfirmPrint(parentFragmentManager)
        }
    }

    /**
     * Fills the spinner with items and passes the chosen text to onSelected. A Spinner reports its
     * initial selection once laid out, so with a non-empty list the view model receives the first
     * entry without a tap.
     */
    private fun setDropdown(spinner: Spinner, items: ArrayList<String>, onSelected: (String) -> Unit) {
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, items)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position indexes the same list given to the adapter, so the two stay in step as
                // long as items is not changed afterwards.
                onSelected(items[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
