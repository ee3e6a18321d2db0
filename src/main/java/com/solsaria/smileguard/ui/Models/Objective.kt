package com.solsaria.smileguard.ui.Models

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class Objective(
    var id: Int,
    var comp_id: String?,
    var objective_name: String?,
    var status: Int,
    var create_date: String?,
    var update_date: String?,
    var comp_th_name: String?
) {
    /**
     * The reply is a JSON array; the TypeToken keeps the element type for Gson.
     */
    class Deserializer : ResponseDeserializable<ArrayList<Objective>> {
        override fun deserialize(content: String): ArrayList<Objective> =
            Gson().fromJson(content, object : TypeToken<ArrayList<Objective>>() {}.type)
    }
}
