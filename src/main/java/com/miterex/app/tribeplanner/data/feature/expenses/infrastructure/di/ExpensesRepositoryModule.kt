/*
 * Dagger module that binds ExpensesRepositoryImpl to the ExpensesRepository interface, so any
 * request for the domain interface gets the data-layer class.
 */
package com.miterex.app.tribeplanner.data.feature.expenses.infrastructure.di

import com.miterex.app.tribeplanner.data.feature.expenses.repository.ExpensesRepositoryImpl
import com.miterex.app.tribeplanner.domain.feature.expenses.repository.ExpensesRepository
import dagger.Binds
import dagger.Module

@Module
abstract class ExpensesRepositoryModule {

    @Binds
    abstract fun bindExpensesRepository(impl: ExpensesRepositoryImpl): ExpensesRepository
}
