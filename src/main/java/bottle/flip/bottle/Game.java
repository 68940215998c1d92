/*
 * Configures a 750 by 1334 game with a 40-size default font that allows colour markup, then opens
 * "StageHead".
 */
package bottle.flip.bottle;

import var3d.net.center.VGame;
import var3d.net.center.VListener;

public class Game extends VGame {
	
	/**
	 * 每次奖励的金币数量
	 */
	public static int RewardGoldCoins = 2;
	
	public Game(VListener varListener) {
		super(varListener);
		setSize(750, 1334);
	}
	@Override
	public void init() {
		setDefaultFontSize(40);
		getFont().getData().markupEnabled = true;
		setStage("StageHead");
	}

	
}
