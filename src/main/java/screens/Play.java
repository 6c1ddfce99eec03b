/*
 * Runs one session of a side-scrolling swim game on top of Screen. init resets the session
 * counters and reads upgrades and objective progress from Prefs; update then advances the world
 * each frame and render draws it. The timers are absolute times compared against the time
 * argument. Together with the failure flags (collidePlayer, eats, minesHit, saveMe) and option
 * (PLAY, PAUSE, LOOSE), they decide which per-feature steps run. Being eaten or hitting a mine
 * opens a three-second save-me window; if no revive is bought in it, the loose overlay in xtended
 * takes over and switchScreen later returns to the menu, resumes or retries. Objective progress is
 * a session count plus a persisted offset, written back through adjustPrefs.
 */
package screens;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

import handlers.Animation;

import legacy.Global;
import legacy.Prefs;

/**
 * Each spawn step compares the frame time against its own next-due field and pushes that field
 * forward when it fires; initTimes rebases all of them on the current time.
 */
public class Play extends Screen{
	
	/**
	 * Screen that setNewScreen returns to, and that init receives again on a retry.
	 */
	private Screen prev;

	/**
	 * Scratch array of transformed polygon vertices as x,y pairs, reused by every collision loop;
	 * vertex k is at poly[2k], poly[2k+1].
	 */
	private float[] poly;
	/**
	 * The *Pref fields are persisted objective progress used as offsets: progress is the session
	 * value plus the pref. After an objective completes, the pref is set to minus the session
	 * value, so the sum restarts at zero. Example: if the score objective completes at score 500,
	 * scorePref becomes -500, and at score 520 the progress is 20.
	 */
	private int score, bestPearls, swim, swimPref, highScore, pearlsPref, scorePref;
	private float coralTime, fishTime, landTime, pearlTime,speedTime;
	private float hurdleTime, scoreTime, fishDiffTime, landDiffTime;
	private float hurdleDiffTime, highScoreTime, powerTime, grenadeTime;
	private float pearlDiffTime, powerDiffTime,grenadeDiffTime, swimTime;
	private float mermaidTime, rocketTime,multiTime, multiDiffTime, rocketDiffTime,mermaidDiffTime,collideTime,charCollideTime;
	
	/**
	 * i and j are shared field loop counters, so a loop over i must not call another method that
	 * also loops on i. collide counts shark hits: 1 makes the shark close in, and 2 or more starts
	 * the eat sequence.
	 */
	private int option,pauseIndex,i,j,length,backBed,sandBed,frontBed, collide,pearlSum,multiFactor;
	/**
	 * caveX starts at 0 and falls by 3 per rendered frame; until it reaches -280, render moves the
	 * intro sprites itself and update skips ps.render.
	 */
	private int caveX, grenadecount, multicount, mermcount, roktcount, savecount, totalSaves,bonuscount,bonus;
	/**
	 * saveFactor is the number of saves one revive costs. After each revive saveCost doubles and
	 * saveFactor becomes saveCost - saveRed, but not below 1. Example with saveRed 2: the first
	 * revive costs 1, the second costs 1 (2-2 gives 0, raised to 1), the third costs 2, the fourth
	 * costs 6.
	 */
	private int saveCost,saveFactor,saveRed;
	/**
	 * chance is set by a tap on the save tab and consumed by save() in the next update. While
	 * blink is set, minesBlast and eat are skipped.
	 */
	private boolean rocketOn, onceSpeed, switched,blink,chance;
	private boolean onceFlash,eats,collidePlayer,minesHit,saveMe,reDecPearls,reDecPowers;
	
	private String s;
	
	/**
	 * mineBlastTime is the fuse end after a mine hit, saveTime is when the save-me window opened,
	 * and eatTime is when the eat delay ends.
	 */
	private float speed,mineBlastTime,saveTime,eatTime;
	private boolean fromeat;
	private float blinkTime, eatAniTime;
	
	private TextureAtlas.AtlasRegion temp, sea, newHigh, bubble, pearl, icebg, saveMeTab, corals,bomb,blast;
	
	// The arrays exist before the animations are built; declareAssets() fills in their frames later.
	private TextureAtlas.AtlasRegion[] scoreNumbers = new TextureAtlas.AtlasRegion[10];
	private TextureAtlas.AtlasRegion[] cave = new TextureAtlas.AtlasRegion[2];
	private TextureAtlas.AtlasRegion[] player = new TextureAtlas.AtlasRegion[3];
	private TextureAtlas.AtlasRegion[] shark = new TextureAtlas.AtlasRegion[4];
	private TextureAtlas.AtlasRegion[] backPrlx = new TextureAtlas.AtlasRegion[6];
	private TextureAtlas.AtlasRegion[] sand = new TextureAtlas.AtlasRegion[2];
	private TextureAtlas.AtlasRegion[] frntPrlx = new TextureAtlas.AtlasRegion[6];
	private TextureAtlas.AtlasRegion[] fish = new TextureAtlas.AtlasRegion[5];
	private TextureAtlas.AtlasRegion[] landHurdle = new TextureAtlas.AtlasRegion[6];
	private TextureAtlas.AtlasRegion[] jelly = new TextureAtlas.AtlasRegion[4];
	private TextureAtlas.AtlasRegion[] squid = new TextureAtlas.AtlasRegion[3];
	private TextureAtlas.AtlasRegion[] mine = new TextureAtlas.AtlasRegion[2];
	private TextureAtlas.AtlasRegion[] mBlast = new TextureAtlas.AtlasRegion[5];
	private TextureAtlas.AtlasRegion[] collision = new TextureAtlas.AtlasRegion[4];
	private TextureAtlas.AtlasRegion[] eatOne = new TextureAtlas.AtlasRegion[5];
	private TextureAtlas.AtlasRegion[] eatTwo = new TextureAtlas.AtlasRegion[2];
	private TextureAtlas.AtlasRegion[] seconds = new TextureAtlas.AtlasRegion[3];
	private TextureAtlas.AtlasRegion[] pearlNumbers = new TextureAtlas.AtlasRegion[10];
	private TextureAtlas.AtlasRegion[] grenade = new TextureAtlas.AtlasRegion[8];
	private TextureAtlas.AtlasRegion[] save = new TextureAtlas.AtlasRegion[8];
	private TextureAtlas.AtlasRegion[] multiplier = new TextureAtlas.AtlasRegion[12];
	private TextureAtlas.AtlasRegion[] mermaid = new TextureAtlas.AtlasRegion[8];
	private TextureAtlas.AtlasRegion[] bonusPearls = new TextureAtlas.AtlasRegion[8];
	private TextureAtlas.AtlasRegion[] rocket = new TextureAtlas.AtlasRegion[8];
	private TextureAtlas.AtlasRegion[] mermagnet = new TextureAtlas.AtlasRegion[4];
	private TextureAtlas.AtlasRegion[] charRocket = new TextureAtlas.AtlasRegion[3];
	private TextureAtlas.AtlasRegion[] blinkScreen = new TextureAtlas.AtlasRegion[2];
	private TextureAtlas.AtlasRegion[] charGrenade = new TextureAtlas.AtlasRegion[3];
	private TextureAtlas.AtlasRegion[] pauseButton = new TextureAtlas.AtlasRegion[2];
	
	/**
	 * option picks the mode. PLAY runs the game; PAUSE and LOOSE hand input and an overlay to
	 * xtended.
	 */
	private final int PLAY = 0, LOOSE = 2, PAUSE = 1;
	
	/**
	 * Both rectangles are in camera coordinates, compared against the unprojected touch.
	 * saveBounds covers the same 200x200 area where saveMeTab is drawn.
	 */
	private final Rectangle boundsPause = new Rectangle(0,0,50,50);
	private final Rectangle saveBounds = new Rectangle(350,130,200,200);
	
	private final Animation playerAni = new Animation(0.1f, player);
	private final Animation sharkAni = new Animation(0.1f, shark);
	private final Animation jellyAni = new Animation(0.15f,jelly);
	private final Animation squidAni= new Animation(0.15f,squid);
	private final Animation minesAni = new Animation(0.5f, mine);
	private final Animation mineBlastAni = new Animation(0.1f, mBlast);
	private final Animation collisionAni = new Animation(0.3f, collision);
	/**
	 * eatAni is sampled with eatAniTime, which restarts at 0 for each eat, so this non-looping
	 * animation plays once from its first frame. The other animations are keyed on absolute time.
	 */
	private final Animation eatAni = new Animation(0.15f, eatOne);
	private final Animation eatSaveAni = new Animation(0.15f, eatTwo);
	private final Animation grenadeAni = new Animation(0.15f, grenade);
	private final Animation pearlsAni = new Animation(0.15f, bonusPearls);
	private final Animation multiAni = new Animation(0.15f,multiplier);
	private final Animation mermaidAni = new Animation(0.15f,mermaid);
	private final Animation rocketAni = new Animation(0.15f, rocket);
	private final Animation saveMeAni = new Animation(0.15f, save);
	private final Animation merMagnetAni = new Animation(0.15f, mermagnet);
	private final Animation charRocketAni = new Animation(0.05f, charRocket);
	private final Animation blinkAni = new Animation(0.1f, blinkScreen);
	private final Animation charGrenadeAni = new Animation(0.15f,charGrenade);
	public Play(Game game) {
		super(game);
	}

	/**
	 * Sound starts, then assets are queued. The regions themselves are looked up in the first
	 * update, because loadAssets only raises declareAssets.
	 */
	@Override public void init(Screen prev) {
		effect.setPosition(250,180);
		if(sounds.soundfx)
		sounds.shark.play();
		if(sounds.music)
		sounds.play.play();
		
		this.prev=prev;
		// On a retry, init runs while option is still LOOSE, so loadAssets also queues the overlay
		// assets again after switchScreen cleared the manager.
		loadAssets();
		ps.init();
		coral.init();
		fishes.init();
		handlersInit();
		option = PLAY;
		pauseIndex=0;
		score=0;
		bestPearls=0;
		caveX=0;
		speed=5;
		backBed=0;
		sandBed=0;
		frontBed=0;
		fishDiffTime=3f;
		landDiffTime = 12f;
		hurdleDiffTime=4f;
		collide = 0;
		// Pearl rows come every 5 instead of every 3 when the measured frame rate is under 50.
		if(Gdx.graphics.getFramesPerSecond()<50)
		pearlDiffTime=5f;
		else
		pearlDiffTime=3f;
		pearlSum=0;
		swim=0;
		// highScore is read once per session; the first score above it that is also above 1000
		// triggers a single flash.
		highScore = Prefs.getBestScore();

		upgrades();
		objectives();

		// The revive cost restarts at 1 each session, while totalSaves comes from Prefs in
		// upgrades.
		saveFactor=1;
		saveCost=1;
		minesHit=false;
		eats = false;
		collidePlayer = false;
		saveMe = false;
		reDecPearls = false;
		reDecPowers = false;
		rocketOn = false;
		// Zero end times leave every power inactive. In particular time > rocketTime holds from
		// the start, so rocketOn stays false.
		multiTime = mermaidTime = rocketTime = grenadeTime = 0;
		switched = false;
		// onceFlash allows one high-score flash; setNewScreen reads it to decide whether to store
		// a best result.
		onceFlash = true;
		chance = false;
	}
	
	private int objSwim,objScore,objPearls,objPower;
	
	/**
	 * Loads each objective's target and stored progress. It must run before the first score, swim
	 * or pearls step, because those compare against the fields loaded here.
	 */
	private void objectives()
	{
		objScore = Prefs.getobjScore();
		scorePref = Prefs.getScore();
		objPearls = Prefs.getobjPearls();
		pearlsPref = Prefs.getPearls();
		objSwim = Prefs.getobjSwim();
		swimPref = Prefs.getSwim();
		objPower = Prefs.getobjPowers();
		countCall();
	}
	
	/**
	 * objPower selects the active power objective; only the counter for that objective is loaded,
	 * and the others keep their current values. Cases 6, 8 and 10 share savecount, which
	 * checkTouch compares with 5, 10 and 15.
	 */
	private void countCall(){
		switch(objPower){
		case 2:
			multicount = Prefs.getMulticount();
			break;
		case 4:
			mermcount = Prefs.getMermcount();
			break;
		case 5:
			roktcount = Prefs.getRocketcount();
			break;
		case 6:
			savecount = Prefs.getSavecount();
			break;
		case 7:
			bonuscount = Prefs.getBonuscount();
			break;
		case 8:
			savecount = Prefs.getSavecount();
			break;
		case 9:
			grenadecount = Prefs.getGrencount();
			break;
		case 10:
			savecount = Prefs.getSavecount();
			break;
		}
	}
	
	/**
	 * Resets land, tiny, pearls and powers. save() calls this on a revive, so obstacles and
	 * pickups start over.
	 */
	private void handlersInit(){
		land.init();tiny.init();pearls.init();powers.init();
	}
	
	/**
	 * Turns stored upgrade levels into session values. At level 0 they give a multiplier of 3,
	 * mermaid, rocket, grenade and multiplier windows of 4, a bonus of 100 pearls, a power
	 * interval of 21 and a save reduction of 1. Example: upgrade 5 at level 2 gives a power
	 * interval of 21 - 6 = 15. switchScreen calls this again on resume.
	 */
	private void upgrades(){
		multiFactor = Prefs.getUpgrade(0)+3;
		mermaidDiffTime = Prefs.getUpgrade(1)+4;
		rocketDiffTime = Prefs.getUpgrade(2)+4;
		bonus = Prefs.getUpgrade(3)*50 + 100;
		grenadeDiffTime = Prefs.getUpgrade(4)+ 4;
		powerDiffTime = (21- Prefs.getUpgrade(5)*3);
		multiDiffTime = Prefs.getUpgrade(6)+4;
		saveRed = Prefs.getUpgrade(7)+1;
		totalSaves = Prefs.getAvailableSaveMe();
	}
	
	/**
	 * finishLoading blocks until every queued asset is loaded, so the atlas lookup in the next
	 * update finds it.
	 */
	@Override public void loadAssets() {
		manager.load("assets/textures/godivePack", TextureAtlas.class);
		if(option != PLAY)
			xtended.loadAssets();
			
		manager.finishLoading();
		declareAssets=true;
	}

	/**
	 * Looks up each region by name. Animations built at field initialisation read these arrays, so
	 * their frames appear only after this runs.
	 */
	@Override protected void declareAssets() 
	{
		atlas = manager.get("assets/textures/godivePack");
		sea = atlas.findRegion("sea");
		
		scoreNumbers[0] = atlas.findRegion("sn (0)");
		scoreNumbers[1] = atlas.findRegion("sn (1)");
		scoreNumbers[2] = atlas.findRegion("sn (2)");
		scoreNumbers[3] = atlas.findRegion("sn (3)");
		scoreNumbers[4] = atlas.findRegion("sn (4)");
		scoreNumbers[5] = atlas.findRegion("sn (5)");
		scoreNumbers[6] = atlas.findRegion("sn (6)");
		scoreNumbers[7] = atlas.findRegion("sn (7)");
		scoreNumbers[8] = atlas.findRegion("sn (8)");
		scoreNumbers[9] = atlas.findRegion("sn (9)");
		
		cave[0] = atlas.findRegion("cave (1)");
		cave[1] = atlas.findRegion("cave (2)");

		player[0] = atlas.findRegion("char (1)");
		player[1] = atlas.findRegion("char (2)");
		player[2] = atlas.findRegion("char (3)");

		shark[0] = atlas.findRegion("shark (1)");
		shark[1] = atlas.findRegion("shark (2)");
		shark[2] = atlas.findRegion("shark (3)");
		shark[3] = atlas.findRegion("shark (4)");

		backPrlx[0] = atlas.findRegion("backParallax (1)");
		backPrlx[1] = atlas.findRegion("backParallax (2)");
		backPrlx[2] = atlas.findRegion("backParallax (3)");
		backPrlx[3] = atlas.findRegion("backParallax (4)");
		backPrlx[4] = atlas.findRegion("backParallax (5)");
		backPrlx[5] = atlas.findRegion("backParallax (6)");

		sand[0] = atlas.findRegion("sand (1)");
		sand[1] = atlas.findRegion("sand (2)");
		
		frntPrlx[0] = atlas.findRegion("frontParallax (1)");
		frntPrlx[1] = atlas.findRegion("frontParallax (2)");
		frntPrlx[2] = atlas.findRegion("frontParallax (3)");
		frntPrlx[3] = atlas.findRegion("frontParallax (4)");
		frntPrlx[4] = atlas.findRegion("frontParallax (5)");
		frntPrlx[5] = atlas.findRegion("frontParallax (6)");
		
		corals = atlas.findRegion("corals");
		bubble = atlas.findRegion("bubble");

		fish[0] = atlas.findRegion("fish (1)");
		fish[1] = atlas.findRegion("fish (2)");
		fish[2] = atlas.findRegion("fish (3)");
		fish[3] = atlas.findRegion("fish (4)");
		fish[4] = atlas.findRegion("fish (5)");
		
		landHurdle[0] = atlas.findRegion("landHurdle1 (2)");
		landHurdle[1] = atlas.findRegion("landHurdle1 (1)");
		landHurdle[2] = atlas.findRegion("landHurdle2 (1)");
		landHurdle[3] = atlas.findRegion("landHurdle2 (2)");
		landHurdle[4] = atlas.findRegion("landHurdle3 (1)");
		landHurdle[5] = atlas.findRegion("landHurdle3 (2)");
		
		// Land piece 0 uses this pair flipped on both axes and draws them side by side at
		// land.pos.
		landHurdle[0].flip(true, true);
		landHurdle[1].flip(true, true);
		
		icebg = atlas.findRegion("seaBackRock");
		
		jelly[0] = atlas.findRegion("jelly (1)");
		jelly[1] = atlas.findRegion("jelly (2)");
		jelly[2] = atlas.findRegion("jelly (3)");
		jelly[3] = atlas.findRegion("jelly (4)");
		
		squid[0] = atlas.findRegion("squid (1)");
		squid[1] = atlas.findRegion("squid (2)");
		squid[2] = atlas.findRegion("squid (3)");

		mine[0] = atlas.findRegion("mine (1)");
		mine[1] = atlas.findRegion("mine (2)");
		
		mBlast[0] = atlas.findRegion("mineBlast (1)");
		mBlast[1] = atlas.findRegion("mineBlast (2)");
		mBlast[2] = atlas.findRegion("mineBlast (3)");
		mBlast[3] = atlas.findRegion("mineBlast (4)");
		mBlast[4] = atlas.findRegion("mineBlast (5)");
		
		collision[0] = atlas.findRegion("collideChar (1)");
		// The middle collision frame is repeated, so it shows for two 0.3 s frame durations.
		collision[1] = atlas.findRegion("collideChar (2)");
		collision[2] = atlas.findRegion("collideChar (2)");
		collision[3] = atlas.findRegion("collideChar (3)");
		
		eatOne[0] = atlas.findRegion("eat (1)");
		eatOne[1] = atlas.findRegion("eat (2)");
		eatOne[2] = atlas.findRegion("eat (3)");
		eatOne[3] = atlas.findRegion("eat (4)");
		eatOne[4] = atlas.findRegion("eat (5)");
		
		// eatSaveAni loops these two frames while the save-me window waits.
		eatTwo[0] = atlas.findRegion("eat (6)");
		eatTwo[1] = atlas.findRegion("eat (5)");
		
		saveMeTab = atlas.findRegion("saveMeOption");
		
		// render shows seconds[0] during the first second of the save window, seconds[1] in the
		// second and seconds[2] in the third.
		seconds[0] = atlas.findRegion("saveMeNum (3)");
		seconds[1] = atlas.findRegion("saveMeNum (2)");
		seconds[2] = atlas.findRegion("saveMeNum (1)");
		
		pearl = atlas.findRegion("pearl");
		
		pearlNumbers[0] = atlas.findRegion("pn (0)");
		pearlNumbers[1] = atlas.findRegion("pn (1)");
		pearlNumbers[2] = atlas.findRegion("pn (2)");
		pearlNumbers[3] = atlas.findRegion("pn (3)");
		pearlNumbers[4] = atlas.findRegion("pn (4)");
		pearlNumbers[5] = atlas.findRegion("pn (5)");
		pearlNumbers[6] = atlas.findRegion("pn (6)");
		pearlNumbers[7] = atlas.findRegion("pn (7)");
		pearlNumbers[8] = atlas.findRegion("pn (8)");
		pearlNumbers[9] = atlas.findRegion("pn (9)");
		
		grenade[0] = atlas.findRegion("grenade (1)");
		grenade[1] = atlas.findRegion("grenade (2)");
		grenade[2] = atlas.findRegion("grenade (3)");
		grenade[3] = atlas.findRegion("grenade (4)");
		grenade[4] = atlas.findRegion("grenade (5)");
		grenade[5] = atlas.findRegion("grenade (6)");
		grenade[6] = atlas.findRegion("grenade (7)");
		grenade[7] = atlas.findRegion("grenade (8)");
		
		multiplier[0] = atlas.findRegion("multiplier (1)");
		multiplier[1] = atlas.findRegion("multiplier (2)");
		multiplier[2] = atlas.findRegion("multiplier (3)");
		multiplier[3] = atlas.findRegion("multiplier (4)");
		multiplier[4] = atlas.findRegion("multiplier (5)");
		multiplier[5] = atlas.findRegion("multiplier (6)");
		multiplier[6] = atlas.findRegion("multiplier (7)");
		multiplier[7] = atlas.findRegion("multiplier (8)");
		multiplier[8] = atlas.findRegion("multiplier (9)");
		multiplier[9] = atlas.findRegion("multiplier (10)");
		multiplier[10] = atlas.findRegion("multiplier (11)");
		multiplier[11] = atlas.findRegion("multiplier (12)");
		
		mermaid[0] = atlas.findRegion("mermaid (1)");
		mermaid[1] = atlas.findRegion("mermaid (2)");
		mermaid[2] = atlas.findRegion("mermaid (3)");
		mermaid[3] = atlas.findRegion("mermaid (4)");
		mermaid[4] = atlas.findRegion("mermaid (5)");
		mermaid[5] = atlas.findRegion("mermaid (6)");
		mermaid[6] = atlas.findRegion("mermaid (7)");
		mermaid[7] = atlas.findRegion("mermaid (8)");
		
		rocket[0] = atlas.findRegion("rocket (1)");
		rocket[1] = atlas.findRegion("rocket (2)");
		rocket[2] = atlas.findRegion("rocket (3)");
		rocket[3] = atlas.findRegion("rocket (4)");
		rocket[4] = atlas.findRegion("rocket (5)");
		rocket[5] = atlas.findRegion("rocket (6)");
		rocket[6] = atlas.findRegion("rocket (7)");
		rocket[7] = atlas.findRegion("rocket (8)");
		
		bonusPearls[0] = atlas.findRegion("pearls (1)");
		bonusPearls[1] = atlas.findRegion("pearls (2)");
		bonusPearls[2] = atlas.findRegion("pearls (3)");
		bonusPearls[3] = atlas.findRegion("pearls (4)");
		bonusPearls[4] = atlas.findRegion("pearls (5)");
		bonusPearls[5] = atlas.findRegion("pearls (6)");
		bonusPearls[6] = atlas.findRegion("pearls (7)");
		bonusPearls[7] = atlas.findRegion("pearls (8)");
		
		save[0] = atlas.findRegion("saveMe (1)");
		save[1] = atlas.findRegion("saveMe (2)");
		save[2] = atlas.findRegion("saveMe (3)");
		save[3] = atlas.findRegion("saveMe (4)");
		save[4] = atlas.findRegion("saveMe (5)");
		save[5] = atlas.findRegion("saveMe (6)");
		save[6] = atlas.findRegion("saveMe (7)");
		save[7] = atlas.findRegion("saveMe (8)");
		
		mermagnet[0] = atlas.findRegion("merMagnet (1)");
		mermagnet[1] = atlas.findRegion("merMagnet (2)");
		mermagnet[2] = atlas.findRegion("merMagnet (3)");
		mermagnet[3] = atlas.findRegion("merMagnet (4)");

		charRocket[0] = atlas.findRegion("rocketChar (1)");
		charRocket[1] = atlas.findRegion("rocketChar (2)");
		charRocket[2] = atlas.findRegion("rocketChar (3)");
		
		blinkScreen[0] = atlas.findRegion("blink (1)");
		blinkScreen[1] = atlas.findRegion("blink (2)");
		
		charGrenade[0] = atlas.findRegion("grenadeChar (1)");
		charGrenade[1] = atlas.findRegion("grenadeChar (2)");
		charGrenade[2] = atlas.findRegion("grenadeChar (3)");
		
		bomb = atlas.findRegion("grenade");
		blast = atlas.findRegion("blast");
		
		pauseButton[0] = atlas.findRegion("pause");
		pauseButton[1] = atlas.findRegion("pauseGlow");
		
		newHigh = atlas.findRegion("highScore");
		
		// Clearing the flag makes update take the normal game path from the next frame on.
		declareAssets=false;
	}
	
	/**
	 * Rebases every spawn timer on the current time. Example: at time 100 corals are due at 105,
	 * fish at 103, land at 112, tiny obstacles at 108, pearls at 107, powers at 121 (with interval
	 * 21) and the first swim minute at 101. It is called on the first update, after a revive and
	 * on resume.
	 */
	private void initTimes(float time)
	{
		scoreTime = time;
		coralTime = 5 + scoreTime;
		fishTime= fishDiffTime + scoreTime;
		landTime= landDiffTime + scoreTime;
		hurdleTime = 8 + scoreTime;
		pearlTime = 7 + scoreTime;
		powerTime= powerDiffTime + scoreTime;
		swimTime= 1 + scoreTime;
	}

	/**
	 * switchScreen runs first, so a menu, resume or retry chosen in the overlay takes effect
	 * before this frame's game step.
	 */
	@Override public void update(float time) 
	{  	
		switchScreen(time);
		
		if(declareAssets)
		{ declareAssets();
		  // The first frame after loading only declares regions and starts the timers; nothing
		  // moves yet.
		  initTimes(time);
		}
		else
		{	
			// During the blink after a revive, pending mine and eat transitions are not advanced.
			if(!blink){
 				minesBlast(time);
 				eat(time);
			}
				save(time);
			// This block has no check on option, so backgrounds and fish keep scrolling under the
			// pause and loose overlays. It stops only while the save-me window is open.
			if(!saveMe)
			{
				speed(time);
				swim(time);
				parallax();
				corals(time);
				fishes(time);	
			}	
			// Scoring, spawning and pickups run only while nothing is pending and option is PLAY.
			// Obstacle collision is further skipped while a rocket is active.
			if(!collidePlayer && !eats && !minesHit && !saveMe && option == PLAY){
				score(time);
				if(!rocketOn)
					collideHurdle(time);
				landHurdle(time);
				tinyHurdle(time);
				pearls(time);
				powers(time);
			}
			
			// ps.render starts only once the intro cave has left; ps.sharkRender is skipped while
			// exactly one hit is recorded.
			if(caveX<=-280)
			{	
				ps.render();
				if(collide != 1)
					ps.sharkRender();
			}
			
			// touch is parked off-screen each frame, so a tap counts only in the frame where
			// checkTouch overwrites it.
			touch.set(-10, -10, -10);
			checkTouch();
		}
	}
	
	/**
	 * Counts whole minutes. swimTime starts one second after initTimes, so the first minute is
	 * counted after one second and each later one after 60 more.
	 */
	private void swim(float time)
	{
			if(time>swimTime)
			{
				swim++;
				swimTime+=60;
			}
			
			if(swim + swimPref > objSwim)
			{
				Prefs.setcompleteObj("Swim for at least " +objSwim + " Minutes.");	
				Prefs.setobjSwim();
				objSwim = Prefs.getobjSwim();
				Prefs.setSwim(0);
				// Stored swim progress is cleared and the offset cancels the minutes already swum,
				// so the next objective starts at zero.
				swimPref=-swim;
			}
	}

	/**
	 * Consumes a revive request. It clears every failure flag, charges saveFactor saves, doubles
	 * the cost, restarts obstacles and timers from now, and starts a 0.5 s blink.
	 */
	private void save(float time){
		if(chance){
			saveMe = false;
			eats = false;
			minesHit = false;
			collide = 0;
			collidePlayer = false;
			fromeat = false;
			chance = false;
			Prefs.setSaveMeAvail(saveFactor, false);
			totalSaves-=saveFactor;
			saveCost*=2;
			saveFactor= saveCost-saveRed > 1 ? saveCost-saveRed : 1;
			handlersInit();
			
			blink = true;
			blinkTime = time + 0.5f;
			initTimes(time);
		}
		
		// blinkTime is also set in powers during a rocket's last half second, so this clears
		// either kind of blink once it has passed.
		if(blinkTime < time)
			blink = false;
	}
	/**
	 * Spawns a power-up when it is due. If any vertex of its bounds lies inside a land or tiny
	 * obstacle bound, it is parked at x -100 and retried 0.5 later; otherwise the next spawn comes
	 * after powerDiffTime.
	 */
	private void powers(float time)
	{
		if(time>powerTime)
		{
			powers.declare();
			
			poly = powers.bounds.getTransformedVertices();
			i=0;
			while(i < poly.length)
			{
				if(land.bounds[0].contains(poly[i], poly[i+1])) { reDecPowers=true; powers.pos.set(-100, 0); }
				else if(land.bounds[1].contains(poly[i], poly[i+1])) { reDecPowers=true; powers.pos.set(-100, 0);}
				else if(tiny.jellyBounds[0].contains(poly[i], poly[i+1])) { reDecPowers=true; powers.pos.set(-100, 0); }
				else if(tiny.jellyBounds[1].contains(poly[i], poly[i+1])) { reDecPowers=true; powers.pos.set(-100, 0); }
				else if(tiny.jellyBounds[2].contains(poly[i], poly[i+1])) { reDecPowers=true; powers.pos.set(-100, 0); }
				else if(tiny.mineBounds.contains(poly[i], poly[i+1])) { reDecPowers=true; powers.pos.set(-100, 0); }
				else if(tiny.squidBounds[0].contains(poly[i], poly[i+1])) { reDecPowers=true; powers.pos.set(-100, 0); }
				else if(tiny.squidBounds[1].contains(poly[i], poly[i+1])) { reDecPowers=true; powers.pos.set(-100, 0); }
				i+=2;
			}
			
			if(reDecPowers){ powerTime+=0.5f; reDecPowers=false;}
			else powerTime+=powerDiffTime;
		}

		// The power drifts left with the world; its bounds are read again after render for the
		// pickup test.
		powers.pos.x-=speed;

		powers.render();
		poly = powers.bounds.getTransformedVertices();	
							
		// A pickup happens when any vertex of the power's bounds is inside ps.playerBounds.
		for(i = 0 ; i < poly.length; i+=2) {
			if(ps.playerBounds.contains(poly[i], poly[i+1])) 
			{
				if(sounds.soundfx)
					sounds.powerup.play();
				// render draws the particle effect until effectTime passes, one second after the
				// pickup.
				effectTime = time+1f;
				switch(powers.id)
				{
					case 0: 
						multiTime= time + multiDiffTime;
						if(objPower == 2) {
							multicount++; 
							if(multicount==5){
								Prefs.setobjPowers(); objPower++;
								Prefs.setcompleteObj("Collect Five Multiplier Power Ups."); countCall();
							}
						}
						break;
				
					case 1: mermaidTime=time+mermaidDiffTime;if(sounds.soundfx)sounds.mermaids.play();
						if(objPower == 4) {
							mermcount++;
							if(mermcount==5){
								Prefs.setobjPowers(); objPower++;
								Prefs.setcompleteObj("Collect Five Mermaid Power Ups."); countCall();
							}
						}
						break;
					
					// A rocket adds 20 to speed once; onceSpeed makes sure the same 20 is taken
					// off only once near the end.
					case 2: rocketTime = time + rocketDiffTime; rocketOn = true; speed+=20; onceSpeed=true;if(sounds.soundfx)sounds.rocketjet.play();
						if(objPower == 5) {
							roktcount++;
							if(roktcount==5){
								Prefs.setobjPowers(); objPower++;
								Prefs.setcompleteObj("Collect Five Rocket Power Ups."); countCall();
							}
						}
						break;
					
					// Bonus pearls count toward the session total stored in Prefs and the
					// displayed pearl counter.
					case 3: pearlSum+=bonus;bestPearls+=bonus;
						if(objPower == 7) {
							bonuscount++;
							if(bonuscount==5){
								Prefs.setobjPowers(); objPower++;
								Prefs.setcompleteObj("Collect Five Bonus Pearls Power Ups."); countCall();
							}
						}
						break;
					
					case 4: grenadeTime= time+grenadeDiffTime;
							if(sounds.soundfx)sounds.bomblaunch.play();
							if(objPower == 9) {
								grenadecount++;
								if(grenadecount==5){
									Prefs.setobjPowers(); objPower++;
									Prefs.setcompleteObj("Collect Five Grenade Launcher Power Ups."); countCall();
								}
						}
						
						break;
					
					case 5: 
						// A save-me pickup adds one save both in Prefs and to the local total that
						// checkTouch compares against.
						Prefs.setSaveMeAvail(1, true);
						totalSaves++;
						break;
				}
				// Moving the power far off-screen keeps it from being picked up again on the next
				// frames.
				powers.pos.x = -2000;
				powers.bounds.setPosition(-2000,0);
					// Objective 1 completes on any pickup. Unlike the other branches it does not
					// call countCall, so no counter is loaded for objective 2 here.
					if(objPower == 1){
						Prefs.setobjPowers(); objPower++;
						Prefs.setcompleteObj("Collect Any Power Up");
					}
					// Leaves the vertex loop so one pickup is applied only once.
					break;
			}
		}
		
		// Example with rocketDiffTime 4 picked up at time 10: from 13.5 to 14 the jet sound stops,
		// the screen blinks and speed drops by 20; after 14 rocketOn is cleared.
		if(time>rocketTime)
			{rocketOn=false; blink = false;}
		else if(rocketTime-time < 0.5f)
		{	
			if(sounds.soundfx)sounds.rocketjet.stop();
			blink = true;
			blinkTime = time + 0.5f;
			if(onceSpeed)
			{
				speed-=20;
				onceSpeed=false;
			}
		}
		
		// The mermaid and grenade effects do not run together; while a mermaid window is open,
		// grenade handling is skipped even if its window is also open.
		if (time < mermaidTime)
			pearls.special(ps.pos[0].y);
		
		else if(time < grenadeTime)
		{
			powers.special(ps.pos[0].y);
			// The blast sprite shrinks by 0.01 of its size per frame after each hit, which resets
			// the scale to 1.
			if(powers.scale > 0)
				powers.scale-=0.01f;
			
			// Each of the five grenades is tested against the obstacle bounds. A hit on any tiny
			// obstacle clears all of them by moving their positions and bounds off-screen, and a
			// hit on land moves the land piece far away. The grenade is then parked at (800, -100)
			// and a blast is placed where it was.
			for(j = 0 ; j < 5 ; j++)
			{
				if(tiny.jellyBounds[0].contains(powers.grenadePos[j].x, powers.grenadePos[j].y) ||  
						tiny.jellyBounds[1].contains(powers.grenadePos[j].x, powers.grenadePos[j].y) ||
						tiny.jellyBounds[2].contains(powers.grenadePos[j].x, powers.grenadePos[j].y) || 
						tiny.squidBounds[0].contains(powers.grenadePos[j].x, powers.grenadePos[j].y) || 
						tiny.squidBounds[1].contains(powers.grenadePos[j].x, powers.grenadePos[j].y) || tiny.mineBounds.contains(powers.grenadePos[j].x, powers.grenadePos[j].y)  )
					{
						tiny.pos[0].set(-100, -100);
						tiny.pos[1].set(-100, -100);
						tiny.pos[2].set(-100, -100);
						
						for(i = 0 ; i < 3 ; i++)
							tiny.jellyBounds[i].setPosition(tiny.pos[i].x, tiny.pos[i].y);
						tiny.squidBounds[0].setPosition(-1000, 0);
						tiny.squidBounds[1].setPosition(-1000, 0);
						tiny.mineBounds.setPosition(-1000, 0);
						
						powers.blastPos[j].set(powers.grenadePos[j].x, powers.grenadePos[j].y);
						powers.scale=1;if(sounds.soundfx)sounds.bombblast.play();
						powers.grenadePos[j].set(800, -100);
					}
				else if(land.bounds[0].contains(powers.grenadePos[j].x, powers.grenadePos[j].y) ||
						land.bounds[1].contains(powers.grenadePos[j].x, powers.grenadePos[j].y))
					{
						land.pos.set(-1600, -1600);
						land.bounds[0].setPosition(land.pos.x, land.pos.y);
						land.bounds[1].setPosition(land.pos.x, land.pos.y);
						
						powers.blastPos[j].set(powers.grenadePos[j].x, powers.grenadePos[j].y);
						powers.scale=1;if(sounds.soundfx)sounds.bombblast.play();
						powers.grenadePos[j].set(800, -100);
					}
			}
		}
		else if(time > grenadeTime && sounds.soundfx)
			sounds.bomblaunch.stop();
	}
	
	/**
	 * Pearl rows are declared when due. A row is declared only once its last pearl has passed x
	 * -50. If the second row is still on screen, the next attempt comes 0.5 later instead of after
	 * pearlDiffTime.
	 */
	private void pearls(float time)
	{
		if(time>pearlTime)
		{
				if(pearls.one[pearls.len1-1].x<-50) pearls.declare();
				if(pearls.two[pearls.len2-1].x<-50) pearls.declare();
				else reDecPearls=true;
				
				if(!reDecPearls)
					pearlTime+=pearlDiffTime;
				else
				{
					reDecPearls=false;
					pearlTime+=0.5f;
				}
		}
		for(i=0 ; i < pearls.len1 ; i++)
			pearls.one[i].x-=speed;
		for(i=0 ; i < pearls.len2 ; i++)
			pearls.two[i].x-=speed;
	
		pearls.render();
		
		// Bounds at x -100 count as unused. lastPearl1 + i - lastBound1 maps bound i to its pearl;
		// for example with lastPearl1 10 and lastBound1 2, bound 3 is pearl 11. A collected pearl
		// is moved to x -100.
		for(i = 0 ; i < pearls.maxBnds ; i++)
		{
			if(pearls.bounds1[i].getX()!= -100)
			{
				poly = pearls.bounds1[i].getTransformedVertices();
				
				for(j = 0 ; j < poly.length ; j+=2)
				{
					if(ps.playerBounds.contains(poly[j], poly[j+1]))
					{	if(sounds.soundfx)
						sounds.pearl.play();
						pearlSum++;
						bestPearls++;
						pearls.one[pearls.lastPearl1+i-pearls.lastBound1].x=-100;
						break;
					}
				}
			}
		}
		
		// The second row is scanned from the last bound down, with the same index mapping through
		// lastPearl2 and lastBound2.
		for(i = pearls.maxBnds-1  ; i >= 0 ; i--)
		{
			if(pearls.bounds2[i].getX()!= -100)
			{
				poly = pearls.bounds2[i].getTransformedVertices();
				
				for(j = 0 ; j < poly.length ; j+=2)
				{
					if(ps.playerBounds.contains(poly[j], poly[j+1]))
					{	if(sounds.soundfx)
						sounds.pearl.play();
						pearlSum++;
						bestPearls++;
						pearls.two[pearls.lastPearl2+i-pearls.lastBound2].x=-100;
						break;
					}
				}
			}
		}
		

		// Same completion pattern as swim: the stored count is cleared and the offset cancels the
		// pearls already taken.
		if(pearlSum + pearlsPref > objPearls)
		{ 
			if(sounds.soundfx)
			sounds.upgrade.play();
			Prefs.setcompleteObj("Collect at least " +objPearls + " Pearls.");
			Prefs.setobjPearls();
			objPearls = Prefs.getobjPearls();
			Prefs.setPearls(0);
			pearlsPref=-pearlSum;
		}
	}
	
	/**
	 * render draws tiny ids 2, 3 and 4, so tiny.id - 2 selects pos 0, 1 or 2. A new obstacle left
	 * of the far edge of the two 640-wide land tiles is dropped to x -1000. Example: land at -200
	 * reaches 1080, so an obstacle at 900 is dropped.
	 */
	private void tinyHurdle(float time)
	{
		if(time>hurdleTime)
		{
			tiny.declare();	
	
			if(land.pos.x+1280>tiny.pos[tiny.id - 2].x)
				for(i = 0 ; i < 3 ; i++)
					tiny.pos[i].x = -1000;
			else if(tiny.id ==2 && sounds.soundfx)
				sounds.minebeep.play();
			// Unlike most timers, this one restarts from the current time rather than from its
			// previous due time.
			hurdleTime=time+hurdleDiffTime;
		}
		for(i=0; i<3 ; i++)
			tiny.pos[i].x-=speed;
		
		// The mine beep stops once the first tiny position has scrolled past x -10.
		if(tiny.pos[0].x< -10 && sounds.soundfx)
			sounds.minebeep.stop();
		
		tiny.render();
	}
	private void landHurdle(float time)
	{
		if(time>landTime)
		{
			land.declare();
			landTime= time +landDiffTime;
		}
		land.pos.x-=speed;
	
		land.render();
	}
	
	/**
	 * Tests each player-bounds vertex in turn. collidePlayer is set before the tests and cleared
	 * when none match, so after the loop it reflects the vertex that broke out, or the last vertex
	 * when nothing matched. A tiny hit moves the player 110 away from the obstacle, on the side
	 * toward y 250: an obstacle at 200 puts the player at 310, and one at 300 puts the player at
	 * 190.
	 */
	private void collideHurdle(float time)
	{
		poly = ps.playerBounds.getTransformedVertices();
		
		for(i = 0 ; i < poly.length; i+=2)
		{
			collidePlayer = true;
			if(land.bounds[0].contains(poly[i], poly[i+1]))  ps.pos[0].y=160;
			else if(land.bounds[1].contains(poly[i], poly[i+1]))  ps.pos[0].y= 160 + land.pos.y;
			else if(tiny.jellyBounds[0].contains(poly[i], poly[i+1]))  ps.pos[0].y= tiny.pos[0].y < 250 ? tiny.pos[0].y + 110 : tiny.pos[0].y - 110;
			else if(tiny.jellyBounds[1].contains(poly[i], poly[i+1]))  ps.pos[0].y= tiny.pos[1].y < 250 ? tiny.pos[1].y + 110 : tiny.pos[1].y - 110;
			else if(tiny.jellyBounds[2].contains(poly[i], poly[i+1]))  ps.pos[0].y= tiny.pos[2].y < 250 ? tiny.pos[2].y + 110 : tiny.pos[2].y - 110;
			else if(tiny.squidBounds[0].contains(poly[i], poly[i+1]))  ps.pos[0].y= tiny.pos[0].y < 250 ? tiny.pos[0].y + 110 : tiny.pos[0].y - 110;
			else if(tiny.squidBounds[1].contains(poly[i], poly[i+1]))  ps.pos[0].y= tiny.pos[1].y < 250 ? tiny.pos[1].y + 110 : tiny.pos[1].y - 110;
			else if(tiny.mineBounds.contains(poly[i], poly[i+1]))  { minesHit = true; mineBlastTime = time + 0.3f;}
			else collidePlayer = false;
			
			if(collidePlayer || minesHit)
				break;
		}
		
		// Mine hits take the blast and save-me path instead of the collision feedback.
		if(collidePlayer && !minesHit)
			collideEffects(time);
	}
	
	/**
	 * Vibrates for 600 ms and counts the hit. The counter is cleared by eat three seconds after
	 * collideTime, and the collision animation shows until charCollideTime, 0.6 s later.
	 */
	private void collideEffects(float time)
	{
		Gdx.input.vibrate(600);
		if(sounds.soundfx) {
			sounds.collide.play();
			sounds.shark.play();
		}
		collide++;
		collideTime = time;
		charCollideTime = time + 0.6f;
	}


	/**
	 * scoreTime moves forward 0.05 per call, so at most one scoring step happens per frame and at
	 * most 20 per second. At 60 fps that gives about 20 points a second, or 20 × multiFactor
	 * during a multiplier. At 10 fps it gives only 10, and scoreTime falls behind time.
	 */
	private void score(float time)
	{
			
		if(scoreTime<time)
		{
			scoreTime+=0.05;
			if(multiTime>time)score+=multiFactor;
			else score++;
		}
		
		if(score > highScore && onceFlash && score > 1000){
			if(sounds.soundfx)
				sounds.newhighscore.play();
			highScoreTime= time+0.5f;
			onceFlash=false;
		}

		// Same completion pattern as swim and pearls, using scorePref as the offset.
		if(score + scorePref > objScore)
		{ 
			if(sounds.soundfx) sounds.upgrade.play();
			Prefs.setcompleteObj("Score at least " +objScore + " Points.");
			Prefs.setobjScore();
			objScore = Prefs.getobjScore();
			Prefs.setScore(0);
			scorePref=-score;
		}		
	}
	
	/**
	 * Before declare, the old region is flipped back if its fish faced left; after declare, the
	 * new region is flipped if the new fish is left. A region therefore stays flipped only while
	 * its fish has left set. Fish with left set move at speed, the others at speed + 2.
	 */
	private void fishes(float time)
	{
		if(time > fishTime)
		{ 
				if(sounds.soundfx)
				sounds.underwater.play();
				fishTime+=fishDiffTime;
				if(fishes.left) fish[fishes.id].flip(true, false);
				fishes.declare();
				if(fishes.left) fish[fishes.id].flip(true, false);
		}
		
		if(fishes.left)
			fishes.pos.x-=speed;
		else
			fishes.pos.x-=(speed+2);
		
		fishes.render();
	}

	/**
	 * Only schedules coral.declare, using the fish interval. The coral and bubble x positions are
	 * moved inside render.
	 */
	private void corals(float time)
	{	
		if(time> coralTime)
		{
			coral.declare();
			coralTime+= fishDiffTime;
		}
	}
	
	/**
	 * The three layers move at speed-2, speed-1 and speed. The offsets are ints, so each compound
	 * subtraction truncates. Example: at speed 5.2 the back layer goes 0 to -3 to -6, not -3.2 and
	 * -6.4.
	 */
	private void parallax()
	{
		backBed-=speed-2;
		sandBed-=speed-1;
		frontBed-=speed;

		// After five 640-wide tiles the array is rotated right by one and the offset reset. The
		// tile that was on screen (old index 5) becomes index 0 at x 0, and the others follow in
		// their old order.
		if(backBed<-3200)
		{
		temp = backPrlx[0];
		backPrlx[0] = backPrlx[5];
		backPrlx[5] = backPrlx[4];
		backPrlx[4] = backPrlx[3];
		backPrlx[3] = backPrlx[2];
		backPrlx[2] = backPrlx[1];
		backPrlx[1] = temp;
		backBed = 0;
		}

		// The two sand tiles are swapped each time one tile width has scrolled past.
		if(sandBed<-640)
		{
			temp= sand[0];
			sand[0] = sand[1];
			sand[1] = temp;
			sandBed = 0;
		}
		
		if(frontBed<-3200)
		{ 
		temp = frntPrlx[0];
		frntPrlx[0] = frntPrlx[5];
		frntPrlx[5] = frntPrlx[4];
		frntPrlx[4] = frntPrlx[3];
		frntPrlx[3] = frntPrlx[2];
		frntPrlx[2] = frntPrlx[1];
		frntPrlx[1] = temp;
		frontBed = 0;
		}
	}
	
	/**
	 * Every 3 s, speed rises by 0.2 until it reaches 10, taking about 25 steps or 75 s from the
	 * starting 5. There is no rise during a rocket or outside PLAY. speedTime starts at 0, so the
	 * first step comes on the first update. The subtractions below take 0 off, so those values
	 * stay unchanged.
	 */
	private void speed(float time)
	{
		if(speedTime < time && speed < 10 && !rocketOn && option == PLAY)
		{
			speed+=0.2;
			speedTime= time+3;
			fishDiffTime-=0.00;
			landDiffTime-=0.00;
			hurdleDiffTime-=0.00;
			pearlTime-=0.00;
		}
	}
	
	/**
	 * Runs the eat sequence. When the 0.45 s eat delay ends, saveMe opens with fromeat set. If no
	 * revive clears it within 3 s, the loose overlay is started with call(true) and the session's
	 * pearls are stored.
	 */
	private void eat(float time)
	{
		if(eats && time>eatTime)
		{ 
			if(sounds.soundfx)sounds.eat.play();
			Gdx.input.vibrate(600);
			saveMe = true;
			eats = false;
			fromeat = true;
			saveTime = time;
		}
		
		if(saveMe && fromeat && option == PLAY && time - saveTime > 3)
		{ 
			if(sounds.music) {sounds.play.stop();sounds.menu.play();
			}
			
			option = LOOSE;
			xtended=loose;		
			xtended.init();
			xtended.update(time,0);
			xtended.call(true);
			eats = false;
			Prefs.setPearlsAvail(pearlSum,true);
			Prefs.setPearls(pearlSum + pearlsPref);
		}
		
		// While nothing is pending, a second recorded hit starts eating. With exactly one hit,
		// ps.pos[1], drawn with sharkAni, moves right by 5 per frame until its x is at least -110
		// and tracks 20 below the player's y.
		if(!eats && !saveMe)
		{
			if(collide == 0);
			else if(collide != 1) {
				eats = true;
				eatAniTime = 0;
				eatTime = time + 0.45f;
			}
			else {
				ps.pos[1].x = ps.pos[1].x >= -110 ? ps.pos[1].x : ps.pos[1].x + 5;
				ps.pos[1].y = ps.pos[0].y - 20;
			}
			
			// Hits older than 3 s are forgotten, so one hit followed by a second more than 3 s
			// later does not start eating.
			if(time-collideTime > 3)
				collide = 0;
			if(time > charCollideTime)
				collidePlayer = false;
		}
	}

	/**
	 * When the mine fuse ends, saveMe opens without fromeat. mineBlastTime is pushed 20 ahead so
	 * this fires once per hit. If no revive comes in 3 s, the loose overlay is started with
	 * call(false).
	 */
	private void minesBlast(float time)
	{
		if(minesHit && mineBlastTime<time)
		{	
			Gdx.input.vibrate(600);
			if(sounds.soundfx)
			{ sounds.minebeep.stop();sounds.mineblast.play();}
			saveMe = true;
			saveTime = time;
			fromeat = false;
			mineBlastTime+=20;
		}
		
		if(saveMe && !fromeat && option == PLAY && time - saveTime > 3)
		{ if(sounds.music){sounds.play.stop();sounds.menu.play();}
			
			option = LOOSE;
			xtended=loose;		
			xtended.init();
			xtended.update(time, 0);
			xtended.call(false);
			minesHit=false;
			Prefs.setPearlsAvail(pearlSum,true);
			Prefs.setPearls(pearlSum+pearlsPref);
		}
	}
	
	/**
	 * Runs only while an overlay is active. goMenu stores progress and leaves. goResume returns to
	 * PLAY, rereads upgrades and rebases the timers so the time spent paused creates no backlog of
	 * spawns. goRetry stores progress, clears assets and runs init again with the same previous
	 * screen.
	 */
	private void switchScreen(float time)
	{
		if(option != PLAY){
			switched = true;
			xtended.update(time,0);
			if(xtended.goMenu){
				adjustPrefs();
				setNewScreen();
				game.andi.showOrLoadInterstital();
			}
			else if(xtended.goResume)
			{
				if(sounds.music)
				{sounds.menu.stop(); sounds.play.play();}
				option = PLAY;
				xtended.unloadAssets();
				upgrades();
				initTimes(time);
			}
			else if(xtended.goRetry)
			{
				if(sounds.music)sounds.menu.stop();
				adjustPrefs();
				manager.clear();
				init(prev);
				game.andi.showOrLoadInterstital();
			}
		}
	}
	
	/**
	 * Writes best and lifetime results, the score and swim progress, and the counter for the
	 * active power objective. Pearl progress is not written here; it is stored at pause or loss
	 * time.
	 */
	private void adjustPrefs()
	{
		Prefs.setBest(score, bestPearls);
		Prefs.setLife(score,bestPearls);
		Prefs.setScore(score + scorePref);
		Prefs.setSwim(swim + swimPref);
		switch(objPower){
		case 2:
			Prefs.setMulticount(multicount);
			break;
		case 4:
			Prefs.setMermcount(mermcount);
			break;
		case 5:
			Prefs.setRocketcount(roktcount);
			break;
		case 6:
			Prefs.setSavecount(savecount);
			break;
		case 7:
			Prefs.setBonuscount(bonuscount);
			break;
		case 8:
			Prefs.setSavecount(savecount);
			break;
		case 9:
			Prefs.setGrencount(grenadecount);
			break;
		case 10:
			Prefs.setSavecount(savecount);
			break;
		}
	}
	/**
	 * Taps are unprojected into camera coordinates. The pause tap is ignored while a mine or eat
	 * transition is pending. A save tap counts only during the save-me window and only when
	 * totalSaves is strictly greater than saveFactor. It sets chance, which save() consumes.
	 */
	@Override 
	protected void checkTouch()
	{
		if(Gdx.input.justTouched())
		{
			camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		}	
		
		if(option == PLAY && !minesHit && !eats && boundsPause.contains(touch.x, touch.y))
		{
			if(sounds.soundfx)
			sounds.clickTabs.play();
			if(sounds.music)
			{sounds.play.stop();sounds.menu.play();
			}
			
			// Pearls are stored at pause and the offset reread so the objective total is
			// unchanged. Example: pearlSum 30 and pearlsPref 50 store 80, then pearlSum becomes 0
			// and pearlsPref 80, so the sum stays 80.
			Prefs.setPearlsAvail(pearlSum,true);
			
			Prefs.setPearls(pearlSum+pearlsPref);
			pearlSum = 0;
			pearlsPref = Prefs.getPearls();
			
			xtended=pause;
			xtended.init();
			option = PAUSE;
		}
		else if(option == PLAY && saveMe && saveBounds.contains(touch.x, touch.y) && totalSaves > saveFactor)
		{ 
			if(sounds.soundfx) sounds.clickTabs.play(); 
			chance = true;
			savecount++;
			switch(objPower){
			case 3:
				Prefs.setobjPowers(); objPower++;
				Prefs.setcompleteObj("Use a Save Me Power Up Once"); countCall();
				break;
			case 6:
				if(savecount == 5){
					Prefs.setobjPowers(); objPower++;
					Prefs.setcompleteObj("Use Save Me Power Up Five Times"); Prefs.setSavecount(0); countCall();
				}
				break;
			case 8:
				if(savecount == 10){
					Prefs.setobjPowers(); objPower++;
					Prefs.setcompleteObj("Use Save Me Power Up Ten Times"); Prefs.setSavecount(0); countCall();
				}
				break;
			case 10:
				if(savecount == 15){
					Prefs.setobjPowers(); objPower++;
					Prefs.setcompleteObj("Use Save Me Power Up Fifteen Times"); Prefs.setSavecount(0); countCall();
				}
				break;
			}
		}
		
		// A held touch is also unprojected so the pause button shows its glow frame while pressed.
		if(Gdx.input.isTouched())
			camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		pauseIndex = boundsPause.contains(touch.x, touch.y) ? 1 : 0 ;	
	}
	

	/**
	 * Draws back to front: sea, back tiles, rock, sand, fish, front tiles, bubbles and coral,
	 * power, pearls, land, tiny obstacles, then the player state, particles, HUD, blink and
	 * overlay.
	 */
	@Override public void render(float time) 
	{

		batcher.draw(sea, 0, 0, Global.WIDTH, Global.HEIGHT);
		
		batcher.enableBlending();
		
		for(i=0 ;i < 6 ; i++)
			batcher.draw(backPrlx[i], backBed + 640*i, 95, 640, 160);
		
		batcher.draw(icebg, land.pos.x, 0, 640, 400);
		batcher.draw(icebg, land.pos.x+640, 0, 640, 400);

		for(i=0 ;i < 2 ; i++)
			batcher.draw(sand[i], sandBed + 640*i, 10, 640, 120);
		
		batcher.draw(fish[fishes.id], fishes.pos.x, fishes.pos.y);
	
		for(i=0 ;i < 6 ; i++)
			batcher.draw(frntPrlx[i], frontBed + 640*i, 0, 640, 90);
		// The bubble and coral positions are changed inside the draw calls: x moves by speed - 1
		// and bubble i rises by i per frame.
		for(i=0;i<5;i++)
			batcher.draw(bubble, coral.pos[i].x-=(speed-1), coral.pos[i].y+=i, 25, 25);
		batcher.draw(corals,coral.x-=(speed-1),-15,140,70);
		
		switch(powers.id)
		{
			case 0:batcher.draw(multiAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), powers.pos.x, powers.pos.y, 65, 65); break;
			case 1:batcher.draw(mermaidAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), powers.pos.x, powers.pos.y, 65, 65); break;
			case 2:batcher.draw(rocketAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), powers.pos.x, powers.pos.y, 65, 65);  break;
			case 3:  batcher.draw(pearlsAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), powers.pos.x, powers.pos.y, 65, 65); break;
			case 4: batcher.draw(grenadeAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), powers.pos.x, powers.pos.y, 65, 65); break;
			case 5: batcher.draw(saveMeAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), powers.pos.x, powers.pos.y, 65, 65); break;
		}
		
		for(i = pearls.len1 -1 ; i >=0 ; i--)
			batcher.draw(pearl, pearls.one[i].x, pearls.one[i].y, pearls.size, pearls.size);
		for(i = pearls.len2 -1 ; i >=0 ; i--)
			batcher.draw(pearl, pearls.two[i].x, pearls.two[i].y, pearls.size, pearls.size);
		
		switch(land.id)
		{
			case 0: batcher.draw(landHurdle[0],land.pos.x, land.pos.y, 640, 165); 
					batcher.draw(landHurdle[1],land.pos.x+640, land.pos.y, 640, 165);
					break;
					
			case 1: batcher.draw(landHurdle[2],land.pos.x, land.pos.y, 640, 165); 
					batcher.draw(landHurdle[3],land.pos.x+640, land.pos.y, 640, 165);
					break;
					
			case 2: batcher.draw(landHurdle[4],land.pos.x, land.pos.y, 640, 400); 
					batcher.draw(landHurdle[5],land.pos.x+640, land.pos.y, 640, 400);
					break;
		}
		
		switch(tiny.id)
		{
			// Once a mine has been hit, its sprite is no longer drawn and the blast is shown
			// instead.
			case 2: if(!minesHit) batcher.draw(minesAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), tiny.pos[0].x, tiny.pos[0].y, 70, 70); break;
			case 3: batcher.draw(squidAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), tiny.pos[0].x, tiny.pos[0].y, 50, 70); batcher.draw(squidAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), tiny.pos[1].x, tiny.pos[1].y, 50, 70);break;
			case 4: batcher.draw(jellyAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), tiny.pos[0].x, tiny.pos[0].y, 50, 60); 
					batcher.draw(jellyAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), tiny.pos[1].x, tiny.pos[1].y, 50, 60); 
					batcher.draw(jellyAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), tiny.pos[2].x, tiny.pos[2].y, 50, 60); break;
		}	
			
		if(mermaidTime > time)
			batcher.draw(merMagnetAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), ps.pos[0].x +100, ps.pos[0].y);
		// The intro lasts 94 frames (280 / 3 rounded up). Each frame it moves the player by (+6,
		// +2.4) with +0.4 rotation, so about (+564, +226) and +37.6 in all, and moves ps.pos[1] by
		// (+5.1, +3.6) with +0.2 rotation. playerBounds follows the player here because ps.render
		// has not started yet.
		if(caveX > -280) 
		{
			batcher.draw(cave[0], caveX-=3, 0f, 280f, 170f);
			batcher.draw(playerAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), ps.pos[0].x+=6, ps.pos[0].y+=2.4f, 0,0, 140, 60, 1, 1, ps.pos[0].z+=0.4f);
			batcher.draw(sharkAni.getKeyFrame(time, Animation.ANIMATION_LOOPING) , ps.pos[1].x+=5.1f, ps.pos[1].y+=3.6f, 0,0, 300, 130, 1, 1, ps.pos[1].z+=0.2f);	
			batcher.draw(cave[1], caveX, 0, 280, 170);
			
			ps.playerBounds.setPosition(ps.pos[0].x, ps.pos[0].y);
			ps.playerBounds.setRotation(ps.pos[0].z);
		}else if(time < grenadeTime){
			batcher.draw(charGrenadeAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), ps.pos[0].x, ps.pos[0].y, 0,0, 140, 60, 1, 1, ps.pos[0].z);
			for(i = 0 ; i < 5 ; i++){
				// powers.rotation grows by one for every bomb drawn, which spins the bombs.
				batcher.draw(bomb, powers.grenadePos[i].x, powers.grenadePos[i].y, 0,0, 16, 20, 1, 1, powers.rotation++);
				batcher.draw(blast, powers.blastPos[i].x , powers.blastPos[i].y, 0,0, 150, 150, powers.scale, powers.scale, 0);
			}			
		} else if(rocketOn)
			batcher.draw(charRocketAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), ps.pos[0].x, ps.pos[0].y, 0,0, 140, 60, 1, 1, ps.pos[0].z);
		else if(minesHit && !saveMe)
			batcher.draw(mineBlastAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), tiny.pos[0].x-300, tiny.pos[0].y-300, 600, 600);
		else if(minesHit && saveMe && option == PLAY) {
			batcher.draw(mBlast[4], tiny.pos[0].x-300, tiny.pos[0].y-300, 600, 600);
			batcher.draw(saveMeTab, 350, 130, 200, 200);
			saveFont.draw(batcher, String.valueOf(saveFactor), 430, 190);
			if(time - saveTime < 1) batcher.draw(seconds[0], 560, 140, 40, 60); 
			else if(time - saveTime < 2) batcher.draw(seconds[1], 560, 140, 40, 60);
			else if(time - saveTime < 3) batcher.draw(seconds[2], 560, 140, 40, 60);
		}	else {
			if(eats)
			{	eatAniTime+=Gdx.graphics.getDeltaTime();
				// eatAniTime adds the frame delta, so the animation starts at its first frame. The
				// 0.45 s eat delay ends when its fourth frame begins, and the loop below takes
				// over.
				batcher.draw(eatAni.getKeyFrame(eatAniTime, Animation.ANIMATION_NONLOOPING), -20, ps.pos[0].y - 110);
			}
			else if(saveMe && option == PLAY)
			{
				batcher.draw(eatSaveAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), -20, ps.pos[0].y - 110);
				batcher.draw(saveMeTab, 350, 130, 200, 200);
				saveFont.draw(batcher, String.valueOf(saveFactor), 430, 190);
				if(time - saveTime < 1) batcher.draw(seconds[0], 560, 140, 40, 60); 
				else if(time - saveTime < 2) batcher.draw(seconds[1], 560, 140, 40, 60);
				else if(time - saveTime < 3) batcher.draw(seconds[2], 560, 140, 40, 60);
			}
			else if(collidePlayer)
				batcher.draw(collisionAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), ps.pos[0].x, ps.pos[0].y, 0,0, 170, 100, 1, 1, ps.pos[0].z);
			else
				batcher.draw(playerAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), ps.pos[0].x, ps.pos[0].y, 0,0, 140, 60, 1, 1, ps.pos[0].z);
		
			if(!eats)
				batcher.draw(sharkAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), ps.pos[1].x, ps.pos[1].y, 0,0, 300, 130, 1, 1, ps.pos[1].z);
		}
		
		// Each frame drawParticle resets the next emitter in turn while the effect lasts.
		if(effectTime > time)
		{
			drawParticle(); 
			effect.draw(batcher, Gdx.graphics.getDeltaTime());
		}
		
		// Digits are right-aligned to the screen edge at 17 px each, and a char minus 48 ('0')
		// indexes its region. Example: score 305 draws at WIDTH-51, WIDTH-34 and WIDTH-17.
		s = String.valueOf(score);
		length = s.length();
		for(i = 0 ; i < s.length() ; i++)
			batcher.draw(scoreNumbers[s.charAt(i)-48], Global.WIDTH-length*17+i*17, 370, 20, 30);
		
		batcher.draw(pearl, 615, 345, 20, 20);
		
		// Pearl digits are right-aligned to x 605 at 13 px each, next to the pearl icon at 615.
		s = String.valueOf(bestPearls);
		length = s.length();
		for(i = 0 ; i < length ; i++)
			batcher.draw(pearlNumbers[s.charAt(i)-48], 605 - length*13 + i*13, 347, 15, 20);
		
		batcher.draw(pauseButton[pauseIndex] , 0, 0, 50, 50);
		
		if(time < highScoreTime)
			batcher.draw(newHigh, 195, 200, 250, 180);
		
		if(blink || blinkTime > time)
			batcher.draw(blinkAni.getKeyFrame(time, Animation.ANIMATION_LOOPING), 0, 0, Global.WIDTH, Global.HEIGHT);
		

		// The overlay is drawn on top. Once xtended.stoneY is -1, the final score and pearls are
		// also drawn left-aligned at larger sizes.
		if(switched && option != PLAY){
			xtended.render(time);
			if(xtended.stoneY == -1){
				s = String.valueOf(score);
				length = s.length();
				for(i = 0 ; i < s.length() ; i++)
					batcher.draw(scoreNumbers[s.charAt(i)-48], 80+i*23, 170, 30, 40);
				
				batcher.draw(pearl, 80, 120, 20, 20);
				
				s = String.valueOf(bestPearls);
				length = s.length();
				for(i = 0 ; i < length ; i++)
					batcher.draw(pearlNumbers[s.charAt(i)-48], 110 + i*23, 120, 25, 30);
			}
			
			batcher.disableBlending();
		}
	}

	@Override protected void unloadAssets() 
	{
		manager.clear();
	}

	@Override public void backKey() 
	{
		
	}

	/**
	 * If the high-score flash fired, the best score is stored with pearlSum before the assets are
	 * cleared and the previous screen is restored.
	 */
	@Override public void setNewScreen() 
	{
		if(!onceFlash)
			Prefs.setBest(score, pearlSum);
		unloadAssets();
		game.setScreen(prev);
	}

	/**
	 * A vertical drag goes to ps.special while playing and to the overlay while paused; it is
	 * ignored in LOOSE.
	 */
	@Override public void pan(float x, float y, float deltaX, float deltaY) 
	{
		if(option==PLAY)
		ps.special(deltaY);
		else if(option==PAUSE)
		 xtended.pan(x, y, deltaX, deltaY);
	}

	@Override protected void tweenStart() {}
	
    /**
     * Index of the next emitter that drawParticle resets; it wraps at emitter.size.
     */
    private int index;
     /**
      * Time until which render draws the particle effect; powers sets it one second after a
      * pickup.
      */
     private float effectTime;
     
   
     /**
      * Takes the emitter at index, advances index modulo the list size and resets it. Example:
      * with 3 emitters, successive calls use 0, 1, 2, 0.
      */
     private void drawParticle(){
     	emit = emitter.get(index);
     	index=(index+1)%emitter.size;
     	emit.reset();
     }
}
