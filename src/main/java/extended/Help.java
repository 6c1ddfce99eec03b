package extended;

import base.Game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Help panel on the menu's sliding scroll: a few pages of text, 640 apart, turned by dragging.
 * Like Settings it draws nothing until the scroll has reached 0.
 */
public class Help extends XtendedScreens{

	private TextureAtlas.AtlasRegion dot, dotfill;
	private int scrollX, page, slide, idx, row;

	private final String[][] pages = {
		{"Diving",
		 "Drag up to swim up, drag down to swim down.",
		 "The score ticks as you swim, and the sea gets faster.",
		 "The shark is right behind you: bump into anything",
		 "and it closes in, bump again within 3 seconds",
		 "and it eats you."},
		{"Pearls and hazards",
		 "Swim through the rows of pearls to collect them,",
		 "then spend them on upgrades in Status.",
		 "Land, squids and jellies knock you aside.",
		 "A mine blasts you."},
		{"Power ups",
		 "Multiplier: more points for every tick.",
		 "Mermaid: pulls the pearls to you.",
		 "Rocket: a burst of speed, and nothing can hit you.",
		 "Bonus: a heap of pearls at once.",
		 "Grenade launcher: grenades clear hazards and land.",
		 "Save Me: one more Save Me."},
		{"Save Me",
		 "Eaten or blasted? Tap the Save Me tab within",
		 "3 seconds and dive on. It costs Save Mes, and",
		 "each use in the same dive costs more.",
		 "Reduce Save Me in Upgrades brings the cost down."}
	};

	public Help(Game game){
		super(game);
	}

	@Override
	public void init() {
		game.andi.showAds(false);
		loadAssets();
		page = 0; slide = 0;
	}

	@Override
	public void loadAssets() {
		manager.load("assets/textures/helpPack", TextureAtlas.class);
		manager.finishLoading();
		dec = true;
	}

	@Override
	protected void declareAssets() {
		atlas = manager.get("assets/textures/helpPack");
		dot = atlas.findRegion("dot");
		dotfill = atlas.findRegion("filledDot");
		dec = false;
	}

	@Override
	protected void tweenStart() {}

	@Override
	public void update(float delta, int scroll) {
		scrollX = scroll;
		if(dec)
			declareAssets();
		// Slides 20 a frame toward the page's stop; the stops are multiples of 20, so it lands on them.
		if(slide < page*640) slide += 20;
		else if(slide > page*640) slide -= 20;
	}

	@Override
	public void render(float delta) {
		if(scrollX <= 0) {
			for(idx = 0; idx < pages.length; idx++)
				for(row = 0; row < pages[idx].length; row++)
					obj.draw(batcher, pages[idx][row], 100 + idx*640 - slide, 330 - row*40);
			for(idx = 0; idx < pages.length; idx++)
				batcher.draw(idx == page ? dotfill : dot, 260 + idx*40, 4);
		}
	}

	@Override
	public void unloadAssets() {
		manager.unload("assets/textures/helpPack");
	}

	@Override
	public void call(boolean flag) {}

	@Override
	public void pan(float x, float y, float dx, float dy) {
		// Pages turn only while the slide rests on a page stop; a drag that outlasts the slide turns a further page.
		if(slide != page*640) return;
		if(dx < 0 && page < pages.length - 1) page++;
		else if(dx > 0 && page > 0) page--;
	}

	@Override
	protected void checktouch(float delta) {}
}
