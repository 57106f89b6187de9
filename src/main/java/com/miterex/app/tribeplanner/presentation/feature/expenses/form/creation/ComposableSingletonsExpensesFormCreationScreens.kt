/*
 * Holds twelve composable lambda values, each built once when the object is first accessed and
 * then reused as the same instance. Each wraps a block singleton's INSTANCE with a fixed key
 * through composableLambdaInstance. The result is cast to a plain function type whose arity
 * matches how callers invoke it.
 */
package com.miterex.app.tribeplanner.presentation.feature.expenses.form.creation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the expense creation screens.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ExpensesFormCreationScreensKt` {
  /**
   * Compose passes the Composer and Int arguments to every composable call. Function2 therefore
   * means the block takes no other argument, and tracked is false for a block that is a fixed
   * INSTANCE.
   */
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    key = 61040251,
    tracked = false,
    block = `ComposableSingletons$ExpensesFormCreationScreensKt$1`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  /**
   * Property numbers do not follow block suffixes: lambda-2 wraps block 5, while blocks 2 to 4
   * back lambda-10 to lambda-12. Match by block name when tracing a lambda to its content.
   */
  internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    key = -2112592196,
    tracked = false,
    block = `ComposableSingletons$ExpensesFormCreationScreensKt$5`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  /**
   * A Function3 whose first parameter is RowScope runs as row content, with RowScope as its
   * receiver.
   */
  internal val `lambda-3`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    key = 1398781220,
    tracked = false,
    block = `ComposableSingletons$ExpensesFormCreationScreensKt$6`.INSTANCE
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    key = -1744066246,
    tracked = false,
    block = `ComposableSingletons$ExpensesFormCreationScreensKt$7`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  internal val `lambda-5`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    key = 1188719099,
    tracked = false,
    block = `ComposableSingletons$ExpensesFormCreationScreensKt$8`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  internal val `lambda-6`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    key = 878046307,
    tracked = false,
    block = `ComposableSingletons$ExpensesFormCreationScreensKt$9`.INSTANCE
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val `lambda-7`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    key = 48550046,
    tracked = false,
    block = `ComposableSingletons$ExpensesFormCreationScreensKt$10`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  internal val `lambda-8`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    key = -27876897,
    tracked = false,
    block = `ComposableSingletons$ExpensesFormCreationScreensKt$11`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  /**
   * The PaddingValues parameter gives this block padding supplied by its caller.
   */
  internal val `lambda-9`: Function3<PaddingValues, Composer, Int, Unit> = composableLambdaInstance(
    key = 791297773,
    tracked = false,
    block = `ComposableSingletons$ExpensesFormCreationScreensKt$12`.INSTANCE
  ) as Function3<PaddingValues, Composer, Int, Unit>

  internal val `lambda-10`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    key = 1259588926,
    tracked = false,
    block = `ComposableSingletons$ExpensesFormCreationScreensKt$2`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  internal val `lambda-11`: Function2<Composer, Int, Unit> = composableLambdaInstance(
    key = -502817635,
    tracked = false,
    block = `ComposableSingletons$ExpensesFormCreationScreensKt$3`.INSTANCE
  ) as Function2<Composer, Int, Unit>

  /**
   * Only the Function3 interface is checked at runtime, not its type arguments, which is why the
   * object suppresses UNCHECKED_CAST.
   */
  internal val `lambda-12`: Function3<PaddingValues, Composer, Int, Unit> = composableLambdaInstance(
    key = 1037170767,
    tracked = false,
    block = `ComposableSingletons$ExpensesFormCreationScreensKt$4`.INSTANCE
  ) as Function3<PaddingValues, Composer, Int, Unit>
}
