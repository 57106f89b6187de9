package com.miterex.app.tribeplanner.domain;

public final class R {
  private R() {
  }
}
