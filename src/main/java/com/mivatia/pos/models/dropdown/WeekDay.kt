/*
 * Stores one week day option as a Room row and converts it to and from DropDownList.DropDownItem.
 */
package com.mivatia.pos.models.dropdown

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "week_days")
data class WeekDay(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val slug: String
) {

    /**
     * Carries the local id, name and slug over unchanged.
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
         * Only name and slug are taken, so id stays 0 and Room assigns a fresh key when the row is
         * inserted.
         */
        fun fromRemoteModel(dropDownItem: DropDownList.DropDownItem): WeekDay{
            return WeekDay(
                name = dropDownItem.name,
                slug = dropDownItem.slug
            )
        }
    }

}
