package com.miterex.app.tribeplanner.data;

public final class R {
  private R() {}
}
