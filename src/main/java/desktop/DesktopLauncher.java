package desktop;

import base.Game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import legacy.Global;

/**
 * Starts the game in a 640x400 window, with the desktop stand-in for the phone's ads, store and
 * volume.
 */
public class DesktopLauncher
{
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Dive");
		config.setWindowedMode(Global.WIDTH, Global.HEIGHT);
		// The screens move things a fixed step per frame, as on a phone's 60 frames a second.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new Game(new DesktopInterface()), config);
	}
}
