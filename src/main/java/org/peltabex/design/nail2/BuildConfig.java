package org.peltabex.design.nail2;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
