/*
 * Holds one vehicle check-in record that travels two ways: Fuel hands JSON response bodies to the
 * nested deserializers, which build one record or a list with Gson, and Android's Parcelable
 * machinery writes the record to a Parcel and rebuilds it through CREATOR. The parcel constructor
 * and writeToParcel must keep the same field order and types, because a Parcel stores values by
 * position, not by name.
 */
package com.solsaria.smileguard.ui.Models

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class CarIn(
    var comp_id: String?,
    var comp_site_id: String?,
    var plate_no: String?,
    var doc_no: String?,
    var customer_id: String?,
    var date_time_in: String?,
    var is_sync:Int,
    var door_no:String?,
    var doc_number:Int,
    var customer_type:Int,
    var ref_no:String?="",
    var doc_status:Int=1,
    var cancel_reason:String?="",
    var print_by_staff_name:String?="",
    var print_date:String?="",
    var visitor_citizen_img_name:String?="",
    var objective_name:String?="",
    var contact_type_name:String?="",
    var vehicle_name:String?="",
    var contactor_name:String?="",
    var place:String?=""
):Parcelable {



    /**
     * Reads every field in writeToParcel's order; the four readInt calls sit at positions 7, 9, 10
     * and 12, matching the writeInt calls. All arguments are passed, so the declared defaults
     * never apply here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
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
        parcel.readString()) {
    }



    /**
     * Swapping two string writes, such as plate_no and door_no, would not fail; the values would
     * just come back in each other's fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comp_id)
        parcel.writeString(comp_site_id)
        parcel.writeString(plate_no)
        parcel.writeString(doc_no)
        parcel.writeString(customer_id)
        parcel.writeString(date_time_in)
        parcel.writeInt(is_sync)
        parcel.writeString(door_no)
        parcel.writeInt(doc_number)
        parcel.writeInt(customer_type)
        parcel.writeString(ref_no)
        parcel.writeInt(doc_status)
        parcel.writeString(cancel_reason)
        parcel.writeString(print_by_staff_name)
        parcel.writeString(print_date)
        parcel.writeString(visitor_citizen_img_name)
        parcel.writeString(objective_name)
        parcel.writeString(contact_type_name)
        parcel.writeString(vehicle_name)
        parcel.writeString(contactor_name)
        parcel.writeString(place)
    }

    /**
     * Zero says the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarIn> {
        override fun createFromParcel(parcel: Parcel): CarIn {
            return CarIn(parcel)
        }

        /**
         * Only allocates the slots; the platform fills them with createFromParcel.
         */
        override fun newArray(size: Int): Array<CarIn?> {
            return arrayOfNulls(size)
        }
    }

    class Deserializer: ResponseDeserializable<CarIn> {
        override fun deserialize(content: String): CarIn? {
            // Gson does not run the Kotlin constructor here, so a key missing from the JSON leaves
            // its field null or 0, not the declared default.
            return Gson().fromJson(content, object : TypeToken<CarIn>() {}.type)
        }
    }
    class DeserializerList: ResponseDeserializable<ArrayList<CarIn>> {
        override fun deserialize(content: String): ArrayList<CarIn> {
            // Expects a JSON array at the top level of the body.
            return Gson().fromJson(content, object : TypeToken<ArrayList<CarIn>>() {}.type)
        }


    }


}
