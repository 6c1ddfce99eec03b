/*
 * Tracks two entities as Vector3 values, with pos[0].z serving as the rotation of the collision
 * polygon and pos[1] moved only by sharkRender. special applies vertical input f, moving pos[0].y
 * between about 80 and 320 and tilting z by 2 per call up to about 12 either way. render eases the
 * tilt back toward zero and slides pos[0].x left to 135. Both render and special refresh the
 * polygon from pos[0].
 */
package handlers;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector3;

public class PlayerShark implements Xtras {

    public final Vector3[] pos;
    public final Polygon playerBounds;
    private final float[] values = {
            0.70250005f, 0.067499995f,
            0.72f, 0.0049999654f,
            0.995f, 0.0049999654f,
            0.99749994f, 0.099999964f,
            0.80499995f, 0.109999955f,
            0.80499995f, 0.109999955f,
            0.7975f, 0.22499996f,
            0.63249993f, 0.27749997f,
            0.49499997f, 0.24999997f,
            0.4325f, 0.16999996f,
            0.4825f, 0.10499996f,
            0.70250005f, 0.067499995f,
            0.325f, 0.20249996f,
            0.2525f, 0.32f,
            0.09499997f, 0.38f,
            -5.9604645e-08f, 0.16749999f,
            0.33749998f, 0.039999932f,
            0.33749998f, 0.039999932f,
            0.4825f, 0.10499996f,
            0.4325f, 0.16999996f,
            0.325f, 0.20249996f,
    };

    public PlayerShark() {
        pos = new Vector3[2];
        pos[0] = new Vector3();
        pos[1] = new Vector3();
        playerBounds = new Polygon(values);
        playerBounds.setScale(140, 150);
    }

    @Override
    public void declare() {
    }

    @Override
    public void render() {
        // Tilt decays by 0.2 from above and 0.15 from below per call and stops within 0.1 of zero;
        // a tilt of 12 takes about 60 calls.
        if (pos[0].z > 0.1)
            pos[0].z -= 0.2f;
        if (pos[0].z < -0.1f)
            pos[0].z += 0.15f;
        if (pos[1].z > 0.1f)
            pos[1].z -= 0.2f;
        // Moves left by 6 per call until x is 135 or less; nothing here moves x right.
        if (pos[0].x > 135)
            pos[0].x -= 6;
        playerBounds.setPosition(pos[0].x, pos[0].y);
        playerBounds.setRotation(pos[0].z);
    }

    public void sharkRender() {
        if (pos[1].x > -300)
            pos[1].x -= 6.1f;
    }

    @Override
    public void special(float f) {
        // Negative f tilts up and raises y by -f while y is under 320; positive f tilts down and
        // lowers y while y is above 80, so y can pass a limit by one step.
        if (f < 0 && pos[0].z < 12)
            pos[0].z += 2;
        if (pos[0].y < 320 && f < 0)
            pos[0].y -= f;
        else if (f > 0 && pos[0].z > -12)
            pos[0].z -= 2;
        if (pos[0].y > 80 && f > 0)
            pos[0].y -= f;
        playerBounds.setPosition(pos[0].x, pos[0].y);
        playerBounds.setRotation(pos[0].z);
    }

    @Override
    public void init() {
        pos[0].set(0, 0, 0);
        // pos[1] starts at x -300, where sharkRender stops moving it.
        pos[1].set(-300, -150, 0);
    }
}
