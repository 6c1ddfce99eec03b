/*
 * Draws and handles the settings panel hosted inside Pause's sliding scroll: two tick boxes toggle
 * sound effects and music, and a slider sets the volume. Pause passes its scrollX into update, and
 * render draws nothing until that value reaches 0, which means the scroll has fully slid in.
 */
package extended;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

import legacy.Global;
import legacy.Prefs;

public class Settings extends XtendedScreens{

	/**
	 * Screen for game settings
	 * Below are the assets to be drawn 
	 */
	private TextureAtlas.AtlasRegion music, volume,soundfx,box, tick, key, seekBar;
	private boolean musicOn, soundOn;
	/**
	 * Slider key x. Volume v maps to 340 + v*13.4, so volume 10 places the key at 474.
	 */
	private float keyPos;
	private int scrollX;
	private final Rectangle 
	boxOne = new Rectangle(470, 300, 90, 60),
	boxTwo = new Rectangle(390, 170, 90, 60),
	seekBarBounds = new Rectangle(340, 40, 200, 50);
	
	public Settings(Game game){
		super(game);
		keyPos = 340 + Global.VOLUME*13.4f;
	}
	
	@Override
	public void init() {
		// Hides ads whenever the panel opens.
		game.andi.showAds(false);
		loadAssets();
		soundOn = Prefs.getSoundOn();
		musicOn = Prefs.getMusicOn();
	}

	@Override
	public void loadAssets() {
		
		/**
		 * Loads internal Resources for the Settings Screen.
		 */
		manager.load("assets/textures/settingsPack", TextureAtlas.class);
		manager.finishLoading();
		dec = true;
	}


	protected void declareAssets() {
		atlas = manager.get("assets/textures/settingsPack");
		music = atlas.findRegion("music");
		volume = atlas.findRegion("volume");
		soundfx = atlas.findRegion("sound");
		box = atlas.findRegion("box");
		tick = atlas.findRegion("tick");
		key = atlas.findRegion("key");
		seekBar = atlas.findRegion("console");
		dec = false;
		
	}
	
	

	protected void tweenStart() {}

	@Override
	public void update(float delta, int scroll) {
		// Stored only so that render can wait for the slide-in to finish.
		scrollX = scroll;
		if(dec)
			declareAssets();
		touch.set(-10, -10, -10);
		checktouch(delta);
		game.andi.checkVolume();
		// After checkVolume, the key is placed from Global.VOLUME rather than from the raw touch
		// x.
		keyPos = 340 + Global.VOLUME*13.4f;
		
	}

	

	@Override
	public void render(float delta) {
		if( scrollX <= 0 ) {
		batcher.draw(soundfx, 100, 300);
		batcher.draw(music, 100,170);
		batcher.draw(volume, 100, 40);
		batcher.draw(box, boxOne.x, boxOne.y, boxOne.width, boxOne.height);
		batcher.draw(box, boxTwo.x, boxTwo.y, boxTwo.width, boxTwo.height);
		if(soundOn)
			batcher.draw(tick, boxOne.x, boxOne.y, boxOne.width, boxOne.height);
		if(musicOn)
			batcher.draw(tick, boxTwo.x, boxTwo.y, boxTwo.width, boxTwo.height);
		// The bar is drawn 30 wider than its touch bounds, so the 30-wide key still fits when it
		// sits at x 540.
		batcher.draw(seekBar, seekBarBounds.x, seekBarBounds.y, seekBarBounds.width + 30, seekBarBounds.height);
		batcher.draw(key, keyPos, seekBarBounds.y + 5, 30, 40);
		}

		
	}
	
	public void unloadAssets(){
		/**
		 * Unloading assets after Settings Screen is exited.
		 */
		manager.unload("assets/textures/settingsPack");
	}

	

	protected void checktouch(float delta) {
		if(Gdx.input.justTouched()){
			touch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touch);
		}
		
		// The boxes see only a fresh tap, because update reset touch to -10 and the held-touch
		// read comes later, so one tap toggles once.
		if(boxOne.contains(touch.x, touch.y)){
			if(sounds.soundfx)
				sounds.clickHead.play();
			// The stored preference is read back, so soundOn and sounds.soundfx mirror it. The
			// click above plays under the old setting.
			Prefs.setSoundOn();
			soundOn = Prefs.getSoundOn();
			sounds.soundfx = soundOn;
		}
		else if(boxTwo.contains(touch.x, touch.y)){
			if(sounds.soundfx)
				sounds.clickHead.play();
			Prefs.setMusicOn();
			musicOn = Prefs.getMusicOn();
			sounds.music = musicOn;	
			if(sounds.music)
				sounds.menu.play();
			else
				sounds.menu.stop();
		}
		if(Gdx.input.isTouched()){
			   touch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			   camera.unproject(touch);
			 }
		// Uses the held point, so dragging moves the volume. A touch at x 474 gives (474-340)/13.4
		// = 10, and x 540 gives 14.
		if(seekBarBounds.contains(touch.x, touch.y) ) {
			keyPos = touch.x;
			game.andi.setVolume( (int) ((keyPos - 340)/13.4f));
		}
		
	}

	@Override
	public void call(boolean flag) {
		
		
	}

	@Override
	public void pan(float x, float y, float dx, float dy) {
		
	}

	
}
