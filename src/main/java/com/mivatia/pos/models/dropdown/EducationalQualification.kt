/*
 * Stores one educational qualification option as a Room row and converts it to and from
 * DropDownList.DropDownItem in both directions.
 */
package com.mivatia.pos.models.dropdown

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "educational_qualifications")
data class EducationalQualification(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val slug: String
) {

    fun toDropDownItem(): DropDownList.DropDownItem{
        return DropDownList.DropDownItem(
            id = this.id,
            name = this.name,
            slug = this.slug
        )
    }

    companion object{
        /**
         * The item's id is not copied, so id stays 0 and Room generates a new local key when the
         * row is inserted.
         */
        fun fromRemoteModel(dropDownItem: DropDownList.DropDownItem): EducationalQualification{
            return EducationalQualification(
                name = dropDownItem.name,
                slug = dropDownItem.slug
            )
        }
    }


}
