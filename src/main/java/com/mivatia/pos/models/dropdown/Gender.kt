/*
 * Holds one gender option as a Room entity and converts it to and from DropDownList.DropDownItem.
 */
package com.mivatia.pos.models.dropdown

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "genders")
data class Gender(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val slug: String
) {

    /**
     * The stored id is passed through, so the item carries the local database key.
     */
    fun toDropDownItem(): DropDownList.DropDownItem{
        return DropDownList.DropDownItem(
            id = this.id,
            name = this.name,
            slug = this.slug
        )
    }

    companion object{
        /**
         * The remote id is ignored, so Room assigns a new local key on insert.
         */
        fun fromRemoteModel(dropDownItem: DropDownList.DropDownItem): Gender{
            return Gender(
                name = dropDownItem.name,
                slug = dropDownItem.slug
            )
        }
    }

}
