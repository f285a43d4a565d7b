/*
 * Draws the two screens shown for a banned profile: one for the user's own profile and one for
 * another user's. The own-profile screen stacks an icon, a bold title, an explanation and a red
 * button in a centered column. The button is its only link to app logic, through the view model's
 * event field. The other-profile screen shows only the icon and a title, with no action. Both take
 * colors from MaterialTheme and size fonts through dpToSp.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.compose.GuidelineButtonLambdas
import app.viewmodel2.UserProfileDetailViewModel
import app.event.Event
import app.ui.compose.dpToSp
import jp.alvono.recmusic.R

@Composable
fun MyProfileBanScreen(viewModel: UserProfileDetailViewModel) {
  Box(
    Modifier
      .fillMaxSize()
      .background(MaterialTheme.colors.background),
    contentAlignment = Alignment.TopStart,
  ) {
    // The Box aligns content to the top start, but this align modifier overrides that for the
    // column and places it in the middle of the screen.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 20.dp)
        .align(
          Alignment.Center,
        ),
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.Center,
    ) {
      // A null content description marks the icon as decorative, so accessibility services skip
      // it.
      Image(
        painter = painterResource(R.drawable.ic_private_playlist),
        contentDescription = null, modifier = Modifier.padding(
          bottom = 32.dp,
        ),
      )
      Text(
        stringResource(R.string.profile_ban_my_profile_title),
        modifier = Modifier
          .fillMaxWidth()
          .padding(
            bottom = 32.dp,
          ),
        color = AppColors.textPrimary(MaterialTheme.colors),
        fontSize = 18.dp.dpToSp(),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
      )
      Text(
        stringResource(R.string.profile_ban_my_profile_text),
        modifier = Modifier
          .fillMaxWidth()
          .padding(
            bottom = 48.dp,
          ),
        color = AppColors.textPrimary(MaterialTheme.colors),
        fontSize = 12.dp.dpToSp(),
      )
      // Each click assigns a new Event wrapping Unit to mutableMessageEvent, so the value changes
      // on every press even though it carries no data; what happens next is up to whoever observes
      // that field.
      Button(
        onClick = { viewModel.mutableMessageEvent.value = Event(Unit) },
        Modifier.size(327.dp, 48.dp),
        elevation = null,
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
          backgroundColor = colorResource(R.color.trm_red),
        ),
        content = GuidelineButtonLambdas.guidelineButtonLambda,
      )
    }
  }
}

@Composable
fun OtherProfileBanScreen() {
  // Padding comes before background, so the background color fills only the area inside the 24 dp
  // top and bottom insets.
  Column(
    Modifier
      .fillMaxSize()
      .padding(vertical = 24.dp)
      .background(MaterialTheme.colors.background),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Center,
  ) {
    Image(
      painter = painterResource(R.drawable.ic_private_playlist),
      contentDescription = null, modifier = Modifier.padding(
        bottom = 32.dp,
      ),
    )
    // Unlike the own-profile title, this one sets no width or text alignment and relies on the
    // column's horizontal centering.
    Text(
      stringResource(R.string.profile_ban_other_profile_title),
      color = AppColors.textPrimary(MaterialTheme.colors),
      fontSize = 18.dp.dpToSp(),
      fontWeight = FontWeight.Bold,
    )
  }
}
