/*
 * Stores messages in send order in one ArrayList. Each SendMessage wraps its arguments in a new
 * C_MSG, and a reader walks them by index from 0 to GetMessageQueueLength() - 1.
 */
package com.game.JewelsStar3;

import java.util.ArrayList;

/**
 * The effect message queue: game code appends messages, CCActMsg.MsgLoop reads them in order
 * (the queue may grow while it runs) and then empties it.
 */
public class C_MessageManager 
{
	private ArrayList<C_MSG> mQueue = new ArrayList<C_MSG>();

	public void SendMessage(int msg,int w1,int w2)
	{
		C_MSG Msg = new C_MSG();
		Msg.SetMessage(msg, w1, w2);
		mQueue.add(Msg);
	}
	public void SendMessage(int msg,int w1,int w2,int w3,int x,int y)
	{
		C_MSG Msg = new C_MSG();
		Msg.SetMessage(msg, w1, w2, w3, x, y);
		mQueue.add(Msg);
	}
	public int GetMessageQueueLength()
	{
		return mQueue.size();
	}
	/**
	 * An idx outside 0 to length - 1 throws IndexOutOfBoundsException, as ArrayList.get does.
	 */
	public C_MSG GetMessageQueue(int idx)
	{
		return mQueue.get(idx);
	}
	public void RemoveAllMsgQueue()
	{
		mQueue.clear();
	}
}
