/*
 * Runs the client side of a team dungeon session: a server message builds the instance, and a
 * per-frame loop then drives it. processTeamBoss parses that message through fromBytes and
 * installs the instance in GameCanvas.teamBoss. The game loop then calls logic and paint on it,
 * and logic sends a refresh request about every five seconds; doRefresh applies each reply to the
 * installed instance. Fighting follows a fixed path: doAskFight shows the choice, doFight records
 * the chosen army's position and sets STATUS_FIGHT_START, and once STATUS_FIGHT_EXIT is also set,
 * logicOther calls doAskContinue. clearTeamBoss drops the instance and leaves the stage.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.Weather;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class TeamBoss {

	/** 怪物图标索引 */
	private static final byte IMG_BOSS_LEVEL1 = 0;
	private static final byte IMG_BOSS_LEVEL2 = 1;
	private static final byte IMG_BOSS_LEVEL3 = 2;
	private static final byte IMG_BOSS_LEVEL4 = 3;
	private static final byte IMG_BOSS_NONE = 4;
	private static final byte IMG_BOSS_NUM = 5;

	/** 副本信息同步时间间隔 */
	private static final int SYNC_TIME = 5000;

	public static final int STATUS_FIGHT_START = 0x00000002;
	public static final int STATUS_FIGHT_EXIT = 0x00000004;
	
	private static final int STATUS_FIRST_ENTER = 0x00000001;
	
	private long endTime;
	private int scoreSum;
	private byte myPos;
	private long nextSyncTime;
	private int status;
	
	private Boss[] bossList = null;
	public UIHandler teamBossUI = null;
	public ImageSet imageSet = null;
	public ImageSet numSet = null;
	private Model spriteModel = null;

	public int[][] bossXY = null;
	public int[][] drawXY = new int[3][2];

	/**
	 * Picks the icon index from a boss's level and remaining count. A null boss or a count of zero
	 * or less always gives IMG_BOSS_NONE. Otherwise higher levels map to lower indexes; for
	 * example, level 45 fails the 30 and 40 tests, passes the 50 test and gives IMG_BOSS_LEVEL2
	 * (1), while level 51 or more gives IMG_BOSS_LEVEL1 (0).
	 */
	public static byte getImgByBoss(Boss boss) {
		byte image = 0;
		if (boss == null) {
			image = IMG_BOSS_NONE;
		} else if (boss.num <= 0) {
			image = IMG_BOSS_NONE;
		} else {
			if (boss.level <= 30) {
				image = IMG_BOSS_LEVEL4;
			} else if (boss.level <= 40) {
				image = IMG_BOSS_LEVEL3;
			} else if (boss.level <= 50) {
				image = IMG_BOSS_LEVEL2;
			} else {
				image = IMG_BOSS_LEVEL1;
			}
		}
		return image;
	}

	private boolean isStatus(int statusFlag) {
		return Tool.isBit(statusFlag, status);
	}

	/**
	 * STATUS_FIRST_ENTER, STATUS_FIGHT_START and STATUS_FIGHT_EXIT use the distinct bits 1, 2 and
	 * 4, so each can be set or cleared in status without touching the others.
	 */
	public void setStatus(boolean isEnable, int statusFlag) {
		status = Tool.setBit(isEnable, statusFlag, status);
	}

	/**
	 * Returns null both when no list has been parsed and when the index is outside 0 to length
	 * minus one.
	 */
	public Boss getBossByIndex(int index) {
		Boss boss = null;
		if(bossList == null){
			return null;
		}
		if(index >= 0 && index < bossList.length){
			boss = bossList[index];
		}
		return boss;
	}
	
	public Boss getBossByID(int bossID) {
		if(bossList == null){
			return null;
		}
		for(int i = 0; i < bossList.length; i++){
			Boss boss = bossList[i];
			if(boss != null && boss.id == bossID){
				return boss;
			}
		}
		return null;
	}

	/**
	 * uiPos is the value stored in myPos, and paint uses it as a row index into bossXY, so this
	 * lookup maps a screen slot back to its army. The first match wins if two entries share a
	 * slot.
	 */
	public Boss getBossByPos(int uiPos) {
		if(bossList == null){
			return null;
		}
		for(int i = 0; i < bossList.length; i++){
			Boss boss = bossList[i];
			if(boss != null && boss.uiPos == uiPos){
				return boss;
			}
		}
		return null;
	}
	
	/**
	 * Sums the remaining count of every non-null entry, so counts of 3, 0 and 5 give 8. Returns 0
	 * before fromBytes has filled the list.
	 */
	public int getAllBossNum(){
		int num = 0;
			if (bossList == null) {
				return num;
			}
			for (int i = 0; i < bossList.length; i++) {
				Boss boss = bossList[i];
				if (boss != null) {
					num += boss.num;
				}
			}
		return num;
	}

	/**
	 * endTime is an absolute wall-clock time, set by fromBytes and by each doRefresh, so this
	 * compares it directly with the current time.
	 */
	public boolean isTimeOut() {
		return System.currentTimeMillis() > endTime;
	}

	public void init() {
		Weather.update((byte) Tool.rand(1, 5));
		initUI();
		initSprite();
	}

	/**
	 * Any exception abandons the remaining steps without a report, so imageSet, numSet or the UI
	 * hook-ups may stay unset. The UI object is given this instance before the listener is set and
	 * the window is shown.
	 */
	private void initUI() {
		try {
			// 创建UI
			teamBossUI = UIHandler.createUIFromXML(GameWorld.TEAMBOSS_UI);
			UIObject.getUIObj(teamBossUI).setTeamBoss(this);
			teamBossUI.setDefaultListener();
			teamBossUI.show();
			imageSet = ImageSet.createImageSet("/common/", (short) -1);
			numSet = GameView.getImageSet(2001);
			UIHandler.updateWorldPlayerInfoUI();
			WorldMessage.initWorldShowLocation(teamBossUI, false);
			UIHandler.updateTeamBossUI(teamBossUI, true);
		} catch (Exception e) {
		}
	}

	/**
	 * The model gets its sprite from GameSprite.cloneSprite on the leader's sprite and is only
	 * created when GameWorld.myPlayer exists; otherwise spriteModel stays null and paint skips the
	 * figure.
	 */
	private void initSprite() {
		try {// 创建本队玩家图素
			Player leader = GameWorld.myPlayer;
			if (leader != null) {
				GameSprite leaderSprite = leader.getPlayerSprite();
				spriteModel = new Model((byte) 3);
				spriteModel.setDir((byte) 1);
				spriteModel.setPlayerSprite(GameSprite.cloneSprite(leaderSprite));
				spriteModel.setAnimationByDir(false);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the fields in a fixed order: the seconds left as an int, the score as an int, one byte
	 * that is read and dropped, a signed byte count, then that many Boss records. The multiply by
	 * 1000L keeps the millisecond value in long arithmetic, so 3,000,000 seconds becomes
	 * 3,000,000,000 ms without int overflow. Any exception, including one from a negative count,
	 * returns false. myPos is reset to -1, so no army is selected yet.
	 */
	public boolean fromBytes(Message msg) {
		boolean isOk = false;
		try {
			int lastSeconds = msg.getInt();
			endTime = (System.currentTimeMillis() + lastSeconds * 1000L);
			scoreSum = msg.getInt();
			myPos = -1;
			msg.getByte();
			byte size = msg.getByte();
			bossList = new Boss[size];
			for(int i = 0; i < bossList.length; i++){
				bossList[i] = Boss.fromBytes(msg);
			}
			isOk = true;
		} catch (Exception e) {
		}
		return isOk;
	}

	/**
	 * Returns true only when a released pointer hit a widget in the frame. A coordinate of -1
	 * means no release this frame. The hit widget becomes both the action widget and the window
	 * focus before layer action 0 is raised.
	 */
	public boolean handleMouse() {
		boolean isMouse = false;
		if (teamBossUI == null) {
			return isMouse;
		}
		int px = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int py = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		if (px == -1 || py == -1) {
			return isMouse;
		}
		GameView.setPointer(px, py, 1);
		GContainer gContainer = teamBossUI.getFrameContainer();
		if (gContainer == null) {
			return isMouse;
		}
		GWidget findGWidget = gContainer.searchPressGWidget(px, py);
		if (findGWidget == null) {
			return isMouse;
		}
		teamBossUI.setActionGWidget(findGWidget);
		UIHandler.setWindowFoucsGWidget(findGWidget);
		teamBossUI.notifyLayerAction(0);
		isMouse = true;
		return isMouse;
	}

	/**
	 * Reports true whenever the UI exists, whatever the UI does with the key.
	 */
	public boolean handleKey(int key) {
		boolean isKey = false;
		if (teamBossUI == null) {
			return isKey;
		}
		teamBossUI.handleKey(key);
		isKey = true;
		return isKey;
	}

	/**
	 * Each tick runs the sprite animation, the status checks, pointer and key input, and then the
	 * periodic sync, in that order.
	 */
	public void logic(int key) {
		if(spriteModel != null){
			spriteModel.logic();
		}
		logicOther();
		handleMouse();
		handleKey(key);
		if((MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy())){
			// nextSyncTime starts at 0, so the first refresh goes out on the first tick. After
			// that, one goes out at most every SYNC_TIME (5000 ms), and only while the connection
			// is idle.
			if(System.currentTimeMillis() >= nextSyncTime){
				MsgHandler.sendRequest(MsgHandler.createTeamBossRefresh());
				nextSyncTime = System.currentTimeMillis() + SYNC_TIME;
			}
		}
	}

	/**
	 * The welcome alert appears once per instance, because the flag is set right after it. The
	 * continue prompt needs both fight bits; both are cleared after doAskContinue, so it shows
	 * once per fight.
	 */
	public void logicOther() {
		if(!isStatus(STATUS_FIRST_ENTER)){
			UIHandler.alertMessage("\u8fdb\u5165\u526f\u672c", getFirstInfo());
			setStatus(true, STATUS_FIRST_ENTER);
		}
		if(isStatus(STATUS_FIGHT_START) && isStatus(STATUS_FIGHT_EXIT)){
			doAskContinue();
			setStatus(false, STATUS_FIGHT_START);
			setStatus(false, STATUS_FIGHT_EXIT);
		}
	}

	/**
	 * The player figure stands at the bottom centre of the selected slot's rectangle {x, y, w, h}.
	 * For example, x=10, y=20, w=40, h=30 gives (30, 50). drawXY rows 0, 1 and 2 hold the anchors
	 * for the time, the total count and the score. When no army is selected (myPos below 0), a
	 * centred prompt is drawn over everything else.
	 */
	public void paint(Graphics g) {
		if(teamBossUI != null){
			teamBossUI.draw(g);
		}
		if (spriteModel != null && spriteModel.getPlayerSprite() != null) {
			if(myPos >= 0 && bossXY != null && myPos < bossXY.length){
				int px = bossXY[myPos][0] + bossXY[myPos][2] / 2;
				int py = bossXY[myPos][1] + bossXY[myPos][3];
				spriteModel.getPlayerSprite().draw(g, px, py);
			}
		}
		int px = 0;
		int py = 0;
		// 剩余时间
		px = drawXY[0][0];
		py = drawXY[0][1];
		if (isTimeOut()) {
			GameView.drawBorderString(g, 0, 16777215, "\u7ed3\u675f", px, py, 20);
		} else {
			Utilities.drawPlanTime(g, endTime, px, py, 20, true);
		}
		// 怪物数量
		px = drawXY[1][0];
		py = drawXY[1][1];
		GameView.drawImageNumber(g, numSet, 0, getAllBossNum() + "", px, py, 0, 20);
		// 积分
		px = drawXY[2][0];
		py = drawXY[2][1];
		GameView.drawImageNumber(g, numSet, 0, scoreSum + "", px, py, 0, 20);
		// 未选择怪物军团时的提示
		if (myPos < 0) {
			GameView.drawBorderString(g, 0, 16776960, "\u8bf7\u9009\u62e9\u653b\u6253\u602a\u7269\u519b\u56e2", GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT, 17);
		}
	}

	/**
	 * The personal total adds the session score to the player's stored value read through get(40).
	 * Color codes such as /c00FF00 and /p are inline markup in the returned text.
	 */
	public String getIntegralInfo(){
		int myIntegral = 0;
		Player leader = GameWorld.myPlayer;
		if(leader != null){
			myIntegral = leader.get(40);
		}
		return "\u672c\u573a\u56e2\u961f\u526f\u672c\u8363\u8a89\u79ef\u5206\uff1a" + "/c00FF00" + scoreSum
				+ "/p\n\u602a\u7269\u519b\u56e2\u5269\u4f59\u603b\u6570\uff1a" + "/c00FF00" + getAllBossNum()
				+ "/p\n\u4e2a\u4eba\u603b\u8363\u8a89\u79ef\u5206\uff1a" + "/c00FF00" + (scoreSum + myIntegral)
				+ "/p\n\u8363\u8a89\u79ef\u5206\u5c06\u5728\u526f\u672c\u7ed3\u675f\u540e\u7ed3\u7b97\u3002\n\u526f\u672c\u65f6\u95f4\u7ed3\u675f\u524d\u6740\u6b7b\u6240\u6709\u602a\u7269\u53ef\u83b7\u5f972\u500d\u79ef\u5206\uff01";
	}
	
	public String getFirstInfo(){
		return "\u8bf7\u9009\u62e9\u8fdb\u653b\u602a\u7269\u519b\u56e2\uff01\n"
				+ "\u51fb\u8d25\u526f\u672c\u5185\u7684\u602a\u7269\u53ef\u83b7\u5f97\u8363\u8a89\u79ef\u5206\uff0c\u8363\u8a89\u79ef\u5206\u53ef\u5151\u6362\u5404\u79cd\u9053\u5177\u88c5\u5907\u3002\n"
				+ "\u5728\u526f\u672c\u65f6\u95f4\u7ed3\u675f\u4e4b\u524d\u6740\u6b7b\u6240\u6709\u602a\u7269\uff0c\u5373\u53ef\u83b7\u5f972\u500d\u8363\u8a89\u79ef\u5206\uff01";
	}
	
	/**
	 * Reads a boolean and then an int, in that order, even when there is no player. The int is
	 * added to the player's integral, and the boolean only chooses which of two texts is shown.
	 */
	public static void doOverNotice(Message msg){
		if(msg == null){
			return;
		}
		boolean isAllOver = msg.getBoolean();
		int allIntegral = msg.getInt();
		Player leader = GameWorld.myPlayer;
		if(leader != null){
			leader.integral += allIntegral;
		}
		String info;
		if(!isAllOver){
			info = "\u5c3d\u7ba1\u4f60\u5728\u8fd9\u573a\u6218\u5f79\u4e2d\u6709\u7740\u51fa\u5f69\u7684\u8868\u73b0\uff0c\u4f46\u8fd9\u5e76\u4e0d\u8db3\u4ee5\u5f71\u54cd\u6218\u5c40\uff0c\u6218\u6597\u5931\u8d25\u4e86\uff0c\u602a\u7269\u5927\u519b\u653b\u9677\u4e86\u6211\u4eec\u7684\u57ce\u6c60\u3002\n\u672c\u573a\u6218\u5f79\u83b7\u5f97"
					+ PowerString.makeColorString("\u8363\u8a89\u79ef\u5206" + allIntegral, 427264);
		} else {
			info = "\u7531\u4e8e\u4f60\u5728\u8fd9\u573a\u6218\u5f79\u4e2d\u7684\u51fa\u5f69\u8868\u73b0\uff0c\u4f60\u4eec\u7684\u519b\u961f\u51fb\u9000\u4e86\u602a\u7269\u5927\u519b\uff01\u6218\u6597\u80dc\u5229\u4e86\uff0c\u6240\u6709\u53c2\u6218\u7684\u73a9\u5bb6\u5747\u83b7\u5f972\u500d\u79ef\u5206\uff01\n\u672c\u573a\u6218\u5f79\u83b7\u5f97"
					+ PowerString.makeColorString("\u8363\u8a89\u79ef\u5206" + allIntegral, 427264);
		}
		GameCanvas.setWorldShowMsg("\u6e29\u99a8\u63d0\u793a", info);
	}
	
	/**
	 * Looks up the army through myPos, which doFight set. If that army is gone it only alerts;
	 * otherwise it offers events 30202 and 30203 in window type 31, owned by teamBossUI, and
	 * clears flag 16 on the new window.
	 */
	public void doAskContinue(){
		Boss boss = getBossByPos(myPos);
			if (boss != null) {
				if (boss.isOver()) {
					UIHandler.alertMessage("\u8be5\u602a\u7269\u519b\u961f\u5df2\u7ecf\u5168\u90e8\u6d88\u706d\uff0c\u8bf7\u9009\u62e9\u653b\u6253\u5176\u5b83\u602a\u7269\u519b\u56e2\uff01");
				} else {
					String info = "\u4f60\u4e0e\u602a\u7269\u519b\u56e2\u6218\u6597\u83b7\u5f97\u4e86\u80dc\u5229\uff01\u6218\u6597\u80dc\u5229\u83b7\u5f97\u7684\u79ef\u5206\u5c06\u5728\u56e2\u961f\u526f\u672c\u7ed3\u675f\u540e\u8fdb\u884c\u7ed3\u7b97\uff01\n";
					info += "\u6b64\u5904\u7684\u602a\u7269\u7b49\u7ea7\u4e3a" + boss.level + "\u7ea7\n";
					info += "\u8fd8\u5269\u4e0b" + boss.num + "\u7ec4\u602a\u7269";
					Vector menuList = new Vector();
					Vector eventList = new Vector();
					Tool.addChoiceMenu(menuList, "\u7ee7\u7eed\u6218\u6597", eventList, 30202);
					Tool.addChoiceMenu(menuList, "\u79bb\u5f00", eventList, 30203);
					UIHandler ui = UIHandler.createAreaMessageWin(info, Tool.getStringArrayByVector(menuList), eventList, UIAction.getUIActionInstance(), (byte) 31, teamBossUI);
					if(ui != null){
						ui.setStatusFlag(false, 16);
					}
				}
			}
	}
	
	public static void doQuitFight(){
		Message msg = MsgHandler.createTeamBossNotFight();
		MsgHandler.waitForRequest(msg);
	}
	
	/**
	 * Offers event 30201 to enter the fight, or -1 for the second choice, in window type 30 under
	 * parentUI. An army whose isOver is true gets an alert instead.
	 */
	public static void doAskFight(UIHandler parentUI,Boss boss){
		if(boss != null){
			if (boss.isOver()) {
				UIHandler.alertMessage("\u8be5\u602a\u7269\u519b\u961f\u5df2\u7ecf\u5168\u90e8\u6d88\u706d\uff0c\u8bf7\u9009\u62e9\u653b\u6253\u5176\u5b83\u602a\u7269\u519b\u56e2\uff01");
			} else {
				String info = "\u6b64\u5904\u7684\u602a\u7269\u7b49\u7ea7\u4e3a" + boss.level + "\u7ea7\n";
				info += "\u8fd8\u5269\u4e0b" + boss.num + "\u7ec4\u602a\u7269";
				Vector menuList = new Vector();
				Vector eventList = new Vector();
				Tool.addChoiceMenu(menuList, "\u8fdb\u5165\u6218\u6597", eventList, 30201);
				Tool.addChoiceMenu(menuList, "\u79bb\u5f00", eventList, -1);
				UIHandler.createAreaMessageWin(info, Tool.getStringArrayByVector(menuList), eventList, 
						UIAction.getUIActionInstance(), (byte) 30, parentUI);
			}
		}
	}
	
	/**
	 * The position and the STATUS_FIGHT_START bit are set only when the request succeeds and a
	 * reply message is present, so a failed request leaves the selection unchanged.
	 */
	public static void doFight(TeamBoss teamBoss,Boss boss){
		if(teamBoss == null || boss == null){
			return;
		}
		Message msg = MsgHandler.createTeamBossFight(boss.id);
		if(MsgHandler.waitForRequest(msg)){
			msg = MsgHandler.getReceiveMsg();
			if(msg != null){
				MsgHandler.processBattleNotify(msg);
				teamBoss.myPos = boss.uiPos;
				teamBoss.setStatus(true, STATUS_FIGHT_START);
			}
		}
	}

	/**
	 * Result codes 1 and 2 both end the instance, 0 updates it, and any other value is ignored. On
	 * 0, the fields are read in order: seconds, score, the selected army id (mapped to its uiPos,
	 * or -1 if unknown), then a count of (byte id, short num) pairs. Pairs with unknown ids are
	 * still read, which keeps later fields aligned.
	 */
	public static void doRefresh(Message msg){
		if(msg == null){
			return;
		}
		byte result = msg.getByte();
		if(result == 1){
			clearTeamBoss(false);
		} else if(result == 2){
			clearTeamBoss(false);
		} else if(result == 0){
			TeamBoss teamBoss = GameCanvas.teamBoss;
			if(teamBoss != null){
				int seconds = msg.getInt();
				teamBoss.endTime = (System.currentTimeMillis() + seconds * 1000L);
				teamBoss.scoreSum = msg.getInt();
				byte id = msg.getByte();
				Boss boss = teamBoss.getBossByID(id);
				teamBoss.myPos = (boss != null) ? boss.uiPos : (byte) -1;
				// 更新怪物信息
				byte size = msg.getByte();
				for(int i = 0; i < size; i++){
					int bossId = msg.getByte();
					short num = msg.getShort();
					boss = teamBoss.getBossByID(bossId);
					if(boss != null){
						boss.num = num;
					}
				}
				UIHandler.updateTeamBossUI(teamBoss.teamBossUI, false);
			}
		}
	}
	
	/**
	 * The quit request is sent only when the confirm dialog returns 1, and the instance is cleared
	 * only if that request succeeds.
	 */
	public static void doTeamBossQuit(){
		int select = UIHandler.waitForTwiceSureUI("\u79bb\u5f00\u526f\u672c", "\u4f60\u786e\u5b9a\u8981\u79bb\u5f00\u56e2\u961f\u526f\u672c\u5417\uff1f", 3);
		if(select == 1){
			Message msg = MsgHandler.createTeamBossQuit();
			if(MsgHandler.waitForRequest(msg)){
				clearTeamBoss(false);
			}
		}
	}
	
	/**
	 * The instance is dropped before anything else. With isCheckBattle set while gStage is 62,
	 * only a prompt is queued and the stage stays; every other case changes to stage 53. All calls
	 * in this class pass false.
	 */
	public static void clearTeamBoss(boolean isCheckBattle){
		GameCanvas.teamBoss = null;
		if(isCheckBattle && GameCanvas.gStage == 62){
			WorldMessage.addPromptMsg("\u56e2\u961f\u526f\u672c\u5df2\u7ecf\u7ed3\u675f\uff01");
		} else {
			GameWorld.changeStage(53);
		}
	}
	
	public static void doEnterTeamBoss(){
		Message msg = MsgHandler.createTeamBossStart();
		MsgHandler.waitForRequest(msg);
	}
	
	/**
	 * A negative result carries an error string. Otherwise the instance is installed and the stage
	 * changed only after fromBytes succeeds, so a partly parsed instance is never made current.
	 */
	public static void processTeamBoss(Message msg){
		if(msg == null){
			return;
		}
		byte result = msg.getByte();
		if(result < 0){
			UIHandler.errorMessage(msg.getString());
		} else {
			TeamBoss teamBoss = new TeamBoss();
			if(!teamBoss.fromBytes(msg)){
				UIHandler.alertMessage("\u8fdb\u5165\u56e2\u961f\u526f\u672c\u521d\u59cb\u5316\u5931\u8d25\uff01");
			} else {
				GameCanvas.teamBoss = teamBoss;
				GameWorld.changeStage(GameWorld.STAGE_TEAMBOSS);
			}
		}
	}

}
