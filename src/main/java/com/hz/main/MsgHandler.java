package com.hz.main;

import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.net.Message;
import com.hz.net.ProtocolDefine;
import com.hz.ui.UIHandler;
import java.io.IOException;
import java.util.Vector;

public class MsgHandler implements ProtocolDefine {
	public static int WORLD_REFLASH_ALL;
	public static HttpConn httpConn;
	public static String loadingText;
	/** The server's pushes that wait for the game thread. */
	private static final Vector pushes = new Vector();
	/** True while a request waits for its reply. */
	private static boolean waiting;
	/** Milliseconds a request waits for its reply. */
	private static final int TIME_OUT = 15000;
	private static Message receiveMsg;
	/** What the processor of the next reply needs, set before the request. */
	private static Object[] sendMsgObj;
	public static int worldReflashType;

	/** The text shown while a request waits for its reply, or null when none waits. */
	public static String getWaitingText() {
		return !waiting ? null : loadingText != null ? loadingText : "正在连接服务器...";
	}

	/** Hands each message that the server sent by itself to its handler, on the game thread. */
	public static void processPushes() {
		while (!pushes.isEmpty()) {
			Message msg = (Message) pushes.elementAt(0);
			pushes.removeElementAt(0);
			processPush(msg);
		}
	}

	/** One message that the server sent by itself. */
	static void processPush(Message msg) {
		switch (msg.getCommand()) {
		case CG_ERROR_NOTIFY:
			UIHandler.errorMessage(msg.getString());
			break;
		}
	}

	public static Message createActivityFind(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createActivityHortationList() {
		throw new IllegalStateException("not joined");
	}

	public static Message createActivityList() {
		throw new IllegalStateException("not joined");
	}

	public static Message createActivityPowerRoadList(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createArenaFightMsg(String p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createArenaListMsg(short p0, byte p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createArenaRankMsg(byte p0, byte p1, short p2) {
		throw new IllegalStateException("not joined");
	}

	public static Message createAttrAddMessage(Vector p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createBlessHistoryList(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createBlessReplaceBuff() {
		throw new IllegalStateException("not joined");
	}

	public static Message createBlessRun(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createBlessShow(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightArmyList() {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightAttack(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightBattleCountryList(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightBuyArmy(short p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightChangConsumeMoneyType(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightCountryAttack(int p0, Vector p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightDefend() {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightDropArmy(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightExplain() {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightGetBaseCityList(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightGetReward(int p0, byte p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightInfoList(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightMyArmyChoose(int p0, byte p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightMyArmyList(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightRewardInfo(int p0, byte p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCityFightShopArmyList(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCountryBuildInfo(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCountryBuildingRemoveMsg(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCountryBuildingUpgradeMsg(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCountryCanBuildList() {
		throw new IllegalStateException("not joined");
	}

	public static Message createCountryMissionAccept(int p0, short p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCountryMissionCancel(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCountryMissionOpen(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createCountryMissionSubmit(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createDropSkill(int p0, byte p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createGetActivityReward() {
		throw new IllegalStateException("not joined");
	}

	public static Message createGetPetInfo3() {
		throw new IllegalStateException("not joined");
	}

	public static Message createGoodsAutoProvide(Item p0, int p1, int[] p2) {
		throw new IllegalStateException("not joined");
	}

	public static Message createGoodsProvideMsg(long p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createItemInfoMsg(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createItemShopBuy(short p0, ShopItem p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static Message createItemShopSell(short p0, int p1, short p2, byte p3) {
		throw new IllegalStateException("not joined");
	}

	public static Message createLearnSkill(short p0, Skill p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createMailAttachMsg(Mail p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static Message createMailBackMsg(long p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createMailDeleteMsg(long p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createMailDetailMsg(long p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createMailListMsg(int p0, byte p1, short p2) {
		throw new IllegalStateException("not joined");
	}

	public static Message createMailNewNotice() {
		throw new IllegalStateException("not joined");
	}

	public static Message createMailSeeItem(long p0, byte p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createMailSendByID(Mail p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createMailSendByName(Mail p0, String p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createMailSendByUID(Mail p0, String p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createMailSendGMMsg(int p0, String p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createOpenCityFight() {
		throw new IllegalStateException("not joined");
	}

	public static Message createPayInfoBill(int p0, String p1, String p2) {
		throw new IllegalStateException("not joined");
	}

	public static Message createPayInfoList() {
		throw new IllegalStateException("not joined");
	}

	public static Message createPayInfoNewAndroidFuBao(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createPayInfoZhiFuBao(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createPetChangeName(short p0, String p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createPetInfoMsg(int p0, Object[] p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createPetLearnSkillForPlayer(MyPet p0, Skill p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createPetSeeMsg(short p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createPlayerShopBuyMsg(int p0, Item p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createQiHooPay(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createSkillModifyStatus(int p0, byte p1, byte p2) {
		throw new IllegalStateException("not joined");
	}

	public static Message createSkillTargetModify(int p0, int p1, byte p2) {
		throw new IllegalStateException("not joined");
	}

	public static Message createTeamBossFight(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Message createTeamBossNotFight() {
		throw new IllegalStateException("not joined");
	}

	public static Message createTeamBossQuit() {
		throw new IllegalStateException("not joined");
	}

	public static Message createTeamBossRefresh() {
		throw new IllegalStateException("not joined");
	}

	public static Message createTeamBossStart() {
		throw new IllegalStateException("not joined");
	}

	public static Message createTowerBattleChallengeContinuous() {
		throw new IllegalStateException("not joined");
	}

	public static Message createTowerBattleEnter() {
		throw new IllegalStateException("not joined");
	}

	public static Message createTowerBattleNormal() {
		throw new IllegalStateException("not joined");
	}

	public static Message createTowerBattlePayContinuous() {
		throw new IllegalStateException("not joined");
	}

	public static Message createTowerBattleRankList(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static Message createTowerBattleReset() {
		throw new IllegalStateException("not joined");
	}

	public static Message getReceiveMsg() {
		return receiveMsg;
	}

	public static void parsePetReward(Message p0, Player p1, StringBuffer p2) {
		throw new IllegalStateException("not joined");
	}

	public static void processAddItemMsg(Message p0) {
		throw new IllegalStateException("not joined");
	}

	public static void processBattleNotify(Message p0) {
		throw new IllegalStateException("not joined");
	}

	public static void processDataBlockFlagMsg(Message p0) {
		throw new IllegalStateException("not joined");
	}

	public static void processDataFlagMsg(Message p0) {
		throw new IllegalStateException("not joined");
	}

	public static Vector processDataPlayerSkillMsg(Message p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void processGetSuitInfoMsg(Message p0) {
		throw new IllegalStateException("not joined");
	}

	public static void processUpLevelMsg(Message p0, Player p1, StringBuffer p2) {
		throw new IllegalStateException("not joined");
	}

	/** Sends without waiting; the reply comes as a push. */
	public static void sendRequest(Message msg) {
		if (connect()) {
			try {
				httpConn.send(msg, false);
			} catch (IOException e) {
				httpConn.close();
			}
		}
	}

	public static void setSendMsgObj(Object[] objs) {
		sendMsgObj = objs;
	}

	/**
	 * Sends and blocks the game thread, which keeps painting, until the reply comes. False when the
	 * connection fails or the server answers with an error, whose text is shown.
	 */
	public static boolean waitForRequest(Message msg) {
		receiveMsg = null;
		String error = null;
		if (!connect()) {
			error = "网络连接失败";
		} else {
			waiting = true;
			try {
				httpConn.send(msg, true);
				long end = System.currentTimeMillis() + TIME_OUT;
				while ((receiveMsg = httpConn.takeReply()) == null && !httpConn.isClosed() && System.currentTimeMillis() < end) {
					GameCanvas.waitForTime(GameCanvas.FRAME_TIME);
				}
			} catch (IOException e) {
				httpConn.close();
			}
			httpConn.stopWaiting();
			waiting = false;
			if (receiveMsg == null) {
				error = httpConn.isClosed() ? "网络连接中断" : "服务器没有回应";
			} else if (receiveMsg.getCommand() == CG_ERROR_NOTIFY && msg.getCommand() != CG_ERROR_NOTIFY) {
				error = receiveMsg.getString();
				receiveMsg = null;
			}
		}
		loadingText = null;
		sendMsgObj = null;
		if (error != null) {
			UIHandler.errorMessage(error);
			return false;
		}
		return true;
	}

	/** Opens the connection to the server of the settings, once. */
	private static boolean connect() {
		if (httpConn == null || httpConn.isClosed()) {
			try {
				httpConn = new HttpConn(ServerInfo.host, ServerInfo.port);
			} catch (IOException e) {
				httpConn = null;
				return false;
			}
		}
		return true;
	}

	public static Message createPlayerLogin(String account, String password) {
		Message msg = new Message(LC_PLAYER_LOGIN);
		msg.writeString(account);
		msg.writeString(password);
		return msg;
	}

	public static Message createActorEnter(int actorId) {
		Message msg = new Message(CG_LOGIN_ACTORENTER);
		msg.writeInt(actorId);
		return msg;
	}

	/** A message that the server sent by itself; the reading thread hands it here. */
	static void addPush(Message msg) {
		pushes.addElement(msg);
	}
}
