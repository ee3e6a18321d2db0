/*
 * Renders a car-entry ticket as a list of printer command byte arrays, one per printed row, using
 * helpers inherited from PrintUtilities. Each text line is drawn to a bitmap with StringToBitMap
 * and converted to bytes by decodeBitmap. Rows go in a fixed order: title, site name, blank, date
 * and document number, plate, time and door, contact, vehicle, objective, place, stamp spacing,
 * optional remark strips, stamp image, QR code and end page. The paper width comes from
 * appPrefers.paperSize, and the raintree flag adds a company stamp area.
 */
package com.solsaria.smileguard

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.solsaria.smileguard.ui.Models.CarIn
import com.solsaria.smileguard.ui.Models.CompaySite

class GenerateImagePrintIn(_context: Context) :
    PrintUtilities(_context) {

    /**
     * Returns null when the plate, customer id or document number renders as an empty string, or
     * when any text row fails to render. stampBitmap, QRCode and endPage are required despite
     * their null defaults, because !! throws on null.
     */
    fun generateDocImageAndGet(
        QRCode: Bitmap?,
        carIn: CarIn,
        _dateIn: String,
        time_in: String,
        customerName: String = "",
        siteInfo: CompaySite,
        stampBitmap: Bitmap? = null,
        endPage: Bitmap? = null,
        remarkBitmap: Bitmap? = null
    ): ArrayList<ByteArray>? {
        var data_print = ArrayList<ByteArray>()
        if(carIn.customer_id.toString().isNotEmpty() && carIn.plate_no.toString().isNotEmpty() && carIn.doc_no.toString().isNotEmpty()){
            val strHeader = context.resources.getString(R.string.print_card_title);
            // Any null from rendering aborts the whole ticket, so a partial list is never returned
            // from these rows.
            var headerBitmap = StringToBitMap(strHeader,headerFontSize,true,appPrefers.paperSize) ?: return null
            var header = decodeBitmap(headerBitmap) ?: return null
            data_print.add(header)

            val strSubTitle = siteInfo.comp_site_th_name.toString()
            var subtitleBitmap = StringToBitMap(strSubTitle, titleFontSize, false, appPrefers.paperSize) ?: return null
            var subtitle = decodeBitmap(subtitleBitmap) ?: return null
            data_print.add(subtitle);

            val strEmpty = ""
            var EmptyBitmap = StringToBitMap(strEmpty, emptySize, false, appPrefers.paperSize) ?: return null
            var empty = decodeBitmap(EmptyBitmap) ?: return null
            // The bytes of this blank row are reused below for every spacer row.
            data_print.add(empty);

            val strDoorNo1 = context.getString(R.string.print_date) + _dateIn;
            val strDoorNo2 = context.getString(R.string.print_doc_no) + carIn.doc_no.toString()

            var datein_docno = strDoorNo1 + "          " + strDoorNo2;
            // Below 80 mm paper the gap shrinks from ten spaces to two, so both fields fit on one
            // narrow line.
            if (appPrefers.paperSize < 80) {
                datein_docno = strDoorNo1 + "  " + strDoorNo2;
            }
            var datein_docnoBitmap = StringToBitMap(datein_docno, contentFontSize, false, appPrefers.paperSize) ?: return null
            var datein_docnoText = decodeBitmap(datein_docnoBitmap) ?: return null
            data_print.add(datein_docnoText)

            val strCarLicense1 = context.getString(R.string.print_car_license) + carIn.plate_no.toString()
            var carLicenseBitmap = StringToBitMap(strCarLicense1, contentFontSize, false, appPrefers.paperSize) ?: return null
            var carLicense = decodeBitmap(carLicenseBitmap) ?: return null
            data_print.add(carLicense)

            val strTimein1 = context.getString(R.string.print_time) + time_in;
            val strDoorNo = context.getString(R.string.print_door) + carIn.door_no.toString()

            var timein_doorno = strTimein1 + "                 " + strDoorNo;
            var timein_doornoBitmap = StringToBitMap(timein_doorno, contentFontSize, false, appPrefers.paperSize) ?: return null
            var timein_doornoText = decodeBitmap(timein_doornoBitmap) ?: return null
            data_print.add(timein_doornoText)

            val strContactorName = context.getString(R.string.contact_name_colon) + carIn.contactor_name
            var contactNameBitmap = StringToBitMap(strContactorName, contentFontSize, false, appPrefers.paperSize) ?: return null
            var cont = decodeBitmap(contactNameBitmap) ?: return null
            data_print.add(cont)

            val strVehicleName = context.getString(R.string.contact_vehicle_by_colon) + carIn.vehicle_name
            var vehicleNameBitmap = StringToBitMap(strVehicleName, contentFontSize, false, appPrefers.paperSize) ?: return null
            var vh = decodeBitmap(vehicleNameBitmap) ?: return null
            data_print.add(vh)

            val strObjectiveName = context.getString(R.string.contact_objective_colon) + carIn.objective_name
            var objectiveNameBitmap = StringToBitMap(strObjectiveName, contentFontSize, false, appPrefers.paperSize) ?: return null
            var obj = decodeBitmap(objectiveNameBitmap) ?: return null
            data_print.add(obj)

            val strPlaceName = context.getString(R.string.contact_place_colon) + carIn.place
            var placeNameBitmap = StringToBitMap(strPlaceName, contentFontSize, false, appPrefers.paperSize) ?: return null
            var pl = decodeBitmap(placeNameBitmap) ?: return null
            data_print.add(pl)

            // Raintree tickets leave eight blank rows as room for a company stamp, then print its
            // label and one more blank. Other tickets get a single blank.
            if(appPrefers.isRaintree) {
                data_print.add(empty)
                data_print.add(empty)
                data_print.add(empty)
                data_print.add(empty)
                data_print.add(empty)
                data_print.add(empty)
                data_print.add(empty)
                data_print.add(empty)

                val stamp_comp = context.resources.getString(R.string.stamp_company)
                var stampCompBitmap = StringToBitMap(stamp_comp, remarkContentFontSize, false, appPrefers.paperSize) ?: return null
                var stampComp = decodeBitmap(stampCompBitmap) ?: return null
                data_print.add(stampComp)
                data_print.add(empty)
            }
            else {
                data_print.add(empty)
            }


            if(remarkBitmap!=null) {
                // If drawBitMapRemark returns null, the !! below throws inside the try and is
                // caught, so the ticket prints without a remark.
                var btm = drawBitMapRemark(remarkBitmap)
                var rows: Int
                var cols: Int
                var chunkHeight: Int
                var chunkWidth: Int
                var yCoord: Int
                var xCoord: Int

                // The remark is sent in strips about 8 pixel rows tall and one column wide, and
                // each strip is converted and added separately.
                if (appPrefers.paperSize == 58) {
                    // 58 mm paper: print the remark in horizontal strips at its own width
                    cols = 1;
                    // An exception stops the slicing, but strips already added stay in the list
                    // and the rest of the ticket still prints.
                    try {
                        val h = btm!!.height
                        // Example: h = 100 gives 13 rows and a chunkHeight of 8 (100 / 13 = 7,
                        // plus one). The last strip starts at y 96 and is clipped to 4 rows.
                        rows = (h / 8) + 1
                        chunkHeight = (h / rows) + 1
                        chunkWidth = btm.width

                        // Scaling to the bitmap's own width and height leaves its size unchanged.
                        btm = Bitmap.createScaledBitmap(btm, btm.width, h, true);
                        yCoord = 0
                        xCoord = 0
                        for (i in 0 until rows) {
                            xCoord = 0
                            for (i in 0 until cols) {
                                // Clips the final strip so it does not run past the bottom of the
                                // bitmap, which createBitmap would reject with an exception.
                                if (yCoord + chunkHeight > h)
                                    chunkHeight = h - yCoord
                                var bmp = Bitmap.createBitmap(
                                    btm,
                                    xCoord,
                                    yCoord,
                                    chunkWidth,
                                    chunkHeight
                                );
                                if (bmp != null) {
                                    var command = decodeBitmap(bmp)!!
                                    data_print.add(command)
                                } else {
                                    Log.e("printImageErr", "Print Photo error - The file isn't exists");
                                }

                                xCoord += chunkWidth
                            }
                            yCoord += chunkHeight
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    // Other paper sizes: scale the remark to 490 px wide and print it in horizontal strips
                    cols = 1;
                    try {
                        // Scales the height to keep the aspect ratio at 490 pixels wide. For
                        // example, a 980 by 200 remark becomes 490 by 100 and is then sliced as in
                        // the 58 mm case.
                        val h = btm!!.height * 490 / btm.width;
                        rows = (h / 8) + 1
                        chunkHeight = (h / rows) + 1
                        chunkWidth = 490

                        btm = Bitmap.createScaledBitmap(btm, 490, h, true);
                        yCoord = 0
                        xCoord = 0
                        for (i in 0 until rows) {
                            xCoord = 0
                            for (i in 0 until cols) {
                                if (yCoord + chunkHeight > h)
                                    chunkHeight = h - yCoord
                                var bmp = Bitmap.createBitmap(
                                    btm,
                                    xCoord,
                                    yCoord,
                                    chunkWidth,
                                    chunkHeight
                                );
                                if (bmp != null) {
                                    var command = decodeBitmap(bmp)!!
                                    data_print.add(command)
                                } else {
                                    Log.e("printImageErr", "Print Photo error - The file isn't exists");
                                }
                                xCoord += chunkWidth
                            }
                            yCoord += chunkHeight
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace();
                    }
                }
            }

            // A blank row separates the remark from the stamp image.
            data_print.add(empty)

            // Asserts non-null and smart-casts the parameter for the calls below; a null throws
            // NullPointerException out of this method.
            stampBitmap!!
            // The stamp is drawn at its own width and height, whereas the QR code below passes
            // only the bitmap to drawBitMap.
            var stampbtm = drawBitMap(stampBitmap, stampBitmap.width, stampBitmap.height) ?: return null
            var STBTMCmd = decodeBitmap(stampbtm) ?: return null
            data_print.add(STBTMCmd)


            QRCode!!
            var customeQRCode = drawBitMap(QRCode) ?: return null
            var qrCodeCmd = decodeBitmap(customeQRCode) ?: return null
            data_print.add(qrCodeCmd)

            endPage!!
            // Unlike the earlier rows, a null from drawBitMap or decodeBitmap here throws instead
            // of returning null.
            var endpageBTM = drawBitMap(endPage, endPage.width, endPage.height)
            var endPageCmd = decodeBitmap(endpageBTM!!)!!
            data_print.add(endPageCmd)

        }else {
            return null
        }

        // Each entry holds one row's command bytes, in print order.
        return data_print
    }
}
