/*
 * Two composables share one name, told apart by their parameters. The first hands editing to
 * BasicTextField and drawing to Material's TextFieldDecorationBox, which gets the placeholder,
 * colours and the caller's contentPadding. Both take the same interactionSource, so the decoration
 * follows the field's focus and press state. A Box with a computed bias places the decoration
 * inside the field's bounds. The second is a plain label row with an optional clickable arrow and
 * shares no state with the first.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import jp.alvono.recmusic.R

/**
 * Text field whose inner padding is given by the caller (a material TextField keeps its own 16dp
 * minimum), so it fits the 36dp rows of the account and playlist forms. The text and placeholder
 * sit at verticalAlignment inside the field.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AccountTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    singleLine: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    placeholder: @Composable (() -> Unit)? = null,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    contentPadding: PaddingValues = TextFieldDefaults.textFieldWithoutLabelPadding(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    // Horizontal bias -1 keeps the content at the start edge. The vertical bias is taken from
    // verticalAlignment when it is a BiasAlignment.Vertical: Top gives -1, CenterVertically 0 and
    // Bottom 1. Any other kind of alignment falls back to 0, the centre. For example,
    // Alignment.Top yields BiasAlignment(-1f, -1f), which puts the text at the top start corner.
    val contentAlignment = BiasAlignment(
        horizontalBias = -1f,
        verticalBias = (verticalAlignment as? BiasAlignment.Vertical)?.bias ?: 0f
    )
    // The value, enabled, singleLine, visualTransformation and interactionSource passed here must
    // match the ones given to the decoration box below. The box uses them to decide when the
    // placeholder shows and which colours apply. The cursor always takes the non-error cursor
    // colour.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(isError = false).value),
    ) { innerTextField ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = contentAlignment) {
            // The Box fills the size the caller's modifier allows. Only the decoration box applies
            // contentPadding around innerTextField, so a small padding keeps short rows from
            // clipping the text.
            TextFieldDefaults.TextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                placeholder = placeholder,
                colors = colors,
                contentPadding = contentPadding,
            )
        }
    }
}

/**
 * Section label row: the hint as a bold title and, when showIcon is true, an arrow at the end
 * that runs iconClickAction.
 */
@Composable
fun AccountTextField(
    hint: String,
    showIcon: Boolean,
    iconClickAction: () -> Unit,
) {
    // SpaceBetween pushes the arrow to the end edge. Without the arrow, the title alone sits at
    // the start.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = hint,
            color = AppColors.textColor(MaterialTheme.colors),
            fontSize = 16.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
        )
        if (showIcon) {
            // The click area is only the image, not the whole row. With a null contentDescription,
            // accessibility services do not announce the arrow.
            Image(
                painter = painterResource(id = R.drawable.ic_vector_arrow_right),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = iconClickAction),
            )
        }
    }
}
