/*
 * Carries an item's images, title and artist name; ImageRow uses only the first image.
 */
package app.widget

data class WidgetData(
  val imageList: List<String>,
  val title: String,
  val artistName: String,
)
