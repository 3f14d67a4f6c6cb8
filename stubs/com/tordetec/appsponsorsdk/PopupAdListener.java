// Stand-in for the AppSponsor ad SDK's listener, which no registry serves.
package com.tordetec.appsponsorsdk;

public interface PopupAdListener {

    enum DisappearReason { CLOSED, CLICKED }

    void willAppear();

    void willDisappear(DisappearReason reason);

    void popoverDidFailToLoadWithError(Exception error);

    void didCacheInterstitial();

    void onRewardedAdFinished();
}
