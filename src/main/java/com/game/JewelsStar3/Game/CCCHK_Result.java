/*
 * Decides how a level ends, as a state machine that Run advances once per frame. It waits for the
 * opening map movement, then watches for the time or move counter to reach zero or for the mode
 * object to report it is finished. After that it fires leftover props and turns unused moves or
 * time into prize props. It then checks the level's task list and either plays the pass transition
 * or removes jewels one at a time before handing a state to CCPUB.setGameState. Mode and delay are
 * static, so all instances share them, and Init must run before each level.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCRate;

public class CCCHK_Result {
	
	/**
	 * The modes run in this order: begin, run, finish check, props, prizes, props again, result
	 * check, then pass or over, and last the state hand-off.
	 */
	private final static int M_GAMEBEG = 0;
	private final static int M_GAMERUN = 1;
	private final static int M_CHKFINISH = 2;
	private final static int M_EXECPROP1 = 3;
	private final static int M_EXECPRICE = 4;
	private final static int M_EXECPROP2 = 5;	
	private final static int M_CHKRESULT = 6;
	private final static int M_GAMEPASS = 7;
	private final static int M_GAMEOVER = 8;
	private final static int M_EXECSTATE = 9;
	private static int m_Mode;
	private static int m_ExecState;
	/**
	 * Blocks every mode except M_GAMERUN; Run lowers it by CCPUB.getDeltaTime_H(1) each frame and
	 * does nothing else until it is zero or below.
	 */
	private static int m_GameDly;
	/**
	 * PrizeProp picks one of these three values at random for each prize message.
	 */
	private final int PricePropTBL[] = {3 , 4 , 1};
	
	/**
	 * Public result flags, set once the task check has decided the level.
	 */
	public static boolean m_IsPass;
	public static boolean m_IsOver;
	CCMaze cMaze;
	
	public CCCHK_Result(CCMaze Maze)
	{
		cMaze=Maze;
	}
	
	public void Init()
	{
		m_Mode = M_GAMEBEG;
		m_IsPass = m_IsOver = false;
		m_IsPass = false;
		m_GameDly = 0;
		m_ExecState = 0;
	}
	
	public void Run()
	{
		// The first call after CCMaze.m_IschkResult is cleared only sets the flag again, so
		// checking starts one frame later.
		if( !CCMaze.m_IschkResult)
		{
			CCMaze.m_IschkResult=true;
			return;
		}
		
		if( m_Mode != M_GAMERUN)
		{
			// Touch stays off on every frame outside normal play, including frames spent waiting
			// out the delay.
			CCMaze.m_IsTouch = false;
			if( m_GameDly > 0)
			{
				m_GameDly -= CCPUB.getDeltaTime_H(1);
				return;
			}
		}
		
		switch( m_Mode)
		{
		case M_GAMEBEG :
	        // Play begins only after the screen map has finished its first move and the initial
	        // fall delay has reached zero.
	        if( cMaze.cScrMap.IsMoved(1) && CCMaze.m_FallDly_1St == 0)
	            m_Mode = M_GAMERUN;
			break;
		
		case M_GAMERUN :
			if( chkFinish())
				setMode(M_CHKFINISH);
			break;
		
		case M_CHKFINISH :
			// Nothing moves on until every cell is waiting; remaining props go first, then prizes,
			// else straight to the result check.
			if( CCMaze.IsAllWaiting())
			{
				if( IsExistProp())
				{
					setMode(M_EXECPROP1);
					// Message 64 is sent here only when the tasks already fail before any prop
					// fires.
					if(!chkResult())
						CCGameRenderer.cMSG.SendMessage(64,0,0);
				}
				else if( IsExecPrize())
				{					
					setMode(M_EXECPRICE);
					SendBonusMSG();
				}
				else
					setMode(M_CHKRESULT);
			}		
			break;
			
		case M_EXECPROP1 :
			if( ExecProp() && CCMaze.IsAllWaiting())
			{
				if( IsExecPrize())
				{
					setMode(M_EXECPRICE);
					SendBonusMSG();
				}					
				else
					setMode(M_CHKRESULT);
			}
			break;			
			
		case M_EXECPRICE :
			// Leftover moves or leftover time are spent, depending on the play condition; the
			// stage ends once the counter is empty and the board has settled.
			if( CCMaze.m_PlayCondition == CCData.CONDI_MOVE)
			{
				if( MovePrice() && CCMaze.IsAllWaiting())
					setMode(M_EXECPROP2);		
			}
			else
			{
				if( TimePrice() && CCMaze.IsAllWaiting())
					setMode(M_EXECPROP2);
			}
			break;			
		
		case M_EXECPROP2 :
			if( ExecProp() && CCMaze.IsAllWaiting())
			{	
				setMode(M_CHKRESULT);
			}				
			break;			
			
			
		case M_CHKRESULT :
			if( chkResult())
			{
				setMode(M_GAMEPASS);
				setIsPass(true);
			}
			else
			{
				setMode(M_GAMEOVER);
				setIsOver(true);
			}
			break;
			
		case M_GAMEPASS :
			GamePass();
			break;
			
		case M_GAMEOVER :
			GameOver();
			break;	
			
		case M_EXECSTATE :
			// While the state is STATE_PASSA and CCRate.chkCondition() holds, the mode stays here
			// and no game state is set.
			if( m_ExecState != CCDEF.STATE_PASSA || !CCRate.chkCondition())
			{
				CCPUB.setGameState( m_ExecState);
			}
			break;
			
		default :
			break;
		}
	}
	
	public boolean chkFinish()
	{
		// Only the time and move conditions can finish a level; under any other play condition
		// this returns false.
		return (CCMaze.m_PlayCondition == CCData.CONDI_TIME && (CCCondition_Time.getTime() == 0 || CCMaze.mModeObj.chkFinish())) ||
			   (CCMaze.m_PlayCondition == CCData.CONDI_MOVE && (CCCondition_Move.getMove() == 0  || CCMaze.mModeObj.chkFinish()));
	}
	
	private void SendBonusMSG()
	{
		if( CCMaze.m_PlayCondition == CCData.CONDI_MOVE)
			CCGameRenderer.cMSG.SendMessage(62,0,0);//增加獎勵步數

		if( CCMaze.m_PlayCondition == CCData.CONDI_TIME)
			CCGameRenderer.cMSG.SendMessage(63,0,0);//增加獎勵時間							
	}
	
	/**
	 * Every task code in CCMaze.m_TaskInfo must be met; unknown codes are ignored, and an empty
	 * list passes. Code 3 needs each non-null task to reach TarNum, and code 4 needs the same of
	 * each non-null fall entry.
	 */
	public boolean chkResult()
	{
		for( int i=0 ; i<CCMaze.m_TaskInfoNum ; i++)
		{
			switch( CCMaze.m_TaskInfo[i])
			{
			case 3 :
				for( int j=0 ; j<CCMode_Task.TaskNum ; j++)
				{
					if( CCMode_Task.cTask[j] != null && CCMode_Task.cTask[j].CurNum < CCMode_Task.cTask[j].TarNum)
						return false;
				}
				break;
				
			case 2 :
				if( !CCMaze.m_IsAllOpened)
					return false;
				break;
				
			case 1 :
				if( CCMaze.m_GameStar == 0)
					return false;
				break;	
				
			case 4 :
				for( int j=0 ; j<CCMode_Fall.m_FallNum ; j++)
				{
					if( CCMode_Fall.cFall[j] != null && CCMode_Fall.cFall[j].CurNum < CCMode_Fall.cFall[j].TarNum)
						return false;
				}
				break;	
				
			case 5 :
				if( CCMode_Clone.m_CurNum < CCMode_Clone.m_TarNum)
					return false;
				break;	
			}
		}

    	return true;
	}
	
	/**
	 * Sets the wait before the new mode runs, for example 160 for M_GAMEPASS; modes not listed
	 * keep whatever delay is left.
	 */
	private void setMode(int Mode)
	{
		m_Mode = Mode;
		switch( m_Mode)
		{
		case CCCHK_Result.M_CHKRESULT :
			m_GameDly = 32;
			break;
			
		case CCCHK_Result.M_EXECPRICE :
			m_GameDly = 32;
			break;
			
		case CCCHK_Result.M_EXECPROP1 :
			m_GameDly = 32;
			break;
			
		case CCCHK_Result.M_EXECPROP2 :
			m_GameDly = 32;
			break;
			
		case CCCHK_Result.M_GAMEPASS :
			m_GameDly = 160;
			break;
			
		case CCCHK_Result.M_GAMEOVER :
			m_GameDly = 128;
			break;
			
		default :
			break;
		}
	}
	
	public static boolean chkIsRun()
	{
		return m_Mode == M_GAMERUN;
	}
	
	/**
	 * Clears at most one prop per call, since both loops stop once IsAll is false. It resets the
	 * delay to 80 each time and returns true only when no prop other than P_BOMB_O remains.
	 */
	private boolean ExecProp()
	{
		m_GameDly = 80;
    	boolean IsAll = true;
    	for( int R=CCMaze.m_Beg_R ; R<CCMaze.m_Map_R && IsAll ; R++)
    	{
    		for( int C=CCMaze.m_Beg_C ; C<CCMaze.m_Map_C && IsAll ; C++)
    		{
    			if( CCMaze.cJewels[R][C] != null && CCMaze.cJewels[R][C].m_Prop != CCJewels.P_NULL && 
    				CCMaze.cJewels[R][C].m_Prop != CCJewels.P_BOMB_O)
    			{
    				CCMaze.SetJewelsClr1( R, C, 0);
    				IsAll = false;
    			}
    		}
    	}
    	return IsAll;
	}
	
    /**
     * Spends one move per call and places one prize. With 3 moves left, three calls each place a
     * prize with a delay of 10, and the fourth call returns true.
     */
    private boolean MovePrice()
    {
        boolean IsAll = true;
        if( CCCondition_Move.getMove() != 0)
        {
        	m_GameDly = 10;
            CCCondition_Move.Sub( 1);
            IsAll = false; 
            PrizeProp();
        }
        return IsAll;
    }

    /**
     * Takes 5 seconds per call. With 12 s left the time goes 12, 7, 2, then clamps to 0, which
     * gives three prizes before it returns true.
     */
    private boolean TimePrice()
    {
        boolean IsAll = true;
        if( CCCondition_Time.getTime() != 0)
        {
        	m_GameDly = 10;
            CCCondition_Time.Sub( 5);
            IsAll = false;
            PrizeProp();
        }
        return IsAll;
    }    
    
    /**
     * Scans from a random offset that wraps by modulo; for example, with 9 rows and Ran_R = 4, R =
     * 6 maps to row 1. Only the first waiting, prop-free jewel is marked; if none is found,
     * nothing happens.
     */
    private void PrizeProp()
    {
    	int Ran_R = CCPUB.Random( CCMaze.m_Map_R);
    	int Ran_C = CCPUB.Random( CCMaze.m_Map_C);
    	int Cur_R;
    	int Cur_C;
    	
    	for( int R=CCMaze.m_Beg_R ; R<CCMaze.m_Map_R ; R++)
    	{
    		for( int C=CCMaze.m_Beg_C ; C<CCMaze.m_Map_C ; C++)
    		{
    			Cur_R = ( R+Ran_R)%CCMaze.m_Map_R;
    			Cur_C = ( C+Ran_C)%CCMaze.m_Map_C;
    			
    			if( CCMaze.cJewels[Cur_R][Cur_C] != null && 
    				CCMaze.getCellCtrl(Cur_R, Cur_C) == CCJewels.C_WAIT &&
    				CCMaze.cJewels[Cur_R][Cur_C].m_Prop == CCJewels.P_NULL)
    			{
    				CCMaze.SetJewelsClr1( Cur_R, Cur_C, 100);
    				CCGameRenderer.cMSG.SendMessage(7,Cur_R, Cur_C, PricePropTBL[CCPUB.Random(3)], 240, 702);
    				return;   
    			}
    		}
    	}  	
    }
    
    /**
     * Each call starts the map's move-out; the state hand-off waits until the map reports it has
     * moved.
     */
    private void GamePass()
    {
    	cMaze.cScrMap.setMoveIn(false);
        if( cMaze.cScrMap.IsMoved(2))
        {
            m_ExecState = CCDEF.STATE_PASSA;
            m_Mode = M_EXECSTATE;
           	m_GameDly = 16;
        }
    }
    
    /**
     * Removes one jewel per call, and the delay is not reset in between. Each removal sends
     * message 18 with the jewel's sprite, type and position. Once the board is empty, it queues
     * STATE_FAILA after 64.
     */
    private void GameOver()
    {
    	int Ran_R = CCPUB.Random( CCMaze.m_Map_R);
    	int Ran_C = CCPUB.Random( CCMaze.m_Map_C);
    	int Cur_R;
    	int Cur_C;
    	int Type;
    	int SpriteID;
    	int X;
    	int Y;
    	
    	for( int R=CCMaze.m_Beg_R ; R<CCMaze.m_Map_R ; R++)
    	{
    		for( int C=CCMaze.m_Beg_C ; C<CCMaze.m_Map_C ; C++)
    		{
    			Cur_R = ( R+Ran_R)%CCMaze.m_Map_R;
    			Cur_C = ( C+Ran_C)%CCMaze.m_Map_C;
    			
    			if( CCMaze.cJewels[Cur_R][Cur_C] != null)
    			{
    				Type = CCMaze.cJewels[Cur_R][Cur_C].m_Type;
    				SpriteID = CCMaze.cJewels[Cur_R][Cur_C].cPlayAct.mSpriteId;
    				X = (int)CCMaze.cJewels[Cur_R][Cur_C].cPlayAct.mXVal;
    				Y = (int)CCMaze.cJewels[Cur_R][Cur_C].cPlayAct.mYVal;
    				CCGameRenderer.cMSG.SendMessage(18,SpriteID,0,Type, X, Y);
        			CCMaze.cJewels[Cur_R][Cur_C] = null;
    				return;   			
    			}
    		}
    	} 
    	
        m_ExecState = CCDEF.STATE_FAILA;
        m_Mode = M_EXECSTATE;
       	m_GameDly = 64;    	
    }    
    
    /**
     * Message 65 goes out only if the level is not already over.
     */
    private static void setIsPass( boolean Flag)
    {	
		if( !m_IsOver && Flag)
			CCGameRenderer.cMSG.SendMessage(65,0,0);//通過後的畫面
		m_IsPass = Flag;
    }
    
    private static void setIsOver( boolean Flag)
    {	
		if( !m_IsOver && Flag)
			CCGameRenderer.cMSG.SendMessage(66,0,0);//失敗後的畫面
		m_IsOver = Flag;
    }  
    
    /**
     * Uses the same test as ExecProp, so M_EXECPROP1 is entered only when ExecProp will have
     * something to clear.
     */
    private boolean IsExistProp()
    {
    	for( int R=CCMaze.m_Beg_R ; R<CCMaze.m_Map_R ; R++)
    	{
    		for( int C=CCMaze.m_Beg_C ; C<CCMaze.m_Map_C ; C++)
    		{
    			if( CCMaze.cJewels[R][C] != null && CCMaze.cJewels[R][C].m_Prop != CCJewels.P_NULL &&
    				CCMaze.cJewels[R][C].m_Prop != CCJewels.P_BOMB_O)
    				return true;
    		}
    	}
    	return false;
    }
    
    /**
     * True while any move or time remains to be turned into prizes.
     */
    private boolean IsExecPrize()
    {
    	return  (CCMaze.m_PlayCondition == CCData.CONDI_MOVE && CCCondition_Move.getMove() != 0) ||
				(CCMaze.m_PlayCondition == CCData.CONDI_TIME && CCCondition_Time.getTime() != 0);
    }
}
