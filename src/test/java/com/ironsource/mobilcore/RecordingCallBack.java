/*
 * Records each callback as a short string, in the order it arrives, so tests can compare the list
 * with the events they expect.
 */
package com.ironsource.mobilcore;

import java.util.ArrayList;
import java.util.List;

/** A callback that records what reached it. */
class RecordingCallBack implements MobileCoreClientCallBack {

    /**
     * Never cleared in this class; tests clear it after each init.
     */
    final List<String> events = new ArrayList<>();

    @Override
    public void onPromotionUnlocked() { events.add("unlocked"); }

    @Override
    public void onPromotionShow() { events.add("show"); }

    @Override
    public void onPromotionClose() { events.add("close"); }

    @Override
    public void onBannerAdHeightChanged(int h) { events.add("height " + h); }
}
