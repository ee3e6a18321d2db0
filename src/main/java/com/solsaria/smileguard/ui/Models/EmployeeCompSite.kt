/*
 * Holds one employee record, optionally tied to a company site, and moves it between Android
 * components as a Parcelable or builds it from a JSON HTTP body through a Fuel deserializer backed
 * by Gson. The parcel constructor and writeToParcel must handle the fields in the same order, or
 * each later field is read into the wrong property.
 */
package com.solsaria.smileguard.ui.Models

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * An employee profile is the same record without a site.
 */
typealias Employees = EmployeeCompSite

data class EmployeeCompSite(

    var emp_id: String?,
    var comp_id: String?,
    var job_type_id: Int,
    var prefix_name: String?,
    var first_name: String?,
    var last_name: String?,
    var mobile: String?,
    var email: String?,
    var facebook: String?,
    var line: String?,
    var address: String?,
    var image:String?,
    var status: Int,
    var work_start_date: String?,
    var work_end_date: String?,
    var create_date_time: String?,
    var update_date_time: String?,
    var password: String?,
    var comp_site_id:String? = null,

    ): Parcelable {
    /**
     * Reads the values in exactly the order writeToParcel writes them, with the two Ints third and
     * thirteenth; a field added or moved in only one of the two shifts every value after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * comp_site_id is written last, so an absent site still makes the round trip as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emp_id)
        parcel.writeString(comp_id)
        parcel.writeInt(job_type_id)
        parcel.writeString(prefix_name)
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        parcel.writeString(mobile)
        parcel.writeString(email)
        parcel.writeString(facebook)
        parcel.writeString(line)
        parcel.writeString(address)
        parcel.writeString(image)
        parcel.writeInt(status)
        parcel.writeString(work_start_date)
        parcel.writeString(work_end_date)
        parcel.writeString(create_date_time)
        parcel.writeString(update_date_time)
        parcel.writeString(password)
        parcel.writeString(comp_site_id)
    }

    /**
     * Returns 0 because the record carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild parcelled instances.
     */
    companion object CREATOR : Parcelable.Creator<EmployeeCompSite> {
        override fun createFromParcel(parcel: Parcel): EmployeeCompSite {
            return EmployeeCompSite(parcel)
        }

        override fun newArray(size: Int): Array<EmployeeCompSite?> {
            return arrayOfNulls(size)
        }
    }

    class Deserializer : ResponseDeserializable<EmployeeCompSite> {
        /**
         * Gson fills each property from the JSON key of the same name, so server field names must
         * match these snake_case property names.
         */
        override fun deserialize(content: String): EmployeeCompSite? = Gson().fromJson(content, object: TypeToken<EmployeeCompSite>() {}.type)
    }


}
