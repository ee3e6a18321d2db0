package com.solsaria.smileguard.ui.Models

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class ReceiptTailing(
    var tailing_id: Int,
    var comp_id: String?,
    var site_id: String?,
    var tailing_type: Int,
    var paper_size: Int,
    var tailing_status: Int,
    var image_path: String?,
    var image_name: String?
) {
    /**
     * The reply is a JSON array; the TypeToken keeps the element type for Gson.
     */
    class Deserializer : ResponseDeserializable<ArrayList<ReceiptTailing>> {
        override fun deserialize(content: String): ArrayList<ReceiptTailing> =
            Gson().fromJson(content, object : TypeToken<ArrayList<ReceiptTailing>>() {}.type)
    }
}
