/*
 * Loads the game's music and sound effects from internal asset files, and reads the music and
 * sound on/off flags from Prefs once. Because of that read, Prefs.createPrefs must have run before
 * construction. The two Music tracks stream and loop at 40% volume. The Sound effects are loaded
 * whole for short playback. dispose releases every asset, and none of the fields may be played
 * after it.
 */
package legacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Sounds
{
	/**
	 * Copied from Prefs only in the constructor. Later calls to Prefs.setMusicOn or setSoundOn do
	 * not change these fields unless the caller reassigns them.
	 */
	public boolean music;
	public boolean soundfx;
	/**
	 * Music streams from the file instead of loading it whole, which suits long looping tracks.
	 */
	public Music play;
	public Music menu;
	public Sound anchor;
	public Sound openTab;
	public Sound bubble;
	public Sound clickTabs;
	public Sound scroll;
	public Sound clickHead;
	public Sound upgrade;
	public Sound bombblast;
	public Sound bomblaunch;
	public Sound mermaids;
	public Sound powerup;
	public Sound rocketjet;
	public Sound minebeep;
	public Sound pearl;
	public Sound collide;
	public Sound eat;
	public Sound mineblast;
	public Sound underwater;
	public Sound shark;
	public Sound newhighscore;
	public Sound rockfall;
	
	public Sounds()
	{
		// Reads mPrefs, so this throws a NullPointerException if Prefs.createPrefs has not run
		// yet.
		music = Prefs.getMusicOn();
		soundfx = Prefs.getSoundOn();
		
		play = Gdx.audio.newMusic(Gdx.files.internal("assets/sounds/bgm.mp3"));
		play.setLooping(true);
		// 0.4 is 40% of full volume on the 0–1 scale.
		play.setVolume(0.4f);
		
		menu = Gdx.audio.newMusic(Gdx.files.internal("assets/sounds/menu.wav"));
		menu.setLooping(true);
		menu.setVolume(0.4f);
		
		// Sound decodes the whole file into memory, which suits short effects that are triggered
		// often.
		anchor = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/anchor.mp3"));
		openTab = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/openTab.mp3"));
		openTab.setLooping(4, true);
		bubble = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/bubble.mp3"));
		clickTabs = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/click.mp3"));
		scroll = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/scrollopen.mp3"));
		clickHead = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/statusclick.mp3"));
		upgrade = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/upgrade.mp3"));
		bombblast = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/bombblast.mp3"));
		bomblaunch = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/bomblaunch.mp3"));
		bomblaunch.setLooping(1000, true);
		mermaids = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/mermaids.mp3"));
		powerup = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/powerup.mp3"));
		rocketjet = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/rocketjet.mp3"));
		rocketjet.setLooping(1000, true);
		minebeep = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/minebeep.mp3"));
		pearl = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/pearl.mp3"));
		collide = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/collide.mp3"));
		eat = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/eat.mp3"));
		eat.setLooping(100, true);
		mineblast = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/mineblast.mp3"));
		underwater = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/underwater.mp3"));
		shark = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/shark.mp3"));
		newhighscore = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/newhighscore.mp3"));
		rockfall = Gdx.audio.newSound(Gdx.files.internal("assets/sounds/rockfall.mp3"));
	}
	
	/**
	 * Frees the native audio resources of all 23 assets.
	 */
	public void dispose()
	{
		play.dispose();
		menu.dispose();
		anchor.dispose();
		openTab.dispose();
		bubble.dispose();
		clickTabs.dispose();
		scroll.dispose();
		clickHead.dispose();
		upgrade.dispose();
		bombblast.dispose();
		bomblaunch.dispose();
		mermaids.dispose();
		powerup.dispose();
		rocketjet.dispose();
		minebeep.dispose();
		pearl.dispose();
		collide.dispose();
		eat.dispose();
		mineblast.dispose();
		underwater.dispose();
		shark.dispose();
		newhighscore.dispose();
		rockfall.dispose();
	}

}
