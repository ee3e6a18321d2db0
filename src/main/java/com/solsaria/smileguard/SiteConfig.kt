/*
 * Holds the server addresses: two base URLs that can be overridden through system properties, plus
 * relative API paths.
 */
package com.solsaria.smileguard

class SiteConfig {
    companion object {
        /**
         * The default applies when the property is unset, and both base URLs are read once, when
         * the companion initializes.
         */
        val mainUrl = System.getProperty("smileguard.mainUrl", "https://www.app-server.example")
        val REACHABILITY_SERVER = System.getProperty("smileguard.reachabilityServer", "https://www.google.com")
        /**
         * Each path starts with "/", so it joins a base without a trailing slash: mainUrl plus
         * urlIn gives a full endpoint.
         */
        val urlIn = "/Smileguard/TransacIn/SendData"
        val urlOut = "/Smileguard/TransacOut/SendData"
        val urlReceiveCustomers = "/Smileguard/ReceiveCustomers"
        val urlFormula = "/Formula/AppGet"
        val urlAppAuthen = "/Smileguard/appAuthent"
        val urlReceiveEmpProfile = "/Smileguard/EmpProfile"
        val urlReceiveEmpSites = "/Smileguard/receiveEmployeeSites"
        val urlReceiveEmpAllSites = "/Smileguard/receiveEmployeeAllSites"
        val urlGetCompany = "/Smileguard/getCompany"
        val urlSiteProfile = "/Smileguard/getSiteProfiles"
        val urlReceiptTailing = "/Smileguard/getTailReceiptMobile"
        val serverIP = "203.0.113.10"
        val urlVehicle = "/Smileguard/getVehicles"
        val urlContactType = "/Smileguard/getContactType"
        val urlObjective = "/Smileguard/getObjective"
    }
}
