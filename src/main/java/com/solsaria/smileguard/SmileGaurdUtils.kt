/*
 * Provides shared helpers for the app: Thai-calendar formatting of the current time and of
 * "yyyy-MM-ddTHH:mm…" strings, a time-window rule for an app-expiry notice, document-number
 * prefixes, QR codes for a CarIn record, local image storage and download, duration arithmetic,
 * and clearing of cache and user data. Most time-based methods read System.currentTimeMillis and
 * format it with a pattern and a zone ID from AppPrefers, so their results depend on those
 * preference values. The expiry methods share four AppPrefers flags: updateAppPrefersExpire marks
 * the current six-hour window, and the other two methods read that flag. Image downloads ping the
 * host from SiteConfig.mainUrl before starting DownloadAndSaveImageTask, and image uploads are
 * passed to threads started here.
 */
package com.solsaria.smileguard

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.Log

import androidmads.library.qrgenearator.QRGEncoder

import com.solsaria.smileguard.SQLi.CompanySiteLocalDB
import com.solsaria.smileguard.SQLi.ReceiptTailingLocalDB
import com.solsaria.smileguard.prefers.AppPrefers
import com.solsaria.smileguard.ui.Models.CarIn
import com.cyvavo.mindlook.SQLi.DBInit

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Holds no fields, so each method depends only on its arguments, the clock, AppPrefers and the
 * storage or network it touches.
 */
class SmileGaurdUtils {

    /**
     * Thai full month name for month 1-12, empty otherwise
     */
    fun convertMonthIntToTHFullMonth(month: Int): String {
        var rs = ""
        when (month) {
            1 -> rs = "มกราคม"
            2 -> rs = "กุมภาพันธ์"
            3 -> rs = "มีนาคม"
            4 -> rs = "เมษายน"
            5 -> rs = "พฤษภาคม"
            6 -> rs = "มิถุนายน"
            7 -> rs = "กรกฎาคม"
            8 -> rs = "สิงหาคม"
            9 -> rs = "กันยายน"
            10 -> rs = "ตุลาคม"
            11 -> rs = "พฤศจิกายน"
            12 -> rs = "ธันวาคม"
        }
        return rs
    }

    /**
     * Thai short month name for month 1-12, empty otherwise
     */
    fun convertMonthIntToTHShortMonth(month: Int): String {
        var rs = ""
        when (month) {
            1 -> rs = "ม.ค"
            2 -> rs = "ก.พ"
            3 -> rs = "มี.ค"
            4 -> rs = "เม.ย"
            5 -> rs = "พ.ค"
            6 -> rs = "มิ.ย"
            7 -> rs = "ก.ค"
            8 -> rs = "ส.ค"
            9 -> rs = "ก.ย"
            10 -> rs = "ต.ค"
            11 -> rs = "พ.ย"
            12 -> rs = "ธ.ค"
        }
        return rs
    }

    /**
     * Gregorian year to Thai Buddhist year; years from 2550 on are taken as already Thai
     */
    fun convertUSYearToTHYear(year: Int): Int {
        // Example: 2020 becomes 2563 and 2549 becomes 3092, while 2550 and later are returned
        // unchanged.
        return if (year < 2550) {
            year + 543
        } else {
            year
        }
    }

    /**
     * Both strings must be ISO local date-times that LocalDateTime.parse accepts, or a
     * DateTimeParseException reaches the caller. DAYS.between counts whole days and truncates
     * toward zero: from one day at 09:00 to two days later at 08:59 gives 1, and the result is
     * negative when the end comes before the start.
     */
    fun getDiffDate(strDateStart: String, strDateTo: String): Long {
        val toDate = LocalDateTime.parse(strDateTo)
        val fromDate = LocalDateTime.parse(strDateStart)
        return ChronoUnit.DAYS.between(fromDate, toDate);
    }

    /**
     * Returns the AppPrefers flag for the six-hour window that holds the current hour in
     * myTimeZoneID: 0-5, 6-11, 12-17 or 18-23.
     */
    fun isTimeToShowAppExpire(appPrefers: AppPrefers): Boolean{
        // A LocalDateTime hour is always in 0..23, so one branch below always replaces this
        // starting value.
        var showExp = true
        val date = System.currentTimeMillis()
        val simpleDateFormat = SimpleDateFormat(appPrefers.dateTimeFormatDocument, Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
        val dateString = simpleDateFormat.format(date)
        // The parse requires dateTimeFormatDocument to produce ISO local date-time text.
        // Formatting in the preferred zone makes the hour follow myTimeZoneID instead of the
        // device zone; for example, 14:30 falls in 12..17 and reads isShowAppExpire3.
        val dt = LocalDateTime.parse(dateString)
        val h = dt.hour
        when {
            h in 0..5 -> {
                showExp = appPrefers.isShowAppExpire1
            }
            h in 6..11 -> {
                showExp = appPrefers.isShowAppExpire2
            }
            h in 12..17 -> {
                showExp = appPrefers.isShowAppExpire3
            }
            h in 18..23 -> {
                showExp = appPrefers.isShowAppExpire4
            }
        }

        return showExp
    }

    /**
     * Uses the same clock, pattern and zone as isTimeToShowAppExpire and sets the flag for the
     * current window true and the other three false. After this call, isTimeToShowAppExpire
     * returns true until the hour moves into another window, whose flag is then false.
     */
    fun updateAppPrefersExpire(appPrefers: AppPrefers){
        val date = System.currentTimeMillis()
        val simpleDateFormat = SimpleDateFormat(appPrefers.dateTimeFormatDocument, Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
        val dateString = simpleDateFormat.format(date)
        val dt = LocalDateTime.parse(dateString)
        val h = dt.hour
        when {
            h in 0..5 -> {
                appPrefers.isShowAppExpire1 = true
                appPrefers.isShowAppExpire2 = false
                appPrefers.isShowAppExpire3 = false
                appPrefers.isShowAppExpire4 = false
            }
            h in 6..11 -> {
                appPrefers.isShowAppExpire1 = false
                appPrefers.isShowAppExpire2 = true
                appPrefers.isShowAppExpire3 = false
                appPrefers.isShowAppExpire4 = false
            }
            h in 12..17 -> {
                appPrefers.isShowAppExpire1 = false
                appPrefers.isShowAppExpire2 = false
                appPrefers.isShowAppExpire3 = true
                appPrefers.isShowAppExpire4 = false
            }
            h in 18..23 -> {
                appPrefers.isShowAppExpire1 = false
                appPrefers.isShowAppExpire2 = false
                appPrefers.isShowAppExpire3 = false
                appPrefers.isShowAppExpire4 = true
            }
            else -> {
                appPrefers.isShowAppExpire1 = false
                appPrefers.isShowAppExpire2 = false
                appPrefers.isShowAppExpire3 = false
                appPrefers.isShowAppExpire4 = false
            }
        }
    }

    /**
     * 2 = ไม่ให้แสดง, 1 = ให้แสดง, 0 = ยังไม่ถึงเวลาแสดง
     */
    fun isShowAppNotificationExpire(appPrefers: AppPrefers,
                                    comp_id: String, comp_site_id: String,
                                    _expireDate: String, min_before_exp_date: Int = 7): Int{
        // Returns 2 when there is no expiry date or the date has passed. Returns 0 when the expiry
        // is within min_before_exp_date days, the notice is not force-hidden and the current
        // window's flag is off. Returns 1 in every other case.
        var rs = 1

        var expireDate = _expireDate
        // An empty value, or the trimmed text null, counts as no date. A date-only value such as
        // yyyy-MM-dd gets T00:00:00 added so it parses as midnight of that day.
        if(expireDate.isNotEmpty() && expireDate.trim() != "null"){
            expireDate += "T00:00:00"
        }else{
            return 2
        }

        val date = System.currentTimeMillis()
        val simpleDateFormat = SimpleDateFormat(appPrefers.dateTimeFormatDocument, Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
        // This text goes into getDiffDate, which parses it as ISO, so dateTimeFormatDocument must
        // produce ISO local date-time text here as well.
        val dateString = simpleDateFormat.format(date)

        // The count truncates. At 10:00 three days before the expiry day, the gap is 2 days 14
        // hours, so the result is 2. At 10:00 on the expiry day, the gap is minus ten hours, which
        // truncates to 0, so the date counts as passed only from the next midnight.
        val diffDay_exp = getDiffDate(dateString, expireDate)

        rs = if(diffDay_exp < 0){
            2
        }else{
            // isForceHideAppExpire ("don't show again") hides the notice, never the lock.
            if(diffDay_exp <= min_before_exp_date && !appPrefers.isForceHideAppExpire){
                if(isTimeToShowAppExpire(appPrefers)){
                    1
                }else{
                    0
                }
            }else{
                1
            }
        }

        return rs
    }

    /**
     * Current date and time with Thai month name and Thai year
     */
    fun getDateMonthYearTimeFullFormat(appPrefers: AppPrefers): String {
        // Requires fullDateMontYearTimeFormat to give at least four space-separated parts: day,
        // numeric month, Gregorian year and time. split always returns at least one element, so
        // the first branch runs, and missing parts or a non-numeric month or year throw. Example:
        // 30 03 2020 09:08 becomes 30 มีนาคม 2563 09:08.
        val date = System.currentTimeMillis()
        val simpleDateFormat = SimpleDateFormat(appPrefers.fullDateMontYearTimeFormat, Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
        val dateString = simpleDateFormat.format(date)
        val sp_date = dateString.split(" ")
        val rs = if(sp_date.isNotEmpty()){
            val spD = sp_date[0].toString()
            val spM = convertMonthIntToTHFullMonth(sp_date[1].toInt())
            val spY = convertUSYearToTHYear(sp_date[2].toInt()).toString()

            spD + " " + spM + " " + spY + " " + sp_date[3].toString()
        }else{
            dateString
        }
        return rs
    }

    /**
     * Current date with Thai month name and Thai year
     */
    fun getDateMonthYearFullFormat(appPrefers: AppPrefers): String {
        // Same splitting as the method above, but it needs only three parts (day, numeric month
        // and Gregorian year) and appends no time.
        val date = System.currentTimeMillis()
        val simpleDateFormat = SimpleDateFormat(appPrefers.fullDateMontYearFormat, Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
        val dateString = simpleDateFormat.format(date)
        val sp_date = dateString.split(" ")
        val rs = if(sp_date.isNotEmpty()){
            val spD = sp_date[0].toString()
            val spM = convertMonthIntToTHFullMonth(sp_date[1].toInt())
            val spY = convertUSYearToTHYear(sp_date[2].toInt()).toString()

            spD + " " + spM + " " + spY
        }else{
            dateString
        }
        return rs
    }

    /**
     * Current time as HH:mm in the given time zone
     */
    fun getTimeHHmmFormat(myTimeZoneID: String): String {
        val date = System.currentTimeMillis()
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone(myTimeZoneID)
        return simpleDateFormat.format(date)
    }

    /**
     * From datetimezone: 2020-03-30T09:08:54.871 To: 30 มี.ค 63
     */
    fun convertDateTimeZoneFormatToShortDateMonthYear(dtz: String): String {
        var rs = ""
        if(dtz.isNotEmpty()) {
            // Splitting on hyphens gives year, month and a day part that still holds the time. The
            // day is the first two characters of that part, so the day must be zero-padded. Fewer
            // than two hyphens gives the empty string, and a non-numeric month or year throws
            // NumberFormatException.
            val sp = dtz.toString().trim().split("-")
            if (sp.size > 2) {
                val spD = sp[2].toString().substring(0, 2)
                val spM = convertMonthIntToTHShortMonth(sp[1].toString().toInt())
                val yearText = convertUSYearToTHYear(sp[0].toString().toInt()).toString().trim()
                // Keeps only the last two digits of the Buddhist year, so 2020 becomes 2563 and
                // then 63.
                val spY = yearText.substring(yearText.length - 2, yearText.length)

                rs = "$spD $spM $spY"
            }
        }
        return rs
    }

    /**
     * From datetimezone: 2020-03-30T09:08:54.871 To: 30 มีนาคม 2563
     */
    fun convertDateTimeZoneFormatToFullDateMonthYear(dtz: String): String {
        var rs = ""
        if(dtz.isNotEmpty()) {
            // Parses the input the same way as the short variant, but keeps the full month name
            // and the whole four-digit Buddhist year.
            val sp = dtz.toString().trim().split("-")
            if (sp.size > 2) {
                val spD = sp[2].toString().substring(0, 2)
                val spM = convertMonthIntToTHFullMonth(sp[1].toString().toInt())
                val spY = convertUSYearToTHYear(sp[0].toString().toInt())

                rs = "$spD $spM $spY"
            }
        }
        return rs
    }

    /**
     * From datetimezone: 2020-03-30T09:08:54.871 to: 09:08
     */
    fun convertDateTimeZoneFormatToTime24Hour(dtz: String): String {
        var rs = ""
        if(dtz.isNotEmpty()) {
            // Lowercasing lets a lowercase t also work as the separator. The input must split into
            // exactly two parts, and the time part needs at least five characters, or substring
            // throws.
            val sp = dtz.toString().trim().toLowerCase(Locale.getDefault()).split("t")
            if (sp.size == 2) {
                rs = sp[1].toString().trim().substring(0, 5)
            }
        }
        return rs
    }

    /**
     * From datetimezone: 2020-03-30T09:08:54.871 to: 200330
     */
    fun convertDateTimeXoneFormatToDateMonthYearDocNumberFormat(dtz: String): String {
        var rs = ""
        if(dtz.isNotEmpty()) {
            // The year gives characters 2 and 3, and the day part gives its first two characters.
            // The month text is used as given, so it keeps whatever padding the input has.
            val sp = dtz.toString().trim().split("-")
            if (sp.size > 2) {
                val spD = sp[2].toString().substring(0, 2)
                val spM = sp[1].toString()
                val spY = sp[0].toString().substring(2, 4)
                rs = "$spY$spM$spD"
            }
        }
        return rs
    }

    /**
     * Creates a QR code bitmap for a car-in record
     */
    fun generateQRCode(context: Context, carIn: CarIn, appPrefers: AppPrefers): Bitmap?{
        var strGenQRCode = ""
        val qrgEncoder: QRGEncoder

        // customer_id, doc_no and plate_no must all be non-blank after trimming; otherwise nothing
        // is encoded and null is returned.
        if(carIn.customer_id.toString().trim().isNotEmpty() && carIn.doc_no.toString().trim().isNotEmpty() && carIn.plate_no.toString().trim().isNotEmpty()){
            // Company and site IDs fall back to the values stored in AppPrefers when the record's
            // own values are blank.
            val compID: String = carIn.comp_id.toString().trim().ifEmpty {
                appPrefers.comp_id.toString().trim()
            }

            val siteID: String = carIn.comp_site_id.toString().trim().ifEmpty {
                appPrefers.comp_site_id.toString().trim()
            }

            // Blank descriptive fields become a hyphen, so every @-separated slot is filled and
            // the full payload always has the same number of fields.
            val contactorName: String = carIn.contactor_name.toString().trim().ifEmpty {
                "-"
            }

            val vehicleName: String = carIn.vehicle_name.toString().trim().ifEmpty {
                "-"
            }

            val objectiveName: String = carIn.objective_name.toString().trim().ifEmpty {
                "-"
            }

            val place: String = carIn.place.toString().trim().ifEmpty {
                "-"
            }
            // The payload is framed by S@ and @E, with @ between fields. The full form has 10
            // fields: company, site, customer, document, plate, entry time, contactor, vehicle,
            // objective and place. The short form stops after the entry time, with 6 fields.
            if(appPrefers.isFullGenerateQR) {
                strGenQRCode = "S@" + compID + "@" + siteID + "@" + carIn.customer_id + "@" + carIn.doc_no + "@" + carIn.plate_no + "@" + carIn.date_time_in.toString().trim() + "@" + contactorName + "@" + vehicleName + "@" + objectiveName + "@" + place + "@E"
            }else{
                strGenQRCode = "S@" + compID + "@" + siteID + "@" + carIn.customer_id + "@" + carIn.doc_no + "@" + carIn.plate_no + "@" + carIn.date_time_in.toString().trim() + "@E"
            }

            if(strGenQRCode.isNotEmpty() && strGenQRCode.isNotBlank()) {
                // The QR bitmap is 250 pixels on each side. An encoding exception is logged, and
                // the method then returns null.
                val widthAndHeight = 250
                try {
                    qrgEncoder = QRGEncoder(strGenQRCode, null, "TEXT_TYPE", widthAndHeight)
                    return qrgEncoder.encodeAsBitmap()
                } catch (e: Exception) {
                    Log.i("generateQR", e.message.toString())
                }
            }else{
                Log.i("generateQR", "Something(customer_id, doc_no, plate_no) is null or/and empty")
            }
        }else{
            Log.i("generateQR", "Something(customer_id, doc_no, plate_no) is null or/and empty")
        }

        return null
    }

    /**
     * save bitmap to local folder that call "Images"
     */
    fun saveBitmapToInternalStorage(context: Context,
                                    bitmap: Bitmap, imageName: String,
                                    imageQuality: Int = 85,
                                    imageCompressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): Int {
        // Returns 1 after the bitmap is written and 0 if any exception occurs. getDir with the
        // name Images uses the app_Images folder under the app data directory, which is the folder
        // the download methods below check for existing files.
        var imgName = imageName
        var rs = 0

        try {
            var file = context.getDir("Images", Context.MODE_PRIVATE)
            if(!file.exists()){
                file.mkdir()
            }
            // A name without a dot gets .png for PNG and .jpg for any other format. A name that
            // already contains a dot is kept as given.
            if(!imgName.trim().contains(".")){
                if(imageCompressFormat == Bitmap.CompressFormat.PNG){
                    imgName += ".png"
                }else{
                    imgName += ".jpg"
                }
            }

            file = File(file, imgName)
            val fos: OutputStream = FileOutputStream(file)
            // Bitmap.compress ignores the quality value for PNG, which is lossless.
            bitmap.compress(imageCompressFormat, imageQuality, fos)
            fos.flush()
            fos.close()

            rs = 1
        } catch (e: Exception) {
            Log.i("saveimage",e.message.toString())
        }

        return rs
    }

    /**
     * Function to add number button
     */
    fun addNumberToTextView(oldNum: String, newNum: String): String{
        return oldNum + newNum
    }

    /**
     * Function to remove number button
     */
    fun removeNumberOnTextView(currentNum: String): String{
        // The input is trimmed before the last character is dropped, so surrounding whitespace is
        // removed too. Empty or blank input gives the empty string.
        return if(currentNum.trim().length > 0){
            currentNum.trim().substring(0, currentNum.trim().length - 1)
        }else{
            ""
        }
    }

    /**
     * get docRunNum in docno
     */
    fun getDocRunNumberInDocNo(appPrefers: AppPrefers, docNo: String): String{
        // Treats a document number as door_no followed by the current time in
        // dateTimeDocNumberFormat, which is how baseDocNoFormat builds it, and returns what
        // follows that prefix. Only the prefix length is used. Example: door_no D1 and a
        // six-character date part give a length of 8, so D12003300015 yields 0015. A number that
        // is not longer than the prefix yields the empty string.
        val dt = System.currentTimeMillis()
        val smp = SimpleDateFormat(appPrefers.dateTimeDocNumberFormat, Locale.getDefault())
        smp.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)
        val lng = appPrefers.door_no.toString().trim().length + smp.format(dt).length
        if(docNo.trim().length > lng){
            return docNo.trim().substring(lng)
        }
        return ""
    }

    /**
     * Format doc no
     */
    fun baseDocNoFormat(appPrefers: AppPrefers): String{
        val dt = System.currentTimeMillis()
        val smp = SimpleDateFormat(appPrefers.dateTimeDocNumberFormat, Locale.getDefault())
        smp.timeZone = TimeZone.getTimeZone(appPrefers.myTimeZoneID)

        // Builds the prefix that getDocRunNumberInDocNo removes. Each method reads the clock on
        // its own, so the lengths agree only while the pattern produces text of fixed length.
        return (appPrefers.door_no.toString().trim() + smp.format(dt)).trim()
    }

    fun    pingIP(ip: String): Boolean{
        try {
            // The isReachable result, with a 10,000 ms timeout, is only logged. The return value
            // shows only whether name resolution and the probe finished without an exception. Both
            // steps block the calling thread.
            val ipAddress: InetAddress = InetAddress.getByName(ip)
            Log.i("PingIP", "Is host reachable? ${ipAddress.isReachable(10000)}")
        }
        catch (e: Exception) {
            e.printStackTrace()
            Log.i("PingIP", e.message.toString())
            return false
        }

        return true
    }

    /**
     * Runs the system ping command once, with -n on Windows and -c elsewhere, and blocks until the
     * process exits. Exit code 0 means a reply arrived. Failure to start the process or an
     * interrupted wait is thrown to the caller.
     */
    @Throws(IOException::class, InterruptedException::class)
    fun ping(host: String): Boolean {
        val isWindows = System.getProperty("os.name")!!.lowercase(Locale.getDefault()).contains("win")
        val processBuilder = ProcessBuilder("ping", if (isWindows) "-n" else "-c", "1", host)
        val proc = processBuilder.start()
        val returnVal = proc.waitFor()
        // Releases the process's pipes once it has exited.
        proc.destroy()

        return returnVal == 0;
    }

    /**
     * Both strings must parse as ISO local date-times. until counts whole units and truncates, so
     * 09:00 to 10:59 gives 119 minutes or 1 hour, and a start after the end gives a negative
     * value.
     */
    fun getTotalMinutesOrHour(dateTimeIn: String, dateTimeOut: String, isTotalMinutes: Boolean = true): Long{
        val dtIn = LocalDateTime.parse(dateTimeIn)
        val dtOut = LocalDateTime.parse(dateTimeOut)

        return if(isTotalMinutes){
            dtIn.until(dtOut, ChronoUnit.MINUTES)
		}else{
            dtIn.until(dtOut, ChronoUnit.HOURS)
		}
    }

    fun getMinutes(totalMinutes: Long, totalHour: Int): Int{
        // Gives the minutes left after whole hours: 135 minutes with totalHour 2 gives 15. The
        // hour count must match the minutes, or the result can be negative or above 59.
        val tmp_minutes = totalMinutes - (totalHour * 60)

        return tmp_minutes.toInt()
    }

    fun getDayCount(totalMinutes: Long, hours: Int): Int{
        var hours = hours
        // Integer division already gives whole hours, so round changes nothing. When no minutes
        // are left over, the hours argument is used as passed instead of this value.
        val tmp_hours = kotlin.math.round((totalMinutes / 60).toDouble()).toInt()
        val tmp_minutes = totalMinutes - (tmp_hours * 60)

        // a started hour counts as a full hour
        if(tmp_minutes > 0){
            hours = tmp_hours + 1
        }

        // Rounds up to whole days: 24 hours gives 1 day, 25 gives 2, and 0 gives 0. Example: 1,441
        // minutes is 24 hours and 1 minute, which becomes 25 hours and so 2 days.
        val dayCount: Double = kotlin.math.ceil(hours / 24.0)

        return dayCount.toInt()
    }

    fun downloadTailingInOutImages(context: Context,
                                   comp_id: String, comp_site_id: String,
                                   forceDownload: Boolean = false, isInType: Boolean = true) {
        //Tailing images (In/Out)
        val tailingRec = ReceiptTailingLocalDB(context);
        // The isInType flag chooses between the active In and Out tailing image for the site.
        // Nothing happens when the map is empty or image_name is blank.
        val imageMap = tailingRec.getStrImageTailingActive(comp_id.trim(), comp_site_id.trim(), isInType);
        if(imageMap.size > 0 && imageMap["image_name"].toString().trim() != "" ) {
            try {
                // The file is downloaded from mainUrl plus image_path but saved as image_name in
                // app_Images, which is the same path checked here. An existing file is fetched
                // again only when forceDownload is set.
                val path = context.applicationInfo.dataDir + "/app_Images/" + imageMap["image_name"].toString().trim();
                val imageFile = File(path);
                if(!imageFile.exists() || forceDownload) {
                    val status = ping(SiteConfig.mainUrl.replace("http://", "").replace("https://", ""));
                    if(status && imageMap["image_name"].toString().trim() != "") {
                        val imgPath = SiteConfig.mainUrl + "/" + imageMap["image_path"];
                        DownloadAndSaveImageTask(context, imageMap["image_name"].toString().trim(), 100, Bitmap.CompressFormat.PNG).execute(imgPath);
                    }
                }
            }catch (e: Exception){
                if(isInType) {
                    Log.i("downloadImages", "Can not download tailing IN. ex = " + e.message.toString());
                }else{
                    Log.i("downloadImages", "Can not download tailing OUT. ex = " + e.message.toString());
                }
            }
        }
    }

    fun downloadSiteLogo(context: Context,
                         comp_id: String, comp_site_id: String,
                         forceDownload: Boolean = false) {
        //logo
        try {
            val companySiteRec = CompanySiteLocalDB(context);
            // Follows the same flow as the tailing download, this time for the site logo. The
            // remote path is mainUrl, then images/company_logo, then the trimmed company and site
            // IDs and the logo name, and the file is saved under that name in app_Images.
            val compSite = companySiteRec.getCompanySite(comp_id.trim(), comp_site_id.trim())
            if(compSite.comp_site_logo_image_name != null && compSite.comp_site_logo_image_name.toString().trim() != "" ) {
                val path = context.applicationInfo.dataDir + "/app_Images/" + compSite.comp_site_logo_image_name;
                val imageFile = File(path)
                if(!imageFile.exists() || forceDownload) {
                    val status = ping(SiteConfig.mainUrl.replace("http://", "").replace("https://", ""));
                    if(status) {
                        val imgPath = SiteConfig.mainUrl + "/images/company_logo/" + comp_id.trim() + "/" + comp_site_id.trim() + "/" + compSite.comp_site_logo_image_name.toString().trim();
                        DownloadAndSaveImageTask(context, compSite.comp_site_logo_image_name.toString().trim(), 100, Bitmap.CompressFormat.PNG).execute(imgPath);
                    }
                }
            }
        }catch (e: Exception){
            Log.i("downloadImages", "Can not download site's logo. ex = " + e.message.toString());
        }
    }

    fun clearAppUserData(context: Context){
       try{
           // On API 19 and above, ActivityManager.clearApplicationUserData removes the app's data.
           // On older versions, the pm clear shell command runs for this package. Errors are only
           // printed.
           if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
               val am =
                   context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
               am.clearApplicationUserData()
           } else {
               val packageName = context.packageName
               val runtime = Runtime.getRuntime()
               runtime.exec("pm clear $packageName")
           }
       }catch (e: Exception){
            e.printStackTrace()
       }
    }

    fun deleteCache(context: Context) {
        try {
            // Deletes the cache directory recursively, including the directory itself, and then
            // calls DBInit.deleteDataBase. Any exception ends the method without a report, so the
            // caller cannot tell which steps ran.
            val dir: File = context.cacheDir
            deleteDir(dir)
            DBInit.deleteDataBase(context)
        } catch (e: Exception) {
        }
    }

    fun deleteDir(dir: File?): Boolean {
        // Works depth-first, removing each child before its directory. The first child that cannot
        // be deleted stops the walk, returns false and leaves the rest in place. A null or missing
        // path returns false.
        return if (dir != null && dir.isDirectory) {
            val children: Array<String> = dir.list()
            for (i in children.indices) {
                val success: Boolean = deleteDir(File(dir, children.get(i)))
                if (!success) {
                    return false
                }
            }
            dir.delete()
        } else if (dir != null && dir.isFile) {
            dir.delete()
        } else {
            false
        }
    }

    fun imageUploadAndDeleteInApp(context: Context, imgDirName: String, fileName: String, subUrl: String = "Smileguard/upload_citizen", uploadFileName: String = "userfile"){
        // Returns at once. The upload and the local deletion run on the started thread, so the
        // caller gets no result or error from here.
        val thread = SmileGaurdUtilsImageUploadAndDeleteInAppThread(context, imgDirName, fileName, uploadFileName, subUrl)
        thread.start()
    }

    fun imageUploadAllCitizen(context: Context, subUrl: String = "Smileguard/upload_citizen", uploadFileName: String = "userfile"){
        // Returns at once. The thread receives only the context, the form field name and the
        // sub-URL, and the caller gets no result from it.
        val thread = SmileGaurdUtilsImageUploadAllCitizenThread(context, uploadFileName, subUrl)
        thread.start()
    }

}
