/*
 * Defines how a level cell is encoded and holds one fixed level grid. The low 16 bits of a cell
 * (TYPE_BIT) give a layer or jewel type, and the high 16 bits (ATTR_BIT) hold single-bit attribute
 * flags. The static block builds the grid once, when the class is loaded, and publishes it through
 * the final DataTBL field.
 */
package com.game.JewelsStar3.Data;

public class CCDataTTBL {
    public static final int[][] DataTBL; 

    /**
     * M_LAYER1 to M_LAYER4 lie in the low half and have the same values as T_JEWELA to T_JEWELD,
     * so a low-half value alone does not show which of the two it is.
     */
    public static final int M_NULL = 

	    0x00000000;

    public static final int M_LAYER1 = 

	    0x00000001;

    public static final int M_LAYER2 = 

	    0x00000002;

    public static final int M_LAYER3 = 

	    0x00000003;

    public static final int M_LAYER4 = 

	    0x00000004;

    /**
     * Each M_ flag from here to M_GHOST is a distinct single bit between 0x00010000 and
     * 0x40000000, so they combine with OR and stay clear of the type half.
     */
    public static final int M_UNINIT = 

	    0x00010000;

    public static final int M_ICE3   = 

	    0x00020000;

    public static final int M_ICE2   = 

	    0x00040000;

    public static final int M_ICE1   = 

	    0x00080000;

    public static final int M_LOCK3  = 

	    0x00100000;

    public static final int M_LOCK2  = 

	    0x00200000;

    public static final int M_LOCK1  = 

	    0x00400000;

    public static final int M_STONE3 = 

	    0x00800000;

    public static final int M_STONE2 = 

	    0x01000000;

    public static final int M_STONE1 = 

	    0x02000000;

    public static final int M_WALL   = 

	    0x04000000;

    public static final int M_MUCUS  = 

	    0x08000000;

    public static final int M_IRON   = 

	    0x10000000;

    public static final int M_BOMB   = 

	    0x20000000;

    public static final int M_GHOST  = 

	    0x40000000;

    /**
     * For example, M_ICE1 | T_JEWELA = 0x00080001; AND with TYPE_BIT gives 1 (T_JEWELA) and AND
     * with ATTR_BIT gives 0x00080000 (M_ICE1).
     */
    public static final int TYPE_BIT = 0x0000FFFF;

    /**
     * As an int this mask is negative, because its top bit is set.
     */
    public static final int ATTR_BIT = 0xFFFF0000;

    public static final int T_NULL       = 0x0;

    public static final int T_JEWELA     = 0x1;

    public static final int T_JEWELB     = 0x2;

    public static final int T_JEWELC     = 0x3;

    public static final int T_JEWELD     = 0x4;

    public static final int T_JEWELE     = 0x5;

    public static final int T_JEWELF     = 0x6;

    public static final int T_JEWELG     = 0x7;

    public static final int T_MAGIC      = 0x8;

    public static final int T_ARTICLEA   = 0xA;

    public static final int T_ARTICLEB   = 0xB;

    public static final int T_ARTICLEC   = 0xC;

    static {	
	// Ten rows of eight cells. Zero cells form a border, every inner cell is T_JEWELA except one
	// T_JEWELB, and a final one-element row follows the grid.
	int tmp[][] = {	
	    {
		0,
		0, 
		0, 
		0, 
		0, 
		0, 
		0,
		0 
	    }, 
	    {
		0,
		0, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		0,
		0 
	    }, 
	    {
		0,
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA,
		0 
	    }, 
	    {
		0,
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA,
		0 
	    }, 
	    {
		0,
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELB, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		0 
	    }, 
	    {
		0,
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA,
		0 
	    }, 
	    {
		0,
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA,
		0 
	    }, 
	    {
		0,
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		0 
	    }, 
	    {
		0,
		0, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		T_JEWELA, 
		0,
		0 
	    }, 
	    {
		0,
		0, 
		0, 
		0, 
		0, 
		0, 
		0,
		0 
	    }, 
	    {
		6
	    }
	};	

	// Assigned once here; the array itself can still be changed through this reference.
	DataTBL = tmp; 
    }
}
