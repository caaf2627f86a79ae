package com.welmelor.whyConfirm2;

public final class BuildConfig {
	  public static final boolean DEBUG = false;

}
