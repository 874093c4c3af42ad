/*
 * Builds an 18 sp TextViewPlus title and installs it as the action bar's custom view. Custom
 * display is enabled first so that the view is shown.
 */
package com.zalrebex.entidad;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.appcompat.app.ActionBar;

/**
 * Puts a custom title on the action bar, in white Mollen-Bold.
 */
public class ChangeToolbar {

    public ChangeToolbar(ActionBar actionBar, String title, Activity activity) {
        TextViewPlus textViewPlus = new TextViewPlus(activity);
        textViewPlus.setText(title);
        textViewPlus.setTextColor(Color.WHITE);
        textViewPlus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The font is loaded from assets on every construction. createFromAsset throws if the file
        // is missing.
        textViewPlus.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/Mollen-Bold.otf"));
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(textViewPlus);
    }
}
