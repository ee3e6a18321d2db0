/*
 * Describes the sign-in request for Fuel as a POST to SiteConfig.urlAppAuthen under
 * SiteConfig.mainUrl. The credentials go as parameters, which Fuel form-encodes because body and
 * bytes stay null.
 */
package com.solsaria.smileguard.Routing

import com.solsaria.smileguard.SiteConfig
import com.github.kittinunf.fuel.core.HeaderValues
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.util.FuelRouting

internal sealed class SyncAccountRouting : FuelRouting {

    override val basePath = SiteConfig.mainUrl


    /**
     * The parameters are user_name then password, in that order, and the null headers map adds no
     * request headers of its own.
     */
    class authentication (val user_name:String, val password:String) : SyncAccountRouting() {
        override val method: com.github.kittinunf.fuel.core.Method
            get() = Method.POST
        override val path: String
            get() = SiteConfig.urlAppAuthen
        override val params: List<Pair<String, Any?>>?
            get() = listOf(Pair("user_name", user_name), Pair("password", password))
        override val body: String?
            get() = null
        override val bytes: ByteArray?
            get() = null

        override val headers: Map<String, HeaderValues>?
            get() = null
    }
}
