/*
 * Fetches the company's Objective list with a blocking Fuel request on the shared FuelManager,
 * passing the id untrimmed; result.get() returns the parsed list or throws the failure.
 */
package com.solsaria.smileguard.SyncData

import com.solsaria.smileguard.Routing.SyncObjectiveRouting
import com.solsaria.smileguard.ui.Models.Objective
import com.github.kittinunf.fuel.core.FuelManager
import java.io.IOException

class Obective {
    @Throws(IOException::class)
    fun getObjective(comp_id: String): ArrayList<Objective> {
        val fuel = FuelManager.instance
        val (request, response, result) = fuel.request(SyncObjectiveRouting.getObjective(
            comp_id
        )).responseObject(Objective.Deserializer())
        return result.get()
    }
}
