/*
 * Holds one occupation entry parsed by Gson from the id, selected_text and text keys, and
 * implements Parcelable by hand so it can be passed between Android components.
 */
package com.mivatia.pos.models.lead

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemoteOccupationModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("selected_text")
    val selectedText: String,
    @SerializedName("text")
    val text: String
): Parcelable{
    /**
     * The write order here (int, then two strings) must match the read order in createFromParcel,
     * or fields shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(selectedText)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteOccupationModel> {
        override fun createFromParcel(parcel: Parcel): RemoteOccupationModel {
            return RemoteOccupationModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RemoteOccupationModel?> {
            return arrayOfNulls(size)
        }
    }
}
