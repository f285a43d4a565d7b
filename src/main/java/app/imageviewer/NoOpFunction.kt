package app.imageviewer

// Callback that does nothing
val NoOpFunction: () -> Unit = {}
