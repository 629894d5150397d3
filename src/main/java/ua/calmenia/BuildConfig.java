package ua.calmenia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ua.calmenia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "serverproduction";
  public static final int VERSION_CODE = 277;
  public static final String VERSION_NAME = "3.4.5";
}
