package desktop;

import base.AndroidInterface;

import com.badlogic.gdx.Gdx;

import legacy.Global;

/**
 * Stand-in for the phone's ads, app store and media volume on the desktop: the ad and store
 * calls are only logged, and the volume is a level kept here as the device would keep it.
 */
public class DesktopInterface implements AndroidInterface
{
	private int volume;

	@Override
	public void showAds(boolean show)
	{
		Gdx.app.log("ads", "showAds " + show);
	}

	@Override
	public void showOrLoadInterstital()
	{
		Gdx.app.log("ads", "interstitial");
	}

	@Override
	public void moreapps(String developer)
	{
		Gdx.app.log("store", "more apps by " + developer);
	}

	@Override
	public void checkVolume()
	{
		Global.VOLUME = volume;
	}

	@Override
	public void setVolume(int volume)
	{
		this.volume = volume;
	}
}
