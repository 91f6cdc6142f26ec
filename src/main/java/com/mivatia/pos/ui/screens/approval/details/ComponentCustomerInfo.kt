/*
 * Renders one lead's customer profile as a flat card. The header holds a clickable photo, the
 * name, gender and marital status, and a formatted date of birth. Below it come contact,
 * education, address, employment and income rows built with ShowItemWithBadge. When the model is
 * null, the whole card is replaced by a "no data found" label. The date format is read from
 * sharedPrefHelper on each composition. The photo callback gets the stored photo path rather than
 * the full URL.
 */
package com.mivatia.pos.ui.screens.approval.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.LocationCity
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Whatsapp
import androidx.compose.material.icons.filled.Work
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.mivatia.pos.BuildConfig
import com.mivatia.pos.R
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSProfileImage
import com.mivatia.pos.ui.components.POSPopinsMediumText
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsBold
import com.mivatia.pos.ui.screens.dashboard.leads.ShowItemWithBadge
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.Utils
import ir.kaaveh.sdpcompose.ssp
import java.util.Locale

@Composable
fun ComponentCustomerInfo(
    model: LocalLeadModel?,
    sharedPrefHelper: SharedPrefHelper,
    modifier: Modifier = Modifier,
    onUserPhotoClicked: (String) -> Unit = {}
) {
    // The elvis fallback below only runs when model is null, because this let block ends with the
    // Card call, which returns Unit.
    model?.let {

        Card(
            modifier = modifier
                .fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.onPrimary
            ),
            shape = RectangleShape
        ) {
            Column(
                modifier = Modifier
                    .padding(POSDimens.spacingMedium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The full image URL is BuildConfig.BASE_DOMAIN followed by the relative photo
                    // path. A null photo leaves just the domain.
                    val imageUrl = "${BuildConfig.BASE_DOMAIN}${model.photo ?: ""}"

                    // Clicking the image hands the raw photo path to onUserPhotoClicked, not the
                    // built URL, and passes an empty string when photo is null.
                    POSProfileImage(
                        imageUrl = imageUrl,
                        modifier = Modifier.clickable { onUserPhotoClicked(model.photo ?: "") },
                        description = stringResource(R.string.avatar)
                    )
                    Spacer(
                        modifier = Modifier.size(POSDimens.spacingSmall)
                    )

                    Column {
                        // If fullName is null, the localized no_name string is shown instead.
                        POSTextPopinsBold(text = model.fullName ?: stringResource(R.string.no_name))

                        // Only the first letter of each value is capitalized, using Locale.ROOT so
                        // the result does not depend on the device language. The ", " separator is
                        // attached to the marital status value only. For example, gender "male"
                        // with maritalStatus "single" gives "Male, Single", and gender "female"
                        // with no marital status gives "Female".
                        val info = "${
                            model.gender?.replaceFirstChar {
                                it.uppercase(Locale.ROOT)
                            } ?: ""
                        }${
                            model.maritalStatus?.replaceFirstChar {
                                it.uppercase(Locale.ROOT)
                            }?.let { ", $it" } ?: ""
                        }"

                        POSPopinsMediumText(
                            text = info

                        )

                        // The date of birth is reformatted with the date format stored in shared
                        // preferences, so changing that preference changes how this line reads.
                        POSPopinsMediumText(
                            text = Utils.convertDateString(model.dateOfBirth, sharedPrefHelper.getUniversalDateFormat())
                        )

                    }
                }
                // Each contact row is drawn only when its value is non-null. A null verification
                // flag is treated as not verified.
                model.phNumber?.let { phNumber ->
                    ShowItemWithBadge(
                        text = phNumber,
                        isVerified = model.isPhNumberVerified ?: false,
                        leadingIcon = Icons.Filled.Phone,
                        color = Color.Gray
                    )
                }

                model.whatsappNumber?.let { whatsappNumber ->
                    ShowItemWithBadge(
                        text = whatsappNumber,
                        isVerified = model.isWhatsappNumberVerified ?: false,
                        leadingIcon = Icons.Filled.Whatsapp,
                        color = Color.Gray
                    )
                }

                model.email?.let { email ->
                    ShowItemWithBadge(
                        text = email,
                        isVerified = model.isEmailVerified ?: false,
                        leadingIcon = Icons.Filled.Email,
                        color = Color.Gray
                    )
                }

                // Education is capitalized the same way as gender, and its row never shows a
                // verified badge.
                model.highestEducation?.let { highestEducation ->
                    ShowItemWithBadge(
                        text = highestEducation.replaceFirstChar {
                            it.uppercase(Locale.ROOT)
                        },
                        isVerified = false,
                        leadingIcon = Icons.Filled.School,
                        color = Color.Gray
                    )
                }

                // The address and employment sections below are always rendered, even when their
                // values are missing.
                POSTextPopinsBold(
                    text = stringResource(R.string.address),
                    modifier = Modifier
                )

                // The comma is added only when both city and locality are non-blank. For example,
                // city "CityA" with locality "North" gives "CityA, North", and city "CityA" with a
                // blank locality gives "CityA".
                val cityAndLocality = "${model.cityName ?: ""}${
                    if (model.cityName.isNullOrBlank().not() && model.customerLocality.isNullOrBlank().not()) ", " else ""
                }${model.customerLocality ?: ""}"


                // A missing customer address shows as an empty text row rather than being hidden.
                ShowItemWithBadge(
                    text = model.customerAddress ?: "",
                    isVerified = false,
                    leadingIcon = Icons.Filled.LocationCity,
                    color = Color.Gray
                )

                ShowItemWithBadge(
                    text = cityAndLocality,
                    isVerified = false,
                    leadingIcon = Icons.Filled.LocationOn,
                    color = Color.Gray
                )


                POSTextPopinsBold(
                    text = stringResource(R.string.business_employement_information),
                    modifier = Modifier,
                    textAlign = TextAlign.Start
                )

                // A null workingDetails gives an empty row under the employment heading.
                ShowItemWithBadge(
                    text = model.workingDetails ?: "",
                    isVerified = false,
                    leadingIcon = Icons.Filled.Work,
                    color = Color.Gray
                )

                // The three amounts fill the payment_details format arguments in the order income,
                // installments, saving. Each amount is prefixed with the currency, and a missing
                // amount shows as 0. For example, currency "$", income 500 and no saving give
                // "$500" and "$0".
                ShowItemWithBadge(
                    text = stringResource(
                        id = R.string.payment_details,
                        "${model.currency ?: ""}${model.monthlyIncome ?: 0}",
                        "${model.currency ?: ""}${model.monthlyInstallments ?: 0}",
                        "${model.currency ?: ""}${model.monthlySaving ?: 0}",
                    ),
                    isVerified = false,
                    leadingIcon = Icons.Filled.AttachMoney,
                    color = Color.Gray
                )

            }
        }
    } ?: POSSemiBoldText(
        text = "${stringResource(R.string.no_data_found)}: ",
        ssp = 11.ssp
    )
}
