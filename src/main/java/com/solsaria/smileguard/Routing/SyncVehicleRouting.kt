/*
 * Describes one POST request for vehicle data as a Fuel route: the client joins SiteConfig.mainUrl
 * with SiteConfig.urlVehicle and sends comp_id as the only parameter, with no body, bytes or
 * headers.
 */
package com.solsaria.smileguard.Routing

import com.solsaria.smileguard.SiteConfig
import com.github.kittinunf.fuel.core.HeaderValues
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.util.FuelRouting

internal sealed class SyncVehicleRouting : FuelRouting {

    override val basePath = SiteConfig.mainUrl


    class getVehicle (val comp_id:String) : SyncVehicleRouting() {
        override val method: com.github.kittinunf.fuel.core.Method
            get() = Method.POST
        override val path: String
            get() = SiteConfig.urlVehicle
        override val params: List<Pair<String, Any?>>?
            get() = listOf(Pair("comp_id", comp_id))

        override val body: String?
            get() = null
        override val bytes: ByteArray?
            get() = null

        override val headers: Map<String, HeaderValues>?
            get() = null
    }
}
