/*
 * Callbacks an ad view uses to ask its host to show, hide, unlock or dispatch a message.
 */
package com.google.ads;

public interface InterstitialAdListener {

 public void onEnter();
 public void onAction();
 public void onLock();
 public void onDisplay();
 public void onHide();
 public void onShow();
 public void onMore();

 public String onDispatch(String key, String msg);

}
