/*
 * Holds constant animation tables as int arrays. Element 0 of each table is a delay, and the
 * remaining elements are sprite ids shown in order, so a table of length n+1 gives n frames. Flat
 * int[] tables fit the static CCPlayAct.ShowAct and GetAct, which pick frame (g_RunTime / delay) %
 * n. The int[][] tables go to CCPlayAct.setFrameList, where the row chosen by mCtrl is played and
 * its element 0 becomes mFrameRateMax. Rows are shared by reference, so changing an element of a
 * shared row changes every table that points to it.
 */
package com.game.JewelsStar3.PlayAct;


public class CCActTBL {

  
	/**
	 * Delay for the clear rows. Under CCPlayAct a frame advances each time the accumulated rate
	 * reaches 3, so the 13 sprites of NodeJewelAClr take 13 such steps before mIsFrameEnd is set.
	 */
	private static final int JEWELS_CLR = 0x03;
	/**
	 * Delay for idle tables. Several later tables write the same value as a literal 1.
	 */
	private static final int JEWELS_NOR = 0x01;
	
	
	/**
	 * Idle row with delay 1 and two sprites, so under CCPlayAct the drawn id flips between 35 and
	 * 828 each time the rate reaches 1.
	 */
	public static final int[] NodeJewelA00 = { JEWELS_NOR,   35, 828 };
	public static final int[] NodeJewelAClr = { JEWELS_CLR,   52,   53,   54,   55,   56,   57,   58,   59,   60,   61,   62,   63,   64 };
	/**
	 * Eight rows indexed by mCtrl. Only row 6 holds the clear sequence and every other row reuses
	 * the idle row, so switchCtrl(6) starts clearing and any other index from 0 to 7 shows idle.
	 * An index of 8 or more throws ArrayIndexOutOfBoundsException in switchCtrl.
	 */
	public static final int[][] NodeJewelA = {NodeJewelA00, NodeJewelA00, NodeJewelA00, NodeJewelA00, NodeJewelA00, NodeJewelA00, NodeJewelAClr, NodeJewelA00};
	
	public static final int[] NodeJewelB00 = { JEWELS_NOR,   36, 829 };
	public static final int[] NodeJewelBClr = { JEWELS_CLR,   65,   66,   67,   68,   69,   70,   71,   72,   73,   74,   75,   76,   77 };
	/**
	 * Same eight-row layout as NodeJewelA. Each jewel's clear row takes the next 13 consecutive
	 * ids after the previous jewel's clear row (52-64, 65-77, and so on).
	 */
	public static final int[][] NodeJewelB = {NodeJewelB00, NodeJewelB00, NodeJewelB00, NodeJewelB00, NodeJewelB00, NodeJewelB00, NodeJewelBClr, NodeJewelB00};
	
	public static final int[] NodeJewelC00 = { JEWELS_NOR,   37, 830 };
	public static final int[] NodeJewelCClr = { JEWELS_CLR,   78,   79,   80,   81,   82,   83,   84,   85,   86,   87,   88,   89,   90 };
	public static final int[][] NodeJewelC = {NodeJewelC00, NodeJewelC00, NodeJewelC00, NodeJewelC00, NodeJewelC00, NodeJewelC00, NodeJewelCClr, NodeJewelC00};
	
	public static final int[] NodeJewelD00 = { JEWELS_NOR,   38, 831 };
	public static final int[] NodeJewelDClr = { JEWELS_CLR,   91,   92,   93,   94,   95,   96,   97,   98,   99, 100, 101, 102, 103 };
	public static final int[][] NodeJewelD = {NodeJewelD00, NodeJewelD00, NodeJewelD00, NodeJewelD00, NodeJewelD00, NodeJewelD00, NodeJewelDClr, NodeJewelD00};
	

	public static final int[] NodeJewelE00 = { JEWELS_NOR,   39, 832 };
	public static final int[] NodeJewelEClr = { JEWELS_CLR,  104,  105,  106,  107,  108,  109,  110,  111,  112,  113,  114,  115,  116 };
	public static final int[][] NodeJewelE = {NodeJewelE00, NodeJewelE00, NodeJewelE00, NodeJewelE00, NodeJewelE00, NodeJewelE00, NodeJewelEClr, NodeJewelE00};
	
	
	public static final int[] NodeJewelF00 = { JEWELS_NOR,   40, 833 };
	public static final int[] NodeJewelFClr = { JEWELS_CLR,  117,  118,  119,  120,  121,  122,  123,  124,  125,  126,  127,  128,  129 };
	public static final int[][] NodeJewelF = {NodeJewelF00, NodeJewelF00, NodeJewelF00, NodeJewelF00, NodeJewelF00, NodeJewelF00, NodeJewelFClr, NodeJewelF00};
	
	/**
	 * The second frame here is -1. CCPlayAct passes -1 to writeSprite like any other id and does
	 * not skip it.
	 */
	public static final int[] NodeJewelG00 = { JEWELS_NOR,   41, -1 };
	public static final int[] NodeJewelGClr = { JEWELS_CLR,  130,  131,  132,  133,  134,  135,  136,  137,  138,  139,  140,  141,  142 };
	public static final int[][] NodeJewelG = {NodeJewelG00, NodeJewelG00, NodeJewelG00, NodeJewelG00, NodeJewelG00, NodeJewelG00, NodeJewelGClr, NodeJewelG00};
	
	public static final int[] NodeArticleA00 = {  1,   42, -1 };
	/**
	 * Row 6 borrows NodeJewelGClr, so clearing an article plays the same ids 130-142 as jewel G.
	 * The same holds for NodeArticleB and NodeArticleC.
	 */
	public static final int[][] NodeArticleA = {NodeArticleA00, NodeArticleA00, NodeArticleA00, NodeArticleA00, NodeArticleA00, NodeArticleA00, NodeJewelGClr, NodeArticleA00};
	
	public static final int[] NodeArticleB00 = {  1,   43, -1 };
	public static final int[][] NodeArticleB = {NodeArticleB00, NodeArticleB00, NodeArticleB00, NodeArticleB00, NodeArticleB00, NodeArticleB00, NodeJewelGClr, NodeArticleB00};
	
	public static final int[] NodeArticleC00 = {  1,   44, -1 };
	public static final int[][] NodeArticleC = {NodeArticleC00, NodeArticleC00, NodeArticleC00, NodeArticleC00, NodeArticleC00, NodeArticleC00, NodeJewelGClr, NodeArticleC00};
	
	/**
	 * All eight rows are the same row of four 818 frames followed by -1, so switching mCtrl to 6
	 * does not change what is drawn.
	 */
	public static final int[] NodeBomb00 = {  1, 818, 818, 818, 818, -1 };
	public static final int[][] NodeBomb = {NodeBomb00, NodeBomb00, NodeBomb00, NodeBomb00, NodeBomb00, NodeBomb00, NodeBomb00, NodeBomb00};
	
	/**
	 * Delay 3 with ids 983-989. NodeMagic's row 6 points at NodeJewelEClr instead of this row.
	 */
	public static final int[] NodeMagicFF = { JEWELS_CLR,  983,  984,  985,  986,  987,  988,  989 };
	public static final int[] NodeMagic00 = {  1,  983,  983 };
	public static final int[][] NodeMagic = {NodeMagic00, NodeMagic00, NodeMagic00, NodeMagic00, NodeMagic00, NodeMagic00, NodeJewelEClr, NodeMagic00};
	
	/**
	 * A single frame gives mFrameMax 1, so mCurFrame wraps to 0 and mIsFrameEnd is set on every
	 * step.
	 */
	public static final int[] NodeStar00 = {  1,  990 };
	public static final int[][] NodeStar = {NodeStar00, NodeStar00, NodeStar00, NodeStar00, NodeStar00, NodeStar00, NodeJewelBClr, NodeStar00};
	
	/**
	 * The ids run 921 up to 925 and back down to 922, so wrapping from the last frame to the first
	 * gives a continuous back-and-forth. This idle row uses the clear delay of 3.
	 */
	public static final int[] NodeGhost00 = { JEWELS_CLR, 921,  922,  923,  924,  925,  924,  923,  922 };
	public static final int[] NodeGhostClr = { JEWELS_CLR, 927,  928,  929,  930,  931, 932,  933,  934,  935, 936 };
	public static final int[][] NodeGhost = {NodeGhost00, NodeGhost00, NodeGhost00, NodeGhost00, NodeGhost00, NodeGhost00, NodeGhostClr, NodeGhost00};
	
	/**
	 * Differs from NodeGhost00 only in its first id (926 instead of 921) and shares NodeGhostClr
	 * as row 6.
	 */
	public static final int[] NodeGhostA00 = { JEWELS_CLR,  926,  922,  923,  924,  925,  924,  923,  922 };
	public static final int[][] NodeGhostA = {NodeGhostA00, NodeGhostA00, NodeGhostA00, NodeGhostA00, NodeGhostA00, NodeGhostA00, NodeGhostClr, NodeGhostA00};
	
	/**
	 * Flat tables for ShowAct and GetAct. For Clr_HEffTBL at g_RunTime 10: 10 / 4 = 2, 2 % 4 = 2,
	 * so TBL[3] = 301 is drawn.
	 */
	public static final int[] Clr_HEffTBL = { 4,  299,  300,  301,  302 };
	public static final int[] Clr_VEffTBL = { 4,  255,  256,  257,  258 };
	public static final int[] BombEffTBL = { 4,  335,  336,  337,  338,  339,  340,  341,  342,  343,  344,  345,  346,  347 };
	public static final int[] BombEffA_OTBL = { 4,  835,  836,  837};
	public static final int[] BombEffB_OTBL = { 4,  852,  853,  854,  855,  856,  857,  858,  859,  860,  861,  862,  863,  864,  865,  866,  867,  868,  869,  870,  871,  872,  873,  874,  875,  876,  877,  878,  879,  880,  881};
	public static final int[] TimeTBL = { 4,  904,  905,  906,  907,  908,  909,  910,  911,  912,  913,  914,  915,  916,  917,  918 };
	/**
	 * Delay 3 over 20 ids, so one full cycle spans 60 ticks of g_RunTime.
	 */
	public static final int[] GhostEff_OTBL = { 3,  937,  938,  939,  940,  941,  942,  943,  944,  945,  946,  947,  948,  949,  950,  951,  952,  953,  954,  955,  956 };
	public static final int[] JewelsStarTBL = { 4,  991,  992,  993,  994,  995,  996,  997,  998,  999, 1000, 1001, 1002, 1003, 1004, 1005 };
	public static final int[] EffCloud00 = {  1,  719,  720 };
	public static final int[][] EffCloud = {EffCloud00};
	/**
	 * Eight frames that all show id 24, so the sprite never changes. Under CCPlayAct this row only
	 * sets timing: 8 steps at delay 8 before mIsFrameEnd fires.
	 */
	public static final int[] EffLevel00 = {  8,   24,   24,   24,   24,   24,   24,   24,   24 };
	public static final int[][] EffLevel = {EffLevel00, EffLevel00};
	public static final int[] EffScrClr00 = {  1,   -1 };
	public static final int[][] EffScrClr = {EffScrClr00, EffScrClr00};
	
	public static final int[] EffMakeProp00 = {  1,  254 };
	public static final int[][] EffMakeProp = {EffMakeProp00, EffMakeProp00};
	
	/**
	 * Six -1 frames at delay 4. EffCLR_V00 has the same contents.
	 */
	public static final int[] EffCLR_H00 = {  4,   -1,   -1,   -1,   -1,   -1,   -1 };
	public static final int[][] EffCLR_H = {EffCLR_H00, EffCLR_H00};	
	
	public static final int[] EffCLR_V00 = {  4,   -1,   -1,   -1,   -1,   -1,   -1 };
	public static final int[][] EffCLR_V = {EffCLR_V00, EffCLR_V00};
	
	/**
	 * Each of the six EFFBOMBA tables holds ten consecutive ids at delay 6. The A table repeats
	 * ids 335-344, which also open BombEffTBL at delay 4.
	 */
	public static final int[] EFFBOMBA_ATBL = {  6,  335,  336,  337,  338,  339,  340,  341,  342,  343,  344 };
	public static final int[] EFFBOMBA_BTBL = {  6,  345,  346,  347,  348,  349,  350,  351,  352,  353,  354 };
	public static final int[] EFFBOMBA_CTBL = {  6,  355,  356,  357,  358,  359,  360,  361,  362,  363,  364 };
	public static final int[] EFFBOMBA_DTBL = {  6,  365,  366,  367,  368,  369,  370,  371,  372,  373,  374 };
	public static final int[] EFFBOMBA_ETBL = {  6,  375,  376,  377,  378,  379,  380,  381,  382,  383,  384 };
	public static final int[] EFFBOMBA_FTBL = {  6,  385,  386,  387,  388,  389,  390,  391,  392,  393,  394 };
	
	public static final int[] EffBlitz_A00 = {  2,  417,  418,  419,  420 };
	public static final int[][] EffBlitz_A = {EffBlitz_A00, EffBlitz_A00};
	
	public static final int[] EffBlitz_B00 = {  3,  409,  410,  411,  412,  413,  414,  415,  416 };
	public static final int[][] EffBlitz_B = {EffBlitz_B00};
	
	
	public static final int[] EffBomb00 = {  3,  395,  396,  397,  398,  399,  400,  401,  402,  403,  404,  405,  406,  407,  408 };
	public static final int[][] EffBomb = {EffBomb00};
	
	
	/**
	 * Ten -1 frames at delay 4, shared by all three rows.
	 */
	public static final int[] EffScore00 = {  4,   -1,   -1,   -1,   -1,   -1,   -1,   -1,   -1,   -1,   -1 };
	public static final int[][] EffScore = {EffScore00, EffScore00, EffScore00};
	
	
	public static final int[] EffPrice_A00 = {  2,  421 };
	public static final int[][] EffPrice_A = {EffPrice_A00, EffPrice_A00};
	
	public static final int[] EffPrice_B00 = {  6,  421 };
	public static final int[][] EffPrice_B = {EffPrice_B00};
	
	
	/**
	 * The three rows differ in length. switchCtrl sets mFrameMax from the chosen row, so row 1
	 * runs 11 frames while rows 0 and 2 have one frame each.
	 */
	public static final int[] EffRateStar00 = {  3,   -1 };
	public static final int[] EffRateStar01 = {  3,   -1,  730,  731,  732,  733,  734,  735,  736,  737,  738,  739 };
	public static final int[] EffRateStar02 = {  3,   -1 };
	public static final int[][] EffRateStar = {EffRateStar00, EffRateStar01, EffRateStar02};
	
	
	public static final int[] EffGetStar00 = {  3,  163 };
	public static final int[][] EffGetStar = {EffGetStar00, EffGetStar00};
	
	
	/**
	 * Delay 16 over two -1 frames.
	 */
	public static final int[] EffCollectRes00 = { 16,   -1,   -1 };
	public static final int[][] EffCollectRes = {EffCollectRes00, EffCollectRes00, EffCollectRes00};
	
	
	public static final int[] EffCloneRes00 = {  2,  810,  811,  812,  813,  814,  815,  816,  817 };
	public static final int[][] EffCloneRes = {EffCloneRes00, EffCloneRes00};
	
	
	public static final int[] EffMucusA00 = {  2,  883,  884,  885,  886,  887,  888,  889,  890,  891,  892,  893,  894,  895,  896,  897,  898,  899,  900 };
	public static final int[][] EffMucusA = {EffMucusA00};
	
	
	public static final int[] EffBomb_O00 = {  3,  838,  839,  840,  841,  842,  843,  844,  845,  846,  847,  848,  849,  850,  851 };
	public static final int[][] EffBomb_O = {EffBomb_O00};
	
	
	public static final int[] EffMakeIce00 = {  3,  589 };
	public static final int[][] EffMakeIce = {EffMakeIce00};
	public static final int[] EffPrizeTime00 = {  3,   -1 };
	public static final int[][] EffPrizeTime = {EffPrizeTime00};
	
	/**
	 * Flat table at delay 3. Its ids 924-928 also appear in the ghost node rows.
	 */
	public static final int[] GhostCrown = {  3,  924,  925,  926,  927,  928 };
	
	
	/**
	 * Delay 30 with the single id 254, the same id as EffMakeProp00 at delay 1.
	 */
	public static final int[] NodeGhostEff_A00 = { 30,  254 };
	public static final int[][] NodeGhostEff_A = {NodeGhostEff_A00, NodeGhostEff_A00};
	
	public static final int[] NodeGhostEff_B00 = {  6,  949,  950,  951 };
	public static final int[][] NodeGhostEff_B = {NodeGhostEff_B00};
	
	public static final int[] EffNoMoreMove00 = {  1,  422 };
	public static final int[][] EffNoMoreMove = {EffNoMoreMove00};
	public static final int[] EffMovesBonus00 = {  1,  423 };
	public static final int[][] EffMovesBonus = {EffMovesBonus00};
	public static final int[] EffTimeBonus00 = {  1,  424 };
	public static final int[][] EffTimeBonus = {EffTimeBonus00};
	public static final int[] EffLastClear00 = {  1,  425 };
	public static final int[][] EffLastClear = {EffLastClear00};
	
	/**
	 * Five copies of 426, so the sprite stays fixed. Under CCPlayAct mIsFrameEnd fires after 5
	 * steps of delay 22. EffFail00 has the same shape with 427.
	 */
	public static final int[] EffComplete00 = { 22,  426,  426,  426,  426,  426 };
	public static final int[][] EffComplete = {EffComplete00, EffComplete00};
	
	public static final int[] EffFail00 = { 22,  427,  427,  427,  427,  427 };
	public static final int[][] EffFail = {EffFail00, EffFail00};
	
	public static final int[] EffGood00 = {  1,  428 };
	public static final int[][] EffGood = {EffGood00};
	public static final int[] EffGreat00 = {  1,  429 };
	public static final int[][] EffGreat = {EffGreat00};
	public static final int[] EffAwesome00 = {  1,  430 };
	public static final int[][] EffAwesome = {EffAwesome00};
	public static final int[] EffAmazing00 = {  1,  431 };
	public static final int[][] EffAmazing = {EffAmazing00};
	public static final int[] EffExcellent00 = {  1,  432 };
	public static final int[][] EffExcellent = {EffExcellent00};
	
	/**
	 * The ids run downward from 588 to 585 at delay 3.
	 */
	public static final int[] EffScrLock00 = {  3,  588,  587,  586,  585};
	public static final int[][] EffScrLock = {EffScrLock00};
	
	public static final int[] EffScrIceA00 = { 6, 596, 597, 598, 599, 600, 601, 602, 603, 604, 605};
	public static final int[][] EffScrIceA = {EffScrIceA00};
	
	public static final int[] EffScrIceB00 = { 6, 592, 593, 594, 595};
	public static final int[][] EffScrIceB = {EffScrIceB00};
	
	public static final int[] EffScrStone00 = { 3, 609, 610, 611, 612, 613,614, 615, 616, 617, 618,  619,  620};
	public static final int[][] EffScrStone = {EffScrStone00};
	
	public static final int[] EffScrStoneA00 = {4, 625, 626, 627, 628, 629, 630, 631, 632, 633,  634};
	public static final int[][] EffScrStoneA = {EffScrStoneA00};
	
	public static final int[] EffScrStoneB00 = {6, 621,  622,  623,  624};
	public static final int[][] EffScrStoneB = {EffScrStoneB00};
	
	/**
	 * EffJewelsStarIn and EffJewelsStarOut show the same two 990 frames and differ only in delay,
	 * 1 versus 16.
	 */
	public static final int[] EffJewelsStarIn00 = {  1,  990, 990 };
	public static final int[][] EffJewelsStarIn = {EffJewelsStarIn00, EffJewelsStarIn00};
	public static final int[] EffJewelsStarOut00 = {  16,  990, 990 };
	public static final int[][] EffJewelsStarOut = {EffJewelsStarOut00, EffJewelsStarOut00};
	public static final int[] NodeCombo00 = {  3,  -1 };
	public static final int[][] NodeCombo = {NodeCombo00, NodeCombo00, NodeCombo00};
}
