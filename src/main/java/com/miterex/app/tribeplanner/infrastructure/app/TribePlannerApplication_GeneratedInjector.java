/*
 * Single member-injection hook for TribePlannerApplication. SingletonC implements it, so the
 * application is injected from the root component.
 */
package com.miterex.app.tribeplanner.infrastructure.app;

public interface TribePlannerApplication_GeneratedInjector {
  void injectTribePlannerApplication(TribePlannerApplication tribePlannerApplication);
}
