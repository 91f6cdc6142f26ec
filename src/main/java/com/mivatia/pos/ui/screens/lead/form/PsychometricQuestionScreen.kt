/*
 * Shows one question of a multiple-choice questionnaire as a scrollable column: a header with the
 * attempt number, the question text, one radio row per option, and a row of back and forward
 * buttons. The screen keeps no state of its own. The marked option comes only from savedAnswer,
 * and each tap is passed out through onAnswerSelected, so the caller must store the id and
 * recompose. ArrowButton draws both navigation buttons. Modifier.visible hides a disabled button
 * by making it fully transparent while it keeps its layout slot, so the forward button does not
 * move when back is hidden.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.mivatia.pos.R
import com.mivatia.pos.models.psychometric.Question
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.white

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

@Composable
fun PsychometricQuestionScreen(
    question: Question,
    attemptednumber: Int?,
    savedAnswer: Int?,
    onAnswerSelected: (Int) -> Unit,
    onBackClick: () -> Unit,
    onNextClick: () -> Unit,
    showBack: Boolean,
    showNext: Boolean,
    nextButtonText: String
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start
        ) {
            // The number is printed exactly as the caller passes it; nothing here works it out
            // from the question.
            POSSemiBoldText(text = "Question: $attemptednumber")
            Text(question.questionText)
            Spacer(modifier = Modifier.height(16.sdp))
            // Options are drawn in list order. The whole row and its radio button both report the
            // same id, so tapping the text acts like tapping the button. Tapping the option that
            // is already marked reports its id again.
            question.options.forEach { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onAnswerSelected(option.id) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Nothing is marked until the caller passes the new id back as savedAnswer.
                    // A null savedAnswer leaves every option unmarked.
                    RadioButton(
                        selected = savedAnswer != null && option.id == savedAnswer,
                        onClick = { onAnswerSelected(option.id) }
                    )
                    Text(option.value)
                }
                // This gap follows every option, including the last one, so with the 32.sdp spacer
                // below, the last option sits 40.sdp above the buttons.
                Spacer(modifier = Modifier.height(8.sdp))
            }

            Spacer(modifier = Modifier.height(32.sdp))

            // SpaceAround spreads the two buttons across the width. A hidden back button still
            // takes up its share of that width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // When showBack is false, the back button is both disabled and transparent, so it
                // cannot be pressed or seen but keeps its position.
                ArrowButton(
                    arrowIcon = R.drawable.arrow_back_icon,
                    label = stringResource(R.string.prev),
                    onClick = onBackClick,
                    enabled = showBack
                )
                // The forward button is always shown and clickable. Its label comes from
                // nextButtonText, so the caller can change the wording, for example on the last
                // question.
                ArrowButton(
                    arrowIcon = R.drawable.arrow_forward,
                    label = nextButtonText,
                    onClick = onNextClick,
                    enabled = true
                )
            }
        }
    }
}

/**
 * Draws a rounded button with an arrow icon and a label. The enabled flag controls both whether it
 * can be clicked and, through Modifier.visible, whether it can be seen.
 */
@Composable
fun ArrowButton(
    arrowIcon: Int,
    label: String,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // The content colour and the label's own colour are both set to white, so the icon and the
    // text stay white on the primaryContainer background.
    Button(
        onClick = onClick,
        modifier = Modifier.visible(enabled),
        enabled = enabled,
        shape = RoundedCornerShape(24.sdp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = Color.White
        )
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(
                    id = arrowIcon
                ),
                contentDescription = stringResource(R.string.prev),
                modifier = Modifier.size(20.sdp)
            )
            Spacer(modifier = Modifier.width(10.sdp))
            POSTextPopinsRegular(
                text = label,
                modifier = Modifier.padding(end = 2.sdp),
                color = white,
                fontSize = 16.ssp
            )
        }
    }
}

// Extension function to handle visibility with alpha
fun Modifier.visible(visible: Boolean): Modifier {
    // Alpha 1 leaves drawing unchanged. Alpha 0 draws nothing, but the element keeps its size and
    // its touch handling, which is why ArrowButton also turns off enabled.
    return if (visible) {
        this.alpha(1f)
    } else {
        this.alpha(0f)
    }
}
