/*
 * Animates one dropped item sprite and decides when it is picked up or removed. The constructor
 * picks a lifetime of 8 to 12 seconds, a launch angle and speed, and a horizontal travel limit.
 * logic drives pointer-style pickup: the drop follows an arc, waits at its limit, and flies to a
 * pickup point once setPickUp is called. logicKey drives key mode: after the arc the drop falls
 * diagonally and is picked automatically when it reaches the ship area. Both return true when the
 * drop should be discarded, and status holds bit flags that setStatus combines.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.DropHandler;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;

import javax.microedition.lcdui.Graphics;

public class DropModel {

	// 框大小
	public static byte ADD_RECT = 8;

	// 时间限制
	private static final int LIFE_MIN_TIME = 8000;
	private static final int LIFE_MAX_TIME = 12000;

	// 速率
	private static final int SPEED = 1;

	// 距离屏幕上下边缘的长度
	private static final int BOTTOM_DIS = 30;

	// 横坐标范围
	private static final int MOVE_MIN = GameCanvas.SCREEN_WIDTH / 4;
	/**
	 * Travel limit range is a quarter to half the screen width, e.g. 60 to 120 on a 240-pixel
	 * screen.
	 */
	private static final int MOVE_MAX = GameCanvas.SCREEN_WIDTH / 2;
	private static final int RIGHT_DIS = GameCanvas.SCREEN_WIDTH - 60;
	private static final int RIGHT_DIS_KEY = GameCanvas.SCREEN_WIDTH - 10;

	// 角度
	private static final int ANGLE_XISHU = 45;

	// 状态
	public static final int STATUS_IS_PICK = 2;
	public static final int STATUS_IS_KEY_DROP = 4;

	private GameSprite dropSprite;
	private long endTime;
	private short startX;
	private short startY;
	private int moveX;
	private int angle;
	/**
	 * Frame counter that drives the arc and the key-mode fall speed.
	 */
	private int time;
	private int vx;
	private int vy;
	private byte v0;

	private int status;

	public int getSpriteID() {
		return this.dropSprite.getnameID();
	}

	/**
	 * 是否超过生存时间
	 */
	public boolean isOverTime() {
		return System.currentTimeMillis() >= endTime;
	}

	/**
	 * 设置状态
	 */
	public void setStatus(int status, boolean isSet) {
		if (isSet) {
			// Flags are bits, so setting STATUS_IS_KEY_DROP leaves STATUS_IS_PICK unchanged.
			this.status |= status;
		} else {
			this.status &= ~status;
		}
	}

	/**
	 * 是否是指定状态
	 */
	public boolean isStatus(int status) {
		return (this.status & status) != 0;
	}

	public DropModel(int sx, int sy, GameSprite dropSprite) {
		this.dropSprite = dropSprite;
		dropSprite.setSpritePosition(sx, sy);
		dropSprite.getCurAnimation().randomFrameIndex();

		// 生存结束时间
		this.endTime = System.currentTimeMillis()
				+ Tool.rand(LIFE_MIN_TIME, LIFE_MAX_TIME);

		startX = (short) sx;
		startY = (short) sy;
		// Multiples of 3 from 3 to 81.
		angle = Tool.rand(1, 27) * 3;// 随机角度

		// 速度大小
		v0 = (byte) Tool.rand(10, 20);
		// Both components are later divided by 100000 in the motion step.
		vx = DropHandler.getCosAngleValue(angle) * v0;
		vy = DropHandler.getSinAngleValue(angle) * v0;

		// 横坐标移动范围
		int xishu = 0;
		// Angles above 45 shift the travel range 20 pixels to the left.
		if (angle > ANGLE_XISHU) {
			xishu = 20;
		}
		moveX = Tool.rand(MOVE_MIN - xishu, MOVE_MAX - xishu);
	}

	/**
	 * 点是否在拾取区域内
	 */
	public boolean isPickUp(int curX, int curY) {
		// Box is the sprite grown by ADD_RECT per side and anchored near its bottom centre; a
		// 20x20 sprite at (100,200) gives w=h=36, x=74, y=156.
		int w = this.dropSprite.getWidth() + ADD_RECT * 2;
		int h = this.dropSprite.getHeight() + ADD_RECT * 2;
		int x = this.dropSprite.spriteX - w / 2 - ADD_RECT;
		int y = this.dropSprite.spriteY - h - ADD_RECT;
		return Tool.rectIn(x, y, w, h, curX, curY);
	}

	/**
	 * 线段是否经过拾取区域
	 */
	public boolean isPickUp(int startX, int startY, int curX, int curY) {
		int w = dropSprite.getWidth() + ADD_RECT * 2;
		int h = dropSprite.getHeight() + ADD_RECT * 2;
		int x = dropSprite.spriteX - w / 2 - ADD_RECT;
		int y = dropSprite.spriteY - h - ADD_RECT;
		return Tool.rectLine(startX, startY, curX, curY, x, y, w, h);
	}

	/**
	 * 指定区域是否与掉落物相交
	 */
	public boolean isKeyPickUP(int shipX, int shipY, int curWidth, int curHeight) {
		// Key-mode pickup uses the unpadded sprite box, anchored at its bottom centre.
		int width = dropSprite.getWidth();
		int height = dropSprite.getHeight();
		int x = dropSprite.spriteX - width / 2;
		int y = dropSprite.spriteY - height;
		return Tool.rectIntersect(shipX, shipY, curWidth, curHeight, x, y,
				width, height);
	}

	/**
	 * 设置拾取点
	 */
	public void setPickUp(int curX, int curY) {
		this.targetX = (short) curX;
		this.targetY = (short) curY;
		setStatus(STATUS_IS_PICK, true);
	}

	private short targetX;
	private short targetY;

	public boolean logic() {
		this.dropSprite.action();
		if (isStatus(STATUS_IS_PICK)) {
			// Flies toward the target a step per frame via Tool.entropy and finishes once x
			// matches the target; y is not compared.
			if (this.dropSprite.spriteX == targetX) {
				return true;
			}
			this.dropSprite.spriteX = (short) Tool.entropy(
					this.dropSprite.spriteX, targetX, false);
			this.dropSprite.spriteY = (short) Tool.entropy(
					this.dropSprite.spriteY, targetY, false);
			return false;
		}
		// On timeout, VIP players get the drop picked for them and it is kept this frame; for
		// others it is discarded.
		if (isOverTime()) {
			// 时间到了
			if (GameWorld.myPlayer != null && GameWorld.myPlayer.isVIP()) {
				DropHandler.doPickDropByBattle(this);
				return false;
			}
			return true;
		}
		// Past the travel limit or the right margin, the drop stops moving and waits for pickup or
		// timeout.
		if (this.dropSprite.spriteX > startX + moveX
				|| this.dropSprite.spriteX > RIGHT_DIS) {
			return false;
		}
		time++;
		int x = startX + vx * time / 100000;
		int pianyi = 0;
		if (vy < 0) {
			pianyi = 0;
		} else if (vy > 0) {
			pianyi = time * 4;
		}
		// Screen y grows downward, so the height is subtracted; with vy > 0, t=2 and
		// vy*t/100000=10 the drop sits 10-4+8=14 pixels above startY.
		int y = startY - (vy * time / 100000 - time * time + pianyi);
		this.dropSprite.setSpritePosition(x, y);
		return false;
	}

	/**
	 * Returns true once picked or when the sprite reaches the screen bottom; otherwise returns
	 * false.
	 */
	public boolean logicKey(int shipX, int shipY, int width, int height) {
		this.dropSprite.action();
		// 已经被拾取
		if (isStatus(STATUS_IS_PICK)) {
			return true;
		}
		if (this.dropSprite.spriteY >= GameCanvas.SCREEN_HEIGHT) {
			return true;
		}
		// 向下掉落
		if (isStatus(STATUS_IS_KEY_DROP)) {
			time++;
			int endX = startX + moveX;
			// The step grows by one each frame, so the fall accelerates; x stops at startX +
			// moveX.
			this.dropSprite.spriteX += time;
			this.dropSprite.spriteY += time;
			if (this.dropSprite.spriteX >= endX) {
				this.dropSprite.spriteX = (short) endX;
			}
		} else if (this.dropSprite.spriteX > startX + moveX
				|| this.dropSprite.spriteX > RIGHT_DIS_KEY) {
			// This frame only sets the flag; falling starts on the next call.
			setStatus(STATUS_IS_KEY_DROP, true);
		} else {
			time++;
			int x = startX + vx * time / 100000;
			int pianyi = 0;
			if (vy < 0) {
				pianyi = 0;
			} else if (vy > 0) {
				pianyi = time * 4;
			}
			int y = startY - (vy * time / 100000 - time * time + pianyi);
			this.dropSprite.setSpritePosition(x, y);
		}

		// 落到指定高度后，vip或与区域相交时自动拾取
		if (this.dropSprite.spriteY >= shipY) {
			if ((GameWorld.myPlayer != null && GameWorld.myPlayer.isVIP())
					|| isKeyPickUP(shipX, shipY, width, height)) {
				DropHandler.doPickDropByBattle(this);
			}
		}
		return false;
	}

	public void paint(Graphics g) {
		// The clamp to [30, height-30] is written back into the sprite, so logic sees the clamped
		// y on the next frame.
		if (this.dropSprite.spriteY > GameCanvas.SCREEN_HEIGHT - BOTTOM_DIS) {
			this.dropSprite.spriteY = (short) (GameCanvas.SCREEN_HEIGHT - BOTTOM_DIS);
		}
		if (this.dropSprite.spriteY < BOTTOM_DIS) {
			this.dropSprite.spriteY = BOTTOM_DIS;
		}

		this.dropSprite.draw(g, 0, 0);
	}
}
