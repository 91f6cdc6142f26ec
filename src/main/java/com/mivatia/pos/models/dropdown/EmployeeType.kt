/*
 * Maps an employee type between its Room table row and DropDownList.DropDownItem, copying id, name
 * and slug one way and only name and slug back.
 */
package com.mivatia.pos.models.dropdown

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "employee_types")
data class EmployeeType(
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
         * Leaving id at its default of 0 lets Room autogenerate the key on insert.
         */
        fun fromRemoteModel(dropDownItem: DropDownList.DropDownItem): EmployeeType{
            return EmployeeType(
                name = dropDownItem.name,
                slug = dropDownItem.slug
            )
        }
    }

}
