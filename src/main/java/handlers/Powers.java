/*
 * Holds one item position with a collision polygon, plus five grenade and five blast positions.
 * declare gives the item a random id from 0 to 5 and a start at Global.WIDTH with y from 50 to
 * 320, render keeps the polygon on pos, and special moves the grenades in a five-way spread
 * launched from x 275 at height f+30. init parks everything and sets id to -1.
 */
package handlers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

import legacy.Global;

public class Powers implements Xtras {

    public final Vector2[] grenadePos = new Vector2[5];
    public final Vector2[] blastPos = new Vector2[5];
    public final Vector2 pos;
    public final Polygon bounds;
    public int id;
    public float rotation, scale;
    private int cursor;
    private final float[] poly = {
            0.30249998f, 0.012499988f,
            0.6650001f, 0.0024999678f,
            0.96f, 0.25249997f,
            0.975f, 0.70000005f,
            0.6975f, 0.96000004f,
            0.6975f, 0.96000004f,
            0.29749995f, 0.9525f,
            0.034999996f, 0.72f,
            -0.012500048f, 0.42749998f,
            0.089999944f, 0.18249995f,
            0.30249998f, 0.012499988f
    };

    public Powers() {
        pos = new Vector2(-500, 0);
        bounds = new Polygon(poly);
        bounds.setScale(65, 65);
        for (cursor = 0; cursor < 5; cursor++) {
            grenadePos[cursor] = new Vector2(-100, 0);
            blastPos[cursor] = new Vector2(-100, 0);
        }
    }

    @Override
    public void render() {
        bounds.setPosition(pos.x, pos.y);
    }

    @Override
    public void declare() {
        id = MathUtils.random(0, 5);
        pos.set(Global.WIDTH, MathUtils.random(50, 320));
        bounds.setPosition(pos.x, pos.y);
    }

    @Override
    public void special(float f) {
        // A grenade past the right, top or bottom edge respawns at (275, f+30); the others move
        // right by 10.
        for (cursor = 0; cursor < 5; cursor++)
            if (grenadePos[cursor].x > Global.WIDTH || grenadePos[cursor].y > Global.HEIGHT || grenadePos[cursor].y < 0)
                grenadePos[cursor].set(275, f + 30);
            else
                grenadePos[cursor].x += 10;

        // Applied after any respawn, so slots 0 and 1 climb by 7 and 5, slot 2 flies level, and
        // slots 3 and 4 sink by 5 and 7.
        grenadePos[0].y += 7;
        grenadePos[1].y += 5;
        grenadePos[3].y -= 5;
        grenadePos[4].y -= 7;
    }

    @Override
    public void init() {
        pos.set(-500, 0);
        for (cursor = 0; cursor < 5; cursor++) {
            grenadePos[cursor].set(800, 0);
            blastPos[cursor].set(800, 0);
        }
        // -1 lies outside the 0 to 5 range that declare assigns.
        id = -1;
        scale = -0.1f;
        rotation = 0;
    }
}
