/*
 * Empty final class that declares no fields or methods and holds no state.
 */
package com.miterex.app.tribeplanner.infrastructure.app;

public final class TribePlannerApplication_ComponentTreeDeps {
}
