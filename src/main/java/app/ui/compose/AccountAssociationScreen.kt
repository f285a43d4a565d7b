/*
 * Renders a form for linking an account: an email field and a masked password field kept in local
 * Compose state, an error line driven by the view model's uiState, and a button that submits both
 * values. Typed text stays in remembered state until the button is pressed. The trimmed login ID
 * and the raw password are then passed to accountTowerConnect in a coroutine on the view model's
 * scope. Focus moves from the email field to the password field through a shared FocusRequester,
 * and tapping empty space clears focus.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.accountTowerConnect
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.AccountAssociationViewModel
import kotlinx.coroutines.launch
import app.ui.theme.AppColors

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AccountAssociationScreen(
    toolbarViewModel: TitleHeaderViewModel,
    viewModel: AccountAssociationViewModel,
) {
    // collectAsState recomposes the screen each time uiState emits; only showErrorMessage is read
    // from it.
    val state by viewModel.uiState.collectAsState()
    // remember keeps the text across recompositions but not across configuration changes, because
    // it is not rememberSaveable.
    var loginId by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    // Only the first reference from createRefs is used. It is attached to the password field's
    // modifier, so the email field can move focus there.
    val (focusRequester) = FocusRequester.createRefs()
    // The outer clickable uses this source with indication = null, so tapping outside the fields
    // draws no ripple; the same instance is also handed to both text fields.
    val interactionSource = remember { MutableInteractionSource() }

    // The outer column fills the screen, and its click handler clears focus from whichever field
    // holds it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = interactionSource, indication = null) { focusManager.clearFocus() },
        verticalArrangement = Arrangement.Top,
    ) {
        // UnitWeightProvider always returns 1f and is the weight provider given to the toolbar.
        ToolbarWithViewModel(toolbarViewModel, UnitWeightProvider)
        // Centers the form vertically in the space below the toolbar, with 24dp side margins.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, end = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.account_association_description),
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 32.dp)
                    .fillMaxWidth(),
                color = AppColors.textColor(MaterialTheme.colors),
                fontSize = 13.dp.dpToSp(),
                textAlign = TextAlign.Start,
            )
            // Email field: both the IME Done action and a hardware Enter key move focus to the
            // password field instead of submitting.
            AccountTextField(
                interactionSource = interactionSource,
                value = loginId,
                onValueChange = { loginId = it },
                placeholder = AccountComposables.emailLabel,
                colors = TextFieldDefaults.textFieldColors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 5.dp),
                enabled = true,
                textStyle = TextStyle(color = MaterialTheme.colors.onSurface),
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .height(36.dp)
                    .background(AppColors.fieldBackground(MaterialTheme.colors))
                    .onKeyEvent { event ->
                        if (event.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                            // The key event type is not checked, so Enter down and Enter up each
                            // request focus. Returning true marks the key as handled.
                            focusRequester.requestFocus()
                            true
                        } else {
                            // Any key other than Enter returns false, so it is passed on for
                            // normal handling.
                            false
                        }
                    },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = { focusRequester.requestFocus() }),
            )
            Spacer(Modifier.height(16.dp))
            // Password field: PasswordVisualTransformation masks the text on screen, while the
            // stored value stays plain. No imeAction is set, so the keyboard shows its default
            // action.
            AccountTextField(
                interactionSource = interactionSource,
                value = password,
                onValueChange = { password = it },
                placeholder = AccountComposables.passwordLabel,
                colors = TextFieldDefaults.textFieldColors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 5.dp),
                enabled = true,
                visualTransformation = PasswordVisualTransformation(),
                textStyle = TextStyle(color = MaterialTheme.colors.onSurface),
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .height(36.dp)
                    .background(AppColors.fieldBackground(MaterialTheme.colors))
                    .focusRequester(focusRequester)
                    .onKeyEvent { event ->
                        if (event.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                            // Enter on the password field only clears focus. Submission happens
                            // through the button alone.
                            focusManager.clearFocus()
                            true
                        } else {
                            false
                        }
                    },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                ),
            )
            // The error comes only from view model state. The fields are not checked locally, so
            // empty input is still sent on submit.
            val showErrorMessage = state.showErrorMessage
            if (showErrorMessage) {
                Text(
                    text = stringResource(R.string.account_error),
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colors.primary,
                    fontSize = 12.dp.dpToSp(),
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(Modifier.height(40.dp))
            // The button has no enabled flag, so each tap launches a separate coroutine, even
            // while an earlier one is still running.
            Button(
                onClick = {
                    val loginIdTrim = loginId.trim()
                    val passwordStr = password
                    viewModel.viewModelScope.launch {
                        // This runs on viewModelScope, so it can keep running after the screen
                        // leaves composition, until the view model is cleared.
                        viewModel.accountTowerConnect(loginIdTrim, passwordStr)
                    }
                },
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth(),
                elevation = null,
                shape = RoundedCornerShape(5.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppColors.buttonBackground(MaterialTheme.colors),
                ),
                content = AccountComposables.associationButtonLabel,
            )
        }
    }
}
