/*
 * Room keeps each city as a row in the cities table, keyed by id, and converts it to and from the
 * server's dropdown item.
 */
package com.mivatia.pos.models.dropdown

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cities")
data class City(
    @PrimaryKey
    val id: Int,
    val name: String,
    val slug: String
) {
    companion object {
        /**
         * The !! throws if the item has no id, because the table's primary key cannot be null.
         */
        fun fromRemoteModel(dropDownItem: DropDownList.DropDownItem) =
            City(dropDownItem.id!!, dropDownItem.name, dropDownItem.slug)
    }

    fun toDropDownItem() = DropDownList.DropDownItem(this.id, this.name, this.slug)
}
