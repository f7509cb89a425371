package com.game.JewelsStar3;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
