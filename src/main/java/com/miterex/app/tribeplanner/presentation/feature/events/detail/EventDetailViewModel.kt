package com.miterex.app.tribeplanner.presentation.feature.events.detail

// Proposal titles: 3 to 30 letters, digits or spaces.
private val EventProposalTitleRegex = Regex("^[a-zA-Z\\d ]{3,30}$")
