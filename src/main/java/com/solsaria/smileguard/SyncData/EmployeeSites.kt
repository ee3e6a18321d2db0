/*
 * Loads an employee's sites from the server with blocking Fuel requests on the shared FuelManager,
 * and parses the body into EmployeeSites models. Both methods derive a company id from the
 * employee id and return result.get(), which throws when the request or parsing failed.
 */
package com.solsaria.smileguard.SyncData

import com.solsaria.smileguard.Routing.SyncEmployeeSites
import com.github.kittinunf.fuel.core.FuelManager
import java.io.IOException

class EmployeeSites {
    @Throws(IOException::class)
    fun getEmployeeSite(emp_id: String, comp_site_id: String): ArrayList<com.solsaria.smileguard.ui.Models.EmployeeSites> {
        // company id is derived from the employee id with dashes removed
        val compID = emp_id.trim().replace("-", "").trim().dropLast(4)
        val fuel = FuelManager.instance
        val (request, response, result) = fuel.request(SyncEmployeeSites.receiveEmployeeSites(
            compID,
            comp_site_id,
            emp_id.trim()
        )).responseObject(com.solsaria.smileguard.ui.Models.EmployeeSites.Deserializer())
        return result.get()
    }

    @Throws(IOException::class)
    fun getEmployeeAllSite(emp_id: String): ArrayList<com.solsaria.smileguard.ui.Models.EmployeeSites> {
        // company id is derived from the employee id with dashes removed
        val compID = emp_id.trim().replace("-", "").trim().dropLast(4)
        val fuel = FuelManager.instance
        // Same derivation and call as getEmployeeSite, but no site id is sent.
        val (request, response, result) = fuel.request(SyncEmployeeSites.receiveEmployeeAllSites(
            compID,
            emp_id.trim()
        )).responseObject(com.solsaria.smileguard.ui.Models.EmployeeSites.Deserializer())
        return result.get()
    }
}
