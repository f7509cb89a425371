/*
 * Holds only two constants, so a switch over it handles EHorizontal and EVertical.
 */
package com.ixrilix.android.ads.animation;

/**
 * The axis that PathTranslateAnimation moves a view along.
 */
public enum Orientation {
	EHorizontal, EVertical
}
