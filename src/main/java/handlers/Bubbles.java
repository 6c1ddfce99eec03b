/*
 * Keeps a ring of ten bubble positions: declare places the next one 50 below zero at a random x,
 * render raises every one by 3 per call, and init resets only the ring index.
 */
package handlers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public class Bubbles implements Xtras {

    public final Vector3[] pos;
    public final int maxC = 10;
    public int counter;
    private int cursor;

    public Bubbles() {
        pos = new Vector3[maxC];
        for (cursor = 0; cursor < maxC; cursor++)
            pos[cursor] = new Vector3(-100, 0, 0);
    }

    @Override
    public void init() {
        counter = 0;
    }

    @Override
    public void render() {
        for (cursor = 0; cursor < maxC; cursor++)
            pos[cursor].y += 3;
    }

    @Override
    public void declare() {
        pos[counter].set(MathUtils.random(10, 630), -50, MathUtils.random(20, 35));
        // Wraps the ring index so the eleventh declare reuses slot 0 and overwrites the oldest
        // bubble.
        counter = counter == maxC - 1 ? 0 : counter + 1;
    }

    @Override
    public void special(float f) {

    }
}
