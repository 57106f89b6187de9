/*
 * Dagger component contract for injecting members into a TribePlannerActivity.
 */
package com.miterex.app.tribeplanner.presentation.app;

public interface TribePlannerActivity_GeneratedInjector {
  void injectTribePlannerActivity(TribePlannerActivity tribePlannerActivity);
}
