package com.heyzap.sdk;

/**
 * H and W give the 400 by 640 movie size, from which HeyzapPublisherActivity scales banner heights.
 */
public class HeyzapPublisherConfig {

    public static final boolean FREE_WITH_FADS = true;
    public static final double FREE_WITHOUT_FADS_P = 0.0;

    public static final int INTERACTION_COUNT = 55;
    public static final boolean TOP_BANNER = false;

    // Banner Ad
    public static final String BANNER_ID = "YOUR_BANNER_ID";
    public static final String THUMB_PNG = "/9j/AAAAAAAAADM1SksyTE61MEwzMTdLsjAzNDMAAcOa5PxcvZTU5PyixJLM/Dy98tSUlMy8dIRITThEJCCxqKSyxsSgxkTPWM8CAAjd30lPAAAA";
    public static final String THUMB2_PNG = "/9j/AAAAAAAAAAXBQQ6AIAwEwBeVIFJYn1OoBg4CsfHm452pu8eRUaggJIoxKMFzIi9AAAvnTb86b6fPafYuZ0tGt3aJtT7HD6eDVnU/AAAA";
    public static final String MORE_APPS_URL = "market://search?q=pub:\"Example+Studio\"";

    // Movie dimensions
    public static final int H = 400;
    public static final int W = 640;

}
