/*
 * Shows the placeholder for a private playlist. An icon, a bold title and an explanatory text are
 * stacked in a column that is centered in the full available space. A bordered button follows only
 * when showButton is true, and tapping it calls onClickRemoveFavorite, whose effect the caller
 * decides. Nothing here holds state, and all visible text comes from string resources.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import jp.alvono.recmusic.R

@Composable
fun PrivatePlaylistContent(showButton: Boolean, onClickRemoveFavorite: () -> Unit) {

  // レイアウト
  Box(modifier = Modifier.fillMaxSize()) {
    // wrapContentHeight makes the column only as tall as its children, so centering it in the
    // full-size Box centers the whole group vertically, while Arrangement.Top keeps the children
    // packed together.
    Column(modifier = Modifier.wrapContentHeight().fillMaxWidth().align(alignment = Alignment.Center), verticalArrangement = Arrangement.Top) {

      // アイコン
      Image(painter = painterResource(id = R.drawable.ic_private_playlist), contentDescription = null, modifier = Modifier.wrapContentSize().align(alignment = Alignment.CenterHorizontally))

      // プレイリストタイトル
      Text(text = stringResource(id = R.string.playlist_private_title), modifier = Modifier.padding(top = 30.dp).fillMaxWidth(), color = AppColors.textColor(MaterialTheme.colors), fontSize = 18.dp.dpToSp(), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)

      // 説明文
      Text(text = stringResource(id = R.string.playlist_private_text), modifier = Modifier.padding(top = 32.dp, bottom = if (showButton) 48.dp else 0.dp).fillMaxWidth(), color = AppColors.textColor(MaterialTheme.colors), fontSize = 12.dp.dpToSp(), textAlign = TextAlign.Center)
      // The description's 48dp bottom padding applies only when this button follows and gives the
      // gap above it. Inside the button, clip comes before border and clickable in the chain, so
      // the press ripple stays within the 4dp rounded shape.
      if (showButton) {
        // ボタン
        Box(
          modifier = Modifier.width(240.dp).height(48.dp).align(alignment = Alignment.CenterHorizontally)
            .clip(shape = RoundedCornerShape(4.dp))
            .border(width = 1.dp, color = AppColors.borderColor(MaterialTheme.colors), shape = RoundedCornerShape(4.dp))
            .clickable { onClickRemoveFavorite() },
          contentAlignment = Alignment.Center
        ) {
          Text(
            text = stringResource(id = R.string.playlist_private_button_text),
            color = AppColors.textColor(MaterialTheme.colors), fontSize = 14.dp.dpToSp(), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
          )
        }
      }
    }
  }
}
