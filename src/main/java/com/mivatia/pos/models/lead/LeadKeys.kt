/*
 * Gathers the string keys for lead fields in one object, so every place that stores or reads a
 * field uses the same spelling. Because they are const val, the values are inlined where they are
 * used. Renaming a value therefore changes the key that compiled code writes and looks up, and any
 * data saved under the old string is no longer found.
 */
package com.mivatia.pos.models.lead

object LeadKeys {
    const val KEY_FIRST_NAME = "first_name"
    const val KEY_MIDDLE_NAME = "middle_name"
    const val KEY_LAST_NAME = "last_name"
    const val KEY_PHONE_NUMBER = "phone_number"
    const val KEY_CUSTOMER_ADDRESS = "customer_address"
    const val KEY_EMAIL = "email"
    const val KEY_CITY = "city"
    const val KEY_DATE_OF_BIRTH = "date_of_birth"
    const val KEY_TITLE = "title"
    const val KEY_GENDER = "gender"
    const val KEY_MARITAL_STATUS = "marital_status"
    const val KEY_OCCUPATION_TYPE = "occupation_type"
    const val KEY_CURRENT_EMPLOYER = "current_employer"
    const val KEY_PHONE_NUMBER_LOCAL = "phone_number_local"
    const val KEY_WHATS_APP_NUMBER = "whats_app_number"
    const val KEY_HIGHEST_QUALIFICATION = "highest_qualification"
    const val KEY_EMPLOYED_SINCE = "employed_since"
    const val KEY_EMPLOYMENT_TYPE = "employment_type"
    const val KEY_MONTHLY_INCOME = "monthly_income"
    const val KEY_MONTHLY_SAVING = "monthly_saving"
    const val KEY_CUSTOMER_LOCALITY = "customer_locality"
    const val KEY_MONTHLY_INSTALLMENTS = "monthly_installments"
    const val KEY_EXISTING_LOAN = "existing_loan"
    const val KEY_TOTAL_DEPENDENTS = "total_dependents"
    const val KEY_PRODUCTS = "products"
}
