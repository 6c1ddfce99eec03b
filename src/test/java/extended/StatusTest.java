/*
 * Opens Status from the menu with a chosen pearl balance, then checks achievement paging,
 * objective lists and upgrade buying. The price test buys the first power-up six times from 100000
 * pearls: 250, 500, 2500, 5000 and 25000 come off, and the sixth buy at level 4 takes nothing.
 */
package extended;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import base.GameHarness;
import legacy.Prefs;

public class StatusTest extends GameHarness {

	private void openStatus(int pearls) {
		Prefs.setPearlsAvail(pearls, true);
		toMenu();
		tap(540, 270);
		run(1.5f);
	}

	@Test
	public void statusPagesAchievementsListsObjectivesAndBuysUpgrades() throws Exception {
		openStatus(300);
		assertEquals(0, get(game.status, "tab"));
		drag(-100, 0);
		run(1.5f);
		drag(-100, 0);
		run(1.5f);
		assertEquals(2, get(game.status, "page"));
		assertEquals(1280, get(game.status, "slide"));

		// This tab switches Status to upgrades, where taps at 263, 215 buy the first power-up.
		tap(505, 367);
		tap(263, 215);
		assertEquals(50, Prefs.getAvailablePearls());
		assertEquals(0, Prefs.getUpgrade(0));
		// With 50 pearls left, the next price of 500 is out of reach, so neither the balance nor
		// the level changes.
		tap(263, 215);
		assertEquals(50, Prefs.getAvailablePearls());
		assertEquals(0, Prefs.getUpgrade(0));

		tap(335, 364);
		assertEquals(5, get(game.status, "objC"));
		assertEquals("Upgrade any power up 1 Times", Prefs.getOldObj(0));
		tap(335, 364);
		assertEquals(6, get(game.status, "objC"));
		assertEquals("Upgarde all power ups 1 Times", ((String[]) get(game.status, "newObj"))[3]);
		drag(-100, 0);
		assertEquals(1, get(game.status, "page"));
	}

	@Test
	public void upgradePricesRiseWithEachLevelUpToFour() throws Exception {
		openStatus(100000);
		tap(505, 367);
		int[] prices = {250, 500, 2500, 5000, 25000, 0};
		int pearls = 100000;
		for (int level = 0; level < prices.length; level++) {
			tap(263, 215);
			pearls -= prices[level];
			assertEquals(pearls, Prefs.getAvailablePearls());
			// After buy n, counting from 0, the stored level is n capped at 4.
			assertEquals(Math.min(level, 4), Prefs.getUpgrade(0));
		}
		tap(335, 364);
		assertEquals("Upgrade any power up 1 Times", Prefs.getOldObj(0));
	}
}
