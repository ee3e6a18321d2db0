/*
 * Holds a company profile, mapped key for key from one JSON object onto the property names.
 */
package com.solsaria.smileguard.ui.Models

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson

data class Company(
    var comp_id: String?,
    var comp_th_name: String?,
    var comp_en_name: String?,
    var comp_tax_id: String?,
    var comp_contact_name: String?,
    var comp_phone: String?,
    var comp_email: String?,
    var comp_status: Int,
    var company_address: String?
) {
    /**
     * Lets Fuel hand back a Company straight from the response text through Gson.
     */
    class Deserializer : ResponseDeserializable<Company> {
        override fun deserialize(content: String): Company = Gson().fromJson(content, Company::class.java)
    }
}
