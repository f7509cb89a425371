/*
 * Queues sound effects and plays them once per frame, and switches background music between a game
 * track and a menu track. PlaySound(int) only marks a request; MediaContrl later plays each marked
 * sound at its table volume, on either its fixed channel or the next rotating one, and then clears
 * all marks. The music methods use the single slot BGM_MUSIC and remember which track is playing,
 * so a scene change restarts it only when needed. setMediaState applies the saved on/off settings
 * to the audio layer.
 */
package com.game.JewelsStar3.Function;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.rabbit.gbd.Gbd;

public class CCMedia {
	
	public static final int BGM_MUSIC = 0;

	public static final int SFX_CLICK = 0;
	public static final int SFX_SELWORLD = 1;
	public static final int SFX_BOXMOVE = 2;
	public static final int SFX_CLR = 3;
	public static final int SFX_FALL = 4;
	public static final int SFX_UNSWAP = 5;
	public static final int SFX_NOCLR = 6;
	public static final int SFX_MAKEPROP = 7;
	public static final int SFX_THROW = 8;
	public static final int SFX_DASH = 9;
	public static final int SFX_GETSTAR = 10;
	public static final int SFX_PROMPT = 11;
	public static final int SFX_GREAT = 12;
	public static final int SFX_CLONE = 13;
	public static final int SFX_BOMB = 14;
	public static final int SFX_ICE = 15;
	public static final int SFX_LOCK = 16;
	public static final int SFX_STONE = 17;
	public static final int SFX_MUCUSA = 18;
	public static final int SFX_MUCUSB = 19;
	public static final int SFX_WRONG = 20;
	public static final int SFX_RIGHT = 21;
	public static final int SFX_WARNINGTIMEA = 22;
	public static final int SFX_WARNINGMOVE = 23;
	public static final int SFX_FAIL = 24;
	public static final int SFX_PASS = 25;
	public static final int SFX_PUTIN = 26;
	public static final int SFX_HURT = 27;
	public static final int SFX_ELEC = 28;
	public static final int SFX_BLITZ = 29;
	public static final int SFX_STARIN = 30;
	public static final int SFX_STAROUT = 31;
	public static final int SFX_WARNINGTIMEB = 32;
	public static final int SFX_COMBO = 33;
	public static final int SFX_COUNT = 34;
	public static final int SFX_MAX = 40;
	
	public static final int MUS_MAX = 1;
	public static final int CNL_FIX = 2;
	public static final int CNL_RAN = 6;
	/**
	 * Eight channels: 0 and 1 are kept for fixed sounds, and 2 to 7 are shared by the rest.
	 */
	public static final int CNL_MAX = (CNL_FIX+CNL_RAN);
	
	/**
	 * Rotating channel offset, kept in 0..5 by ChangeChannel.
	 */
	private static int m_Channel = 0;
	/**
	 * Pending request per sound index, set by PlaySound(int) and cleared after each MediaContrl
	 * pass.
	 */
	private static boolean[] SoundFlag = new boolean[SFX_MAX];
	
	/** Sound Resource ID */ 
	private static final int SoundResIDTBL[] = {
		SFX_CLICK,				// 0
		SFX_SELWORLD,			// 1
		SFX_BOXMOVE,			// 2
		SFX_CLR,				// 3
		SFX_FALL,				// 4
		SFX_UNSWAP,				// 5
		SFX_NOCLR,				// 6
		SFX_MAKEPROP,			// 7
		SFX_THROW,				// 8
		SFX_DASH,				// 9
		SFX_GETSTAR,			// 10
		SFX_PROMPT,				// 11
		SFX_GREAT,				// 12
		SFX_CLONE,				// 13
		SFX_BOMB,				// 14
		SFX_ICE,				// 15
		SFX_LOCK,				// 16
		SFX_STONE,				// 17
		SFX_MUCUSA,				// 18
		SFX_MUCUSB,				// 19
		SFX_WRONG,				// 20
		SFX_RIGHT,				// 21
		SFX_WARNINGMOVE,		// 22
		SFX_WARNINGTIMEA,		// 23
		SFX_PASS,				// 24
		SFX_PUTIN,				// 25
		SFX_HURT,				// 26
		SFX_ELEC,				// 27
		SFX_STARIN,				// 28
		SFX_BLITZ,				// 29
		SFX_STAROUT,			// 30
		SFX_WARNINGTIMEB,		// 31
		SFX_FAIL,				// 32
		SFX_COMBO,				// 33
		SFX_COUNT,				// 34
	};
	
	/**
	 * Playback volume for each flag index, read together with SoundResIDTBL at the same index.
	 */
	private static final float SoundVolumeTBL[] = {
		1.0f,					// 0
		2.0f,					// 1
		1.0f,					// 2
		0.8f, 					// 3
		1.0f, 					// 4
		1.0f,					// 5
		1.0f,					// 6
		1.0f,					// 7
		1.5f,					// 8
		1.0f,					// 9
		1.0f,					// 10
		1.0f,					// 11
		1.0f,					// 12
		1.0f,					// 13
		1.0f,					// 14
		1.0f,					// 15
		1.0f,					// 16
		1.0f,					// 17
		1.0f,					// 18
		1.0f,					// 19
		1.0f,					// 20
		2.0f,					// 21
		2.0f,					// 22
		2.0f,					// 23
		2.0f,					// 24
		2.0f,					// 25
		1.0f,					// 26
		1.0f,					// 27
		1.0f,					// 28
		1.0f,					// 29
		1.0f,					// 30
		1.0f,					// 31
		1.0f,					// 32
		1.0f,					// 33
		1.0f,					// 34
	};
	
	/* Fixed channel per sound; -1 uses the rotating channels */
	private static final int SoundChannelTBL[] = new int[SFX_COUNT+1];
	
	static {
		// Only the clear and fall sounds get fixed channels, 0 and 1; every other entry stays -1.
		for(int i=0;i<SoundChannelTBL.length;i++)
			SoundChannelTBL[i] = -1;
		SoundChannelTBL[SFX_CLR] = 0;
		SoundChannelTBL[SFX_FALL] = 1;
	}
	
	public static void InitSound(){
		Gbd.audio.loadSound("audio/sound.cfg",1);	
	}
	
	public static void InitSoundFlag(){
		for(int i=0;i<SFX_MAX;i++)
			SoundFlag[i] = false;
	}
	
	public static void setMediaState(){
		Gbd.audio.setSoundEnable(CCSave.g_SoundStatus);
		Gbd.audio.setMusicEnable(CCSave.g_MusicStatus);
	}
	
	public static void StopMusic(){
		Gbd.audio.stopMusic(BGM_MUSIC);	
	}
	
	
	/**
	 * Track last started: -1 for none, then GAMEPLAYED or MENUPLAYED.
	 */
	private static int Music_ID = -1;
	private static final int GAMEPLAYED = 1;
	private static final int MENUPLAYED = 2;
	
	public static void PlayGameMusic(boolean Flag){
		/* Scene 6 is the game scene */
		if (CCGame.g_GameScene == CCDEF.SCENE_RUN)
		{
			// The track restarts only on a switch between game and menu, or when Flag forces a
			// restart of the track already playing.
			if (Music_ID != GAMEPLAYED || Flag) 
			{
				Gbd.audio.stopMusic(BGM_MUSIC);
				Gbd.audio.playMusic(BGM_MUSIC, "audio/bgm_game.mp3", true);
				Gbd.audio.setMusicVolume(BGM_MUSIC, 0.6f);
				Music_ID = GAMEPLAYED;
			}
		}
		else 
		{
			if (Music_ID != MENUPLAYED || Flag) 
			{
				Gbd.audio.stopMusic(BGM_MUSIC);
				Gbd.audio.playMusic(BGM_MUSIC, "audio/bgm_menu.mp3", true);
				Gbd.audio.setMusicVolume(BGM_MUSIC, 0.8f);
				Music_ID = MENUPLAYED;
			}
		}
	}

	public static void PlaySound(int SoundResID) 
	{
		// Asking for the same sound several times before MediaContrl runs still plays it only
		// once.
		SoundFlag[SoundResID] = true;
	}
	
	public static void PlaySound(int Channel, int SoundRes, boolean loop, float rate, float volume){
		Gbd.audio.playSound(Channel, SoundRes, loop, rate, volume);
	}

	public static void MediaContrl( ){
		for(int i=0;i<SFX_MAX;i++)
		{
			if(SoundFlag[i])
			{
				// The channel advances for every played sound, fixed ones included, so the
				// rotating order skips a slot whenever a fixed-channel sound plays.
				ChangeChannel();
				int Channel = SoundChannelTBL[i];
				if(Channel!=-1)
				{
					Gbd.audio.playSound(Channel,SoundResIDTBL[i], false, 1, SoundVolumeTBL[i]);
				} 
				else
				{
					// Offsetting by CNL_FIX keeps rotating sounds on channels 2 to 7, clear of the
					// fixed ones; for example, m_Channel 5 wraps to 0 and plays on channel 2.
					Gbd.audio.playSound( m_Channel+CNL_FIX, SoundResIDTBL[i], false, 1, SoundVolumeTBL[i]);
				}
			}
		}
		// Clearing the flags after the loop means each request plays in exactly one pass.
		InitSoundFlag();
	}


	private static void ChangeChannel(){
		m_Channel++;
		m_Channel = m_Channel % CNL_RAN;
	}

}
