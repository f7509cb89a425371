/*
 * Runs one board of a match-three game. A static grid of jewels is shared with every helper
 * object, and each helper is handed this maze when it is built. Init resets per-game state and
 * picks the mode object from m_PlayMode; InitAgain resets per-round state and refills the board.
 * Main is called once per frame. It first gates spawning, matching and the timer in SetPara. Only
 * in STATE_RUNNING does it then run a fixed sequence: help, board scan, jewel updates, fall,
 * spawn, swap, match checks, hint, combo, no-move, specials, result, blitz and mode. Last of all
 * it updates the scroll state.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;

public class CCMaze {

    public static final int NULL = 0;
    public static final int UNLIMITED = 1000;
    /**
     * The visible board is 10 rows by 8 columns of 56 by 56 pixel cells.
     */
    public static final int MAP_R = 10, MAP_C = 8;
    /**
     * 463 is 15 + 8 * 56, the right edge of the last column.
     */
    public static final int MAP_SL = 15, MAP_SR = 463; //begin x, end x
    /**
     * 634 is 74 + 10 * 56, the bottom edge of the last row.
     */
    public static final int MAP_SU = 74, MAP_SD = 634; //begin y, end y
    /**
     * The half sizes are added to a cell's corner to get its centre.
     */
    public static final int MAP_W = 56, MAP_W21 = 28;
    public static final int MAP_H = 56, MAP_H21 = 28;
    /**
     * Board centre: MAP_CX is 15 + 8 * 28 = 239, and MAP_CY works out to 74 + 10 * 28 = 354.
     */
    public static final int MAP_CX = 239, MAP_CY = MAP_SU + MAP_R * MAP_H21;
    /**
     * In MODE_JEWELSSTAR, every 40th normal jewel spawned becomes a candidate for a prize mark
     * (see MakePrise).
     */
    private final int JEWELSPROPMAX = 40;
    /**
     * Holds six jewel types, copied from CCJewels.T_JEWELTBL and shuffled per game. Spawning
     * indexes it with CCPUB.Random(m_JewelsMax), so m_JewelsMax bounds which entries can appear.
     */
    public int JewelsTypeTBL[] = new int[6];
    public static int m_MagicClearNum_Cur, m_MagicClearNum_Pre;
    /**
     * JewelsPara sets m_IsALLWait to true each frame, and IsAllWaiting clears it. m_IsMake gates
     * spawning and m_IsFall gates match scanning; SetPara clears both while the board is paused or
     * finished.
     */
    public static boolean m_IsALLWait, m_IsMake, m_IsMaked, m_IsTouch, m_IsFall;
    public static boolean m_IsAllOpened, m_IsPass, m_IsOver, m_IsScrMoved, m_Falling, m_IsExecedHelp;
    public static int m_Sum_R, m_Sum_C, m_Offset_X, m_Offset_Y, m_JewelsMax;
    public static int m_Extend_R, m_Extend_C;
    /**
     * Loops scan rows m_Beg_R up to m_Map_R and columns m_Beg_C up to m_Map_C, upper bounds
     * exclusive. m_Tar_R and m_Tar_C receive the cell found by getRanJewels.
     */
    public static int m_Map_R, m_Map_C, m_Beg_R, m_Beg_C, m_Tar_R, m_Tar_C;
    public static int m_TarScore, m_CurScore, m_GameScore, m_MakePriseDly;
    /**
     * m_FallDly_1St holds the timer after a no-move reshuffle. m_OverDly counts the frames after
     * the board has emptied on game over.
     */
    public static int m_GameStar, m_MakeDly, m_TouchDly, m_FallDly, m_FallDly_1St, m_OverDly;
    public static int m_PlayCondition, m_PlayMode;
    public static int m_TaskInfo[], m_TaskInfoNum;
    public static boolean m_IschkClr;
    public static boolean m_IschkResult;
    public static int m_ScoreNode[];

    public static final int MAP_X = 15; //x
    public static final int MAP_Y = 74; //y
    public static final int MAP_EC = 8;
    public static final int MAP_ER = 10;

    /**
     * A null entry is an empty cell. The grid is static, so every helper reads the same board
     * through the static getters below.
     */
    public static CCJewels cJewels[][];
    public static CCMode_OBJ mModeObj;

    // the shared board and mode are reset for every new maze, before the helpers are built
    {
        cJewels = new CCJewels[MAP_ER][MAP_EC];
        mModeObj = null;
    }

    /**
     * These field initializers run in declaration order after the block above. Each helper keeps
     * this maze and reaches the board through it.
     */
    CCMode_Score cMScore = new CCMode_Score(this);
    CCMode_Scr cMScr = new CCMode_Scr(this);
    CCMode_Fall cMFall = new CCMode_Fall(this);
    CCMode_Task cMTask = new CCMode_Task(this);
    CCMode_Clone cMClone = new CCMode_Clone(this);
    CCMode_Star cMStar = new CCMode_Star(this);
    CCExec_Fall cFallCtrl = new CCExec_Fall(this);
    CCExec_Swap cSwapCtrl = new CCExec_Swap(this);
    CCExec_Scr cScrMap = new CCExec_Scr(this);
    CCExec_Prop cProp = new CCExec_Prop(this);
    CCExec_Init cInit = new CCExec_Init(this);
    CCExec_NoMove cNoMove = new CCExec_NoMove(this);
    CCExec_Score cScore = new CCExec_Score(this);
    CCExec_Combo cCombo = new CCExec_Combo(this);
    CCExec_Equip cEquip = new CCExec_Equip(this);
    CCExec_Magic cMagic = new CCExec_Magic(this);
    CCExec_Obstacle cObstacle = new CCExec_Obstacle(this);
    CCExec_OMucus cMucus = new CCExec_OMucus(this);
    CCExec_OBomb cBomb = new CCExec_OBomb(this);
    CCExec_OGhost cGhost = new CCExec_OGhost(this);
    CCExec_Help cHelp = new CCExec_Help(this);
    public CCExec_InfoBar cInfobar = new CCExec_InfoBar(this);
    CCCHK_Same cCHKSame = new CCCHK_Same(this);
    CCCHK_Hint cHint = new CCCHK_Hint(this);
    CCCHK_Result cResult = new CCCHK_Result(this);
    CCExec_Star cStar = new CCExec_Star(this);
    CCExec_RanBlitz cRanBlitz = new CCExec_RanBlitz(this);
    /**
     * Scratch slot used only while two cells are swapped.
     */
    CCJewels TempJewels;
    /**
     * Loop counters shared as fields by JewelsExcFlag, JewelsFun and GameOver.
     */
    private int C, R;

    public CCMaze() {
        // Both arrays are static, so building a new maze replaces those of any earlier one.
        m_ScoreNode = new int[3];
        m_TaskInfo = new int[3];
    }

    /**
     * cHelp.chkHelp runs before InitJewelsType, which consults CCExec_Help.isHelp(). setBeg_R_C(0,
     * 0) puts the scan window at rows 0 to 9 and columns 0 to 7. m_PlayMode must be 1 to 5 here,
     * because mModeObj.init() is called on whatever setModeObj leaves in place. The time bar and
     * star helper are set up only in MODE_JEWELSSTAR.
     */
    public void Init() {
        cHelp.chkHelp();
        InitJewelsType();
        m_Sum_C = 0;
        m_Sum_R = 0;
        m_Offset_X = 0;
        m_Offset_Y = 0;
        m_IsScrMoved = false;
        m_IsExecedHelp = false;
        CCExec_NoMove.m_IsNoMoved = false;
        m_GameStar = 0;
        m_GameScore = 0;
        m_CurScore = 0;
        setBeg_R_C(0, 0);
        CCCondition_Time.Init();
        CCCondition_Move.Init();
        cScrMap.Init();
        cScore.Init();
        setModeObj();
        mModeObj.init();
        if (CCGame.g_GameMode == CCDEF.MODE_JEWELSSTAR) {
            CCTimeBar.Init();
            cStar.Init();
        }
    }

    /**
     * Copies the base table, then, outside help mode, swaps each entry with a random slot. In help
     * mode the table keeps the T_JEWELTBL order.
     */
    private void InitJewelsType() {
        int i, Ran, Temp;
        for (i = 0; i < JewelsTypeTBL.length; i++) {
            JewelsTypeTBL[i] = CCJewels.T_JEWELTBL[i];
        }
        if (!CCExec_Help.isHelp()) {
            // For six entries this is 5, the bound passed to CCPUB.Random for the swap partner.
            int JewelsMax = JewelsTypeTBL.length - 1;
            for (i = 0; i < JewelsTypeTBL.length; i++) {
                Ran = CCPUB.Random(JewelsMax);
                // Swapping an entry with itself would change nothing, so that case is skipped.
                if (Ran == i)
                    continue;
                Temp = JewelsTypeTBL[i];
                JewelsTypeTBL[i] = JewelsTypeTBL[Ran];
                JewelsTypeTBL[Ran] = Temp;
            }
        }
    }

    /**
     * m_Map_C is always MAP_C whatever Beg_C is, so the column loops cover MAP_C - Beg_C columns,
     * while the row loops always cover MAP_R rows. With (0, 0), rows 0 to 9 and columns 0 to 7 are
     * scanned.
     */
    public void setBeg_R_C(int Beg_R, int Beg_C) {
        m_Beg_C = Beg_C;
        m_Beg_R = Beg_R;
        m_Map_C = MAP_C;
        m_Map_R = m_Beg_R + MAP_R;
    }

    public void InitAgain() {
        // The no-move flag is read before any helper is reset, and the saved value steers
        // ClearJewels and InitJewels.
        boolean IsJewelsNoMoved = CCExec_NoMove.m_IsNoMoved;
        m_IsPass = false;
        m_IsOver = false;
        m_IsALLWait = false;
        m_IsFall = true;
        CCCHK_Result.m_IsOver = false;
        CCCHK_Result.m_IsPass = false;
        m_Extend_R = 0;
        m_Extend_C = 0;
        m_MakeDly = 0;
        m_TouchDly = 0;
        m_FallDly = 0;
        m_FallDly_1St = 0;
        m_OverDly = 0;
        if (IsJewelsNoMoved) {
            // A non-zero m_FallDly_1St makes SetPara pause the timer until the delay drains to 0.
            m_FallDly_1St = 64;
        }
        cInfobar.init();
        cCombo.Init();
        cNoMove.Init();
        cInit.ClearJewels(IsJewelsNoMoved);
        cInit.InitJewels(IsJewelsNoMoved);
        cScrMap.InitObstacle();
        cScrMap.clrUseOneAttr();
        cHint.init();
        cSwapCtrl.Init();
        cResult.Init();
        cRanBlitz.Init();
        cMagic.Init();
        cGhost.Init();
        cBomb.Init();
        cMucus.Init();
        // Running the scroll step here gives m_IsScrMoved a value for the new board before the
        // first Main.
        JewelsSCR();
    }

    public void setModeObj() {
        // Modes 1 to 5 select the score, screen, fall, clone and task objects. Any other value
        // leaves mModeObj unchanged, which is null after construction. cMStar is never chosen
        // here.
        switch (m_PlayMode) {
            case 1:
                mModeObj = cMScore;
                break;
            case 2:
                mModeObj = cMScr;
                break;
            case 3:
                mModeObj = cMFall;
                break;
            case 4:
                mModeObj = cMClone;
                break;
            case 5:
                mModeObj = cMTask;
                break;
            default:
                break;
        }
    }

    //===============RUN===================
    public void Main() {
        // SetPara runs even when the game is not running, so the timer is paused in those frames
        // as well.
        SetPara();
        if (CCGame.g_CurState == CCDEF.STATE_RUNNING) {
            JewelsHelp();
            JewelsPara();
            JewelsFun();
            JewelsFall();
            JewelsMake();
            JewelsSwap();
            JewelsCheck();
            JewelsHint();
            JewelsCombo();
            JewelsNoMove();
            JewelsSpecial();
            GameResult();
            RanBlitz();
            JewelsMode();
        }
        // Runs every frame, outside STATE_RUNNING too, so m_IsScrMoved is current for the next
        // SetPara.
        JewelsSCR();
    }

    private void SetPara() {
        if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
            // In MODE_GEMJOURNEY the pass and over flags come from CCCHK_Result. MODE_JEWELSSTAR
            // uses this class's own flags.
            if (CCCHK_Result.m_IsOver || CCCHK_Result.m_IsPass || (!m_IsScrMoved)) {
                m_IsMake = false;
                m_IsTouch = false;
                m_IsFall = false;
            }
        }
        if (CCGame.g_GameMode == CCDEF.MODE_JEWELSSTAR) {
            if (m_IsPass || m_IsOver || (!m_IsScrMoved)) {
                m_IsMake = false;
                m_IsTouch = false;
                m_IsFall = false;
            }
        }
        // The first-fall delay counts down only while cScrMap.IsMoved(1) is true. If
        // getDeltaTime_H(1) returned 16 every frame, a delay of 64 would drain in four frames; the
        // clamp stops at 0 so the test below turns off.
        if (cScrMap.IsMoved(1)) {
            m_FallDly_1St = m_FallDly_1St - CCPUB.getDeltaTime_H(1);
            if (m_FallDly_1St < 0) {
                m_FallDly_1St = 0;
            }
        }
        // Each of these conditions pauses the timer on its own: a pending first fall, an
        // unfinished scroll, an active no-move reshuffle, or a stopped game.
        if (m_FallDly_1St > 0) {
            PauseTime();
        }
        if (!m_IsScrMoved) {
            PauseTime();
        }
        if (CCExec_NoMove.m_IsNoMoved) {
            PauseTime();
        }
        if (!IsRun()) {
            PauseTime();
        }
    }

    /**
     * MODE_GEMJOURNEY pauses CCCondition_Time; every other mode pauses CCTimeBar.
     */
    private void PauseTime() {
        if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
            CCCondition_Time.PauseTime();
        } else {
            CCTimeBar.PauseTime();
        }
    }

    /**
     * Outside MODE_GEMJOURNEY, play runs only while the round is neither passed nor over and the
     * scroll has finished.
     */
    public static boolean IsRun() {
        boolean isrun = false;
        if (CCGame.g_GameMode == CCDEF.MODE_GEMJOURNEY) {
            isrun = CCCHK_Result.chkIsRun();
        } else {
            if (m_IsPass || m_IsOver || (!m_IsScrMoved)) {
                isrun = false;
            } else {
                isrun = true;
            }
        }
        return isrun;
    }

    private void JewelsHelp() {
        cHelp.Run();
    }

    /**
     * Rebuilds three per-frame facts over cells whose screen entry is not null. m_IsAllOpened
     * stays true only if every such cell is opened. m_IsMaked turns true if any such cell holds a
     * jewel. The last star found in row-major order sets cStar's position. m_IsStarMake is only
     * ever set to true here, never back to false.
     */
    private void JewelsPara() {
        m_IsALLWait = true;
        m_IsAllOpened = true;
        m_IsMaked = false;
        for (int R = m_Beg_R; R < m_Map_R; R++) {
            for (int C = m_Beg_C; C < m_Map_C; C++) {
                if (!CCExec_Scr.IsScrNull(R, C)) {
                    if (!cScrMap.IsOpened(R, C)) {
                        m_IsAllOpened = false;
                    }
                    if (cJewels[R][C] != null) {
                        if (cJewels[R][C].m_Type == CCJewels.T_STAR) {
                            cStar.m_IsStarMake = true;
                            cStar.m_Star_R = R;
                            cStar.m_Star_C = C;
                        }
                        m_IsMaked = true;
                    }
                }
            }
        }
    }

    /**
     * Returns true only when m_IsALLWait is still set and every counted jewel is in C_WAIT. This
     * test skips cells by the M_INVALID bits, whereas JewelsPara uses IsScrNull.
     */
    public static boolean IsAllWaiting() {
        boolean isAllWaiting = false;
        if (m_IsALLWait) {
            for (int R = m_Beg_R; R < m_Map_R; R++) {
                for (int C = m_Beg_C; C < m_Map_C; C++) {
                    // Cells with any bit of M_INVALID set in the screen map are not counted. Empty
                    // cells and jewels in control state 3 are not counted either.
                    if ((CCExec_Scr.ScrMap[R][C] & CCExec_Scr.M_INVALID) != 0) {
                        continue;
                    }
                    if (cJewels[R][C] == null) {
                        continue;
                    }
                    if (cJewels[R][C].m_Ctrl == CCJewels.C_WAIT) {
                        continue;
                    }
                    // The first jewel still moving clears m_IsALLWait, so later calls in the same
                    // frame return false at once until JewelsPara sets it again on the next frame.
                    m_IsALLWait = false;
                    return isAllWaiting;
                }
            }
            return true;
        }
        return isAllWaiting;
    }

    private void JewelsSwap() {
        cSwapCtrl.Run();
    }

    private void JewelsFall() {
        cFallCtrl.Run();
    }

    /**
     * While m_MakeDly is positive it is reduced by the frame delta and the method returns before
     * m_IsMake is set again. The column loop starts at 0, not at m_Beg_C. A column gets a new
     * jewel only when it has a valid row from the top, its top cell is empty, and chkSpecialFall
     * does not block it.
     */
    private void JewelsMake() {
        int R, C, JewelsType;
        if (m_MakeDly > 0) {
            m_MakeDly = m_MakeDly - CCPUB.getDeltaTime_H(1);
            return;
        }
        if (m_IsMake) {
            for (C = 0; C < m_Map_C; C++) {
                if (cFallCtrl.getValidRow(m_Beg_R, C, -1) == -1) {
                    continue;
                }
                if (cJewels[m_Beg_R][C] != null) {
                    continue;
                }
                if (chkSpecialFall(C)) {
                    continue;
                }
                // Each new jewel is created one cell height above its target centre so that it
                // falls in. For column 0 in row 0 this gives X = 15 + 28 = 43 and Y = 74 + 28 - 56
                // = 46, with control state 0.
                JewelsType = JewelsTypeTBL[CCPUB.Random(m_JewelsMax)];
                // Breaking out of this block skips only the extra spawn effects for the current
                // column; the column loop carries on.
                FOR_JEWELS:
                {
                    R = m_Beg_R;
                    CreatJewels(R, C, getCell_CX(C), getCell_CY(R) - MAP_H, JewelsType, 0);
                    if (cJewels[R][C] == null) {
                        break FOR_JEWELS;
                    }
                    // Mode articles, obstacles, prize time and prize marks are applied only to
                    // normal jewels that have no prop.
                    if (!chkIsNormalJewels(R, C)) {
                        break FOR_JEWELS;
                    }
                    cMFall.MakeArticle(JewelsType, R, C);
                    cObstacle.MakeObstacle(JewelsType, R, C);
                    CCCondition_Time.PrizeTime(JewelsType, R, C);
                    MakePrise(R, C);
                }
            }
        }
        // Reopens spawning for the next frame unless SetPara clears the flag again.
        m_IsMake = true;
    }

    /**
     * Counts every normal jewel spawned in MODE_JEWELSSTAR. On the 40th the counter resets, and
     * the jewel is marked for prize time if it has no prop and CCPUB.Random(3) returns 1.
     */
    private void MakePrise(int R, int C) {
        if (CCGame.g_GameMode == CCDEF.MODE_JEWELSSTAR) {
            m_MakePriseDly++;
            if (m_MakePriseDly >= JEWELSPROPMAX) {
                m_MakePriseDly = 0;
                if ((cJewels[R][C].m_Prop == CCJewels.P_NULL) && (CCPUB.Random(3) == 1)) {
                    cJewels[R][C].m_IsPrizeTime = true;
                }
            }
        }
    }

    private boolean chkIsNormalJewels(int R, int C) {
        int Type = cJewels[R][C].m_Type;
        int Prop = cJewels[R][C].m_Prop;
        return CCJewels.IsNormalType(Type) && (Prop == CCJewels.P_NULL);
    }

    /**
     * Finds the first valid row of the column through getCellValid_U. If a jewel sits there and is
     * not falling straight, left or right, the result is true and spawning waits. An empty first
     * row or a falling jewel there lets it proceed. That row can lie below m_Beg_R when the upper
     * cells are not valid.
     */
    private boolean chkSpecialFall(int Col) {
        boolean Result = false;
        int FirstRow = 0;
        FirstRow = cScrMap.getCellValid_U(Col);
        if (cJewels[FirstRow][Col] != null) {
            int Ctrl = cJewels[FirstRow][Col].m_Ctrl;
            switch (Ctrl) {
                case CCJewels.C_FALL:
                case CCJewels.C_FALL_L:
                case CCJewels.C_FALL_R:
                    Result = false;
                    break;
                default:
                    Result = true;
                    break;
            }
        }
        return Result;
    }

    /**
     * The order matters: the match scan sets flags, the clone check runs, and then JewelsExcFlag
     * turns those flags into props or clears within the same frame.
     */
    private void JewelsCheck() {
        JewelsChkClr();
        cMClone.chkArray_S();
        JewelsExcFlag();
    }

    private void JewelsChkClr() {
        if (m_IsFall) {
            cCHKSame.Main();
        }
    }

    private void JewelsExcFlag() {
        // Flags are tested in a fixed priority: F_MAGIC, F_4CLRV, F_4CLRH, F_BOMB, and only then
        // the F_CLR bits. A cell with several set is handled once, by the first match. R and C are
        // shared fields, also used by JewelsFun and GameOver, so none of these loops may call
        // another of them.
        for (R = m_Beg_R; R < m_Map_R; R++) {
            for (C = m_Beg_C; C < m_Map_C; C++) {
                if (cJewels[R][C] == null) {
                    continue;
                }
                // Jewels already in C_CLEAR2 are skipped so that their flags are not acted on a
                // second time.
                if (getCellCtrl(R, C) == CCJewels.C_CLEAR2)
                {
                    continue;
                }
                if ((cJewels[R][C].m_Flag & CCJewels.F_MAGIC) == CCJewels.F_MAGIC) {
                    cJewels[R][C].m_Prop = CCJewels.P_MAGIC;
                    // The mask F_ATTR (0x3f6) clears 0x2, 0x4 and 0x10 through 0x200 but keeps 0x1
                    // and 0x8, so those two bits survive the change into a special jewel.
                    cJewels[R][C].m_Flag &= ~CCJewels.F_ATTR;
                    // The colour is read before setJewelsType replaces it, so the magic jewel
                    // keeps its former type in cMagic.MOldType.
                    int OldType = cJewels[R][C].m_Type;
                    cJewels[R][C].setJewelsType(CCJewels.T_MAGIC);
                    cJewels[R][C].cMagic.MOldType = OldType;
                    CCExec_Scr.SubScrMap(R, C);
                    CCCondition_Time.ExecPrizeA(R, C);
                    CCExec_Scr.ClrScrAttr_4(R, C,false);
                    cGhost.HitGhost(R, C,false);
                    CCGameRenderer.cMSG.SendMessage(6, R, C);
                    CCGameRenderer.cMSG.SendMessage(4, R, C);
                } else if ((cJewels[R][C].m_Flag & CCJewels.F_4CLRV) == CCJewels.F_4CLRV) {
                    cJewels[R][C].m_Prop = CCJewels.P_CLR_V;
                    cJewels[R][C].m_Flag &= ~CCJewels.F_ATTR;
                    CCExec_Scr.SubScrMap(R, C);
                    CCCondition_Time.ExecPrizeA(R, C);
                    CCExec_Scr.ClrScrAttr_4(R, C,false);
                    cGhost.HitGhost(R, C,false);
                    CCGameRenderer.cMSG.SendMessage(6, R, C);
                    CCGameRenderer.cMSG.SendMessage(4, R, C);
                } else if ((cJewels[R][C].m_Flag & CCJewels.F_4CLRH) == CCJewels.F_4CLRH) {
                    cJewels[R][C].m_Prop = CCJewels.P_CLR_H;
                    cJewels[R][C].m_Flag &= ~CCJewels.F_ATTR;
                    CCExec_Scr.SubScrMap(R, C);
                    CCCondition_Time.ExecPrizeA(R, C);
                    CCExec_Scr.ClrScrAttr_4(R, C,false);
                    cGhost.HitGhost(R, C,false);
                    CCGameRenderer.cMSG.SendMessage(6, R, C);
                    CCGameRenderer.cMSG.SendMessage(4, R, C);
                } else if ((cJewels[R][C].m_Flag & CCJewels.F_BOMB) == CCJewels.F_BOMB) {
                    cJewels[R][C].m_Prop = CCJewels.P_BOMB;
                    cJewels[R][C].m_Flag &= ~CCJewels.F_ATTR;
                    CCExec_Scr.SubScrMap(R, C);
                    CCCondition_Time.ExecPrizeA(R, C);
                    CCExec_Scr.ClrScrAttr_4(R, C,false);
                    cGhost.HitGhost(R, C,false);
                    // Only the bomb branch adds a cross score for its cell.
                    CCExec_Score.setCrossScore(R, C);
                    CCGameRenderer.cMSG.SendMessage(6, R, C);
                    CCGameRenderer.cMSG.SendMessage(4, R, C);
                } else if ((cJewels[R][C].m_Flag & CCJewels.F_CLR) != 0) {
                    // F_CLR_4 marks the cell as handled before its clear starts with no delay.
                    cJewels[R][C].m_Flag |= CCJewels.F_CLR_4;
                    SetJewelsClr1(R, C, 0);
                }
            }
        }
    }

    /**
     * Updates every jewel across the board plus m_Extend_R and m_Extend_C, which InitAgain sets to
     * 0. Each jewel's Run comes first, so the cleared flag and m_Clear1Dly reflect this frame. A
     * cleared jewel is removed. A jewel in C_CLEAR1 whose delay has reached 0 moves to the second
     * stage only if cMClone.HoldClear1 allows it.
     */
    private void JewelsFun() {
        for (R = m_Beg_R; R < m_Map_R + m_Extend_R; R++) {
            for (C = m_Beg_C; C < m_Map_C + m_Extend_C; C++) {
                if (cJewels[R][C] != null) {
                    cJewels[R][C].Run();
                    if (cJewels[R][C].m_IsCleared) {
                        ClrJewels(R, C);
                    } else if (cJewels[R][C].m_Ctrl == CCJewels.C_CLEAR1 && cJewels[R][C].m_Clear1Dly == 0 && cMClone.HoldClear1(R, C)) {
                        SetJewelsClr2(R, C);
                    }
                }
            }
        }
    }

    /**
     * MODE_JEWELSSTAR handles stars and game over in this class; every other mode delegates to
     * cResult.
     */
    private void GameResult() {
        if (CCGame.g_GameMode == CCDEF.MODE_JEWELSSTAR) {
            cStar.Main();
            GameOver();
        } else {
            cResult.Run();
        }
    }

    /**
     * Once m_IsOver is set, removes one jewel per frame, starting the search at a random offset,
     * and sends message 18 with the jewel's sprite, type and position. The modulo wraps the
     * search, so with m_Beg_R at 0 each cell is visited once. After the board is empty, m_OverDly
     * is post-incremented, so the state changes to STATE_FAILB on the 66th empty frame: values 0
     * to 64 fail the test, and 65 passes it.
     */
    private void GameOver() {
        int Ran_R, Ran_C, Cur_R, Cur_C, Type;
        int SpriteID, X, Y;
        if (m_IsOver) {
            Ran_R = CCPUB.Random(m_Map_R);
            Ran_C = CCPUB.Random(m_Map_C);
            for (R = m_Beg_R; R < m_Map_R; R++) {
                for (C = m_Beg_C; C < m_Map_C; C++) {
                    Cur_R = (R + Ran_R) % m_Map_R;
                    Cur_C = (C + Ran_C) % m_Map_C;
                    if (cJewels[Cur_R][Cur_C] == null) {
                        continue;
                    }
                    Type = cJewels[Cur_R][Cur_C].m_Type;
                    SpriteID = cJewels[Cur_R][Cur_C].cPlayAct.mSpriteId;
                    X = (int) cJewels[Cur_R][Cur_C].cPlayAct.mXVal;
                    Y = (int) cJewels[Cur_R][Cur_C].cPlayAct.mYVal;
                    CCGameRenderer.cMSG.SendMessage(18, SpriteID, 0, Type, X, Y);
                    DelJewels(Cur_R, Cur_C);
                    return;
                }
            }
            if (m_OverDly++ > 64) {
                CCPUB.setGameState(CCDEF.STATE_FAILB);
            }
        }
    }

    private void JewelsSCR() {
        m_IsScrMoved = cScrMap.Run();
    }

    /**
     * mModeObj must be set by then; see setModeObj.
     */
    private void JewelsMode() {
        mModeObj.Run();
    }

    private void JewelsHint() {
        cHint.Main();
    }

    private void JewelsCombo() {
        cCombo.Run();
    }

    public void ExecHint() {
        cHint.ExecHint();
    }

    private void JewelsNoMove() {
        cNoMove.Run();
    }

    /**
     * The four special obstacles are advanced in a fixed order: magic, ghost, mucus, bomb.
     */
    private void JewelsSpecial() {
        cMagic.Run();
        cGhost.Run();
        cMucus.Run();
        cBomb.Run();
    }

    private void RanBlitz() {
        // Random blitz runs in every mode except MODE_GEMJOURNEY.
        if (CCGame.g_GameMode != CCDEF.MODE_GEMJOURNEY) {
            cRanBlitz.Run();
        }
    }

    public void InitCell(int R, int C) {
        cJewels[R][C] = null;
    }

    /**
     * Overwrites whatever the cell held, with no check.
     */
    public void CreatJewels(int R, int C, int X, int Y, int Type, int Ctrl) {
        cJewels[R][C] = new CCJewels(X, Y, Type, Ctrl);
    }

    /**
     * Has the same effect as ClrJewels; on an empty cell it simply returns.
     */
    public void DelJewels(int R, int C) {
        if (cJewels[R][C] == null) {
            return;
        } else {
            cJewels[R][C] = null;
        }
    }

    public void ClrJewels(int R, int C) {
        cJewels[R][C] = null;
    }

    /**
     * Starts the first clearing stage with delay Dly. Off-board, empty, null-screen and no-clear
     * cells only have screen attribute 1 cleared. A cell already in C_CLEAR1 keeps the smaller of
     * its delay and Dly, so 10 with Dly 4 becomes 4, while 2 with Dly 4 stays 2. A magic jewel
     * keeps its delay. A jewel that is moving, or already in C_CLEAR2, only loses the screen
     * attribute. A waiting jewel enters C_CLEAR1.
     */
    public static void SetJewelsClr1(int R, int C, int Dly) {
        int Type;
        int Ctrl;
        Type = getCellType(R, C, false, false);
        if (Type == -1) {
            CCExec_Scr.ClrScrAttr_1(R, C);
        } else if (CCJewels.IsNoClr(Type)) {
            CCExec_Scr.ClrScrAttr_1(R, C);
        } else {
            Ctrl = getCellCtrl(R, C);
            if (Ctrl == CCJewels.C_CLEAR1) {
                if ((Type == CCJewels.T_MAGIC) || (cJewels[R][C].m_Clear1Dly < Dly)) {
                    return;
                } else {
                    cJewels[R][C].m_Clear1Dly = Dly;
                    return;
                }
            } else if (getCellCtrl(R, C) != CCJewels.C_WAIT) {
                CCExec_Scr.ClrScrAttr_1(R, C);
            } else {
                cJewels[R][C].setJewelsCtrl(CCJewels.C_CLEAR1);
                cJewels[R][C].m_Clear1Dly = Dly;
            }
        }
    }

    /**
     * Second clearing stage, run only for a cell in C_CLEAR1. The cell is switched to C_CLEAR2
     * before its prop effect fires. Any SetJewelsClr1 on this same cell then takes the not-waiting
     * branch and does not restart the clear. While the round is passed, message 6 and the prop
     * effects are skipped.
     */
    public void SetJewelsClr2(int R, int C) {
        int Type, X, Y;
        int Prop;
        Type = getCellType(R, C, false, false);
        if (Type == -1) {
            return;
        } else {
            if (getCellCtrl(R, C) != CCJewels.C_CLEAR1) {
                return;
            }
        }
        cMTask.chkTaskExec(R, C);
        if (!CCCHK_Result.m_IsPass) {
            CCGameRenderer.cMSG.SendMessage(6, R, C);
        }
        CCCondition_Time.ExecPrizeA(R, C);
        CCExec_Scr.ClrScrAttr_1(R, C);
        CCExec_Scr.ClrScrAttr_4(R, C,true);
        cGhost.HitGhost(R, C,true);
        CCMedia.PlaySound(CCMedia.SFX_CLR);
        cJewels[R][C].setJewelsCtrl(CCJewels.C_CLEAR2);
        // Magic jewels send no message 19 at their cell.
        if (Type != CCJewels.T_MAGIC) {
            X = getCell_CX(C);
            Y = getCell_CY(R);
            CCGameRenderer.cMSG.SendMessage(19, Type, 0, 0, X, Y);
        }
        if (!CCCHK_Result.m_IsPass) {
            Prop = cJewels[R][C].m_Prop;
            if (Prop != CCJewels.P_NULL) {
                if (Prop == CCJewels.P_BOMB) {
                    cProp.BombJewels(R, C);
                }
                if (Prop == CCJewels.P_CLR_V) {
                    cProp.setClear_V(R, C);
                }
                if (Prop == CCJewels.P_CLR_H) {
                    cProp.setClear_H(R, C);
                }
                if (Prop == CCJewels.P_MAGIC) {
                    cProp.MagicJewels(R, C);
                }
            }
        }
    }

    /**
     * Centre x of a column; column 3 gives 3 * 56 + 15 + 28 = 211.
     */
    public static int getCell_CX(int Col) {
        int X;
        X = (Col) * (MAP_W) + MAP_SL + MAP_W21;
        return X;
    }

    /**
     * Centre y of a row; row 2 gives 2 * 56 + 74 + 28 = 214.
     */
    public static int getCell_CY(int Row) {
        int Y;
        Y = (Row) * (MAP_H) + MAP_SU + MAP_H21;
        return Y;
    }

    /**
     * Inverse of getCell_CX. x must lie in [15, m_Map_C * 56 + 15), which is [15, 463) for 8
     * columns, or -1 is returned. x = 100 gives (100 - 15) / 56 = 1.
     */
    public static int getCell_Col(int XVal) {
        int Beg_X = MAP_SL;
        int End_X = m_Map_C * MAP_W + MAP_SL;
        int Col = -1;
        if ((XVal < Beg_X) || (XVal >= End_X)) {
            return Col;
        }
        XVal = XVal - Beg_X;
        Col = XVal / MAP_W;
        return Col;
    }

    /**
     * Inverse of getCell_CY over [74, m_Map_R * 56 + 74). y = 300 gives (300 - 74) / 56 = 4.
     */
    public static int getCell_Row(int YVal) {
        int Beg_Y = MAP_SU;
        int End_Y = m_Map_R * MAP_H + MAP_SU;
        int Row = -1;
        if ((YVal < Beg_Y) || (YVal >= End_Y)) {
            return Row;
        }
        YVal = YVal - Beg_Y;
        Row = YVal / MAP_H;
        return Row;
    }

    /**
     * C_CLEAR1 and C_CLEAR2 count as the same state, so asking for either matches a jewel in
     * either stage. An empty cell never matches.
     */
    public boolean chkCell_Ctrl(int Row, int Col, int Ctrl) {
        boolean Result = false;
        int Cur;
        if (cJewels[Row][Col] == null) {
            Result = false;
        } else {
            Cur = getCellCtrl(Row, Col);
            if (Cur == Ctrl) {
                Result = true;
            } else if ((Cur == CCJewels.C_CLEAR1) && (Ctrl == CCJewels.C_CLEAR2)) {
                Result = true;
            } else if ((Cur == CCJewels.C_CLEAR2) && (Ctrl == CCJewels.C_CLEAR1)) {
                Result = true;
            } else {
                Result = false;
            }
        }
        return Result;
    }

    /**
     * Puts every jewel not already clearing straight into C_CLEAR2 and sends message 19 for it.
     * This bypasses SetJewelsClr2, so no prop effects or task checks run. The scan starts at row
     * and column 0.
     */
    public void JewelsAllClr() {
        int R, C;
        for (R = 0; R < m_Map_R; R++) {
            for (C = 0; C < m_Map_C; C++) {
                if (cJewels[R][C] == null) {
                    continue;
                }
                if (chkCell_Ctrl(R, C, CCJewels.C_CLEAR1)) {
                    continue;
                }
                cJewels[R][C].setJewelsCtrl(CCJewels.C_CLEAR2);
                CCGameRenderer.cMSG.SendMessage(19, cJewels[R][C].m_Type, 0, 0, getCell_CX(C), getCell_CY(R));
            }
        }
    }

    /**
     * Swaps references only, leaving each sprite where it was.
     */
    public void SwapCell_A(int R1, int C1, int R2, int C2) {
        TempJewels = cJewels[R1][C1];
        cJewels[R1][C1] = cJewels[R2][C2];
        cJewels[R2][C2] = TempJewels;
    }

    /**
     * Also snaps both sprites to the centres of their new cells, so both cells must hold jewels.
     */
    public void SwapCell_B(int R1, int C1, int R2, int C2) {
        TempJewels = cJewels[R1][C1];
        cJewels[R1][C1] = cJewels[R2][C2];
        cJewels[R2][C2] = TempJewels;
        cJewels[R1][C1].cPlayAct.mYVal = getCell_CY(R1);
        cJewels[R1][C1].cPlayAct.mXVal = getCell_CX(C1);
        cJewels[R2][C2].cPlayAct.mYVal = getCell_CY(R2);
        cJewels[R2][C2].cPlayAct.mXVal = getCell_CX(C2);
    }

    /**
     * Returns -1 for off-board, empty or null-screen cells. SkipIce also treats ice cells as empty,
     * and SkipLock treats locked cells as empty.
     */
    public static int getCellType(int R, int C, boolean SkipIce, boolean SkipLock) {
        // Bounds are tested before the array is indexed, so off-board coordinates return -1 rather
        // than throwing.
        int Type;
        if ((R < 0)
                || (R >= m_Map_R)
                || (C < 0)
                || (C >= m_Map_C)
                ) {
            return -1;
        }
        if (cJewels[R][C] == null) {
            return -1;
        }
        if (CCExec_Scr.IsScrNull(R, C)) {
            return -1;
        }
        if (SkipIce && CCExec_Scr.IsScrIce(R, C)) {
            return -1;
        }
        if (SkipLock && CCExec_Scr.IsScrLock(R, C)) {
            return -1;
        }
        Type = cJewels[R][C].m_Type;
        return Type;
    }

    /**
     * There is no null check; callers must know the cell is occupied, as getCellType's -1 test
     * ensures in SetJewelsClr1.
     */
    public static int getCellCtrl(int R, int C) {
        int Ctrl;
        Ctrl = cJewels[R][C].m_Ctrl;
        return Ctrl;
    }

    /**
     * Scans all 80 cells from a random wrapped offset shifted by m_Beg_R and m_Beg_C, skipping ice
     * cells and no-match types. Returns the first type found, or 1 when none qualifies.
     */
    public static int getRanType() {
        int Ran_R = CCPUB.Random(MAP_R);
        int Ran_C = CCPUB.Random(MAP_C);
        for (int R = 0; R < MAP_R; R++) {
            for (int C = 0; C < MAP_C; C++) {
                int Cur_R = (R + Ran_R) % MAP_R + m_Beg_R;
                int Cur_C = (C + Ran_C) % MAP_C + m_Beg_C;
                int Type = getCellType(Cur_R, Cur_C, true, false);
                if ((Type == -1) || CCJewels.IsNoMatch(Type)) {
                    continue;
                }
                return Type;
            }
        }
        return 1;
    }

    /**
     * Scans from a random wrapped offset and leaves the chosen cell in m_Tar_R and m_Tar_C. The
     * optional filters require control state C_WAIT, a screen cell that IsScrNoCtrl accepts, and
     * no prop. A false result leaves those fields at the last cell examined.
     */
    public static boolean getRanJewels(boolean isCtrl, boolean isScr, boolean isProp) {
        int Ran_R, Ran_C;
        Ran_R = CCPUB.Random(m_Map_R);
        Ran_C = CCPUB.Random(m_Map_C);
        for (int R = m_Beg_R; R < m_Map_R; R++) {
            for (int C = m_Beg_C; C < m_Map_C; C++) {
                m_Tar_R = (R + Ran_R) % m_Map_R;
                m_Tar_C = (C + Ran_C) % m_Map_C;
                if (cJewels[m_Tar_R][m_Tar_C] == null) {
                    continue;
                } else {
                    if (isCtrl && (getCellCtrl(m_Tar_R, m_Tar_C) != CCJewels.C_WAIT)) {
                        continue;
                    } else if (isScr && !CCExec_Scr.IsScrNoCtrl(m_Tar_R, m_Tar_C)) {
                        continue;
                    }
                    if (isProp && cJewels[m_Tar_R][m_Tar_C].m_Prop != CCJewels.P_NULL) {
                        continue;
                    }
                    return true;
                }
            }
        }
        return false;
    }

}
