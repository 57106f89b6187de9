package com.miterex.app.tribeplanner.presentation.feature.groups.form.edition

/**
 * Allows 3 to 30 ASCII letters, digits or spaces: "Family trip" passes, "ab" and "Año" fail.
 */
private val GroupNameRegex = Regex("^[a-zA-Z\\d ]{3,30}$")
