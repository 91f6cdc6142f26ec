/*
 * Lists nine dropdown option groups as bare constants, with no values attached.
 */
package com.mivatia.pos.models.dropdown

enum class DropDownCategory {
    GENDER,
    USER_SALUTATION,
    USER_RELATIONS,
    MARITAL_STATUS,
    EDUCATIONAL_QUALIFICATION,
    EMPLOYEE_TYPE,
    HEAR_ABOUT_US,
    WEEK_DAY,
    CITIES,
}
