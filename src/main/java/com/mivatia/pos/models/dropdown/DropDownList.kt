/*
 * Gson fills DropDownList with the server's option lists and age bounds. Each option is a
 * DropDownItem, which implements Parcelable by hand so that it can be written to a Parcel and
 * rebuilt from one.
 */
package com.mivatia.pos.models.dropdown

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DropDownList(

    @SerializedName("allowed_products") val allowedProducts: List<DropDownItem>,
    @SerializedName("cities") val cities: List<DropDownItem>,
    @SerializedName("educational_qualification") val educationalQualification: List<DropDownItem>,
    @SerializedName("employee_type") val employeeType: List<DropDownItem>,
    @SerializedName("gender") val gender: List<DropDownItem>,
    @SerializedName("hear_about_us") val hearAboutUs: List<DropDownItem>,
    @SerializedName("martial_status") val martialStatus: List<DropDownItem>,
    @SerializedName("maximum_age") val maximumAge: Int,
    @SerializedName("minimum_age") val minimumAge: Int,
    @SerializedName("user_realtions") val userRealtions: List<DropDownItem>,
    @SerializedName("user_salutation") val userSalutation: List<DropDownItem>,
    @SerializedName("week_days") val weekDays: List<DropDownItem>
) {


    /**
     * The id is nullable but name and slug are required, and City.fromRemoteModel rejects items
     * without an id.
     */
    data class DropDownItem(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("name") val name: String,
        @SerializedName("slug") val slug: String
    ) : Parcelable {

        // A leading flag (0 = null, 1 = present) precedes the id value.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
            // The write order is flag, optional id, name, slug, and createFromParcel must read in
            // the same order; changing only one side misreads every later field.
            parcel.writeString(name)
            parcel.writeString(slug)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DropDownItem> {
            override fun createFromParcel(parcel: Parcel): DropDownItem {
                return DropDownItem(
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DropDownItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
