/*
 * Persists one "hear about us" option in Room and converts it to and from
 * DropDownList.DropDownItem.
 */
package com.mivatia.pos.models.dropdown

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "hear_about_us")
data class HearAboutUs(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val slug: String
){

    /**
     * Copies all three fields, including the generated key.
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
         * Only name and slug are taken, so id stays 0 and Room assigns the key when the row is
         * saved.
         */
        fun fromRemoteModel(dropDownItem: DropDownList.DropDownItem): HearAboutUs{
            return HearAboutUs(
                name = dropDownItem.name,
                slug = dropDownItem.slug
            )
        }
    }

}
