/*
 * Holds the values one screen's flow shares as observable LiveData fields, so fragments can
 * observe them and redraw whenever a value changes. Each field is written through its one-line
 * setter, which calls setValue, and resetData puts most fields back to blank or zero defaults
 * between uses. Because setValue is used throughout, every setter and resetData must be called on
 * the main thread.
 */
package com.solsaria.smileguard.ui.out

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared state lives here rather than in a fragment, so the values survive configuration changes
 * for as long as the owning scope keeps this ViewModel.
 */
class OutViewModels: ViewModel() {
    /**
     * Each field is created without an initial value, so it reads as null until its setter or
     * resetData runs. Observers attach to these exact instances, so change values through the
     * setters rather than reassigning the var.
     */
    var customer_id = MutableLiveData<String>()
    var car_plate = MutableLiveData<String>()
    var date_time_in = MutableLiveData<String>()
    var date_time_out = MutableLiveData<String>()
    var doc_no_in = MutableLiveData<String>()

    var doc_no = MutableLiveData<String>()
    var date_in = MutableLiveData<String>()
    var time_in = MutableLiveData<String>()
    var in_at_door_no = MutableLiveData<String>()
    var date_out = MutableLiveData<String>()
    var time_out = MutableLiveData<String>()
    var out_at_door_no = MutableLiveData<String>()

    /**
     * The numeric fields below are written as 0 or 0F by resetData, so observers can read them as
     * numbers after a reset without null checks.
     */
    var count_of_stamp = MutableLiveData<Int>()
    var service_charge_for_report_to_company = MutableLiveData<Float>()
    var service_charge_for_print_to_customer = MutableLiveData<Float>()
    var money_receive = MutableLiveData<Float>()
    var money_exchange = MutableLiveData<Float>()
    var ref_no = MutableLiveData<String>()

    var customer_type = MutableLiveData<Int>()
    var customer_name = MutableLiveData<String>()
    var comp_id = MutableLiveData<String>()
    var comp_site_id = MutableLiveData<String>()

    var total_hour = MutableLiveData<String>()
    var total_minus = MutableLiveData<String>()
    /**
     * Unlike total_hour and total_minus, which hold text, this field holds a Long and resets to
     * 0L.
     */
    var net_total_minus = MutableLiveData<Long>()

    /**
     * This field and userInputMoneyReceive are both covered by resetData, which writes 0 and 0F
     * respectively.
     */
    var causeOfRework = MutableLiveData<Int>()
    var userInputMoneyReceive = MutableLiveData<Float>()

    var objective_name = MutableLiveData<String>()
    var contact_type_name = MutableLiveData<String>()
    var vehicle_name = MutableLiveData<String>()
    var contactor_name = MutableLiveData<String>()
    var place = MutableLiveData<String>()
    /**
     * resetData writes false here, which matches the default argument of
     * setCancelClickFromExisting.
     */
    var cancelClickFromExisiting = MutableLiveData<Boolean>()
    /**
     * resetData does not touch this field, so a value set by setPrintResult stays in place across
     * a reset.
     */
    var printResult = MutableLiveData<Int>()
    /**
     * Every setter follows this pattern: it passes its argument straight to setValue, which
     * notifies active observers synchronously.
     */
    fun setCustomerID(custID: String) {  this.customer_id.setValue(custID) }
    fun setCarPlate(plate: String) {  this.car_plate.setValue(plate) }
    fun setDateTimeIn(dtin: String) {  this.date_time_in.setValue(dtin) }
    fun setDateTimeOut(dtout: String) {  this.date_time_out.setValue(dtout) }
    fun setDocNoIN(docNo: String) {  this.doc_no_in.setValue(docNo) }

    fun setDocNo(docNo: String) {  this.doc_no.setValue(docNo) }
    fun setDateIn(dateIn: String) {  this.date_in.setValue(dateIn) }
    fun setTimeIn(timeIn: String) {  this.time_in.setValue(timeIn) }
    fun setInAtDoorNo(doorNo: String) {  this.in_at_door_no.setValue(doorNo) }
    fun setDateOut(dateOut: String) {  this.date_out.setValue(dateOut) }
    fun setTimeOut(timeOut: String) {  this.time_out.setValue(timeOut) }
    fun setOutAtDoorNo(doorNo: String) {  this.out_at_door_no.setValue(doorNo) }

    fun setCountOfStamp(coutOfStamp: Int) {  this.count_of_stamp.setValue(coutOfStamp) }
    fun setServiceChargeForReportToCompay(serviceCharge: Float) {  this.service_charge_for_report_to_company.setValue(serviceCharge) }
    fun setServiceChargeForPrintToCustomer(serviceCharge: Float) {  this.service_charge_for_print_to_customer.setValue(serviceCharge) }
    fun setMoneyReceive(money: Float) {  this.money_receive.setValue(money) }
    fun setMoneyExchange(money: Float) {  this.money_exchange.setValue(money) }
    fun setRefNo(refNo: String) {  this.ref_no.setValue(refNo) }

    fun setCustomerType(custType: Int) {  this.customer_type.setValue(custType) }
    fun setCustomerName(custName: String) {  this.customer_name.setValue(custName) }
    fun setCompanyID(compID: String) {  this.comp_id.setValue(compID) }
    fun setCompSiteID(sitID: String) {  this.comp_site_id.setValue(sitID) }

    fun setTotalHour(hour: String) {  this.total_hour.setValue(hour) }
    fun setTotalMinus(minus: String) {  this.total_minus.setValue(minus) }
    fun setNetTotalMinus(totalminus: Long) {  this.net_total_minus.setValue(totalminus) }
    fun setCauseOfRework(cause: Int) {  this.causeOfRework.setValue(cause) }
    fun setUserInputMoneyReceive(money: Float) {  this.userInputMoneyReceive.setValue(money) }

    fun setObjectName(objectiveName: String) {  this.objective_name.setValue(objectiveName) }
    fun setContactType(contactType: String) {  this.contact_type_name.setValue(contactType) }
    fun setVehicleName(vehicleName: String) {  this.vehicle_name.setValue(vehicleName) }
    fun setContactorName(contactorName: String) {  this.contactor_name.setValue(contactorName) }
    fun setPlace(_place: String) {  this.place.setValue(_place) }
    /**
     * Calling this setter with no argument stores false.
     */
    fun setCancelClickFromExisting(isCalcel: Boolean = false) {  this.cancelClickFromExisiting.setValue(isCalcel) }

    /**
     * Writes a default into each field. doc_no_in is written later in the sequence, beside
     * comp_site_id, but it is still cleared. ref_no and printResult are not written, so they keep
     * their last values.
     */
    fun resetData() {
        this.customer_id.setValue("")
        this.car_plate.setValue("")
        this.date_time_in.setValue("")
        this.date_time_out.setValue("")
        this.doc_no.setValue("")
        this.date_in.setValue("")
        this.time_in.setValue("")

        this.in_at_door_no.setValue("")
        this.date_out.setValue("")
        this.time_out.setValue("")

        this.out_at_door_no.setValue("")
        this.count_of_stamp.setValue(0)
        this.service_charge_for_report_to_company.setValue(0F)
        this.service_charge_for_print_to_customer.setValue(0F)
        this.money_receive.setValue(0F)
        this.money_exchange.setValue(0F)

        // customer_type resets to 1 rather than 0, so observers see 1 after a reset.
        this.customer_type.setValue(1)
        this.customer_name.setValue("")
        this.comp_id.setValue("")
        this.comp_site_id.setValue("")
        this.doc_no_in.setValue("")
        this.total_hour.setValue("")
        this.total_minus.setValue("")
        this.net_total_minus.setValue(0L)
        // This line calls setValue without the this qualifier, but it refers to the same property
        // as the other lines.
        userInputMoneyReceive.setValue(0F)
        this.cancelClickFromExisiting.setValue(false)
        this.causeOfRework.setValue(0)

        this.objective_name.setValue("")
        this.contact_type_name.setValue("")
        this.vehicle_name.setValue("")
        this.contactor_name.setValue("")
        this.place.setValue("")
    }

    /**
     * resetData leaves the stored result alone, so this setter is the only place in this class
     * that changes it.
     */
    fun setPrintResult( result: Int) {  this.printResult.setValue(result) }
}
