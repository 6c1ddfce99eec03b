/*
 * Builds the shared state in create, in the order the screens need it, then drives one current
 * Screen per frame. render calls the screen's update with the running total of seconds, advances
 * the tweens by the frame's delta, and draws the screen between batcher.begin and end. Input goes
 * through a GestureDetector that passes drags and the back or escape key to whichever screen is
 * current, so setScreen redirects both frames and input. dispose frees the sounds, the loaded
 * assets, the batch, both fonts and the particle effect.
 */
package base;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.input.GestureDetector;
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

import legacy.Global;
import legacy.Prefs;
import legacy.Sounds;

import screens.Load;
import screens.Menu;
import screens.Play;
import screens.Screen;

import tween.Particle;
import tween.ParticleAccessor;

/**
 * Creates every object the screens share and runs the current screen. Screens copy these fields
 * in their constructors, so each is created before the screens that read it.
 */
public class Game implements ApplicationListener
{
	/**
	 * Final and set only in the constructor, so it is available before create runs.
	 */
	public final AndroidInterface andi;
	public SpriteBatch batcher;
	public OrthographicCamera camera;
	public AssetManager manager;
	public TweenManager tween;
	public Particle p;
	public Vector3 touch;
	public Help help;
	public Pause pause;
	public Loose loose;
	public Play godive;
	public Menu menu;
	public Status status;
	public Settings settings;
	public Bubbles bubbles;
	public PlayerShark ps;
	public Coral coral;
	public Fishes fishes;
	public TinyHurdles tiny;
	public LandHurdles land;
	public Pearls pearls;
	public Powers powers;
	public XtendedScreens xtended;
	public BitmapFont save, obj;
	public TextureAtlas atlas;
	public Sounds sounds;
	public ParticleEffect effect;
	public ParticleEmitter emit;
	public Array<ParticleEmitter> emitter;

	/**
	 * Set by setScreen in create before the input processor is installed, so the gesture callbacks
	 * never find it null.
	 */
	private Screen screen;
	/**
	 * Running total of frame deltas since the first render. It is never reset here, and screens
	 * receive this total rather than the per-frame delta.
	 */
	private float time;

	public Game(AndroidInterface andi)
	{
		this.andi = andi;
	}

	@Override
	public void create()
	{
		batcher = new SpriteBatch();
		camera = new OrthographicCamera();
		// Game coordinates are Global.WIDTH by Global.HEIGHT with y up, and resize does nothing,
		// so screens always work in these units.
		camera.setToOrtho(false, Global.WIDTH, Global.HEIGHT);
		manager = new AssetManager();
		tween = new TweenManager();
		// Must come before any screen is built, since each screen's tweenStart tweens p and the
		// engine needs this accessor for Particle.
		Tween.registerAccessor(Particle.class, new ParticleAccessor());
		p = new Particle();
		touch = new Vector3();

		// Sounds reads its flags from Prefs.
		Prefs.createPrefs();
		sounds = new Sounds();
		save = new BitmapFont();
		obj = new BitmapFont();
		effect = new ParticleEffect();
		effect.load(Gdx.files.internal("assets/particles/effect.p"), Gdx.files.internal("assets/particles"));
		emitter = effect.getEmitters();
		// emit is the first emitter of the loaded effect, and emitter is the effect's own list, so
		// load must already have run.
		emit = emitter.first();

		bubbles = new Bubbles();
		ps = new PlayerShark();
		coral = new Coral();
		fishes = new Fishes();
		tiny = new TinyHurdles();
		land = new LandHurdles();
		pearls = new Pearls();
		powers = new Powers();

		// Pause reaches Status and Settings through its copies, Menu copies Play and Load copies Menu.
		status = new Status(this);
		settings = new Settings(this);
		help = new Help(this);
		pause = new Pause(this);
		loose = new Loose(this);
		godive = new Play(this);
		menu = new Menu(this);
		// This first setScreen hands Load.init a null prev, because no screen has been set yet.
		setScreen(new Load(this));

		// Each drag reaches the current screen's pan with the detector's deltas; other gestures
		// keep GestureAdapter's defaults.
		Gdx.input.setInputProcessor(new GestureDetector(new GestureDetector.GestureAdapter() {
			@Override
			public boolean pan(float x, float y, float deltaX, float deltaY)
			{
				screen.pan(x, y, deltaX, deltaY);
				return true;
			}
		}) {
			@Override
			public boolean keyDown(int keycode)
			{
				// The Android back key and the desktop escape key both reach backKey; every key
				// returns true, so each key event is consumed.
				if (keycode == Keys.BACK || keycode == Keys.ESCAPE)
					screen.backKey();
				return true;
			}
		});
	}

	/**
	 * The current screen becomes prev and is handed to next.init.
	 */
	public void setScreen(Screen next)
	{
		// For example, when Load hands over to the menu, Menu.init receives the Load instance as
		// prev.
		Screen prev = screen;
		screen = next;
		next.init(prev);
	}

	/**
	 * Screens run on the total elapsed seconds. A screen set during update is first drawn after its
	 * own update, which declares its regions.
	 */
	@Override
	public void render()
	{
		float delta = Gdx.graphics.getDeltaTime();
		time += delta;
		// Kept so the check below can tell whether update replaced the screen.
		Screen current = screen;
		current.update(time);
		// Runs after the screen's update, so a screen reading p in update sees the value from the
		// previous frame's tween step.
		tween.update(delta);

		// The clear also runs on a frame that skips drawing, so a switching frame shows only the
		// cleared colour.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (current != screen)
			return;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		screen.render(time);
		batcher.end();
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{
		// manager.dispose also frees every screen atlas still loaded through it.
		sounds.dispose();
		manager.dispose();
		batcher.dispose();
		save.dispose();
		obj.dispose();
		effect.dispose();
	}
}
