/*
 * Static helpers shared by the game screens. They show and hide background layers, set the next
 * state, mode and stage in CCGame, turn the frame delta into 60 Hz ticks, track drags with a flick
 * that coasts after release, and draw numbers one digit sprite at a time. RunTime stores the delta
 * that every getDeltaTime_H overload reads, so the tick-scaled helpers use whatever the last
 * RunTime call left. For scrolling, CHKTouchMove_X or CHKTouchMove_Y must run before getMoveArea
 * in the same frame. They share the private touch fields and MoveDataBuf, so only one axis can
 * track a gesture at a time.
 */
package com.game.JewelsStar3.Function;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Data.CCSave;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.g2d.CCSprite;
import com.rabbit.gbd.utils.CCTimer;

public class CCPUB {
	// ===================================================
	// ===================================================
	// Public Variable
	public static final float DLY_DS		= 0.0333F;		// 30 FPS
	/**
	 * Lower clamp for the frame delta in RunTime; DLY_DS above is the upper clamp. Together they
	 * keep one frame between about 1.002 and 1.998 ticks of 60 Hz.
	 */
	public static final float DLY_HS		= 0.0167F;		// 60 FPS
	/**
	 * Capacity of MoveDataBuf, which holds the most recent per-frame drag deltas that are averaged
	 * into the flick speed on release.
	 */
	public static final int MoveDataMAX = 10;
	// ===================================================
	// Private Variable
	private static int[] SceneDashTBLX = {-1,1,1,-1};
	/**
	 * Read with the X table above at index (g_SceneDash_Idx % 4): the steps walk the four diagonal
	 * corners (-,-), (+,-), (+,+), (-,+), which SceneDashCtrl scales to ±2 pixels.
	 */
	private static int[] SceneDashTBLY = {-1,-1,1,1};

	private static int m_MoveArea = 0;
	private static boolean m_IsTouch = false;
	private static boolean m_IsClick = false;
	/**
	 * Drag distance summed since touch down; once its absolute value passes 12, the gesture stops
	 * counting as a click.
	 */
	private static int m_ClickArea = 0;
	private static int m_New_Y = 0;
	private static int m_Old_Y = 0;
	private static int m_New_X = 0;
	private static int m_Old_X = 0;
	private static int m_MoveDly = 0;
	/**
	 * MoveDataIdx is the count of valid MoveDataBuf entries. MoveInc is the coasting step that
	 * getMoveArea returns after release.
	 */
	public static int MoveDataIdx = 0;
	public static int MoveInc = 0;
	public static int[] MoveDataBuf = new int[MoveDataMAX];
	// ===================================================
	// ===================================================
	// Public Function
	public static boolean loadText(String name , int mLayer , int Depth){
		// ======================
		// Load BG
		CCPicture pic = new CCPicture(Gbd.files.internal("bg//"+name));
		// Reads bg/<name> from internal files onto layer mLayer at origin (0,0), shows the layer
		// and sets its depth; the method always returns true.
		Gbd.canvas.updateTexture(mLayer, pic, 0, 0);
		Gbd.canvas.setTextVisible(mLayer, true);
		Gbd.canvas.setTextDepth(mLayer,Depth);
		// ======================
		// Release picture
		pic.dispose();
		Gbd.canvas.setTextVisible(mLayer, true);
		return true ;
	}
	// close Title
	public static void closeText(int mLayer){
		Gbd.canvas.setTextVisible(mLayer, false);
	}
	/**設定遊戲狀態*/
	public static void setGameState(int mGameState){
		// Only a real change resets g_RunTime, so repeating the pending state does not restart
		// timers that count from it.
		if(CCGame.g_NexState != mGameState){
			CCGame.g_NexState = mGameState;
			CCGame.g_RunTime = 0;
		}
	}
	/**切換狀態*/
	public static void setGameMode(int mGameMode){
		// Unlike setGameState, this resets g_RunTime even when the mode is unchanged.
		CCGame.g_RunTime = 0;
		CCGame.g_NexMode = mGameMode;
	}
	/**設定關卡*/	
	public static boolean AddGameStage(int Val){
		// Returns false when the stage rolls into a later world. Example: with 20 levels per
		// world, stage 18 plus 5 gives 23, which becomes stage 3 of the next world. g_SelWord is
		// capped at 4, so past the last world the stage keeps wrapping inside world 4.
		boolean Result = true;
		//--------------
		CCGame.g_GameStage += Val;
		while(CCGame.g_GameStage >= CCSave.getWorldLevelMax(CCGame.g_SelWord)){
			CCGame.g_GameStage -= CCSave.getWorldLevelMax(CCGame.g_SelWord);
			//--------------
			CCGame.g_SelWord++;
			if(CCGame.g_SelWord >= 5){
				CCGame.g_SelWord = 4;
			}
			Result = false;
		}
		//--------------
		return Result;
	}	
	// 計算總關卡
	public static int GameSumStage(){
		// Adds the level counts of all earlier worlds to the stage index. Example: world 2, stage
		// 3 and 20 levels per world gives 3 + 20 + 20 = 43.
		int i = CCGame.g_SelWord;
		int Result = CCGame.g_GameStage;
		while(--i >= 0){
			Result += CCSave.getWorldLevelMax(i);
		}
		return Result;
	}
	// 記錄執行時間
	private static float m_DeltaTime;
	/**
	 * _L carries the fractional tick left over between frames, so no fraction is lost; _H holds
	 * the whole ticks that this frame adds to g_RunTime.
	 */
	private static float m_DeltaTime_L;
	private static float m_DeltaTime_H;
	public static void RunTime(){
		// Delta Time
		if(CCDEF.T_DELTATIME_DEBUG){
			// In debug mode the timer is forced to a 60 FPS delta before it is read.
			CCTimer.setDeltaTime(DLY_HS);
		}
		//-----------------
		m_DeltaTime = CCTimer.getDeltaTime();
		// cover deltatime
		if(m_DeltaTime > DLY_DS  ){
			CCTimer.setDeltaTime(DLY_DS);
		}
		if(m_DeltaTime < DLY_HS  ){
			CCTimer.setDeltaTime(DLY_HS);
		}
		// Re-read after clamping, so the stored delta always lies between DLY_HS and DLY_DS.
		m_DeltaTime = CCTimer.getDeltaTime();
		// Example: a delta of 0.025 s gives 1.5 ticks. The first frame adds 1 to g_RunTime and
		// keeps 0.5; the next frame reaches 2.0, adds 2 and keeps 0.
		m_DeltaTime_L += m_DeltaTime*60;
		m_DeltaTime_H  = (int)m_DeltaTime_L;
		m_DeltaTime_L -= m_DeltaTime_H;
	
		CCGame.g_RunTime += m_DeltaTime_H;
	}
	/**
	 * Scales Val by the stored delta in 60 Hz ticks and truncates. Within the RunTime clamp, a Val
	 * of 1 yields 1 each frame, and a Val of 3 at 1.5 ticks yields 4.
	 */
	public static int getDeltaTime_H(int Val){
		return (int)( m_DeltaTime * 60 * Val );
	}
	public static float getDeltaTime_H(float Val){
		return m_DeltaTime * 60 * Val;
	}
	// Rate Game
	public static void Rate(){
		Activity mAct = (Activity)Gbd.app;
		// Opens the store page for this app's own package through a market: URI; the new-task flag
		// lets the activity start outside the current task.
		Uri uri = Uri.parse("market://details?id=" + mAct.getApplication().getPackageName());
		Intent it = new Intent(Intent.ACTION_VIEW,uri);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mAct.startActivity(it);	 
	}
	// Sound BTN
	public static void SoundBTN(int XVal,int YVal,int SPD,boolean TouchFlag){
		// Reads the live audio setting back into CCSave and picks the sprite pair that shows the
		// on or off face before handing the button to CCBTN.
		CCSave.g_SoundStatus = Gbd.audio.getSoundEnable();
		if(CCSave.g_SoundStatus){
			CCBTN.BTNFun(CCDEF.BTN_SOUND,637,641,XVal,YVal,SPD,TouchFlag);			
		}else{
			CCBTN.BTNFun(CCDEF.BTN_SOUND,640,641,XVal,YVal,SPD,TouchFlag);	
		}
	}
	// Music BTN
	public static void MusicBTN(int XVal,int YVal,int SPD,boolean TouchFlag){
		CCSave.g_MusicStatus = Gbd.audio.getMusicEnable();
		if(CCSave.g_MusicStatus){
			CCBTN.BTNFun(CCDEF.BTN_MUSIC,636,641,XVal,YVal,SPD,TouchFlag);			
		}else{
			CCBTN.BTNFun(CCDEF.BTN_MUSIC,639,641,XVal,YVal,SPD,TouchFlag);	
		}
	}
	// Sound Status
	public static void setSoundStatus(){
		// Toggles sound. When turning it on, a click is played so the change is audible.
		CCSave.g_SoundStatus = Gbd.audio.getSoundEnable();
		if(!CCSave.g_SoundStatus){
			Gbd.audio.setSoundEnable(true);
			CCMedia.PlaySound(CCMedia.SFX_CLICK);
		}else{
			Gbd.audio.setSoundEnable(false);
		}
	}
	// Music Status
	public static void setMusicStatus(){
		// Toggles music. Turning it on restarts the game music; turning it off stops BGM_MUSIC
		// before the music is disabled.
		CCSave.g_MusicStatus = Gbd.audio.getMusicEnable();
		if(!CCSave.g_MusicStatus){
			Gbd.audio.setMusicEnable(true);
			CCMedia.PlayGameMusic(true);
		}else{
			Gbd.audio.stopMusic(CCMedia.BGM_MUSIC);
			Gbd.audio.setMusicEnable(false);
		}
	}
	// pause SCR flag
	public static void setPauseSCR(){
		CCGame.g_IsPauseScr = true;
	}
	// show pause script
	public static void showPauseSCR(){
		// Draws once per request: 27 sprites spaced 32 pixels down the column at x 240, then
		// clears the flag so later calls draw nothing until setPauseSCR sets it again.
		if(CCGame.g_IsPauseScr){
			for(int i=0;i<27;i++){
				Gbd.canvas.writeSprite(23,240,32*i, 5) ;	
			}
			CCGame.g_IsPauseScr = false;
		}else{
			return ;
		}
	}
	// Scene Dash funtion
	public static void SceneDashCtrl(){
		// Offsets are zeroed at the start of every call, so they are nonzero only on the frames
		// when the delay passes 3 ticks. Example: Idx 15 steps to 14, and 14 % 4 = 2 gives (+2,
		// +2).
		CCGame.g_SceneDash_X = 0;
		CCGame.g_SceneDash_Y = 0;
		if(CCGame.g_SceneDash_Idx > 0){
			CCGame.g_SceneDash_DLY += CCPUB.getDeltaTime_H(1);
			if(CCGame.g_SceneDash_DLY > 3){
				CCGame.g_SceneDash_DLY = 0 ;
				//----------
				CCGame.g_SceneDash_Idx -= CCPUB.getDeltaTime_H(1);
				if(CCGame.g_SceneDash_Idx < 0){
					CCGame.g_SceneDash_Idx = 0;
				}
				CCGame.g_SceneDash_X = SceneDashTBLX[CCGame.g_SceneDash_Idx % 4] * 2;
				CCGame.g_SceneDash_Y = SceneDashTBLY[CCGame.g_SceneDash_Idx % 4] * 2;
			}
		}
	}
	public static void setSceneDash(){
		// Restarts the shake at 15 only when fewer than 10 steps remain, so repeated triggers do
		// not keep extending a shake that has just begun.
		if(CCGame.g_SceneDash_Idx < 10){
			CCGame.g_SceneDash_Idx = 15;
		}
	}
	public static void setSceneDash(int Dly){
		CCGame.g_SceneDash_Idx = Dly;
	}
	// 指定數值之內隨機
	public static int Random(int Ran){
		// Returns a value from 0 to Ran-1, taken as nextInt(2*Ran) modulo Ran; any Ran of 0 or
		// less returns 0.
		return (Ran <= 0)?0:CCGame.m_random.nextInt(Ran * 2) % Ran;
	}
	// 遊戲運行偵測
	public static boolean GetOneOfNum(int Num){
		// True on ticks where g_RunTime is a multiple of Num. RunTime can add 2 in one frame, so a
		// multiple can be skipped. A Num of 0 throws ArithmeticException.
		return CCGame.g_RunTime % Num == 0;
	}
	// 角度轉弧度
	public static double AngleToRadian(double Angle){
		return Math.PI*Angle /180;
	}
	// 弧度轉角度
	public static double RadianToAngle(double Radian){
		return Radian*180/Math.PI;
	}
	// 取得位移量
	public static double getOffset(double Cur,double Tar,double Offset){
		// Returns a signed step toward Tar no larger than Offset. Example: Cur 10, Tar 3, Offset 5
		// gives -5; Cur 4 gives -1; Cur equal to Tar gives 0.
		if(Cur > Tar){
			if(Cur - Tar < Offset){
				Offset = -(Cur - Tar);
			}else{
				Offset = -Offset;
			}
		}else{
			if(Tar - Cur < Offset){
				Offset = Tar - Cur;
			}
		}
		return Offset;
	}
	// 轉換 int 變高解析度
	public static long getInt_H(int Val){
		// Shifts Val into 16.16 fixed point as a long, so 3 becomes 196608.
		return (long) Val * 65536;
	}
	// 區域值判斷 1
	public static int chkDataArea(int Val,int Area){
		// Returns |Area| for a positive Val and -|Area| otherwise; the inner test never picks
		// |Area| for Val ≤ 0, apart from 0 when Area is 0.
		int iArea = Math.abs(Area);
		return (Val > 0)?iArea:(Val < iArea)?-iArea:iArea;
	}
	// 取得夾角
	public static double GetBetweenAngle(double CurAngle,double TarAngle){
		//-----------------
		double iCurAngle = CurAngle % 360;
		// Both angles are normalized to [0, 360) so the result is the shorter arc, at most 180.
		// Example: 350 and 10 differ by 340, which gives 20.
		if(iCurAngle < 0){
			iCurAngle += 360;
		}
		double iTarAngle = TarAngle % 360;
		if(iTarAngle < 0){
			iTarAngle += 360;
		}
		//-----------------
		double Val = Math.abs(iCurAngle - iTarAngle);
		if(Val < 180){
			return Val;
		}else{
			return 360 - Val;
		}
	}
	// 指定角度移動
	public static double TurnAngle(double CurAngle,double TarAngle,double SetOff){
		//-----------------
		double iCurAngle = CurAngle % 360;
		if(iCurAngle < 0){
			iCurAngle += 360;
		}
		double iTarAngle = TarAngle % 360;
		if(iTarAngle < 0){
			iTarAngle += 360;
		}
		//-----------------
		double Val = Math.abs(iCurAngle - iTarAngle);
		// Returns a signed step along the shorter arc, capped at SetOff. Example: current 350,
		// target 10 takes the wrap branch, and since current > target it returns +SetOff, stepping
		// up through 360.
		if(Val < 180){
			if(SetOff > Val){
				SetOff = Val;
			}
			return (iCurAngle > iTarAngle)?-SetOff:SetOff;
		}else{
			Val = 360 - Val;
			if(SetOff > Val){
				SetOff = Val;
			}
			return (iCurAngle < iTarAngle)?-SetOff:SetOff;
		}
	}
	// 比較兩旗標是否相同
	public static boolean chkBit(int BitA,int BitB){
		// True when every bit set in BitB is also set in BitA; a BitB of 0 is always true.
		return (BitA & BitB)==BitB;
	}
    // 取得文字Render速度
    public static int getCountSpeed(int TarScore,int CurScore){
    	// The step grows with the gap CurScore - TarScore. Example: a gap of 500 gives 1+3+3+30 =
    	// 37 before tick scaling, and the step is capped at the gap. If CurScore does not exceed
    	// TarScore, the gap itself (zero or negative) is returned.
    	int Speed = 1;
    	int Val = CurScore - TarScore;
    	if(Val >= 1){
        	Speed += 3;
    	}
    	if(Val > 10){
        	Speed += 3;
    	}
    	if(Val > 100){
    		Speed += 30;
    	}
    	if(Val > 1_000){
    		Speed += 300;
    	}
    	if(Val > 10_000){
    		Speed += 3_000;
    	}
    	if(Val > 100_000){
    		Speed += 30_000;
    	}
    	Speed = getDeltaTime_H(Speed);
    	//--------------
    	return (Speed > Val)?Val:Speed;
    }
    //-------------------------------------------
	private static float m_Count = 0;
	private static float m_scale;
    public static void ScaleRun(float Area,float Speed){
		// Triangle wave: m_scale runs from 1 down to 1 - Area/2 and back as m_Count advances.
		// Example: an Area of 0.4 gives scales between 0.8 and 1.
		float SCCount = Area/2;
		m_Count += getDeltaTime_H(Speed);
		m_scale = Math.abs(((m_Count % Area) - SCCount)) - SCCount + 1;
    }
    public static float getScale(){
    	return m_scale;
    }
    //-------------------------------------------
    /**確認手指點擊是否在指定區域內(down)*/
    public static boolean CHKTouchDown(int Act,int XVal,int YVal){
    	// True only on a touch-down frame whose small rectangle at the touch point collides with
    	// sprite Act drawn at (XVal, YVal); CHKTouchUp does the same on release.
    	int Touch_X,Touch_Y;
    	//--------------
		if(CCTouch.chkTouchDown()){
			Touch_X = CCTouch.getTouchDown_X();
			Touch_Y = CCTouch.getTouchDown_Y();
			//----------------
			if(Gbd.canvas.collideRectonSprite(Touch_X,Touch_Y,2,2,2,2,Act,XVal,YVal)){
				return true;
			}
		}
		return false;
    }
    /**確認手指點擊是否在指定區域內(up)*/
    public static boolean CHKTouchUp(int Act,int XVal,int YVal){
    	int Touch_X,Touch_Y;
    	//--------------
		if(CCTouch.chkTouchUp()){
			Touch_X = CCTouch.getTouchUp_X();
			Touch_Y = CCTouch.getTouchUp_Y();
			//----------------
			if(Gbd.canvas.collideRectonSprite(Touch_X,Touch_Y,2,2,2,2,Act,XVal,YVal)){
				return true;
			}
		}
		return false;
    }
    /**初始化點擊移動狀態*/
    public static void InitTouchMove(){
    	// MoveDataBuf is left as is; resetting MoveDataIdx to 0 is enough to make its old entries
    	// ignored.
    	m_New_Y = 0;
    	m_Old_Y = 0;    		
		m_New_X = 0;
		m_Old_X = 0;
		m_MoveArea = 0;
		m_IsTouch = false;
		MoveDataIdx = 0;
		MoveInc = 0;
		m_IsClick = false;
    }
    /**確認點擊狀態Y*/
    public static boolean CHKTouchMove_Y(){
    	// Call once per frame. m_MoveArea is the motion since the last frame (old minus new, so
    	// positive when the finger moves up). Down, move and up are checked in that order and may
    	// all fire in one frame. On release, a click zeroes MoveInc and a drag takes the average
    	// of the recorded deltas. New is then copied to old, so the next frame measures from here.
    	m_MoveArea = 0;
    	// down
		if(CCTouch.chkTouchDown()){
			m_New_Y = CCTouch.getTouchDown_Y();
			m_IsTouch = true;
			m_Old_Y = m_New_Y;
			MoveDataIdx = 0;
			MoveInc = 0;
			m_ClickArea = 0;
			m_IsClick = true;
		}
		// move
		if(CCTouch.chkTouchMove()){
			m_New_Y = CCTouch.getTouchMove_Y();
			m_IsTouch = true;
			m_MoveArea = m_Old_Y - m_New_Y;
			// click area check
			m_ClickArea += m_MoveArea;
			if(Math.abs(m_ClickArea) > 12){
				m_IsClick = false;
			}
		}
		// up
		if(CCTouch.chkTouchUp()){
			if(m_IsClick){
				MoveInc = 0;
			}else{
				GetMoveInc();
			}
			m_IsTouch = false;
		}
		// back
		m_Old_Y = m_New_Y;
		return m_IsTouch;
    }
    /**
     * Same as CHKTouchMove_Y on the X axis. It shares m_IsTouch, m_ClickArea, m_MoveArea and
     * MoveInc with it.
     */
    public static boolean CHKTouchMove_X(){
    	m_MoveArea = 0;
    	// down
		if(CCTouch.chkTouchDown()){
			m_New_X = CCTouch.getTouchDown_X();
			m_IsTouch = true;
			m_Old_X = m_New_X;
			MoveDataIdx = 0;
			MoveInc = 0;
			m_ClickArea = 0;
			m_IsClick = true;
		}
		// move
		if(CCTouch.chkTouchMove()){
			m_New_X = CCTouch.getTouchMove_X();
			m_IsTouch = true;
			m_MoveArea = m_Old_X - m_New_X;
			// click area check
			m_ClickArea += m_MoveArea;
			if(Math.abs(m_ClickArea) > 12){
				m_IsClick = false;
			}
		}
		// up
		if(CCTouch.chkTouchUp()){
			if(m_IsClick){
				MoveInc = 0;
			}else{
				GetMoveInc();
			}
			m_IsTouch = false;
		}
		// back
		m_Old_X = m_New_X;
		return m_IsTouch;
    }
    /**取得點擊數值*/
    public static int getMoveArea(){
    	// While touching, this frame's delta is recorded (the only place RecordMoveData is called
    	// here) and returned, or 0 while the gesture is still a click. After release, MoveInc
    	// drops 1 toward 0 every 8 ticks; a step of 5 needs 40 ticks to stop.
    	if(m_IsTouch){
    		RecordMoveData( m_MoveArea );
    		return (m_IsClick)?0:m_MoveArea;
    	}else{
        	m_MoveDly += getDeltaTime_H(1);
        	if(m_MoveDly >= 8){
        		m_MoveDly = 0;
    			MoveInc += getOffset(MoveInc,0,1);
        	}
        	return MoveInc;
    	}
    }
    public static boolean IsTouch(){
    	return m_IsTouch;
    }
    public static boolean IsClick(){
    	// True only on the release frame of a gesture that never moved more than 12 pixels.
    	return CCTouch.chkTouchUp() && m_IsClick;
    }
    public static void RecordMoveData(int Data){
    	// cover data
		if(MoveDataIdx >= MoveDataMAX){
			// When full, entries shift left, dropping the oldest, so the buffer holds the latest
			// 10 deltas in order.
			for( int i=0; i< MoveDataMAX - 1; i++ ){
				MoveDataBuf[i] = MoveDataBuf[i+1];
			}
			MoveDataIdx = MoveDataMAX - 1;
		}
		// record data
		MoveDataBuf[MoveDataIdx] = Data;
		MoveDataIdx++;
    }
	private static void GetMoveInc(){
		int Sum = 0;
		for(int i=0; i<MoveDataIdx; i++){
			Sum += MoveDataBuf[i];
		}
		// Integer average that truncates toward zero. Example: 7, 8, 8 gives 23 / 3 = 7.
		if(MoveDataIdx != 0 && Sum != 0){
			MoveInc = Sum / MoveDataIdx;
		}else{
			MoveInc = 0;
		}
    }
    /**顯示數字序列*/
    public static void ShowNumTBL( int x,int y,int s,int[] TBL_Ptr){
    	// Draws each table entry as a sprite, stepping s pixels right from x.
    	for(int i=0, End_i=TBL_Ptr.length; i<End_i;i++){
			Gbd.canvas.writeSprite(TBL_Ptr[i],x + i*s,y,7);
    	}
    }
    /**顯示數字
     * (x,y) 座標
     * (s) 間距
     * (NumLenth) 最少位數
     * (Align) 1. 由 x 向右顯示 2. 由 x 向左顯示 5. 以 x 置中*/
	public static int ShowNum(int number,int x,int y,int s,int NumLenth,int Align,int[] ACTPtr,int ACT_SPD){
		// Digits are drawn least-significant first at End_X - i*s, zero-padded to NumLenth, at
		// most 8 digits and without a sign. An unknown Align draws nothing and returns 0. With
		// NumLenth 0, a value of 0 draws nothing.
		int Num;
		int End_X = 0;
		int Value = Math.abs(number);
		int Bit = getScoreLength(Value);
		if(Bit < NumLenth){
			Bit = NumLenth;
		}
		// Example: 42 with NumLenth 3, s 10 and left alignment at x 100 gives Bit 2 and End_X 120,
		// drawing 2, 4 and 0 at 120, 110 and 100.
		Bit--;
		switch(Align){
			case CCDEF.ALIGN_LEFT:
			{
				End_X = x + Bit * s;
				for( int i=0; i<8; i++ ){
					if(Value == 0 && i >= NumLenth){
							break;
					}
					//----------------
					Num = Value % 10;			// 取得個位數
					Value /= 10;				// 移除個位數
					//----------------
					Gbd.canvas.writeSprite( ACTPtr[Num],End_X - i*s,y,ACT_SPD) ;
				}
			}
			break;
			case CCDEF.ALIGN_RIGHT:
			{
				End_X = x ;
				for( int i=0; i<8; i++ ){
					if(Value == 0 && i >= NumLenth){
							break;
					}
					//----------------
					Num = Value % 10;			// 取得個位數
					Value /= 10;				// 移除個位數
					//----------------
					Gbd.canvas.writeSprite( ACTPtr[Num],End_X - i*s,y,ACT_SPD) ;
				}
			}
			break;
			case CCDEF.ALIGN_MID:
			{
				End_X = x + s*Bit/2;
				for( int i=0; i<8; i++ ){
					if(Value == 0 && i >= NumLenth){
							break;
					}
					//----------------
					Num = Value % 10;			// 取得個位數
					Value /= 10;				// 移除個位數
					//----------------
					Gbd.canvas.writeSprite( ACTPtr[Num],End_X - i*s,y,ACT_SPD) ;
				}
			}
			break;				
		}
		return End_X;
	}
	/**顯示數字(x,y->座標)(Alfa->透明度)(scale->大小縮放)*/
	public static void ShowNumFun(int number,float x,float y,int s,int NumLenth,int Align,int[] ACTPtr,int ACT_SPD ,float Alfa, float scale, float RGB){
		// Same layout as ShowNum, but spacing is s*scale and each digit is drawn with RGB on all
		// three channels, the given alpha and a uniform scale.
		int Num;
		float End_X = 0;
		int Value = Math.abs(number);

		int Bit = getScoreLength(Value);
		if(Bit < NumLenth){
			Bit = NumLenth;
		}
		Bit--;
		float Spacing = s * scale;
		switch(Align){
			case CCDEF.ALIGN_LEFT:
			{
				End_X = x + Bit * Spacing;
				for( int i=0; i<8; i++ ){
					if(Value == 0 && i >= NumLenth){
							break;
					}
					//----------------
					Num = Value % 10;			// 取得個位數
					Value /= 10;				// 移除個位數
										// 繪製數字
					Gbd.canvas.writeSprite( ACTPtr[Num],End_X - i*Spacing,y,ACT_SPD, RGB, RGB, RGB, Alfa, scale, scale, 0,false,false) ;
				}
			}
			break;
			case CCDEF.ALIGN_RIGHT:
			{
				End_X = x;
				for( int i=0; i<8; i++ ){
					if(Value == 0 && i >= NumLenth){
							break;
					}
					//----------------
					Num = Value % 10;			// 取得個位數
					Value /= 10;				// 移除個位數
										// 繪製數字
					Gbd.canvas.writeSprite( ACTPtr[Num],End_X - i*Spacing,y,ACT_SPD, RGB, RGB, RGB, Alfa, scale, scale, 0,false,false) ;
				}
			}
			break;
			case CCDEF.ALIGN_MID:
			{
				End_X = x +  Spacing*Bit/2;
				for( int i=0; i<8; i++ ){
					if(Value == 0 && i >= NumLenth){
							break;
					}
					//----------------
					Num = Value % 10;								// 取得個位數
					Value /= 10;								// 移除個位數
					Gbd.canvas.writeSprite( ACTPtr[Num],End_X - i*Spacing,y,ACT_SPD, RGB, RGB, RGB, Alfa, scale, scale, 0,false,false) ;
				}
			}
			break;				
		}
	}
	/** 取得數字長度 */
	public static int getScoreLength(int num){
		// Counts decimal digits; 0 counts as one digit.
		int bit = 0;
		int absNum = Math.abs(num);
		do{
			bit++;
		}while((absNum /= 10) != 0);
		return bit;
	}
	/**顯示數字(10-based)*/
	public static void ShowNum_Dec(long number,int x,int y){
		// Right-aligned at x with spacing 12, at least one digit (so 0 draws a single digit) and
		// at most 8.
		int Num;
		int s = 12;
		long Value = Math.abs(number);
		int i = 0 ;
		while((Value != 0 || i == 0) && i < 8 ){
			//----------------
			Num = (int)(Value % 10);								// 取得個位數
			Value /= 10;								// 移除個位數
			// 繪製數字
			Gbd.canvas.writeSprite( CCNumActTBL.TESTNUMTBL[Num],x - i*s,y,7) ;
			i++ ;
		}
		// Entry 16 goes at x - (i+1)*s, two slots left of the last digit drawn.
		if(number < 0){
			Gbd.canvas.writeSprite( CCNumActTBL.TESTNUMTBL[16],x - (i+1)*s,y,7) ;
		}
	}
	/**顯示數字(16-based)*/
	public static void ShowNum_Hex(long number,int x,int y,int s){
		// Always draws 8 hex digits, lowest nibble at x and higher nibbles to the left, each
		// nibble indexing TESTNUMTBL from 0 to 15.
		for( int i=0; i<8; i++ ){
			//----------------
			int Value = (int)(0xf & number);								// 取得個位數
			number >>= 4;								// 移除個位數
			//----------------
			Gbd.canvas.writeSprite( CCNumActTBL.TESTNUMTBL[Value],x - i*s,y,7) ;
		}
	}

	/**ACT切割 - 從右向左*/
	public static void ShowActCut_R(int Act,int X,int Y,int SPD,float Percent){
		// Draws only the left Percent of the sprite's source width. Example: width 100 and Percent
		// 0.3 keep 30 pixels.
		float CutWidth;
		CCSprite spr = Gbd.canvas.getSprite(Act);
		CutWidth = spr.getWidth()*(1-Percent);
		Gbd.canvas.writeSprite(Act, 
				               X,									
				               Y,									
				               SPD,									
				               spr.getOriginX(),   					
				               spr.getOriginY(), 					
				               spr.getSrcX()	,						
				               spr.getSrcY(),     					
				               (int)(spr.getWidth()-CutWidth),			
				               (int)spr.getHeight(),				
				               1, 									
				               1,
				               1,
				               1, 									
				               1,1,									
				               0,									
				               false, false);
	}
	/**ACT切割 - 從右向左*/
	public static void ShowActCut_R(int Act,int X,int Y,int SPD,float Percent,float Fade,float Ratation){
		// Same crop as above; Fade and Ratation are passed where the other overload passes 1,1 and
		// 0.
		float CutWidth;
		CCSprite spr = Gbd.canvas.getSprite(Act);
		CutWidth = spr.getWidth()*(1-Percent);
		Gbd.canvas.writeSprite(Act, 
				               X,									
				               Y,									
				               SPD,									
				               spr.getOriginX(),   					
				               spr.getOriginY(), 					
				               spr.getSrcX()	,						
				               spr.getSrcY(),     					
				               (int)(spr.getWidth()-CutWidth),			
				               (int)spr.getHeight(),				
				               1, 									
				               1,
				               1,
				               1, 									
				               Fade,Fade,									
				               Ratation,									
				               false, false);
	}
}
