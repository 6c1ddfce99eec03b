/*
 * Opens Settings from the menu and checks that the sound and music toggles change both Prefs and
 * the live Sounds flags, that a tap at x 480 on the volume bar gives volume 10 and moves the key
 * to 474, and that a second tap turns sound back on.
 */
package extended;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import base.GameHarness;
import legacy.Global;
import legacy.Prefs;

public class SettingsTest extends GameHarness {

	@Test
	public void settingsToggleSoundAndMusicAndMoveTheVolumeKey() throws Exception {
		toMenu();
		tap(540, 191);
		run(1.5f);
		tap(515, 330);
		assertFalse(Prefs.getSoundOn());
		assertFalse(game.sounds.soundfx);
		tap(435, 200);
		assertFalse(Prefs.getMusicOn());
		assertFalse(game.sounds.music);
		tap(480, 65);
		assertEquals(10, Global.VOLUME);
		assertEquals(474, (float) get(game.settings, "keyPos"), 0.01f);
		tap(515, 330);
		assertTrue(Prefs.getSoundOn());
	}
}
