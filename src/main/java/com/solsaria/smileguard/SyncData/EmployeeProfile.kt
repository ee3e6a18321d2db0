/*
 * Looks up one employee of a company with a blocking request; the reply is parsed by the
 * EmployeeCompSite deserializer and returned as Employees, with get() throwing on failure.
 */
package com.solsaria.smileguard.SyncData

import com.solsaria.smileguard.Routing.SyncEmployees
import com.solsaria.smileguard.ui.Models.EmployeeCompSite
import com.solsaria.smileguard.ui.Models.Employees
import com.github.kittinunf.fuel.core.FuelManager

class EmployeeProfile {

    fun getEmpProfile(comp_id: String, emp_id: String): Employees {

        val (request, response, result) = FuelManager.instance.request(SyncEmployees.getEmpProfile(comp_id, emp_id))
                .responseObject(EmployeeCompSite.Deserializer())

        return result.get()
    }

}
