package o;

import android.util.Log;

/**
 * Holds the tag and log level used for logging.
 */
public final class LogConfig {

  /** Tag used for logging. */
  public final String tag;

  /** Log level, {@link Log#INFO} by default. */
  public int level;

  // The shared instance.
  private static LogConfig instance =
      new LogConfig("FirebaseCrashlytics");

  /**
   * Level starts at Log.INFO. It is public and mutable, so a change applies to every user of the
   * shared instance.
   */
  private LogConfig(String tag) {
    this.tag = tag;
    this.level = Log.INFO;
  }

  /**
   * Returns the shared instance.
   *
   * @return The shared instance of this class.
   */
  public static LogConfig getInstance() {
    return instance;
  }
}
