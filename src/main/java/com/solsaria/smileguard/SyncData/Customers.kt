/*
 * Pulls the customer list for a company and site, but only after a ping shows the server host
 * answers.
 */
package com.solsaria.smileguard.SyncData

import com.solsaria.smileguard.Routing.SyncCustomersRouting
import com.solsaria.smileguard.SiteConfig
import com.solsaria.smileguard.SmileGaurdUtils
import com.github.kittinunf.fuel.Fuel

class Customers {

    val smgUtil = SmileGaurdUtils()

    fun getAllCustomerData(comp_id: String, comp_site_id: String): ArrayList<com.solsaria.smileguard.ui.Models.Customers>? {

        var customerList: ArrayList<com.solsaria.smileguard.ui.Models.Customers>? = null

        // ping is given the bare host, so the scheme is stripped from mainUrl; an unreachable host
        // skips the request and null is returned.
        if (smgUtil.ping(SiteConfig.mainUrl.replace("http://", "").replace("https://", "").trim())){
            val (request, response, result) = Fuel.request(SyncCustomersRouting.receiveCustomers(comp_id.trim(), comp_site_id.trim()))
                    .responseObject(com.solsaria.smileguard.ui.Models.Customers.Deserializer())

            customerList = result.get()
        }

        return customerList
    }
}
