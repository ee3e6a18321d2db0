/*
 * Works out parking service charges. calService and isPayServiceByCompany read the stored formula
 * through FormulaLocalDB. MainServiceCharge instead picks one of two in-class formulas from the
 * AppPrefers raintree flag and passes the minutes, hours and stamp count through unchanged. Both
 * formulas turn the minutes past a free allowance into whole billable hours and multiply by
 * service_charge_per_hour.
 */
package com.solsaria.smileguard

import android.content.Context
import com.solsaria.smileguard.SQLi.FormulaLocalDB
import com.solsaria.smileguard.prefers.AppPrefers
import kotlin.math.ceil

class CalServiceCharge {

    /**
     * Builds a fresh FormulaLocalDB on each call and delegates to it; -1 is the stamp count used
     * when the caller gives none.
     */
    fun calService(context: Context, dateTimeIn: String, dateTimeOut: String, countOfStamp: Int = -1): Float {
        val formula = FormulaLocalDB(context)
        return formula.calService(dateTimeIn, dateTimeOut, countOfStamp)
    }

    /**
     * True only for one or two stamps whose matching formula option equals 2; any other count
     * gives false. The !! throws if no formula is stored.
     */
    fun isPayServiceByCompany(context: Context, countOfStamp: Int): Boolean {
        val fml = FormulaLocalDB(context).getFormula();
        when(countOfStamp){
            1 -> {
                if(fml!!.one_stamp_op_out_time_val == 2)
                    return true
            }
            2 -> {
                if(fml!!.two_stamp_op_out_time_val == 2)
                    return true
            }
        }
        return false;
    }

    fun MainServiceCharge(appPrefers: AppPrefers, netTotalMinus: Long, hours: Int, stamp: Int =0): Float{
        return if(appPrefers.isRaintree)
            raintreeFormula(appPrefers,netTotalMinus,hours,stamp)
        else
            uniqueFormula(appPrefers,netTotalMinus,hours,stamp)
    }

    private fun raintreeFormula(appPrefers: AppPrefers, netTotalMinus: Long, hours: Int, stamp: Int =0) : Float{
        var mHours = hours
        // Charges only when the minutes exceed the free allowance and, for stamp 1 or 2, the hours
        // reach the member free hours; otherwise the charge is 0.
        if (netTotalMinus > appPrefers.max_minus_free_rate &&
            (stamp != 1 || hours >= appPrefers.max_hour_free_rate_for_customer_member) &&
            (stamp != 2 || hours >= appPrefers.max_hour_free_rate_for_customer_member)) {
            if(stamp == 0) {
                // Overflow minutes round up to hours, e.g. 135 minutes with 30 free leaves 105,
                // which is 1 hour plus 45 minutes and so 2 hours. An exact multiple keeps the
                // hours argument instead.
                val temp_minutes = netTotalMinus - appPrefers.max_minus_free_rate
                val tmp_hours = Math.rint((temp_minutes/60).toDouble()).toInt()
                val tmp_minutes = temp_minutes - tmp_hours*60
                if(tmp_minutes > 0) mHours = tmp_hours + 1
            }
            else {
                // With stamps the free period is the member hours. For example, 200 minutes
                // against 2 free hours leaves 80, which is charged as 2 hours.
                val stamp_minute = netTotalMinus - appPrefers.max_hour_free_rate_for_customer_member*60
                if(stamp_minute>=0) {
                    val stamp_hours = (stamp_minute/60).toInt()
                    val stmp_minute = stamp_minute - stamp_hours*60
                    if(stmp_minute > 0)
                        mHours = stamp_hours + 1
                    else
                        mHours = stamp_hours
                }
                else
                    mHours = 0
            }
        } else {
            mHours = 0
        }
        return (appPrefers.service_charge_per_hour * mHours).toFloat()
    }
    private fun uniqueFormula(appPrefers: AppPrefers, netTotalMinus: Long, hours: Int, stamp: Int =0) : Float{
        var mHours = hours
        if (netTotalMinus <= appPrefers.max_minus_free_rate) {
            mHours = 0
        } else {
            val temp_minutes = netTotalMinus - appPrefers.max_minus_free_rate
            val tmp_hours = Math.rint((temp_minutes/60).toDouble()).toInt()
            val tmp_minutes = temp_minutes - tmp_hours*60
            if(tmp_minutes > 0) mHours = tmp_hours + 1
        }
        // Charged per started block of 24 hours
        var tmphr = ceil(mHours/24.0).toInt()
        return (tmphr*appPrefers.service_charge_per_hour).toFloat()
    }
}
