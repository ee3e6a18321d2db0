/*
 * Uploads locally stored car-out and car-in records to the server in batches, from a screen with
 * one panel for each direction and two controls that leave it. Each sync button reads the pending
 * rows, shows their count, then starts a worker thread that, every two seconds when no batch is in
 * flight, checks connectivity and posts a step to the UI thread. That step reads the next batch
 * from the local database and posts it as JSON through Fuel. In the reply callback it marks and
 * deletes the returned rows and adds to success and failed counters kept as text in the screen's
 * views. Three flags captured per click coordinate the worker and the callbacks: isWorking keeps
 * one batch in flight, isFailed makes the next pass end the run, and isFinished stops the loop.
 */
package com.solsaria.smileguard.ui.syncdatatoserver

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.solsaria.smileguard.R
import com.solsaria.smileguard.Reachability
import com.solsaria.smileguard.Routing.SyncDataInRouting
import com.solsaria.smileguard.Routing.SyncDataOutRouting
import com.solsaria.smileguard.SQLi.CarInLocalDB
import com.solsaria.smileguard.SQLi.CarOutLocalDB
import com.solsaria.smileguard.SiteConfig
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.CarIn
import com.solsaria.smileguard.ui.Models.CarOut
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.result.failure
import com.github.kittinunf.result.success
import com.google.gson.Gson

/**
 * Holds no fields of its own; all state for a sync run lives in locals of the click handler that
 * started it, so each click gets fresh flags, a fresh database helper and a fresh thread.
 */
class SyncDataFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sync_data, container, false)
    }

    /**
     * Wires the two sync panels and the two back controls. The view is known to exist here, which
     * is why requireView is used freely in this method's own body.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Supplies the stored default batch sizes for both directions. They are shown in the limit
        // fields and used again if a field holds no number when a run starts.
        val appPref = AppPrefers(requireContext())

        // Pre-fills the sync-in batch size so the field always starts with a usable number.
        requireView().findViewById<AppCompatEditText>(R.id.tv_count_of_sync_in_limit)?.setText("${appPref.limitSyncDataIn}".trim())

        requireView().findViewById<AppCompatEditText>(R.id.tv_count_of_sync_out_limit)?.setText("${appPref.limitSyncDataOut}".trim())

        // Starts a sync-out run. The button and limit field are disabled at once and re-enabled
        // only on one of the end paths below, which keeps a second run from starting while this
        // one's thread is alive.
        requireView().findViewById<AppCompatButton>(R.id.btn_sync_out)?.setOnClickListener {
            this.requireView().findViewById<AppCompatButton>(R.id.btn_sync_out)?.isEnabled = false
            this.requireView().findViewById<AppCompatButton>(R.id.btn_sync_out)?.setBackgroundResource(R.drawable.box_round_customer_gray_pressed)

            this.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_out_message)?.visibility = View.VISIBLE
            this.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_out_message)?.text = ""

            this.requireView().findViewById<AppCompatEditText>(R.id.tv_count_of_sync_out_limit)?.isEnabled = false
            // The three counters are reset to "0" before anything else, because later steps parse
            // them back with toInt and add to them; a blank or non-numeric text there would throw.
            this.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out)?.text = "0"
            this.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out_success)?.text = "0"
            this.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out_failed)?.text = "0"

            // A new helper is opened for each click. Every path that ends the run closes it only
            // if its db is still open, so closing twice is avoided.
            val carOutDB = CarOutLocalDB(requireContext())
            // The result of this call with 0 is used only for its size, shown as the total to
            // send, and to decide whether a run starts at all.
            val allList = carOutDB.getDataOutForSyncCarOut(0)
            if(allList.size > 0){
                // The limit field is read once here and captured for the whole run. An empty or
                // non-numeric field falls back to the stored batch size it was pre-filled with.
                val limit = this.requireView().findViewById<AppCompatEditText>(R.id.tv_count_of_sync_out_limit)?.text.toString().trim().toIntOrNull() ?: appPref.limitSyncDataOut

                this.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out)?.text = "${allList.size}"

                // Set once the run is over; the worker loop tests it before each pass and exits
                // when it is true.
                var isFinished = false
                // True while a pass is being handled or a request is in flight. The worker sets it
                // before posting, and only the reply callbacks or the catch block clear it, so a
                // new batch is never read before the previous reply arrives.
                var isWorking = false
                // Set when a batch is refused or fails; the next pass then ends the run as below.
                var isFailed = false

                this.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_out_message)?.setTextColor(Color.BLACK)
                this.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_out_message)?.text = "กำลังตรวจสอบการเชื่อมต่ออินเตอร์เน็ต..."

                // The worker keeps the activity it started on and never asks the fragment for it,
                // since the user may leave the screen while it runs.
                val activity = requireActivity()
                // Each loop iteration sleeps first, so the first check happens about two seconds
                // after the click and later passes are spaced at least two seconds apart. The loop
                // exits once isFinished is set.
                val thread = object: Thread(){
                    override fun run() {
                        while (!isInterrupted && !isFinished) {
                            sleep(2000)
                            if (!isWorking) {
                                isWorking = true

                                // Both reachability checks run on this worker thread rather than
                                // the UI thread. The non-short-circuit `and` evaluates the server
                                // check even when the internet check is already false.
                                if (Reachability.hasInternetConnected(activity) and Reachability.hasServerConnected(activity)) {
                                    // Everything from reading the batch to sending the request is
                                    // done on the UI thread, where the views can be touched. The
                                    // worker thread only polls and checks reachability.
                                    activity.runOnUiThread {
                                        // Once the user has left the screen, the run ends here.
                                        if (this@SyncDataFragment.view == null) {
                                            if (carOutDB.db.isOpen) {
                                                carOutDB.closeConnection()
                                            }
                                            isFinished = true
                                            return@runOnUiThread
                                        }
                                        this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_out_message)?.setTextColor(Color.BLACK)
                                        this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_out_message)?.text = "กำลังดำเนินการส่งข้อมูล..."

                                        // Each pass re-reads up to limit pending rows, so the loop
                                        // only moves on if the update and delete below shrink this
                                        // set. When it comes back empty, or the last batch was
                                        // refused or failed, the run is complete.
                                        val singleList = carOutDB.getDataOutForSyncCarOut(limit)
                                        if(singleList.size == 0 || isFailed){
                                            // A refused or failed batch ends here with the same
                                            // completion message and colour as a fully sent one.
                                            // The failed counter is the only sign of the
                                            // difference.
                                            this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_out_message)?.setTextColor(this@SyncDataFragment.resources.getColor(R.color.colorPrimary))
                                            this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_out_message)?.text = "ส่งข้อมูลเสร็จแล้ว!!"

                                            this@SyncDataFragment.requireView().findViewById<AppCompatEditText>(R.id.tv_count_of_sync_out_limit)?.isEnabled = true
                                            this@SyncDataFragment.requireView().findViewById<AppCompatButton>(R.id.btn_sync_out)?.isEnabled = true
                                            this@SyncDataFragment.requireView().findViewById<AppCompatButton>(R.id.btn_sync_out)?.setBackgroundResource(R.drawable.button_customer_blue_selecteor)

                                            if (carOutDB.db.isOpen) {
                                                carOutDB.closeConnection()
                                            }

                                            isFinished = true
                                            // Left true so that, even if the loop body were
                                            // reached again, no new pass would start; isFinished
                                            // is what actually stops the loop.
                                            isWorking = true
                                        }else{
                                            try {
                                                // Sends the whole batch as one JSON array to the
                                                // sync-out route. The reply is read as a list of
                                                // CarOut through CarOut.DeserializerList, and that
                                                // list is what the success branch treats as the rows
                                                // the server handed back.
                                                FuelManager.instance.request(
                                                    SyncDataOutRouting.transferOut()
                                                ).body(Gson().toJson(singleList)).responseObject(CarOut.DeserializerList()) { _, _, result ->
                                                    result.success {
                                                        // A non-empty reply counts as success for exactly
                                                        // the rows it contains. Example: 10 rows sent and 10
                                                        // returned adds 10 to success and nothing to failed,
                                                        // and isFailed stays false, so the loop goes on to
                                                        // the next batch.
                                                        if( it.size >0 ){
                                                            // The returned rows are passed to the update first,
                                                            // then the delete runs without arguments. Both
                                                            // happen before the view check, so local rows are
                                                            // written even when the screen is gone.
                                                            carOutDB.updateCarOutForSync(it)
                                                            carOutDB.deleteCarOutForSync()
                                                            // Off the screen only the rows are marked; the next pass ends the run.
                                                            if (this@SyncDataFragment.view == null) { isWorking = false; return@success }
                                                            
                                                            // The running success total is read back from the
                                                            // view's text and then written back increased.
                                                            // Example: a shown 20 plus a reply of 10 gives 30.
                                                            // The `!!` throws if the view is absent.
                                                            val countSuccess = this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out_success)!!.text.toString().trim().toInt()
                                                            val updateCountSuccess = countSuccess + it.size
                                                            this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out_success)!!.text = "$updateCountSuccess"
                                                            
                                                            // A partial reply adds the difference to failed but
                                                            // does not set isFailed, so the run continues.
                                                            // Example: 10 sent and 7 returned gives success +7
                                                            // and failed +3. Counters grow per pass, so a row
                                                            // read again on a later pass is counted again.
                                                            if(it.size < singleList.size){
                                                                val countFailed = this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out_failed)!!.text.toString().trim().toInt()
                                                                val updaCountFailed = countFailed + (singleList.size - it.size)
                                                                this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out_failed)!!.text = "$updaCountFailed"
                                                            }
                                                            isWorking = false
                                                        }else{
                                                            if (this@SyncDataFragment.view == null) { isWorking = false; return@success }
                                                            val countFailed = this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out_failed)!!.text.toString().trim().toInt()
                                                            val updaCountFailed = countFailed + singleList.size
                                                            this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out_failed)!!.text = "$updaCountFailed"
                                                            isFailed = true
                                                            isWorking = false
                                                        }
                                                    }
                                                    // A transport or parsing failure is handled like an
                                                    // empty reply: the whole batch is added to failed
                                                    // and the run ends on the next pass. Example: failed
                                                    // at 3 with a batch of 10 becomes 13.
                                                    result.failure {
                                                        if (this@SyncDataFragment.view == null) { isWorking = false; return@failure }
                                                        val countFailed = this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out_failed)!!.text.toString().trim().toInt()
                                                        val updaCountFailed = countFailed + singleList.size
                                                        this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out_failed)!!.text = "$updaCountFailed"
                                                        isFailed = true
                                                        isWorking = false
                                                    }
                                                }
                                            }catch (ex:Exception){
                                                val countFailed = this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out_failed)!!.text.toString().trim().toInt()
                                                val updaCountFailed = countFailed + singleList.size
                                                this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out_failed)!!.text = "$updaCountFailed"
                                                isFailed = true
                                                isWorking = false
                                            }
                                        }
                                    }
                                } else {
                                    activity.runOnUiThread {
                                        // Off the screen only the UI update is skipped. The
                                        // database close and the flags below still run, because
                                        // they sit outside this posted block on the worker thread.
                                        if (this@SyncDataFragment.view == null) return@runOnUiThread
                                        // All three counters go back to "0", so figures from
                                        // batches sent earlier in the same run are no longer
                                        // shown.
                                        this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out)?.text = "0"
                                        this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out_success)?.text = "0"
                                        this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_out_failed)?.text = "0"

                                        this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_out_message)?.setTextColor(Color.RED)
                                        // The message names SiteConfig.mainUrl as the host that
                                        // could not be reached, even when it was the internet
                                        // check that failed.
                                        this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_out_message)!!.text = "ไม่สามารถเชื่อมต่อกับ${SiteConfig.mainUrl} ได้"

                                        this@SyncDataFragment.requireView().findViewById<AppCompatEditText>(R.id.tv_count_of_sync_out_limit)?.isEnabled = true
                                        this@SyncDataFragment.requireView().findViewById<AppCompatButton>(R.id.btn_sync_out)?.isEnabled = true
                                        this@SyncDataFragment.requireView().findViewById<AppCompatButton>(R.id.btn_sync_out)?.setBackgroundResource(R.drawable.button_customer_blue_selecteor)
                                    }

                                    // This close runs on the worker thread right after the UI
                                    // block is posted, so it may happen before that block has run.
                                    if (carOutDB.db.isOpen) {
                                        carOutDB.closeConnection()
                                    }

                                    // isWorking is left true alongside isFinished, so no pass can
                                    // start between here and the loop test.
                                    isFinished = true
                                    isWorking = true
                                }
                            }
                        }
                    }
                }
                // The thread is not stored anywhere. Once started, it is stopped only by the flags
                // set inside it or in its callbacks.
                thread.start()
            }else{
                if(carOutDB.db.isOpen){
                    carOutDB.closeConnection()
                }

                this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_out_message)?.setTextColor(this@SyncDataFragment.resources.getColor(R.color.colorYellowDark))
                this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_out_message)!!.text = "ยังไม่มีข้อมูลที่จะส่ง !!"

                this@SyncDataFragment.requireView().findViewById<AppCompatEditText>(R.id.tv_count_of_sync_out_limit)?.isEnabled = true
                this@SyncDataFragment.requireView().findViewById<AppCompatButton>(R.id.btn_sync_out)?.isEnabled = true
                this@SyncDataFragment.requireView().findViewById<AppCompatButton>(R.id.btn_sync_out)?.setBackgroundResource(R.drawable.button_customer_blue_selecteor)
            }

        }

        // Starts a sync-in run, built the same way as sync-out but with the CarIn database
        // methods, the sync-in route and the green button style.
        requireView().findViewById<AppCompatButton>(R.id.btn_sync_in)?.setOnClickListener {
            requireView().findViewById<AppCompatButton>(R.id.btn_sync_in)?.isEnabled = false
            requireView().findViewById<AppCompatButton>(R.id.btn_sync_in)?.setBackgroundResource(R.drawable.box_round_customer_gray_pressed)

            requireView().findViewById<AppCompatTextView>(R.id.tv_sync_in_message)?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_sync_in_message)?.text = ""



            requireView().findViewById<AppCompatEditText>(R.id.tv_count_of_sync_in_limit)?.isEnabled = false
            requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in)?.text = "0"
            requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in_success)?.text = "0"
            requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in_failed)?.text = "0"

            val carInDB = CarInLocalDB(requireContext())
            // As with sync-out, only the size of this result is used, as the total shown and as
            // the test for starting a run. Each batch comes from getDataCarIn instead, a separate
            // query.
            val allList = carInDB.getCarInForSyncCarIn(0)
            // Logs the full pending list under the tag "allList" before the run starts.
            Log.i("allList", allList.toString())

            if(allList.size > 0){
                // Read once and captured for the run. An empty or non-numeric field falls back to
                // the stored batch size.
                val limit = this.requireView().findViewById<AppCompatEditText>(R.id.tv_count_of_sync_in_limit)?.text.toString().trim().toIntOrNull() ?: appPref.limitSyncDataIn

                this.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in)?.text = "${allList.size}"

                var isFinished = false
                var isWorking = false
                // Set when a batch is refused or fails; the next pass then ends the run as below.
                var isFailed = false

                this.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_in_message)?.setTextColor(Color.BLACK)
                this.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_in_message)?.text = "กำลังตรวจสอบการเชื่อมต่ออินเตอร์เน็ต..."

                // The worker keeps the activity it started on and never asks the fragment for it,
                // since the user may leave the screen while it runs.
                val activity = requireActivity()
                // Polls every two seconds like the sync-out worker, with the same
                // one-batch-at-a-time rule enforced through isWorking.
                val thread = object: Thread(){
                    override fun run() {
                        while (!isInterrupted && !isFinished) {
                            sleep(2000)
                            if (!isWorking) {
                                isWorking = true

                                // Unlike sync-out, only the server check is made here; there is no
                                // separate internet check.
                                if (Reachability.hasServerConnected(activity)) {
                                    activity.runOnUiThread {
                                        // Once the user has left the screen, the run ends here.
                                        if (this@SyncDataFragment.view == null) {
                                            if (carInDB.db.isOpen) {
                                                carInDB.closeConnection()
                                            }
                                            isFinished = true
                                            return@runOnUiThread
                                        }
                                        this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_in_message)?.setTextColor(Color.BLACK)
                                        this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_in_message)?.text = "กำลังดำเนินการส่งข้อมูล..."

                                        // The batch is read with getDataCarIn(limit), while the
                                        // total shown came from getCarInForSyncCarIn(0). The two
                                        // counts come from separate queries.
                                        val singleList = carInDB.getDataCarIn(limit)
                                        // An empty batch means every pending row has been sent or
                                        // the table is empty; a refused or failed batch ends the
                                        // run too. Controls are restored with the sync-in button style.
                                        if(singleList.size == 0 || isFailed){
                                            this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_in_message)?.setTextColor(this@SyncDataFragment.resources.getColor(R.color.colorPrimary))
                                            this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_in_message)?.text = "ส่งข้อมูลเสร็จแล้ว!!"

                                            this@SyncDataFragment.requireView().findViewById<AppCompatEditText>(R.id.tv_count_of_sync_in_limit)?.isEnabled = true
                                            this@SyncDataFragment.requireView().findViewById<AppCompatButton>(R.id.btn_sync_in)?.isEnabled = true
                                            this@SyncDataFragment.requireView().findViewById<AppCompatButton>(R.id.btn_sync_in)?.setBackgroundResource(R.drawable.button_green_selecteor)

                                            if (carInDB.db.isOpen) {
                                                carInDB.closeConnection()
                                            }

                                            isFinished = true
                                            // Left true together with isFinished, so no new pass
                                            // can begin before the loop exits.
                                            isWorking = true
                                        }else{
                                            try {
                                                // Posts the batch as a JSON array to the sync-in
                                                // route and reads the reply as a list of CarIn. Only
                                                // that returned list is passed to the local update
                                                // below.
                                                FuelManager.instance.request(
                                                    SyncDataInRouting.transferIn()
                                                ).body(Gson().toJson(singleList)).responseObject(CarIn.DeserializerList()) { _, _, result ->
                                                    result.success {
                                                        // Example: with a limit of 10 and 25 pending rows,
                                                        // three passes send 10, 10 and 5. If every reply
                                                        // returns all rows, a fourth pass finds an empty
                                                        // batch and ends the run with success at 25.
                                                        if( it.size >0 ){
                                                            // The update runs with the returned rows before the
                                                            // argument-less delete, and both run before the view
                                                            // check, so local state is written even after the
                                                            // user has left.
                                                            carInDB.updateDataSyncSuccess(it)
                                                            carInDB.deleteDataSynced()
                                                            // Off the screen only the rows are marked; the next pass ends the run.
                                                            if (this@SyncDataFragment.view == null) { isWorking = false; return@success }

                                                            val countSuccess = this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in_success)!!.text.toString().trim().toInt()
                                                            val updateCountSuccess = countSuccess + it.size
                                                            this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in_success)!!.text = "$updateCountSuccess"

                                                            // Rows sent but missing from a non-empty reply are
                                                            // added to failed without setting isFailed, so the
                                                            // next batch is still sent.
                                                            if(it.size < singleList.size){
                                                                val countFailed = this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in_failed)!!.text.toString().trim().toInt()
                                                                val updaCountFailed = countFailed + (singleList.size - it.size)
                                                                this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in_failed)!!.text = "$updaCountFailed"
                                                            }
                                                            isWorking = false
                                                        }else{
                                                            // An empty reply ends the run on the next pass; the
                                                            // full batch size is added to failed.
                                                            if (this@SyncDataFragment.view == null) { isWorking = false; return@success }
                                                            val countFailed = this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in_failed)!!.text.toString().trim().toInt()
                                                            val updaCountFailed = countFailed + singleList.size
                                                            this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in_failed)!!.text = "$updaCountFailed"
                                                            isFailed = true
                                                            isWorking = false
                                                        }
                                                    }
                                                    // Any request or parsing failure adds the full batch
                                                    // to failed and sets isFailed, so the completion
                                                    // branch above runs on the next pass.
                                                    result.failure {
                                                        if (this@SyncDataFragment.view == null) { isWorking = false; return@failure }
                                                        val countFailed = this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in_failed)!!.text.toString().trim().toInt()
                                                        val updaCountFailed = countFailed + singleList.size
                                                        this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in_failed)!!.text = "$updaCountFailed"
                                                        isFailed = true
                                                        isWorking = false
                                                    }
                                                }
                                            }catch (ex:Exception){
                                                val countFailed = this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in_failed)!!.text.toString().trim().toInt()
                                                val updaCountFailed = countFailed + singleList.size
                                                this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in_failed)!!.text = "$updaCountFailed"
                                                isFailed = true
                                                isWorking = false
                                            }
                                        }
                                    }
                                } else {
                                    // Here the close and the flags run on the UI thread, inside
                                    // the outer posted block. The inner runOnUiThread is already
                                    // on the UI thread, so it runs its block at once, before the
                                    // close.
                                    activity.runOnUiThread {
                                        activity.runOnUiThread {
                                            // This return leaves only the inner block. The close
                                            // and the two flags after it still run when the view
                                            // is gone.
                                            if (this@SyncDataFragment.view == null) return@runOnUiThread
                                            this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in)?.text = "0"
                                            this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in_success)?.text = "0"
                                            this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_count_of_sync_in_failed)?.text = "0"

                                            this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_in_message)?.setTextColor(Color.RED)
                                            // Names SiteConfig.mainUrl as the unreachable host,
                                            // the same wording as the sync-out panel.
                                            this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_in_message)!!.text = "ไม่สามารถเชื่อมต่อกับ${SiteConfig.mainUrl} ได้"

                                            this@SyncDataFragment.requireView().findViewById<AppCompatEditText>(R.id.tv_count_of_sync_in_limit)?.isEnabled = true
                                            this@SyncDataFragment.requireView().findViewById<AppCompatButton>(R.id.btn_sync_in)?.isEnabled = true
                                            this@SyncDataFragment.requireView().findViewById<AppCompatButton>(R.id.btn_sync_in)?.setBackgroundResource(R.drawable.button_green_selecteor)
                                        }

                                        if (carInDB.db.isOpen) {
                                            carInDB.closeConnection()
                                        }

                                        isFinished = true
                                        // Set here on the UI thread. The worker keeps sleeping
                                        // until it next reads isFinished, and isWorking stays true
                                        // in the meantime, so no pass starts.
                                        isWorking = true
                                    }
                                }
                            }
                        }
                    }
                }
                thread.start()
            }else{
                this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_in_message)?.setTextColor(this@SyncDataFragment.resources.getColor(R.color.colorYellowDark))
                this@SyncDataFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_sync_in_message)!!.text = "ยังไม่มีข้อมูลที่จะส่ง !!"

                this@SyncDataFragment.requireView().findViewById<AppCompatEditText>(R.id.tv_count_of_sync_in_limit)?.isEnabled = true
                this@SyncDataFragment.requireView().findViewById<AppCompatButton>(R.id.btn_sync_in)?.isEnabled = true
                this@SyncDataFragment.requireView().findViewById<AppCompatButton>(R.id.btn_sync_in)?.setBackgroundResource(R.drawable.button_green_selecteor)

                if(carInDB.db.isOpen){
                    carInDB.closeConnection()
                }
            }
        }

        // Leaving pops this fragment from the activity's back stack. A running worker is not
        // stopped here; it ends on its next pass when it finds the fragment's view gone.
        requireView().findViewById<AppCompatImageView>(R.id.img_go_back)?.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        // The text label does the same as the back image, so either can be tapped to leave.
        requireView().findViewById<AppCompatTextView>(R.id.tv_go_back)?.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }


    /**
     * Both parameters of newInstance are ignored; it returns a plain fragment with no arguments
     * set.
     */
    companion object {
        /**
         * Lets Java callers use SyncDataFragment.newInstance without going through the Companion
         * object.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SyncDataFragment()
    }
}
