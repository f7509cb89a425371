/*
 * Holds one message: either an int or a String identifier, three parameters (the third a long) and
 * a cursor position, each filled by one of the SetMessage overloads and read back through getters.
 */
package com.game.JewelsStar3;

public class C_MSG 
{
    public static final int ON_COMMAND=0;
    public static final int ON_WM=1;

    private int nMessage;
    private String sMessage;
    private int wParam1;
    private int wParam2;
    private long wParam3;
    
    private int nCursorX;
    private int nCursorY;
    
    /**
     * sMessage is left null, so GetSMsgMessage returns null until a String overload runs.
     */
    public C_MSG()
    {
    	nMessage=0;
    	wParam1=0;
    	wParam2=0;
    	wParam3=0;
    	nCursorX=0;
    	nCursorY=0;

    }

    /**
     * Only the identifier and the first two parameters change; wParam3 and the cursor keep
     * whatever an earlier call stored.
     */
    public void SetMessage(int msg,int w1,int w2)
    {
    	nMessage=msg;
    	wParam1=w1;
    	wParam2=w2;
    }
    /**
     * String overloads never touch nMessage, so an int identifier set earlier is still returned by
     * GetMsgMessage.
     */
    public void SetMessage(String msg,int w1,int w2,int w3,int x,int y)
    {
    	sMessage=msg;
    	wParam1=w1;
    	wParam2=w2;
    	// The int is widened to long, so wParam3 only ever holds values in int range.
    	wParam3=w3;
    	nCursorX=x;
    	nCursorY=y;
    }
    public void SetMessage(int msg,int w1,int w2,int w3,int x,int y)
    {
    	nMessage=msg;
    	wParam1=w1;
    	wParam2=w2;
    	wParam3=w3;
    	nCursorX=x;
    	nCursorY=y;
    }
    public void SetMessage(String msg,int w1,int w2)
    {
    	sMessage=msg;
    	wParam1=w1;
    	wParam2=w2;
    }
    
    public int GetMsgMessage()
    {
    	return nMessage;
    }
    public String GetSMsgMessage()
    {
    	return sMessage;
    }
    public int GetwParam1()
    {	
    	return wParam1;
    }
    public int GetwParam2()
    {
    	return wParam2;
    }
    public long GetwParam3()
    {
    	return wParam3;
    }
    public int GetCursorX()
    {
    	return nCursorX;
    }
    public int GetCursorY()
    {
    	return nCursorY;
    }
}
