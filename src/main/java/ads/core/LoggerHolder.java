package ads.core;

/** Container for the global {@link Logger} instance. */
public abstract class LoggerHolder {
  /** A global {@link Logger} instance. */
  public static final Logger LOGGER = new Logger();
}
