package com.telnetia.animalringtone;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.aranaex.tekashi.mp36ix9ine.offline";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final int VERSION_CODE = 36;

  public static final String VERSION_NAME = "36.1";
}
