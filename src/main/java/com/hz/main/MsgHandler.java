package com.hz.main;

import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.net.Message;
import com.hz.net.ProtocolDefine;
import java.util.Vector;

public class MsgHandler implements ProtocolDefine {
	public static int WORLD_REFLASH_ALL;
	public static HttpConn httpConn;
	public static String loadingText;
	/** The server's pushes that wait for the game thread. */
	private static final Vector pushes = new Vector();
	/** True while a request waits for its reply. */
	private static boolean waiting;
	public static int worldReflashType;

	/** The text shown while a request waits for its reply, or null when none waits. */
	public static String getWaitingText() {
		return waiting ? loadingText : null;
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
		throw new IllegalStateException("not joined");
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
		throw new IllegalStateException("not joined");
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

	public static void sendRequest(Message p0) {
		throw new IllegalStateException("not joined");
	}

	public static void setSendMsgObj(Object[] p0) {
		throw new IllegalStateException("not joined");
	}

	public static boolean waitForRequest(Message p0) {
		throw new IllegalStateException("not joined");
	}
}
