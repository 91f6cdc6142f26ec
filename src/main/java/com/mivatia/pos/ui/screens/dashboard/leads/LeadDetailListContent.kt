/*
 * Builds the lead detail screen as the body of a lazy list. Invoking it with a LazyListScope adds
 * two items in a fixed order: an app bar row first, then a detail card row. Every constructor
 * value is passed straight through to those two composables, so the class itself only decides
 * their order and the fallback title.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import androidx.compose.foundation.lazy.LazyListScope
import com.mivatia.pos.R
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.lead.LocalPreKycDetail
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSAppBar
import com.mivatia.pos.ui.utils.POSContentType
import com.mivatia.pos.utils.StringProvider

internal class LeadDetailListContent(
    private val lead: LocalLeadModel,
    private val stringProvider: StringProvider,
    private val isFullScreen: Boolean,
    private val onBackPressed: () -> Unit,
    private val leadOder: LocalOrderModel?,
    private val leadKycDetails: List<LocalPreKycDetail>,
    private val sharedPrefHelper: SharedPrefHelper,
    private val navigateToOrderDetail: (LocalOrderModel, POSContentType) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            // When lead.fullName is null, the title falls back to the localized no_name string, so
            // the app bar always gets a non-null title.
            val appBarTitle = lead.fullName ?: stringProvider.getString(R.string.no_name)
            POSAppBar(
                title = appBarTitle,
                isFullScreen = isFullScreen,
                stringProvider = stringProvider,
                onBackPressed = onBackPressed
            )
        }

        // The card comes second so that it sits below the app bar. The nullable leadOder and the
        // KYC list are forwarded as they are, and isTrue is fixed to false here.
        scope.item {
            LeadDetailsCard(
                lead = lead,
                leadOrder = leadOder,
                leadKycDetails = leadKycDetails,
                stringProvider = stringProvider,
                isTrue = false,
                navigateToOrderDetail = navigateToOrderDetail,
                sharedPrefHelper = sharedPrefHelper,
            )
        }
    }
}
