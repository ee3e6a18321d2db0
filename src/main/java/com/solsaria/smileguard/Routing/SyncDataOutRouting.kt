/*
 * Describes the transfer to SiteConfig.urlOut under SiteConfig.mainUrl as a POST. It declares a
 * JSON content type but sets no parameters, body or bytes of its own.
 */
package com.solsaria.smileguard.Routing

import com.solsaria.smileguard.SiteConfig
import com.github.kittinunf.fuel.core.HeaderValues
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.util.FuelRouting

internal sealed class SyncDataOutRouting : FuelRouting {

    override val basePath = SiteConfig.mainUrl


    /**
     * The content type says JSON, but with params and body null any payload has to be added to the
     * request Fuel builds from this route.
     */
    class transferOut () : SyncDataOutRouting() {
        override val method: com.github.kittinunf.fuel.core.Method
            get() = Method.POST
        override val path: String
            get() = SiteConfig.urlOut
        override val params: List<Pair<String, Any?>>?
            get() = null
        override val body: String?
            get() = null
        override val bytes: ByteArray?
            get() = null

        override val headers: Map<String, HeaderValues>?
            get() = mapOf("Content-Type" to listOf("application/json"))
    }
}
