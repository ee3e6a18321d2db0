/*
 * Fetches one site's CompaySite profile with a blocking Fuel request, passing company and site ids
 * untrimmed; result.get() returns the parsed model or throws the request or parse failure.
 */
package com.solsaria.smileguard.SyncData

import com.solsaria.smileguard.Routing.SyncSiteProfile
import com.solsaria.smileguard.ui.Models.CompaySite
import com.github.kittinunf.fuel.core.FuelManager
import java.io.IOException

class SiteProfile {
    @Throws(IOException::class)
    fun getSiteProfile(comp_id: String, comp_site_id: String): CompaySite{
        val fuel = FuelManager.instance
        val (request, response, result) = fuel.request(SyncSiteProfile.getSiteProfile(
            comp_id,comp_site_id
        )).responseObject(CompaySite.Deserializer())
        return result.get()
    }
}
