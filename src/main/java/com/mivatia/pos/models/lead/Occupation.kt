/*
 * Room entity for the occupations table, keyed by the id it is given rather than a generated one.
 * It can be sent between Android components as a Parcelable and built from a
 * RemoteOccupationModel.
 */
package com.mivatia.pos.models.lead

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "occupations")
data class Occupation(
    @PrimaryKey
    val id: Int,
    val selectedText: String,
    val text: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Occupation> {
            // Reads the fields in the order writeToParcel writes them: the int id, then
            // selectedText, then text. The !! throws if either string comes back null.
            override fun createFromParcel(parcel: Parcel): Occupation {
                return Occupation(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Occupation?> {
                return arrayOfNulls(size)
            }
        }

        fun fromRemoteModel(item: RemoteOccupationModel): Occupation {
            return Occupation(
                id = item.id, selectedText = item.selectedText, text = item.text
            )

        }

    }

    /**
     * This order must match createFromParcel exactly, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(selectedText)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }
}
