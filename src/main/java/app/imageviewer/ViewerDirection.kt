/*
 * Lists three values, STAY, NEXT and BACK, with no fields or methods.
 */
package app.imageviewer

enum class ViewerDirection {

  STAY,

  NEXT,

  BACK,
}
