package com.solsaria.smileguard.ui.Models

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class EmployeeSites(
    var emp_id: String?,
    var comp_id: String?,
    var comp_site_id: String?,
    var status: Int,
    var create_date: String?,
    var update_date: String?,
    var create_by: String?,
    var update_by: String?
) {
    /**
     * The reply is a JSON array; the TypeToken keeps the element type for Gson.
     */
    class Deserializer : ResponseDeserializable<ArrayList<EmployeeSites>> {
        override fun deserialize(content: String): ArrayList<EmployeeSites> =
            Gson().fromJson(content, object : TypeToken<ArrayList<EmployeeSites>>() {}.type)
    }
}
