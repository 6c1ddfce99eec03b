/*
 * Runs the main menu as a small state machine keyed on option: MENU drops an anchor and grows four
 * buttons, QUIT slides in an exit dialog, and any other value shows a scroll panel driven by the
 * current xtended sub-screen. All motion comes from tweening the shared Particle p, and update
 * copies its x or y into anchorY, buttonX, windowY or scrollX. checkTouch records a tap in
 * clickTab. The next update calls setNewScreen, then clears clickTab and parks touch at (-10,-10),
 * so a tap acts once.
 */
package screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

import legacy.Global;

public class Menu extends Screen{

	private TextureAtlas.AtlasRegion anchor, background, nope, yup, more, window, scroll, leftScroll, 
																	rightScroll, bubble;
	/**
	 * Each array holds the plain region at 0 and its glow at 1, picked by diveIndex, statusIndex,
	 * setIndex, helpIndex or backIndex.
	 */
	private TextureAtlas.AtlasRegion[] dive, statusButton, set, helpButton, back;
	
	private int scrollX, backIndex, anchorY, buttonX, option, clickTab, windowY, diveIndex, statusIndex, setIndex, helpIndex;
	private float bubTime, bubsoundTime;
	
	/**
	 * MENU and QUIT are values of option, and setNewScreen sets option to 1 for a sub-screen,
	 * which goes to the default branches; the TAR values are tween end points for anchor y, button
	 * width and dialog y.
	 */
	private final int TARANCHOR = -40, TARBUTTON = 160, TARWINDOW = 100, MENU = 0, QUIT = 4;
	
	private final Rectangle godiveTab = new Rectangle(), setTab = new Rectangle(), statusTab = new Rectangle(),
			helpTab = new Rectangle(), yupTab = new Rectangle(), nopeTab = new Rectangle(), moreTab = new Rectangle(),
			backTab = new Rectangle();
	
	public Menu(Game game) {
		super(game);
		
		dive = new TextureAtlas.AtlasRegion[2];
		statusButton = new TextureAtlas.AtlasRegion[2];
		set = new TextureAtlas.AtlasRegion[2];
		helpButton = new TextureAtlas.AtlasRegion[2];
		back = new TextureAtlas.AtlasRegion[2];
	}

	@Override
	public void loadAssets() {
		manager.load("assets/textures/menuPack", TextureAtlas.class);
		// init calls this before it resets option, so a sub-screen still open from before gets its
		// pack queued into the same blocking load.
		if(option != MENU)xtended.loadAssets();
		manager.finishLoading();

		declareAssets = true;
	}
	@Override
	protected void declareAssets() {
		atlas = manager.get("assets/textures/menuPack");
		
		background = atlas.findRegion("bg");
		bubble = atlas.findRegion("bubble");
		
		dive[0] = atlas.findRegion("go");
		dive[1] = atlas.findRegion("goGlow");
		
		set[0] = atlas.findRegion("set");
		set[1] = atlas.findRegion("setGlow");
		
		statusButton[0] = atlas.findRegion("status");
		statusButton[1] = atlas.findRegion("statusGlow");
		
		helpButton[0] = atlas.findRegion("help");
		helpButton[1] = atlas.findRegion("helpGlow");
		
		anchor = atlas.findRegion("anchor");
		back[0] = atlas.findRegion("back");
		back[1] = atlas.findRegion("backGlow");
		scroll = atlas.findRegion("scroll");
		leftScroll = atlas.findRegion("leftScroll");
		rightScroll = atlas.findRegion("rightScroll");
		yup = atlas.findRegion("yup");
		nope = atlas.findRegion("nope");
		more = atlas.findRegion("more");
		window = atlas.findRegion("quit");
		declareAssets = false;
	}
	@Override
	protected void tweenStart() {
		// Starting at y 420 puts the anchor above its rest point; update follows p's y into
		// anchorY until it reaches TARANCHOR.
		p.setY(420);
		// tween type 2 drives the particle's y, type 1 its x
		Tween.to(p, 2, 1.5f).target(TARANCHOR).ease(Linear.INOUT).start(tween);
		if(sounds.soundfx){		
			sounds.anchor.play();
		}
	}

	@Override
	public void setNewScreen() {
		// Collapsing the menu tabs to zero size at the origin keeps the parked touch point
		// (-10,-10) out of them while the panel is up.
		godiveTab.set(0, 0, 0, 0);
		statusTab.set(0, 0, 0, 0);
		setTab.set(0, 0, 0, 0);
		helpTab.set(0, 0, 0, 0);
		
		scrollTween();
		
		// clickTab 1 leaves for the dive screen; 2 to 4 pick the sub-screen that the default
		// branches of update, checkTouch and render then drive.
		switch (clickTab){
		case 1: 
			unloadAssets();
			game.setScreen(godive);
			if(sounds.music)sounds.menu.stop();
			game.andi.showAds(false);
			break;
		case 2:
			xtended = status;
			break;
		case 3: 
			xtended = settings;
			break;
		case 4:
			xtended = help;
		}

		if(clickTab !=1){
			xtended.init();
			option = 1;
		}
	}
	private void scrollTween() {
		p.setX(640);
		p.setY(0);
		Tween.to(p, 1, 1.3f).target(0).ease(Bounce.OUT).start(tween);

		// The tween has only just started, so this reads 640, which makes update's scrollX > 0
		// test true and lets backTab follow the slide to 0.
		scrollX = (int) p.getX();
		if(sounds.soundfx){			
			sounds.scroll.play();
		}
	}
	private void bubbles(float delta) {
		// bubTime and bubsoundTime are deadlines in delta's units: once delta passes one, it moves
		// 0.5 ahead for a new bubble, or 2 ahead for the bubble sound.
		if(delta > bubTime){

			bubTime = delta + 0.5f;
			bubbles.declare();
		}
		if(delta > bubsoundTime){
			if(sounds.soundfx) {
				sounds.bubble.play();
			}
			
			bubsoundTime = delta + 2;
		}
		bubbles.render();
	}
	@Override
	public void update(float delta) {
		if(declareAssets){
			declareAssets();
			tweenStart();
		}
		if(clickTab !=0 ){
			setNewScreen();
		}
		
		clickTab = 0;
		touch.set(-10, -10, 0);
		
		switch(option){
		case MENU:
			bubbles(delta);
			
			// While anchorY is above TARANCHOR it follows p's y; once both rest at -40, the next
			// branch fires on the following frame.
			if(anchorY > TARANCHOR) {
				anchorY = (int) p.getY();
			}
			else if (p.getY() == TARANCHOR){
				// anchor has landed: grow the buttons out
				Tween.to(p, 1, 1f).target(TARBUTTON).ease(Bounce.OUT).start(tween);
				
				// x 0 restarts the button width from nothing, and y 100 moves p off TARANCHOR, so
				// the landing branch runs once and render starts drawing the buttons.
				p.setX(0);
				p.setY(100);
				if(sounds.soundfx){		
					sounds.anchor.stop();
					sounds.openTab.play();
				}
			}
			else{
				if(buttonX != TARBUTTON){
					buttonX = (int) p.getX();
					
					// All four buttons are centred on x 540. At buttonX = 160: go spans 460 to 620,
					// status 482.9 with width 114.3, set 445.9 with width 188.2, help 500 with
					// width 80.
					godiveTab.set(540 - buttonX / 2, 320, buttonX, 50);
					statusTab.set(540 - buttonX / 2.8f, 250, (buttonX * 2) / 2.8f, 40);
					setTab.set(540 - buttonX / 1.7f, 170, (buttonX * 2) / 1.7f, 43);
					helpTab.set(540 - buttonX / 4, 100, buttonX / 2, 38);
				}
			}
			
			break;
		case QUIT:
			// The dialog tabs ride with p's y while windowY is above 100; at y 100, nope sits at
			// (400, 80), yup at (150, 80) and more at (275, 30).
			if (windowY > 100) {
				windowY = (int) p.getY();
				
				nopeTab.set(400, p.getY() - 20, 90, 50);
				yupTab.set(150, p.getY() - 20, 90, 50);
				moreTab.set(275, p.getY() - 70, 90, 50);
			}
			break;
		default:
			if(scrollX > 0){
				scrollX = (int) p.getX();
				backTab.set(scrollX,0, 70, 50);
			}
			// xtended.update also receives scrollX, which stays 0 once the slide has ended.
			xtended.update(delta,scrollX);
		}
		checkTouch();
	}

	@Override
	protected void checkTouch() {
		switch(option){
		case MENU:
			// Each tab that contains the tap overwrites clickTab, so where tabs overlap the later
			// test wins.
			if(Gdx.input.justTouched()){
				camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			}
			clickTab = godiveTab.contains(touch.x, touch.y) ? 1 : clickTab;
			clickTab = statusTab.contains(touch.x, touch.y) ? 2 : clickTab;
			clickTab = setTab.contains(touch.x, touch.y) ? 3 : clickTab;
			clickTab = helpTab.contains(touch.x, touch.y) ? 4 : clickTab;
			
			if(clickTab != 0){
				if(sounds.soundfx){			
					sounds.clickTabs.play();
				}
			}
			
			// A held touch is tracked separately so that a button shows its glow while pressed;
			// clickTab is not changed here.
			if(Gdx.input.isTouched()){
				camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			}
			diveIndex = godiveTab.contains(touch.x, touch.y) ? 1 : 0;
			statusIndex = statusTab.contains(touch.x, touch.y) ? 1 : 0;
			setIndex = setTab.contains(touch.x, touch.y) ? 1 : 0;
			helpIndex = helpTab.contains(touch.x, touch.y) ? 1 : 0;
			
			break;
		case QUIT:
			if(Gdx.input.justTouched()){
				
				camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				
				if(nopeTab.contains(touch.x, touch.y)){
					if(sounds.soundfx){				
						sounds.clickTabs.play();
					}
					// Nope rebuilds the MENU state: anchorY 400 lets update follow a shorter 0.7 s
					// drop from 420, and the buttons regrow from width 0.
					option = MENU;
					anchorY = 400;
					buttonX = 0;
					diveIndex = 0;
					statusIndex = 0;
					setIndex = 0;
					helpIndex = 0;
					clickTab = 0;
					windowY = 0;

					nopeTab.set(0, 0, 0, 0);
					yupTab.set(0, 0, 0, 0);
					moreTab.set(0, 0, 0, 0);
					p.setY(420);
					Tween.to(p, 2, 0.7f).target(TARANCHOR).ease(Linear.INOUT).start(tween);
					if(sounds.soundfx){
						sounds.anchor.play();
					}
					game.andi.showOrLoadInterstital();
				}
				else if(yupTab.contains(touch.x, touch.y)){
					if(sounds.soundfx){		
						sounds.clickTabs.play();
					}
					game.dispose();
					System.exit(0);
				}
				else if(moreTab.contains(touch.x, touch.y)){
					if(sounds.soundfx){		
						sounds.clickTabs.play();
					}
					game.andi.moreapps("SAMPLE%20DEVELOPER");
					game.andi.showOrLoadInterstital();
					
					// After calling game.andi.moreapps, this returns to the menu by the same reset
					// as nope.
					option = MENU;
					anchorY = 400;
					buttonX = 0;
					diveIndex = 0;
					statusIndex = 0;
					setIndex = 0;
					helpIndex = 0;
					clickTab = 0;
					windowY = 0;

					nopeTab.set(0, 0, 0, 0);
					yupTab.set(0, 0, 0, 0);
					moreTab.set(0, 0, 0, 0);
					p.setY(420);
					Tween.to(p, 2, 0.7f).target(TARANCHOR).ease(Linear.INOUT).start(tween);
					if(sounds.soundfx){
						sounds.anchor.play();
					}
				}
			}
			break;
		default:
			// Inside a sub-screen only backTab is tested, and a hit acts in this same frame rather
			// than through clickTab.
			if(Gdx.input.justTouched()){
				camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
				
			}
			if(backTab.contains(touch.x, touch.y)){
				if(sounds.soundfx){			
					sounds.clickTabs.play();
				}
				backIndex = 1;
				// Going back skips the anchor and grow phases: anchorY is still TARANCHOR and
				// scrollTween left p at y 0, so update neither follows nor restarts them.
				xtended.unloadAssets();
				option = MENU;
				// buttonX = TARBUTTON shows the buttons at full size at once, with no grow tween.
				buttonX = TARBUTTON;
				godiveTab.set(540 - buttonX / 2, 320, buttonX, 50);
				statusTab.set(540 - buttonX / 2.8f, 250, (buttonX * 2) / 2.8f, 40);
				setTab.set(540 - buttonX / 1.7f, 170, (buttonX * 2) / 1.7f, 43);
				helpTab.set(540 - buttonX / 4, 100, buttonX / 2, 38);

				backTab.set(0, 0, 0, 0);
				
				game.andi.showAds(true);
				game.andi.showOrLoadInterstital();
			}
			if(Gdx.input.isTouched()){
				camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			}
			backIndex = backTab.contains(touch.x, touch.y) ? 1 : 0;
		}		
	}
	@Override
	public void backKey() {
		// The dialog opens only after the anchor has landed; windowY is seeded at 1500 so update's
		// windowY > 100 test tracks the bounce down to TARWINDOW.
		if(option == MENU && anchorY == TARANCHOR){
			option = QUIT;
			godiveTab.set(0, 0, 0, 0);
			statusTab.set(0, 0, 0, 0);
			setTab.set(0, 0, 0, 0);
			helpTab.set(0, 0, 0, 0);
			
			p.setX(135);
			p.setY(1500);
			windowY = (int) p.getY();
			Tween.to(p, 2, 1.5f).target(TARWINDOW).ease(Bounce.OUT).start(tween);
		}
	}
	@Override
	public void render(float delta) {

		// The background is drawn before blending is enabled, so it is copied opaque; everything
		// after it is blended.
		batcher.draw(background, 0, 0, Global.WIDTH, Global.HEIGHT);
		batcher.enableBlending();
		
		switch(option){
		case MENU:
			for(int i = 0; i < 10; i++) {
				batcher.draw(bubble, bubbles.pos[i].x, bubbles.pos[i].y, bubbles.pos[i].z, bubbles.pos[i].z);			
			}
			batcher.draw(anchor, 470, anchorY);

			// Buttons appear only after the landing branch has moved p off TARANCHOR, so they stay
			// hidden during the drop.
			if(anchorY == TARANCHOR && p.getY() != TARANCHOR){
				batcher.draw(dive[diveIndex], godiveTab.x, godiveTab.y, godiveTab.width, godiveTab.height);
				batcher.draw(set[setIndex], setTab.x, setTab.y, setTab.width, setTab.height);
				batcher.draw(statusButton[statusIndex], statusTab.x, statusTab.y, statusTab.width, statusTab.height);
				batcher.draw(helpButton[helpIndex], helpTab.x, helpTab.y, helpTab.width, helpTab.height);
			}
			break;
		case QUIT:
			batcher.draw(window, 105, windowY, 440, 230);
			batcher.draw(nope, nopeTab.x, nopeTab.y, nopeTab.width, nopeTab.height);
			batcher.draw(yup, yupTab.x, yupTab.y, yupTab.width, yupTab.height);
			batcher.draw(more, moreTab.x, moreTab.y, moreTab.width, moreTab.height);
			break;
		default:
			batcher.draw(scroll, scrollX, 0, Global.WIDTH, Global.HEIGHT);
			xtended.render(delta);
			
			batcher.draw(leftScroll, scrollX-1, -5, 67, 400);
			batcher.draw(rightScroll, 575, -5, 67, 400);
			batcher.draw(back[backIndex], backTab.x, backTab.y, backTab.width, backTab.height);
			break;
		}
	}
	@Override
	protected void unloadAssets() {
		manager.clear();
	}
	@Override
	public void pan(float x, float y, float deltaX, float deltaY) {
		// Only the status and help sub-screens receive pan gestures.
		if(xtended == status || xtended == help)xtended.pan( x,  y, deltaX,  deltaY);
	}

	@Override
	public void init(Screen prev) {
		// Loading first raises declareAssets for the first update; anchorY 450 is above TARANCHOR,
		// so update follows the drop that tweenStart begins.
		game.andi.showAds(true);
		loadAssets();
		
		bubbles.init();
		
		godiveTab.set(0, 0, 0, 0);
		statusTab.set(0, 0, 0, 0);
		setTab.set(0, 0, 0, 0);
		helpTab.set(0, 0, 0, 0);
		backTab.set(0, 0, 0, 0);
		
		anchorY = 450;
		clickTab = 0;
		diveIndex = 0;
		setIndex = 0;
		statusIndex = 0;
		helpIndex = 0;
		buttonX = 0;
		option = MENU;
		if(sounds.music)sounds.menu.play();
	}
}
