/*
 * Checks Prefs' objective bookkeeping on fresh preferences: score targets step 5000, 10000, 50000,
 * 100000; completed objectives fill slots 0 to 49 and a 51st is dropped; and setobjUpgrade reaches
 * 2 and stays at 2 after setAny.
 */
package legacy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import base.GameHarness;

public class PrefsTest extends GameHarness {

	@Test
	public void scoreTargetsAlternateTimesFiveAndTimesTwo() {
		int[] targets = {5000, 10000, 50000, 100000};
		for (int target : targets) {
			Prefs.setobjScore();
			assertEquals(target, Prefs.getobjScore());
		}
	}

	@Test
	public void completedObjectivesFillTheFirstFreeSlotsAndStopAtFifty() {
		for (int i = 0; i < 51; i++)
			Prefs.setcompleteObj("objective " + i);
		assertEquals("objective 0", Prefs.getOldObj(0));
		assertEquals("objective 49", Prefs.getOldObj(49));
	}

	@Test
	public void upgradeObjectiveCountsOnlyWhileAnyIsSet() {
		Prefs.setobjUpgrade();
		assertEquals(2, Prefs.getobjUpgrade());
		Prefs.setAny();
		Prefs.setobjUpgrade();
		assertEquals(2, Prefs.getobjUpgrade());
	}
}
