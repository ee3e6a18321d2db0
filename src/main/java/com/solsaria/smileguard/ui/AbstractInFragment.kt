/*
 * Base fragment for the vehicle check-in screens, shared by phone and tablet layouts. In
 * onViewCreated it binds activity-scoped view models, loads the customer list, and picks a page
 * size of 4 or 9 by orientation. It then shows or hides the customer and car-info sections by the
 * parking mode in AppPrefers. Subclasses call setCustomerButton to bind the paged list to buttons,
 * and setCustomerMobileEvent or setCustomerTabletEvent to wire clicks. A click records a customer
 * ID and type in InViewModel, then opens the take-picture or print dialog. onResume checks the
 * site expiry and refreshes the daily in/out counters.
 */
package com.solsaria.smileguard.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solsaria.smileguard.MainActivityEventViewModel
import com.solsaria.smileguard.R
import com.solsaria.smileguard.SQLi.CarInOutCountDaily
import com.solsaria.smileguard.SQLi.CompanySiteLocalDB
import com.solsaria.smileguard.SmileGaurdUtils
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.CompaySite
import com.solsaria.smileguard.ui.dialog.ConfirmTakePictureFragment
import com.solsaria.smileguard.ui.dialog.ConfirmTakePictureViewModel
import com.solsaria.smileguard.ui.dialog.ConfirmationDialogViewModel
import com.solsaria.smileguard.ui.dialog.NotificationExpired
import com.solsaria.smileguard.ui.dialog.NotificationExpiredViewModel
import com.solsaria.smileguard.ui.`in`.InViewModel
import com.solsaria.smileguard.ui.`in`.PrintInFragment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

abstract class AbstractInFragment : Fragment() {


    /**
     * Buffered for the general-customer button on mobile: the click handler copies both into
     * InViewModel and then resets them to empty, so each value is sent once.
     */
    var strContactorName : String = ""
    var strPlace : String = ""

    /**
     * Customer order number at which the current page starts; previous() and next() rewrite it
     * before asking InViewModel for a new page.
     */
    var startIndex = 0
    /**
     * Size of the full customer list, captured once in onViewCreated; previous() uses it to wrap
     * from the first page to the end.
     */
    var totalCustomers = 0
    var Limit = 4 //MAX record per view for portrait, add 5 more record for landscape

    /**
     * The lateinit fields below are assigned in onViewCreated, except mainActivityEventViewModel,
     * which is set in onActivityCreated.
     */
    lateinit var expSmg: SmileGaurdUtils
    lateinit var inViewModel: InViewModel
    lateinit var dialogViewModel : ConfirmationDialogViewModel
    lateinit var mainActivityEventViewModel: MainActivityEventViewModel
    lateinit var appPref: AppPrefers
    lateinit var notiAppExpire: NotificationExpiredViewModel

    lateinit var confTakePicture: ConfirmTakePictureViewModel

    /**
     * Android calls this after onViewCreated, so mainActivityEventViewModel is read only inside
     * click handlers and later callbacks such as onResume, never during view setup.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.run {
            mainActivityEventViewModel = ViewModelProvider(this).get(MainActivityEventViewModel::class.java)

        }
    }
    /**
     * Steps run in a fixed order. confTakePicture must be bound before setConfirmTakePicMsg,
     * getAllCustomerList must run before allCustomerList.value is read, and sections are hidden
     * before one is shown again for the current mode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appPref = AppPrefers(requireContext())
        expSmg = SmileGaurdUtils()
        inViewModel = ViewModelProvider(requireActivity()).get(InViewModel::class.java)
        inViewModel.getGeneralCustomer(requireContext())
        dialogViewModel = ViewModelProvider(requireActivity()).get(ConfirmationDialogViewModel::class.java)
        confTakePicture = ViewModelProvider(requireActivity()).get(ConfirmTakePictureViewModel::class.java)
        setConfirmTakePicMsg()
        notiAppExpire = ViewModelProvider(requireActivity()).get(NotificationExpiredViewModel::class.java)

        // The portrait_only resource is false on layouts that hold nine customer buttons, which
        // matches the nine buttons setCustomerButton fills in that case.
        if(resources.getBoolean(R.bool.portrait_only)==false)
            Limit = 9

        // allCustomerList.value is force-unwrapped right after this call, so the load must
        // complete synchronously, or the next line throws.
        inViewModel.getAllCustomerList(requireContext())
        totalCustomers = inViewModel.allCustomerList.value!!.size
        // Paging arrows are hidden when one page can hold the whole list, for example 3 customers
        // with Limit 4, but only when customerMode is positive.
        if(inViewModel.allCustomerList.value!!.size < Limit && appPref.customerMode>0) {
            view.findViewById<AppCompatImageButton>(R.id.img_btn_prev)?.visibility = View.GONE
            view.findViewById<AppCompatImageButton>(R.id.img_btn_next)?.visibility = View.GONE
        }
        // Requests the first page, Limit entries starting at startIndex 0, which the customerList
        // observers in setCustomerButton then render.
        inViewModel.setCustomersList(startIndex,Limit)
        hideAllObjectCustomerSection()
        // In this mode the customer button block and both paging arrows are shown; otherwise only
        // the car-info panel is hidden again, and the customer block stays hidden.
        if(appPref.isRaintree) {
            val lineCustomer = view.findViewById<LinearLayoutCompat>(R.id.line_customer_member_content)
            if(lineCustomer != null)
                lineCustomer.visibility = View.VISIBLE
            val imgBtnPre = view.findViewById<AppCompatImageButton>(R.id.img_btn_prev)
            if(imgBtnPre != null)
                imgBtnPre.visibility = View.VISIBLE
            val imgBtnNext = view.findViewById<AppCompatImageButton>(R.id.img_btn_next)
            if(imgBtnNext != null)
                imgBtnNext.visibility = View.VISIBLE
        }
        else{
            //With other parking
            val lineCarInfo = view.findViewById<ConstraintLayout>(R.id.line_car_in_info)
            if(lineCarInfo != null)
                lineCarInfo.visibility = View.GONE

        }
        // Not every layout has this button, so the listener is attached only when it is found.
        val btnDefaultView  = view.findViewById<Button>(R.id.btn_go_to_out)
        if(btnDefaultView!=null) {
            btnDefaultView.setOnClickListener {
                mainActivityEventViewModel.changeFragmentOutToDefault()
            }
        }


    }
    /**
     * Hides the customer block, the car-info panel and both paging arrows, skipping any view the
     * current layout lacks; onViewCreated then re-shows what the mode needs.
     */
    fun hideAllObjectCustomerSection(){
        val lineCustomer = requireView().findViewById<LinearLayoutCompat>(R.id.line_customer_member_content)
        if(lineCustomer != null)
            lineCustomer.visibility = View.GONE

        val lineCarInfo = requireView().findViewById<ConstraintLayout>(R.id.line_car_in_info)
        if(lineCarInfo != null)
            lineCarInfo.visibility = View.GONE
        //Common code
        val imgBtnPre = requireView().findViewById<AppCompatImageButton>(R.id.img_btn_prev)
        if(imgBtnPre != null)
            imgBtnPre.visibility = View.GONE
        val imgBtnNext = requireView().findViewById<AppCompatImageButton>(R.id.img_btn_next)
        if(imgBtnNext != null)
            imgBtnNext.visibility = View.GONE
    }

    /**
     * Pushes title, message and form index into the shared ConfirmTakePictureViewModel so the
     * dialog opened later reads them; a blank or whitespace-only description falls back to the
     * confirm_take_picture string.
     */
    fun setConfirmTakePicMsg(activeForm:Int=0,description:String=""){
        var confTakePicMsg = getString(R.string.confirm_take_picture)
        if(description.trim()!="")
            confTakePicMsg = description
        confTakePicture.setTitle(getString(R.string.confirmation_take_picture_title))
        confTakePicture.setMessage(confTakePicMsg)
        confTakePicture.setActiveForm(activeForm)

    }
    /**
     * Must run after onViewCreated, because it uses requireView and viewLifecycleOwner. Each
     * observer fills buttons by position from customerList, so the list must hold at least 4
     * entries (portrait) or 9 (other layouts), or the indexing throws.
     */
    fun setCustomerButton(){


        // In portrait, page buttons are bound only when customerMode is positive; the
        // general-customer observer and the arrow listeners below are set up in every case.
        if(resources.getBoolean(R.bool.portrait_only)) {
            if(appPref.customerMode > 0){
                inViewModel.customerList.observe(viewLifecycleOwner, Observer {
                    var c1 = it[0]
                    var c2 = it[1]
                    var c3 = it[2]
                    var c4 = it[3]
                    setButton(requireView().findViewById(R.id.btn_cust1), c1.customer_order_no,c1.customer_nick_name.toString(),c1.customer_id.toString(),c1.customer_color.toString())
                    setButton(requireView().findViewById(R.id.btn_cust2), c2.customer_order_no,c2.customer_nick_name.toString(),c2.customer_id.toString(),c2.customer_color.toString())
                    setButton(requireView().findViewById(R.id.btn_cust3), c3.customer_order_no,c3.customer_nick_name.toString(),c3.customer_id.toString(),c3.customer_color.toString())
                    setButton(requireView().findViewById(R.id.btn_cust4), c4.customer_order_no,c4.customer_nick_name.toString(),c4.customer_id.toString(),c4.customer_color.toString())
                })
            }
        }else {
            inViewModel.customerList.observe(viewLifecycleOwner, Observer {
                var c1 = it[0]
                var c2 = it[1]
                var c3 = it[2]
                var c4 = it[3]
                var c5 = it[4]
                var c6 = it[5]
                var c7 = it[6]
                var c8 = it[7]
                var c9 = it[8]
                // Each tablet button is bound only if the layout contains it, but all nine list
                // entries are still read first.
                if(requireView().findViewById<Button>(R.id.btn_tablet_cust1)!=null)
                    setButton(requireView().findViewById(R.id.btn_tablet_cust1), c1.customer_order_no,c1.customer_nick_name.toString(),c1.customer_id.toString(),c1.customer_color.toString())
                if(requireView().findViewById<Button>(R.id.btn_tablet_cust2)!=null)
                    setButton(requireView().findViewById(R.id.btn_tablet_cust2), c2.customer_order_no,c2.customer_nick_name.toString(),c2.customer_id.toString(),c2.customer_color.toString())
                if(requireView().findViewById<Button>(R.id.btn_tablet_cust3)!=null)
                    setButton(requireView().findViewById(R.id.btn_tablet_cust3), c3.customer_order_no,c3.customer_nick_name.toString(),c3.customer_id.toString(),c3.customer_color.toString())
                if(requireView().findViewById<Button>(R.id.btn_tablet_cust4)!=null)
                    setButton(requireView().findViewById(R.id.btn_tablet_cust4), c4.customer_order_no,c4.customer_nick_name.toString(),c4.customer_id.toString(),c4.customer_color.toString())
                if(requireView().findViewById<Button>(R.id.btn_tablet_cust5)!=null)
                    setButton(requireView().findViewById(R.id.btn_tablet_cust5), c5.customer_order_no,c5.customer_nick_name.toString(),c5.customer_id.toString(),c5.customer_color.toString())
                if(requireView().findViewById<Button>(R.id.btn_tablet_cust6)!=null)
                    setButton(requireView().findViewById(R.id.btn_tablet_cust6), c6.customer_order_no,c6.customer_nick_name.toString(),c6.customer_id.toString(),c6.customer_color.toString())
                if(requireView().findViewById<Button>(R.id.btn_tablet_cust7)!=null)
                    setButton(requireView().findViewById(R.id.btn_tablet_cust7), c7.customer_order_no,c7.customer_nick_name.toString(),c7.customer_id.toString(),c7.customer_color.toString())
                if(requireView().findViewById<Button>(R.id.btn_tablet_cust8)!=null)
                    setButton(requireView().findViewById(R.id.btn_tablet_cust8), c8.customer_order_no,c8.customer_nick_name.toString(),c8.customer_id.toString(),c8.customer_color.toString())
                if(requireView().findViewById<Button>(R.id.btn_tablet_cust9)!=null)
                    setButton(requireView().findViewById(R.id.btn_tablet_cust9), c9.customer_order_no,c9.customer_nick_name.toString(),c9.customer_id.toString(),c9.customer_color.toString())
            })
        }
        // The general-customer button is filled only when customer_status is 1; any other status
        // hides it.
        inViewModel.generalCustomer.observe(viewLifecycleOwner, Observer {
            if(it.customer_status == 1){
                setButton(requireView().findViewById(R.id.btn_gen_cust), it.customer_order_no,it.customer_nick_name.toString(),it.customer_id.toString(),it.customer_color.toString())
            }else{
                if(requireView().findViewById<AppCompatButton>(R.id.btn_gen_cust) != null)
                    requireView().findViewById<AppCompatButton>(R.id.btn_gen_cust).visibility = View.GONE


            }

        })





        // These lookups are not null-checked, so the layout must contain both arrows even when
        // they are hidden.
        var btnPrev = requireView().findViewById<AppCompatImageButton>(R.id.img_btn_prev)
        var btnNext = requireView().findViewById<AppCompatImageButton>(R.id.img_btn_next)
        btnPrev.setOnClickListener(){ previous() }
        btnNext.setOnClickListener(){ next() }


    }
    //Disables the button when order no is negative, otherwise enables it
    fun setButton(btn:Button,orderNo: Int,text:String,custID:String,custColor:String){
        var temp = text
        if(text.indexOf("ทั่วไป")>-1)
            temp = text
        else
            temp = (orderNo+1).toString()+". "+text

        if(btn.id== requireView().findViewById<AppCompatButton>(R.id.btn_gen_cust)?.id && !appPref.isRaintree)
            btn.text = getString(R.string.check_data_before_print)
        else
            btn.text = temp

        // The tag holds the customer ID, which the click handlers read back and pass to
        // addCustomerID.
        btn.tag = custID
        btn.isEnabled = true
        // A negative order number marks an empty slot. The button gets a transparent rounded
        // background and no text, so the slot looks blank.
        if(orderNo < 0) {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            shape.cornerRadius = 8f
            shape.setColor(Color.TRANSPARENT)
            btn.background = shape
            btn.text = ""
            btn.isEnabled=false

        }else {
            // Color.parseColor throws IllegalArgumentException on text it cannot parse as a color,
            // so custColor must be a valid color string whenever it is non-empty.
            if(custColor.isNotEmpty())
                 setButtonStyleDefault(btn,custColor)
        }

    }
    /**
     * Picks the start of the previous page from the order numbers now on screen. If the first
     * visible entry is order 0, it wraps to totalCustomers - 1; for example, with 10 customers the
     * start becomes 9. Otherwise it uses the last visible order number minus one; with orders 4..7
     * on screen that is 6. A computed start of 0 is also replaced by totalCustomers - 1.
     */
    fun previous(){


        startIndex = if(inViewModel.customerList.value!![0].customer_order_no==0 )
                totalCustomers - 1
        else
                inViewModel.customerList.value!![Limit-1].customer_order_no - 1
        if(startIndex==0)
            startIndex = totalCustomers - 1


        // The third argument false differs from the call in next(), which uses the default; the
        // new page arrives through the customerList observer.
        inViewModel.setCustomersList(startIndex,Limit,false)

    }
    /**
     * The next page starts right after the last visible entry; with orders 0..3 on screen and
     * Limit 4, startIndex becomes 4.
     */
    fun next(){

        startIndex = inViewModel.customerList.value!![Limit-1].customer_order_no + 1
        inViewModel.setCustomersList(startIndex,Limit)

    }


    /**
     * Each call creates a new dialog instance without a tag, so repeated clicks can stack dialogs.
     */
    fun openConfirmPrint(fgm:FragmentManager){
        val printIn = PrintInFragment()
        printIn.show(fgm,null)
    }
    fun openConfirmTakePicture(fgm:FragmentManager){
        val confTakePicture = ConfirmTakePictureFragment()
        confTakePicture.show(fgm,null)

    }
    /**
     * Wires the four phone customer buttons and the general button. A customer button records the
     * ID from its tag and type 1, then opens the take-picture dialog. The general button records
     * type 0 and copies the buffered contact name and place into InViewModel before clearing them.
     * It then opens the print dialog.
     */
    fun setCustomerMobileEvent(fgm: FragmentManager){
        //Events of mobile
        requireView().findViewById<AppCompatButton>(R.id.btn_cust1).setOnClickListener {
            setButtonStyleOnClick(requireView().findViewById<AppCompatButton>(R.id.btn_cust1))

            inViewModel.addCustomerID(requireView().findViewById<AppCompatButton>(R.id.btn_cust1).tag.toString())
            inViewModel.addCustomerType(1)

            openConfirmTakePicture(fgm)
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_cust2).setOnClickListener {
            setButtonStyleOnClick(requireView().findViewById<AppCompatButton>(R.id.btn_cust2))

            inViewModel.addCustomerID(requireView().findViewById<AppCompatButton>(R.id.btn_cust2).tag.toString())
            inViewModel.addCustomerType(1)

            openConfirmTakePicture(fgm)
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_cust3).setOnClickListener {
            setButtonStyleOnClick(requireView().findViewById<AppCompatButton>(R.id.btn_cust3))

            inViewModel.addCustomerID(requireView().findViewById<AppCompatButton>(R.id.btn_cust3).tag.toString())
            inViewModel.addCustomerType(1)

            openConfirmTakePicture(fgm)
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_cust4).setOnClickListener {
            setButtonStyleOnClick(requireView().findViewById<AppCompatButton>(R.id.btn_cust4))

            inViewModel.addCustomerID(requireView().findViewById<AppCompatButton>(R.id.btn_cust4).tag.toString())
            inViewModel.addCustomerType(1)

            openConfirmTakePicture(fgm)
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_gen_cust).setOnClickListener {
            setButtonStyleOnClick(requireView().findViewById<AppCompatButton>(R.id.btn_gen_cust))

            inViewModel.addCustomerID(requireView().findViewById<AppCompatButton>(R.id.btn_gen_cust).tag.toString())
            inViewModel.addCustomerType(0)

            inViewModel.setContactorName(strContactorName)
            inViewModel.setPlace(strPlace)
            strContactorName = ""
            strPlace = ""
            openConfirmPrint(fgm)
        }

    }
    /**
     * Wires the tablet buttons that exist in the layout. Each one first requires non-blank text in
     * the plate field; if the field is blank, it shows a long toast and does nothing else.
     * Otherwise it requests a new check-in document number, records the ID from the tag and type
     * 1, and opens the take-picture dialog.
     */
    fun setCustomerTabletEvent(fgm: FragmentManager){
        if(requireView().findViewById<Button>(R.id.btn_tablet_cust1)!=null) {
            requireView().findViewById<Button>(R.id.btn_tablet_cust1).setOnClickListener {
                if (requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_plate_cust).text.toString().trim().length == 0) {
                    Toast.makeText(requireContext(), "กรุณาระบุทะเบียนรถก่อน", Toast.LENGTH_LONG).show()
                } else {
                    //Generate DocNo

                    setButtonStyleOnClick(requireView().findViewById<Button>(R.id.btn_tablet_cust1))


                    inViewModel.getDocNoIn(requireContext())
                    inViewModel.addCustomerID(requireView().findViewById<Button>(R.id.btn_tablet_cust1).tag.toString())
                    inViewModel.addCustomerType(1)

                    openConfirmTakePicture(fgm)
                }
            }
        }
        if(requireView().findViewById<Button>(R.id.btn_tablet_cust2)!=null) {
            requireView().findViewById<Button>(R.id.btn_tablet_cust2).setOnClickListener {
                if (requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_plate_cust).text.toString().trim().length == 0) {
                    Toast.makeText(requireContext(), "กรุณาระบุทะเบียนรถก่อน", Toast.LENGTH_LONG).show()
                } else {
                    //Generate DocNo
                    setButtonStyleOnClick(requireView().findViewById<Button>(R.id.btn_tablet_cust2))

                    inViewModel.getDocNoIn(requireContext())

                    inViewModel.addCustomerID(requireView().findViewById<Button>(R.id.btn_tablet_cust2).tag.toString())
                    inViewModel.addCustomerType(1)

                    openConfirmTakePicture(fgm)
                }
            }
        }
        if(requireView().findViewById<Button>(R.id.btn_tablet_cust3)!=null) {
            requireView().findViewById<Button>(R.id.btn_tablet_cust3).setOnClickListener {
                if (requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_plate_cust).text.toString().trim().length == 0) {
                    Toast.makeText(requireContext(), "กรุณาระบุทะเบียนรถก่อน", Toast.LENGTH_LONG).show()
                } else {
                    //Generate DocNo
                    setButtonStyleOnClick(requireView().findViewById<Button>(R.id.btn_tablet_cust3))

                    inViewModel.getDocNoIn(requireContext())
                    inViewModel.addCustomerID(requireView().findViewById<Button>(R.id.btn_tablet_cust3).tag.toString())
                    inViewModel.addCustomerType(1)

                    openConfirmTakePicture(fgm)
                }
            }
        }
        if(requireView().findViewById<Button>(R.id.btn_tablet_cust4)!=null) {
            requireView().findViewById<Button>(R.id.btn_tablet_cust4).setOnClickListener {
                if (requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_plate_cust).text.toString().trim().length == 0) {
                    Toast.makeText(requireContext(), "กรุณาระบุทะเบียนรถก่อน", Toast.LENGTH_LONG).show()
                } else {
                    //Generate DocNo
                    setButtonStyleOnClick(requireView().findViewById<Button>(R.id.btn_tablet_cust4))

                    inViewModel.getDocNoIn(requireContext())

                    inViewModel.addCustomerID(requireView().findViewById<Button>(R.id.btn_tablet_cust4).tag.toString())
                    inViewModel.addCustomerType(1)

                    openConfirmTakePicture(fgm)
                }
            }
        }
        if(requireView().findViewById<Button>(R.id.btn_tablet_cust5)!=null) {
            requireView().findViewById<Button>(R.id.btn_tablet_cust5).setOnClickListener {
                if (requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_plate_cust).text.toString().trim().length == 0) {
                    Toast.makeText(requireContext(), "กรุณาระบุทะเบียนรถก่อน", Toast.LENGTH_LONG).show()
                } else {
                    //Generate DocNo
                    setButtonStyleOnClick(requireView().findViewById<Button>(R.id.btn_tablet_cust5))

                    inViewModel.getDocNoIn(requireContext())

                    inViewModel.addCustomerID(requireView().findViewById<Button>(R.id.btn_tablet_cust5).tag.toString())
                    inViewModel.addCustomerType(1)

                    openConfirmTakePicture(fgm)
                }
            }
        }
        if(requireView().findViewById<Button>(R.id.btn_tablet_cust6)!=null) {
            requireView().findViewById<Button>(R.id.btn_tablet_cust6).setOnClickListener {
                if (requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_plate_cust).text.toString().trim().length == 0) {
                    Toast.makeText(requireContext(), "กรุณาระบุทะเบียนรถก่อน", Toast.LENGTH_LONG).show()
                } else {
                    //Generate DocNo
                    setButtonStyleOnClick(requireView().findViewById<Button>(R.id.btn_tablet_cust6))

                    inViewModel.getDocNoIn(requireContext())

                    inViewModel.addCustomerID(requireView().findViewById<Button>(R.id.btn_tablet_cust6).tag.toString())
                    inViewModel.addCustomerType(1)

                    openConfirmTakePicture(fgm)
                }
            }
        }
        if(requireView().findViewById<Button>(R.id.btn_tablet_cust7)!=null) {
            requireView().findViewById<Button>(R.id.btn_tablet_cust7).setOnClickListener {
                if (requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_plate_cust).text.toString().trim().length == 0) {
                    Toast.makeText(requireContext(), "กรุณาระบุทะเบียนรถก่อน", Toast.LENGTH_LONG).show()
                } else {
                    //Generate DocNo
                    setButtonStyleOnClick(requireView().findViewById<Button>(R.id.btn_tablet_cust7))

                    inViewModel.getDocNoIn(requireContext())

                    inViewModel.addCustomerID(requireView().findViewById<Button>(R.id.btn_tablet_cust7).tag.toString())
                    inViewModel.addCustomerType(1)

                    openConfirmTakePicture(fgm)
                }
            }
        }
        if(requireView().findViewById<Button>(R.id.btn_tablet_cust8)!=null) {
            requireView().findViewById<Button>(R.id.btn_tablet_cust8).setOnClickListener {
                if (requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_plate_cust).text.toString().trim().length == 0) {
                    Toast.makeText(requireContext(), "กรุณาระบุทะเบียนรถก่อน", Toast.LENGTH_LONG).show()
                } else {
                    //Generate DocNo
                    setButtonStyleOnClick(requireView().findViewById<Button>(R.id.btn_tablet_cust8))

                    inViewModel.getDocNoIn(requireContext())

                    inViewModel.addCustomerID(requireView().findViewById<Button>(R.id.btn_tablet_cust8).tag.toString())
                    inViewModel.addCustomerType(1)

                    openConfirmTakePicture(fgm)
                }
            }
        }
        if(requireView().findViewById<Button>(R.id.btn_tablet_cust9)!=null) {
            requireView().findViewById<Button>(R.id.btn_tablet_cust9).setOnClickListener {
                if (requireView().findViewById<AppCompatTextView>(R.id.tv_tablet_plate_cust).text.toString().trim().length == 0) {
                    Toast.makeText(requireContext(), "กรุณาระบุทะเบียนรถก่อน", Toast.LENGTH_LONG).show()
                } else {
                    //Generate DocNo
                    setButtonStyleOnClick(requireView().findViewById<Button>(R.id.btn_tablet_cust9))

                    inViewModel.getDocNoIn(requireContext())

                    inViewModel.addCustomerID(requireView().findViewById<Button>(R.id.btn_tablet_cust9).tag.toString())
                    inViewModel.addCustomerType(1)

                    openConfirmTakePicture(fgm)
                }
            }
        }
        // Unlike the phone version, the tablet general button skips the plate check and document
        // number, records type 0, and goes straight to the take-picture dialog.
        requireView().findViewById<AppCompatButton>(R.id.btn_gen_cust).setOnClickListener {
            setButtonStyleOnClick(requireView().findViewById<AppCompatButton>(R.id.btn_gen_cust))

            inViewModel.addCustomerID(requireView().findViewById<AppCompatButton>(R.id.btn_gen_cust).tag.toString())
            inViewModel.addCustomerType(0)

            openConfirmTakePicture(fgm)
        }

    }
    /**
     * Paints the button as a rectangle with 8-pixel rounded corners, filled with the parsed
     * customer color; this replaces any earlier background.
     */
    fun setButtonStyleDefault(btn:Button,custColor:String){
        //Set style button default
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = 8f
        shape.setColor(Color.parseColor(custColor))
        btn.background = shape
    }
    /**
     * With duration 0 the animator applies alpha 0.5 and then runs the end action on its next
     * frame, so the dim lasts about one frame before alpha is set back to 1.
     */
    fun setButtonStyleOnClick(btn:Button){
        //Dim the button, then restore it once the animation ends
        val animator = btn.animate()
        animator.alpha(0.5f)
            .setDuration(0)
            .withEndAction {
                btn.alpha = 1f
            }

    }

    /**
     * Runs on every return to the screen, so the expiry check and the counters are refreshed each
     * time, not only at creation.
     */
    override fun onResume() {
        super.onResume()

        appExpire()
        //Update car in out count and service
        if(requireView().findViewById<ConstraintLayout>(R.id.line_car_in_info)!=null) {
            val lineCarInfo = requireView().findViewById<ConstraintLayout>(R.id.line_car_in_info)
            // Counters are loaded only when the car-info panel is visible, which onViewCreated
            // leaves so only outside the raintree mode.
            if (lineCarInfo.visibility == View.VISIBLE) {

                val mDateTime: Long = System.currentTimeMillis()
                // The day key is formatted as yyyyMMdd in the time zone stored in preferences, so
                // the lookup follows that zone rather than the device's zone.
                val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                sdf.setTimeZone(TimeZone.getTimeZone(appPref.myTimeZoneID))
                val docDate = sdf.format(mDateTime)

                //Get Count of car in out daily
                val carInOutCountDaily = CarInOutCountDaily(requireContext())
                val inOutDaily = carInOutCountDaily.getCarInOutDaily(docDate.toString())
                // When no row exists for the day, all three fields show "0".
                if (inOutDaily != null) {
                    if (requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_car_in) != null)
                        requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_car_in).text = inOutDaily.count_of_in.toString().trim()
                    if (requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_car_out) != null)
                        requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_car_out).text = inOutDaily.count_of_out.toString().trim()
                    if (requireView().findViewById<AppCompatTextView>(R.id.tv_service_charge) != null)
                        requireView().findViewById<AppCompatTextView>(R.id.tv_service_charge).text = inOutDaily.service_car_park.toString().trim()
                } else {
                    if (requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_car_in) != null)
                        requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_car_in).text = "0"
                    if (requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_car_out) != null)
                        requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_car_out).text = "0"
                    if (requireView().findViewById<AppCompatTextView>(R.id.tv_service_charge) != null)
                        requireView().findViewById<AppCompatTextView>(R.id.tv_service_charge).text = "0"
                }

            }
        }

    }
    /**
     * Looks up the current company site by the IDs in preferences and stores its expiry date in
     * the shared NotificationExpiredViewModel before asking isShowAppNotificationExpire for a
     * level. Level 0 shows the expiry notice dialog and level 2 switches the activity to the
     * expired screen; any other level changes nothing. Any exception from the lookup or the check
     * is caught with no action, so onResume continues.
     */
    fun appExpire(){

        try {

            val dbSite = CompanySiteLocalDB(requireContext())
            val rs :CompaySite = dbSite.getCompanySite(appPref.comp_id.toString(), appPref.comp_site_id.toString())
            val expiredDate = rs.expired_date
            val minBeforeExpDate = rs.min_before_exp_date
            // The expiry date is written before the level check, so a NotificationExpired dialog
            // opened below can read it from the shared view model.
            notiAppExpire.long_expire_date.value = expiredDate
            val accessLevel : Int = expSmg.isShowAppNotificationExpire(appPref, appPref.comp_id.toString(), appPref.comp_site_id.toString(), expiredDate.toString(),minBeforeExpDate)

            when(accessLevel){
                0 -> {
                    val notiExpired = NotificationExpired(  )
                    notiExpired.show(parentFragmentManager,null)

                }
                2 -> {
                    mainActivityEventViewModel.changeFragmentExpired()
                }
            }


        }catch (ex: Exception){

        }

    }

}
