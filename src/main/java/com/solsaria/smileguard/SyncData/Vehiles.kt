/*
 * Fetches the company's Vehicle list with a blocking Fuel request on the shared FuelManager;
 * result.get() returns the parsed list or throws when the request or parsing failed.
 */
package com.solsaria.smileguard.SyncData

import com.solsaria.smileguard.Routing.SyncVehicleRouting
import com.solsaria.smileguard.ui.Models.Vehicle
import com.github.kittinunf.fuel.core.FuelManager
import java.io.IOException

class Vehiles {
    @Throws(IOException::class)
    fun getVehicle(comp_id: String): ArrayList<Vehicle> {
        val fuel = FuelManager.instance
        val (request, response, result) = fuel.request(SyncVehicleRouting.getVehicle(
            comp_id
        )).responseObject(Vehicle.Deserializer())
        return result.get()
    }
}
