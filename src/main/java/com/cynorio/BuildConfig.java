package com.cynorio;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.tx.driver.shymkent.megastar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ShymkentMegastar";
  public static final int VERSION_CODE = 239;
  public static final String VERSION_NAME = "0.15.239.20042020";
}
