/*
 * Static helpers that read user settings and apply them to views. The donation flag comes from
 * AppPrefs, while font size, font face and text visibility come from the default
 * SharedPreferences.
 */
package com.zensavex.yasindantahlil.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zensavex.yasindantahlil.R;

public class PreferenceUtils {

  /**
   * The flag is read twice, once for the log line and once for the result, and both reads default
   * to false.
   */
  public static boolean isDonated(Context context){
    AppPrefs prefs = AppPrefs.getInstance(context);
    Log.d("Config", "status donasi " + prefs.getBoolean("alreadyDonated", false));
    return AppPrefs.getInstance(context).getBoolean("alreadyDonated" ,false);
  }

  public static void applyArabicFontSize(Context context, TextView tv) {
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
    // The size is stored as a string and parsed here, so a non-numeric stored value makes parseInt
    // throw NumberFormatException; with nothing stored the text gets 30sp.
    String strSize = pref.getString("selectUkuranFontArab", "30");
    int arabSize = Integer.parseInt(strSize);
    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabSize);
  }

  /**
   * Views are only ever made visible here, never hidden, so a caller wanting them hidden must set
   * that beforehand. Each view is shown when its switch is on (default true), the view is non-null
   * and its text is not the literal "null".
   */
  public static void applyVisibility(Context context, TextView latin, TextView indo) {
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
    if(pref.getBoolean("switchLatin", true)
        && latin != null
        && !latin.getText().equals("null")){
      latin.setVisibility(View.VISIBLE);
    }
    if(pref.getBoolean("switchArtinya", true)
        && indo != null
        && !indo.getText().equals("null")){
      indo.setVisibility(View.VISIBLE);
    }

  }
  public static void applyArabicFont(Context context, TextView tv) {
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
    // The stored value is compared with string resources, so the saved setting must match a
    // resource's text exactly.
    String font = pref.getString("selectJenisFontArab", context.getString(R.string.font_qalam));
    Typeface tf;
    if (font.equals(context.getString(R.string.font_arab))) {
      tf = Typeface.createFromAsset(context.getAssets(), "font/arab.ttf");
    } else if (font.equals(context.getString(R.string.font_saleem))) {
      tf = Typeface.createFromAsset(context.getAssets(), "font/saleem.ttf");
    } else if (font.equals(context.getString(R.string.font_srazade))) {
      tf = Typeface.createFromAsset(context.getAssets(), "font/scheherazade_regular.ttf");
    } else if (font.equals(context.getString(R.string.font_mequran))) {
      tf = Typeface.createFromAsset(context.getAssets(), "font/me_quran.ttf");
    } else if (font.equals(context.getString(R.string.font_amiri))) {
      tf = Typeface.createFromAsset(context.getAssets(), "font/amiriquran.ttf");
    } else if (font.equals(context.getString(R.string.font_usmani))) {
      tf = Typeface.createFromAsset(context.getAssets(), "font/hafs.ttf");
    } else {
      tf = Typeface.createFromAsset(context.getAssets(), "font/qalam.ttf");
    }
    // A new Typeface is created from the asset on every call.
    tv.setTypeface(tf);
  }
}
