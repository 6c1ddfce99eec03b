/*
 * Gives one fish a random id from 0 to 4, a random left flag and a base height of 140 to 300 on
 * declare, starting at Global.WIDTH; render then bobs y up to 50 around that base as x changes.
 */
package handlers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import legacy.Global;

public class Fishes implements Xtras {
    private int y;
    public int id;
    public boolean left;
    public final Vector2 pos = new Vector2(-100, -100);

    @Override
    public void render() {
        pos.y = y + (float) Math.sin(0.005 * pos.x) * 50;
    }

    @Override
    public void declare() {
        id = MathUtils.random(0, 4);
        left = MathUtils.randomBoolean();
        y = MathUtils.random(140, 300);
        pos.set(Global.WIDTH, y);
    }

    @Override
    public void init() {
        pos.set(-100, -100);
        left = false;
    }

    @Override
    public void special(float f) {

    }
}
