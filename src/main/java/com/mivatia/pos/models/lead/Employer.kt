/*
 * Stores an employer as a Room row in the employers table, keyed by id, and lets it pass between
 * Android components as a Parcelable. fromRemoteModel copies a RemoteEmployerModel field by field.
 * CREATOR rebuilds an instance through the private Parcel constructor. writeToParcel and that
 * constructor must handle the fields in the same order, because Parcel data carries no field
 * names.
 */
package com.mivatia.pos.models.lead

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "employers")
data class Employer(
    val address: String? = null,
    val businessName: String,
    val city: Int? = null,
    val email: String? = null,
    val employerSector: Int? = null,
    @PrimaryKey
    val id: Int,
    val phNumber: String? = null,
    val whatsappNumber: String? = null
): Parcelable {
    companion object{
        fun fromRemoteModel(item: RemoteEmployerModel): Employer {
            return item.run{
                Employer(
                    address = address,
                    businessName = businessName,
                    city = city,
                    email = email,
                    employerSector = employerSector,
                    id = id,
                    phNumber = phNumber,
                    whatsappNumber = whatsappNumber
                )
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Employer> {
            override fun createFromParcel(parcel: Parcel): Employer {
                return Employer(parcel)
            }

            override fun newArray(size: Int): Array<Employer?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Nullable Ints arrive as a flag and
     * then a value, so a city of 7 is read as 1 and then 7, while a null city is read as a single
     * 0.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(businessName)
        // A present value writes flag 1 before itself, and a null writes only 0, which is the
        // pattern the constructor's flag check expects.
        city?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(email)
        employerSector?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(id)
        parcel.writeString(phNumber)
        parcel.writeString(whatsappNumber)
    }

    override fun describeContents(): Int {
        return 0
    }
}
