package tween;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets the tween engine move a Particle: type 1 is x, type 2 is y.
 */
public class ParticleAccessor implements TweenAccessor<Particle>
{
	@Override
	public int getValues(Particle target, int tweenType, float[] returnValues)
	{
		returnValues[0] = tweenType == 1 ? target.getX() : target.getY();
		return 1;
	}

	@Override
	public void setValues(Particle target, int tweenType, float[] newValues)
	{
		if (tweenType == 1)
			target.setX(newValues[0]);
		else
			target.setY(newValues[0]);
	}
}
