package config;

/** The build's constants for the app module (what the Android build generates as BuildConfig). */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jp.alvono.recmusic";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";

  /** Basic-auth account of the non-production API hosts; no credential is kept in the source. */
  public static final String API_BASIC_AUTH_USER = "";

  public static final String API_BASIC_AUTH_PASS = "";

  private BuildConfig() {
  }

  /** The basic-auth user for the API environment {@code env} (see ApiHostResolver.detectEnvironment). */
  public static String getUserName(int env) {
    return API_BASIC_AUTH_USER;
  }

  /** The basic-auth password for the API environment {@code env}. */
  public static String getUserPass(int env) {
    return API_BASIC_AUTH_PASS;
  }
}
