package com.miterex.app.tribeplanner.presentation.feature.profile

// 3 to 20 letters, digits or spaces
private val UsernameRegex = "^[a-zA-Z\\d ]{3,20}$".toRegex()
