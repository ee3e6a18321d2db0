/*
 * Builds a printer receipt for a vehicle leaving a site as a list of byte arrays, one per printed
 * row. Each text line becomes a Bitmap through StringToBitMap and then bytes through decodeBitmap,
 * both inherited from PrintUtilities. The list order is the print order: site name, title,
 * document and plate, entry and exit times, door, total time, service charge, an optional remark
 * image cut into strips, and trailing blank rows. Paper size and the full-QR flag come from the
 * shared appPrefers and choose the layout. Most rendering failures make the whole call return
 * null.
 */
package com.solsaria.smileguard

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.solsaria.smileguard.ui.Models.CarOut
import com.solsaria.smileguard.ui.Models.CompaySite

/**
 * Receipt builder that reuses the fonts, sizes, preferences and bitmap-to-bytes conversion of
 * PrintUtilities, which receives the given context.
 */
class GenerateImagePrintOut(_context: Context) : PrintUtilities(_context) {

    /**
     * Returns null when a required row cannot be rendered or decoded. It returns an empty list
     * when the guard on the record's key fields fails. totalHour and totalMinute are printed as
     * given and are not derived from the times. logoPrint, customerType and customerName are not
     * read here.
     */
    fun getDataForPrintOut(
        logoPrint: Bitmap?,
        carOut: CarOut,
        customerType: Int,
        customerName: String,
        totalHour: Int,
        totalMinute: Int,
        siteInfo: CompaySite,
        remarkBitmap: Bitmap? = null,
    ) : ArrayList<ByteArray>? {
        // Rows are appended in print order, so moving any block below changes where it appears on
        // paper.
        var data_print = ArrayList<ByteArray>()
        // Each field is put into a string template, so a null value becomes the text "null" and
        // passes. The guard only rejects fields whose text is empty, and it then skips everything
        // and returns the empty list.
        if(!"${carOut.car_plate}".isNullOrEmpty() && !"${carOut.comp_id}".isNullOrEmpty() && !"${carOut.comp_site_id}".isNullOrEmpty() && !"${carOut.customer_id}".isNullOrEmpty() && !"${carOut.doc_no}".isNullOrEmpty()){
            var tFont = siteFont

            var office_garden = "${siteInfo.comp_site_th_name}".trim()
            // The site-name row is optional: a blank name prints nothing, but a failed render of a
            // non-blank name aborts with null.
            if(!office_garden.trim().isNullOrEmpty()){
                var bmp_office_garden =  StringToBitMap(office_garden, tFont, false, appPrefers.paperSize)
                if(bmp_office_garden == null) return null
                var bytes_office_garden = decodeBitmap(bmp_office_garden) ?: return null
                // The list is still empty here, so inserting at index 0 gives the same result as
                // appending.
                data_print.add(0,bytes_office_garden)
            }

            val eB = ""
            // A single blank row is rendered once, and the same array is appended repeatedly as a
            // spacer. It uses !! instead of returning null, so a failed render throws.
            var EmpBMP1: Bitmap = StringToBitMap(eB, emptySize, false, appPrefers.paperSize)!!
            var EmptyCmd1: ByteArray = decodeBitmap(EmpBMP1)!!
            data_print.add(EmptyCmd1)

            val Receipt = context.resources.getString(R.string.Receipt)
            var ReceiptBitmap =
                    StringToBitMap(Receipt, titleFontSize, true, appPrefers.paperSize)
            // Title and content rows follow one pattern: a null bitmap or null bytes abandons the
            // whole receipt rather than skipping the row.
            if(ReceiptBitmap == null) return null
            var bytes_receive = decodeBitmap(ReceiptBitmap) ?: return null
            data_print.add(bytes_receive)
            data_print.add(EmptyCmd1)

            val doc_no = context.resources.getString(R.string.doc_no) + " : " + carOut.doc_no
            val docNoBitmap = StringToBitMap(doc_no, contentFontSize, false, appPrefers.paperSize)
            if(docNoBitmap == null) return null
            var bytes_doc_no = decodeBitmap(docNoBitmap) ?: return null
            data_print.add(bytes_doc_no)

            val car_id = context.getString(R.string.plate_car) + " : " + carOut.car_plate
            val carIDBitmap = StringToBitMap(car_id, contentFontSize, false, appPrefers.paperSize)
            if(carIDBitmap == null) return null
            var bytes_car_id = decodeBitmap(carIDBitmap) ?: return null
            data_print.add(bytes_car_id)

            // 80 mm paper: date and time on one line
            if(appPrefers.paperSize == 80){
                val date_int =
                        context.getString(R.string.date_in) + " : " + carOut.date_in
                val time_in =
                        context.getString(R.string.time_in) + " : " + carOut.time_in + " " + context.getString(R.string.short_time_unit)
                // Ten spaces separate date and time. The combined text must fit the 80 mm bitmap
                // width used by StringToBitMap.
                val date_time_in = date_int + "          " + time_in

                val dateTimeInBitmap = StringToBitMap(date_time_in, contentFontSize, false, appPrefers.paperSize)
                if(dateTimeInBitmap == null) return null
                var bytes_date_time_in = decodeBitmap(dateTimeInBitmap) ?: return null
                data_print.add(bytes_date_time_in)

                val date_out =
                        context.getString(R.string.date_out) + " : " + carOut.date_out
                val time_out =
                        context.getString(R.string.time_out) + " : " + carOut.time_out + " " + context.getString(R.string.short_time_unit)
                val date_time_out = date_out + "          " + time_out

                val dateTimeOutBitmap = StringToBitMap(date_time_out, contentFontSize, false, appPrefers.paperSize)
                if(dateTimeOutBitmap == null) return null
                var bytes_date_time_out = decodeBitmap(dateTimeOutBitmap) ?: return null
                data_print.add(bytes_date_time_out)
            } else{
                // Any paper size other than 80 takes this branch. Contact, vehicle, objective and
                // place rows are added only when the full-QR preference is set, and before the
                // separate date and time rows.
                if(appPrefers.isFullGenerateQR){

                    val lblContactorName =
                            context.getString(R.string.contact_name_colon) + carOut.contactor_name
                    val contactorBitmap = StringToBitMap(lblContactorName, contentFontSize, false, appPrefers.paperSize)
                    if(contactorBitmap == null) return null
                    var cont = decodeBitmap(contactorBitmap) ?: return null
                    data_print.add(cont)
                    val vehicleName =
                            context.getString(R.string.contact_vehicle_by_colon) + carOut.vehicle_name
                    val vehicleBitmap = StringToBitMap(vehicleName, contentFontSize, false, appPrefers.paperSize)
                    if(vehicleBitmap == null) return null
                    var vh = decodeBitmap(vehicleBitmap) ?: return null
                    data_print.add(vh)
                    val objectiveName =
                            context.getString(R.string.contact_objective_colon) + carOut.objective_name
                    val objectiveBitmap = StringToBitMap(objectiveName, contentFontSize, false, appPrefers.paperSize)
                    if(objectiveBitmap == null) return null
                    var obj = decodeBitmap(objectiveBitmap) ?: return null
                    data_print.add(obj)
                    val lblPlace =
                            context.getString(R.string.contact_place_colon) + carOut.place
                    val placeBitmap = StringToBitMap(lblPlace, contentFontSize, false, appPrefers.paperSize)
                    if(placeBitmap == null) return null
                    var pl = decodeBitmap(placeBitmap) ?: return null
                    data_print.add(pl)
                }
                val date_int =
                        context.getString(R.string.date_in) + " : " + carOut.date_in
                val dateIntBitmap = StringToBitMap(date_int, contentFontSize, false, appPrefers.paperSize)
                if(dateIntBitmap == null) return null
                var dateIn = decodeBitmap(dateIntBitmap) ?: return null
                data_print.add(dateIn)
                val time_in =
                        context.getString(R.string.time_in) + " : " + carOut.time_in + " " + context.getString(R.string.short_time_unit)
                val timeInBitmap = StringToBitMap(time_in, contentFontSize, false, appPrefers.paperSize)
                if(timeInBitmap == null) return null
                var timeIn = decodeBitmap(timeInBitmap) ?: return null
                data_print.add(timeIn)
                val date_out =
                        context.getString(R.string.date_out) + " : " + carOut.date_out
                val dateOutBitmap = StringToBitMap(date_out, contentFontSize, false, appPrefers.paperSize)
                if(dateOutBitmap == null) return null
                var dateOut = decodeBitmap(dateOutBitmap) ?: return null
                data_print.add(dateOut)
                val time_out =
                        context.getString(R.string.time_out) + " : " + carOut.time_out + " " + context.getString(R.string.short_time_unit)
                val timeOutBitmap = StringToBitMap(time_out, contentFontSize, false, appPrefers.paperSize)
                if(timeOutBitmap == null) return null
                var timeOut = decodeBitmap(timeOutBitmap) ?: return null
                data_print.add(timeOut)
            }

            // The door label string carries its own separator, so no " : " is inserted.
            val out_door_no =
                    context.getString(R.string.print_door) + carOut.out_at_door_no
            val doorBitmap = StringToBitMap(out_door_no, contentFontSize, false, appPrefers.paperSize)
            if(doorBitmap == null) return null
            var bytes_out_door_no = decodeBitmap(doorBitmap) ?: return null
            data_print.add(bytes_out_door_no)

            // Prints, for example, total label, 2, hour unit, 15, time unit when given totalHour 2
            // and totalMinute 15.
            val total_time_in =
                    context.getString(R.string.total) + "  " + totalHour + " " + context.getString(R.string.short_hour_unit) + " " + totalMinute +  " " + context.getString(R.string.short_time_unit)
            val totalTimeBitmap = StringToBitMap(total_time_in, contentFontSize, false, appPrefers.paperSize)
            if(totalTimeBitmap == null) return null
            var bytes_total_time_in = decodeBitmap(totalTimeBitmap) ?: return null
            data_print.add(bytes_total_time_in)

            // Two spacer rows separate the time block from the service-charge block.
            data_print.add(EmptyCmd1)

            data_print.add(EmptyCmd1)
            // Values are truncated by toInt, so
            // 0.9 counts as 0. The split layout is used only when the company charge is positive
            // and the customer charge is zero or below. Otherwise the single customer-charge line
            // is printed.
            if(carOut.service_charge_for_report_to_company.toInt() > 0 && carOut.service_charge_for_print_to_customer <= 0){
                // 1st service charge title
                var ServiceChargeTitle =
                        context.getString(R.string.service_charge_car)
                val bmp_serviceChargeTitle = StringToBitMap(ServiceChargeTitle, titleFontSize, true, appPrefers.paperSize)

                // In this branch a null title bitmap only skips the title. Null bytes from a
                // rendered title still abort with null.
                if(bmp_serviceChargeTitle != null){
                    var bytes_service_chage_comp = decodeBitmap(bmp_serviceChargeTitle) ?: return null
                    data_print.add(bytes_service_chage_comp)
                    data_print.add(EmptyCmd1)
                }

                // 2nd service charge for company
                val service_charge_company =
                        context.getString(R.string.Company) + " : " + carOut.service_charge_for_report_to_company.toInt() + " " + context.getString(R.string.currentcy)
                val serviceChargeComp = StringToBitMap(service_charge_company, titleFontSize, true, appPrefers.paperSize)
                // Unlike the rest of the receipt, failures for the company and contactor rows drop
                // just that row and keep going.
                if(serviceChargeComp != null){
                    var bytes_service_chage_comp = decodeBitmap(serviceChargeComp)
                    if(bytes_service_chage_comp != null){
                        data_print.add(bytes_service_chage_comp)
                        data_print.add(EmptyCmd1)
                    }
                }

                // 3rd service charge for contactor
                var service_charge =
                        context.getString(R.string.contactor) + " : " + carOut.service_charge_for_print_to_customer.toInt() + " " + context.getString(R.string.currentcy)
                val serviceCharge = StringToBitMap(service_charge, titleFontSize, true, appPrefers.paperSize)
                if(serviceCharge != null){
                    var bytes_service_chage = decodeBitmap(serviceCharge)
                    if(bytes_service_chage != null){
                        data_print.add(bytes_service_chage)
                        data_print.add(EmptyCmd1)
                        data_print.add(EmptyCmd1)
                    }
                }

            } else{
                // custom
                var service_charge = context.getString(R.string.service_charge_car)+ " " + carOut.service_charge_for_print_to_customer.toInt() + " " + context.getString(R.string.currentcy)
                val serviceCharge = StringToBitMap(service_charge, titleFontSize, true, appPrefers.paperSize)
                // The single charge row is required, and a failure here returns null.
                if(serviceCharge == null) return null
                var bytes_service_chage = decodeBitmap(serviceCharge) ?: return null
                data_print.add(bytes_service_chage)
                data_print.add(EmptyCmd1)
                data_print.add(EmptyCmd1)
            }

            // remark image, printed in horizontal slices
            if(remarkBitmap != null){
                // drawBitMapRemark prepares the image. Its result is unwrapped with !! inside the
                // try blocks below, so a null result is caught there rather than thrown out of
                // this method.
                val btm = drawBitMapRemark(remarkBitmap)
                // 58 mm paper keeps the image at its own size. Any other size is scaled to 490
                // pixels wide.
                if (appPrefers.paperSize == 58) {
                    try {
                        val cols = 1
                        // Strips are about eight pixels high. For a height of 100, rows is 13 and
                        // the strip height is 100/13+1 = 8. Strips start at y 0, 8, up to 96, and
                        // the last one is cut to 4 so it ends at 100.
                        val rows: Int = btm!!.getHeight() / 8 + 1
                        var scaledHeight = btm.getHeight() / rows + 1
                        val scaledWidth: Int = btm.getWidth()
                        // The target size equals the source size, so this produces a same-size
                        // copy that the strips are cut from.
                        val scaledBitmap = Bitmap.createScaledBitmap(
                                btm, btm.getWidth(), btm.getHeight(), true
                        )
                        var y = 0
                        for (i in 0 until rows) {
                            var x = 0
                            for (j in 0 until cols) {
                                // Clips the final strip so createBitmap never reads past the
                                // bottom edge.
                                if (y + scaledHeight > btm.getHeight()) {
                                    scaledHeight = btm.getHeight() - y
                                }
                                val bmp = Bitmap.createBitmap(
                                        scaledBitmap,
                                        x,
                                        y,
                                        scaledWidth,
                                        scaledHeight
                                )
                                if (bmp != null) {
                                    // Each strip becomes its own row, so the image prints as a
                                    // column of narrow bands in order.
                                    val command: ByteArray = decodeBitmap(bmp)!!
                                    data_print.add(command)
                                } else {
                                    Log.e("printImageErr", "Print Photo error - The file isn't exists")
                                }
                                x += scaledWidth
                            }
                            y += scaledHeight
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }


                } else {
                    try {
                        val cols = 1
                        // Height keeps the aspect ratio at a width of 490. A 245 by 100 image
                        // becomes 490 by 200, giving 26 rows of strips 200/26+1 = 8 high. A zero
                        // width throws an ArithmeticException here, which the catch below absorbs.
                        val scaledHeight = btm!!.getHeight() * 490 / btm.getWidth()
                        val rows: Int = scaledHeight / 8 + 1
                        var height: Int = scaledHeight / rows + 1
                        val scaledWidth = 490
                        val scaledBitmap =
                            Bitmap.createScaledBitmap(btm, scaledWidth, scaledHeight, true)
                        var y = 0
                        for (i in 0 until rows) {
                            var x = 0
                            for (j in 0 until cols) {
                                // The bound is the scaled height, not the source height, because
                                // the strips are cut from the scaled bitmap.
                                if (y + height > scaledHeight) {
                                    height = scaledHeight - y
                                }
                                val bmp = Bitmap.createBitmap(
                                    scaledBitmap,
                                    x,
                                    y,
                                    scaledWidth,
                                    height
                                )
                                if (bmp != null) {
                                    val command: ByteArray = decodeBitmap(bmp)!!
                                    data_print.add(command)
                                } else {
                                    Log.e(
                                        "printImageErr",
                                        "Print Photo error - The file isn't exists"
                                    )
                                }
                                x += scaledWidth
                            }
                            y += height
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            // add space before cut paper
            var EmpBMPLast: Bitmap = StringToBitMap(eB, emptySize, false, appPrefers.paperSize)!!
            var EmptyCmdLast: ByteArray = decodeBitmap(EmpBMPLast)!!
            data_print.add(EmptyCmdLast)

            var EmpBMPLast2: Bitmap = StringToBitMap(eB, emptySize, false, appPrefers.paperSize)!!
            var EmptyCmdLast2: ByteArray = decodeBitmap(EmpBMPLast2)!!
            data_print.add(EmptyCmdLast2)
        }

        // Reached both after a full build and when the guard fails, which gives an empty list.
        return data_print
    }
}
