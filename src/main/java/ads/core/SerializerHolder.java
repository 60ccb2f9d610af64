/*
 * Holds one Serializer, created at class initialization and shared through a static constant.
 */
package ads.core;

public abstract class SerializerHolder {
  public static final Serializer SERIALIZER = new Serializer();
}
