/*
 * Wraps a subclass's execute in a Result. It runs on the default dispatcher with a ten-second
 * limit, and every failure is logged and mapped so that callers only ever see KnownError values.
 */
package com.miterex.app.tribeplanner.domain.common.usecase

import com.miterex.app.tribeplanner.domain.common.error.KnownError
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * A base class for implementing use cases.
 * Provides common functionality for error handling and
 * execution context.
 */
abstract class UseCase<in P, out R : Any> {
    suspend operator fun invoke(params: P): Result<R> = withContext(Dispatchers.Default) {
        runCatching {
            // Going past ten seconds throws TimeoutCancellationException, which runCatching
            // captures.
            withTimeout(10.toDuration(DurationUnit.SECONDS)) {
                execute(params)
            }
        }.onFailure {
            // A KnownError keeps its original failure. The other two branches return early from
            // withContext with a replacement error.
            when (it) {
                is KnownError -> Timber.e(it)
                is TimeoutCancellationException -> {
                    Timber.e(it)
                    return@withContext Result.failure(KnownError.Timeout)
                }

                else -> {
                    Timber.e(it)
                    return@withContext Result.failure(KnownError.Unexpected)
                }
            }
        }
    }

    /**
     * Subclasses may throw here, because invoke catches every throwable.
     */
    abstract suspend fun execute(params: P): R
}
