// Stand-in for the ad network's SDK, which no registry serves: it logs each call.
// There is no ad config server here: fetch always fails.
package com.ironsource.mobilcore;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class ConfigFetcher {

    public static String fetch(Context context) throws IOException {
        Log.d("ConfigFetcher", "fetch");
        throw new IOException("no ad config server");
    }
}
