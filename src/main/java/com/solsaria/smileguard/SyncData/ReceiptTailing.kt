/*
 * Fetches the ReceiptTailing records for a company site with a blocking Fuel request on the shared
 * FuelManager, passing both ids untrimmed; result.get() returns the parsed list or throws the
 * request or parsing failure.
 */
package com.solsaria.smileguard.SyncData

import com.solsaria.smileguard.Routing.SyncReceiptTailing
import com.github.kittinunf.fuel.core.FuelManager
import java.io.IOException

class ReceiptTailing {
    @Throws(IOException::class)
    fun getAllReceiptTailingInSite(comp_id: String, site_id: String): ArrayList<com.solsaria.smileguard.ui.Models.ReceiptTailing>{
        val fuel = FuelManager.instance
        val (request, response, result) = fuel.request(SyncReceiptTailing.getAllReceiptTailing(
            comp_id,site_id
        )).responseObject(com.solsaria.smileguard.ui.Models.ReceiptTailing.Deserializer())
        return result.get()
    }
}
