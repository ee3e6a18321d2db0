/*
 * Shared ViewModel that lets the main activity's fragments talk to each other without holding
 * references to one another. Each navigation request is a SingleLiveEvent<Unit> field paired with
 * a no-argument method that fires it through call(). A fragment requests a switch by calling the
 * method, and whichever component observes that field performs the navigation. The remaining
 * LiveData fields carry the current date and time strings and a logo bitmap for printing; they are
 * written through the set methods and read by observers.
 */
package com.solsaria.smileguard

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

// Sebuah shared viewModel untuk event sebagai interaksi antar fragment
class MainActivityEventViewModel : ViewModel() {

    /**
     * Events carry no payload: Unit only signals that the matching switch was requested, and the
     * observer decides which fragment to show.
     */
    val changeFragmentExpiredEvent = SingleLiveEvent<Unit>()
    val changeFragmentInDefaultEvent = SingleLiveEvent<Unit>()
    val changeFragmentInEvent = SingleLiveEvent<Unit>()
    val changeFragmentOutEvent = SingleLiveEvent<Unit>()
    val changeFragmentOutDetailEvent = SingleLiveEvent<Unit>()
    val changeFragmentOutToDefaultEvent= SingleLiveEvent<Unit>()
    val changeFragmentSettingCustomerType = SingleLiveEvent<Unit>()
    val changeFragmentSettingDoorAndPrinterEvent = SingleLiveEvent<Unit>()
    val chageFragmentSettingGeneralEvent = SingleLiveEvent<Unit>()
    val changeFragmentUpdateCustomer = SingleLiveEvent<Unit>()
    val changeFragmentUpdateEmployee = SingleLiveEvent<Unit>()
    val changeFragmentUpdateFormula = SingleLiveEvent<Unit>()
    val changeFragmentUpdateObjective = SingleLiveEvent<Unit>()
    val changeFragmentUpdateVehicle = SingleLiveEvent<Unit>()
    val changeFragmentUpdateVisitor = SingleLiveEvent<Unit>()
    val changeFragmentUpdateTailingReceipt = SingleLiveEvent<Unit>()
    val changeFragmentUpdateSite = SingleLiveEvent<Unit>()
    val changeFragmentUpdateCompany = SingleLiveEvent<Unit>()
    val changeFragmentUpdateAll = SingleLiveEvent<Unit>()
    val changeFragmentTakePhotoIDCard = SingleLiveEvent<Unit>()

    /**
     * These hold the latest formatted date and time strings, replaced on each setter call. They
     * have no value until their setter first runs.
     */
    var realShortDateMonthYear = MutableLiveData<String>()
    var realTime = MutableLiveData<String>()
    var realDateTimeZone = MutableLiveData<String>()

    /**
     * Holds the logo used for printing. It stays empty until setLogoImagePrint is called, so
     * observers receive nothing before then.
     */
    var logoImagePrintBitmap = MutableLiveData<Bitmap>()


    fun changeFragmentExpired() {
        // memanggil fungsi callback untuk melakukan navigate
        changeFragmentExpiredEvent.call()
    }

    fun changeFragmentInDefault(){
        changeFragmentInDefaultEvent.call()
    }

    fun changeFragmentIn(){
        changeFragmentInEvent.call()
    }

    fun changeFragmentOut(){
        changeFragmentOutEvent.call()
    }

    fun changeFragmentOutDetail(){changeFragmentOutDetailEvent.call()}

    fun changeFragmentOutToDefault(){changeFragmentOutToDefaultEvent.call()}

    /**
     * The set-prefixed methods from here on also only fire their event; they store no state
     * despite the name.
     */
    fun setChangeFragmentSettingCustomerType(){changeFragmentSettingCustomerType.call()}

    fun setChangeFragmentSettingDoorAndPrinter(){changeFragmentSettingDoorAndPrinterEvent.call()}

    fun setChangeFragmentSettingGeneral(){chageFragmentSettingGeneralEvent.call()}

    fun setChangeFragmentUpdateCustomer(){changeFragmentUpdateCustomer.call()}

    fun setChangeFragmentUpdateEmployee(){changeFragmentUpdateEmployee.call()}

    fun setChangeFragmentUpdateFormula(){changeFragmentUpdateFormula.call()}

    fun setChangeFragmentUpdateObjective(){changeFragmentUpdateObjective.call()}

    fun setChangeFragmentUpdateVehicle(){changeFragmentUpdateVehicle.call()}

    fun setChangeFragmentUpdateVisitor(){changeFragmentUpdateVisitor.call()}

    fun setChangeFragmentUpdateTailingReceipt(){changeFragmentUpdateTailingReceipt.call()}

    fun setChangeFragmentUpdateSite(){changeFragmentUpdateSite.call()}

    fun setChangeFragmentUpdateCompany(){changeFragmentUpdateCompany.call()}

    fun setChangeFragmentUpdateAll(){changeFragmentUpdateAll.call()}

    fun setChangeFragmentTakePhotoIDCard(){changeFragmentTakePhotoIDCard.call()}

    /**
     * Setters assign through value, which LiveData requires to run on the main thread, so a caller
     * on another thread has to switch to it first.
     */
    fun setRealShortDateMonthYear(shortDMY:String){
        realShortDateMonthYear.value = shortDMY
    }

    fun setRealTime(rTime:String){
        realTime.value = rTime
    }

    fun setRealDateTimeZone(dtz:String){
        realDateTimeZone.value = dtz
    }

    fun setLogoImagePrint(imgBitmap : Bitmap) {
        logoImagePrintBitmap.value = imgBitmap
    }

}
