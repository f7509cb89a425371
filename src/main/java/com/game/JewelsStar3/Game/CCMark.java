/*
 * Keeps a full-screen RGBA picture as a mask and mirrors it into one engine text layer shown over
 * the board. init creates the layer and the picture and fills the picture opaque black; loadStamp
 * refills it and cuts transparent cells from a help table, fillRect cuts one more rectangle, and
 * each uploads the picture to the layer. checkTouchValid reads the picture to tell whether a point
 * lies in a cut-out area. The layer id and the picture are static and shared by all methods, so
 * init must run before loadStamp or fillRect.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCHelpTBL;
import com.game.JewelsStar3.Data.CCStarHelpTBL;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;

public class CCMark
{
	private static int m_nTextLayer = 0;
	private static CCPicture m_cTextCanvas = null;

	private static float SCRALPHA = 0.7f;

	/**
	 * The layer alpha is always scaled by SCRALPHA: Alpha 0.5 gives 0.7 * 0.5 = 0.35.
	 */
	public static void setAlpha(float Alpha)
	{
		Gbd.canvas.setTextColor(m_nTextLayer, 1.0f, 1.0f, 1.0f, SCRALPHA * Alpha);
	}

	public static void init(int layer, int depth)
	{
		m_nTextLayer = layer;

		// The layer is made on every call, for the engine of this run; the picture is made once and
		// later calls reuse it and refill it black.
		Gbd.canvas.loadText(Gbd.graphics.getAppWidth(), Gbd.graphics.getAppHeight(), m_nTextLayer, depth, 0, 0, CCPicture.Format.RGBA8888);
		if (m_cTextCanvas == null)
		{
			m_cTextCanvas = new CCPicture(Gbd.graphics.getAppWidth(), Gbd.graphics.getAppHeight(), CCPicture.Format.RGBA8888);
		}

		Gbd.canvas.setTextVisible(m_nTextLayer, false);
		Gbd.canvas.setTextColor(m_nTextLayer, 1.0f, 1.0f, 1.0f, CCMark.SCRALPHA);
		m_cTextCanvas.setColor(0.0f, 0.0f, 0.0f, 1.0f);
		m_cTextCanvas.fill();
	}

	public static void dispose()
	{
		if (m_cTextCanvas != null)
		{
			m_cTextCanvas.dispose();
			m_cTextCanvas = null;
		}

		Gbd.canvas.setTextVisible(m_nTextLayer, false);
	}

	public static void loadStamp(int stampId, int x, int y, boolean isShow)
	{
		CCPicture.Blending blending;
		int[][][] MarkRectBuff;
		int offX, offY, rowNum, colNum;

		// Shifts the given point back by CCMaze.MAP_W21 and MAP_H21; the result is the top-left
		// corner of stamp cell (0, 0).
		offX = x - CCMaze.MAP_W21;
		offY = y - CCMaze.MAP_H21;
		if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY)
			MarkRectBuff = CCHelpTBL.MarkRect;
		else
			MarkRectBuff = CCStarHelpTBL.Star_MarkRect;

		try
		{
			blending = CCPicture.getBlending();
			// Blending is switched off while drawing and restored afterwards, so the zero-alpha
			// color writes through rather than mixing with the black fill.
			CCPicture.setBlending(CCPicture.Blending.None);
			m_cTextCanvas.setColor(0.0f, 0.0f, 0.0f, 1.0f);
			m_cTextCanvas.fill();

			// The column count comes from row 0, so every row of a stamp must be as long as the
			// first; cells marked 1 become transparent MAP_W by MAP_H rectangles.
			rowNum = MarkRectBuff[stampId].length;
			colNum = MarkRectBuff[stampId][0].length;
			m_cTextCanvas.setColor(0.0f, 0.0f, 0.0f, 0.0f);
			for (int r = 0; r < rowNum; r++)
			{
				for (int c = 0; c < colNum; c++)
				{
					if (MarkRectBuff[stampId][r][c] == 1)
						m_cTextCanvas.fillRectangle(c * CCMaze.MAP_W + offX, r * CCMaze.MAP_H + offY, CCMaze.MAP_W, CCMaze.MAP_H);
				}
			}

			Gbd.canvas.updateTexture(m_nTextLayer, m_cTextCanvas, 0, 0);
			if (isShow) Gbd.canvas.setTextVisible(m_nTextLayer, true);
			CCPicture.setBlending(blending);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void fillRect(int x, int y, int width, int height)
	{
		CCPicture.Blending blending;
		int offX, offY;

		offX = x - CCMaze.MAP_W21;
		offY = y - CCMaze.MAP_H21;
		try
		{
			blending = CCPicture.getBlending();
			CCPicture.setBlending(CCPicture.Blending.None);
			m_cTextCanvas.setColor(0.0f, 0.0f, 0.0f, 0.0f);
			m_cTextCanvas.fillRectangle(offX, offY, width, height);
			Gbd.canvas.updateTexture(m_nTextLayer, m_cTextCanvas, 0, 0);
			CCPicture.setBlending(blending);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void setMarkDispDepth(int depth)
	{
		Gbd.canvas.setTextDepth(m_nTextLayer, depth);
	}

	public static void setVisible(boolean visible)
	{
		Gbd.canvas.setTextVisible(m_nTextLayer, visible);
	}

	public static boolean checkTouchValid(int x, int y)
	{
		// Returns false when no picture exists, before init or after dispose; otherwise true where
		// the pixel's low byte is 0, as in the cells cut with color (0, 0, 0, 0).
		if (m_cTextCanvas != null && (m_cTextCanvas.getPixel(x, y) & 0xff) == 0)
			return true;

		return false;
	}
}
