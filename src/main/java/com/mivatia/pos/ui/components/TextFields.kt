/*
 * Provides Compose text inputs with a shared look: a placeholder drawn in the secondary text
 * colour, medium shape, and a field that fills its column's width. The titled field puts an
 * optional caption above an OutlinedTextField. The password field reuses it and adds a reveal
 * toggle. The labelled and default fields are the same box with an in-box label or with none. The
 * autocomplete field drives a separate input from a shared state object and opens a suggestion
 * dropdown under it, sized to the input's measured width.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties
import com.mivatia.pos.R
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.ssp

/**
 * Each alias pair resolves to the last name in its chain, and only that name reaches the field. If
 * a caller passes both onValueChanged and onTextChange, onTextChange wins and onValueChanged is
 * never called. The same holds for keyboardOption over keyboardOptions and label over title.
 */
@Composable
fun 
    POSEditableUserInputWithTitle(
    value: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    userInputEnabled: Boolean = true,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    onValueChanged: (String) -> Unit = {},
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    // The callers' other names; each defaults to the one before it.
    label: String? = title, keyboardOption: KeyboardOptions = keyboardOptions,
    onValueChange: (String) -> Unit = onValueChanged, onTextChange: (String) -> Unit = onValueChange,
) {
    Column(modifier = modifier) {

        // A null, empty or whitespace-only label drops both the caption and its spacer, so the box
        // sits flush at the top of the column.
        if (!label.isNullOrBlank()) {
            POSCardDescText(label)
            Spacer(Modifier.size(POSDimens.spacingExtraSmall))
        }

        // The field is controlled: it shows value exactly as given and reports each edit through
        // onTextChange. The caller must feed the new text back into value, or typing has no
        // visible effect. The placeholder reuses textStyle so the hint and the entered text match
        // in size.
        OutlinedTextField(
            value = value,
            onValueChange = onTextChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = textStyle,
            enabled = userInputEnabled,
            placeholder = {
                POSTextPopinsRegular(placeholder,Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSecondary,
                    textStyle = textStyle
                )
                      },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOption,
            shape = MaterialTheme.shapes.medium,
            colors = colors
        )
    }
}

/**
 * Masked input built on the titled field. text, hint and onTextChange fall back to value,
 * placeholder and onValueChanged, and are passed on as the titled field's value, placeholder and
 * onValueChanged.
 */
@Composable
fun POSPasswordInputField(
    modifier: Modifier = Modifier,
    value: String = "",
    title: String?,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    leadingIcon: @Composable (() -> Unit)? = null,
    onValueChanged: (String) -> Unit = {},
    placeholder: String = "",
    // The callers' other names; each defaults to the one before it.
    text: String = value, hint: String = placeholder, onTextChange: (String) -> Unit = onValueChanged,
) {
    // Starts false, so text is masked on first display. Plain remember keeps the choice across
    // recompositions but not across activity recreation.
    val isPasswordShown = remember { mutableStateOf(false) }
    val visualTransformation =
        if (isPasswordShown.value) VisualTransformation.None else PasswordVisualTransformation()

    // The trailing slot is always the toggle, so callers cannot supply their own trailing icon.
    // The icon shows the show image while masked and the hide image while revealed. Tapping it
    // flips isPasswordShown, which recomposes the field with the other transformation.
    POSEditableUserInputWithTitle(
        value = text,
        placeholder = hint,
        title = title,
        modifier = modifier,
        keyboardOptions = keyboardOptions,
        onValueChanged = onTextChange,
        visualTransformation = visualTransformation,
        leadingIcon = leadingIcon,
        trailingIcon = {
            val showPasswordIcon = painterResource(R.drawable.ic_show_password)
            val hidePasswordIcon = painterResource(R.drawable.ic_hide_password)

            Icon(
                painter = if (isPasswordShown.value) hidePasswordIcon else showPasswordIcon,
                contentDescription = null,
                modifier = Modifier.clickable { isPasswordShown.value = !isPasswordShown.value },
            )
        }
    )

}

/**
 * Same styling as the titled field, but title goes into the OutlinedTextField's own label slot
 * rather than above the box. onValueChanged has no default, so every caller must handle edits.
 */
@Composable
fun
        POSEditableUserInputWithLabel(
    value: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    placeholder: String = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    userInputEnabled: Boolean = true,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    onValueChanged: (String) -> Unit,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    Column(modifier = modifier) {

        OutlinedTextField(
            value = value,
            onValueChange = onValueChanged,
            modifier = Modifier.fillMaxWidth(),
            textStyle = textStyle,
            enabled = userInputEnabled,
            label = { POSTextPopinsRegular(title) },
            placeholder = {
                POSTextPopinsRegular(placeholder,Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSecondary,
                    textStyle = textStyle
                )
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            shape = MaterialTheme.shapes.medium,
            colors = colors
        )
    }
}


/**
 * Bare outlined field with a placeholder and no title or label. Otherwise it takes the same
 * parameters and styling as the labelled field.
 */
@Composable
fun
        POSDefaultEditableUserInput (
    value: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    userInputEnabled: Boolean = true,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    onValueChanged: (String) -> Unit,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    Column(modifier = modifier) {

        OutlinedTextField(
            value = value,
            onValueChange = onValueChanged,
            modifier = Modifier.fillMaxWidth(),
            textStyle = textStyle,
            enabled = userInputEnabled,
            placeholder = {
                POSTextPopinsRegular(placeholder,Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSecondary,
                    textStyle = textStyle
                )
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            shape = MaterialTheme.shapes.medium,
            colors = colors
        )
    }
}


/**
 * Typing updates state, hands the text to filterFunction so the caller can narrow dropDownList,
 * and opens the menu. Choosing an entry records it, calls onSelectionChanged and closes the menu.
 * By default onSelectionChanged writes the entry's visibleText into state, and dropDownItem draws
 * that same text at 12.ssp.
 */
@Composable
fun <T> OutlinedAutocompleteTextFieldWithFilter(
    state: POSEditableUserInputState,
    dropDownList: List<T>,
    isCompulsory: Boolean,
    visibleText: (T) -> String,
    modifier: Modifier = Modifier,
    selectedItem: T? = null,
    dropDownItem: @Composable (T) -> Unit = {
        POSTextPopinsRegular(visibleText(it), fontSize = 12.ssp)
    },
    trailingIcon: @Composable (() -> Unit)? = null,
    onSelectionChanged: (T) -> Unit = {state.updateText(visibleText(it))},
    filterItems: (String) -> Unit = {},
    // The callers' other names; each defaults to the one before it.
    trailingContent: @Composable (() -> Unit)? = trailingIcon, filterFunction: (String) -> Unit = filterItems
) {
    // Seeded from selectedItem only once. rememberSaveable keeps it across recreation, and later
    // changes to selectedItem do not reset it.
    var selected by rememberSaveable { mutableStateOf(selectedItem) }
    var inputText by rememberSaveable { mutableStateOf("") }
    // Menu visibility and measured size use plain remember, so after recreation the menu starts
    // closed and the width is measured again.
    var expanded by remember { mutableStateOf(false) }
    // Holds the input's laid-out size in pixels. It stays Size.Zero until the first layout pass,
    // so the menu is zero wide before then.
    var textfieldSize by remember { mutableStateOf(Size.Zero) }

    // Reruns whenever the selectedItem argument changes. A non-null value is pushed through
    // onSelectionChanged, so with the default handler a preselected item's text appears in the
    // input. Null is ignored and leaves the input as it is.
    LaunchedEffect(selectedItem) {
        selectedItem?.let { onSelectionChanged(selectedItem) }
    }

    LaunchedEffect(selected) {
        inputText = selected?.let { visibleText(it) } ?: ""
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val density = LocalDensity.current

        // keyboardType is fixed to Phone, so a phone keypad is requested whatever the list holds.
        // Every edit sets expanded again, so the menu reopens after a dismissal as soon as the
        // user types.
        LeadEditableUserInput(
            state =state,
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned {
                    // Recorded on every layout so the menu width follows the input. For example, a
                    // 720 px wide field at density 2.0 gives a 360 dp menu.
                    textfieldSize = it.size.toSize()
                },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            isCompulsory = isCompulsory,
            onValueChanged = {
                state.updateText(it)
                filterFunction(it)
                if (!expanded) expanded = true
            },
            trailingIcon = trailingContent
        )

        // The menu shows only while expanded is true and the list has entries. Filtering down to
        // an empty list therefore hides it without clearing expanded, and it reappears once
        // filtering returns items. focusable = false leaves focus in the input so typing can
        // continue while the menu is open.
        DropdownMenu(
            expanded = dropDownList.isNotEmpty() && expanded,
            onDismissRequest = {
                expanded = false
            },
            properties = PopupProperties(
                focusable = false,
            ),
            modifier = Modifier
                .background(MaterialTheme.colorScheme.onPrimary)
                .width(with(density) { textfieldSize.width.toDp() })
        ) {
            // One row per entry, in list order. A click stores the entry in selected before
            // calling onSelectionChanged, then closes the menu.
            dropDownList.forEach {
                DropdownMenuItem(
                    text = {
                        dropDownItem(it)
                    },
                    onClick = {
                        selected = it
                        onSelectionChanged(it)
                        expanded = false
                    }
                )
            }
        }
    }
}
