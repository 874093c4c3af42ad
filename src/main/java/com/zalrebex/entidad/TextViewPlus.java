/*
 * Reads one styleable attribute when the view is inflated from XML and, when it is present, loads
 * the matching asset file as the view's typeface.
 */
package com.zalrebex.entidad;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalrebex.canchacarmelo.R;

/**
 * A TextView that takes its font from assets/font/ as the app:customFont attribute names it.
 */
public class TextViewPlus extends AppCompatTextView {

    /**
     * Built from code with no attributes, so no custom font is applied and the default typeface
     * stays.
     */
    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        // Each obtainStyledAttributes call must be matched by the recycle call below, which
        // returns the TypedArray to the system pool.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        String customFont = a.getString(R.styleable.TextViewPlus_customFont);
        // Without the attribute, getString returns null and the default typeface is kept; a name
        // with no matching asset makes createFromAsset throw.
        if (customFont != null) {
            // For example, customFont "x.ttf" loads assets/font/x.ttf; each inflation loads the
            // file again, since nothing here caches it.
            setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + customFont));
        }
        a.recycle();
    }
}
