/*
 * Renders a lead's detail page in Compose: a personal-info header, then an action button chosen
 * from the lead's photo, payment state and sale type, then the lead's order or an add-order entry,
 * then expandable cards for alternate contact, business, address and KYC. LeadDetailsCard keeps
 * two dialog flags and a nullable preview URL in saveable state. The header's photo tap and the
 * dialog buttons write to that state, and ShowImageDialog reads the URL back. A gallery pick goes
 * from an activity-result launcher into uploadPickedPhoto, which decodes the image, saves it as a
 * JPEG and hands the file and lead id to the hosting DashboardActivity's view model. The smaller
 * cards take the lead or order and only display it; the KYC card keeps its own preview URL.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import com.mivatia.pos.BuildConfig
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.LocalPhone
import androidx.compose.material.icons.filled.LocationCity
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.PeopleAlt
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Whatsapp
import androidx.compose.material.icons.filled.Work
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.mivatia.pos.R
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.lead.LocalPreKycDetail
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.components.POSExpandableCard
import com.mivatia.pos.ui.components.POSNetworkImage
import com.mivatia.pos.ui.components.POSPopinsMediumText
import com.mivatia.pos.ui.components.POSProfileImage
import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.components.POSTextPopinsBold
import com.mivatia.pos.ui.dialog.ShowImageDialog
import com.mivatia.pos.ui.screens.dashboard.DashboardActivity
import com.mivatia.pos.ui.screens.dashboard.orders.OrderStatusCard
import com.mivatia.pos.ui.screens.lead.LeadFormActivity
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.utils.POSContentType
import com.mivatia.pos.utils.Constants
import com.mivatia.pos.utils.StringProvider
import com.mivatia.pos.utils.Utils
import ir.kaaveh.sdpcompose.sdp
import java.io.IOException
import java.util.Locale

/**
 * Saves the picture picked from the gallery as a JPEG and has the dashboard's view model upload it as
 * the lead photo.
 */
private fun uploadPickedPhoto(context: Context, imageUri: Uri?, lead: LocalLeadModel) =
    context.contentResolver.openInputStream(imageUri!!)?.use { BitmapFactory.decodeStream(it) }
        ?.let { Utils.saveImageFile(it, context, "lead_photo.jpg") }
        ?.let { (context as DashboardActivity).viewModel.uploadLeadImage(it, lead.id) }

/**
 * Builds the whole lead page in one Column, top to bottom. Which sections appear depends on
 * leadOrder, leadType and the lead's Boolean? flags. Every check compares a flag with true, so a
 * null flag acts as false. The context parameter defaults to the composition's context, but a
 * photo upload casts it to DashboardActivity.
 */
@Composable
public fun LeadDetailsCard(
    lead: LocalLeadModel,
    leadOrder: LocalOrderModel?,
    leadKycDetails: List<LocalPreKycDetail>,
    stringProvider: StringProvider,
    sharedPrefHelper: SharedPrefHelper,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
    isTrue:Boolean,
    navigateToOrderDetail: (selectedOrder: LocalOrderModel, POSContentType) -> Unit,
) {
    val state = remember {
        mutableStateOf(false)
    }
    // Opens the photo dialog that an avatar tap shows while upfront payment is not paid. Because
    // it uses rememberSaveable, the dialog stays open across configuration changes.
    val showImageDialog = rememberSaveable {
        mutableStateOf(false)
    }
    // Opens the second upload dialog, which the "Upload the photo" button shows. It is saved
    // across configuration changes in the same way.
    val captureImageDialog = rememberSaveable {
        mutableStateOf(false)
    }
    // Holds the full-size preview URL; null means no preview is requested. ShowImageDialog near
    // the end of the column receives it, and that dialog's setShowDialog callback sets it back to
    // null.
    val profilePhotoView:MutableState<String?> = rememberSaveable {
        mutableStateOf(null)
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PersonalInfoCard(
            modifier = modifier.fillMaxWidth(),
            lead = lead,
            stringProvider = stringProvider,
            sharedPrefHelper = sharedPrefHelper,
            onUserPhotoClicked = {
                if (lead.upfrontPaymentPaid == true) {
                    // Once upfront payment is paid, an avatar tap goes straight to the preview
                    // using the base domain plus the photo path. A null photo gives only the base
                    // domain. An unpaid lead gets the photo dialog instead, which offers a gallery
                    // pick.
                    profilePhotoView.value = "${BuildConfig.BASE_DOMAIN}${lead.photo ?: ""}"
                } else {
                    showImageDialog.value = true
                }
            })
        // Picks one of three outcomes. A lead with no photo, not paid and not "CASHSALE" gets the
        // upload button. Otherwise, an unpaid "CREDITSALE" lead whose credit-analysis flag is not
        // true gets the credit-analysis button. Any other lead gets neither. Example: a null
        // photo, unpaid, "CREDITSALE" lead shows only the upload button, because the first branch
        // is checked first.
        if (lead.photo == null && lead.upfrontPaymentPaid != true && lead.leadType != "CASHSALE") {
            Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
            POSButton(
                text = "Upload the photo",
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .align(Alignment.CenterHorizontally),
                onClick = {
                    captureImageDialog.value = true
                }
            )
        }else if (lead.requriedCerditAnalysis != true && lead.upfrontPaymentPaid != true && lead.leadType == "CREDITSALE") {
            Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
            // Starts LeadFormActivity at its credit-analysis destination for this lead's id.
            // Nothing here changes requriedCerditAnalysis, so the button's condition is unchanged
            // when the user returns.
            POSButton(
                text = stringResource(id = R.string.process_credit_analysis),
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .align(Alignment.CenterHorizontally),
                onClick = {

                    context.startActivity(
                        LeadFormActivity.getLaunchIntent(
                            context,
                            LeadFormActivity.Companion.StartDestination.LEAD_CREDIT_ANALYSIS,
                            lead.id
                        )
                    )
                }
            )
        }

        // The dialog's content depends on payment state. A paid lead sees its photo or a
        // placeholder, plus a view button. An unpaid lead sees a gallery-pick button.
        if (showImageDialog.value) {
            Dialog(onDismissRequest = { showImageDialog.value = false }) {
                POSCard() {
                    Column(
                        modifier = Modifier
                            .padding(
                                top = POSDimens.spacingExtraSmall,
                                start = POSDimens.spacingMedium,
                                end = POSDimens.spacingMedium
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The close box sits at the top end and only clears the flag. A tap
                        // outside the dialog clears the same flag through onDismissRequest.
                        Box(
                            modifier = Modifier
                                .padding(POSDimens.spacingExtraSmall)
                                .align(Alignment.End)
                                .size(POSDimens.size20)
                                .clickable {
                                    showImageDialog.value = false
                                }, contentAlignment = Alignment.Center) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_cancel),
                                "user Profile Icon",
                                modifier = Modifier.size(POSDimens.size20),
                                colorFilter = ColorFilter.tint(colorResource(id = R.color.grey_40)),
                            )
                        }
                        if (lead.upfrontPaymentPaid == true) {
                            // Only a non-null photo is loaded from the server and can be tapped
                            // for the preview. A null photo shows the ic_person drawable with no
                            // click handler.
                            if (lead.photo != null) {
                                POSNetworkImage(
                                    modifier = Modifier
                                        .size(POSDimens.size100)
                                        .clip(RoundedCornerShape(POSDimens.size25))
                                        .clickable {
                                            profilePhotoView.value =
                                                "${BuildConfig.BASE_DOMAIN}${lead.photo}"
                                        },
                                    "${BuildConfig.BASE_DOMAIN}${lead.photo}",
                                    "User photo"
                                )
                            } else {
                                POSNetworkImage(
                                    modifier = Modifier
                                        .size(POSDimens.size100)
                                        .clip(RoundedCornerShape(POSDimens.size25)),
                                    R.drawable.ic_person,
                                    "User photo"
                                )
                            }
                            Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
                            // Clears the dialog flag before setting the preview URL, so the photo
                            // dialog closes as the preview opens. With a null photo, the URL is
                            // just the base domain.
                            POSButton(
                                modifier = Modifier.fillMaxWidth(0.9f)
                                    .align(Alignment.CenterHorizontally),
                                text = stringProvider.getString(R.string.view_image), onClick = {
                                    showImageDialog.value = false
                                    profilePhotoView.value =
                                        "${BuildConfig.BASE_DOMAIN}${lead.photo ?: ""}"
                                })
                        } else {
                            // imagePath is remembered inside the dialog's composition, so it
                            // starts again as "" each time the dialog opens. After a successful
                            // pick it holds the image URI's last path segment.
                            val imagePath = remember { mutableStateOf("") }
                            // The launcher is registered inside the dialog. Its callback acts only
                            // on RESULT_OK, so a cancelled pick leaves the dialog open. A null
                            // result intent skips the upload and the path update.
                            val imagePickerLauncher: ActivityResultLauncher<Intent> = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                                if (result.resultCode == Activity.RESULT_OK) {
                                    // Closes the dialog first. The upload then runs inside this
                                    // same callback, so it does not depend on the dialog still
                                    // being shown.
                                    showImageDialog.value = false
                                    result.data?.let { data ->
                                        try {
                                            val imageUri = data.data
                                            // Create a new bitmap from the image Uri and upload it
                                            // as the lead photo
                                            try {
                                                // An IOException from reading or saving is caught
                                                // here and shown as a toast, and imagePath is still
                                                // updated afterwards. A null imageUri throws a
                                                // NullPointerException at the !! in
                                                // uploadPickedPhoto. This inner catch skips it, and
                                                // the outer catch handles it.
                                                uploadPickedPhoto(context, imageUri, lead)
                                            } catch (e: IOException) {
                                                Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
                                            }
                                            // The picker returns a content: URI; its last segment
                                            // names the image. A null URI leaves imagePath as "".
                                            imagePath.value = imageUri?.lastPathSegment ?: ""
                                        }catch (ex:Exception){
                                            // Any other exception ends here as a short toast with
                                            // its localized message, and imagePath keeps its old
                                            // value. This includes a ClassCastException when the
                                            // context is not a DashboardActivity.
                                            Toast.makeText(context, ex.localizedMessage, Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }
                            }
                            POSButton(
                                modifier = Modifier
                                    .padding(horizontal = POSDimens.spacingExtraMedium)
                                    .fillMaxWidth().align(Alignment.CenterHorizontally),
                                text = stringProvider.getString(R.string.capture_image),
                                onClick = {
                                    // The dialog stays until the picked photo comes back: closing it
                                    // would drop its launcher and the result with it.
                                    imagePickerLauncher.launch(
                                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                    )
                                }
                            )
                        }
                        Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
                    }

                }
            }
        }
        // Runs the same pick-and-upload flow as the photo dialog, with CaptureImageOption placed
        // above the pick button.
        if (captureImageDialog.value) {
            Dialog(onDismissRequest = { captureImageDialog.value = false }) {
                POSCard() {
                    Column(
                        modifier = Modifier
                            .padding(
                                top = POSDimens.spacingExtraSmall,
                                start = POSDimens.spacingMedium,
                                end = POSDimens.spacingMedium
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // CaptureImageOption returns a value that is invoked at once with (). It
                        // receives the MutableState itself rather than its value, so the callee
                        // can read and change the same dialog flag.
                        CaptureImageOption(stringProvider, context, lead, captureImageDialog)()
                        val imagePath = remember { mutableStateOf("") }
                        // Works like the photo dialog's launcher. On RESULT_OK the dialog closes
                        // and the picked image is uploaded. On any other result code nothing
                        // happens and the dialog stays open.
                        val imagePickerLauncher: ActivityResultLauncher<Intent> = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                            if (result.resultCode == Activity.RESULT_OK) {
                                captureImageDialog.value = false
                                result.data?.let { data ->
                                    try {
                                        val imageUri = data.data
                                        // Create a new bitmap from the image Uri and upload it as the
                                        // lead photo
                                        try {
                                            // An IOException shows a toast with its message. Any
                                            // other failure, including a null URI at the !!, falls
                                            // through to the outer catch.
                                            uploadPickedPhoto(context, imageUri, lead)
                                        } catch (e: IOException) {
                                            Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
                                        }
                                        imagePath.value = imageUri?.lastPathSegment ?: ""
                                    }catch (ex:Exception){
                                        Toast.makeText(context, ex.localizedMessage, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                        POSButton(
                            modifier = Modifier
                                .padding(horizontal = POSDimens.spacingExtraMedium)
                                .fillMaxWidth(),
                            text = stringProvider.getString(R.string.capture_image),
                            onClick = {
                                imagePickerLauncher.launch(
                                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                )
                            }
                        )
                        Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
                    }
                }
            }
        }
        // Composed on every pass, whatever the lead's state. Only profilePhotoView decides what it
        // receives. Dismissing sets the URL to null, so the next tap can set it again.
        ShowImageDialog(url = profilePhotoView.value, setShowDialog = { profilePhotoView.value = null })
        Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
        // A known order is shown through LeadAllOrders as a one-item list. Without one, the
        // add-order entry appears only when kycCompleted, isPhNumberVerified and
        // requriedCerditAnalysis are all true; otherwise this slot stays empty. Example: KYC done
        // and phone verified but the credit-analysis flag null gives no orders card.
        if (leadOrder!=null) {
            LeadAllOrders(
                data = listOf(leadOrder),
                lead = lead, stringProvider = stringProvider,
                navigateToOrderDetail = navigateToOrderDetail
            )
        } else {
            if (lead.kycCompleted ==true && lead.isPhNumberVerified == true && lead.requriedCerditAnalysis == true) {
                POSExpandableCard(
                    title = stringProvider.getString(R.string.orders),
                    modifier = modifier) {

                    Spacer(modifier = Modifier.height(POSDimens.spacingLarge))
                    // In this branch leadOrder is always null, so OpenLeadOrderDetailClick gets
                    // null as its order. Its result is invoked inside the click handler on each
                    // tap.
                    POSTagCard(
                        text = stringResource(id = R.string.add_order),
                        modifier = Modifier
                            .align(alignment = Alignment.End)
                            .padding(horizontal = 10.sdp, vertical = 0.dp)
                            .clickable(onClick = {
                                OpenLeadOrderDetailClick(context, lead, leadOrder)()
                            }),
                    )
                }
            }
        }
        Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
        // The alternate-contact card shows only for a non-blank number. Inside the card, the
        // number row still uses a null-safe let.
        if (!lead.altNumber.isNullOrBlank()) {
            LocalContactCard(lead, stringProvider, modifier = modifier.fillMaxWidth())
        }
        // The business and KYC cards show only for "CREDITSALE" leads. The address card shows for
        // every lead.
        if (lead.leadType == "CREDITSALE") {
            LeadBusinessCard(lead, stringProvider, modifier = modifier.fillMaxWidth())
        }
        LeadAddress(
            lead = lead,
            stringProvider = stringProvider,
            modifier = modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
        if (lead.leadType == "CREDITSALE") {
            // KYC counts as verified only when kycCompleted is exactly true. A null value shows as
            // pending.
            LeadKycCard(
                lead.kycCompleted == true,

                leadKycDetails,
                stringProvider,
                modifier = modifier.fillMaxWidth()
            )
        }
        Spacer(modifier = Modifier.height(POSDimens.spacingSemiLarge))
    }
}

/**
 * Draws one OrderStatusCard per order, in list order; an empty list draws nothing. A tap on a card
 * navigates to that card's own order, because each lambda captures its `it`, always with
 * POSContentType.SINGLE_PANE.
 */
@Composable
fun LeadAllOrders(
    data: List<LocalOrderModel>,
    lead: LocalLeadModel,
    stringProvider: StringProvider,
    navigateToOrderDetail: (selectedOrder: LocalOrderModel, POSContentType) -> Unit
) {
    val context = LocalContext.current
    data.forEach {
        OrderStatusCard(
            it,
            stringProvider,
            Modifier,
            {
                navigateToOrderDetail(
                    it, POSContentType.SINGLE_PANE
                )
            }
        )
    }
}

/**
 * The title is the kyc string, then the verified or pending string in parentheses. Each KYC
 * document gets its own Card, followed by an 8dp gap. This card keeps its own preview URL,
 * separate from the one in LeadDetailsCard.
 */
@Composable
fun LeadKycCard(
    kycVerified: Boolean,
    kycDocs: List<LocalPreKycDetail>,
    stringProvider: StringProvider,
    modifier: Modifier = Modifier,
) {
    val imageDetails: MutableState<String?> = rememberSaveable {
        mutableStateOf(null)
    }
    POSExpandableCard(
        title = stringProvider.getString(R.string.kyc) + " (" + stringProvider.getString(
            if (kycVerified) R.string.verified else R.string.pending
        ) + ")",
        modifier = modifier) {
        kycDocs.forEach { detail ->
            Card {
                // Tapping a front or back image hands its URL to the preview dialog below.
                // Dismissing it resets the value to null.
                LeadKycCardColumnContent(detail, imageDetails)(this)
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
    // Placed after POSExpandableCard, outside its content lambda. It receives whichever image URL
    // was last tapped.
    ShowImageDialog(url = imageDetails.value, setShowDialog = { imageDetails.value = null })
}

/**
 * Lists the order's fields as badge rows inside an expandable card and skips every null field. The
 * card's moreInfoClick is the caller's onClick, which does nothing by default.
 */
@Composable
public fun LeadOrderInfo(
    leadOrder: LocalOrderModel,
    stringProvider: StringProvider,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    POSExpandableCard(
        title = stringProvider.getString(R.string.orderInfo),
        modifier = modifier, moreInfoClick = onClick
    ) {
        // Writes this order's id into the global Constants.ORDER_ID each time this content
        // composes, so the most recently composed order sets the value. A null orderSrId is stored
        // as the text "null", because toString on a null reference returns "null".
        Constants.ORDER_ID = leadOrder.orderSrId.toString();
        // The rows appear in a fixed order: model name, order id, device type, created-on, MRP and
        // total payable. Every row after the model name uses the LocationOn icon, and none is
        // marked verified.
        leadOrder.device?.modelName?.let {
            ShowItemWithBadge(
                it, false, Modifier, Icons.Default.PhoneAndroid
            )
        }
        leadOrder.orderSrId?.let {
            ShowItemWithBadge(
                it, false, Modifier, Icons.Default.LocationOn
            )
        }
        leadOrder.device?.deviceType?.let {
            ShowItemWithBadge(
                it, false, Modifier, Icons.Default.LocationOn
            )
        }
        leadOrder.createdOn?.let {
            ShowItemWithBadge(
                it, false, Modifier, Icons.Default.LocationOn
            )
        }
        leadOrder.mRP?.let {
            ShowItemWithBadge(
                it, false, Modifier, Icons.Default.LocationOn
            )
        }
        leadOrder.totalPayableAmount?.let {
            ShowItemWithBadge(
                it, false, Modifier, Icons.Default.LocationOn
            )
        }

    }
}

/**
 * Shows two grey rows: the street address, which is empty when null, and a combined city and
 * locality line.
 */
@Composable
public fun LeadAddress(
    lead: LocalLeadModel,
    stringProvider: StringProvider,
    modifier: Modifier = Modifier,
) {
    POSExpandableCard(
        title = stringProvider.getString(R.string.address),
        modifier = modifier) {

        // Puts ", " between city and locality only when both are non-blank. For example, "Pune"
        // and "Baner" give "Pune, Baner", and "Pune" with a null locality gives "Pune". A null
        // city with "Baner" gives "Baner". A blank city " " with "Baner" gives " Baner", because
        // the blank city is kept as is.
        val address = (lead.cityName ?: "").let { cityName ->
            if (cityName.isNotBlank()) {
                if (lead.customerLocality?.isNotBlank() == true) {
                    "$cityName, "
                } else {
                    cityName
                }
            } else {
                cityName
            }
        } + (lead.customerLocality ?: "")
        ShowItemWithBadge(
            lead.customerAddress ?: "",
            false,
            Modifier,
            Icons.Default.LocationCity,
            Color.Gray,

            )
        ShowItemWithBadge(
            address,
            false,
            Modifier,
            Icons.Default.LocationOn,
            Color.Gray,
        )
    }
}

/**
 * Shows two rows: working details, empty when null, and one line made by filling the
 * payment_details format string with income, installments and saving.
 */
@Composable
fun LeadBusinessCard(
    lead: LocalLeadModel,
    stringProvider: StringProvider,
    modifier: Modifier = Modifier,
) {
    POSExpandableCard(
        title = stringProvider.getString(R.string.business_employement_information),
        modifier = modifier) {
        ShowItemWithBadge(
            lead.workingDetails ?: "",
            false,
            Modifier,
            Icons.Default.Work,
            Color.Gray,
        )
        // Each amount is the currency text followed by the number, with no separator. A null
        // currency leaves the bare number, and a null amount prints "0". Example: currency "INR"
        // and a monthlyIncome that prints as 25000 give "INR25000". A null income with a null
        // currency gives "0".
        ShowItemWithBadge(
            stringProvider.getString(
                R.string.payment_details,
                (lead.currency ?: "") + (lead.monthlyIncome?.toString() ?: "0"),
                (lead.currency ?: "") + (lead.monthlyInstallments?.toString() ?: "0"),
                (lead.currency ?: "") + (lead.monthlySaving?.toString() ?: "0"),
            ),
            false,
            Modifier,
            Icons.Default.AttachMoney,
            Color.Gray,
        )
    }
}


/**
 * Shows the alternate number with its verification flag, where null counts as not verified. Below
 * it is a row with the contact's name and relation.
 */
@Composable
fun LocalContactCard(
    lead: LocalLeadModel,
    stringProvider: StringProvider,
    modifier: Modifier = Modifier,
) {
    POSExpandableCard(
        title = stringProvider.getString(R.string.local_alternate_contact),
        modifier = modifier) {
        lead.altNumber?.let {
            ShowItemWithBadge(
                text = it,
                isVerified = lead.isAltNumberVerified ?: false,
                leadingIcon = Icons.Default.LocalPhone,
            )
        }
        // This row is always drawn. A null name with relation "Sister" gives " (Sister)". A name
        // with a blank relation gives the name alone, and both null give an empty row.
        ShowItemWithBadge(
            text = (lead.altNumberName ?: "") + if (!lead.altNumberRelation.isNullOrBlank()) {
                " (${lead.altNumberRelation})"
            } else {
                ""
            },
            isVerified = false,
            leadingIcon = Icons.Default.PeopleAlt
        )
    }
}

/**
 * Draws the header card: avatar, name, a gender and marital line, and date of birth. Below that
 * come phone, WhatsApp, email and education rows, each shown only when non-null. Verification
 * flags default to false.
 */
@Composable
fun PersonalInfoCard(
    lead: LocalLeadModel,
    stringProvider: StringProvider,
    sharedPrefHelper: SharedPrefHelper,
    modifier: Modifier = Modifier,
    onUserPhotoClicked:(String) -> Unit = {}
) {
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
        )
    ) {
        Column(
            modifier = Modifier
                .padding(POSDimens.spacingMedium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                POSProfileImage(
                    "${BuildConfig.BASE_DOMAIN}${lead.photo ?: ""}",
                    modifier = Modifier.clickable(onClick = remember(lead, onUserPhotoClicked) {
                        {
                            onUserPhotoClicked("${BuildConfig.BASE_DOMAIN}${lead.photo ?: ""}")
                        }
                    }),
                    contentDescription = stringProvider.getString(R.string.avatar)
                )
                Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null fullName falls back to the no_name string.
                    POSTextPopinsBold(
                        lead.fullName ?: stringProvider.getString(R.string.no_name)
                    )
                    // Each part gets its first letter capitalised with Locale.ROOT, so the result
                    // does not depend on the device language. Example: "male" and "single" give
                    // "Male, Single". A null gender with "single" gives ", Single", and "male"
                    // with a null status gives "Male".
                    POSPopinsMediumText(
                        (lead.gender?.replaceFirstChar {
                            it.uppercase(Locale.ROOT)
                        } ?: "") + (lead.maritalStatus?.replaceFirstChar {
                            it.uppercase(Locale.ROOT)
                        }?.let { ", $it" } ?: "")
                    )
                    // Passes the stored dateOfBirth and the universalDateFormat from
                    // SharedPrefHelper to Utils.convertDateString, and shows whatever text it
                    // returns.
                    POSPopinsMediumText(
                        Utils.convertDateString(
                            lead.dateOfBirth,
                            sharedPrefHelper.universalDateFormat
                        )
                    )
                }
            }
            lead.phNumber?.let {
                ShowItemWithBadge(
                    it,
                    lead.isPhNumberVerified ?: false,
                    Modifier,
                    Icons.Default.Phone,
                    Color.Gray,
                )
            }
            lead.whatsappNumber?.let {
                ShowItemWithBadge(
                    it,
                    lead.isWhatsappNumberVerified ?: false,
                    Modifier,
                    Icons.Default.Whatsapp,
                    Color.Gray,
                )
            }
            lead.email?.let {
                ShowItemWithBadge(
                    it,
                    lead.isEmailVerified ?: false,
                    Modifier,
                    Icons.Default.Email,
                    Color.Gray,
                )
            }
            // Education is capitalised the same way as gender and is never marked verified.
            lead.highestEducation?.let {
                ShowItemWithBadge(
                    it.replaceFirstChar {
                        it.uppercase(Locale.ROOT)
                    },
                    false,
                    Modifier,
                    Icons.Default.School,
                    Color.Gray,
                )
            }
        }
    }
}
