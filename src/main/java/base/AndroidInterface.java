package base;

/**
 * What the game asks of the device it runs on: ads, the app store and the media volume.
 */
public interface AndroidInterface
{
	public void showAds(boolean show);
	public void showOrLoadInterstital();
	public void moreapps(String developer);
	/**
	 * Brings the device's media volume into Global.VOLUME.
	 */
	public void checkVolume();
	public void setVolume(int volume);
}
