/*
 * Maps elapsed time to one of a fixed set of texture frames, either cycling through them or
 * holding the last one.
 */
package handlers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Animation {
    public static final int ANIMATION_LOOPING = 0;
    public static final int ANIMATION_NONLOOPING = 1;
    TextureRegion[] keyFrames;
    float frameDuration;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    public TextureRegion getKeyFrame(float stateTime, int mode) {
        int frameNumber = (int) (stateTime / frameDuration);
        // With frameDuration 0.1 and 4 frames, stateTime 0.55 gives frame 5, which loops to index
        // 1 or clamps to index 3.
        return keyFrames[mode == ANIMATION_NONLOOPING ? Math.min(keyFrames.length - 1, frameNumber) : frameNumber % keyFrames.length];
    }

}
