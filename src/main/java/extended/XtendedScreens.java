/*
 * Base for screens that load and unload their own texture atlas, instead of keeping assets
 * resident. The constructor copies the camera, batch, asset manager, tween manager, particle and
 * other shared objects from Game, so every subclass draws and tweens through the same instances.
 * In Pause and Settings, loadAssets sets dec and the next update calls declareAssets to fetch
 * regions.
 */
package extended;

import aurelienribon.tweenengine.TweenManager;

import base.Game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import handlers.Bubbles;

import legacy.Sounds;

import tween.Particle;

public abstract class XtendedScreens  {
	/**
	 * Abstract class to give opportunity to replace assets and sounds easily
	 * Unlike Assets it can be loaded and unloaded, saving resources.
	 */
	protected boolean dec;
	protected Game game;
	protected  AssetManager manager;
	protected SpriteBatch batcher;
	protected  OrthographicCamera camera;
	protected  TextureAtlas  atlas; 
	/**
	 * Shared with Game; subclasses overwrite it each frame with the unprojected touch point.
	 */
	protected Vector3 touch;
	protected TweenManager tween;
	/**
	 * One shared tween target; Pause reuses it for all its animations.
	 */
	protected Particle p;
	protected Bubbles bubbles;
	protected Status status;
	protected Settings settings;
	protected BitmapFont obj;
	protected Sounds sounds;
	public ParticleEffect effect;
	public ParticleEmitter emit;
	public Array<ParticleEmitter> emitter;
	/**
	 * These flags are raised for the owner to poll; the screens themselves do not change screens.
	 */
	public boolean goResume;
	public boolean goRetry;
	public boolean goMenu;
	public boolean eaten;
	public int stoneY;
	
	
	protected XtendedScreens( Game game){
		
		// Hides ads each time a screen object is built.
		game.andi.showAds(false);
		this.game = game;
		camera = game.camera;
		manager = game.manager;
		batcher = game.batcher;
		atlas = game.atlas;
		touch = game.touch;
		bubbles = game.bubbles;
		tween = game.tween;
		p = game.p;
		status = game.status;
		settings = game.settings;
		obj = game.obj;
		sounds = game.sounds;
		effect = game.effect;
		emit = game.emit;
		emitter = game.emitter;
				
	}
	
	public abstract void init();
	
	public abstract void loadAssets();
	
	protected abstract void declareAssets();
	
	protected abstract void tweenStart();
	
	public abstract void update(float delta, int scrollX);
	
	public abstract void render(float delta);
	
	public abstract void unloadAssets();
	
	public abstract void call(boolean flag);
	
	public abstract void pan(float x, float y, float dx, float dy);
	
	protected abstract void checktouch(float delta);

}
