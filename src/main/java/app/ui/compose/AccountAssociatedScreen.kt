/*
 * Shows the account-associated screen: a toolbar, a decorative image, a description, a rounded box
 * with the view model's current error message, and a full-width button. The only input the screen
 * reads is errorMessageView. The only output is a new Event on firstEventView when the button is
 * pressed. Everything else is fixed layout and theme-dependent colour.
 */
package app.ui.compose

import app.event.Event
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.AccountAssociatedViewModel
import app.ui.theme.AppColors
import app.viewmodel2.TitleHeaderViewModel

@Composable
fun AccountAssociatedScreen(
    toolbarViewModel: TitleHeaderViewModel,
    viewModel: AccountAssociatedViewModel,
) {
    // Holds an empty string until the LiveData delivers a value; each later change recomposes the
    // message text inside the box below.
    val error = viewModel.errorMessageView.observeAsState("")
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // FullAlphaProvider always returns DefaultAlpha, so the alpha the toolbar reads from it is
        // the same on every call.
        ToolbarWithViewModel(toolbarViewModel,FullAlphaProvider)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Has a null contentDescription, so accessibility services treat the image as
            // decorative. ContentScale.Inside only shrinks the drawable to fit and never enlarges
            // it.
            Image(painter = painterResource(id = R.drawable.ic_account_associated),
                modifier = Modifier
                    .padding(top = 48.dp, bottom = 48.dp),
                contentDescription = null,
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside,
                alpha = DefaultAlpha)
            Text(
                modifier = Modifier
                    .padding(bottom = 40.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.account_associated_description),
                fontSize = 13.dp.dpToSp(),
                color = MaterialTheme.colors.secondary,
                textAlign = TextAlign.Start
            )
            // Keeps its fixed 51dp height and rounded background even when the error text is
            // empty. The background colour resource is chosen by whether the current Material
            // colours are light.
            Box(
                modifier = Modifier
                    .height(51.dp)
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(5.dp))
                    .background(colorResource(id = if (MaterialTheme.colors.isLight) R.color.xd_gray_minus_3 else R.color.xd_gray_plus_11))
            ){
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = error.value,
                    fontSize = 15.dp.dpToSp(),
                    color = MaterialTheme.colors.secondary,
                    textAlign = TextAlign.Center
                )
            }

            // Each click assigns a fresh Event(Unit), so observers of firstEventView see a new
            // value on every press even though the payload is always Unit.
            Button(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .height(48.dp)
                    .fillMaxWidth(),
                elevation = null,
                shape = RoundedCornerShape(5.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.primary(MaterialTheme.colors)),
                onClick = {
                    viewModel.firstEventView.value = Event(Unit)
                }
            ) {
                UserContent()
            }

        }
    }
}

/**
 * Is a singleton, so every recomposition passes the same function instance to the toolbar.
 */
object FullAlphaProvider: () -> Float {
    override fun invoke(): Float = DefaultAlpha
}
