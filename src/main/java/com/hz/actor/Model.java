/*
 * Base of the game's figures: an id, a name, a three-part look and a sprite that is built when
 * first asked for and animated by direction. It also has static helpers that check and set the
 * local player's three moneys. Money is addressed by attribute codes 8, 9 and 10 through get and
 * addValue. Those do nothing here and are overridden by Player, so the helpers act on
 * GameWorld.myPlayer.
 */
package com.hz.actor;

import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.WorldMessage;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

public class Model {
	protected boolean animationByDir;
	/**
	 * The animation index that logic uses when animationByDir is set.
	 */
	protected byte dir;
	/** The model's look: body, hair and face. */
	public int icon1;
	public int icon2;
	public int icon3;
	public int id;
	public String name;
	/** 2 monster, 3 player, 4 disciple. */
	protected byte type;
	protected GameSprite playerSprite;

	public Model(byte type) {
		this.type = type;
	}

	public Model() {
	}

	/** A plain model holds no values; Player keeps them. */
	public void addValue(int attribute, int value) {
	}

	/** True when the player has each amount; otherwise it names the money that is short. */
	public static boolean checkEnoughMoney(int money1, int money2, int money3) {
		return checkEnoughMoney(money1, money2, money3, true);
	}

	/** As above; with isAlert false the shortage is told as a prompt line, not a dialog. */
	public static boolean checkEnoughMoney(int money1, int money2, int money3, boolean isAlert) {
		Player player = GameWorld.myPlayer;
		int[] need = { money1, money2, money3 };
		for (int i = 0; i < need.length; i++) {
			// Stops at the first money that is short, so only one shortage is told. A need of 0 or
			// less is never checked, and with no local player any positive need counts as short.
			// For example, need {0, 50, 0} with money2 at 30 tells of money2 and returns false.
			if (need[i] > 0 && (player == null || player.get(8 + i) < need[i])) {
				String text = "你的" + getMoneyText(8 + i) + "不足！";
				if (isAlert) {
					UIHandler.alertMessage(text);
				} else {
					WorldMessage.addPromptMsg(text);
				}
				return false;
			}
		}
		return true;
	}

	public GameSprite createSprite(boolean isMini) {
		// Only icon1 chooses the sprite here; icon2 and icon3 play no part in this method.
		return GameSprite.createWorkerSprite(icon1, isMini);
	}

	/** A plain model holds no values; Player keeps them. */
	public int get(int attribute) {
		return 0;
	}

	public int getId() {
		return id;
	}

	/** The name of money type 8, 9 or 10 (money1, money2, money3). */
	public static String getMoneyText(int moneyType) {
		switch (moneyType) {
		case 8:
			return GameText.STR_MONEY1;
		case 9:
			return GameText.STR_MONEY2;
		case 10:
			return GameText.STR_MONEY3;
		}
		// Any other code gives an empty name, so the text then lacks a money name.
		return "";
	}

	public String getName() {
		return name;
	}

	/** The model's sprite, made from its look when it has none yet. */
	public GameSprite getPlayerSprite() {
		if (playerSprite == null) {
			refreshWorldSprite();
		}
		return playerSprite;
	}

	/** One tick: the sprite shows the animation of the model's direction, or its first when the animation does not go by direction. */
	public void logic() {
		// With no sprite yet a tick does nothing, because logic never builds one; getPlayerSprite
		// or refreshWorldSprite does.
		if (playerSprite != null) {
			playerSprite.setCurAnimation(animationByDir ? dir : 0, 0);
		}
	}

	public void refreshWorldSprite() {
		playerSprite = createSprite(false);
	}

	public void setAnimationByDir(boolean animationByDir) {
		this.animationByDir = animationByDir;
	}

	public void setDir(byte dir) {
		this.dir = dir;
	}

	public void setIcon1(int icon) {
		this.icon1 = icon;
	}

	public void setIcon2(int icon) {
		this.icon2 = icon;
	}

	public void setIcon3(int icon) {
		this.icon3 = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** Sets the player's three moneys; sb, if given, gets one line per money that changed. */
	public static void setPlayerMoney(int money1, int money2, int money3, StringBuffer sb) {
		setPlayerMoney(money1, money2, money3, sb, true, -1);
	}

	/**
	 * As above; isShowReduce false leaves the lines of a money that went down out of sb, and a
	 * colour of 0 or more colours the lines.
	 */
	public static void setPlayerMoney(int money1, int money2, int money3, StringBuffer sb, boolean isShowReduce, int color) {
		Player player = GameWorld.myPlayer;
		// With no local player nothing changes and sb gets no lines.
		if (player == null) {
			return;
		}
		int[] money = { money1, money2, money3 };
		for (int i = 0; i < money.length; i++) {
			// The arguments are new totals, not changes. The difference from the current value
			// goes through addValue, so Player's own handling applies. For example, money1 going
			// from 100 to 80 gives a change of -20, which is listed only when isShowReduce is
			// true.
			int change = money[i] - player.get(8 + i);
			player.addValue(8 + i, change);
			if (sb != null && (change > 0 || change < 0 && isShowReduce)) {
				// A negative change already carries its minus sign, so only a rise gets "+". An
				// unchanged money writes no line.
				String text = getMoneyText(8 + i) + (change > 0 ? "+" : "") + change;
				sb.append(color >= 0 ? PowerString.makeColorString(text, color) : text).append("\n");
			}
		}
	}

	public void setPlayerSprite(GameSprite sprite) {
		this.playerSprite = sprite;
	}
}
