package base;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.mockito.ArgumentCaptor;
import org.mockito.Mockito;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;

import desktop.DesktopInterface;
import legacy.Prefs;

/**
 * Runs the game frame by frame on the headless backend with a mocked GL, Preferences in a fresh
 * folder, and taps, drags and keys scripted by the test.
 */
public abstract class GameHarness {
	protected static final float FRAME = 1 / 60f;
	protected Game game;
	protected DesktopInterface andi;
	protected final Input input = mock(Input.class);
	protected InputProcessor processor;

	@Before
	public void startGame() throws Exception {
		Path prefs = Files.createTempDirectory("prefs");
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(prefs) + "/";
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
			for (Object argument : invocation.getArguments())
				if (argument instanceof IntBuffer)
					((IntBuffer) argument).put(0, 1);
			Class<?> type = invocation.getMethod().getReturnType();
			return type == int.class ? 1 : type == String.class ? "" : null;
		});
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 640; }
			public int getHeight() { return 400; }
			public float getDeltaTime() { return FRAME; }
			public int getFramesPerSecond() { return 60; }
		};
		Gdx.input = input;
		MathUtils.random.setSeed(1);
		andi = Mockito.spy(new DesktopInterface());
		game = new Game(andi);
		game.create();
		ArgumentCaptor<InputProcessor> captor = ArgumentCaptor.forClass(InputProcessor.class);
		verify(input).setInputProcessor(captor.capture());
		processor = captor.getValue();
	}

	/** Runs the given number of seconds of frames. */
	protected void run(float seconds) {
		for (int i = 0; i < Math.round(seconds / FRAME); i++)
			game.render();
	}

	/** Touches the game's point x, y (y up from the bottom) for one frame and lets go. */
	protected void tap(float x, float y) {
		when(input.getX()).thenReturn((int) x);
		when(input.getY()).thenReturn((int) (400 - y));
		when(input.justTouched()).thenReturn(true);
		when(input.isTouched()).thenReturn(true);
		game.render();
		when(input.justTouched()).thenReturn(false);
		when(input.isTouched()).thenReturn(false);
		when(input.getX()).thenReturn(-100);
		run(0.2f);
	}

	/** Drags by dx, dy screen pixels (y down) through the game's gesture detector. */
	protected void drag(int dx, int dy) {
		processor.touchDown(300, 200, 0, 0);
		for (int i = 1; i <= 4; i++)
			processor.touchDragged(300 + dx * i / 4, 200 + dy * i / 4, 0);
		processor.touchUp(300 + dx, 200 + dy, 0, 0);
	}

	/** From the start to the settled main menu. */
	protected void toMenu() {
		run(9);
	}

	/** From the settled menu into a dive, past the cave intro, with the swimmer level again. */
	protected void dive() {
		toMenu();
		tap(540, 345);
		run(5);
	}

	/**
	 * Puts the small hazard of the given id (2 mine, 4 jelly) where the swimmer's tail is, so that
	 * the next frames run into it.
	 */
	protected void hazard(int id) {
		float[] swimmer = game.ps.playerBounds.getTransformedVertices();
		game.tiny.id = id;
		game.tiny.pos[0].set(swimmer[4] - 25, swimmer[5] - 30);
	}

	/** A point well inside the swimmer's outline. */
	protected float[] inSwimmer() {
		Polygon swimmer = game.ps.playerBounds;
		Rectangle box = swimmer.getBoundingRectangle();
		for (float x = box.x; x < box.x + box.width; x++)
			for (float y = box.y; y < box.y + box.height; y++)
				if (swimmer.contains(x - 4, y - 4) && swimmer.contains(x + 4, y + 4)
						&& swimmer.contains(x - 4, y + 4) && swimmer.contains(x + 4, y - 4))
					return new float[] {x, y};
		throw new AssertionError("no point inside the swimmer");
	}

	protected float speed() throws Exception {
		return (float) get(game.godive, "speed");
	}

	/** Moves a pearl of the lower row onto the swimmer and runs a frame to collect it. */
	protected void pearl() throws Exception {
		float[] point = inSwimmer();
		game.pearls.len1 = 1;
		game.pearls.one[0].set(point[0] - 0.3075f * 25 + speed(), point[1] - 0.005f * 25);
		run(0.1f);
	}

	protected float time() throws Exception {
		return (float) get(game, "time");
	}

	protected Object screen() throws Exception {
		return get(game, "screen");
	}

	protected static Object get(Object target, String name) throws Exception {
		Field field = find(target.getClass(), name);
		return field.get(target);
	}

	protected static void set(Object target, String name, Object value) throws Exception {
		find(target.getClass(), name).set(target, value);
	}

	private static Field find(Class<?> type, String name) throws NoSuchFieldException {
		for (Class<?> c = type; c != null; c = c.getSuperclass())
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		throw new NoSuchFieldException(name);
	}

	protected static int prefs(String key) {
		return Prefs.mPrefs.getInteger(key);
	}
}
