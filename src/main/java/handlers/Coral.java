/*
 * Holds five coral points that declare lays out together from x Global.WIDTH, each 15 further
 * right with its own fixed vertical offset; render and special leave them unchanged.
 */
package handlers;

import com.badlogic.gdx.math.Vector2;

import legacy.Global;

public class Coral implements Xtras {
    public final Vector2[] pos;
    public int x;
    private int cursor;

    public Coral() {
        pos = new Vector2[5];
        pos[0] = new Vector2();
        pos[1] = new Vector2();
        pos[2] = new Vector2();
        pos[3] = new Vector2();
        pos[4] = new Vector2();
    }

    @Override
    public void declare() {
        x = Global.WIDTH;
        // The loop and switch amount to five fixed assignments; with x as W the points become
        // (W,0), (W+15,-30), (W+30,-40), (W+45,5) and (W+60,-20).
        for (cursor = 0; cursor < 5; cursor++)
            switch (cursor) {
                case 0:
                    pos[0].set(x, 0);
                    break;
                case 1:
                    pos[1].set(x + 15, -30);
                    break;
                case 2:
                    pos[2].set(x + 30, -40);
                    break;
                case 3:
                    pos[3].set(x + 45, 5);
                    break;
                case 4:
                    pos[4].set(x + 60, -20);
            }
    }

    @Override
    public void init() {
        // Resets x only; the points keep their last declared positions.
        x = 0;
    }

    @Override
    public void render() {
    }

    @Override
    public void special(float f) {

    }
}
