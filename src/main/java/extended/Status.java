/*
 * Shows a status screen with three tabs: achievements (stored counts drawn as digit sprites),
 * objectives (pending goals built from Prefs, then completed ones), and upgrades (eight power-ups
 * bought with pearls). update drives the state: while the scroll-in offset x is positive it only
 * moves the tab rectangles, the first frame at x<=0 selects the achievements tab, and later frames
 * handle touches and ease slide 20 px per frame toward the current page. pan changes page, update
 * moves slide, and render draws every element shifted left by slide. loadAssets sets dec so the
 * next update pulls regions via declareAssets; idx is one loop counter shared by all methods.
 */
package extended;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

import legacy.Prefs;

public class Status extends XtendedScreens {
	/**
	 * Regions from the statusPack atlas, all assigned in declareAssets, so they are null until the
	 * first update after loadAssets.
	 */
	private TextureAtlas.AtlasRegion achvmnt, objctv, upgrd, line, dot, dotfill,
	highlight, tick,box,score,pearls,save,voidStar,fillStar,pad,gameEnd;
	private TextureAtlas.AtlasRegion [] achvHead = new TextureAtlas.AtlasRegion[3];
	/**
	 * Digit sprites indexed by digit value 0 to 9; render indexes them with charAt minus 48, so
	 * only values made purely of digits can be drawn.
	 */
	private TextureAtlas.AtlasRegion [] sn = new TextureAtlas.AtlasRegion[10];
	private TextureAtlas.AtlasRegion [] pn = new TextureAtlas.AtlasRegion[10];
	private TextureAtlas.AtlasRegion [] powerIcon = new TextureAtlas.AtlasRegion[8];
	private TextureAtlas.AtlasRegion [] powerHead = new TextureAtlas.AtlasRegion[8];
	/**
	 * Hit boxes for the eight buy pads, index-matched to starUpgrade and cost; only tab 2 in
	 * update recomputes them, the other tabs collapse them to zero size at the origin.
	 */
	private final Rectangle [] padBounds= new Rectangle [8];
	/**
	 * Upgrade level per power, from -1 (none bought) to 4 (maxed); cost holds the price of the
	 * next level for the same index.
	 */
	private int [] starUpgrade = new int [8];
	private int [] cost = new int [8];
	/**
	 * Up to 50 completed objective texts, read until the "Null" sentinel; newObj holds at most
	 * five pending ones, one per check in objectives.
	 */
	private  String [] oldObj = new String [50];
	private String [] newObj = new String [5];
	private final Rectangle achvTab = new Rectangle();
	private final Rectangle objTab = new Rectangle();
	private final Rectangle upgrdTab = new Rectangle();
	
	/**
	 * Clock value until which render draws the upgrade particle effect.
	 */
	private float upTime;
	private int availSaveMe,  availPearls ;
	/**
	 * slide is the horizontal scroll in pixels, page the target page and objX the objectives
	 * column width (420), which is also the page width on that tab.
	 */
	private int columnObj, slide,tab,page,maxPages,lengthNum,objC,
	objUpgrade, oldC, newC,  idx,  objX,row,index, oldIndex, scrollX;
	private int bstScor,bstPrls,lifPrls,lifScor;
	/**
	 * once makes the first frame after scrolling in select the achievements tab exactly one time.
	 */
	private boolean any,once;
	private String text;
	
	public Status(Game game) {
		super(game);
		// The rectangles are created once here and only reset afterwards, so render can always
		// read them.
		for (idx =0; idx <8; idx++)	
		padBounds[idx] = new Rectangle();
	}

	@Override
	public void init() {
		game.andi.showAds(false);
		effect.setPosition(340, 180);
		loadAssets();
		objUpgrade=Prefs.getobjUpgrade();
		any=Prefs.getAny();
		
		availSaveMe=Prefs.getAvailableSaveMe();
		availPearls=Prefs.getAvailablePearls();
		
		bstPrls=Prefs.getBestPearls();
		bstScor=Prefs.getBestScore();
		lifPrls=Prefs.getLifePearls();
		lifScor=Prefs.getLifeScore();
		
		for (idx =0; idx < 8; idx++) {	
			starUpgrade[idx]=Prefs.getUpgrade(idx);
		
		// Maps the stored level to the price of the next purchase, for example level 1 gives 2500;
		// a level outside -1 to 4 leaves cost unchanged.
		switch (starUpgrade[idx]) {
		case -1: cost[idx]=250; break;
		case 0: cost[idx]=500; break;
		case 1: cost[idx]=2500; break;
		case 2: cost[idx]=5000; break;
		case 3: cost[idx]=25000; break;
		case 4: cost[idx]=50000; break;
		
		}
		}
		// tab -1 matches no case in render or update, so only the header line and tab labels show
		// until the first settled frame sets tab 0.
		tab=-1; slide=0;
		once=true;
	}

	private void objectives(){
		oldC=0;
		// Stops at the first "Null" entry, so oldC counts only the leading completed objectives.
		for (idx=0; idx<50; idx++){
			oldObj[idx] = Prefs.getOldObj(idx);
			if (!oldObj[idx].equals("Null")){oldC++;} 
			else break;
		}
		newC = 0;
		// Each pending objective appears only while its stored target is below the cap tested
		// here.
		if (Prefs.getobjScore() < 60000000) {
			newObj[newC] = "Score " + Prefs.getobjScore() + " Points";
			++newC; }
		if (Prefs.getobjPearls() < 11000) {
			newObj[newC] = "Collect " + Prefs.getobjPearls() + " Pearls";
			++newC;
		}
		if (Prefs.getobjSwim() < 550) {
			newObj[newC] = "Swim for " + Prefs.getobjSwim() + " Minutes";
			++newC;
		}
		if (( Prefs.getobjUpgrade()) < 6) {													
			newObj[newC] = (Prefs.getAny() ? "Upgrade any power up " : "Upgarde all power ups ") + 
					Prefs.getobjUpgrade() + " Times";
			++newC;
		}
		if (( Prefs.getobjPowers()) < 11) {

			switch (Prefs.getobjPowers()) {
			case 1:	newObj[newC] = "Collect Any Power Up"; break;
			case 2: newObj[newC] = "Collect Five Multiplier Power Ups"; break;
			case 3: newObj[newC] = "Use a Save Me Power Up Once"; break;
			case 4: newObj[newC] = "Collect Five Mermaid Power Ups"; break;
			case 5: newObj[newC] = "Collect Five Rocket Power Up"; break;
			case 6: newObj[newC] = "Use Save Me Power Up Five Times"; break;
			case 7: newObj[newC] = "Collect Five Bonus Pearls Power Ups"; break;
			case 8: newObj[newC] = "Use save Me Power Up Ten Times"; break;
			case 9: newObj[newC] = "Collect Five Greanade Launcher Power Ups"; break;
			case 10: newObj[newC] = "Use Save Me Power Up Fifteen Times"; break;
			}
			++newC;
		}
		// Every branch yields newC plus oldC.
		if (newC==0){objC=oldC;}
		else if (oldC==0){objC=newC;}
		else {objC=newC+oldC;}			
	}
	
	@Override
	public void loadAssets() {
		manager.load("assets/textures/statusPack",TextureAtlas.class);
		// finishLoading blocks until the atlas is ready; dec defers region lookup to the next
		// update.
		manager.finishLoading();
		dec=true;
	}

	@Override
	protected void declareAssets() {
		atlas= manager.get("assets/textures/statusPack");
		
 	achvmnt=atlas.findRegion("achievements");
 	objctv= atlas.findRegion("objectives");
 	upgrd= atlas.findRegion("upgrades");
 	line= atlas.findRegion("line");
 	highlight=atlas.findRegion("tabsGlow");
 	achvHead[0]= atlas.findRegion("available");
 	achvHead[1]= atlas.findRegion("bestDive");
 	achvHead[2]= atlas.findRegion("lifetimeDive");
 	score=atlas.findRegion("score");
 	pearls=atlas.findRegion("totalPearls");
 	save=atlas.findRegion("totalSaveMe");
 	// Regions are named "pn (d)" and "sn (d)", so array index equals the digit shown.
 	for(idx=0; idx<10; idx++){
	pn[idx]= atlas.findRegion("pn (" + idx + ")"); 
	sn[idx]= atlas.findRegion("sn (" + idx + ")");
	}
	box= atlas.findRegion("box");
 	tick= atlas.findRegion("tick");
 	voidStar=atlas.findRegion("voidStar");
 	fillStar=atlas.findRegion("filledStar");
 	pad=atlas.findRegion("moneyPad");
 	powerIcon[0]= atlas.findRegion("multiplierIcon");
 	powerIcon[1]= atlas.findRegion("mermaidIcon");
 	powerIcon[3]= atlas.findRegion("pearlsIcon");
 	powerIcon[2]= atlas.findRegion("rocketIcon");
 	powerIcon[4]= atlas.findRegion("grenadeIcon");
 	powerIcon[5]= atlas.findRegion("spawnIcon");
 	powerIcon[6]= atlas.findRegion("multiplierIcon");
 	powerIcon[7]= atlas.findRegion("saveMeIcon");
 	
 	powerHead[0]= atlas.findRegion("multiplier");
 	powerHead[1]= atlas.findRegion("mermaid");
 	powerHead[3]= atlas.findRegion("pearls");
 	powerHead[2]= atlas.findRegion("rocket");
 	powerHead[4]= atlas.findRegion("grenade");
 	powerHead[5]= atlas.findRegion("spawn");
 	powerHead[6]= atlas.findRegion("multiDuration");
 	powerHead[7]= atlas.findRegion("saveMe");
 	gameEnd=atlas.findRegion("gameEnd");
 	dot= atlas.findRegion("dot");
 	dotfill= atlas.findRegion("filledDot");
 	// Clearing dec makes the region lookup run once per load.
 	dec=false;
	}

	
	
	@Override
	public void update(float delta, int x) {
		scrollX=x;
		if (dec) declareAssets();
		
		// Tab rectangles are moved only while x is positive, so after scrolling in they keep the
		// position from the last such frame.
		if(x>0) {
		
		achvTab.set(75+scrollX, 355, 150, 25);
		objTab.set(260+scrollX, 352, 150, 25);
		upgrdTab.set(430+scrollX, 355, 150, 25);
		}
		
		else if (once) { 
			once=false;
			tab=0; page=0; maxPages=3;
		} 
		
		else {
	
		checktouch(delta);
		switch (tab) {
		case 0: 
				// Page stops are 0, 640 and 1280, all multiples of 20, so the 20 px steps land
				// exactly on them; going from page 0 to 1 takes 32 frames.
				if (page==0){ if(slide>0) slide=slide-20; }
				else if (page==1){ if(slide>640) slide= slide-20;
				else if (slide<640) slide=slide+20; }
				else if (page==2){ if(slide<1280) slide=slide+20; }
				break;
			case 1: 
				// Targets objX times page (420 per page), also a multiple of 20; upgrdeObj runs on
				// every frame of this tab regardless of the slide branch.
				if(slide<objX*page) slide=slide+20;
				else if (slide>objX*page) slide=slide-20; upgrdeObj(); break;
			case 2:	if(page==0){ if(slide!=0) slide=slide-20; }
			else if (page==1){ if (slide!=640) slide=slide+20; }
			// Pads follow slide; even indices form the top row at y 200 and odd ones the bottom
			// row at y 35, matching the star rows in render.
			padBounds[0].set(223-slide, 200,80,30);
			padBounds[1].set(223-slide, 35,80,30);
			
			padBounds[2].set(503-slide, 200,80,30);
			padBounds[3].set(503-slide, 35,80,30);
			
			padBounds[4].set(863-slide, 200,80,30);
			padBounds[5].set(863-slide, 35,80,30);
			
			padBounds[6].set(1143-slide, 200,80,30);
			padBounds[7].set(1143-slide, 35,80,30);	
			break;
			
			}
		}
	}
	
	
	private void upgrdeObj(){
		// In "any" mode, one power at or past the target level completes the objective. Otherwise
		// all of the first five powers (indices 0 to 4) must be at or past it. This runs every
		// frame while the objectives tab is open.
		if (any){
		for(idx=0; idx<8; idx++){
			// Adding 1 turns the level into a purchase count: level -1 means none bought, so a
			// target of 2 is met at level 1.
			if((starUpgrade[idx]+1)>=objUpgrade){
			Prefs.setAny();
			Prefs.setobjUpgrade();
			text="Upgrade any power up " + Prefs.getobjUpgrade() + " Times";
			 Prefs.setcompleteObj(text);
			// Refreshes the cached target and mode from Prefs so the next frame checks the new
			// objective, not the completed one.
			objUpgrade=Prefs.getobjUpgrade();
			any=Prefs.getAny();
			return;
		}
		}
		}
		else if ((starUpgrade[0]+1)>=objUpgrade &&
		(starUpgrade[1]+1)>=objUpgrade &&
		(starUpgrade[2]+1)>=objUpgrade &&
		(starUpgrade[3]+1)>=objUpgrade &&
		(starUpgrade[4]+1)>=objUpgrade){
			Prefs.setAny();
			Prefs.setobjUpgrade();
			text="Upgrade all power ups " + (Prefs.getobjUpgrade()-1) + " Times" ;
			Prefs.setcompleteObj(text);
			objUpgrade=Prefs.getobjUpgrade();
			any=Prefs.getAny();
		}
	}
	
	@Override
	public void pan(float x, float y, float deltaX, float deltaY) {
		switch (tab){
		case 0:
			// Swipes only change page while slide rests on a page stop, so a swipe during a
			// transition is ignored; deltaX below zero moves right.
			if (deltaX<0 && (slide==0 || slide==640)){
				if(page==0) page=1;
				else if (page==1){ page=2;}}
			
			if (deltaX>0 && (slide==1280 || slide==640)){				
				if(page==2) page=1;
				else if (page==1){ page=0;}}
			break;
		case 1:
			// Bounded by maxPages and again requires slide to rest on the current page.
			if (deltaX<0 && (page<maxPages-1) && (slide==objX*page)){								
				page+=1;return;}
			if (deltaX>0 && (page>0) && (slide==objX*page)){				
				page-=1;}break;
			case 2:
				// The upgrades tab has two pages and no resting check, so a swipe redirects the
				// slide even mid-transition.
				if (deltaX<0){				
					 page=1;
					}
				if (deltaX>0){				
				page=0;
				}
				break;
		}
	}

@Override
protected void checktouch(float delta) {
		
		if (Gdx.input.justTouched()){
			// Converts the screen touch into camera coordinates, the space the tab and pad
			// rectangles use.
			camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (achvTab.contains(touch.x, touch.y)){ sounds.clickHead.play();
				// Pads are zeroed because only tab 2 recomputes them each frame.
				tab=0; page=0; maxPages=3; slide=0; for(idx=0; idx <8; idx++) padBounds[idx].set(0, 0, 0, 0);
				return;}
			
			if (objTab.contains(touch.x, touch.y))  { sounds.clickHead.play();
				// maxPages is objC divided by 5 rounded up: 12 objectives give 12/5=2, 2*5 is not
				// 12, so 3 pages; 10 give exactly 2; 0 give 0.
				tab= 1; page=0; slide=0;  objX=420; objectives(); maxPages=(objC/5*5==objC)? objC/5 : objC/5+1;
				for(idx=0; idx <8; idx++) padBounds[idx].set(0, 0, 0, 0); return;}
			
			if (upgrdTab.contains(touch.x, touch.y))  { sounds.clickHead.play();
				tab=2; slide=0; page=0; maxPages=2;
				return;}
			
			for(idx=0; idx <8; idx++) {
				if(padBounds[idx].contains(touch.x, touch.y)){
					// Needs strictly more pearls than the price, so holding exactly the cost does
					// not buy; level 4 is the cap.
					if(starUpgrade[idx]<4 && availPearls>cost[idx]){
						if (sounds.soundfx) sounds.upgrade.play();
						
						++starUpgrade[idx];
						Prefs.setPearlsAvail(cost[idx], false);
						// Keeps the local count in step with the stored one so the next check in
						// this screen uses the reduced balance.
						availPearls-=cost[idx];
						// Price grows by 5 after reaching an odd level and by 2 after an even one:
						// 250, 500, 2500, 5000, 25000, 50000, matching init's table.
						cost[idx]*=(starUpgrade[idx]%2!=0)? 5 : 2;
						Prefs.setUpgrade(idx, starUpgrade[idx]);
						// delta is the running clock, so render draws the particle effect for one second.
						upTime=delta+1;
					}
					// Returns after the first pad hit, whether or not the purchase went through.
					return;}
			}
	}
	
}

@Override
public void render(float delta) {
		batcher.draw(line, 60+scrollX, 340, 520, 60);
		switch (tab) {
		case 0:/*Achievements*/
			batcher.draw(highlight,achvTab.x-10,achvTab.y-10, achvTab.width+20, achvTab.height);
			batcher.draw(achvHead[0], 200-slide,  260, 275, 40);//available
			batcher.draw(achvHead[1], 840-slide, 260,265, 40);//best dive
			batcher.draw(achvHead[2], 1450 -slide, 260, 325,40);//lifetime dive
			batcher.draw(save, 100-slide, 150,145, 35);	//save me	
			batcher.draw(score, 740-slide,  150, 100, 35);/*bestTotal*/
			batcher.draw(score, 1380-slide,  150, 100, 35);//lifetiTotal
			batcher.draw(pearls, 100-slide, 30, 120,70 );	//pearls
			batcher.draw(pearls, 740-slide, 30, 120,70 );	//pearls
			batcher.draw(pearls, 1380-slide, 30, 120,70 );	//pearls
			
			// Each digit character minus 48 picks its sprite: 307 draws sn[3], sn[0], sn[7] spaced
			// 30 px from 280-slide.
			text=String.valueOf(availSaveMe);
			lengthNum=text.length();
			for (idx =0; idx < lengthNum; idx++)	
			batcher.draw(sn[text.charAt(idx)-48], ((idx*30)+(280-slide)),145 , 38, 45);
	
			text=String.valueOf(availPearls);
			lengthNum=text.length();
			for (idx =0; idx < lengthNum; idx++)	
			batcher.draw(pn[text.charAt(idx)-48], ((idx*30)+(280-slide)),50 , 35, 33);
			
			text=String.valueOf(bstScor);
			lengthNum=text.length();
			// Adding 640 and 1280 puts these values on the second and third pages, which slide
			// reaches at its page stops.
			for (idx =0; idx < lengthNum; idx++)	
			batcher.draw(sn[text.charAt(idx)-48], ((idx*30)+(280+640-slide)),145 , 38, 45);
			
			text=String.valueOf(bstPrls);
			lengthNum=text.length();
			for (idx =0; idx < lengthNum; idx++)	
			batcher.draw(pn[text.charAt(idx)-48], ((idx*30)+(280+640-slide)),50 , 35, 33);
			
			text=String.valueOf(lifScor);
			lengthNum=text.length();
			for (idx =0; idx < lengthNum; idx++)	
			batcher.draw(sn[text.charAt(idx)-48], ((idx*30)+(280+1280-slide)),145 , 38, 45);
			
			text=String.valueOf(lifPrls);
			lengthNum=text.length();
			for (idx =0; idx < lengthNum; idx++)	
			batcher.draw(pn[text.charAt(idx)-48], ((idx*30)+(280+1280-slide)),50 , 35, 33);
			// Three page dots, with the filled one marking page rather than slide, so it switches
			// as soon as a swipe is accepted.
			batcher.draw(dot, 280,4 );
			batcher.draw(dot, 320,4 );
			batcher.draw(dot, 360,4 );
			switch (page) {
			case 0: batcher.draw(dotfill, 280,4 );break;
			case 1: batcher.draw(dotfill, 320,4 );break;
			case 2: batcher.draw(dotfill, 360,4 );break;
			}		
			break;
		case 1:/*objectives*/			
			batcher.draw(highlight,objTab.x-10,objTab.y-10, objTab.width+20, objTab.height);
		// The end graphic shows whenever no objectives are pending, even if completed ones exist.
		if (newC==0) batcher.draw(gameEnd, 120,50, 400, 250);
		else {
		// Pending objectives come first with empty boxes, then completed ones with a tick;
		// oldIndex advances only for completed ones.
		idx=0; oldIndex=0;columnObj=0; row=0;
		while (idx<objC){
			batcher.draw(box, (columnObj*objX)+(80-slide), 270-(row*60), 60, 40);
			if (idx<newC) obj.draw(batcher, newObj[idx], (columnObj*objX)+(80-slide)+60, 300-(row*60));
			else {batcher.draw(tick, (columnObj*objX)+(80-slide), 270-(row*60), 60, 40);
				 obj.draw(batcher, oldObj[oldIndex++], (columnObj*objX)+(80-slide)+60, 300-(row*60));}
			idx++;
			// Five rows per column: idx 5 starts column 1 at row 0, idx 6 moves to row 1; column p
			// sits at x 80 when page is p.
			columnObj=(idx%5==0)? idx/5 : columnObj;
			row=(idx%5==0)? 0 : row+1;
		}}
			break;
		case 2:/*upgrades*/			
			batcher.draw(highlight,upgrdTab.x-10,upgrdTab.y-10, upgrdTab.width+20, upgrdTab.height);
			batcher.draw(powerIcon[0], 70-slide, 255, 60, 60);
			batcher.draw(powerIcon[1], 70-slide, 90, 60, 60);
			batcher.draw(powerIcon[2], 350-slide,255, 60, 60);	
			batcher.draw(powerIcon[3], 350-slide,90, 60, 60);	
			batcher.draw(powerIcon[4], 710-slide, 255, 60, 60);
			batcher.draw(powerIcon[5], 710-slide, 90, 60, 60);	
			batcher.draw(powerIcon[6], 990-slide, 255, 60, 60);
			batcher.draw(powerIcon[7], 990-slide, 90, 60, 60);	
			
			batcher.draw(powerHead[0], 150-slide, 265, 130, 40);
			batcher.draw(powerHead[1], 150-slide, 105, 130,25);
			batcher.draw(powerHead[2], 430-slide,265, 130,30);
			batcher.draw(powerHead[3], 430-slide,105, 130,40);
			batcher.draw(powerHead[4],790-slide, 265, 130,40);
			batcher.draw(powerHead[5], 790-slide, 105, 130,40);
			batcher.draw(powerHead[6], 1070-slide, 265, 130,40);
			batcher.draw(powerHead[7], 1070-slide, 105, 130,25);
						
			// Description values are derived from level, for example index 3 at level 1 shows
			// 100+1*50=150 and index 5 at level 0 shows 21.
			if (starUpgrade[0]<4) obj.draw(batcher, Prefs.upgrades[0]+ " by " +String.valueOf(starUpgrade[0]+3), 85-slide,  255);
			else obj.draw(batcher, " Fully Upgraded. ",85-slide,  255);
			if (starUpgrade[1]<4) obj.draw(batcher, Prefs.upgrades[1]+ " to " +String.valueOf(starUpgrade[1]+4), 85-slide,  90);
			else obj.draw(batcher, " Fully Upgraded. ",85-slide,  90);
			if (starUpgrade[2]<4) obj.draw(batcher, Prefs.upgrades[2]+ " to " +String.valueOf(starUpgrade[2]+4), 365-slide,  255);		
			else obj.draw(batcher, " Fully Upgraded. ",365-slide,  255);
			if (starUpgrade[3]<4) obj.draw(batcher, Prefs.upgrades[3]+ " by " +String.valueOf(100+(starUpgrade[3]*50)), 365-slide,  90);	
			else obj.draw(batcher, " Fully Upgraded. ", 365-slide,  90);
			if (starUpgrade[4]<4) obj.draw(batcher, Prefs.upgrades[4]+ " to " +String.valueOf(starUpgrade[4]+4),   725-slide,255);	
			else obj.draw(batcher, " Fully Upgraded. ",  725-slide,255);
			if (starUpgrade[5]<4) obj.draw(batcher, Prefs.upgrades[5]+ " to " +String.valueOf(21-(starUpgrade[5]*3)), 725-slide,  90);	
			else obj.draw(batcher, "Fully Upgraded. ", 725-slide,  90);
			if (starUpgrade[6]<4) obj.draw(batcher, Prefs.upgrades[6]+ " to " +String.valueOf(starUpgrade[6]+4),1005-slide, 255);	
			else obj.draw(batcher, " Fully Upgraded. ", 1005-slide, 255);
			if (starUpgrade[7]<4) obj.draw(batcher, Prefs.upgrades[7]+ " by " +String.valueOf(starUpgrade[7]+2) + " (min. 1)" ,1005-slide,90);	
			else obj.draw(batcher, "Fully Upgraded. ", 1005-slide,  90);
			
			// Five empty stars per power, with the filled stars below drawn on top of them.
			for(idx=0; idx <5; idx ++){
			batcher.draw(voidStar, 65-slide+(idx*30), 200,  30, 30);
			batcher.draw(voidStar, 65-slide+(idx*30), 35,  30, 30);
			
			batcher.draw(voidStar, 345-slide+(idx*30), 200,  30, 30);
			batcher.draw(voidStar, 345-slide+(idx*30), 35,  30, 30);
			
			batcher.draw(voidStar, 705-slide+(idx*30), 200,  30, 30);
			batcher.draw(voidStar, 705-slide+(idx*30), 35,  30, 30);
			
			batcher.draw(voidStar, 985-slide+(idx*30), 200,  30, 30);
			batcher.draw(voidStar, 985-slide+(idx*30), 35,  30 , 30);}
			
			// Fills level plus one stars, so level -1 fills none and level 4 fills all five.
			for(idx=0; idx <= starUpgrade[0]; idx++)batcher.draw(fillStar, 65-slide+(idx*30), 200,  30, 30);
			for(idx=0; idx <= starUpgrade[1]; idx++)batcher.draw(fillStar, 65-slide+(idx*30), 35,  30, 30);
			for(idx=0; idx <= starUpgrade[2]; idx++)batcher.draw(fillStar, 345-slide+(idx*30), 200,  30, 30);
			for(idx=0; idx <= starUpgrade[3]; idx++)batcher.draw(fillStar, 345-slide+(idx*30), 35,  30, 30);
			for(idx=0; idx <= starUpgrade[4]; idx++)batcher.draw(fillStar, 705-slide+(idx*30), 200,  30, 30);
			for(idx=0; idx <= starUpgrade[5]; idx++)batcher.draw(fillStar, 705-slide+(idx*30), 35,  30, 30);
			for(idx=0; idx <= starUpgrade[6]; idx++)batcher.draw(fillStar, 985-slide+(idx*30), 200,  30, 30);
			for(idx=0; idx <= starUpgrade[7]; idx++)batcher.draw(fillStar, 985-slide+(idx*30), 35,  30 , 30);
			
			for(idx=0; idx <8; idx ++){
				batcher.draw(pad, padBounds[idx].x, padBounds[idx].y, padBounds[idx].width, padBounds[idx].height);
				// Prices below 30000 are printed; after the last purchase the price is 50000, so
				// the pad reads "Done".
				if(cost[idx]<30000)obj.draw(batcher, String.valueOf(cost[idx]),padBounds[idx].x+12, padBounds[idx].y+28);
				else obj.draw(batcher, "Done",padBounds[idx].x+14, padBounds[idx].y+25);	
				}
			
			if (upTime>delta)
				{			
					// Each frame the effect is active, drawParticle resets the next emitter in the
					// pool.
					drawParticle();	
					effect.draw(batcher, Gdx.graphics.getDeltaTime());	
				}
			
			batcher.draw(dot, 300,5 );
			batcher.draw(dot, 350,5 );
			switch (page) {
			case 0:batcher.draw(dotfill, 300,5 );break;
			case 1:batcher.draw(dotfill, 350,5 );break;
			}
			
			break;}
		// Tab labels are drawn last so they sit over the highlight of the selected tab.
		batcher.draw(achvmnt,achvTab.x,achvTab.y, achvTab.width, achvTab.height);
		batcher.draw(objctv, objTab.x,objTab.y, objTab.width, objTab.height);
		batcher.draw(upgrd,upgrdTab.x,upgrdTab.y, upgrdTab.width, upgrdTab.height);
		}



@Override
protected void tweenStart() {	}

@Override
public void unloadAssets() {
	// Regions fetched from this atlas must not be drawn until it is loaded and declared again.
	manager.unload("assets/textures/statusPack");
	achvTab.set(0,0,0,0);  objTab.set(0,0,0,0); upgrdTab.set(0,0,0,0);/*avoid touch detected when screen unloaded*/
	for(idx=0; idx <8; idx++) padBounds[idx].set(0, 0, 0, 0);
}

	private void drawParticle() {		

		// Round-robin over the emitter pool; the modulo wraps index back to 0 after the last
		// emitter.
		emit = emitter.get(index);
		index = (index + 1) % emitter.size;
		emit.reset();
	}

@Override
public void call(boolean yes) {	}
}
