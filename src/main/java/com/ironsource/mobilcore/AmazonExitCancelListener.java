package com.ironsource.mobilcore;

/**
 * CANCEL of AmazonClient's exit dialog, as MobileCoreClient's.
 */
public class AmazonExitCancelListener extends ExitCancelListener {
}
