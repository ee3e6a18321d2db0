/*
 * Loads a company profile by id with a blocking request through the shared FuelManager, returning
 * the parsed model or throwing from get() on any failure.
 */
package com.solsaria.smileguard.SyncData

import com.solsaria.smileguard.Routing.SyncCompany
import com.github.kittinunf.fuel.core.FuelManager

class Company {

    fun getCompanyProfile(comp_id: String): com.solsaria.smileguard.ui.Models.Company {

        val (request, response, result) = FuelManager.instance.request(SyncCompany.getCompanyProfile(comp_id))
                .responseObject(com.solsaria.smileguard.ui.Models.Company.Deserializer())

        return result.get()

    }
}
