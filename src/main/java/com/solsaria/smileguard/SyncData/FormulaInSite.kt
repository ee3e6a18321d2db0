/*
 * Fetches one Formula for a company site with a blocking Fuel request, trimming both ids before
 * the route is built; result.get() returns the parsed Formula or throws the failure.
 */
package com.solsaria.smileguard.SyncData

import com.solsaria.smileguard.Routing.SyncFormulaRouting
import com.solsaria.smileguard.ui.Models.Formula
import com.github.kittinunf.fuel.core.FuelManager
import java.io.IOException

class FormulaInSite {
    @Throws(IOException::class)
    fun getFormula(comp_id: String, comp_site_id: String): Formula{
        val fuel = FuelManager.instance
        val (request, response, result) = fuel.request(SyncFormulaRouting.receiveFormula(
            comp_id.trim(),
            comp_site_id.trim()
        )).responseObject(Formula.Deserializer())
        return result.get()
    }
}
