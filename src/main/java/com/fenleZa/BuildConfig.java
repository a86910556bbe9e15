package com.fenleZa;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
