/*
 * Walks one paused dive through the Pause panel: Status and Settings each open and back out to
 * option 0, resume lets the score rise, restart brings it under 20, and the last button leaves for
 * the menu. A pearl collected before pausing already shows in Prefs.
 */
package extended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import base.GameHarness;

public class PauseTest extends GameHarness {

	private void pauseDive() throws Exception {
		// The pause tab in the bottom-left corner; Play's option 1 is the paused state.
		tap(25, 25);
		run(1.5f);
		assertSame(game.pause, game.godive.xtended);
		assertEquals(1, get(game.godive, "option"));
	}

	@Test
	public void pauseResumesOpensPanelsRestartsAndGoesToTheMenu() throws Exception {
		dive();
		pearl();
		pauseDive();
		assertEquals(1, prefs("AvailPearls"));

		tap(190, 345);
		run(1.5f);
		assertEquals(4, get(game.pause, "option"));
		assertEquals(0, get(game.status, "tab"));
		tap(35, 25);
		assertEquals(0, get(game.pause, "option"));

		tap(500, 165);
		run(1.5f);
		assertEquals(5, get(game.pause, "option"));
		tap(35, 25);
		assertEquals(0, get(game.pause, "option"));

		tap(500, 287);
		assertEquals(0, get(game.godive, "option"));
		// Resuming must restart scoring, so the score half a second later is higher.
		int score = (int) get(game.godive, "score");
		run(0.5f);
		assertTrue((int) get(game.godive, "score") > score);

		pauseDive();
		tap(180, 227);
		assertEquals(0, get(game.godive, "option"));
		assertTrue((int) get(game.godive, "score") < 20);

		run(2);
		pauseDive();
		tap(180, 102);
		assertSame(game.menu, screen());
	}
}
