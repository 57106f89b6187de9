package com.miterex.app.tribeplanner.presentation.feature.events.form.edition

// 3 to 20 letters, digits or spaces
private val EventNameRegex = Regex("^[a-zA-Z\\d ]{3,20}\$")
