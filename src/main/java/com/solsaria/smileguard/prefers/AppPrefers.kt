/*
 * Exposes one private SharedPreferences file as typed properties. Each getter reads its key with a
 * fixed default that applies until the key is first written. Each setter puts the value through
 * one shared Editor and commits at once, so the write finishes before the setter returns. The
 * format patterns and the ping timeout are plain constants and are not stored.
 */
package com.solsaria.smileguard.prefers

import android.content.Context
import android.content.SharedPreferences

class AppPrefers(context: Context) {

    /**
     * The name of the preferences file. Changing it starts from an empty file, so every getter
     * falls back to its default.
     */
    val appPrefers = "AppPrefers"
    val apppref: SharedPreferences = context.getSharedPreferences(appPrefers,Context.MODE_PRIVATE)
    /**
     * Created once and reused by every setter; each setter puts and then commits, so no change is
     * left pending.
     */
    val editor: SharedPreferences.Editor = apppref.edit()

    /**
     * Two digits each for year, month and day.
     */
    val dateTimeDocNumberFormat: String = "yyMMdd"
    /**
     * Local date and time with a literal T, and no zone or milliseconds.
     */
    val dateTimeFormatDocument: String = "yyyy-MM-dd'T'HH:mm:ss"
    /**
     * Day, month number and year separated by spaces, then hour and minute.
     */
    val fullDateMontYearTimeFormat: String = "dd MM yyyy HH:mm"
    val fullDateMontYearFormat: String = "dd MM yyyy"
    /**
     * Fixed, unlike checkInternetTimeOut, which starts at the same 2000 but can be changed and
     * stored.
     */
    val pingIPAddressTimeOut : Int = 2000

    /**
     * String setters pass null straight to putString, which removes the key, so the getter returns
     * its default again. Here the default is an empty string.
     */
    var app_version: String?
        get() {
            return apppref.getString("app_version", "")
        }
        set(app_version) {
            editor.putString("app_version", app_version).commit()
        }

    /**
     * Reads false until something stores true.
     */
    var isFirst: Boolean
        get() = apppref.getBoolean("isFirst", false)
        set(isFirst) {
            editor.putBoolean("isFirst", isFirst).commit()
        }

    var isRaintree: Boolean
        get() = apppref.getBoolean("isRaintree", false)
        set(isRaintree) {
            editor.putBoolean("isRaintree", isRaintree).commit()
        }

    /**
     * Reads 0 until set.
     */
    var customerMode: Int
        get() {
            return apppref.getInt("customerMode", 0)
        }
        set(customerMode) {
            editor.putInt("customerMode", customerMode).commit()
        }

    /**
     * Defaults to "BT", and setting null brings that default back.
     */
    var printDevice: String?
        get() = apppref.getString("printDevice", "BT")
        set(printDevice) {
            editor.putString("printDevice", printDevice).commit()
        }

    var nextTimeSync: String?
        get() = apppref.getString("nextTimeSync", "")
        set(nextTimeSync) {
            editor.putString("nextTimeSync", nextTimeSync).commit()
        }

    var isOpenAutoSync: Boolean
        get() = apppref.getBoolean("isOpenAutoSync", false)
        set(isOpenAutoSync) {
            editor.putBoolean("isOpenAutoSync", isOpenAutoSync).commit()
        }

    /**
     * Starts at 60 until set.
     */
    var timeIntervalForSyncDataInOut: Int
        get() = apppref.getInt("timeIntervalForSyncDataInOut", 60)
        set(timeIntervalForSync) {
            editor.putInt("timeIntervalForSyncDataInOut", timeIntervalForSync).commit()
        }

    var checkInternetTimeOut : Int
        get() = apppref.getInt("checkInternetTimeOut", 2000)
        set(checkInternetTimeOut) {
            editor.putInt("checkInternetTimeOut", checkInternetTimeOut).commit()
        }

    /**
     * Both sync limits start at 10 and are stored under separate keys.
     */
    var limitSyncDataIn : Int
        get() = apppref.getInt("limitSyncDataIn", 10)
        set(limitSyncDataIn) {
            editor.putInt("limitSyncDataIn", limitSyncDataIn).commit()
        }

    var limitSyncDataOut : Int
        get() = apppref.getInt("limitSyncDataOut", 10)
        set(limitSyncDataOut) {
            editor.putInt("limitSyncDataOut", limitSyncDataOut).commit()
        }

    /**
     * staffID and staffName both read as empty strings until set.
     */
    var staffID: String?
        get() = apppref.getString("staffID", "")
        set(staffID) {
            editor.putString("staffID", staffID).commit()
        }

    var staffName: String?
        get() {
            return apppref.getString("staffName", "")
        }
        set(staffName) {
            editor.putString("staffName", staffName).commit()
        }

    /**
     * The three rate settings default to 30, 3 and 10, in the order they are declared.
     */
    var max_minus_free_rate: Int
        get() {
            return apppref.getInt("max_minus_free_rate", 30)
        }
        set(max_minus_free_rate) {
            editor.putInt("max_minus_free_rate", max_minus_free_rate).commit()
        }

    var max_hour_free_rate_for_customer_member: Int
        get() {
            return apppref.getInt("max_hour_free_rate_for_customer_member", 3)
        }
        set(max_hour_free_rate_for_customer_member) {
            editor.putInt("max_hour_free_rate_for_customer_member", max_hour_free_rate_for_customer_member).commit()
        }

    var service_charge_per_hour: Int
        get() {
            return apppref.getInt("service_charge_per_hour", 10)
        }
        set(service_charge_per_hour) {
            editor.putInt("service_charge_per_hour", service_charge_per_hour).commit()
        }

    /**
     * Reads "InFragment" until set.
     */
    var defaultPage: String?
        get() {
            return apppref.getString("defaultPage", "InFragment")
        }
        set(defaultPage) {
            editor.putString("defaultPage", defaultPage).commit()
        }

    /**
     * Stored as a string, with default "1".
     */
    var door_no : String?
        get() = apppref.getString("door_no","1")
        set(door_no){
            editor.putString("door_no", door_no).commit()
        }

    /**
     * comp_id and comp_site_id have fixed non-empty defaults, so they read empty only if an empty
     * string is stored.
     */
    var comp_id: String?
        get() = apppref.getString("comp_id", "C00001")
        set(comp_id) {
            editor.putString("comp_id", comp_id).commit()
        }

    var comp_site_id: String?
        get() = apppref.getString("comp_site_id", "S01")
        set(comp_site_id) {
            editor.putString("comp_site_id", comp_site_id).commit()
        }

    /**
     * Defaults to true, unlike most of the flags here.
     */
    var app_active_in: Boolean
        get() = apppref.getBoolean("app_active_in", true)
        set(app_active_in) {
            editor.putBoolean("app_active_in", app_active_in).commit()
        }

    /**
     * The printer address and the port (default 9100) are stored separately from printDevice;
     * nothing here ties them together.
     */
    var printerIP : String?
        get() = apppref.getString("printerIP", "192.168.2.88")
        set(printerIP) {
            editor.putString("printerIP", printerIP).commit()
        }

    var printerPort : Int
        get() = apppref.getInt("printerPort", 9100)
        set(printerPort) {
            editor.putInt("printerPort", printerPort).commit()
        }

    var bluetoothName : String?
        get() = apppref.getString("bluetoothName", "BLE_HID")
        set(bluetoothName) {
            editor.putString("bluetoothName", bluetoothName).commit()
        }

    var paperSize : Int
        get() = apppref.getInt("paperSize", 58)
        set(paperSize) {
            editor.putInt("paperSize", paperSize).commit()
        }

    /**
     * Stored under the key "TimeZoneID", not the property name, so saved values stay readable only
     * while that key is unchanged. The default is an IANA zone ID.
     */
    var myTimeZoneID : String?
        get() = apppref.getString("TimeZoneID", "Asia/Bangkok")
        set(myTimeZoneID) {
            editor.putString("TimeZoneID", myTimeZoneID).commit()
        }

    /**
     * Empty until set.
     */
    var deviceID : String?
        get() = apppref.getString("deviceID", "")
        set(deviceID) {
            editor.putString("deviceID", deviceID).commit()
        }

    /**
     * Defaults to true until set.
     */
    var isUseTakePhotoIDCard : Boolean
        get() = apppref.getBoolean("isUseTakePhotoIDCard", true)
        set(isUseTakePhotoIDCard) {
            editor.putBoolean("isUseTakePhotoIDCard", isUseTakePhotoIDCard).commit()
        }

    /**
     * The four isShowAppExpire flags are independent keys, each false until set.
     */
    var isShowAppExpire1 : Boolean
        get() = apppref.getBoolean("isShowAppExpire1", false)
        set(isShowAppExpire1) {
            editor.putBoolean("isShowAppExpire1", isShowAppExpire1).commit()
        }

    var isShowAppExpire2 : Boolean
        get() = apppref.getBoolean("isShowAppExpire2", false)
        set(isShowAppExpire2) {
            editor.putBoolean("isShowAppExpire2", isShowAppExpire2).commit()
        }

    var isShowAppExpire3 : Boolean
        get() = apppref.getBoolean("isShowAppExpire3", false)
        set(isShowAppExpire3) {
            editor.putBoolean("isShowAppExpire3", isShowAppExpire3).commit()
        }

    var isShowAppExpire4 : Boolean
        get() = apppref.getBoolean("isShowAppExpire4", false)
        set(isShowAppExpire4) {
            editor.putBoolean("isShowAppExpire4", isShowAppExpire4).commit()
        }

    var isForceHideAppExpire : Boolean
        get() = apppref.getBoolean("isForceHideAppExpire", false)
        set(isForceHideAppExpire) {
            editor.putBoolean("isForceHideAppExpire", isForceHideAppExpire).commit()
        }

    /**
     * Reads false until set.
     */
    var isFullGenerateQR : Boolean
        get() {
            return apppref.getBoolean("isFullGenerateQR", false)
        }
        set(value) {
            editor.putBoolean("isFullGenerateQR", value).commit()
        }

    /**
     * The three keyboard flags below each default to true.
     */
    var isPlateKeyboardNumber : Boolean
        get() = apppref.getBoolean("isPlateKeyboardNumber", true)
        set(isPlateKeyboardNumber) {
            editor.putBoolean("isPlateKeyboardNumber", isPlateKeyboardNumber).commit()
        }
    var isContactorNameKeyboardNumber : Boolean
        get() = apppref.getBoolean("isContactorNameKeyboardNumber", true)
        set(isContactorNameKeyboardNumber) {
            editor.putBoolean("isContactorNameKeyboardNumber", isContactorNameKeyboardNumber).commit()
        }
    var isPlaceNameKeyboardNumber : Boolean
        get() = apppref.getBoolean("isPlaceNameKeyboardNumber", true)
        set(isPlaceNameKeyboardNumber) {
            editor.putBoolean("isPlaceNameKeyboardNumber", isPlaceNameKeyboardNumber).commit()
        }
}
