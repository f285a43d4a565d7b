package app.usecase
