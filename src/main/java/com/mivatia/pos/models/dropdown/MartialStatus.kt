/*
 * Stores one marital status option in Room and converts between that row and
 * DropDownList.DropDownItem.
 */
package com.mivatia.pos.models.dropdown

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "marital_status")
data class MartialStatus(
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
         * The remote id is not copied, so Room generates a local id on insert, unrelated to the
         * source id.
         */
        fun fromRemoteModel(dropDownItem: DropDownList.DropDownItem): MartialStatus{
            return MartialStatus(
                name = dropDownItem.name,
                slug = dropDownItem.slug
            )
        }
    }

}
