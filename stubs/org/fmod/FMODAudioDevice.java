// Stand-in for the FMOD audio device, whose native library can't be had here: it logs each call.
package org.fmod;

import android.util.Log;

public class FMODAudioDevice {

    public void start() { Log.d("FMODAudioDevice", "start"); }

    public void stop() { Log.d("FMODAudioDevice", "stop"); }
}
