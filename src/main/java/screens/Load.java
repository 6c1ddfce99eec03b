/*
 * Shows a loading splash that loads its own texture pack, spins a circle, floats bubbles and then
 * hands over to the menu. init loads the pack synchronously and raises declareAssets. The first
 * update then looks up the regions and records loadTime, and every update advances the bubbles and
 * checks the delay. Leaving clears the whole asset manager before switching screens.
 */
package screens;

import base.Game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import legacy.Global;

public class Load extends Screen{

	private TextureAtlas.AtlasRegion circle, loading, back, bubble;
	private float rot, bubTime, loadTime;
	
	public Load(Game game) {
		super(game);
	}
	
	@Override
	public void loadAssets() {
		manager.load("assets/textures/loadPack", TextureAtlas.class);
		manager.finishLoading();

		declareAssets = true;
	}
	@Override
	protected void declareAssets() {
		atlas = manager.get("assets/textures/loadPack");
		
		loading = atlas.findRegion("loading");
		circle = atlas.findRegion("circle");
		back = atlas.findRegion("back");
		bubble = atlas.findRegion("bubble");
		
		declareAssets = false;
	}
	@Override
	public void update(float delta) {
		if(declareAssets){
			declareAssets();
			// loadTime keeps the delta value of the frame that declared the regions, and the exit
			// check measures against it.
			loadTime = delta;
		}
		
		bubbles(delta);
		// leave the loading screen five seconds after the assets were declared
		if(delta - loadTime > 5){
			setNewScreen();
		}
	}
	private void bubbles(float delta) {
		if(delta > bubTime){
			bubTime = delta + 0.4f;
			bubbles.declare();
		}
		bubbles.render();
	}
	@Override
	public void render(float delta) {
		batcher.draw(back, 0, 0, Global.WIDTH, Global.HEIGHT);

		batcher.enableBlending();
		// Origin 50,50 is the centre of the 100 by 100 region, so adding 3 degrees on each render
		// spins the circle in place.
		batcher.draw(circle, 450, 25, 50, 50, 100, 100, 1, 1, rot +=3);		
		batcher.draw(loading, 150, 25, 280, 70);

		for(int i = 0; i < 10; i++) {
			batcher.draw(bubble, bubbles.pos[i].x, bubbles.pos[i].y, bubbles.pos[i].z, bubbles.pos[i].z);			
		}
		batcher.disableBlending();
	}
	@Override
	protected void tweenStart() {
	}

	@Override
	public void unloadAssets() {
		manager.clear();
	}

	@Override
	public void setNewScreen() {
		unloadAssets();
		
		game.setScreen(menu);
	}

	@Override
	protected void checkTouch() {
	}

	@Override
	public void pan(float x, float y, float deltax, float deltay) {
	}

	@Override
	public void init(Screen prev) {
		loadAssets();
		
		rot = 0;
		bubbles.init();
		game.andi.showAds(false);
	}

	@Override
	public void backKey() {
	}
}
