/*
 * Opens Help from the menu, drags left five times across four pages so paging stops at the last
 * page, drags right to go back one page, and checks that the back tab returns the menu to option
 * 0, from which Help opens again at page 0.
 */
package extended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import base.GameHarness;

public class HelpTest extends GameHarness {

	private void openHelp() throws Exception {
		tap(540, 119);
		run(1.5f);
		assertSame(game.help, game.menu.xtended);
		assertEquals(0, get(game.help, "page"));
	}

	@Test
	public void helpPagesTurnBothWaysAndBackReturnsToTheMenu() throws Exception {
		toMenu();
		openHelp();
		for (int i = 0; i < 5; i++) {
			drag(-100, 0);
			run(1.5f);
		}
		assertEquals(3, get(game.help, "page"));
		assertEquals(3 * 640, get(game.help, "slide"));
		drag(100, 0);
		assertEquals(2, get(game.help, "page"));

		tap(35, 25);
		assertEquals(0, get(game.menu, "option"));
		openHelp();
	}
}
