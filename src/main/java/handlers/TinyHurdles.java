/*
 * Manages one obstacle wave of up to three pieces. Each spawn picks one of three layouts: a single
 * mine, two squids or three jellies. The three pos slots are shared by every layout, and slots a
 * layout does not use are parked at x = -1000. Collision polygons are built and scaled once in the
 * constructor from fixed outline arrays. declare chooses the layout and places it, render moves
 * the chosen polygons to follow pos, and init parks everything off screen.
 */
package handlers;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

import legacy.Global;

public class TinyHurdles implements Xtras
{

	/**
	 * Anchor points for up to three pieces. Which slots matter depends on id; unused slots hold
	 * (-1000, 0).
	 */
	public final Vector2[] pos;
	/**
	 * Layout chosen by declare: 2 is a mine, 3 is squids, 4 is jellies. It is 0 until the first
	 * declare, so render then matches no case and does nothing.
	 */
	public int id;
	/**
	 * Loop counter kept as a field and reset before every loop in the constructor, init and
	 * render, so its value between calls carries no meaning.
	 */
	private int cursor;
	/**
	 * Outline as x,y vertex pairs for Polygon: 12 floats give 6 vertices. The constructor scales
	 * it to screen size.
	 */
	private final float[] jelly = {0.20999998F, 1.1350001F, 0.067499965F, 0.83000004F, 0.505F, 0.03249997F, 0.93000007F,
			0.22249997F, 0.76F, 0.86F, 0.47750002F, 1.1350001F};
	private final float[] squid = {0.5530304F, 1.659091F, 0.6742423F, 1.727273F, 0.33333325F, 1.9772729F, 0.33333325F,
			1.9772729F, 0.0F, 0.20454538F, 0.49242422F, 0.015151411F, 1.0075758F, 0.23484844F, 0.5530304F, 1.659091F};
	private final float[] mines = {0.024999946F, 0.65749997F, 0.20999998F, 0.049999952F, 0.8725F, 0.17499995F, 0.885F,
			0.80500007F, 0.24749997F, 0.9325F};
	/**
	 * One polygon per jelly slot (three). Each has its own transform so all three can sit at
	 * different positions.
	 */
	public final Polygon []jellyBounds;
	public final Polygon []squidBounds;
	public final Polygon mineBounds;
	
	public TinyHurdles()
	{
		pos = new Vector2[3];
		pos[0] = new Vector2();
		pos[1] = new Vector2();
		pos[2] = new Vector2();
		
		cursor = 0;
		jellyBounds = new Polygon[3];
		while(cursor<3)
		{
			// Each Polygon gets the same vertex array, but setScale and setPosition only change
			// that polygon's own transform.
			jellyBounds[cursor] = new Polygon(jelly);
			jellyBounds[cursor].setScale(50.0f, 50.0f);
			cursor++;
		}
		cursor = 0;
		squidBounds = new Polygon[2];
		while(cursor<2)
		{
			squidBounds[cursor] = new Polygon(squid);
			// Squids use an uneven scale, 50 wide by 35 tall.
			squidBounds[cursor].setScale(50.0f, 35.0f);
			cursor++;
		}
		mineBounds = new Polygon(mines);
		mineBounds.setScale(70.0f, 70.0f);
	}
	
	@Override
	public void declare()
	{
		// MathUtils.random(int, int) includes both ends, so id is 2, 3 or 4 and the default branch
		// is never taken from here.
		id = MathUtils.random(2, 4);
		// Every layout starts at the right edge, x = Global.WIDTH (640). The 100–300 height is
		// kept only by the mine; cases 3 and 4 draw a new height.
		pos[0].set(Global.WIDTH,MathUtils.random(100,300));
		switch(id)
		{
			case 2:
				pos[1].set(-1000.0f,0.0f);
				pos[2].set(-1000.0f,0.0f);
				mineBounds.setPosition(pos[0].x, pos[0].y);
				break;
			case 3:
				pos[0].y = MathUtils.random(0,250);
				// Second squid sits 30 to the right and 25 higher, for example pos[0].y = 100
				// gives (670, 125).
				pos[1].set(670.0f,pos[0].y+25.0f);
				pos[2].set(-1000.0f,0.0f);
				squidBounds[0].setPosition(pos[0].x, pos[0].y);
				squidBounds[1].setPosition(pos[1].x, pos[1].y);
				break;
			case 4:
				pos[0].y = MathUtils.random(0,250);
				pos[1].set(670.0f,pos[0].y+20.0f);
				// The jellies form a staggered group, for example pos[0].y = 100 gives (670, 120)
				// and (665, 70).
				pos[2].set(665.0f,pos[0].y-30.0f);
				jellyBounds[0].setPosition(pos[0].x, pos[0].y);
				jellyBounds[1].setPosition(pos[1].x, pos[1].y);
				jellyBounds[2].setPosition(pos[2].x, pos[2].y);	
				break;
			default:
				break;
		}
	}

	@Override
	public void init()
	{
		// Parks all three anchors and every polygon so no stale layout stays in place. Jelly
		// bounds are synced inside the loop; squid and mine bounds are set directly.
		cursor= 0;
		while (cursor<3)
		{
			pos[cursor].set(-1000.0f,0.0f);
			jellyBounds[cursor].setPosition(pos[cursor].x, pos[cursor].y);
			cursor++;
		}
		squidBounds[0].setPosition(-1000.0f, 0.0f);
		squidBounds[1].setPosition(-1000.0f, 0.0f);
		mineBounds.setPosition(-1000.0f, 0.0f);
	}

	@Override
	public void special(float time)
	{
		
	}

	@Override
	public void render()
	{
		switch(id)
		{
			case 2:
				// The mine only copies pos[0] into its bounds; unlike squids and jellies, render
				// does not raise it.
				mineBounds.setPosition(pos[0].x, pos[0].y);
				break;
			case 3:
				// Walks all three slots, so the parked pos[2] also drifts. The cursor<2 guard
				// keeps squidBounds, which has two entries, in range.
				cursor = 0;
				while(cursor<3)
				{
					pos[cursor].y += 1.0f;
					if (cursor<2)
						squidBounds[cursor].setPosition(pos[cursor].x, pos[cursor].y);
					cursor++;
				}				
				break;
			case 4:
				cursor = 0;
				while(cursor<3)
				{
					// Jellies rise 1 unit per render call, and all three polygons follow.
					pos[cursor].y += 1.0f;
					jellyBounds[cursor].setPosition(pos[cursor].x, pos[cursor].y);
					cursor++;
				}
				break;
			default:
				break;
		}
	}

}
