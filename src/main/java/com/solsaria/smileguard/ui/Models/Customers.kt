/*
 * Holds a customer of a site, built either by callers from named constructor arguments or by Gson
 * from a JSON array of customers.
 */
package com.solsaria.smileguard.ui.Models

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The constructor takes the underscored names that callers pass by name; the properties, which
 * are also the JSON keys, carry the plain names.
 */
class Customers(
    _comp_id: String?,
    _comp_site_id: String?,
    _customer_id: String?,
    _customer_th_name: String?,
    _customer_en_name: String?,
    _customer_color: String?,
    _customer_status: Int,
    _customer_order_no: Int,
    _customer_address: String?,
    _customer_phone: String?,
    _customer_contact_email: String?,
    _customer_nick_name: String?,
    _customer_type: Int
) {
    /**
     * Each plain property starts as its matching constructor argument and can change afterwards.
     * Gson sets these fields directly and never calls the constructor.
     */
    var comp_id = _comp_id
    var comp_site_id = _comp_site_id
    var customer_id = _customer_id
    var customer_th_name = _customer_th_name
    var customer_en_name = _customer_en_name
    var customer_color = _customer_color
    var customer_status = _customer_status
    var customer_order_no = _customer_order_no
    var customer_address = _customer_address
    var customer_phone = _customer_phone
    var customer_contact_email = _customer_contact_email
    var customer_nick_name = _customer_nick_name
    var customer_type = _customer_type

    /**
     * Gson fills an ArrayList of these from the response, with a TypeToken keeping the element
     * type. A key absent from the JSON leaves its field null or 0.
     */
    class Deserializer : ResponseDeserializable<ArrayList<Customers>> {
        override fun deserialize(content: String): ArrayList<Customers> =
            Gson().fromJson(content, object : TypeToken<ArrayList<Customers>>() {}.type)
    }
}
