/*
 * Holds one contact-type record, with the same two paths as the company-site model: Gson builds
 * instances from a Fuel response, and Parcel round-trips them between Android components. The
 * Parcel constructor and writeToParcel must agree on the order of the seven values, with the two
 * Ints placed first and fourth.
 */
package com.solsaria.smileguard.ui.Models

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class ContactType(
    var id: Int,
    var comp_id: String?,
    var contact_type_name: String?,
    var status: Int,
    var create_date: String?,
    var update_date: String?,
    var comp_th_name: String?
): Parcelable {
    /**
     * The order mirrors writeToParcel: Int, three Strings, Int, two Strings; any change must be
     * made in both places.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes id and status as Ints; the strings may be null, which the Parcel constructor reads
     * back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(comp_id)
        parcel.writeString(contact_type_name)
        parcel.writeInt(status)
        parcel.writeString(create_date)
        parcel.writeString(update_date)
        parcel.writeString(comp_th_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactType> {
        override fun createFromParcel(parcel: Parcel): ContactType {
            return ContactType(parcel)
        }

        override fun newArray(size: Int): Array<ContactType?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Expects the body to be a JSON array, not a single object; the TypeToken keeps the element
     * type so Gson builds ContactType objects inside the list instead of generic maps.
     */
    class Deserializer : ResponseDeserializable<ArrayList<ContactType>> {
        override fun deserialize(content: String) =
            Gson().fromJson<ArrayList<ContactType>>(content, object : TypeToken<ArrayList<ContactType>>() {}.type)
    }
}
