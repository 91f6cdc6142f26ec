/*
 * Drives a psychometric questionnaire for one prospect: it loads grouped question sets, records
 * the chosen option for each question into an upload payload, derives progress from that payload,
 * and submits it. saveSelectedAnswer updates the payload first, then recomputes progress, then
 * updates the selection map the UI reads. Progress is a fraction of the questions held in
 * questionSets, so it reflects whatever fetchQuestionSets last loaded. Both network calls share
 * one error ladder: a connectivity flag, an unauthenticated flag, a parsed API error, or a generic
 * error, all reported through BaseViewModel hooks.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.psychometric.PsychometricRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.psychometric.DataPayload
import com.mivatia.pos.models.psychometric.GroupQuestionUpload
import com.mivatia.pos.models.psychometric.InlineQuestion
import com.mivatia.pos.models.psychometric.PsychometricResponse
import com.mivatia.pos.models.psychometric.PsychometricResponseOnUpload
import com.mivatia.pos.models.psychometric.QuestionSet
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import java.text.DecimalFormat
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
@HiltViewModel
class PsychometricFormViewModel @Inject constructor(private val psychometricRepository: PsychometricRepository) :
    BaseViewModel() {

    /**
     * Outer list holds groups and inner lists hold questions; the total question count is the sum
     * of the inner sizes.
     */
    private var questionSets = MutableStateFlow<List<List<QuestionSet>>>(emptyList())
    val questionSetSate: StateFlow<List<List<QuestionSet>>> = questionSets

    /**
     * Maps questionId to optionId, so a later answer to the same question replaces the earlier
     * one.
     */
    private val _selectedAnswers = MutableStateFlow<Map<Int, Int>>(emptyMap())
    val selectedAnswers: StateFlow<Map<Int, Int>> = _selectedAnswers

    /**
     * Held as Compose state, so composables that read it recompose when it changes.
     */
    var currentQuestionIndex: MutableIntState = mutableIntStateOf(0)

    /**
     * Accumulated answers for submission, grouped by groupQuestionId with one InlineQuestion per
     * questionId.
     */
    private val _payloadData = MutableStateFlow(DataPayload(emptyList()))
    private val _progress = MutableStateFlow(0f)
    val progress: StateFlow<Float> = _progress

    /**
     * Overwritten with the real answered count on every updateProgress call.
     */
    private val _attemptedQuestions = MutableStateFlow(1)
    val attemptedQuestions: StateFlow<Int> = _attemptedQuestions

    fun saveSelectedAnswer(groupQuestionId: Int, questionId: Int, optionId: Int) {
        viewModelScope.launch {
            // Works on a copy and later publishes a new DataPayload, so the flow emits a fresh
            // value instead of a mutated one.
            val currentData = _payloadData.value.data.toMutableList()
            val groupQuestionUpload = currentData.find { it.groupQuestionId == groupQuestionId }
            // The index is used only when the group was found; it is -1 otherwise and ignored.
            val indexToUpdate = currentData.indexOf(groupQuestionUpload)

            if (groupQuestionUpload != null) {
                val updatedInlineQuestions = groupQuestionUpload.inlineQuestions.toMutableList()
                // Keeping a single entry per question stops re-answers from inflating the answered
                // count. For example, group 3 holding [q10→1] becomes [q10→2] after saving (3, 10,
                // 2).
                updatedInlineQuestions.removeIf { it.questionId == questionId } // Remove old answer for the same question
                updatedInlineQuestions.add(InlineQuestion(questionId, optionId))

                val updatedGroupQuestionUpload =
                    GroupQuestionUpload(groupQuestionId, updatedInlineQuestions)
                currentData[indexToUpdate] = updatedGroupQuestionUpload
            } else {
                // Add new GroupQuestionUpload
                val newGroupQuestionUpload =
                    GroupQuestionUpload(groupQuestionId, listOf(InlineQuestion(questionId, optionId)))
                // An unseen group is appended; saving (4, 20, 7) adds group 4 with [q20→7].
                currentData.add(newGroupQuestionUpload)
            }

            _payloadData.value = DataPayload(currentData)
            // Runs after the payload is replaced, so the count includes this answer.
            updateProgress()
            setSelection(questionId, optionId)
        }
    }

    private fun setSelection(questionId: Int, optionId: Int) {
        val currentSelection = _selectedAnswers.value.toMutableMap()
        currentSelection[questionId] = optionId
        _selectedAnswers.value = currentSelection
    }

    fun fetchQuestionSets(prospectId: Int) {
        viewModelScope.launch {
            showLoading()
            try {
                when (val resource = psychometricRepository.getQuestionsSet(prospectId)) {

                    is Resources.Error -> {
                        if (resource.throwable is NoInternetException || resource.throwable is NoConnectionException) {
                            hideLoading(); noInternet.value = true
                        } else if (resource.throwable is UnAuthenticatedException) {
                            hideLoading(); unAuthenticated.update { true }
                        } else resource.error?.let { error ->
                            val parsedError =
                                Gson().toJson(error)?.let { gson ->
                                    try {
                                        Gson().fromJson(gson, DefaultErrorModel::class.java)
                                    } catch (_: Exception) {
                                        null
                                    }
                                }
                            // When resource.error is null, the elvis below falls back to onError
                            // with the message and code.
                            onApiError(parsedError)
                        } ?: onError(resource.message, resource.errorCode)
                    }

                    is Resources.Success -> {
                        // A response of another type throws here and is reported by the catch
                        // below.
                        val response = (resource.response as PsychometricResponse)
                        questionSets.value = (response.data)
                        hideLoading()
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                // Any exception from the repository or the cast is reported with its message and
                // no error code.
                onError(e.message, null)
            }
        }
    }

    fun submitPsychometricData(
        prospectId: Int,
        onSuccess: (Int, PsychometricResponseOnUpload) -> Unit
    ) {
        viewModelScope.launch {
            showLoading()
            try {
                // Sends the payload as it is now; answers saved after this call starts are not
                // included.
                when (val resource =
                    psychometricRepository.uploadQuestionsSet(prospectId, _payloadData.value)) {

                    is Resources.Error -> {
                        if (resource.throwable is NoInternetException || resource.throwable is NoConnectionException) {
                            hideLoading(); noInternet.value = true
                        } else if (resource.throwable is UnAuthenticatedException) {
                            hideLoading(); unAuthenticated.update { true }
                        } else resource.error?.let { error ->
                            val parsedError =
                                Gson().toJson(error)?.let { gson ->
                                    try {
                                        Gson().fromJson(gson, DefaultErrorModel::class.java)
                                    } catch (_: Exception) {
                                        null
                                    }
                                }
                            onApiError(parsedError)
                        } ?: onError(resource.message, resource.errorCode)
                    }

                    is Resources.Success -> {
                        val response = (resource.response as PsychometricResponseOnUpload)
                        hideLoading()
                        // Runs after loading is hidden, on viewModelScope's main dispatcher.
                        onSuccess(prospectId, response)
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                onError(e.message, null)
            }
        }
    }

    private fun updateProgress() {
        val totalQuestions = questionSets.value.sumOf { it.size }
        // Entries whose optionId is -1 are not counted as answered. With groups of 5 and 3
        // questions and 4 answers, progress is 4 / 8 = 0.5.
        val totalAnswered = _payloadData.value.data.sumOf { group ->
            group.inlineQuestions.count { it.optionId != -1 }
        }
        _progress.value = totalAnswered / totalQuestions.toFloat()
        _attemptedQuestions.value = totalAnswered
        print("Progress:" + " ${_progress.value}")
    }


    /**
     * Gives the fraction, not a percent, with at most two decimals and no trailing zeros: 0.5
     * becomes "0.5" and 0.3333 becomes "0.33". The decimal separator follows the default locale.
     */
    fun formattedProgress(): String = DecimalFormat("#.##").format(_progress.value)


}
