/*
 * Reads a string from the private "config" preferences file, returning defValue if the key is
 * absent.
 */
package com.example.tata_shop.utils;

import android.content.Context;

public class PrefUtils {
    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, defValue);
    }
}
