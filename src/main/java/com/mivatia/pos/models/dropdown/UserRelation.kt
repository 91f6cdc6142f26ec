/*
 * Keeps one user relation option as a Room row and converts between it and
 * DropDownList.DropDownItem.
 */
package com.mivatia.pos.models.dropdown

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_relations")
data class UserRelation(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val slug: String
) {

    /**
     * The id returned is the local database key.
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
         * Takes only name and slug, so id defaults to 0 and Room generates a fresh key when the
         * row is inserted.
         */
        fun fromRemoteModel(dropDownItem: DropDownList.DropDownItem): UserRelation{
            return UserRelation(
                name = dropDownItem.name,
                slug = dropDownItem.slug
            )
        }
    }


}
