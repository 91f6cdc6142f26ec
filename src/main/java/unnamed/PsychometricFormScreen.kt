/*
 * Shows a psychometric questionnaire for one prospect as a pager with one page per question, above
 * a header and a progress bar driven by viewModel.progress. Question sets are fetched once on
 * entry and flattened into a single ordered list, so a page index is a position across all sets.
 * Each page hosts PsychometricQuestionScreen, which stores answers through the view model and
 * moves pages only through its Back and Next callbacks. On the last page Next submits the data,
 * and the submit callback decides whether a success dialog appears; confirming that dialog hands
 * the returned id to moveToNextScreen. The pager's current page is also copied into
 * viewModel.currentQuestionIndex.
 */
package unnamed

import android.util.Log
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.mivatia.pos.R
import com.mivatia.pos.ui.components.BackCardWithTitle
import com.mivatia.pos.ui.components.POSCardDescText
import com.mivatia.pos.ui.dialog.CustomAlertDialogWithPositiveButton
import com.mivatia.pos.ui.screens.lead.form.PsychometricFormViewModel
import com.mivatia.pos.ui.screens.lead.form.PsychometricQuestionScreen
import com.mivatia.pos.ui.theme.POSDimens

import ir.kaaveh.sdpcompose.sdp

import kotlinx.coroutines.launch

/**
 * prospectId is used both to fetch the question sets and to submit the answers, and
 * moveToNextScreen is called only from the success dialog's confirm button.
 */
@Composable
fun PsychometricFormScreen(
    prospectId: Int,
    viewModel: PsychometricFormViewModel,
    moveToNextScreen: (Int) -> Unit,

    ) {
    val progress by viewModel.progress.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val questionSets by viewModel.questionSetSate.collectAsState()
    val answersSet by viewModel.selectedAnswers.collectAsState()
    // pageCount is a lambda that is read again as questionSets changes, so the pager has 0 pages
    // before the fetch and grows when the sets arrive; sets of 3 and 2 questions give 5 pages,
    // indexed 0 to 4.
    val pagerState = rememberPagerState(pageCount = { questionSets.flatten().size })
    var currentPage by remember { mutableStateOf(0) }
    // Starts at 1 for the first page, goes up on each forward move and down on each backward move,
    // so it tracks the one-based question number passed as attemptednumber.
    var attemptedQuestionsCount by remember { mutableStateOf(1) }
    val formattedProgress = remember { mutableStateOf(viewModel.formattedProgress()) }


    // Keyed on Unit, so the fetch runs once when the screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchQuestionSets(prospectId)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(modifier = Modifier.padding(12.sdp)) {
            Row {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    BackCardWithTitle(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 12.sdp, top = 8.sdp),
                        stringResource(R.string.psychometric_title)
                    )
                    Spacer(Modifier.size(POSDimens.spacingSmall))
                    POSCardDescText(
                        stringResource(R.string.upload_psychometric_desc),
                        textAlign = TextAlign.Start
                    )

                }

                Box(
                    modifier = Modifier
                        .size(30.sdp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceContainerHigh),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_customer),
                        contentDescription = "customer",
                        alignment = Alignment.Center,
                    )
                }
            }
            Text(text = "Progress: ${String.format("%.0f", progress * 100)}%")
            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(10.sdp))

            // Swiping is turned off, so the page changes only through the Back and Next handlers
            // below, which apply the answer check and keep the counter in step.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = false,
            ) { page ->
                currentPage = page
                val context = LocalContext.current
                // The pager index is used directly on the flattened list, so page 3 is the fourth
                // question counting across all sets in order.
                val questionSet = questionSets.flatten()[page]
                val question = questionSet.question
                // Answers are looked up by question id, so a page that is shown again gets the
                // answer already stored for it.
                val savedAnswer = answersSet[question.id]
                // These states are remembered inside the page content, so each page keeps its own
                // copies; canProceed turns true only when an answer is selected through this
                // page's onAnswerSelected.
                var canProceed by remember { mutableStateOf(false) }
                var paymentSuccessDialog by remember { mutableStateOf(false) }
                var dialogDeviceCount by remember { mutableStateOf<Int?>(null) }
                var dialogDeviceMessage by remember { mutableStateOf<String?>(null) }
                var idToGoToNextPage by remember { mutableStateOf<Int?>(null) }

                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    PsychometricQuestionScreen(
                        question = question,
                        savedAnswer = savedAnswer,
                        attemptednumber = attemptedQuestionsCount,
                        onAnswerSelected = { answer ->
                            canProceed = true
                            viewModel.saveSelectedAnswer(questionSet.groupQuestion.id, question.id, answer)
                        },
                        onBackClick = {
                            coroutineScope.launch {
                                // On the first page nothing happens; otherwise the counter is
                                // lowered before the scroll starts.
                                if (pagerState.currentPage > 0) {
                                    attemptedQuestionsCount--
                                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                }
                            }
                        },
                        onNextClick = {
                            if (canProceed) {
                                // With 5 pages, indexes 0 to 3 advance to the next page, while
                                // index 4 fails this check and submits instead.
                                if (pagerState.currentPage < pagerState.pageCount - 1) {
                                    // The counter is raised right away, while the page scroll runs
                                    // later in the coroutine.
                                    attemptedQuestionsCount++
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                    }
                                } else {
                                    //Handle when user Uploaded Psychometric Successfully
                                    viewModel.submitPsychometricData(prospectId) { idToGoToNextPage1, response ->
                                        dialogDeviceCount = response.data.device_count
                                        // The message is kept so the dialog can show it as its sub
                                        // heading.
                                        dialogDeviceMessage = response.data.message
                                        // The id is kept until the user confirms the dialog, which
                                        // passes it to moveToNextScreen.
                                        idToGoToNextPage = idToGoToNextPage1
                                        //Showing the dialog only when the device count is positive
                                        if (dialogDeviceCount!! > 0) {
                                            // When the device count is 0 or less the dialog stays
                                            // hidden, so the screen stays on the last page.
                                            paymentSuccessDialog = true
                                        }
                                        // Logs the device count and message returned by the
                                        // submission.
                                        Log.d("DEVICECOUNTSAM", response.data.device_count.toString())
                                        Log.d("DIALOGDEVICEMESSAGE", response.data.message)
                                    }
                                }
                            } else {
                                // Shown when Next is pressed before any answer has been picked
                                // through this page's selection callback.
                                Toast.makeText(context, context.getString(R.string.please_select_option), Toast.LENGTH_SHORT)
                                    .show()
                            }
                        },
                        showBack = pagerState.currentPage > 0,
                        showNext = pagerState.currentPage < pagerState.pageCount - 1,
                        nextButtonText = if (pagerState.currentPage < pagerState.pageCount - 1) context.getString(R.string.next) else context.getString(
                            R.string.submit
                        )
                    )
                    // Set only by the submit callback; dismissing it just hides it, while
                    // confirming also moves on to the next screen.
                    if (paymentSuccessDialog) {
                        CustomAlertDialogWithPositiveButton(
                            dialogHeadingText = stringResource(R.string.success),
                            dialogSubHeadingText = dialogDeviceMessage!!,
                            positiveButtonText = stringResource(R.string.okay),
                            onDismiss = { //Handle if user wants to take back the dialogue
                                paymentSuccessDialog = false
                            },
                            //After Submitting user goes to next screen
                            onConfirm = {
                                moveToNextScreen(idToGoToNextPage!!)
                                paymentSuccessDialog = false
                            }
                        )
                    }
                }
            }
        }

    }
    // snapshotFlow emits each time the pager's current page changes, and each value is written
    // into the view model's question index, so the view model always knows which question is on
    // screen.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect {
            viewModel.currentQuestionIndex.intValue = it
        }
    }

}
