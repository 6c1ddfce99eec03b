package extended;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

/**
 * Lose overlay at the end of a dive: a stone falls onto the screen, and once it has landed stoneY
 * is -1, Play draws the run's score and pearls on it, and its Retry and Menu tabs take taps.
 */
public class Loose extends XtendedScreens{

	private TextureAtlas.AtlasRegion stone, eatenTitle, blastedTitle;
	private TextureAtlas.AtlasRegion[] retry = new TextureAtlas.AtlasRegion[2],
								menu = new TextureAtlas.AtlasRegion[2];

	private int retryIndex, menuIndex;

	/**
	 * The stone falls from 420 to TARSTONE.
	 */
	private final int TARSTONE = 20;

	private final Rectangle retryTab = new Rectangle(),
							 menuTab = new Rectangle();

	public Loose(Game game){
		super(game);
	}

	public void init(){
		loadAssets();
		// Zero-size tabs cannot be hit until the stone has landed.
		retryTab.set(0, 0, 0, 0);
		menuTab.set(0, 0, 0, 0);
		retryIndex = 0; menuIndex = 0;
		goMenu = false; goRetry = false;
		stoneY = 420;
	}

	public void loadAssets(){
		manager.load("assets/textures/loosePack", TextureAtlas.class);
		manager.finishLoading();
		dec = true;
	}

	protected void declareAssets(){
		atlas = manager.get("assets/textures/loosePack");
		stone = atlas.findRegion("stone");
		eatenTitle = atlas.findRegion("eaten");
		blastedTitle = atlas.findRegion("blasted");
		retry[0] = atlas.findRegion("retry");
		retry[1] = atlas.findRegion("retryGlow");
		menu[0] = atlas.findRegion("menu");
		menu[1] = atlas.findRegion("menuGlow");
		dec = false;
	}

	protected void tweenStart(){
		p.setY(420);
		Tween.to(p, 2, 0.5f)
		.target(TARSTONE)
		.ease(Linear.INOUT)
		.start(tween);
		if(sounds.soundfx){
			sounds.rockfall.play();
		}
	}

	public void update(float delta, int scroll){
		if(dec) {
			declareAssets();
			tweenStart();
		}
		// stoneY follows p's Y until the stone lands, then stays at -1 and the tabs are placed.
		if(stoneY != -1){
			stoneY = (int) p.getY();
			if(p.getY() == TARSTONE){
				stoneY = -1;
				retryTab.set(400, 160, 160, 55);
				menuTab.set(400, 80, 160, 55);
			}
		}
		// Moves touch to a point no tab covers, so a tap counts only on the frame it lands.
		touch.set(-10, -10, -10);
		checktouch(delta);
	}

	public void render(float delta){
		batcher.enableBlending();
		int y = stoneY == -1 ? TARSTONE : stoneY;
		batcher.draw(stone, 40, y, 560, 300);
		batcher.draw(eaten ? eatenTitle : blastedTitle, 120, y + 220, 400, 60);
		batcher.draw(retry[retryIndex], retryTab.x, retryTab.y, retryTab.width, retryTab.height);
		batcher.draw(menu[menuIndex], menuTab.x, menuTab.y, menuTab.width, menuTab.height);
	}

	public void unloadAssets(){
		manager.unload("assets/textures/loosePack");
	}

	/**
	 * true when the shark ate the player, false after a mine.
	 */
	public void call(boolean eaten){
		this.eaten = eaten;
	}

	public void pan(float x, float y, float dx, float dy) {
	}

	protected void checktouch(float delta) {
		if(Gdx.input.justTouched()){
			touch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touch);
		}
		if(retryTab.contains(touch.x, touch.y))
			goRetry = true;
		else if(menuTab.contains(touch.x, touch.y))
			goMenu = true;
		if((goRetry || goMenu) && sounds.soundfx)
			sounds.clickTabs.play();

		if(Gdx.input.isTouched()){
		   touch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		   camera.unproject(touch);
		 }
		retryIndex = retryTab.contains(touch.x, touch.y)?1:0;
		menuIndex = menuTab.contains(touch.x, touch.y)?1:0;
	}
}
