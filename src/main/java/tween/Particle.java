package tween;

/**
 * The point that every screen's tweens move. Tween type 1 drives x, type 2 drives y.
 */
public class Particle
{
	private float x, y;

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public void setX(float x)
	{
		this.x = x;
	}

	public void setY(float y)
	{
		this.y = y;
	}
}
