package com.solsaria.smileguard.SyncData

import android.content.Context
import com.solsaria.smileguard.Reachability
import com.solsaria.smileguard.Routing.SyncDataInRouting
import com.solsaria.smileguard.SQLi.CarInLocalDB
import com.solsaria.smileguard.ui.Models.CarIn
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.failure
import com.github.kittinunf.result.success
import com.google.gson.Gson

class DataIn {

    lateinit var carInLocalDB: CarInLocalDB
    var carInForSyncList: ArrayList<CarIn> = ArrayList()
    // Cleared by the response callback on the main thread while the loop below polls it on the
    // caller's thread, so it must be volatile for the loop to see the change.
    @Volatile private var working: Boolean = false
    // Set by the response callback when a batch is refused or fails, so the loop ends instead of
    // resending the same pending rows.
    @Volatile private var failed: Boolean = false

    // Sends pending records batch by batch until none are left, the server is unreachable or a
    // batch is refused or fails
    fun StartSync(context: Context, limit: Int = 0) {
        carInLocalDB = CarInLocalDB(context)

        var finished: Boolean = false
        working = false
        failed = false

        do {

            // While a request is in flight, working stays true and the loop waits for the callback
            // to clear it before reading another batch.
            if (!working) {

                carInForSyncList = carInLocalDB.getCarInForSyncCarIn(limit)

                if (carInForSyncList.size > 0 && !failed) {

                    if (Reachability.hasServerConnected(context)) {

                        working = true

                        try {
                            Fuel.request(SyncDataInRouting.transferIn())
                                    .body(Gson().toJson(carInForSyncList))
                                    .responseObject(CarIn.DeserializerList()) { request, response, result ->
                                        result.success {

                                            if (it.size > 0) {
                                                // Only the records the server echoes back are marked
                                                // synced and then deleted. An empty reply leaves the
                                                // batch pending for a later sync and ends this one.
                                                carInLocalDB.updateDataSyncSuccess(it)
                                                carInLocalDB.deleteDataSynced()
                                            } else {
                                                failed = true
                                            }

                                            working = false
                                        }

                                        result.failure {
                                            // The rows stay pending and the next pass ends the loop.
                                            failed = true
                                            working = false
                                        }
                                    }

                        } catch (e: Exception) {
                            failed = true
                            working = false
                        }

                    } else {
                        // With no server the loop ends and unsent rows stay queued. working is
                        // kept true so no further batch is read.
                        finished = true
                        working = true

                        if (carInLocalDB.db.isOpen()) {
                            carInLocalDB.closeConnection()
                        }
                    }


                } else {
                    // The queue is empty, so the sync is complete; or the last batch was refused or
                    // failed, and its rows stay queued for a later sync.
                    finished = true
                    working = true

                    if (carInLocalDB.db.isOpen()) {
                        carInLocalDB.closeConnection()
                    }
                }
            }


        } while (!finished)
    }
}
