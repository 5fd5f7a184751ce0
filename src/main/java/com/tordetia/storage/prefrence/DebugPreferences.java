/*
 * Singleton BasePreferences over the tordetia_debug file. Its key class DebugKeys declares no
 * fields, so every key check fails: reads return the default, and writes are logged but still
 * stored.
 */
package com.tordetia.storage.prefrence;

public class DebugPreferences extends BasePreferences {

  private static DebugPreferences instance = null;
  private DebugPreferences(Class keyClass) {
    super(keyClass);
  }

  public static DebugPreferences getInstance() {
    if (instance == null) {
      instance = new DebugPreferences(DebugKeys.class);
    }
    return instance;
  }



  @Override
  protected String getPreferencesName() {
    return "tordetia_debug";
  }

  public class DebugKeys {

  }
}
