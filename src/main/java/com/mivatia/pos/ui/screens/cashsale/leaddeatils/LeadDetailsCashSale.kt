/*
 * Renders one lead's details on a cash-sale screen inside a pull-to-refresh container.
 * LeadDetailsCashSale reads uiState.leadDetails and shows either a centred placeholder message or
 * a lazy list holding two cards. The first is PersonalInfoCard, which uses sharedPrefHelper for
 * the date format. The second is LeadAddress. Pulling down only invokes the caller's onRefresh
 * callback, so any reload and new uiState must come from the caller.
 */
package com.mivatia.pos.ui.screens.cashsale.leaddeatils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.LocationCity
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Whatsapp
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.lazy.LazyColumn
import com.mivatia.pos.BuildConfig
import com.mivatia.pos.R
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSExpandableCard
import com.mivatia.pos.ui.components.POSProfileImage
import com.mivatia.pos.ui.components.POSPopinsMediumText
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsBold
import com.mivatia.pos.ui.screens.dashboard.leads.ShowItemWithBadge
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.Utils
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun LeadDetailsCashSale(
    uiState: LeadDetailsCashSaleUiState,
    sharedPrefHelper: SharedPrefHelper,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The remembered state starts with isRefreshing false. Nothing in this function changes it
    // afterwards.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)

    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = onRefresh,
        modifier = modifier,
    ) {
        // A null leadDetails replaces the whole list with the "info not available" text, which is
        // still wrapped by SwipeRefresh so the user can pull to retry.
        if (uiState.leadDetails == null) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                POSSemiBoldText(stringResource(R.string.info_not_available))
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // Copies the details into a local non-null value for the item lambdas to capture.
                // If they are null at this point, the list body simply adds no items.
                val lead = uiState.leadDetails ?: return@LazyColumn
                item {
                    PersonalInfoCard(
                        lead = lead,
                        sharedPrefHelper = sharedPrefHelper,
                        modifier = modifier
                    )
                }
                item {
                    LeadAddress(lead = lead, modifier = modifier)
                }
            }
        }
    }
}

/**
 * Shows the lead's street address and a combined city/locality line inside an expandable card
 * titled with the address string.
 */
@Composable
fun LeadAddress(
    lead: LocalLeadModel,
    modifier: Modifier = Modifier
) {
    POSExpandableCard(
        stringResource(R.string.address),
        modifier
    ) {
        // Joins city and locality with ", " only when both are non-blank. For example, "Pune" and
        // "Baner" give "Pune, Baner". A null city with "Baner" gives "Baner", and "Pune" with a
        // null locality gives "Pune".
        var cityAndArea = lead.cityName ?: ""
        if (cityAndArea.isNotBlank() && !lead.customerLocality.isNullOrBlank()) {
            cityAndArea += ", "
        }
        cityAndArea += lead.customerLocality ?: ""
        val address = lead.customerAddress ?: ""
        // Both rows are drawn even when their text is empty, and address data is never marked as
        // verified.
        ShowItemWithBadge(
            text = address,
            isVerified = false,
            leadingIcon = Icons.Filled.LocationCity,
            color = Color.Gray
        )
        ShowItemWithBadge(
            text = cityAndArea,
            isVerified = false,
            leadingIcon = Icons.Filled.LocationOn,
            color = Color.Gray
        )
    }
}

/**
 * Card showing the avatar, name, gender and marital status, and formatted date of birth, followed
 * by one row per contact field that is present. The onUserPhotoClicked callback defaults to doing
 * nothing and is given the raw photo path, not the full URL.
 */
@Composable
fun PersonalInfoCard(
    lead: LocalLeadModel,
    sharedPrefHelper: SharedPrefHelper,
    modifier: Modifier = Modifier,
    onUserPhotoClicked: (String) -> Unit = {}
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
    ) {
        Column(
            modifier = Modifier.padding(POSDimens.spacingMedium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The avatar URL is BuildConfig.BASE_DOMAIN followed by lead.photo, so a null photo
            // yields the bare domain. The click handler passes the unprefixed path, or an empty
            // string when there is no photo.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Avatar here
                POSProfileImage(
                    imageUrl = BuildConfig.BASE_DOMAIN + (lead.photo ?: ""),
                    modifier = Modifier.clickable { onUserPhotoClicked(lead.photo ?: "") },
                    contentDescription = stringResource(R.string.avatar)
                )
                Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null full name falls back to the localized "no name" string.
                    POSTextPopinsBold(lead.fullName ?: stringResource(R.string.no_name))
                    // Each value has only its first character uppercased. For example, "male" and
                    // "single" display as "Male, Single". A null marital status adds nothing after
                    // the gender.
                    val gender = lead.gender?.replaceFirstChar { it.uppercase() } ?: ""
                    val maritalStatus = lead.maritalStatus?.let { ", " + it.replaceFirstChar { c -> c.uppercase() } } ?: ""
                    POSPopinsMediumText(gender + maritalStatus)
                    // The date of birth is formatted with the universal date format read from
                    // shared preferences on each composition.
                    POSPopinsMediumText(
                        Utils.convertDateString(
                            lead.dateOfBirth,
                            sharedPrefHelper.getUniversalDateFormat()
                        )
                    )
                }
            }
            // Each contact row appears only when its value is non-null. A null verification flag
            // is treated as unverified, so no badge is shown.
            lead.phNumber?.let {
                ShowItemWithBadge(
                    text = it,
                    isVerified = lead.isPhNumberVerified ?: false,
                    leadingIcon = Icons.Filled.Phone,
                    color = Color.Gray
                )
            }
            lead.whatsappNumber?.let {
                ShowItemWithBadge(
                    text = it,
                    isVerified = lead.isWhatsappNumberVerified ?: false,
                    leadingIcon = Icons.Filled.Whatsapp,
                    color = Color.Gray
                )
            }
            lead.email?.let {
                ShowItemWithBadge(
                    text = it,
                    isVerified = lead.isEmailVerified ?: false,
                    leadingIcon = Icons.Filled.Email,
                    color = Color.Gray
                )
            }
            // Education is shown with its first letter capitalised and is never flagged as
            // verified.
            lead.highestEducation?.let {
                ShowItemWithBadge(
                    text = it.replaceFirstChar { c -> c.uppercase() },
                    isVerified = false,
                    leadingIcon = Icons.Filled.School,
                    color = Color.Gray
                )
            }
        }
    }
}
