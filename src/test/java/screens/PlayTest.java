/*
 * Plays dives on the harness and checks Play's rules: drags steer, and score and speed rise. A
 * jelly hit brings the shark closer, and a second hit 0.7 seconds later eats the swimmer. Each
 * power-up takes effect, each Save Me costs more, and objectives complete mid-dive. A high jelly
 * pushes the swimmer down, each pearl counts once, and a restart drops an active rocket.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import base.GameHarness;
import legacy.Prefs;

public class PlayTest extends GameHarness {

	/** Moves the power-up of the given id onto the swimmer. */
	private void power(int id) throws Exception {
		float[] point = inSwimmer();
		game.powers.id = id;
		game.powers.pos.set(point[0] - 0.3025f * 65 + speed(), point[1] - 0.0125f * 65);
		run(0.1f);
	}

	@Test
	public void diveSteersScoresAndTheSharkClosesInThenEats() throws Exception {
		dive();
		assertSame(game.godive, screen());
		assertTrue((int) get(game.godive, "score") > 50);
		pearl();
		assertEquals(1, get(game.godive, "bestPearls"));

		float y = game.ps.pos[0].y;
		// A negative dy drags up the screen, which has y down, so the swimmer's game y rises.
		drag(0, -60);
		assertTrue(game.ps.pos[0].y > y);
		y = game.ps.pos[0].y;
		drag(0, 60);
		assertTrue(game.ps.pos[0].y < y);
		run(3.5f);
		assertTrue(speed() > 5);
		assertTrue(game.tiny.id >= 2);
		assertTrue(game.tiny.pos[0].x > 135 && game.tiny.pos[0].x < 640);

		set(game.godive, "score", 1001);
		run(0.1f);
		// Raising the score to 1001 sets highScoreTime ahead of the clock.
		assertTrue((float) get(game.godive, "highScoreTime") > time());

		float shark = game.ps.pos[1].x;
		hazard(4);
		// The hits are 0.7 seconds apart, well inside the 3 seconds Help gives for the shark's
		// second bite.
		run(0.7f);
		assertEquals(1, get(game.godive, "collide"));
		assertTrue(game.ps.pos[1].x > shark);
		hazard(4);
		run(1);
		assertTrue((boolean) get(game.godive, "saveMe"));
		assertTrue((boolean) get(game.godive, "fromeat"));
	}

	@Test
	public void powerUpsActOnTheDive() throws Exception {
		dive();
		power(5);
		// Id 5 is the Save Me power-up; after it there are 4 Save Mes, and it completes the first
		// objective.
		assertEquals(4, Prefs.getAvailableSaveMe());
		assertEquals("Collect Any Power Up", Prefs.getOldObj(0));

		power(0);
		int score = (int) get(game.godive, "score");
		run(0.5f);
		// Id 0, the multiplier: half a second is 30 frames, and the score gains at least 18.
		assertTrue((int) get(game.godive, "score") - score >= 2 * 9);

		power(3);
		// Id 3, the bonus, brings 50 pearls at once.
		assertEquals(50, get(game.godive, "bestPearls"));

		power(4);
		game.tiny.id = 4;
		game.tiny.pos[0].set(420, game.ps.pos[0].y);
		run(0.3f);
		// Id 4 arms grenades, which send a jelly placed ahead at the swimmer's height below the
		// screen.
		assertTrue(game.tiny.pos[0].y < 0);

		float before = speed();
		power(2);
		assertTrue((boolean) get(game.godive, "rocketOn"));
		// The rocket adds exactly 20 to the speed.
		assertEquals(before + 20, speed(), 0.01f);

		run(5);
		game.pearls.len1 = 1;
		game.pearls.one[0].set(600, 350);
		power(1);
		run(0.5f);
		// Id 1, the mermaid, pulls a pearl at 600, 350 to x 200 or less within half a second.
		assertTrue(game.pearls.one[0].x <= 200);
	}

	/** A mine blasts the swimmer and the Save Me tab is tapped while it shows. */
	private void blastAndSave() throws Exception {
		hazard(2);
		run(1);
		assertTrue((boolean) get(game.godive, "saveMe"));
		tap(450, 230);
		run(1);
	}

	@Test
	public void saveMeGoesOnWhileSavesLastAndEachUseCostsMore() throws Exception {
		Prefs.setSaveMeAvail(2, true);
		dive();
		blastAndSave();
		assertFalse((boolean) get(game.godive, "saveMe"));
		// After the first use 4 Save Mes are left, and the second use takes 2. The third finds
		// only 2 left, so saveMe stays up and the dive ends in Loose.
		assertEquals(4, Prefs.getAvailableSaveMe());
		blastAndSave();
		assertEquals(2, Prefs.getAvailableSaveMe());
		blastAndSave();
		assertTrue((boolean) get(game.godive, "saveMe"));
		assertEquals(2, Prefs.getAvailableSaveMe());
		run(3);
		assertSame(game.loose, game.godive.xtended);
	}

	@Test
	public void reduceSaveMeTakesItsLevelOffTheDoubledPriceDownToOne() throws Exception {
		Prefs.setSaveMeAvail(3, true);
		Prefs.setUpgrade(7, 0);
		dive();
		blastAndSave();
		blastAndSave();
		assertEquals(4, Prefs.getAvailableSaveMe());
		blastAndSave();
		// The third use takes 3 Save Mes, one fewer than the doubled price of 4 the earlier test
		// reaches.
		assertEquals(1, Prefs.getAvailableSaveMe());
	}

	@Test
	public void objectivesCompleteDuringADiveAndAreStored() throws Exception {
		Prefs.setScore(999);
		Prefs.setSwim(50);
		Prefs.setPearls(1000);
		dive();
		// The score, swim and pearl objectives fill slots 0 to 2 as they are met, and the targets
		// move to 5000, 100 and 2000. Slot 3 keeps its "Null" default.
		assertEquals("Score at least 1000 Points.", Prefs.getOldObj(0));
		assertEquals("Swim for at least 50 Minutes.", Prefs.getOldObj(1));
		assertEquals(5000, Prefs.getobjScore());
		assertEquals(100, Prefs.getobjSwim());
		pearl();
		assertEquals("Collect at least 1000 Pearls.", Prefs.getOldObj(2));
		assertEquals(2000, Prefs.getobjPearls());
		assertEquals("Null", Prefs.getOldObj(3));
	}

	@Test
	public void aHitAbove250PushesTheSwimmer110BelowTheJellyItHit() throws Exception {
		dive();
		drag(0, -150);
		float[] swimmer = game.ps.playerBounds.getTransformedVertices();
		game.tiny.id = 4;
		game.tiny.pos[0].set(-1000, 0);
		game.tiny.pos[2].set(swimmer[4] - 25, swimmer[5] - 30);
		float jelly = game.tiny.pos[2].y;
		// Above 250 the hit must move the swimmer to the jelly's y plus 1, minus 110.
		assertTrue(jelly >= 250);
		run(0.1f);
		assertEquals(jelly + 1 - 110, game.ps.pos[0].y, 0.01f);
	}

	@Test
	public void aRowOfPearlsThroughTheSwimmerCountsEachPearlOnce() throws Exception {
		dive();
		float[] point = inSwimmer();
		game.pearls.len1 = 5;
		for (int i = 0; i < 5; i++)
			game.pearls.one[i].set(point[0] + 30 + i * 25, point[1]);
		run(1);
		assertEquals(5, get(game.godive, "bestPearls"));
	}

	@Test
	public void restartingDuringARocketStartsWithoutIt() throws Exception {
		dive();
		power(2);
		tap(25, 25);
		run(1.5f);
		tap(180, 227);
		run(4);
		// A restart from the pause panel clears the rocket, and the speed is back at no less than
		// 5.
		assertFalse((boolean) get(game.godive, "rocketOn"));
		assertTrue(speed() >= 5);
	}
}
