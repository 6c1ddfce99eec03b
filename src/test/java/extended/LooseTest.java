/*
 * Ends dives with a mine blast or a second jelly hit and checks the Loose overlay: its eaten flag,
 * Retry starting a fresh dive that stores the score and pearls in Prefs, Menu going back, and a
 * tap beside the tabs spending nothing.
 */
package extended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import base.GameHarness;
import legacy.Prefs;

public class LooseTest extends GameHarness {

	/** Runs until the stone has landed, and returns the run's score and pearls. */
	private int[] lose() throws Exception {
		// The first four seconds cover the hit and Play's handover to Loose; the extra second lets
		// the 0.5 second stone tween finish, so stoneY reads -1.
		run(4);
		assertSame(game.loose, game.godive.xtended);
		run(1);
		assertEquals(-1, game.loose.stoneY);
		return new int[] {(int) get(game.godive, "score"), (int) get(game.godive, "bestPearls")};
	}

	@Test
	public void mineBlastOpensTheStoneAndRetryStartsAFreshDive() throws Exception {
		dive();
		pearl();
		hazard(2);
		int[] run = lose();
		assertFalse(game.loose.eaten);
		assertEquals(1, run[1]);

		// Inside retryTab, which spans x 400 to 560 and y 160 to 215 once the stone has landed.
		tap(480, 187);
		assertSame(game.godive, screen());
		assertEquals(0, get(game.godive, "option"));
		assertTrue((int) get(game.godive, "score") < 20);
		assertTrue((float) get(game.godive, "hurdleTime") > time() + 7);
		assertEquals(run[0], prefs("BestScore"));
		assertEquals(1, prefs("BestPearls"));
		assertEquals(run[0], prefs("LifeScore"));
		assertEquals(1, prefs("AvailPearls"));
	}

	@Test
	public void sharkBiteOpensTheStoneAndMenuGoesBack() throws Exception {
		dive();
		hazard(4);
		run(0.7f);
		hazard(4);
		int[] run = lose();
		assertTrue(game.loose.eaten);

		// Inside menuTab, which spans x 400 to 560 and y 80 to 135.
		tap(480, 107);
		assertSame(game.menu, screen());
		assertEquals(run[0], prefs("BestScore"));
		assertEquals(run[0], prefs("LifeScore"));
	}

	@Test
	public void aTapOnTheStoneOffTheTabsSpendsNoSave() throws Exception {
		Prefs.setSaveMeAvail(10, true);
		dive();
		hazard(2);
		lose();
		int saves = prefs("SaveMe");

		// x 380 is left of both tabs, which start at x 400, so neither flag is set.
		tap(380, 250);
		assertEquals(saves, prefs("SaveMe"));
		assertSame(game.loose, game.godive.xtended);
	}
}
