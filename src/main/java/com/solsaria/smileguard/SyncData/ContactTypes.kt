/*
 * Downloads the contact types for a company id in one blocking request; get() either returns the
 * parsed list or throws the request or parsing error.
 */
package com.solsaria.smileguard.SyncData

import com.solsaria.smileguard.Routing.SyncContactTpeRouting
import com.solsaria.smileguard.ui.Models.ContactType
import com.github.kittinunf.fuel.core.FuelManager

class ContactTypes {

    fun getContactType(comp_id: String): ArrayList<ContactType>{

        val (request, response, result) = FuelManager.instance.request(SyncContactTpeRouting.getContactType(comp_id))
                .responseObject(ContactType.Deserializer())

        return  result.get()
    }
}
