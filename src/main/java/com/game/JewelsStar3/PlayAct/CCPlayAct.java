/*
 * Animates and draws one sprite object. Run advances a frame counter over the mFrameList row
 * chosen by mCtrl and then moves the position, and show draws the resulting sprite id at the
 * position plus offset. setFrameList or switchCtrl must run before Run, because Animation indexes
 * mFrameList and relies on mFrameRateMax and mFrameMax, which only switchCtrl sets. The static
 * ShowAct and GetAct instead pick a frame from a flat table using CCGame.g_RunTime and keep no
 * per-object state.
 */
package com.game.JewelsStar3.PlayAct;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCPlayAct {

	/**
	 * Bits of mStatus. KeepAdc freezes velocity, KeepInc freezes position and KeepFrame freezes
	 * the frame counter. switchCtrl clears all of them by zeroing mStatus.
	 */
	public final static int KeepAdc = 4096;
	public final static int KeepInc = 8192;
	public final static int KeepFrame = 16384;
	public final static int SwitchCtrl = 32768;
	
	public boolean mIsVisible;
	public boolean mIsFrameEnd;
	
	public int mNodeType;
	public int mStatus;
	public int mSpriteId;
	public int mCtrl;
	public int mFrameMax;
	public int mCurFrame;
	public int mCurFrameRate;
	public int mFrameRateMax;
	public int mDepth;
	public float mXVal;
	public float mYVal;
	public float mXInc;
	public float mYInc;
	public float mXAdc;
	public float mYAdc;
	public float mSetOffX;
	public float mSetOffY;
	public float mScaleX;
	public float mScaleY;
	public float mRotation;
	public float mRed;
	public float mGreen;
	public float mBlue;
	public float mAlpha;
	public int[][] mFrameList = null;
	
	
	
	public CCPlayAct(){
		init();
	}
	
	
	/**
	 * Leaves mFrameList and mFrameRateMax untouched, so a reset object keeps its table and delay.
	 */
	public void init(){
		
		mIsVisible = true;	
		mIsFrameEnd= false;
		mNodeType = 0;
		mStatus = 0;
		mSpriteId = 0;
		mCtrl = 0;
		mFrameMax = 0;
		mCurFrame = 0;
		mCurFrameRate = 0;
		mDepth = 0;
		mXVal = 0.0f;
		mYVal = 0.0f;
		mXInc = 0.0f;
		mYInc = 0.0f;
		mXAdc = 0.0f;
		mYAdc = 0.0f;
		mSetOffX = 0.0f;
		mSetOffY = 0.0f;
		mScaleX = 1f;
		mScaleY = 1f;
		mRotation = 0;
		
		mRed = 1.0f;
		mGreen = 1.0f;
		mBlue = 1.0f;
		mAlpha = 1.0f;
	}
	
	public void Run(){
		Animation();
		Position();
	}
	
	public final void Animation(){
		mIsFrameEnd = false;
		if((mStatus&KeepFrame)==0){
			mCurFrameRate +=  CCPUB.getDeltaTime_H(1);
			
			if(mCurFrameRate >= mFrameRateMax){
				// Subtracting instead of zeroing carries any overshoot into the next step, which
				// keeps frame timing even.
				mCurFrameRate -= mFrameRateMax;
				mCurFrame++;
				
				if(mCurFrame >= mFrameMax){
					mCurFrame = 0;
					mIsFrameEnd = true;
				}
			}
		}
		
		// Runs even under KeepFrame, so mSpriteId still follows the current frame. The +1 skips
		// the delay element.
		mSpriteId = mFrameList[mCtrl][mCurFrame+1];
	}
	
	public final void Position(){
		
		if((mStatus&KeepAdc)==0){
			// Acceleration is added to velocity before velocity is added to position.
			mXInc += CCPUB.getDeltaTime_H(mXAdc);
			mYInc += CCPUB.getDeltaTime_H(mYAdc);
		}
		
		if((mStatus&KeepInc)==0){
			mXVal += CCPUB.getDeltaTime_H(mXInc);
			mYVal += CCPUB.getDeltaTime_H(mYInc);
		}
	}
	
	public void show(){
		if(mIsVisible){
			Gbd.canvas.writeSprite(mSpriteId, mXVal+mSetOffX, mYVal+mSetOffY, mDepth,
					mRed, mGreen, mBlue, mAlpha, mScaleX, mScaleY, mRotation, false, false);
		}
	}
	
	
	public void switchCtrl( int ctrl ){ 
		
		mCtrl = ctrl;
		mStatus = 0;
		mCurFrameRate = 0;
        mCurFrame = 0;	
        mFrameRateMax = mFrameList[ctrl][0];
        // The count excludes the delay element, so a row of length 14 gives 13 frames.
        mFrameMax = mFrameList[ctrl].length-1;
	}
	
	
	public void setVisible( boolean v ){
		mIsVisible = v;
	}
	
	
	public void setFrameList( int[][] list ){
		mFrameList = list;
		// The current mCtrl must be a valid row index of the new list.
		this.switchCtrl(mCtrl);
	}	
	
	public static void ShowAct(int[] TBL, float X, float Y, int SPD, float r, float g, float b, float a, 
			float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY){
		int Dly;
		int FRM;
		
		Dly = TBL[0];
		// A delay of 0 in TBL[0] would throw ArithmeticException here.
		FRM = ( ( CCGame.g_RunTime / Dly ) % ( TBL.length - 1 ) );
		
		Gbd.canvas.writeSprite(TBL[FRM+1], X, Y, SPD, r, g, b, a, scaleX, scaleY, rotation, flipX, flipY);
	}
	
	public static void ShowAct(int[] TBL, float X, float Y, int SPD){
		int Dly;
		int FRM;
		
		Dly = TBL[0];
		FRM = ( ( CCGame.g_RunTime / Dly ) % ( TBL.length - 1 ) );
		
		Gbd.canvas.writeSprite(TBL[FRM+1], X, Y, SPD);
	}
	
	public static void ShowAct(int[] TBL, float X, float Y, int SPD, int Idx){
		int Dly;
		int FRM;
		
		Dly = TBL[0];
		FRM = ( ( CCGame.g_RunTime / Dly + Idx ) % ( TBL.length - 1 ) );
		
		Gbd.canvas.writeSprite(TBL[FRM+1], X, Y, SPD);
	}

	public static int GetAct(int[] TBL){
		int Dly;
		int FRM;
		
		Dly = TBL[0];
		FRM = ( ( CCGame.g_RunTime / Dly ) % ( TBL.length - 1 ) );
		
		return (TBL[FRM+1]);
	}
}
