/*
 * Checks the start of the game and the menu. Load holds for 4.5 seconds but gives way to Menu
 * within 5.5, the menu music starts, and the dive tab grows to 160 wide. A 60-second jump in the
 * clock plays the bubble sound only once in the next second. Escape opens the quit window, whose
 * buttons close it after calling the interstitial and more-apps hooks.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Rectangle;

import base.GameHarness;

public class MenuTest extends GameHarness {

	@Test
	public void loadingMovesOnToTheMenuWhoseButtonsGrow() throws Exception {
		assertTrue(screen() instanceof Load);
		game.sounds.menu = mock(Music.class);
		run(4.5f);
		assertTrue(screen() instanceof Load);
		run(1);
		assertSame(game.menu, screen());
		verify(game.sounds.menu).play();
		run(3);
		assertEquals(160, (int) ((Rectangle) get(game.menu, "godiveTab")).width);
	}

	@Test
	public void bubblesSoundOnceInTwoSecondsAfterTheClockRanOnElsewhere() throws Exception {
		toMenu();
		game.sounds.bubble = mock(Sound.class);
		set(game, "time", time() + 60);
		run(1);
		verify(game.sounds.bubble, times(1)).play();
	}

	@Test
	public void quitWindowNopeAndMore() throws Exception {
		toMenu();
		processor.keyDown(Keys.ESCAPE);
		run(2);
		assertEquals(4, get(game.menu, "option"));
		tap(445, 105);
		assertEquals(0, get(game.menu, "option"));
		verify(andi).showOrLoadInterstital();

		run(2);
		processor.keyDown(Keys.ESCAPE);
		run(2);
		assertEquals(4, get(game.menu, "option"));
		tap(320, 55);
		assertEquals(0, get(game.menu, "option"));
		verify(andi).moreapps("SAMPLE%20DEVELOPER");
	}
}
