/*
 * Fetches the Account for a user name and password, trimmed first, with a blocking request through
 * the shared FuelManager; failures surface as exceptions from get().
 */
package com.solsaria.smileguard.SyncData

import com.solsaria.smileguard.Routing.SyncAccountRouting
import com.solsaria.smileguard.ui.Models.Account
import com.github.kittinunf.fuel.core.FuelManager

class Authentication {

    fun authen(user_name: String, password: String): Account {

        val (request, response, result) = FuelManager.instance.request(SyncAccountRouting.authentication(user_name.trim(), password.trim()))
                .responseObject(Account.Deserializer())

        return result.get()
    }
}
