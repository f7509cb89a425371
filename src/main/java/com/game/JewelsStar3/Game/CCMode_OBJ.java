/*
 * Callers drive a mode through init, Run and the two chk checks; the three window methods take X,
 * Y and SPD.
 */
package com.game.JewelsStar3.Game;

/**
 * A play type (score, scene clear, fall, clone, task, time) that CCMaze.mModeObj runs.
 */
public interface CCMode_OBJ {
	public void init();
	public void Run();
	public boolean chkFinish();
	public boolean chkResult();
	public void TaskWindow(int X, int Y, int SPD);
	public void FailWindow(int X, int Y, int SPD);
	public void InfoBar(int X, int Y, int SPD);
}
