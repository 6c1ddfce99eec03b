/*
 * Places one or two collision polygons for a land obstacle. declare picks id 0, 1 or 2 and starts
 * pos at Global.WIDTH, render moves the polygons chosen by id to follow pos.x, and init parks both
 * far left. The vertex tables hold x,y pairs in unit scale; the constructor scales both by 1280
 * and turns the upper one by 180 degrees.
 */
package handlers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

import legacy.Global;

public class LandHurdles implements Xtras {

    private final float[] landUp = {
            0.44249997f, 0.0975f,
            0.11749998f, 0.119999945f,
            -0.0025000572f, 0.0024999678f,
            0.995f, 0.0049999654f,
            0.995f, 0.0049999654f,
            0.635f, 0.09499994f,
            0.5f, 0.1225f,
            0.44249997f, 0.0975f,
            0.995f, 0.0049999654f,
            0.83500004f, 0.08249998f,
            0.74500006f, 0.10749999f,
            0.635f, 0.09499994f,
            0.995f, 0.0049999654f,
            0.87500006f, 0.09499994f,
            0.83500004f, 0.08249998f
    };
    private final float[] landDown = {
            0.645f, 0.06999993f,
            0.61f, 0.08499995f,
            0.525f, 0.07999995f,
            0.525f, 0.07999995f,
            0.4725f, 0.10499996f,
            0.42f, 0.07999995f,
            0.42f, 0.07999995f,
            0.25750002f, 0.109999955f,
            0.20749995f, 0.06499994f,
            0.20749995f, 0.06499994f,
            0.13249996f, 0.06249997f,
            0.017499983f, 0.029999942f,
            0.017499983f, 0.029999942f,
            0.71755004f, 0.04582029f,
            0.705f, 0.057499975f,
            0.645f, 0.06999993f,
            0.525f, 0.07999995f,
            0.42f, 0.07999995f,
            0.20749995f, 0.06499994f,
            0.90250003f, 0.049999952f,
            0.79f, 0.0975f,
            0.705f, 0.057499975f,
            0.71755004f, 0.04582029f,
            0.017499983f, 0.029999942f,
            -0.0025000572f, 0.0f,
            0.99749994f, 0.0024999678f,
            0.94500005f, 0.049999952f,
            0.90250003f, 0.049999952f
    };
    public final Vector2 pos;
    public final Polygon[] bounds = new Polygon[2];
    public int id;

    public LandHurdles() {
        bounds[0] = new Polygon(landUp);
        bounds[0].setScale(1280, 1280);
        // Rotating 180 about the polygon origin sends the scaled vertices to negative x and y, so
        // render shifts this one right by 1285 and lifts it to 400 to bring it back over pos.x.
        bounds[0].rotate(180);
        bounds[1] = new Polygon(landDown);
        bounds[1].setScale(1280, 1280);
        pos = new Vector2();
    }

    @Override
    public void render() {
        // id 0 moves only the upper polygon, id 1 only the lower one and id 2 both; a polygon not
        // chosen keeps whatever position it last had.
        switch (id) {
            case 0:
                bounds[0].setPosition(pos.x + 1285, 400);
                break;
            case 1:
                bounds[1].setPosition(pos.x - 5, 0);
                break;
            case 2:
                bounds[0].setPosition(pos.x + 1285, 400);
                bounds[1].setPosition(pos.x - 5, 0);
                break;
        }
    }

    @Override
    public void declare() {
        id = MathUtils.random(0, 2);
        // render reads only pos.x, so the y values set here do not move the polygons.
        switch (id) {
            case 0:
                pos.set(Global.WIDTH, 235);
                break;
            case 1:
            case 2:
                pos.set(Global.WIDTH, 0);
                break;
        }
    }

    @Override
    public void init() {
        // Puts pos and both polygons at -1290, far left of x 0, until the next declare.
        pos.set(-1290, 0);
        bounds[0].setPosition(-1290, 0);
        bounds[1].setPosition(-1290, 0);
    }

    @Override
    public void special(float f) {
    }
}
