package com.miterex.app.tribeplanner.data.feature.expenses.datasource
