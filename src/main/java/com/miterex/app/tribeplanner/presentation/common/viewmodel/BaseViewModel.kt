/*
 * Gives view models helpers tied to viewModelScope, so exposed flows and launched coroutines stop
 * when the view model is cleared.
 */
package com.miterex.app.tribeplanner.presentation.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

	/**
	 * Collection starts at once, without waiting for subscribers; value stays initial until the
	 * upstream first emits.
	 */
	fun <T> Flow<T>.eagerly(
		initial: T
	): StateFlow<T> = stateIn(
		viewModelScope,
		SharingStarted.Eagerly,
		initial,
	)

	protected fun launch(
		block: suspend CoroutineScope.() -> Unit
	) {
		viewModelScope.launch(block = block)
	}

}
