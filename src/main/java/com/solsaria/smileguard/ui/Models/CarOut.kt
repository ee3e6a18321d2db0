/*
 * Holds a car-out receipt record, which also arrives from the server as a JSON array through
 * DeserializerList.
 */
package com.solsaria.smileguard.ui.Models

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One car_out row, in the column order CarOutLocalDB reads it. The fields from doc_status on have
 * defaults, so a new receipt can be built from the first 23.
 */
data class CarOut(
    var comp_id: String?,
    var comp_site_id: String?,
    var customer_id: String?,
    var car_plate: String?,
    var date_time_in: String?,
    var date_time_out: String?,
    var doc_no: String?,
    var date_in: String?,
    var time_in: String?,
    var in_at_door_no: String?,
    var date_out: String?,
    var time_out: String?,
    var out_at_door_no: String?,
    var total_time_in_park: String?,
    var count_of_stamp: Int,
    var service_charge_for_report_to_company: Float,
    var service_charge_for_print_to_customer: Float,
    var money_receive: Float,
    var money_exchange: Float,
    var ref_no: String?,
    var is_sync: Int,
    var doc_number: Int,
    var doc_no_in: String?,
    var doc_status: Int = 1,
    var cancel_reason: String = "",
    var count_of_print: Int = 1,
    var print_doc_no_ref: String? = "",
    var print_by_staff_name: String? = "",
    var print_date: String? = "",
    var objective_name: String? = "",
    var contact_type_name: String? = "",
    var vehicle_name: String? = "",
    var contactor_name: String? = "",
    var place: String? = ""
) {
    /**
     * Gson creates each element without running this constructor, so a key absent from the JSON
     * leaves its field null or 0 rather than the default listed above, cancel_reason included.
     */
    class DeserializerList : ResponseDeserializable<ArrayList<CarOut>> {
        /**
         * The anonymous TypeToken subclass keeps ArrayList<CarOut> past type erasure. Without it,
         * Gson would fill the list with maps instead of CarOut objects.
         */
        override fun deserialize(content: String): ArrayList<CarOut> =
            Gson().fromJson(content, object : TypeToken<ArrayList<CarOut>>() {}.type)
    }
}
