/*
 * Persists one user salutation option in Room and converts it to and from
 * DropDownList.DropDownItem.
 */
package com.mivatia.pos.models.dropdown

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_salutations")
data class UserSalutation(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val slug: String
) {


    /**
     * The id, name and slug are copied as they are, so the item carries the row's local key.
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
         * The remote id is ignored, so Room assigns a new primary key when the row is inserted.
         */
        fun fromRemoteModel(dropDownItem: DropDownList.DropDownItem): UserSalutation{
            return UserSalutation(
                name = dropDownItem.name,
                slug = dropDownItem.slug
            )
        }
    }
}
