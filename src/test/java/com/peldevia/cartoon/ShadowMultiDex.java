package com.peldevia.cartoon;

import android.content.Context;
import android.support.multidex.MultiDex;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric loads every class from the class path, so there is no secondary dex to install;
 * MultiDex.install would fail looking for the APK's dex files. The app's call stays as it is.
 */
@Implements(MultiDex.class)
public class ShadowMultiDex {
    @Implementation
    public static void install(Context context) {
    }
}
