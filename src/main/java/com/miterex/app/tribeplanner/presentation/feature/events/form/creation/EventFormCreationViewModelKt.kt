package com.miterex.app.tribeplanner.presentation.feature.events.form.creation

// 3 to 30 letters, digits or spaces
private val EventNameRegex = Regex("^[a-zA-Z\\d ]{3,30}$")
