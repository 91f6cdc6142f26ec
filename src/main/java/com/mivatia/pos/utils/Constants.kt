/*
 * Holds app-wide keys, formats and settings as a single object, mostly compile-time constants used
 * as navigation argument names, preference and database names, entity names and order or plan type
 * codes. A few members are declared var instead of const, so any code can reassign them at runtime
 * and every reader then sees the new value; these act as shared global state with no
 * synchronisation.
 */
package com.mivatia.pos.utils

object Constants {

    /**
     * Mutable flag starting false; any caller may flip it, and every later reader sees the change.
     */
    var RECEIPT_IMAGE_UPLOAD = false
    const val TAG = "POS2"

    /**
     * The trailing space keeps the scheme and token apart when a token string is appended directly
     * after it.
     */
    const val TOKEN_PREFIX = "Bearer "
    const val POS_STORE_PREFERENCES = "pos_settings_preferences"
    /**
     * Pattern with a literal T between date and time and X for the zone offset, so a UTC value
     * ends in Z while other zones end in an offset such as +05.
     */
    const val DATE_FORMAT_SERVER = "yyyy-MM-dd'T'HH:mm:ssX"
    /**
     * Two-digit day, abbreviated month name and four-digit year, for display rather than for
     * server exchange.
     */
    const val DATE_FORMAT_USER = "dd MMM yyyy"

    const val NORMAL_PAGINATION_PAGE_SIZE = 15
    const val MAX_ATTEMPTS_FOR_PAYMENT_VERIFICATION = 10
    const val FIRST_NAME = "FIRST_NAME"
    const val LAST_NAME = "LAST_NAME"
    const val ARG_TYPE = "ARG_TYPE"
    const val ARG_SCAN_TYPE = "ARG_SCAN_TYPE"
    const val ARG_IMAGE_URI = "ARG_IMAGE_URI"
    const val ARG_QR_SCAN_RESULT = "ARG_QR_SCAN_RESULT"
    const val ENTITY_DROP_DOWN_CITIES = "cities"
    const val ENTITY_DROP_DOWN_EDUCATIONAL_QUALIFICATION = "educational_qualifications"
    const val ENTITY_DROP_DOWN_GENDERS = "genders"
    const val ENTITY_DROP_DOWN_MARITAL_STATUS = "marital_status"
    const val ENTITY_DROP_DOWN_USER_RELATION = "user_relations"
    const val ENTITY_DROP_DOWN_WEEKDAY = "week_days"
    const val ENTITY_DROP_DOWN_HEARS_ABOUT_US = "hear_about_us"
    const val ENTITY_DROP_DOWN_USER_SALUTATIONS = "user_salutations"
    const val ENTITY_EMPLOYERS = "employers"
    const val ENTITY_OCCUPATIONS = "occupations"

    const val ENTITY_DROP_DOWN_EMPLOYEE_TYPE = "employee_types"
    const val ENTITY_SUPPLIERS = "suppliers"
    const val ENTITY_BUSINESS_SECTOR = "business_sector"
    const val ENTITY_LOGS_TABLE = "logs_table"

    const val ARG_LEAD_ID = "ARG_LEAD_ID"
    const val ARG_SESSION_KEY = "ARG_SESSION_KEY"
    const val ARG_DEVICE_DETAILS = "ARG_DEVICE_DETAILS"
    const val ARG_ROUTE = "ARG_ROUTE"
    const val ARG_PLAN_TYPE = "ARG_PLAN_TYPE"
    const val ARG_BUNDLE = "ARG_BUNDLE"
    const val ARG_DOC_TYPE = "ARG_DOC_TYPE"
    const val ARG_DOC_NAME = "ARG_DOC_NAME"
    const val ARG_FACE_KYC_FILE_PATH = "ARG_FACE_KYC_FILE_PATH"
    const val ARG_FILE_PATH = "ARG_FILE_PATH"
    const val ARG_AGREEMENT_PATH = "ARG_AGREEMENT_PATH"
    const val ARG_IS_CASH_SALE_ORDER = "ARG_IS_CASH_SALE_ORDER"
    const val LEAD_TYPE_CREDIT_SALE = "CREDITSALE"
    const val LEAD_TYPE_CASH_SALE = "CASHSALE"
    const val ARG_DEVICE_NAME = "ARG_DEVICE_NAME"

    const val PLAN_TYPE_FIXED = "FIXED"
    const val PLAN_TYPE_CUSTOM = "CUSTOM"

    const val MENU_ORDER_APPROVAL = "MENU_ORDER_APPROVAL"

    const val MENU_MANAGE_INVENTORY = "MENU_MANAGE_INVENTORY"
    const val ARG_START_DESTINATION = "ARG_START_DESTINATION"
    const val ARG_DESTINATION = "ARG_DESTINATION"
    const val ARG_DESTINATION_VALUE = "DASHBOARD_ORDERS"
    const val ARG_ORDER_DATA = "ARG_ORDER_DATA"
    const val ARG_ORDER_ID = "ARG_ORDER_ID"
    const val ARG_LOCAL_ORDER_ID = "ARG_LOCAL_ORDER_ID"
    const val ARG_IMEI = "ARG_IMEI"
    /**
     * Declared var, unlike the neighbouring argument keys, so its key text can be changed at
     * runtime and navigation lookups using it would then need the same value on both sides.
     */
    var ARG_DEVICE_NUMBER_TYPE = "ARG_DEVICE_NUMBER_TYPE"
    const val ARG_IS_FROM_ORDER = "ARG_IS_FROM_ORDER"
    const val ARG_IS_EDITABLE = "ARG_IS_EDITABLE"
    const val ARG_PLAN_DETAILS = "ARG_PLAN_DETAILS"
    const val ARG_RECIPIENT = "ARG_RECIPIENT"
    var TOKEN_REFRESH = "TOKEN_REFRESH"
    var PLAN_IMAGE_PAYMENT = "PLAN_IMAGE_PAYMENT"

    const val OTP_TYPE_MOBILE = "M"
    const val OTP_TYPE_EMAIL = "E"

    const val ORDER_TYPE_CASH_SALE = "CASH-SALE"
    const val ORDER_TYPE_CREDIT_SALE = "PAY-AS-YOU-GO"

    /**
     * Starts empty and is set at runtime; empty means no value has been assigned yet.
     */
    var CUSTOM_PACKAGE_ORDER_ID: String = ""

    /**
     * Shared mutable strings; values written here persist for the process lifetime until
     * reassigned.
     */
    var CAME_FROM: String = ""
    var ORDER_ID: String = ""
    /**
     * These hold label text by default but are var, so they may be overwritten with other text at
     * runtime.
     */
    var IMEI1: String = "IMEI1"
    var IMEI2: String = "IMEI2"
    var SERIAL_NUMBER: String = "Serial Number"

    const val CUSTOM_TIMEOUT = 120000
    const val CUSTOM_TIMEOUT_HEADER = "custom_timeout"


    const val KEY_OEM_NAMES = "KEY_OEM_NAMES"
    const val KEY_DEVICE_SPECIFICATIONS = "KEY_DEVICE_SPECIFICATIONS"
    const val KEY_PURCHASE_ORDERS = "KEY_PURCHASE_ORDERS"
    const val KEY_DEVICE_NAMES = "KEY_DEVICE_NAMES"
    const val KEY_SUPPLIERS = "KEY_SUPPLIERS"

    const val SETTINGS_APP_VERSION = "pos_app_version"
    const val POS_DATABASE = "POS_DATABASE"
    const val POS_LOGS_DATABASE = "POS_LOGS_DATABASE"
}
