/*
 * Contract TinyHurdles implements: declare spawns, init resets, special and render update.
 */
package handlers;

public interface Xtras
{
	public abstract void declare();
	public abstract void init();
	public abstract void special(float time);
	public abstract void render();
}
