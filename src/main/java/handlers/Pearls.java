/*
 * Manages two rows of pearls held in arrays one and two, with live lengths len1 and len2 and
 * separate y bands. declare may lay out a new row only once the old row's last pearl is at x <=
 * -size, placing it from x 650 in steps of size as a flat line, a zig-zag or a sine wave. special
 * pulls pearls toward x 200 and toward height f, and render gives collision polygons to pearls
 * inside an x window. init must run before declare, since with len1 or len2 at 0 the check would
 * read index -1.
 */
package handlers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

public class Pearls implements Xtras {

    /**
     * Only indices below these lengths are laid out, moved or given shapes.
     */
    public int len1, len2;
    public int lastPearl1, lastPearl2;
    public int lastBound1, lastBound2;
    /**
     * Caps polygons per row, so pearls past the eighth one inside the window get no shape.
     */
    public int maxBnds = 8;
    public int size = 25;
    public final Vector2[] one, two;
    /**
     * Shared by both rows' zig-zag and kept between declares, so a new zig-zag can start partway
     * through a rise or fall.
     */
    private int counter = 0;
    private int baseY1, baseY2;
    private float[] poly = {
            -5.9604645e-08f, 0.30499998f,
            0.3075f, 0.0049999654f,
            0.6725f, 0.0049999654f,
            0.99749994f, 0.33249998f,
            0.99749994f, 0.71500003f,
            0.64750004f, 1.0f,
            0.32250002f, 1.0f,
            0.0024999678f, 0.675f,
    };
    private int cursor;
    /**
     * Capacity of each row; declare picks row lengths from 15 up to this.
     */
    private int max = 30;

    public final Polygon[] bounds1, bounds2;
    private int boundCount1, boundCount2;

    public Pearls() {
        one = new Vector2[max];
        two = new Vector2[max];
        for (cursor = 0; cursor < max; cursor++) {
            one[cursor] = new Vector2(-size, 0);
            two[cursor] = new Vector2(-size, 0);
        }
        bounds1 = new Polygon[maxBnds];
        bounds2 = new Polygon[maxBnds];
        for (cursor = 0; cursor < maxBnds; cursor++) {
            bounds1[cursor] = new Polygon(poly);
            bounds2[cursor] = new Polygon(poly);
            // Each unit-scale outline is scaled to size, 25, the same as the spacing between
            // pearls.
            bounds1[cursor].setScale(size, size);
            bounds2[cursor].setScale(size, size);
        }
    }

    @Override
    public void render() {
        // Only pearls strictly between x 90 and 240 get shapes, at most maxBnds of them;
        // lastPearl1 ends as the index of the last such pearl and lastBound1 as the count minus
        // one, so -1 when none are in range.
        lastPearl1 = 0;
        for (cursor = 0, boundCount1 = 0;
             cursor < len1 && boundCount1 < maxBnds;
             cursor++) {

            if (one[cursor].x > 90 && one[cursor].x < 240) {
                bounds1[boundCount1].setPosition(one[cursor].x, one[cursor].y);
                boundCount1++;
                lastPearl1 = cursor;
            }
        }

        lastBound1 = boundCount1 - 1;
        // Unused polygons go to (-100,-100) so none keeps a position from an earlier call inside
        // the window.
        while (boundCount1 < maxBnds)
            bounds1[boundCount1++].setPosition(-100, -100);

        lastPearl2 = 0;
        for (cursor = 0, boundCount2 = 0;
             cursor < len2 && boundCount2 < maxBnds;
             cursor++) {

            if (two[cursor].x > 90 && two[cursor].x < 240) {
                bounds2[boundCount2].setPosition(two[cursor].x, two[cursor].y);
                boundCount2++;
                lastPearl2 = cursor;
            }
        }

        lastBound2 = boundCount2 - 1;
        while (boundCount2 < maxBnds)
            bounds2[boundCount2++].setPosition(-100, -100);
    }

    @Override
    public void declare() {
        // A row restarts only on a coin flip and only when its last live pearl is at x -25 or
        // less.
        if (MathUtils.randomBoolean() && one[len1 - 1].x <= -size) {
            len1 = MathUtils.random(15, max);
            baseY1 = MathUtils.random(50, 180);
            // Pearls sit 25 apart from x 650: index 0 at 650, index 14 at 1000.
            for (cursor = 0; cursor < len1; cursor++)
                one[cursor].set(cursor * size + 650, baseY1);

            // cursor is reused as the pattern choice: 0 keeps the flat line, 1 makes a zig-zag, 2
            // a sine wave; the later loops overwrite it.
            cursor = MathUtils.random(0, 2);
            switch (cursor) {
                case 0:
                    break;
                case 1:
                    for (cursor = 1; cursor < len1; cursor++) {
                        // From baseY1 100 with counter 0, pearls 1 to 7 climb to 170 and pearls 8
                        // to 14 fall back to 100, then counter resets and the climb repeats;
                        // reaching 180 ends a climb early and reaching 40 ends a fall.
                        if (counter < 7 && one[cursor - 1].y < 180)
                            one[cursor].y = one[cursor - 1].y + 10;
                        else if (counter < 14 && one[cursor - 1].y > 40) {
                            // If a climb stopped at the ceiling before counter reached 7, counter
                            // jumps to 7 so the fall still runs until counter reaches 14.
                            if (counter < 8)
                                counter = 7;
                            one[cursor].y = one[cursor - 1].y - 10;
                        } else {
                            counter = 0;
                            one[cursor].y = one[cursor - 1].y + 10;
                        }
                        counter++;
                    }
                    break;
                case 2:
                    // Amplitude 15 around baseY1; with x steps of 25 the phase advances 0.75
                    // radians per pearl.
                    for (cursor = 0; cursor < len1; cursor++)
                        one[cursor].y = baseY1 + (float) Math.sin(one[cursor].x * 0.03) * 15;
            }
        }

        // Mirrors the first row with y from 220 to 360 and zig-zag limits 360 and 220, and
        // continues from whatever counter the first row left.
        if (MathUtils.randomBoolean() && two[len2 - 1].x <= -size) {
            len2 = MathUtils.random(15, max);
            baseY2 = MathUtils.random(220, 360);
            for (cursor = 0; cursor < len2; cursor++)
                two[cursor].set(cursor * size + 650, baseY2);

            cursor = MathUtils.random(0, 2);
            switch (cursor) {
                case 0:
                    break;
                case 1:
                    for (cursor = 1; cursor < len2; cursor++) {
                        if (counter < 7 && two[cursor - 1].y < 360)
                            two[cursor].y = two[cursor - 1].y + 10;
                        else if (counter < 14 && two[cursor - 1].y > 220) {
                            if (counter < 8)
                                counter = 7;
                            two[cursor].y = two[cursor - 1].y - 10;
                        } else {
                            counter = 0;
                            two[cursor].y = two[cursor - 1].y + 10;
                        }
                        counter++;
                    }
                    break;
                case 2:
                    for (cursor = 0; cursor < len2; cursor++)
                        two[cursor].y = baseY2 + (float) Math.sin(two[cursor].x * 0.03) * 15;
            }
        }
    }

    @Override
    public void special(float f) {
        // Pearls right of 200 slide left 10 per call, and each steps 10 toward the band f to f+25;
        // with f 100, y 150 becomes 140, y 90 becomes 100 and y 110 stays.
        for (cursor = 0; cursor < len1; cursor++) {
            if (one[cursor].x > 200)
                one[cursor].x -= 10;
            if (one[cursor].y > f + 25)
                one[cursor].y -= 10;
            else if (one[cursor].y < f)
                one[cursor].y += 10;
        }
        for (cursor = 0; cursor < len2; cursor++) {
            if (two[cursor].x > 200)
                two[cursor].x -= 10;
            if (two[cursor].y > f + 25)
                two[cursor].y -= 10;
            else if (two[cursor].y < f)
                two[cursor].y += 10;
        }
    }

    @Override
    public void init() {
        // Length 1 keeps declare's index check in range, and parking every slot at -size lets that
        // check pass on the next declare.
        len1 = len2 = 1;
        for (cursor = 0; cursor < max; cursor++) {
            one[cursor].set(-size, 0);
            two[cursor].set(-size, 0);
        }
    }
}
