/*
 * Holds an account record that Gson maps from one JSON object whose keys match the property names.
 * Deserializer lets Fuel return it straight from the response text.
 */
package com.solsaria.smileguard.ui.Models

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson

data class Account(
    var emp_id: String?,
    var password: String?,
    var status: Int,
    var create_date: String?,
    var update_date: String?
) {
    class Deserializer : ResponseDeserializable<Account> {
        override fun deserialize(content: String): Account = Gson().fromJson(content, Account::class.java)
    }
}
