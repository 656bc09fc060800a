package com.calsatec.clevvermailadmin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  
  public static final String BUILD_TYPE = "release";
  
  public static final String APPLICATION_ID = "com.calsatec.clevvermailadmin";
  
  public static final String FLAVOR = "clevver_admin";
  
  public static final int VERSION_CODE = 35;
  
  public static final String VERSION_NAME = "2.2.3";
  
  public static final boolean isAdmin = true;
}
