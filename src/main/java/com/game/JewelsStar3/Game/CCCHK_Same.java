/*
 * Finds runs of three or more jewels of the same type in waiting cells, first across every row and
 * then down every column. The loops and the recursive Search_Fun share cursor fields. Each matched
 * cell gets a clear flag, a combo is counted, score is awarded, and flags are set that later turn
 * jewels into special pieces.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;

public class CCCHK_Same {
	/**
	 * The outer loops in JewelsCheck use m_Search_R and m_Search_C directly, so a loop resumes
	 * just after the point where the last search stopped.
	 */
	private int m_Search_Dire;
	private int m_Search_R;
	private int m_Search_C;
	private int m_Search_Type;
	private int m_Search_Count;
	private int m_Combo;
	private int m_Flag;
	CCMaze cMaze;
	
	public CCCHK_Same(CCMaze Maze)
	{
		cMaze = Maze;
	}
	
	public void Main()
	{
		JewelsCheck();
	}
	
	private void JewelsCheck()
	{
		m_Search_Dire = CCDEF.DIRE_H;
    	for( m_Search_R=CCMaze.m_Beg_R ; m_Search_R<CCMaze.m_Map_R ; m_Search_R++)
    	{
    		for( m_Search_C=CCMaze.m_Beg_C ; m_Search_C<CCMaze.m_Map_C ; m_Search_C++)
    		{         
    			m_Flag = 0;
    	        m_Search_Count = 0;
    	        m_Search_Type = -1;
    	        Search_Fun();
    		}
    	}
    	
   	    // Columns are scanned after rows because chkFlag in the vertical pass looks for the
   	    // F_CLR_H marks left by the horizontal pass.
   	    m_Search_Dire = CCDEF.DIRE_V;
    	for( m_Search_C=CCMaze.m_Beg_C ; m_Search_C<CCMaze.m_Map_C ; m_Search_C++)
    	{
    		for( m_Search_R=CCMaze.m_Beg_R ; m_Search_R<CCMaze.m_Map_R ; m_Search_R++)
    		{       		
    			m_Flag = 0;
    	    	m_Search_Count = 0;
    	    	m_Search_Type = -1;
    	    	Search_Fun();    			
    		}
    	}    	
	}
	
	/**
	 * Each matching cell raises m_Search_Count and recurses on the next cell; the checks after the
	 * recursion run while the calls unwind. For a horizontal run at columns 2 to 5, Count is 0 to
	 * 3 and the final count is 4, so all four cells score 20 and column 2 gets F_4CLRV.
	 */
	private void Search_Fun()
	{
		int row = m_Search_R;
		int col = m_Search_C;
		int Count = m_Search_Count;
		
		int Type = getJewelsType(m_Search_R, m_Search_C);

		if( CCJewels.IsNoMatch(Type))
			return;

		// The first cell of a search sets the type that the rest of the run must match.
		if( m_Search_Type == -1)
			m_Search_Type = Type;

		if( Type == -1)
			return;

		// Stepping back leaves the mismatched cell as the next start once the outer loop
		// increments.
		if( m_Search_Type != Type)
		{
			Prev_Pos();
			return;
		}

		// A non-waiting cell ends the run where it stands, without stepping back.
		if( CCMaze.getCellCtrl(m_Search_R, m_Search_C) != CCJewels.C_WAIT)
			return;
		
		m_Search_Count++;
		chkFlag(m_Search_R, m_Search_C);
		
		if( Next_Pos())
			Search_Fun();

		// m_Search_Count is shared, so every cell in the run sees the full run length here, not
		// the count at its own position.
		if( m_Search_Count >= 3)
		{
			setClearFlag(row, col);
			if( (m_Flag & CCJewels.F_CROSS) != CCJewels.F_CROSS)
			{
				// This holds only for the deepest cell of the run, so the combo is added once per
				// run. Runs that crossed an earlier perpendicular clear get no score.
				if( m_Search_Count == Count+1)
					cMaze.cCombo.AddCombo();
				
				m_Combo = CCExec_Combo.getComboCount();
				switch( m_Search_Count)
				{
				case 3: CCExec_Score.setJewelsScore( row, col, 10, m_Combo);      
						break;
						
				case 4: CCExec_Score.setJewelsScore( row, col, 20, m_Combo);
						break;
						
				default :CCExec_Score.setJewelsScore( row, col, 40, m_Combo);
						 break;
				}
			}
			
		    // A cell that already holds a bomb, line or magic prop gets no new special flag.
		    int Prop = CCMaze.cJewels[row][col].m_Prop;

		    if(Prop==CCJewels.P_BOMB ||
		    		Prop==CCJewels.P_CLR_H||
		    		Prop==CCJewels.P_CLR_V||
		    		Prop==CCJewels.P_MAGIC)  //方塊為特殊情況
		    {
		    		return;
		    }

		    // Count == 0 marks the cell where the search started. If any cell in the run carries
		    // F_CTRL, the flag goes only to cells that carry F_CTRL.
		    if( m_Search_Count >= 5)	// 五連情况
	        {	    	     
	            if( (m_Flag & CCJewels.F_CTRL) == CCJewels.F_CTRL)	// 合併情况
	            {
	                if( (CCMaze.cJewels[row][col].m_Flag & CCJewels.F_CTRL) == CCJewels.F_CTRL)	// 合併情况
	                    setJewelsFlag( row, col, CCJewels.F_MAGIC);
	            }
	            else if( Count == 0)
	                setJewelsFlag( row, col, CCJewels.F_MAGIC);
	        }
	        else if( m_Search_Count == 4)		// 四連情况
	        {
	            if( (m_Flag & CCJewels.F_CTRL) == CCJewels.F_CTRL)	// 合併情况
	            {
	                if( (CCMaze.cJewels[row][col].m_Flag & CCJewels.F_CTRL) == CCJewels.F_CTRL)
	                {
	                    // A vertical run of four gives F_4CLRH, and a horizontal run gives
	                    // F_4CLRV.
	                    if( m_Search_Dire == CCDEF.DIRE_V)
	                        setJewelsFlag( row, col, CCJewels.F_4CLRH);
	                    else
	                        setJewelsFlag( row, col, CCJewels.F_4CLRV);
	                }
	            }
	            else if( Count == 0)
	            {
	                if( m_Search_Dire == CCDEF.DIRE_V)
	                    setJewelsFlag( row, col, CCJewels.F_4CLRH);
	                else
	                    setJewelsFlag( row, col, CCJewels.F_4CLRV);
	            }
	        }
	        else							// 三連情况
	        {	        	
	            if( (m_Flag & CCJewels.F_CROSS) == CCJewels.F_CROSS   && (CCMaze.cJewels[row][col].m_Flag & CCJewels.F_CROSS) == CCJewels.F_CROSS)
	                setJewelsFlag( row, col, CCJewels.F_BOMB);
	        }
		}			
	}
	
    /**
     * ORs the flag into the jewel. Outside MODE_GEMJOURNEY it also asks for random thunder: 2 for
     * magic and 1 for each other special flag.
     */
    private void setJewelsFlag( int row, int col, int Flag)
    {
        CCMaze.cJewels[row][col].m_Flag |= Flag;
        if( CCGame.g_GameMode != CCDEF.MODE_GEMJOURNEY)
        {
            if( Flag == CCJewels.F_MAGIC)
                CCExec_RanBlitz.setMakeRanThunder( 2);		
            if( Flag == CCJewels.F_BOMB)
                CCExec_RanBlitz.setMakeRanThunder( 1);
            if( Flag == CCJewels.F_4CLRH)
                CCExec_RanBlitz.setMakeRanThunder( 1);
            if( Flag == CCJewels.F_4CLRV)
                CCExec_RanBlitz.setMakeRanThunder( 1);
        }
    }
	
	/**
	 * Returns -1 both for cells without a type and for jewels that are not waiting, so these never
	 * join a run.
	 */
	public int getJewelsType( int row, int col)
	{
		int JewelsType = CCMaze.getCellType(row, col, true, false);
		if( JewelsType == -1)
			return JewelsType;
		
		if( CCMaze.cJewels[row][col].m_Ctrl != CCJewels.C_WAIT)
			return -1;

		return CCMaze.cJewels[row][col].m_Type;	
	}	
	
	/**
	 * Collects flags for the whole run: F_CROSS when the cell was already cleared in the other
	 * direction, and F_CTRL when the jewel has it.
	 */
	private void chkFlag( int row, int col)
	{	    
	    if( m_Search_Dire == CCDEF.DIRE_H && (CCMaze.cJewels[row][col].m_Flag & CCJewels.F_CLR_V) == CCJewels.F_CLR_V)
	        m_Flag |= CCJewels.F_CROSS;

	    if( m_Search_Dire == CCDEF.DIRE_V && (CCMaze.cJewels[row][col].m_Flag & CCJewels.F_CLR_H) == CCJewels.F_CLR_H)
	         m_Flag |= CCJewels.F_CROSS;

	    if( (CCMaze.cJewels[row][col].m_Flag & CCJewels.F_CTRL) == CCJewels.F_CTRL)
	        m_Flag |= CCJewels.F_CTRL;
	}

	private void setClearFlag( int row, int col)
	{
        if( m_Search_Dire == CCDEF.DIRE_H)
        	CCMaze.cJewels[row][col].m_Flag |= CCJewels.F_CLR_H;

        if( m_Search_Dire == CCDEF.DIRE_V)
        	CCMaze.cJewels[row][col].m_Flag |= CCJewels.F_CLR_V;
	}	
	
	/**
	 * At the last column or row the cursor stays put and this returns false, which ends the
	 * recursion.
	 */
	private boolean Next_Pos()
	{
		boolean Result = true;
		if( m_Search_Dire == CCDEF.DIRE_H && m_Search_C < CCMaze.m_Map_C-1)
			m_Search_C++;
		else if( m_Search_Dire == CCDEF.DIRE_V && m_Search_R < CCMaze.m_Map_R-1)
			m_Search_R++;
		else
			Result = false;
		
		return Result;
	}
	
	private boolean Prev_Pos()
	{
		boolean Result = true;
		if( m_Search_Dire == CCDEF.DIRE_H && m_Search_C >= 1)
			m_Search_C--;
		else if( m_Search_Dire == CCDEF.DIRE_V && m_Search_R >= 1)
			m_Search_R--;
		else
			Result = false;
		
		return Result;
			
	}	
}
