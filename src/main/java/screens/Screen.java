/*
 * Serves as the base for the game's screens. The constructor copies shared objects from Game, so
 * the screens draw with one batch and camera, load through one asset manager, animate through one
 * TweenManager and Particle, and read one touch vector. In Load and Menu the lifecycle runs: init
 * calls loadAssets, which loads synchronously and raises declareAssets; the first update calls
 * declareAssets to look up regions; setNewScreen unloads before switching.
 */
package screens;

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

import extended.Help;
import extended.Loose;
import extended.Pause;
import extended.Settings;
import extended.Status;
import extended.XtendedScreens;

import handlers.Bubbles;
import handlers.Coral;
import handlers.Fishes;
import handlers.LandHurdles;
import handlers.Pearls;
import handlers.PlayerShark;
import handlers.Powers;
import handlers.TinyHurdles;

import legacy.Sounds;

import tween.Particle;

public abstract class Screen {
	
	/**
	 * In Load and Menu, loadAssets raises this flag and declareAssets clears it, so region lookup
	 * runs on one update after each load.
	 */
	protected boolean declareAssets;
	
	protected Game game;
	protected SpriteBatch batcher;
	protected OrthographicCamera camera;
	protected AssetManager manager;
	protected TweenManager tween;
	/**
	 * Every screen copies the same game.p reference, so a tween started by one screen moves the
	 * object the next screen reads.
	 */
	protected Particle p;
	protected Vector3 touch;
	protected Help help;
	protected Pause pause;
	protected Loose loose;
	protected Play godive;
	protected Menu menu;
	protected Status status;
	protected Settings settings;
	protected Bubbles bubbles;
	protected PlayerShark ps;
	protected Coral coral;
	protected Fishes fishes;
	protected TinyHurdles tiny;
	protected LandHurdles land;
	protected Pearls pearls;
	protected Powers powers;
	/**
	 * This is the screen's own copy of the reference; Menu reassigns it to the active sub-screen
	 * without changing Game's field.
	 */
	public XtendedScreens xtended;
	protected BitmapFont saveFont;
	protected TextureAtlas atlas;
	protected Sounds sounds;
	public ParticleEffect effect;
	public ParticleEmitter emit;
	public Array<ParticleEmitter> emitter;

	public Screen(Game game) {
		// Each reference is read once here, so later changes to the Game fields are not seen by
		// this screen.
		this.game = game;
		
		batcher = game.batcher;
		camera = game.camera;
		manager = game.manager;
		tween = game.tween;
		p = game.p;
		touch = game.touch;
		help = game.help;
		pause = game.pause;
		loose = game.loose;
		godive = game.godive;
		menu = game.menu;
		status = game.status;
		settings = game.settings;
		bubbles = game.bubbles;
		ps = game.ps;
		coral = game.coral;
		fishes = game.fishes;
		tiny = game.tiny;
		land = game.land;
		pearls = game.pearls;
		powers = game.powers;
		xtended = game.xtended;
		saveFont = game.save;
		atlas = game.atlas;
		sounds = game.sounds;
		effect = game.effect;
		emit = game.emit;
		emitter = game.emitter;
	}
	public abstract void loadAssets();
	protected abstract void declareAssets();
	public abstract void update(float delta);
	protected abstract void checkTouch();
	public abstract void backKey();
	public abstract void render(float delta);
	protected abstract void unloadAssets();
	public abstract void setNewScreen();
	public abstract void pan(float x, float y, float deltax, float deltay);
	protected abstract void tweenStart();
	/**
	 * prev is the screen being left; Load and Menu ignore it.
	 */
	public abstract void init(Screen prev);
}
