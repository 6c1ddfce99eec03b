/*
 * Drives an animated pause overlay: a grey panel drops in with two anchors, then five option
 * buttons grow from their centres. Choosing status or settings slides a scroll panel in from the
 * right that hosts the shared Status or Settings screen. update must run before render each frame.
 * It declares regions on the first frame after loadAssets, advances the animations by reading the
 * shared object p that the tweens move, and then handles touch. Resume, restart and menu choices
 * only raise the inherited goResume, goRetry and goMenu flags for the owning game to act on.
 */
package extended;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

import legacy.Global;

public class Pause extends XtendedScreens{
	/**
	 * Screen to faciltate game pause option.
	 * Below are the texture regions to be drawn.
	 */
	private TextureAtlas.AtlasRegion[] 	resume = new TextureAtlas.AtlasRegion[2],
								retry = new TextureAtlas.AtlasRegion[2],
								set = new TextureAtlas.AtlasRegion[2],
								menu = new TextureAtlas.AtlasRegion[2],
								stat = new TextureAtlas.AtlasRegion[2],
								back = new TextureAtlas.AtlasRegion[2]; 
	
	/**
	 * anchorY follows p.getY() during the drop tween; each *Index field picks frame 0 (plain) or 1
	 * (glow) from the matching region pair.
	 */
	private int anchorY, statusIndex , menuIndex, setIndex, restartIndex, resumeIndex; //Index for animation
	private TextureAtlas.AtlasRegion grey, anchor, scroll, leftScroll, rightScroll;
	/**
	 * x of the scroll panel's left edge; 650 means closed, which is what switchScreen checks
	 * before starting the slide.
	 */
	private int scrollX;
	
	
	/**
	 * Indexes for switch statement. 
	 */
	private final int PAUSE = 0;
	private final int RESUME = 1;
	private final int RESTART = 2;
	private final int MENU = 3;
	private final int STATUS = 4;
	private final int SET = 5;
	
	
	/**
	 * These rectangles serve as both touch areas and draw bounds; they stay zero-sized until the
	 * button growth phase in update sizes them.
	 */
	private final Rectangle resumeTab = new Rectangle(),
							 restartTab = new Rectangle(),
							 setTab = new Rectangle(),
							 menuTab = new Rectangle(),
							 statusTab = new Rectangle(),
							 backTab = new Rectangle();
	
	/**
	 * option holds one of the constants above; buttonX is the growing button size, copied from
	 * p.getX() until it reaches 160.
	 */
	private int option , backIndex, buttonX;
	
	public Pause(Game game){
		super(game);
	}
	
	/**
	 * Initializes necessary values before the pause screen is rendered
	 */
	public void init(){
		// Resetting every field lets a reused Pause replay its entry animation from the start.
		loadAssets();
		resumeTab.set(0, 0, 0, 0);
		restartTab.set(0, 0, 0, 0);
		setTab.set(0, 0, 0, 0);
		menuTab.set(0, 0, 0, 0);
		statusTab.set(0, 0, 0, 0);
		backTab.set(0, 0, 0, 0);
		anchorY = 420;  statusIndex = 0;
		menuIndex =  0; setIndex = 0;
		restartIndex =  0; resumeIndex =  0;
		buttonX = 0;
		goMenu = false; goRetry = false;
		goResume = false;
		option = PAUSE;  scrollX = 650;		
	}
	
	public void loadAssets(){
		/**
		 * Loads internal assets required for pause screen.  
		 */
		manager.load("assets/textures/pausePack", TextureAtlas.class);
		manager.finishLoading();
		// Makes the next update look up the atlas regions and start the drop tween.
		dec = true;
	}
	
	protected void declareAssets(){
		atlas = manager.get("assets/textures/pausePack");
		grey = atlas.findRegion("backScreen");
		anchor = atlas.findRegion("anchor");
		resume[0] = atlas.findRegion("resume");
		resume[1] = atlas.findRegion("resumeGlow");
		retry[0] = atlas.findRegion("restart");
		retry[1] = atlas.findRegion("restartGlow");
		stat[0] = atlas.findRegion("status");
		stat[1] = atlas.findRegion("statusGlow");
		menu[0] = atlas.findRegion("menu");
		menu[1] = atlas.findRegion("menuGlow");
		set[0] = atlas.findRegion("set");
		set[1] = atlas.findRegion("setGlow");
		back[0] = atlas.findRegion("back");
		back[1] = atlas.findRegion("backGlow");
		scroll = atlas.findRegion("scroll");
		leftScroll = atlas.findRegion("leftScroll");
		rightScroll = atlas.findRegion("rightScroll");
		dec = false;
	}
	
	
	protected void tweenStart(){
		/**
		 * Tweens grey background 
		 */
		p.setY(420);
		// Runs over half a second from y 420 toward -20; update copies p.getY() into anchorY, so
		// the panel and anchors follow it.
		Tween.to(p, 2, 0.5f)
		.target(-20)
		.ease(Linear.INOUT)
		.start(tween);
		if(sounds.soundfx){
			sounds.anchor.play();
		}
	}
	
	private void scrollTween() {
		/**
		 * Tweens status and settings slider
		 *
		 */
		p.setX(640);
		p.setY(0);
		// Runs over 1.3 seconds with a bounce, from 640 toward 0; update copies p.getX() into
		// scrollX while scrollX is above 0.
		Tween.to(p, 1, 1.3f)
		.target(0)
		.ease(Bounce.OUT)
		.start(tween);
		if(sounds.soundfx){
			sounds.scroll.play();
		}
	}

	public void update(float delta, int scroll){
		if(dec) {
			declareAssets();
			tweenStart();
		}
		switchScreen();
		switch(option){
		// Once scrollX reaches 0 it stops following p, so later tweens on p leave the panel where
		// it is; the back button rides on the panel's left edge.
		case STATUS: if(scrollX > 0 ) {
				
				scrollX = (int) p.getX();
				backTab.set(scrollX, 0, 70, 50);
				
			}
			status.update(delta, scrollX);
			break;
			
		case SET:   if(scrollX > 0 ) {
				
				scrollX = (int) p.getX();
				backTab.set(scrollX, 0, 70, 50);
				
			}
			settings.update(delta, scrollX);
			break;
			
		default: break;
		}
		// There are three phases: the drop, a hand-off frame where p sits exactly at -20, then
		// button growth. The hand-off resets p to 0, which moves it off -20, so the tween to 160
		// starts only once.
		if(anchorY > -20){
			anchorY = (int) p.getY();
		}
		else if(p.getY() == -20){
			p.setY(0); p.setX(0);
			Tween.to(p, 1, 0.8f).target(160)
			.ease(Bounce.OUT).start(tween);
		}
		else {
			if(buttonX < 160){
				buttonX = (int) p.getX();
				// Each tab is centred on a fixed x and scaled from buttonX. At buttonX 160, the
				// restart tab is 208 wide and starts at x 76.
				restartTab.set((180 - buttonX*1.3f/2), 200,buttonX*1.3f, 55);
				resumeTab.set((500 - buttonX*1.3f/2), 260,buttonX*1.3f, 55);
				statusTab.set((190 - (buttonX/2)), 320,buttonX, 50);
				setTab.set((500 - buttonX*1.6f/2), 140, buttonX*1.6f, 50);
				menuTab.set((180 - buttonX*0.7f/2), 80, buttonX*0.7f, 45);
			}
		}
		// This clears last frame's point, so a finger that is no longer down cannot select or
		// highlight anything.
		touch.set(-10, -10, -10);
		checktouch(delta);
	}
	
	/**
	 * This runs every frame, so a go flag stays raised for as long as option holds that choice.
	 */
	private void switchScreen() {
		switch(option){
		case RESUME:  goResume = true; break;
		case RESTART: goRetry = true; break;
		case MENU:goMenu = true; break;
			
		// scrollX is 650 only before the first slide frame, so the tween and the sub-screen init
		// run once per visit.
		case STATUS: if(scrollX == 650){
			scrollTween(); status.init();
			}
			break;
			
		case SET:    if(scrollX == 650){
			scrollTween(); settings.init();
			}
			break;
		case PAUSE:
		default: break;
		}
	}

	
	public void render(float delta){
		batcher.enableBlending();
		// While a resume, restart or menu choice is pending, nothing is drawn, because scrollX
		// stays at 650 for those choices.
		if(option != PAUSE) {
			if(scrollX < 650){
				batcher.draw(scroll, scrollX, 0.0f, Global.WIDTH, Global.HEIGHT);
				switch(option){
				case STATUS: status.render(delta); break;
				case SET:    settings.render(delta); break;
				default: break;
				}
				batcher.draw(leftScroll, (scrollX - 1), -5.0f, 67.0f, 400.0f);
				batcher.draw(rightScroll, 575.0f, -5.0f, 67, 400.0f);
				batcher.draw(back[backIndex], backTab.x, backTab.y, backTab.width, backTab.height);
			}
		}
		else{
			// The grey panel widens as the anchors drop: it is 180 wide at anchorY 420 and 620
			// wide at -20.
			batcher.draw(grey, 10, 10, 600-anchorY, 380 );
			batcher.draw(anchor, 440, anchorY );
			batcher.draw(anchor, 120, anchorY );
			batcher.draw(resume[resumeIndex], resumeTab.x, resumeTab.y, resumeTab.width, resumeTab.height);
			batcher.draw(retry[restartIndex], restartTab.x, restartTab.y, restartTab.width, restartTab.height);
			batcher.draw(menu[menuIndex], menuTab.x, menuTab.y, menuTab.width, menuTab.height);
			batcher.draw(set[setIndex], setTab.x, setTab.y, setTab.width, setTab.height);
			batcher.draw(stat[statusIndex], statusTab.x, statusTab.y, statusTab.width, statusTab.height);			
		}
		
	}
	
	public void unloadAssets(){
		manager.unload("assets/textures/pausePack");
	}
	
	public void call(boolean activity){
		
	}

	public void pan(float x, float y, float dx, float dy) {
		switch(option){
		case STATUS: status.pan(x, y, dx, dy); break;
		case SET: settings.pan(x, y, dx, dy); break;
		default: break;
		}
		
	}

	protected void checktouch(float delta) {
		if(Gdx.input.justTouched()){
			touch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touch);
		}
		// Selection only sees the point from a fresh tap, because update reset touch to -10 before
		// this call.
		if(option != PAUSE){
			if(backTab.contains(touch.x, touch.y)){
				if(sounds.soundfx) sounds.clickTabs.play();
				switch(option){
				// Closing unloads the sub-screen atlas and resets scrollX to 650, so a later
				// choice slides the panel in again.
				case STATUS: status.unloadAssets(); scrollX = 650; option = PAUSE; break;
				case SET:  settings.unloadAssets(); scrollX = 650; option = PAUSE; break;
				default: break;
				}
				
			}
		}
		else {
			// The first tab in this order that holds the tap wins.
			if(resumeTab.contains(touch.x, touch.y)){
				option = RESUME;
			}
			else if(restartTab.contains(touch.x, touch.y)){
				option = RESTART;
			}
			else if(menuTab.contains(touch.x, touch.y)){
				option = MENU;
			}
			else if(statusTab.contains(touch.x, touch.y)){
					option = STATUS;
				}
			else if(setTab.contains(touch.x, touch.y)){
				option = SET;
			}
			// option was PAUSE on entry, so any change here means a tap has just picked a button.
			if(option != PAUSE && sounds.soundfx)
				sounds.clickTabs.play();
		}
		
		// A held touch replaces the point only after selection, so it sets glow frames without
		// triggering actions.
		if(Gdx.input.isTouched()){
		   touch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		   camera.unproject(touch);
		 }
		resumeIndex = resumeTab.contains(touch.x, touch.y)?1:0;
		restartIndex = restartTab.contains(touch.x, touch.y)?1:0;
		menuIndex = menuTab.contains(touch.x, touch.y)?1:0;
		setIndex = setTab.contains(touch.x, touch.y)?1:0;
		statusIndex = statusTab.contains(touch.x, touch.y)?1:0;
		backIndex =  backTab.contains(touch.x, touch.y)? 1:0;
	}
}
