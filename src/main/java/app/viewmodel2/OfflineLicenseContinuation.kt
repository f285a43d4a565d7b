package app.viewmodel2
