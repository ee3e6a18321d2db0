/*
 * Drives a vehicle-plate entry screen: every key press sends the key's current label to
 * inViewModel.addNumberPlate, and every delete press passes the displayed plate text to
 * inViewModel.removePlate. The plate itself lives in inViewModel.numberPlate, and an observer
 * copies each value into tv_plate or tv_tablet_plate depending on the portrait_only boolean
 * resource. On portrait_only devices a 25-key Thai keyboard is relabeled from one of two label
 * pages held in th_keyboard, which addTHAlphabetToArray must fill before
 * restoreDataToTHKeyboardButton reads it. The next buttons accept only a non-blank plate, request
 * a document number through getDocNoIn, and then ask mainActivityEventViewModel to move on. On
 * other devices the document number is requested as soon as the view exists and is shown as it
 * arrives.
 */
package com.solsaria.smileguard.ui.`in`

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.AbstractInFragment

/**
 * inViewModel, appPref and mainActivityEventViewModel are used here but not declared in this
 * class. Every view lookup goes through requireView(), so these methods may run only while the
 * fragment has a view.
 */
class InFragment : AbstractInFragment() {
    companion object {
        /**
         * onActivityResult acts only on results whose request code equals this value (1001) and
         * whose result code is RESULT_OK; all other results go only to the superclass.
         */
        const val REQUEST_CODE_VOICE_RECOGNITION = 1001
    }
    /**
     * Each inner list is one page of 25 labels, one per Thai keyboard key, and the page index is
     * what restoreDataToTHKeyboardButton takes. The list starts empty. Because it is a field, it
     * outlives the view, so each call of addTHAlphabetToArray appends two more pages. Indexes 0
     * and 1 keep the same labels either way.
     */
    val th_keyboard : ArrayList<ArrayList<String>> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        val root: View = inflater.inflate(R.layout.fragment_in, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The out-button row is hidden every time the view is created, before any listener is
        // bound.
        requireView().findViewById<LinearLayoutCompat>(R.id.line_out_button).visibility = View.GONE

        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // added again on the next onViewCreated. Each new plate value replaces the whole text of
        // one view, chosen by the same portrait_only flag that the delete handlers use. If the
        // chosen view is absent, the safe call skips the write.
        inViewModel.numberPlate.observe(viewLifecycleOwner) {
            if (!resources.getBoolean(R.bool.portrait_only)) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_plate)?.text = it.toString()
            }else{
                requireView().findViewById<AppCompatTextView>(R.id.tv_plate)?.text = it.toString()
            }
        }


        // addTHAlphabetToArray must run before restoreDataToTHKeyboardButton(0), because page 0
        // does not exist until it is added. Only this branch fills th_keyboard. The tablet branch
        // starts the document-number request and then shows each doc_no_in value as it arrives.
        if (resources.getBoolean(R.bool.portrait_only)) {
            addTHAlphabetToArray()
            restoreDataToTHKeyboardButton(0)
        } else {
            inViewModel.getDocNoIn(requireContext())
            inViewModel.doc_no_in.observe(viewLifecycleOwner){
                requireView().findViewById<AppCompatTextView>(R.id.tv_doc_no_tab)?.text  = it
            }
        }




        // Called last, so the keyboard labels are already set when the listeners start reading
        // them.
        bindEvent()
    }

    /**
     * Wires every key on the screen. Each listener reads its button's text at click time, not at
     * bind time. A Thai key that restoreDataToTHKeyboardButton has relabeled therefore sends its
     * new label. trim() strips any spaces around the label before it reaches addNumberPlate.
     */
    fun bindEvent(){
        // When the app preference asks for a numbers-only plate keyboard, the button that opens
        // the Thai letter keyboard is hidden, so the user cannot reach letters.
        if(appPref.isPlateKeyboardNumber){
            requireView().findViewById<AppCompatButton>(R.id.btn_th_alphabet)?.visibility = View.GONE
        }else{
            requireView().findViewById<AppCompatButton>(R.id.btn_th_alphabet)?.visibility = View.VISIBLE

        }

        // The digit keys 0 to 9 all follow this pattern. A digit key's label, for example "7", is
        // appended to the plate.
        requireView().findViewById<AppCompatButton>(R.id.btn_1).setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_1).text.toString().trim())
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_2).setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_2).text.toString().trim())
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_3).setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_3).text.toString().trim())
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_4).setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_4).text.toString().trim())
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_5).setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_5).text.toString().trim())
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_6).setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_6).text.toString().trim())
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_7).setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_7).text.toString().trim())
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_8).setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_8).text.toString().trim())
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_9).setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_9).text.toString().trim())
        }



        requireView().findViewById<AppCompatButton>(R.id.btn_0).setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_0).text.toString().trim())
        }

        // The delete button gets one listener, chosen once here by portrait_only. That listener
        // passes the text currently shown in the matching plate view, so removePlate works from
        // what is displayed, not from a separate copy.
        if (!resources.getBoolean(R.bool.portrait_only)) {
            requireView().findViewById<AppCompatButton>(R.id.btn_del).setOnClickListener {
                inViewModel.removePlate(requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_plate).text.toString())
            }
        }else{
            requireView().findViewById<AppCompatButton>(R.id.btn_del).setOnClickListener {
                inViewModel.removePlate(requireView().findViewById<AppCompatTextView>(R.id.tv_plate).text.toString())
            }
        }



        // Returning true consumes the long press, so the ordinary click does not also fire and a
        // long press removes once, not twice.
        requireView().findViewById<AppCompatButton>(R.id.btn_del).setOnLongClickListener {
            // Same view choice as the click handler above, made again on each long press.
            if (!resources.getBoolean(R.bool.portrait_only)) {
                inViewModel.removePlate(requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_plate).text.toString())
            }else{
                inViewModel.removePlate(requireView().findViewById<AppCompatTextView>(R.id.tv_plate).text.toString())
            }
            true
        }
        // Checks tv_plate even though the tablet layout shows the plate in tv_tablet_plate. The
        // trimmed text must be non-empty. For example, "  " trims to "" and shows the empty-plate
        // toast, and nothing is called. getDocNoIn is called before changeFragmentIn, so the
        // request starts before the fragment change.
        requireView().findViewById<AppCompatButton>(R.id.btn_next).setOnClickListener {
            if (requireView().findViewById<AppCompatTextView>(R.id.tv_plate).text.toString().trim() != ""){
                inViewModel.getDocNoIn(requireContext())
                mainActivityEventViewModel.changeFragmentIn()
            }else{
                Toast.makeText(context,getString(R.string.invalid_empty_car_plate),Toast.LENGTH_LONG).show()
            }
        }
        // The safe call skips binding when the layout has no such button. This variant checks
        // tv_tablet_plate. Any exception from getDocNoIn or changeFragmentIn is caught and
        // dropped, so no message appears and the screen stays as it is.
        requireView().findViewById<Button>(R.id.btn_alphabet_next)?.setOnClickListener {
            if (requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_plate).text.toString().trim() != ""){
                try {
                    inViewModel.getDocNoIn(requireContext())
                    mainActivityEventViewModel.changeFragmentIn()

                }catch (e:Exception){
                }
            }else{
                Toast.makeText(context,getString(R.string.invalid_empty_car_plate),Toast.LENGTH_LONG).show()
            }
        }
        // Opening the Thai keyboard always resets it to page 0, whichever page was shown last. It
        // hides the numeric pad first, then relabels, then shows the letter layout.
        // restoreDataToTHKeyboardButton reads th_keyboard, so this needs the pages that
        // onViewCreated adds only on portrait_only devices.
        requireView().findViewById<AppCompatButton>(R.id.btn_th_alphabet)?.setOnClickListener {
            requireView().findViewById<View?>(R.id.inc_keyboard_number)?.visibility = View.GONE
            restoreDataToTHKeyboardButton(0)
            requireView().findViewById<ConstraintLayout>(R.id.cons_th_alphabet_keyboard)
                ?.visibility = View.VISIBLE
        }
        // Key 21 carries the label "123" on both pages. It has no addNumberPlate listener and only
        // swaps the letter keyboard back to the numeric pad.
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard21)?.setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.cons_th_alphabet_keyboard)
                ?.visibility = View.GONE
            requireView().findViewById<View?>(R.id.inc_keyboard_number)?.visibility = View.VISIBLE

        }

        // Key 22 switches pages by its own label, which is element 21 of the current page. On page
        // 0 that element is "ฮ", so the press loads page 1. On page 1 the element is "ก", which
        // fails the comparison and loads page 0. Changing element 21 of either page changes this
        // toggle.
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard22)?.setOnClickListener {
            if (requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard22)?.text.toString().trim() == "ฮ") {
                restoreDataToTHKeyboardButton(1)
            } else {
                restoreDataToTHKeyboardButton(0)
            }
        }
        // Key 25 shows the same last label on both pages and deletes exactly like btn_del, using
        // the plate view chosen by portrait_only.
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard25)?.setOnClickListener {
            if (!resources.getBoolean(R.bool.portrait_only)) {
                inViewModel.removePlate(requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_plate).text.toString())
            }else{
                inViewModel.removePlate(requireView().findViewById<AppCompatTextView>(R.id.tv_plate).text.toString())
            }
        }
        // Keys 1 to 20, 23 and 24 enter whatever label the current page gave them. The label comes
        // from element n-1 of that page. For example, key 1 enters "ก" on page 0 and "ท" on page
        // 1. Keys 21, 22 and 25 are bound separately because they are control keys.
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard1)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard1)?.text.toString().trim())
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard2)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard2)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard3)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard3)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard4)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard4)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard5)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard5)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard6)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard6)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard7)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard7)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard8)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard8)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard9)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard9)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard10)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard10)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard11)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard11)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard12)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard12)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard13)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard13)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard14)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard14)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard15)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard15)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard16)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard16)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard17)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard17)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard18)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard18)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard19)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard19)?.text.toString().trim())

        }
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard20)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard20)?.text.toString().trim())

        }
        // Key 23 gets element 22 of the page: "ต" on page 0, "อ" on page 1.
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard23)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard23)?.text.toString().trim())

        }
        // Key 24 gets element 23 of the page: "ถ" on page 0, "ฮ" on page 1. This makes "ฮ" typable
        // from page 1, while on page 0 the same letter sits on the toggle key.
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard24)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard24)?.text.toString().trim())

        }
        // The dash key enters its label like any other key, so the separator becomes part of the
        // plate string.
        requireView().findViewById<AppCompatButton>(R.id.btn_dash)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<AppCompatButton>(R.id.btn_dash)?.text.toString().trim())
        }
        // Keys btn_th_alphabet_1 to btn_th_alphabet_44 keep whatever labels the layout gives them,
        // because restoreDataToTHKeyboardButton never touches them. Each is looked up as a plain
        // Button and bound only if the current layout contains it.
        requireView().findViewById<Button>(R.id.btn_th_alphabet_1)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_1)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_2)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_2)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_3)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_3)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_4)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_4)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_5)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_5)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_6)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_6)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_7)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_7)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_8)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_8)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_9)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_9)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_10)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_10)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_11)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_11)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_12)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_12)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_13)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_13)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_14)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_14)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_15)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_15)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_16)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_16)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_17)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_17)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_18)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_18)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_19)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_19)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_20)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_20)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_21)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_21)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_22)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_22)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_23)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_23)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_24)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_24)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_25)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_25)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_26)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_26)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_27)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_27)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_28)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_28)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_29)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_29)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_30)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_30)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_31)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_31)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_32)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_32)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_33)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_33)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_34)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_34)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_35)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_35)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_36)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_36)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_37)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_37)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_38)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_38)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_39)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_39)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_40)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_40)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_41)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_41)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_42)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_42)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_43)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_43)?.text.toString().trim())
        }
        requireView().findViewById<Button>(R.id.btn_th_alphabet_44)?.setOnClickListener {
            inViewModel.addNumberPlate(requireView().findViewById<Button>(R.id.btn_th_alphabet_44)?.text.toString().trim())
        }

    }
    /**
     * Accepts only request code 1001 with RESULT_OK. The first recognition candidate is written
     * straight into tv_plate without going through inViewModel. numberPlate is therefore not
     * updated, and its next emission replaces this text. resultList!! throws if data is null or
     * has no EXTRA_RESULTS. [0] throws if the list is empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_VOICE_RECOGNITION && resultCode == RESULT_OK) {
            val resultList =
                data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

            requireView().findViewById<AppCompatTextView>(R.id.tv_plate)?.text = resultList!![0]

        }
    }

    /**
     * Appends two pages, each exactly 25 labels, in key order from key 1 to key 25. Element 20
     * ("123") and element 24 are the same on both pages and act as control labels. Element 21 is
     * the label that key 22's handler compares. The other 22 positions of each page are letters
     * that are entered into the plate.
     */
    fun addTHAlphabetToArray(){
        th_keyboard.add(arrayListOf(
            "ก","ข","ฃ",
            "ค","ฅ","ฆ",
            "ง","จ","ฉ",
            "ช","ซ","ฌ",
            "ญ","ฎ","ฏ",
            "ฐ","ฑ","ฒ",
            "ณ","ด","123",
            "ฮ","ต","ถ",
            "ลบ"
        ))
        // Page 1 has the same layout as page 0. Its element 21 is "ก", which is not "ฮ", so
        // pressing key 22 from this page returns to page 0.
        th_keyboard.add(arrayListOf(
            "ท","ธ","น",
            "บ","ป","ผ",
            "ฝ","พ","ฟ",
            "ภ","ม","ย",
            "ร","ล","ว",
            "ศ","ษ","ส",
            "ห","ฬ","123",
            "ก","อ","ฮ",
            "ลบ"
        ))

    }

    /**
     * Copies page index onto btn_th_keyboard1 through btn_th_keyboard25, giving key n element n-1.
     * For example, index 1 gives key 3 the label "น". index must be 0 or 1 once th_keyboard holds
     * its two pages, and each page needs at least 25 entries. The list is read even when a button
     * is missing, so an empty th_keyboard throws IndexOutOfBoundsException here.
     */
    fun restoreDataToTHKeyboardButton(index:Int){
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard1)?.text = th_keyboard[index][0]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard2)?.text = th_keyboard[index][1]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard3)?.text = th_keyboard[index][2]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard4)?.text = th_keyboard[index][3]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard5)?.text = th_keyboard[index][4]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard6)?.text = th_keyboard[index][5]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard7)?.text = th_keyboard[index][6]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard8)?.text = th_keyboard[index][7]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard9)?.text = th_keyboard[index][8]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard10)?.text = th_keyboard[index][9]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard11)?.text = th_keyboard[index][10]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard12)?.text = th_keyboard[index][11]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard13)?.text = th_keyboard[index][12]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard14)?.text = th_keyboard[index][13]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard15)?.text = th_keyboard[index][14]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard16)?.text = th_keyboard[index][15]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard17)?.text = th_keyboard[index][16]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard18)?.text = th_keyboard[index][17]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard19)?.text = th_keyboard[index][18]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard20)?.text = th_keyboard[index][19]
        // Element 20 is "123" on both pages, so key 21 always reads as the way back to the numeric
        // pad.
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard21)?.text = th_keyboard[index][20]
        // The label written here is the value key 22's click handler checks to decide which page
        // to load next.
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard22)?.text = th_keyboard[index][21]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard23)?.text = th_keyboard[index][22]
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard24)?.text = th_keyboard[index][23]
        // Element 24 is identical on both pages, so the delete key's label does not change when
        // the page switches.
        requireView().findViewById<AppCompatButton>(R.id.btn_th_keyboard25)?.text = th_keyboard[index][24]
    }

}
