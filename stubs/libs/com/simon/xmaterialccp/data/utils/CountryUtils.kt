// Stand-in for XMaterialCCP (com.simon.xmaterialccp, not served by the registry): the built-in
// country list, the device's default country and a phone number length check.
package com.simon.xmaterialccp.data.utils

import android.content.Context
import com.simon.xmaterialccp.data.CountryData

/**
 * This stub lists only 28 countries, while the library's picker offers a full list of countries.
 * Any other country code therefore makes checkPhoneNumber return false here.
 */
private val libCountries = listOf(
    CountryData("us", "+1", "United States", 10..10),
    CountryData("gb", "+44", "United Kingdom", 10..10),
    CountryData("fr", "+33", "France", 9..9),
    CountryData("de", "+49", "Germany", 10..11),
    CountryData("es", "+34", "Spain", 9..9),
    CountryData("pt", "+351", "Portugal", 9..9),
    CountryData("br", "+55", "Brazil", 10..11),
    CountryData("mx", "+52", "Mexico", 10..10),
    CountryData("in", "+91", "India", 10..10),
    CountryData("pk", "+92", "Pakistan", 10..10),
    CountryData("bd", "+880", "Bangladesh", 10..10),
    CountryData("ph", "+63", "Philippines", 10..10),
    CountryData("id", "+62", "Indonesia", 9..12),
    CountryData("ae", "+971", "United Arab Emirates", 9..9),
    CountryData("eg", "+20", "Egypt", 10..10),
    CountryData("ma", "+212", "Morocco", 9..9),
    CountryData("ng", "+234", "Nigeria", 10..10),
    CountryData("gh", "+233", "Ghana", 9..9),
    CountryData("ci", "+225", "Côte d'Ivoire", 10..10),
    CountryData("sn", "+221", "Senegal", 9..9),
    CountryData("cm", "+237", "Cameroon", 9..9),
    CountryData("ke", "+254", "Kenya", 9..9),
    CountryData("ug", "+256", "Uganda", 9..9),
    CountryData("tz", "+255", "Tanzania", 9..9),
    CountryData("rw", "+250", "Rwanda", 9..9),
    CountryData("et", "+251", "Ethiopia", 9..9),
    CountryData("zm", "+260", "Zambia", 9..9),
    CountryData("za", "+27", "South Africa", 9..9),
)

fun getLibCountries(): List<CountryData> = libCountries

/** The country of the device's locale, or the first listed country when the list lacks it. */
private fun defaultCountry(context: Context): CountryData {
    val iso = context.resources.configuration.locales[0].country.lowercase()
    return libCountries.firstOrNull { it.countryCode == iso } ?: libCountries.first()
}

fun getDefaultLangCode(context: Context): String = defaultCountry(context).countryCode

fun getDefaultPhoneCode(context: Context): String = defaultCountry(context).countryPhoneCode

/**
 * True when phone is all digits, its national part (a leading trunk 0 dropped) has a length the
 * country allows, and fullPhoneNumber ends with it.
 */
fun checkPhoneNumber(phone: String, fullPhoneNumber: String, countryCode: String): Boolean {
    val country = libCountries.firstOrNull { it.countryCode.equals(countryCode, ignoreCase = true) } ?: return false
    return phone.isNotEmpty() && phone.all { it.isDigit() } &&
        phone.removePrefix("0").length in country.nationalNumberLength && fullPhoneNumber.endsWith(phone)
}
