/*
 * Hosts a native game inside an Android activity. onCreate runs native setup, makes an
 * InterstitialAdView the content, starts RevMob and initialises MobileCoreClient with this
 * activity as its callback. Lifecycle callbacks are passed on to the native layer, the FMOD audio
 * device, InterstitialAdView, MobclickAgent and MobileCoreClient, and isWindowLive is true only
 * between onResume and onPause. The listener callbacks turn requests into banner, fullscreen,
 * unlock and more-apps actions, and calls back into the game go through SAFE_CALL or
 * SAFE_INIT_PLAYER, which wait for isWindowLive on a polling thread and then post to the UI
 * thread.
 */
package com.heyzap.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tordetec.appsponsorsdk.PopupAd;
import com.tordetec.appsponsorsdk.PopupAdListener;
import com.google.ads.InterstitialAdListener;
import com.google.ads.InterstitialAdView;
import com.ironsource.mobilcore.MobileCoreClient;
import com.ironsource.mobilcore.MobileCoreClientCallBack;
import com.revmob.RevMob;
import com.umeng.analytics.MobclickAgent;

import org.fmod.FMODAudioDevice;
import org.peltabex.design.nail2.R;

public class HeyzapPublisherActivity extends Activity implements InterstitialAdListener, MobileCoreClientCallBack, PopupAdListener {
    
    /**
     * Set on every onResume and never cleared, so FSCommand reaches the last resumed instance; it
     * is null until the first onResume.
     */
    private static HeyzapPublisherActivity activity = null; // Current instance, used by the static FSCommand
    private boolean windowHasFocus = false;
    private FMODAudioDevice sound = new FMODAudioDevice();
    private RevMob revmob = null;
    
    private InterstitialAdView adView = null;
    /**
     * Written on the UI thread and polled by the waiting threads of SAFE_CALL and
     * SAFE_INIT_PLAYER; volatile lets those threads see the change.
     */
    private volatile boolean isWindowLive = false;
    /**
     * -1 means not yet computed; checkGameMetrices tests only screenH before filling all six.
     */
    private float screenH = -1, screenW = -1, movieH = -1, movieW = -1, smRatioH = -1, smRatioW = -1;
    private boolean landscape = false, clipping = false;
    private PopupAd tordeTecAd;

    // Load native libraries
    static {
        // Runs once when the class loads, so the native methods below are bound before onCreate
        // calls NativeOnCreate.
        System.loadLibrary("fmodex");
        System.loadLibrary("app");
        
        InterstitialAdView.d();
    }
    
    // Native JNI
    private native void NativeOnCreate();
    private native void NativeCacheObject();
    private native void NativeClearObject();
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Call native functionality
		NativeOnCreate();

        // create Interstitial ad
        adView = new InterstitialAdView( getApplication(), this );
        setContentView(adView);

        // RevMob init
        revmob = RevMob.start( this );

		/**
		 * MOBILECORE
		 */
        MobileCoreClient.init( this, this, MobileCoreClient.CoreLevel.ADS, R.drawable.color_black);

    }
	
	@Override
	public void onEnter() {

        if( MobileCoreClient.hasUnlocked( this ) ) setUnlock();

        SAFE_INIT_PLAYER();
		
	}
	
    @Override 
    protected void onPause() {
        
        MobileCoreClient.onPause( this );
    	
    	// Cleared before anything else is paused, so calls queued through SAFE_CALL wait for the
    	// next onResume instead of reaching a paused view.
    	isWindowLive = false;
    	sound.stop();
    	super.onPause();

        InterstitialAdView.e();
        
        adView.onPause();

        MobclickAgent.onPause( this );
    }
    
    @Override
    public void onStop() {
        
        MobileCoreClient.onStop( this );
        
    	// Pairs with NativeCacheObject in onStart, so the native side holds its object only while
    	// the activity is started.
    	NativeClearObject();
        super.onStop();
        
    }

    @Override
    public void onStart() {

        super.onStart();
        NativeCacheObject();
        
        MobileCoreClient.onStart(this);

    }

    @Override 
    protected void onResume() {
        
    	activity = this;
    	// Sound plays only when the activity is both resumed and focused; onWindowFocusChanged
    	// covers focus arriving after resume.
    	if (windowHasFocus) sound.start();
        super.onResume(); 
        InterstitialAdView.f();
        
        adView.onResume();
        
        // Umeng
        MobclickAgent.onResume( this );
        
       	isWindowLive = true;
        
        MobileCoreClient.onResume( this );
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	if (hasFocus) {
    		sound.start();
    	}
    	else {
    		sound.stop();
    	};
    	windowHasFocus = hasFocus;
    	InterstitialAdView.g(hasFocus);
    }


    public static String FSCommand (String key, String msg)  {
        // Throws NullPointerException if called before any onResume has set activity.
        return activity.handleMsg(key,msg);
    }

    private String handleMsg(String key, String msg) {

        return adView.handleMsg(key,msg,this);

    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        
        // Only the first back-key press is consumed and handed to MobileCoreClient.onExit; repeats
        // and releases go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0 ) {

            MobileCoreClient.onExit( this );
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Menu press and release are both consumed and forwarded, with true on press and false on
        // release.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            
        	InterstitialAdView.l(true, 19);
            
            return true;
        } else {
            
            return super.onKeyDown(keyCode, event);
            
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            
            InterstitialAdView.l(false, 19);
            
            return true;
        } else {
            
            return super.onKeyUp(keyCode, event);
            
        }
    }
 
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
    	return InterstitialAdView.handleTouchEvent(event,adView);
    	
    }
    
	/**
	 * --------- INTERSTITIAL AD -------------------
	 */

	@Override
    public void didCacheInterstitial() { 

	}
	
    @Override
    public void onDisplay() { 
        
        // Shows a RevMob fullscreen ad when RevMob was started, then caches the next
        // MobileCoreClient fullscreen ad.
        if (revmob!=null) revmob.showFullscreen(this);
        
        MobileCoreClient.cacheFullScreenAd( this );
        
    }
    
    @Override
    public void onAction() {  
        
        MobileCoreClient.onInteraction( this );
    }

	    private void checkGameMetrices () {
            // Computed once; screen size changes after the first call are not picked up.
            if (screenH==-1) {
                // Calculate movie and screen metrics for banners

                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

                // screen metrics
                screenH = displaymetrics.heightPixels;
                screenW = displaymetrics.widthPixels;

                // movie metrices
                movieH = HeyzapPublisherConfig.H;
                movieW = HeyzapPublisherConfig.W;

                // movie ratios
                smRatioH = screenH/movieH;
                smRatioW = screenW/movieW;

                // Partition screen using movie metrices
                landscape = movieW > movieH;
                // Example with 640x400 movie, landscape: a 1280x720 screen gives ratios 1.8 high
                // and 2.0 wide, so no clipping; a 1024x768 screen gives 1.92 and 1.6, so clipping.
                clipping =  landscape ? smRatioW < smRatioH : smRatioW > smRatioH;

            }
        }

        @Override
        public void onBannerAdHeightChanged (int h) {

            // Pass the banner height in movie units to the game
            h = getMovieAdH(h);
            // Zero means the banner fits within the empty band outside the movie, so the game is
            // not told.
            if (h>0) {

                SAFE_CALL("_root.setAdmob",String.valueOf(h));

            }

        }

        private int getMovieAdH (int h) {

            if (h<=1) return 0;

            // Example on 1024x768 (clipping): the band is 0.5*(768-400*1.6)=64, so h=90 gives
            // (90-64)/1.6=16.25, rounded up to 17, and h=50 gives 0; on 1280x720, h=90 gives
            // 90/1.8=50.
            checkGameMetrices();
            // scaling ad dimension
            float hh = ( landscape ^ clipping ) ? h / smRatioH :

                    (int)( (h - ( 0.5f*(screenH - movieH*smRatioW) ) ) ) > 0 ?
                            (int)( (h - ( 0.5f*(screenH - movieH*smRatioW) ) ) ) / smRatioW :
                            0
            ;
            return (int)Math.ceil(hh);
        }

        private int getScreenMaxAdH (int h) {

            if (h<=0) return 0;

            // Inverse of getMovieAdH: on 1024x768, 17 movie units give 17*1.6+64=91.2, rounded up
            // to 92 pixels.
            checkGameMetrices();
            // scaling ad dimension
            float hh = ( landscape ^ clipping ) ? (h * smRatioH) :

                    (h * smRatioW) + ( 0.5f*(screenH - movieH*smRatioW) );

            return (int)Math.ceil(hh);
        }

    @Override
    public void onShow() {

    	try {
            // The flag passed to showBannerAd is the opposite of the top position.
            if (MobileCoreClient.isBannerAdAtTop()) {
                // THE BANNER WILL SHOW ON TOP OF THE APPLICATION
                MobileCoreClient.showBannerAd(this,false);
            } else {
                // THE BANNER WILL SHOW ON BOTTOM OF THE APPLICATION
                MobileCoreClient.showBannerAd(this,true);
            }
    	} catch ( Exception e ) {};
    	
    }

    @Override
    public void onHide() {
    	
    	// Any exception from the banner calls here is swallowed, so failure leaves the banner as
    	// it was.
    	try {
    	  MobileCoreClient.hideBannerAd(this);
    	} catch ( Exception e ) {};
    	
    }

    @Override
    public void onLock() {
    	
        // An earlier unlock is applied at once; otherwise the poster is shown and
        // onPromotionUnlocked completes the unlock later.
        if( MobileCoreClient.hasUnlocked( this ) ) {

            setUnlock();

        } else {

            MobileCoreClient.showUnlockPoster(this, R.drawable.rate_poster, true);

        }
    }


    @Override
    public void onPromotionUnlocked() {

        setUnlock();

    }

    @Override
    public void onPromotionShow() {

    }

    @Override
    public void onPromotionClose() {

    }

    @Override
    public void onMore() {

        // Open the market search for the publisher's apps
        MobileCoreClient.showMoreApps(this, HeyzapPublisherConfig.MORE_APPS_URL);

    }

    @Override
    public String onDispatch(String key, String msg) {

        return "";

    }

	private void setUnlock () {

		SAFE_CALL("_root.setUnlock","");
		
	}
	
	// Calls into the game now, or once the window is live again
	private void SAFE_CALL (final String message, final String props) {
		
		// When the window is not live, each call starts its own waiting thread, so the order of
		// several pending calls is not fixed.
		if (isWindowLive) {
			dispatchToAdView(message,props);
		}
		else {
			new Thread(new Runnable () {
				@Override
				public void run () {
					try {
						// Polls every 500 ms; an interrupt ends the wait early and the call is
						// still dispatched.
						while (!isWindowLive) {
							Thread.sleep(500);
						}
					} catch (Exception ex) {}
					dispatchToAdView(message,props);
				}
			}).start();
		}
	}
	
	private void dispatchToAdView (final String message, final String props) {
		
		// The view is touched only on the UI thread, whichever thread called.
		runOnUiThread(new Runnable () {
			@Override
			public void run () {
				InterstitialAdView.n(message,props);
			}
		});
		
	}
	
	private void SAFE_INIT_PLAYER () {
        // Metrics are filled first so the clipping field is set before it is read, here or on the
        // waiting thread.
        checkGameMetrices(); // init sizes metrics
		if (isWindowLive) initPlayer(clipping,false);
		else {
			new Thread(new Runnable () {
				@Override
				public void run () {
					try {
						while (!isWindowLive) {
							Thread.sleep(500);
						}
					} catch (Exception ex) {}
					initPlayer(clipping,false);
				}
			}).start();
		}
	}
	private void initPlayer (final boolean clipping, final boolean admobPlus) {
		
		runOnUiThread(new Runnable () {
			@Override
			public void run () {
				InterstitialAdView.o(clipping,admobPlus);
			}
		});
		
	}

    @Override
    public void willAppear() {

    }

    @Override
    public void willDisappear(DisappearReason reason) {

    }
    
    @Override
    public void popoverDidFailToLoadWithError(Exception error) {

    }

    @Override
    public void onRewardedAdFinished()
    {
    }

}
