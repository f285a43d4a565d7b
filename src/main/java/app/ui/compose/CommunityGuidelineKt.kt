/*
 * Draws the community guideline screen: an image, a title, a sentence containing a tappable link,
 * and an agreement button, all centered in a full-screen box kept clear of the system bars. The
 * screen only reacts to taps. A tap on the link span sets viewModel.guidelineEvents, and the
 * button sets viewModel.agreementEvents, each to a new Event holding Unit; whatever observes those
 * properties does the follow-up. The sentence is built from three string resources, and only the
 * middle one is tagged.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.event.Event
import app.ui.theme.AppColors
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.CommunityGuidelineViewModel

/**
 * Takes the view model only to write events into it; no view model state is read while drawing.
 */
@Composable
fun CommunityGuidelineScreen(viewModel: CommunityGuidelineViewModel) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The column's own align(Center) overrides the box's TopStart, so the content sits in the
        // middle of the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(painter = painterResource(id = R.drawable.ic_community_guideline), contentDescription = null, modifier = Modifier.padding(bottom = 32.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp),
                text = stringResource(id = R.string.community_guideline_title),
                color = AppColors.textColor(colors = MaterialTheme.colors),
                textAlign = TextAlign.Center,
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Bold
            )
            val annotatedString = buildAnnotatedString {
                append(stringResource(id = R.string.community_guideline_previous_text))
                // The tag opens a range that covers only the text appended until pop(). The
                // onClick check relies on this tag, not on the annotation's value.
                pushStringAnnotation(tag = "URL", annotation = "")
                withStyle(
                    SpanStyle(
                        color = colorResource(id = R.color.trm_red)
                    )
                ) {
                    // Only this text gets the red style and the clickable tag.
                    append(stringResource(id = R.string.community_guideline_url_text))
                }
                // Closes the tagged range; left open, it would extend over the trailing text and
                // make that text clickable too.
                pop()
                append(stringResource(id = R.string.community_guideline_behind_text))
            }
            // onClick gets the character offset that was tapped. For example, if the preceding
            // text is 10 characters and the link text is 5, offsets 10 through 14 match the tag; a
            // tap at offset 3 finds no annotation and does nothing.
            ClickableText(
                text = annotatedString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 48.dp),
                style = TextStyle(
                    color = AppColors.textColor(colors = MaterialTheme.colors),
                    fontSize = 12.dp.dpToSp()
                ),
                onClick = {
                    // Only a click on the span tagged "URL" opens the guideline.
                    annotatedString.getStringAnnotations("URL", it, it)
                        .firstOrNull()?.let {
                            // A new Event instance on every qualifying tap, so repeated taps each
                            // produce a distinct value.
                            viewModel.guidelineEvents.value = Event(Unit)
                        }
                }
            )
            // The agreement button sets agreementEvents the same way; its label comes from
            // AgreementComposables.agreementButtonContent.
            Button(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(5.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.trm_red)),
                onClick = {
                    viewModel.agreementEvents.value = Event(Unit)
                },
                content = AgreementComposables.agreementButtonContent
            )
        }
    }
}
