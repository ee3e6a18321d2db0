/*
 * Holds the state of the car-in entry flow, shared through the activity by the screens that fill
 * it in and by PrintInFragment, which reads it. It keeps the full customer list from the local
 * customer database, plus a page of that list that wraps around either end. It also keeps the
 * typed plate text, the generated in-document number and the visit details set one by one.
 * getAllCustomerList must run before any paging call, because the paging methods read
 * allCustomerList with a non-null assertion. resetInData clears the visit fields between entries,
 * while customer type, the citizen ID bitmap and the customer lists keep their values.
 */
package com.solsaria.smileguard.ui.`in`

import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solsaria.smileguard.SQLi.CarInLocalDB
import com.solsaria.smileguard.SQLi.CustomersLocalDB
import com.solsaria.smileguard.ui.Models.Customers

class InViewModel : ViewModel() {
    /**
     * Every customer from the local database, each tagged with its list position as
     * customer_order_no; the source that customerList pages are copied from.
     */
    var allCustomerList =  MutableLiveData<ArrayList<Customers>>()
    var customerList =  MutableLiveData<ArrayList<Customers>>()
    var generalCustomer = MutableLiveData<Customers>()
    /**
     * Starts as "1234" until setMessage replaces it; typed Any, so observers get an untyped value.
     */
    val text = MutableLiveData<Any>().apply {
    value = "1234"
    }
    /**
     * Starts empty so the first addNumberPlate call yields just the appended text rather than
     * concatenating onto a null value.
     */
    var numberPlate = MutableLiveData<String>().apply{value=""}
    var doc_no_in = MutableLiveData<String>()
    var customer_id = MutableLiveData<String>()
    var customerType = MutableLiveData<Int>()
    var citizenIDFileName = MutableLiveData<String>().apply{value=""}
    var citizenIDBitmap = MutableLiveData<Bitmap>()
    var objective_name = MutableLiveData<String>()
    var contact_type_name = MutableLiveData<String>()
    var vehicle_name = MutableLiveData<String>()
    var contactor_name = MutableLiveData<String>()
    var place = MutableLiveData<String>()
    fun getAllCustomerList(context: Context){
        // Loads customers from index 0 with a cap of 9999 rows, then numbers them by position.
        allCustomerList.value =
            CustomersLocalDB(context).getCustomerList(_startIndex = 0,_limit = 9999)
        var i = 0
        allCustomerList.value!!.forEach{
            // get(i++) reads index i and then increments it, so i-1 is the index just read; the
            // third customer gets order number 2.
            allCustomerList.value!!.get(i++).customer_order_no = i-1
        }
    }
    /**
     * Builds one page into customerList, wrapping around the ends. Going forward it takes indexes
     * from _startIndex up to, but not including, _startIndex+_limit. If the end cuts the page
     * short, it fills the rest from index 0: with 10 customers, start 8 and limit 4, the page is
     * 8, 9, 0, 1. Going back it counts down from _startIndex and, if short, continues from the
     * last index: start 1 and limit 4 gives 1, 0, 9, 8.
     */
    fun setCustomersList(_startIndex: Int = 0, _limit : Int,isNext:Boolean=true){
        var tmp_cust = ArrayList<Customers>()
        if(isNext){
            tmp_cust = setCustomerListSource(tmp_cust,_startIndex,_startIndex+_limit)
            if(tmp_cust.size < _limit)
                tmp_cust = setCustomerListSource(tmp_cust,0,_limit-tmp_cust.size)
        }else{
            tmp_cust = setCustomerListPreviousSource(tmp_cust,_startIndex,_limit)
            if(tmp_cust.size < _limit)
                tmp_cust = setCustomerListPreviousSource(tmp_cust,allCustomerList.value!!.size-1,_limit)
        }
        customerList.value = tmp_cust
    }
    /**
     * Appends copies of the customers whose index lies in [_startIndex, _limit) to the given list
     * and returns that same list. Here _limit is an end index, not a count, and each entry is a
     * fresh Customers built field by field.
     */
    fun setCustomerListSource(customers : ArrayList<Customers>, _startIndex: Int, _limit: Int):ArrayList<Customers>{
        var rsCustomers = customers
        var i = 0
        allCustomerList.value!!.forEach{
            if((_startIndex until _limit).contains(i++))
            rsCustomers.add(Customers(
                _comp_id = it.comp_id,
                _comp_site_id = it.comp_site_id,
                _customer_id = it.customer_id,
                _customer_th_name = it.customer_th_name,
                _customer_en_name = it.customer_en_name,
                _customer_color = it.customer_color,
                _customer_status = it.customer_status,
                _customer_order_no = it.customer_order_no,
                _customer_address = it.customer_address,
                _customer_phone = it.customer_phone,
                _customer_contact_email = it.customer_contact_email,
                _customer_nick_name = it.customer_nick_name,
                _customer_type = it.customer_type
            ))
        }
        return rsCustomers
    }
    /**
     * Walks indexes from the last down to 0 and appends copies of those at or below _startIndex
     * until the list holds _limit entries. Unlike in setCustomerListSource, _limit here is a total
     * size, and entries come out in descending index order. Returns the list it was given, now
     * extended.
     */
    fun setCustomerListPreviousSource(customers : ArrayList<Customers>, _startIndex: Int, _limit: Int):ArrayList<Customers>{
        var rsCustomers = customers
        for(a in allCustomerList.value!!.size-1 downTo 0){
            if(a <= _startIndex && rsCustomers.size < _limit)
                rsCustomers.add(Customers(
                    _comp_id = allCustomerList.value!![a].comp_id,
                    _comp_site_id = allCustomerList.value!![a].comp_site_id,
                    _customer_id = allCustomerList.value!![a].customer_id,
                    _customer_th_name = allCustomerList.value!![a].customer_th_name,
                    _customer_en_name = allCustomerList.value!![a].customer_en_name,
                    _customer_color = allCustomerList.value!![a].customer_color,
                    _customer_status = allCustomerList.value!![a].customer_status,
                    _customer_order_no = allCustomerList.value!![a].customer_order_no,
                    _customer_address = allCustomerList.value!![a].customer_address,
                    _customer_phone = allCustomerList.value!![a].customer_phone,
                    _customer_contact_email = allCustomerList.value!![a].customer_contact_email,
                    _customer_nick_name = allCustomerList.value!![a].customer_nick_name,
                    _customer_type = allCustomerList.value!![a].customer_type
                ))
        }
        return rsCustomers
    }
    fun getGeneralCustomer(context: Context){
        generalCustomer.value = CustomersLocalDB(context).getGeneralCustomer()
    }
    fun setMessage(strMsg : String){
        text.value = strMsg
    }
    fun addNumberPlate(_numberPlate:String){
        // Appends to the current plate; "AB" plus "1" gives "AB1".
        numberPlate.value = numberPlate.value + _numberPlate
    }
    /**
     * Works on the passed text, not on the stored value: it trims it, drops its last character and
     * stores the result, so " AB1 " becomes "AB". Blank input leaves numberPlate unchanged.
     */
    fun removePlate(_numberPlate: String){
        if(_numberPlate.trim().length > 0) {
            var orgPlate = _numberPlate.trim()
            numberPlate.value = _numberPlate.trim().substring(
                0, orgPlate.length - 1
            )
        }
    }
    /**
     * Asks the car-in database for a new document number of kind "in". PrintInFragment's cancel
     * path calls this after resetInData, because the reset blanks doc_no_in.
     */
    fun getDocNoIn(context: Context){
        doc_no_in.value = CarInLocalDB(context).generateDocNo("in")
    }
    fun addCustomerID(custtomerID: String){
        customer_id.value = custtomerID
    }
    fun addCustomerType(custType: Int){
        customerType.value = custType
    }
    fun setCitizenIDFileName(fileName:String){
        citizenIDFileName.value = fileName
    }
    fun citizenIDBitmap(bitmap: Bitmap){
        citizenIDBitmap.value = bitmap
    }
    /**
     * Blanks the text fields of one car-in entry; customerType, citizenIDBitmap, generalCustomer
     * and both customer lists are left as they are.
     */
    fun resetInData(){
        numberPlate.value = ""
        doc_no_in.value = ""
        customer_id.value = ""
        citizenIDFileName.value = ""
        objective_name.value = ""
        contact_type_name.value = ""
        vehicle_name.value = ""
        contactor_name.value = ""
        place.value = ""
    }
    fun setObjectName(objectiveName:String){
        objective_name.value = objectiveName
    }
    fun setContactType(contactType : String){
        contact_type_name.value = contactType
    }
    fun setVehicleName(vehicleName:String){
        vehicle_name.value = vehicleName
    }
    fun setContactorName(contactorName:String){
        contactor_name.value = contactorName
    }
    fun setPlace(_place:String){
        place.value = _place
    }

}
