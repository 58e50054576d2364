package com.velviVex.balajigroupsalesmen.retrofitSetup;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, such as the "userid" that the sign-in screen saves.
 */
public class MeraSharedPreferance {
    private final SharedPreferences preferences;

    private MeraSharedPreferance(Context context) {
        preferences = context.getSharedPreferences("BalajiGroupSalesmen", Context.MODE_PRIVATE);
    }

    public static MeraSharedPreferance getInstance(Context context) {
        return new MeraSharedPreferance(context);
    }

    /**
     * Returns an empty string for a key that was never stored.
     */
    public String getData(String key) {
        return preferences.getString(key, "");
    }
}
