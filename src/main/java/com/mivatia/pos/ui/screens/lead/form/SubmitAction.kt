/*
 * Builds the lead when the form is submitted. It checks that a title is present, then copies each
 * input's current text into a copy of leadData and hands the result to updateLeadInfo. Nothing
 * beyond the title is validated, and the form state is only read, never reset.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.runtime.MutableState

import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.ui.components.POSEditableUserInputState

internal class SubmitAction(
    private val titleInputState: POSEditableUserInputState,
    private val userNameInputState: POSEditableUserInputState,
    private val updateLeadInfo: (LeadModel) -> Unit,
    private val refAgentInputState: POSEditableUserInputState,
    private val middleNameInputState: POSEditableUserInputState,
    private val lastNameInputState: POSEditableUserInputState,
    private val genderInputState: POSEditableUserInputState,
    private val dobState: POSEditableUserInputState,
    private val highestQualificationInputState: POSEditableUserInputState,
    private val emailInputState: POSEditableUserInputState,
    private val maritalStatusState: POSEditableUserInputState,
    private val leadData: LeadModel,
    private val recipient: String,
    private val phoneNumberLocalInputState: MutableState<String>,
    private val phoneCode: MutableState<String>,
    private val selectedProduct: MutableState<AgentModel.AllowedProduct?>
) : () -> Unit {
    /**
     * Fields not named in copy keep leadData's values, and phNumber is always replaced with
     * recipient.
     */
    override fun invoke() {
        // A missing title stops the submit: the error is shown through userNameInputState and
        // updateLeadInfo is not called.
        if (titleInputState.isEmpty()) {
            userNameInputState.showError("Title should not be empty")
        } else {
            // product is null when no product was selected.
            updateLeadInfo(
                leadData.copy(
                    phNumber = recipient,
                    assignedAgent = refAgentInputState.text,
                    title = titleInputState.text,
                    // The phone number is only set when a local number was entered
                    whatsappNumber = phoneNumberLocalInputState.let {
                        // Only the local part is checked, so an empty local number gives null even
                        // when phoneCode holds a code.
                        if (it.value.isEmpty()) {
                            null
                        } else {
                            // Plain concatenation with no separator, e.g. phoneCode "+44" and
                            // local "7700900" give "+447700900".
                            phoneCode.value + it.value
                        }
                    },
                    firstName = userNameInputState.text,
                    middleName = middleNameInputState.text,
                    lastName = lastNameInputState.text,
                    gender = genderInputState.text,
                    dateOfBirth = dobState.text,
                    maritalStatus = maritalStatusState.text,
                    highestEducation = highestQualificationInputState.text,
                    email = emailInputState.text,
                    product = selectedProduct.value?.id
                )
            )
        }
    }
}
