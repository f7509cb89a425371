/*
 * Keeps up to three collection tasks for the task play mode, each a jewel type and property that
 * must be matched a target number of times. init reads the tasks from the current level's table,
 * chkTaskExec counts matching jewels while play goes on, and chkFinish checks the level's listed
 * finish conditions against the tasks' counts. InfoBar draws each task's icon with its current and
 * target counts. The task array and count are static, so every instance shares the state from the
 * latest construction and init.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCData;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Task implements CCMode_OBJ {

	private static final int BEG = 19;
	CCMaze cMaze;
	/**
	 * Holds the number of tasks loaded, or -1 when the table length matches no case; InfoBar then
	 * draws nothing and the TASK_TASKRES loop passes without checking any task.
	 */
	public static int TaskNum;
	public static CCTask[] cTask;
	private final int TASKMAX =3;
	public class CCTask
	{
		int Type;
		int Prop;
		int TarNum;
		int CurNum;
		CCTask(){
			Type = -1;
			Prop = -1;
			TarNum = 0;
			CurNum = 0; 
		}
	}
	
	
	
	public CCMode_Task(CCMaze Maze) {
		cMaze = Maze;

		cTask = new CCTask[TASKMAX];
	}
	
	
	
	@Override
	public void init() {
		// The slots are cleared first so that tasks from an earlier level don't stay when the new
		// level has fewer.
		cTask[2] = null;
		cTask[1] = null;
		cTask[0] = null;
		int[] TBL = CCExec_Scr.LevelDataTBL[CCExec_Scr.Sum_R];
		int Len = TBL.length;
		TaskNum = -1;
		// the table length tells how many tasks (3 values each) follow BEG
		switch(Len) {
		// The cases fall through, and only the first case reached sets TaskNum. For example, a
		// length of 25 sets TaskNum to 2 and fills task 1 from table indices 22 to 24 and task 0
		// from indices 19 to 21.
		case 28:
			if(TaskNum == -1)
				TaskNum = 3;
			cTask[2] = new CCTask();
			cTask[2].Type = TBL[BEG+3*2];
			cTask[2].Prop = TBL[BEG+3*2+1];
			cTask[2].TarNum = TBL[BEG+3*2+2];
		case 25:
			if(TaskNum == -1)
				TaskNum = 2;
			cTask[1] = new CCTask();
			cTask[1].Type = TBL[BEG+3];
			cTask[1].Prop = TBL[BEG+3+1];
			cTask[1].TarNum = TBL[BEG+3+2];
			
		case 22:
			if(TaskNum == -1)
				TaskNum = 1;
			cTask[0] = new CCTask();
			cTask[0].Type = TBL[BEG];
			cTask[0].Prop = TBL[BEG+1];
			cTask[0].TarNum = TBL[BEG+2];
			

			break;
		}
	}
	
	@Override
	public void Run() {
		
	}
	
	/**
	 * Each task whose type and property both match the jewel at the given cell gains one, up to
	 * its target, so one jewel may count toward more than one task.
	 */
	public void chkTaskExec(int row, int col) {
		
		

		// Counting happens only in PLAY_TASK.
		if(CCMaze.m_PlayMode!=CCData.PLAY_TASK)
			return;
		
		if(CCMaze.cJewels[row][col]==null)
			return;
		
		for(int i=0;i<TASKMAX;i++){
			if(cTask[i] != null){
				if(CCMaze.cJewels[row][col].m_Type == cTask[i].Type &&
				   CCMaze.cJewels[row][col].m_Prop == cTask[i].Prop &&
				   cTask[i].CurNum<cTask[i].TarNum){
					cTask[i].CurNum++;
				}
			}
		}
	}

	
	@Override
	public boolean chkResult(){
		// Always false, and Run does nothing: this mode's outcome is decided only through
		// chkFinish.
		return false;
		
	}
	
	@Override
	public boolean chkFinish(){
		boolean Result = true;
		// Every listed condition must hold. TASK_BLOCK needs all cells opened, TASK_TASKRES needs
		// every task to reach its target, and other codes are ignored. An empty list returns true.
		for(int i=0; i < CCMaze.m_TaskInfoNum; i++){
			switch(CCMaze.m_TaskInfo[i]){
			case CCData.TASK_BLOCK:
			if(!CCMaze.m_IsAllOpened){
				Result = false;
				return Result;					
			}
				break;
			case CCData.TASK_TASKRES:
				for(int j=0; j < TaskNum; j++){
					if(cTask[j]!=null){
						
						if(cTask[j].CurNum<cTask[j].TarNum){
							Result = false;
							return Result;					
						}
					}
				}
				break;
			}
			
		}
		return Result;
	}



	@Override
	public void TaskWindow(int X,int Y,int SPD) {
		
	}



	@Override
	public void FailWindow(int X, int Y, int SPD) {
		
	}



	@Override
	public void InfoBar(int X, int Y, int SPD) {
		if(TaskNum > 0){
			for(int i=0;i<TaskNum;i++){
				if(cTask[i]!=null){
					// The offset row is chosen by the task count. With two tasks, for example, the
					// icons sit at X-30 and X+30.
					int XVal = X+TaskInfoBar_XTBL[TaskNum-1][i];
					
					Gbd.canvas.writeSprite(CCJewels.ACTATBL[cTask[i].Type], XVal, Y, SPD,1,1,1,1,0.80f,0.80f,0,false,false);
					
					// The current count is drawn left of the icon's centre and the target count to
					// the right, with sprite 10 of the same number table drawn between them.
					CCPUB.ShowNumFun(cTask[i].CurNum, XVal-6, Y+12, 13, 1, 5, CCNumActTBL.TaskNumATBL,SPD,1.0f,0.8f,1.0f);
					CCPUB.ShowNumFun(cTask[i].TarNum, XVal+12, Y+12, 13, 1, 5, CCNumActTBL.TaskNumATBL,SPD,1.0f,0.8f,1.0f);
					Gbd.canvas.writeSprite(CCNumActTBL.TaskNumATBL[10], XVal+3, Y+12, SPD);
				
				}
			}
		}
		
	}
	
	/**
	 * Row n-1 gives the horizontal offsets for n tasks, so TaskNum must stay between 1 and 3 when
	 * InfoBar uses it.
	 */
	private final int[][] TaskInfoBar_XTBL = {
			{0},
			{-30,30},
			{-52,0,52},
	};
	
	
}
