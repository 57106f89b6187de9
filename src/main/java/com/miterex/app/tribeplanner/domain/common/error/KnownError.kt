/*
 * Singleton Throwable error cases; UseCase maps failures onto Timeout and Unexpected.
 */
package com.miterex.app.tribeplanner.domain.common.error

abstract class KnownError : Throwable() {
    data object Unexpected : KnownError()
    data object Timeout : KnownError()
    data object NoNetwork : KnownError()
}
