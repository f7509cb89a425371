/*
 * Holds fixed jewel codes and a preset board that can stand in for a generated layout when
 * JEWELS_TEST is set. The codes run from 0 to 6, with 8 for the magic jewel; 7 has no constant
 * here.
 */
package com.game.JewelsStar3.Game;

public class CCTest {
	
	
	public final static int T_NULL	 	= 0;
	public final static int T_JEWELA 	= 1;
	public final static int T_JEWELB 	= 2;
	public final static int T_JEWELC 	= 3;
	public final static int T_JEWELD 	= 4;
	public final static int T_JEWELE 	= 5;
	public final static int T_JEWELF 	= 6;
	public final static int T_MAGIC 	= 8;
	

	
	public static boolean JEWELS_TEST = false;

	
	/**
	 * Ten rows of eight codes. The rows come in pairs, and each row alternates two jewel types
	 * across its columns. Column 5 breaks the pattern in rows 5, 7 and 8.
	 */
	public final static int[][] TestTBL =
	{
			{ T_JEWELA,T_JEWELE,T_JEWELA,T_JEWELE,T_JEWELA,T_JEWELE,T_JEWELA,T_JEWELE},
			{ T_JEWELA,T_JEWELE,T_JEWELA,T_JEWELE,T_JEWELA,T_JEWELE,T_JEWELA,T_JEWELE},
			{ T_JEWELB,T_JEWELD,T_JEWELB,T_JEWELD,T_JEWELB,T_JEWELD,T_JEWELB,T_JEWELD},
			{ T_JEWELB,T_JEWELD,T_JEWELB,T_JEWELD,T_JEWELB,T_JEWELD,T_JEWELB,T_JEWELD},
			{ T_JEWELC,T_JEWELF,T_JEWELC,T_JEWELF,T_JEWELC,T_JEWELF,T_JEWELC,T_JEWELF},
			{ T_JEWELC,T_JEWELF,T_JEWELC,T_JEWELF,T_JEWELC,T_JEWELB,T_JEWELC,T_JEWELF},
			{ T_JEWELD,T_JEWELB,T_JEWELD,T_JEWELB,T_JEWELD,T_JEWELB,T_JEWELD,T_JEWELB},
			{ T_JEWELD,T_JEWELB,T_JEWELD,T_JEWELB,T_JEWELD,T_JEWELD,T_JEWELD,T_JEWELB},
			{ T_JEWELE,T_JEWELA,T_JEWELE,T_JEWELA,T_JEWELE,T_JEWELB,T_JEWELE,T_JEWELA},
			{ T_JEWELE,T_JEWELA,T_JEWELE,T_JEWELA,T_JEWELE,T_JEWELA,T_JEWELE,T_JEWELA},
			
	};
	
	
	
	
}
