/*
 * Models a formula record and its list of detail rows so it can be passed between Android
 * components as a Parcelable and parsed from JSON response bodies with Gson through Fuel
 * deserializers. The Parcel constructors read fields in exactly the order writeToParcel writes
 * them. The outer class reads its detail list with FormulaDetail.CREATOR, so both classes'
 * orderings must stay in step.
 */
package com.solsaria.smileguard.ui.Models

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStream
import java.io.Reader

/**
 * Gson fills these properties by matching JSON keys to the property names exactly, so renaming a
 * property changes which key it reads.
 */
data class Formula(var formula_id: Int, var comp_id:String?, var comp_site_id:String?, var no_stamp_free_time:Int, var no_stamp_op_in_time_val:Int, var no_stamp_op_in_time_text:String?, var no_stamp_op_out_time_val:Int, var no_stamp_op_out_time_text:String?, var one_stamp_free_time:Int, var one_stamp_op_in_time_val:Int, var one_stamp_op_in_time_text:String?, var one_stamp_op_out_time_val:Int, var one_stamp_op_out_time_text:String?, var two_stamp_free_time:Int, var two_stamp_op_in_time_val:Int, var two_stamp_op_in_time_text:String?, var two_stamp_op_out_time_val:Int, var two_stamp_op_out_time_text:String?, var status:Int, var create_date:String?, var update_date:String?, var create_by:String?, var over_time_minutes:Int, var hour_option:Int, var opt_service_per_day:Int, var opt_service_per_day_min_time_minutes:Int, var formula_detail:ArrayList<FormulaDetail>) : Parcelable {
    /**
     * Reads values in the same order that writeToParcel writes them. Moving or retyping one read
     * shifts every later value, and the parcel then decodes into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            ArrayList<FormulaDetail>().apply {
                // createTypedArrayList returns null when a null list was written. The let then
                // skips addAll, leaving an empty list. For example, a parcel holding two details
                // yields a two-element list, each built by FormulaDetail.CREATOR.
                parcel.createTypedArrayList(FormulaDetail.CREATOR)?.let { addAll(it) }
            }) {
    }

    /**
     * Each write here pairs with the read at the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(formula_id)
        parcel.writeString(comp_id)
        parcel.writeString(comp_site_id)
        parcel.writeInt(no_stamp_free_time)
        parcel.writeInt(no_stamp_op_in_time_val)
        parcel.writeString(no_stamp_op_in_time_text)
        parcel.writeInt(no_stamp_op_out_time_val)
        parcel.writeString(no_stamp_op_out_time_text)
        parcel.writeInt(one_stamp_free_time)
        parcel.writeInt(one_stamp_op_in_time_val)
        parcel.writeString(one_stamp_op_in_time_text)
        parcel.writeInt(one_stamp_op_out_time_val)
        parcel.writeString(one_stamp_op_out_time_text)
        parcel.writeInt(two_stamp_free_time)
        parcel.writeInt(two_stamp_op_in_time_val)
        parcel.writeString(two_stamp_op_in_time_text)
        parcel.writeInt(two_stamp_op_out_time_val)
        parcel.writeString(two_stamp_op_out_time_text)
        parcel.writeInt(status)
        parcel.writeString(create_date)
        parcel.writeString(update_date)
        parcel.writeString(create_by)
        parcel.writeInt(over_time_minutes)
        parcel.writeInt(hour_option)
        parcel.writeInt(opt_service_per_day)
        parcel.writeInt(opt_service_per_day_min_time_minutes)
        // writeTypedList writes the list size and then each element through
        // FormulaDetail.writeToParcel. It is last because the constructor reads the list last.
        parcel.writeTypedList(formula_detail)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Deserializer : ResponseDeserializable<Formula> {
        /**
         * Fuel passes the response body as a string. Malformed JSON makes Gson throw instead of
         * returning a Formula.
         */
        override fun deserialize(content: String): Formula = Gson().fromJson(content, object : TypeToken<Formula>(){}.type)
    }
    /**
     * Holds one detail row of a formula. Its parcel layout is five ints, two strings and a float,
     * in that order.
     */
    data class FormulaDetail( var formula_detail_id:Int,var formula_id:Int,var type:Int,var hour_start:Int,var hour_end:Int,var hour_text:String?,var selText:String?, var service:Float) : Parcelable {
        /**
         * Mirrors the field order of the writeToParcel method below.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat()) {
        }

        /**
         * The sequence is int, int, int, int, int, string, string, float, and it must match the
         * reads in the constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(formula_detail_id)
            parcel.writeInt(formula_id)
            parcel.writeInt(type)
            parcel.writeInt(hour_start)
            parcel.writeInt(hour_end)
            parcel.writeString(hour_text)
            parcel.writeString(selText)
            parcel.writeFloat(service)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Rebuilds detail rows from a parcel. Formula's Parcel constructor also uses this object
         * to read its typed list.
         */
        companion object CREATOR : Parcelable.Creator<FormulaDetail> {
            override fun createFromParcel(parcel: Parcel): FormulaDetail {
                return FormulaDetail(parcel)
            }

            /**
             * Returns an array of the requested size filled with nulls, as the Creator contract
             * expects.
             */
            override fun newArray(size: Int): Array<FormulaDetail?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Parses a JSON array of details. The anonymous TypeToken keeps the ArrayList element type
         * at runtime; without it, Gson would produce generic maps instead of FormulaDetail
         * objects.
         */
        class Deserializer : ResponseDeserializable<ArrayList<FormulaDetail>> {
            override fun deserialize(content: String):ArrayList<FormulaDetail> = Gson().fromJson(content, object : TypeToken<ArrayList<FormulaDetail>>(){}.type)
        }
    }
    /**
     * Android looks up this CREATOR to rebuild a Formula from a parcel. Each call to
     * createFromParcel goes through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Formula> {
        override fun createFromParcel(parcel: Parcel): Formula {
            return Formula(parcel)
        }

        override fun newArray(size: Int): Array<Formula?> {
            return arrayOfNulls(size)
        }
    }
}
