/*
 * Screen size constants and a mutable static volume value, shared across the game.
 */
package legacy;

public class Global
{
	public static final int WIDTH = 640;
	public static final int HEIGHT = 400;
	public static int VOLUME;
}
