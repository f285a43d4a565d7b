/*
 * Draws a full-screen dimmed overlay with a centered spinner. When downloading is true, it adds
 * two notice texts and a cancel button. The button closes nothing itself: it posts Event(Unit) to
 * the view model's errorState, and whatever observes that state decides what follows.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.event.Event
import app.ui.theme.textColor
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.ScreenBlockLoadingViewModel

@Composable
fun DownloadingScreen(viewModel: ScreenBlockLoadingViewModel, downloading: Boolean) {
    // The background is applied before the status and navigation bar paddings. The dimming
    // therefore covers the area behind the system bars, while the content is inset from them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.xd_black_a_70))
            .statusBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        // With fillMaxSize and Arrangement.Center, the spinner and texts are centered as one
        // group. The spinner therefore sits higher when the downloading block is shown.
        Column(
            modifier = Modifier.fillMaxSize().align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The spinner is indeterminate and appears in both modes. When downloading is false,
            // it is the only content on the overlay.
            CircularProgressIndicator(
                modifier = Modifier.size(40.dp),
                color = MaterialTheme.colors.primary
            )

            // Both messages and the button appear or disappear together, driven only by the
            // downloading parameter rather than by view model state.
            if (downloading) {
                Text(
                    text = stringResource(R.string.dialog_message_downloading),
                    color = MaterialTheme.colors.textColor(),
                    fontSize = 12.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 30.dp)
                )
                Text(
                    text = stringResource(R.string.dialog_message_downloading_notice),
                    color = MaterialTheme.colors.textColor(),
                    fontSize = 12.dp.dpToSp(),
                    textAlign = TextAlign.Center
                )

                // Cancel is reported by writing to errorState rather than through a callback
                // parameter. The button label comes from the shared
                // CancelButtonContents.cancelButtonContent.
                Button(
                    onClick = {
                        viewModel.errorState.value = Event(Unit)
                    },
                    modifier = Modifier.wrapContentSize().padding(top = 12.dp),
                    shape = RoundedCornerShape(5.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.trm_red)),
                    content = CancelButtonContents.cancelButtonContent
                )
            }


        }
    }

}
