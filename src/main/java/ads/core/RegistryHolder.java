/*
 * Holds one Registry, created at class initialization and shared through a static constant.
 */
package ads.core;

public abstract class RegistryHolder {
  public static final Registry EXTENSION_REGISTRY = new Registry();
}
