/*
 * Holds one company-site record and moves it in two ways: the Deserializer lets Fuel turn a JSON
 * response body into an instance through Gson, and the Parcelable methods flatten it into a Parcel
 * so Android can pass it between components. The Parcel constructor and writeToParcel must handle
 * the ten properties in the same order and with matching String/Int calls. CREATOR is the hook
 * Android calls to rebuild an instance from a Parcel.
 */
package com.solsaria.smileguard.ui.Models

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class CompaySite(
    var comp_id: String?,
    var comp_site_id: String?,
    var comp_site_th_name: String?,
    var comp_site_en_name: String?,
    var comp_site_status: Int,
    var comp_site_logo_image_name: String?,
    var tax_id: String?,
    var address: String?,
    var expired_date: String?,
    var min_before_exp_date: Int
): Parcelable {
    /**
     * Reads values back in exactly the order writeToParcel writes them; swapping two String reads
     * would silently put, say, the tax id into the address.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * Flags are ignored because every property is a plain String or Int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comp_id)
        parcel.writeString(comp_site_id)
        parcel.writeString(comp_site_th_name)
        parcel.writeString(comp_site_en_name)
        parcel.writeInt(comp_site_status)
        parcel.writeString(comp_site_logo_image_name)
        parcel.writeString(tax_id)
        parcel.writeString(address)
        parcel.writeString(expired_date)
        parcel.writeInt(min_before_exp_date)
    }

    /**
     * 0 means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompaySite> {
        override fun createFromParcel(parcel: Parcel): CompaySite {
            return CompaySite(parcel)
        }

        override fun newArray(size: Int): Array<CompaySite?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parses the whole body as a single object; Gson matches JSON keys to property names such as
     * comp_site_id, so renaming a property stops that key from being filled.
     */
    class Deserializer : ResponseDeserializable<CompaySite> {
        override fun deserialize(content: String) =
            Gson().fromJson<CompaySite>(content, object : TypeToken<CompaySite>() {}.type)
    }
}
