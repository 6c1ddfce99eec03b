/*
 * Static wrapper around a single libGDX Preferences store for scores, currencies, upgrades,
 * settings and objectives. createPrefs must run first: it opens the store into mPrefs, fills the
 * key-name arrays and seeds defaults only for keys not yet saved, so stored progress survives
 * restarts. Every other method reads or writes mPrefs, and each setter flushes at once so the
 * value is persisted right after the change. Objective thresholds grow on each set call: the score
 * target alternates ×5 and ×2, pearls rise by 1000 and swim by 50.
 */
package legacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Prefs
{
	public static Preferences mPrefs;
	public static final String prefsName = "SharkAttack1.0";
	public static String[] objPowers = new String[10];
	/**
	 * Key names for upgrade entries, filled by createPrefs. getUpgrade and setUpgrade index into
	 * this array, so i must be 0–7.
	 */
	public static String[] upgrades = new String[8];
	/**
	 * Keys "Obj1" through "Obj50", one slot per completed objective, filled in order by
	 * setcompleteObj.
	 */
	public static String[] completeObj = new String[50];
	
	public static void createPrefs()
	{
		mPrefs = Gdx.app.getPreferences(prefsName);
			
		// Each default is written only when its key is absent, so rerunning createPrefs never
		// resets saved values.
		if (!mPrefs.contains("BestScore"))
			mPrefs.putInteger("BestScore", 0);
		if (!mPrefs.contains("BestPearls"))
			mPrefs.putInteger("BestPearls", 0);
		if (!mPrefs.contains("LifeScore"))
			mPrefs.putInteger("LifeScore", 0);
		if (!mPrefs.contains("LifePearls"))
			mPrefs.putInteger("LifePearls", 0);
		if (!mPrefs.contains("SaveMe"))
			mPrefs.putInteger("SaveMe", 3);
		if (!mPrefs.contains("AvailPearls"))
			mPrefs.putInteger("AvailPearls", 0);
		upgrades[0] = "Upgrade Multiplier Value";
		upgrades[1] = "Upgrade Mermaid";
		upgrades[2] = "Upgrade Rocket";
		upgrades[3] = "Upgrade Bonus Value";
		upgrades[4] = "Upgrade Grenade Launcher";
		upgrades[5] = "Upgrade Spawn Time";
		upgrades[6] = "Upgrade Multiplier";
		upgrades[7] = "Reduce Save Me";
		for (int i=0;i<8;i++)
		{
			if (!mPrefs.contains(upgrades[i]))
				mPrefs.putInteger(upgrades[i], -1);
		}
		if (!mPrefs.contains("soundOn"))
			mPrefs.putBoolean("soundOn", true);
		if (!mPrefs.contains("musicOn"))
			mPrefs.putBoolean("musicOn", true);
		for (int i=0;i<50;i++)
		{
			completeObj[i] = "Obj" + (i+1);
			if (!mPrefs.contains(completeObj[i]))
				mPrefs.putString(completeObj[i], "Null");
		}
		
		if (!mPrefs.contains("scoreObj"))
			mPrefs.putInteger("scoreObj", 1000);
		if (!mPrefs.contains("factorScoreObj"))
			mPrefs.putInteger("factorScoreObj", 5);		
		if (!mPrefs.contains("score"))
			mPrefs.putInteger("score", 0);
		
		if (!mPrefs.contains("pearlsObj"))
			mPrefs.putInteger("pearlsObj", 1000);
		if (!mPrefs.contains("pearls"))
			mPrefs.putInteger("pearls", 0);
		if (!mPrefs.contains("swimObj"))
			mPrefs.putInteger("swimObj", 50);
		if (!mPrefs.contains("swim"))
			mPrefs.putInteger("swim", 0);
		if (!mPrefs.contains("upgradeObj"))
			mPrefs.putInteger("upgradeObj", 1);
		if (!mPrefs.contains("Any"))
			mPrefs.putBoolean("Any", true);
		
		if (!mPrefs.contains("powerObj"))
			mPrefs.putInteger("powerObj", 1);

		if (!mPrefs.contains("multiplier"))
			mPrefs.putInteger("multiplier", 0);
		if (!mPrefs.contains("save"))
			mPrefs.putInteger("save", 0);
		if (!mPrefs.contains("mermaid"))
			mPrefs.putInteger("mermaid", 0);
		if (!mPrefs.contains("rocket"))
			mPrefs.putInteger("rocket", 0);
		if (!mPrefs.contains("bonus"))
			mPrefs.putInteger("bonus", 0);
		if (!mPrefs.contains("grenade"))
			mPrefs.putInteger("grenade", 0);
				
		// A single flush persists every default seeded above.
		mPrefs.flush();
	}
	
	public static int getobjScore()
	{
		return mPrefs.getInteger("scoreObj");
	}

	public static void setobjScore()
	{
		// Multiplies before toggling, so the factor in use is the one stored last time. Starting
		// from 1000 with factor 5: 5000 (factor becomes 2), then 10000 (factor 5), then 50000,
		// then 100000.
		mPrefs.putInteger("scoreObj", (mPrefs.getInteger("scoreObj")*mPrefs.getInteger("factorScoreObj")));
		mPrefs.putInteger("factorScoreObj", (mPrefs.getInteger("factorScoreObj")==2) ? 5 : 2);
		mPrefs.flush();
	}

	public static String getOldObj (int index)
	{
		// Returns null only when the key was never stored. An index outside 0–49 throws
		// ArrayIndexOutOfBoundsException.
		if (mPrefs.contains(completeObj[index]))
			return mPrefs.getString(completeObj[index]);
		else
			return null;
	}
	
	public static void  setcompleteObj(String rank)
	{	
		for (int i=0;i<50;i++)
		{
			// Writes rank into the first slot still holding "Null", then stops. If all 50 slots
			// are filled, nothing is stored or flushed.
			if(mPrefs.getString(completeObj[i]).equals("Null"))
			{
				mPrefs.putString(completeObj[i], rank);
				mPrefs.flush();
				break;
			}
		}
	}
	
	public static int getBestScore()
	{
		return mPrefs.getInteger("BestScore");
	}
	
	public static int getBestPearls()
	{
		return mPrefs.getInteger("BestPearls");
	}
	
	public static int getLifeScore()
	{
		return mPrefs.getInteger("LifeScore");
	}
	
	public static int getLifePearls()
	{
		return mPrefs.getInteger("LifePearls");
	}
	
	/**
	 * Each record is raised separately, so the best score and the best pearls can come from
	 * different runs.
	 */
	public static void  setBest(int score, int pearls)
	{
		if (score > mPrefs.getInteger("BestScore"))
			mPrefs.putInteger("BestScore", score);
		if (pearls > mPrefs.getInteger("BestPearls"))
			mPrefs.putInteger("BestPearls", pearls);
		mPrefs.flush();
	}

	public static void setLife(int score, int pearls)
	{
		// Lifetime totals accumulate. Int addition wraps past Integer.MAX_VALUE.
		mPrefs.putInteger("LifeScore", score + mPrefs.getInteger("LifeScore"));
		mPrefs.putInteger("LifePearls", pearls + mPrefs.getInteger("LifePearls"));
		mPrefs.flush();
	}
	
	public static int getAvailableSaveMe()
	{
		return mPrefs.getInteger("SaveMe");
	}
	
	public static int getAvailablePearls()
	{
		return mPrefs.getInteger("AvailPearls");
	}
	
	/**
	 * add chooses the direction. Subtracting does not clamp at zero: 2 available minus 5 stores
	 * -3.
	 */
	public static void setPearlsAvail(int consumed, boolean add)
	{
		if(add)
			mPrefs.putInteger("AvailPearls", mPrefs.getInteger("AvailPearls") + consumed);
		else
			mPrefs.putInteger("AvailPearls", mPrefs.getInteger("AvailPearls") - consumed);
		mPrefs.flush();
	}
	
	public static void setSaveMeAvail(int consumed, boolean add)
	{
		// Same add/subtract rule as setPearlsAvail, applied to the SaveMe count that starts at 3.
		if(add)
			mPrefs.putInteger("SaveMe", mPrefs.getInteger("SaveMe") + consumed);
		else
			mPrefs.putInteger("SaveMe", mPrefs.getInteger("SaveMe") - consumed);
		mPrefs.flush();
	}
	
	public static int getUpgrade(int i)
	{	
		return mPrefs.getInteger(upgrades[i]);
	}
	
	public static void setUpgrade(int i,int cost)
	{
		mPrefs.putInteger(upgrades[i], cost);
		mPrefs.flush();
	}
	
	public static boolean getSoundOn()
	{
		return mPrefs.getBoolean("soundOn");	
	}
	
	public static boolean getMusicOn()
	{
		return mPrefs.getBoolean("musicOn");	
	}
	
	public static void setSoundOn()
	{
		// Flips the stored flag, so each call toggles sound.
		if(mPrefs.getBoolean("soundOn"))
			mPrefs.putBoolean("soundOn", false);
		else
			mPrefs.putBoolean("soundOn", true);		
		mPrefs.flush();
	}
	
	public static void setMusicOn()
	{
		if(mPrefs.getBoolean("musicOn"))
			mPrefs.putBoolean("musicOn", false);
		else
			mPrefs.putBoolean("musicOn", true);		
		mPrefs.flush();
	}
	
	public static int getobjPearls()
	{
		return mPrefs.getInteger("pearlsObj");
	}
	

	public static int getobjSwim()
	{
		return mPrefs.getInteger("swimObj");
	}
	
	public static void setobjPearls()
	{
		// Each call raises the pearls target by 1000: 1000, 2000, 3000.
		mPrefs.putInteger("pearlsObj", (mPrefs.getInteger("pearlsObj")+1000));
		mPrefs.flush();
	}
	
	public static void setobjSwim()
	{
		// Each call raises the swim target by 50: 50, 100, 150.
		mPrefs.putInteger("swimObj", (mPrefs.getInteger("swimObj")+50));
		mPrefs.flush();
	}
	
	public static boolean getAny()
	{
		return mPrefs.getBoolean("Any");
	}
	
	public static void setAny()
	{
		// Toggles Any, which gates whether setobjUpgrade advances.
		mPrefs.putBoolean("Any", !(mPrefs.getBoolean("Any")));
		mPrefs.flush();
	}
	
	public static int getobjUpgrade()
	{
		return mPrefs.getInteger("upgradeObj");
	}
	
	public static void setobjUpgrade()
	{
		// upgradeObj increases by 1 only while Any is true. The flush runs either way.
		if(mPrefs.getBoolean("Any"))
			mPrefs.putInteger("upgradeObj", (mPrefs.getInteger("upgradeObj")+1));
		mPrefs.flush();
	}
	
	public static int getobjPowers()
	{
		return mPrefs.getInteger("powerObj");
	}
	
	public static void setobjPowers()
	{
		mPrefs.putInteger("powerObj", (mPrefs.getInteger("powerObj")+1));
		mPrefs.flush();
	}
	
	public static int getScore()
	{
		return mPrefs.getInteger("score");
	}
	
	public static void setScore(int value)
	{
		// score, pearls and swim hold progress values stored as given, with no comparison to the
		// objectives.
		mPrefs.putInteger("score", value);
		mPrefs.flush();
	}
	
	public static int getPearls()
	{
		return mPrefs.getInteger("pearls");
	}
	
	public static void setPearls(int value)
	{
		mPrefs.putInteger("pearls", value);
		mPrefs.flush();
	}
	
	public static int getSwim()
	{
		return mPrefs.getInteger("swim");
	}
	
	public static void setSwim(int value)
	{
		mPrefs.putInteger("swim", value);
		mPrefs.flush();
	}
	
	public static int getMulticount()
	{
		return mPrefs.getInteger("multiplier");
	}
	
	public static void setMulticount(int value)
	{
		mPrefs.putInteger("multiplier", value);
		mPrefs.flush();
	}
	
	public static int getSavecount()
	{
		return mPrefs.getInteger("save");
	}
	
	public static void setSavecount(int value)
	{
		mPrefs.putInteger("save", value);
		mPrefs.flush();
	}
	
	public static int getMermcount()
	{
		return mPrefs.getInteger("mermaid");
	}
	
	public static void setMermcount(int value)
	{
		mPrefs.putInteger("mermaid", value);
		mPrefs.flush();
	}
	
	public static int getRocketcount()
	{
		return mPrefs.getInteger("rocket");
	}
	
	public static void setRocketcount(int value)
	{
		mPrefs.putInteger("rocket", value);
		mPrefs.flush();
	}
	
	public static int getBonuscount()
	{
		return mPrefs.getInteger("bonus");
	}
	
	public static void setBonuscount(int value)
	{
		mPrefs.putInteger("bonus", value);
		mPrefs.flush();
	}
	
	public static int getGrencount()
	{
		return mPrefs.getInteger("grenade");
	}
	
	public static void setGrencount(int value)
	{
		mPrefs.putInteger("grenade", value);
		mPrefs.flush();
	}
	
}
