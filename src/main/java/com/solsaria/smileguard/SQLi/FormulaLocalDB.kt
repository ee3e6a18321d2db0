/*
 * Works out a time-based service charge from check-in and check-out times, using one formula
 * stored per company and site in the local tables formula and formula_detail, and saves or
 * replaces that formula. calService loads the formula and applies any free-time allowance chosen
 * by the stamp count. cal then picks one of four rate methods from the first detail row's type.
 * Those methods round the stay to whole hours using over_time_minutes, then apply a daily rate or
 * add up per-hour tier prices from the detail rows. Each database method opens the shared
 * connection if it is closed and closes it before returning.
 */
package com.solsaria.smileguard.SQLi

import android.content.Context
import android.util.Log

import com.solsaria.smileguard.SmileGaurdUtils
import com.solsaria.smileguard.ui.Models.Formula

import org.threeten.bp.LocalDateTime

class FormulaLocalDB(context: Context)  : AbstractLocalDB(context) {

    val smgUtil = SmileGaurdUtils()

    /**
     * Returns 0 when either time is blank. countOfStamp picks the free-time rule: 0, 1 or 2 select
     * the matching rule, and the default -1 matches none, so the whole stay is billed from
     * check-in.
     */
    fun calService(dateTimeIn: String,dateTimeOut: String, countOfStamp: Int = -1) : Float
    {

        //check first ? เคยแสกนไปแล้วกี่ครั้ง
        if(dateTimeIn.trim() != "" && dateTimeOut.trim() != "")
        {
            // Forced non-null, so this throws when no formula is stored for the current company
            // and site, because getFormula returns null then.
            var fm = getFormula()!!
            var total_minutes = smgUtil.getTotalMinutesOrHour(dateTimeIn, dateTimeOut)
            // This is the billing start; it moves forward by the free minutes when a rule applies.
            var strStartDateTime : LocalDateTime = LocalDateTime.parse(dateTimeIn)
            // check free time by number of stamps
            var isFree = (-1).toLong()
            // A free-time rule applies only when it is configured (> -1) and matches the stamp
            // count. A stay within it is free; a longer one is billed from that many minutes after
            // check-in. E.g. in 10:00, out 12:30, one_stamp_free_time 60, count 1: billed from
            // 11:00 to 12:30. With no rule, the whole stay is billed.
            if(fm.no_stamp_free_time > -1 && countOfStamp == 0)
            {
                //if scan in is zero
                isFree = fm.no_stamp_free_time.toLong()
                strStartDateTime = LocalDateTime.parse(dateTimeIn).plusMinutes(isFree)
            }
            else if (fm.one_stamp_free_time > -1 && countOfStamp == 1)
            {
                //if scan in is one
                isFree = fm.one_stamp_free_time.toLong()
                strStartDateTime = LocalDateTime.parse(dateTimeIn).plusMinutes(isFree)
            }
            else if(fm.two_stamp_free_time > -1 && countOfStamp == 2)
            {
                //if scan in is two
                isFree = fm.two_stamp_free_time.toLong()
                strStartDateTime = LocalDateTime.parse(dateTimeIn).plusMinutes(isFree)
            }


            if(isFree > -1)
            {
                //when is free Time
                if (total_minutes <= isFree || isFree == (-1).toLong())
                    return 0f
                else
                {
                    // The shifted start goes back to ISO text through toString, so cal can parse
                    // it the same way as the original input.
                    return cal(fm,strStartDateTime.toString(),dateTimeOut) // new start time + scan out = total_minutes cal
                }
            }
            else
            {

                //when is not free Time
                if (total_minutes <= isFree)
                    return 0f
                else
                {
                    return cal(fm,dateTimeIn,dateTimeOut)
                }

            }
        }
        else
        {
            return 0f
        }

    }

    /**
     * Picks the rate method only from the type of the first detail row, so the detail list must
     * not be empty or the index throws. Type 0 bills hourly, 1 bills by day, 2 uses tiers by hour
     * count, and any other value uses tiers by clock hour.
     */
    private fun cal(fm: Formula, dateTimeIn: String,dateTimeOut: String) : Float
    {
        return when (fm.formula_detail[0].type)
        {
            0-> calFixRateHour(fm,dateTimeIn,dateTimeOut)
            1-> calFixRateDay(fm,dateTimeIn,dateTimeOut)
            2-> calHourRate(fm,dateTimeIn,dateTimeOut)
            else-> calTimeDuration(fm,dateTimeIn,dateTimeOut)
        }
    }

    /**
     * Charges whole days at the first detail's service. Leftover minutes add one hour only when
     * they are strictly over over_time_minutes, and the hours then round up to days. E.g. 25 h 10
     * min with over_time 15: 10 is not over 15, so 25 hours, ceil(25/24) = 2 days, 2 × service. A
     * zero-length stay costs 0.
     */
    private fun calFixRateDay(fm: Formula, dateTimeIn: String,dateTimeOut: String) : Float
    {
        var temp_minutes = smgUtil.getTotalMinutesOrHour(dateTimeIn, dateTimeOut)
        // Splits the stay into hours and leftover minutes, as the other rate methods also do: 130
        // minutes give 2 hours and 10 left.
        val tmp_hours = Math.rint((temp_minutes/60).toDouble()).toInt()
        var tmp_minutes = temp_minutes -(tmp_hours*60)
        var hr = if(tmp_minutes > (fm.over_time_minutes)) tmp_hours+1 else tmp_hours // + 1 hr
        var tmphr = Math.ceil(hr/24.0)
        return (tmphr.toInt()) * fm.formula_detail[0].service
    }

    /**
     * Charges the first detail's service per hour. Once the hours exceed cHr, the hour count taken
     * from opt_service_per_day_min_time_minutes, it charges the daily rate per started day
     * instead. Leftover minutes of at least over_time_minutes count as one more hour.
     */
    private fun calFixRateHour(fm: Formula, dateTimeIn: String,dateTimeOut: String) : Float
    {
        var total_minutes = smgUtil.getTotalMinutesOrHour(dateTimeIn, dateTimeOut)
        val total_hours = Math.rint((total_minutes/60).toDouble()).toInt()
        var tmp_minutes = total_minutes -(total_hours*60) // take 59 of over_time_minutes = 60
        var f = 0f

        var cHr = Math.rint((fm.opt_service_per_day_min_time_minutes/60).toDouble()).toInt()

        // E.g. 5 h 20 min with over_time 15: 20 ≥ 15, so 6 hours. With a daily rate of 100 and cHr
        // 3, 6 > 3 gives 100 × ceil(6/24) = 100; with no daily rate it gives 6 × service.
        if(tmp_minutes > (fm.over_time_minutes - 1)) {
            var thr = total_hours+1

            //fm.opt_service_per_day==0 not checked
            if(fm.opt_service_per_day > 0 && (thr) > cHr) {
                var f1 = Math.ceil((thr)/24.0).toFloat()
                f = fm.opt_service_per_day * (f1)
            } else {
                f = thr * fm.formula_detail[0].service
            }
        } else {

            //fm.opt_service_per_day==0 not checked
            if(fm.opt_service_per_day > 0 && total_hours > cHr) {
                var f1 = Math.ceil(total_hours/24.0).toFloat()
                f = fm.opt_service_per_day * (f1)
            } else {
                var f1 = total_hours * 1f // + 0 hr
                f = fm.formula_detail[0].service * (f1)
            }

        }
        return f
    }

    /**
     * Prices a stay by its hour count against the tiers in formula_detail, or by the daily rate
     * once the hours reach cHr. Hours round up as in calFixRateHour.
     */
    private fun calHourRate(fm: Formula, dateTimeIn: String,dateTimeOut: String) : Float
    {
        var service = 0f
        var total_minutes = smgUtil.getTotalMinutesOrHour(dateTimeIn, dateTimeOut)
        var total_hours = Math.rint((total_minutes/60).toDouble()).toInt()
        var tmp_minutes = total_minutes -(total_hours*60)
        if(tmp_minutes > (fm.over_time_minutes -1)) {
            total_hours += 1
        }

        var cHr = Math.rint((fm.opt_service_per_day_min_time_minutes/60).toDouble()).toInt()

        var dayRef = 0
        var next_hour = 0;

        //fm.opt_service_per_day==0 not checked
        //cHr <= thr
        //thr <= 24 hr
        if(fm.opt_service_per_day > 0 && total_hours >= cHr)
        {
            service = if(cHr < 24 && total_hours <= 24) fm.opt_service_per_day.toFloat() else (fm.opt_service_per_day*Math.ceil(total_hours/24.0)).toFloat()
        }
        else
        {
            // Walks hours 1..total_hours, so a stay under one rounded hour skips the loop and
            // costs 0. Each hour number k takes the first tier whose hour_start..hour_end covers
            // it, both ends included. That is the lowest hour_start, because getFormulaDetail
            // sorts by it. An hour with no tier adds nothing.
            for (i in 1..total_hours) {
                var k = i - dayRef
                var ft = fm.formula_detail.filter {
                    k == it.hour_start && k == it.hour_end || k >= it.hour_start && k <= it.hour_end
                }

                if (ft.count() > 0) {
                    // With hour_option 1 each hour adds its tier's price: tiers 1-2 at 20 and 3-24
                    // at 10 give 20+20+10+10 = 60 for 4 hours. With any other option, a matched
                    // price replaces service instead of adding to it.
                    if (fm.hour_option == 1) {
                        service += ft[0].service
                    } else {
                        if (ft[0].selText.toString()
                                .trim()
                                .indexOf("ถัดไป") >= 0 && next_hour != 0
                        ) {
                            next_hour = 1
                        } else {
                            service = ft[0].service
                        }
                    }
                }
                // Under hour_option 1, dayRef grows by 24 at hour 24, 48 and so on, so k restarts
                // at 1 each new day: at i = 25, k = 1 and the first tier is charged again.
                if (fm.hour_option == 1) {
                    if (i - (dayRef + 24) == 0) {
                        dayRef += 24
                    }
                }
            }
        }
        return service
    }

    /**
     * Prices each clock hour the stay touches by the tier covering that hour of the day. When the
     * rounded stay is over 24 hours and a daily rate is set, it charges that rate per started day
     * instead.
     */
    private fun calTimeDuration(fm: Formula, dateTimeIn: String,dateTimeOut: String) : Float
    {
        var service = 0f
        var total_minutes = smgUtil.getTotalMinutesOrHour(dateTimeIn, dateTimeOut)
        var total_hours = Math.rint((total_minutes/60).toDouble()).toInt()
        val tmp_minutes = total_minutes -(total_hours*60)
        if(tmp_minutes > (fm.over_time_minutes -1)) {
            total_hours += 1
        }

        if(fm.opt_service_per_day > 0 && total_hours > 24)
        {
            service = (fm.opt_service_per_day*Math.ceil(total_hours/24.0)).toFloat()
        }
        else
        {
            var start: LocalDateTime = LocalDateTime.parse(dateTimeIn)
            // The start drops to the top of its hour, so a partly used first hour is charged in
            // full.
            start =  start.minusMinutes(start.minute.toLong()).minusSeconds(start.second.toLong())

            var end: LocalDateTime = LocalDateTime.parse(dateTimeOut)
            // The end moves up to the next full hour once its minute reaches over_time_minutes,
            // else back to the top of its hour. E.g. 09:40-11:20 with over_time 15 gives
            // 09:00-12:00, so hours 9, 10 and 11 are charged; 09:40-11:10 charges hours 9 and 10.
            if(end.minute > (fm.over_time_minutes-1)) {
                end =  end.plusHours(1).minusMinutes(end.minute.toLong()).minusSeconds(end.second.toLong())
            } else {
                end =  end.minusMinutes(end.minute.toLong()).minusSeconds(end.second.toLong())
            }

            // Each pass charges the hour that begins at start and then steps one hour; hours with
            // no covering tier are free.
            while (start.compareTo(end) < 0){
                var ft = fm.formula_detail.filter {
                    // A tier covers hour_start up to but not including hour_end, and hour_end 0
                    // means midnight. E.g. tiers 8-18 at 10 and 18-0 at 20 charge 17:00-19:00 as
                    // 10 + 20 = 30.
                    start.hour >= it.hour_start && start.hour < (if(it.hour_end == 0) 24 else it.hour_end)
                }

                if(ft.count() > 0)
                {
                    service += ft[0].service
                }
                start = start.plusHours(1.toLong())
            }
        }
        return service
    }

    /**
     * Replaces the stored formula for the current company and site: delete() removes the old rows,
     * then the formula row and each detail row are inserted. Numbers go into the SQL text, and
     * text values are bound to the ? marks in order, so sqlArgs must follow the placeholder order.
     * A null text field is stored as the text "null" because it passes through a string template.
     * Returns 1 when it completes.
     */
    fun insert(fm: Formula) : Int
    {

        delete()

        var sql = "insert into formula(formula_id,comp_id,comp_site_id,no_stamp_free_time,no_stamp_op_in_time_val,no_stamp_op_in_time_text," +
                "no_stamp_op_out_time_val,no_stamp_op_out_time_text,one_stamp_free_time,one_stamp_op_in_time_val,one_stamp_op_in_time_text," +
                "one_stamp_op_out_time_val,one_stamp_op_out_time_text,two_stamp_free_time,two_stamp_op_in_time_val,two_stamp_op_in_time_text," +
                "two_stamp_op_out_time_val,two_stamp_op_out_time_text,status,create_date,update_date,create_by" +
                ",over_time_minutes" +
                ",hour_option" +
                ",opt_service_per_day" +
                ",opt_service_per_day_min_time_minutes" +
                ") values(" +
                "${fm.formula_id}," +
                "?," +
                "?," +
                "${fm.no_stamp_free_time},${fm.no_stamp_op_in_time_val},?,${fm.no_stamp_op_out_time_val},?," +
                "${fm.one_stamp_free_time},${fm.one_stamp_op_in_time_val},?,${fm.one_stamp_op_out_time_val},?," +
                "${fm.two_stamp_free_time},${fm.two_stamp_op_in_time_val},?,${fm.two_stamp_op_out_time_val},?," +
                "${fm.status},?,?,?" +
                ",${fm.over_time_minutes}" +
                ",${fm.hour_option}" +
                ",${fm.opt_service_per_day}" +
                ",${fm.opt_service_per_day_min_time_minutes}" +
                ")"
        // text values are bound as parameters
        val sqlArgs = arrayOf<Any?>(
            "${fm.comp_id}", "${fm.comp_site_id}",
            "${fm.no_stamp_op_in_time_text}", "${fm.no_stamp_op_out_time_text}",
            "${fm.one_stamp_op_in_time_text}", "${fm.one_stamp_op_out_time_text}",
            "${fm.two_stamp_op_in_time_text}", "${fm.two_stamp_op_out_time_text}",
            "${fm.create_date}", "${fm.update_date}", "${fm.create_by}"
        )

        // delete() closed the connection, so it is reopened here.
        if(!db.isOpen) {
            connect(cnt)
        }
        db.execSQL(sql, sqlArgs)

        for(dtl in fm.formula_detail)
        {
            // Each detail row is written with its own formula_id rather than fm's, and its price
            // is bound as text.
            val sqldtl = "insert into formula_detail(formula_detail_id,formula_id,type,hour_start,hour_end,hour_text,selText,service" +
                    ") values(" +
                    "${dtl.formula_detail_id},${dtl.formula_id},${dtl.type},${dtl.hour_start},${dtl.hour_end},?,?,?" +
                    ")"
            if(!db.isOpen) {
                connect(cnt)
            }
            db.execSQL(sqldtl, arrayOf<Any?>("${dtl.hour_text}", "${dtl.selText}", "${dtl.service}"))
        }
        closeConnection()
        return 1
    }

    /**
     * Removes the current company and site's formula, detail rows first; nothing is deleted when
     * getFormulaID returns 0. getFormulaID closes the connection, which is why it is reopened
     * below.
     */
    fun delete() : Int
    {
        val formula_id = getFormulaID()
        if(!db.isOpen)
            connect(cnt)
        if(formula_id > 0) {
            db.execSQL("delete from formula_detail where formula_id = ${formula_id}")
            db.execSQL("delete from formula where formula_id = ${formula_id}")
        }
        closeConnection()
        return 1
    }

    /**
     * Loads the formula for the company and site held in appPrefers, together with its detail
     * rows, and returns null when no row matches. If several rows match, the last one read is
     * returned. An exception ends the read, and whatever was built so far is returned.
     */
    fun getFormula(): Formula? {
        var fm: Formula? = null
        if(!db.isOpen)
            connect(cnt)
        try
        {
            val cursor = db.rawQuery("select * from formula where comp_id = ? and comp_site_id = ?", arrayOf("${appPrefers.comp_id}", "${appPrefers.comp_site_id}"))
            this.cursor = cursor
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {

                val formula_id = cursor.getInt(cursor.getColumnIndex("formula_id"))
                val comp_id = cursor.getString(cursor.getColumnIndex("comp_id"))
                val comp_site_id = cursor.getString(cursor.getColumnIndex("comp_site_id"))
                val no_stamp_free_time = cursor.getInt(cursor.getColumnIndex("no_stamp_free_time"))
                val no_stamp_op_in_time_val = cursor.getInt(cursor.getColumnIndex("no_stamp_op_in_time_val"))
                val no_stamp_op_in_time_text = cursor.getString(cursor.getColumnIndex("no_stamp_op_in_time_text"))
                val no_stamp_op_out_time_val = cursor.getInt(cursor.getColumnIndex("no_stamp_op_out_time_val"))
                val no_stamp_op_out_time_text = cursor.getString(cursor.getColumnIndex("no_stamp_op_out_time_text"))
                val one_stamp_free_time = cursor.getInt(cursor.getColumnIndex("one_stamp_free_time"))
                val one_stamp_op_in_time_val = cursor.getInt(cursor.getColumnIndex("one_stamp_op_in_time_val"))
                val one_stamp_op_in_time_text = cursor.getString(cursor.getColumnIndex("one_stamp_op_in_time_text"))
                val one_stamp_op_out_time_val = cursor.getInt(cursor.getColumnIndex("one_stamp_op_out_time_val"))
                val one_stamp_op_out_time_text = cursor.getString(cursor.getColumnIndex("one_stamp_op_out_time_text"))
                val two_stamp_free_time = cursor.getInt(cursor.getColumnIndex("two_stamp_free_time"))
                val two_stamp_op_in_time_val = cursor.getInt(cursor.getColumnIndex("two_stamp_op_in_time_val"))
                val two_stamp_op_in_time_text = cursor.getString(cursor.getColumnIndex("two_stamp_op_in_time_text"))
                val two_stamp_op_out_time_val = cursor.getInt(cursor.getColumnIndex("two_stamp_op_out_time_val"))
                val two_stamp_op_out_time_text = cursor.getString(cursor.getColumnIndex("two_stamp_op_out_time_text"))
                val status = cursor.getInt(cursor.getColumnIndex("status"))
                val create_date = cursor.getString(cursor.getColumnIndex("create_date"))
                val update_date = cursor.getString(cursor.getColumnIndex("update_date"))

                val over_time_minutes = cursor.getInt(cursor.getColumnIndex("over_time_minutes"))
                val hour_option = cursor.getInt(cursor.getColumnIndex("hour_option"))
                val opt_service_per_day = cursor.getInt(cursor.getColumnIndex("opt_service_per_day"))
                val opt_service_per_day_min_time_minutes = cursor.getInt(cursor.getColumnIndex("opt_service_per_day_min_time_minutes"))

                val formulaDetail = getFormulaDetail(cursor.getInt(cursor.getColumnIndex("formula_id")))
                // create_by is not read back; an empty string fills it.
                fm = Formula(formula_id,comp_id,comp_site_id,no_stamp_free_time,no_stamp_op_in_time_val,no_stamp_op_in_time_text,no_stamp_op_out_time_val,no_stamp_op_out_time_text,
                    one_stamp_free_time, one_stamp_op_in_time_val, one_stamp_op_in_time_text, one_stamp_op_out_time_val, one_stamp_op_out_time_text,
                    two_stamp_free_time,two_stamp_op_in_time_val,two_stamp_op_in_time_text,two_stamp_op_out_time_val,two_stamp_op_out_time_text,
                    status, create_date, update_date, "", over_time_minutes, hour_option, opt_service_per_day, opt_service_per_day_min_time_minutes
                    , formulaDetail)
                cursor.moveToNext();
            }
            cursor.close()
        }
        catch (e: Exception)
        {
            cursor.close()
        }
        closeConnection()
        return fm
    }

    /**
     * Reads one formula's detail rows sorted by hour_start ascending; the rate methods rely on
     * that order when they take the first matching tier. Returns an empty list when there are
     * none, and closes the connection.
     */
    private fun getFormulaDetail(formula_id: Int): ArrayList<Formula.FormulaDetail> {
        val arr = arrayListOf<Formula.FormulaDetail>()
        if(!db.isOpen)
            connect(cnt)
        val cursor = db.rawQuery("select * from formula_detail where formula_id = ${formula_id} order by hour_start asc", null)
        this.cursor = cursor
        cursor.moveToFirst()

        while(!cursor.isAfterLast)
        {
            val dtl = Formula.FormulaDetail(
                cursor.getInt(cursor.getColumnIndex("formula_detail_id")),
                cursor.getInt(cursor.getColumnIndex("formula_id")),
                cursor.getInt(cursor.getColumnIndex("type")),
                cursor.getInt(cursor.getColumnIndex("hour_start")),
                cursor.getInt(cursor.getColumnIndex("hour_end")),
                cursor.getString(cursor.getColumnIndex("hour_text")),
                cursor.getString(cursor.getColumnIndex("selText")),
                cursor.getFloat(cursor.getColumnIndex("service"))
            )
            arr.add(dtl)
            cursor.moveToNext()
        }
        cursor.close()
        closeConnection()

        return arr
    }

    /**
     * Returns the stored formula's ID, or 0 when none is found, so any nonzero value means a
     * formula exists.
     */
    fun hasFormula() : Int
    {
        return getFormulaID()
    }

    /**
     * Returns the formula_id of the last row matching the current company and site. It returns 0
     * when nothing matches or the query fails, and failures are only logged.
     */
    fun getFormulaID() : Int
    {
        if(!db.isOpen)
        {
            connect(cnt)
        }
        var formula_id = 0
        try {
            val sql = "select formula_id from formula where comp_id = ? and comp_site_id = ?"
            val cursor = db.rawQuery(sql, arrayOf("${appPrefers.comp_id}", "${appPrefers.comp_site_id}"))
            this.cursor = cursor
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                formula_id = cursor.getInt(cursor.getColumnIndex("formula_id"))
                cursor.moveToNext();
            }
            cursor.close()
        } catch (ex: Exception) {
            Log.i("errorgetFormulaID", ex.message.toString())
        }
        closeConnection()
        return formula_id
    }

}
