/*
 * Checks CCActMsg.MsgLoop against a message manager whose GetMessageQueue records each message id.
 * When index 0 is read, that manager also sends one more score message, so the loop must reach
 * messages added while it runs.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Game.CCMaze;
import com.game.JewelsStar3.PlayAct.CCActEff;
import com.game.JewelsStar3.PlayAct.CCActMsg;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Rule: the effect message queue (C_MessageManager) as CCActMsg works through it. */
public class EffectQueueTest extends GameDriver {
	/** Rule: MsgLoop takes the messages in order with the parameters of both send forms, also one sent while it runs, then empties the queue. */
	@Test
	public void msgLoopHandlesEveryMessageInOrderThenEmptiesQueue() {
		List<Integer> seen = new ArrayList<>();
		CCGameRenderer.cMSG = new C_MessageManager() {
			@Override
			public C_MSG GetMessageQueue(int idx) {
				C_MSG msg = super.GetMessageQueue(idx);
				seen.add(msg.GetMsgMessage());
				// as an effect would, a score message is sent while the loop runs
				if (idx == 0)
					SendMessage(6, 0, 0, 7, 100, 100);
				return msg;
			}
		};
		int state = CCGame.g_CurState;
		// The loop runs in state 6, and the old state is put back before the asserts.
		CCGame.g_CurState = 6;
		CCMaze.m_CurScore = 0;
		// a combo of 4 is worth 4 x 25; a score message carries its points in the third parameter
		CCGameRenderer.cMSG.SendMessage(29, 4, 0);
		CCGameRenderer.cMSG.SendMessage(6, 1, 0, 20, 200, 300);
		new CCActMsg(new CCActEff()).MsgLoop();
		CCGame.g_CurState = state;
		// The two messages queued first come first, then the one added during the loop.
		assertEquals(List.of(29, 6, 6), seen);
		// 100 comes from the combo, and 20 and 7 from the two score messages.
		assertEquals(100 + 20 + 7, CCMaze.m_CurScore);
		assertEquals(0, CCGameRenderer.cMSG.GetMessageQueueLength());
	}
}
