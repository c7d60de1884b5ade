/*
 * Wraps one app-private SharedPreferences file in a lazily created singleton. The file and its
 * editor live in static fields set by the constructor, so getBoolean and putBoolean work only
 * after getInstance has run.
 */
package com.zensavex.yasindantahlil.util;

import android.content.Context;
import android.content.SharedPreferences;

 public class AppPrefs {
  private static AppPrefs instance;
  private static SharedPreferences pref;
  private static SharedPreferences.Editor editor;
  private AppPrefs(Context context){
    pref = context.getSharedPreferences("walukustudio_yasintahlil", Context.MODE_PRIVATE);
    editor = pref.edit();
  }
  /**
   * Only the first caller's Context opens the file; Contexts passed on later calls are ignored.
   */
  public static AppPrefs getInstance(Context context){
    if(instance==null)
      instance = new AppPrefs(context);
    return instance;
  }
  public boolean getBoolean(String constantName, boolean defaultValue){
    return pref.getBoolean(constantName, defaultValue);
  }
  public void putBoolean(String name, boolean value){
    // The shared editor is reused for every write.
    editor.putBoolean(name, value);
    editor.apply();
    editor.commit();
  }
}
