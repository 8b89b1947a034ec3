/*
 * Builds the game's request messages, sends them over the shared HttpConn and dispatches what
 * comes back. waitForRequest sends a request and polls takeReply on the game thread until the
 * reply comes, the connection closes or the timeout passes. It then runs process on the reply and
 * leaves it in receiveMsg for the caller; sendRequest sends without waiting. Messages the reader
 * thread does not keep as a reply are queued by addPush and handled by processPushes on the game
 * thread. The read helpers parse reply sections in the wire order given in their comments.
 */
package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.core.ActivityHelper;
import com.hz.core.Achieve;
import com.hz.core.Arena;
import com.hz.core.CityFight;
import com.hz.core.Country;
import com.hz.core.Goods;
import com.hz.core.HeroRank;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.ObjectData;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.TeamBoss;
import com.hz.core.TowerBattle;
import com.hz.net.Message;
import com.hz.net.ProtocolDefine;
import com.hz.ui.UIHandler;
import java.io.IOException;
import java.util.Vector;

public class MsgHandler implements ProtocolDefine {
	public static final int WORLD_REFLASH_ALL = 1;
	/**
	 * Created by connect on first use and replaced there once it has closed; null after the last
	 * open failed.
	 */
	public static HttpConn httpConn;
	/**
	 * waitForRequest resets this to null after every request, so a caller sets it just before each
	 * request it applies to.
	 */
	public static String loadingText;
	/** The server's pushes that wait for the game thread. */
	private static final Vector pushes = new Vector();
	/** True while a request waits for its reply. */
	private static boolean waiting;
	/** Milliseconds a request waits for its reply. */
	private static final int TIME_OUT = 15000;
	/**
	 * The reply of the last waitForRequest, read by its caller through getReceiveMsg; null after a
	 * failure or an error reply.
	 */
	private static Message receiveMsg;
	/** What the processor of the next reply needs, set before the request. */
	private static Object[] sendMsgObj;
	public static int worldReflashType;

	/** The text shown while a request waits for its reply, or null when none waits. */
	public static String getWaitingText() {
		// Without a loadingText the built-in default text is shown; when nothing waits the result
		// is null whatever loadingText holds.
		return !waiting ? null : loadingText != null ? loadingText : "请稍候...";
	}

	/** Hands each message that the server sent by itself to its handler, on the game thread. */
	public static void processPushes() {
		// Each message is removed before it is handled, so a handler that itself queues more never
		// sees it twice; the reader thread adds to this Vector while this loop removes, and
		// Vector's methods are synchronized.
		while (!pushes.isEmpty()) {
			Message msg = (Message) pushes.elementAt(0);
			pushes.removeElementAt(0);
			processPush(msg);
		}
	}

	/** One message that the server sent by itself. */
	static void processPush(Message msg) {
		// Error and mail notices are handled only here; every other command goes to process, which
		// ignores commands it has no case for.
		switch (msg.getCommand()) {
		case CG_ERROR_NOTIFY:
			UIHandler.errorMessage(msg.getString());
			break;
		case CG_MAIL_NOTIFY:
			// new mail: the counts are asked for
			GameWorld.mailBox.newMailNoticeAction();
			UIHandler.updateWorldIconPoint();
			break;
		default:
			process(msg);
		}
	}

	/**
	 * Hands a reply, on arrival, or a push to the processor that the code has for its command; a
	 * reply whose reader is its requester is left alone.
	 */
	static void process(Message msg) {
		// A command without a case does nothing here, which is the path for replies that the
		// caller of waitForRequest reads itself through getReceiveMsg.
		switch (msg.getCommand()) {
		case CG_TASK_TEAM_BOSS_JOIN:
			TeamBoss.processTeamBoss(msg);
			break;
		case CG_TASK_TEAM_BOSS_UPDATE:
			TeamBoss.doRefresh(msg);
			break;
		case CG_TASK_TEAM_BOSS_END:
			TeamBoss.doOverNotice(msg);
			break;
		case CG_TOWER_CHALLENGE:
			// The tower processors get sendMsgObj, which holds only what setSendMsgObj last stored
			// and waitForRequest has not yet cleared.
			TowerBattle.processTowerBattleChallenge(sendMsgObj, msg);
			break;
		case CG_TOWER_CHALLENGE_CONTINUOUS:
			TowerBattle.processContinuousChallenge(sendMsgObj, msg);
			break;
		case CG_ARENA_PushResult:
			Arena.doArenaPushResult(msg);
			break;
		case CG_SYSTEM_GET_ACTIVITY:
			ActivityHelper.doNewReward(msg);
			break;
		case CG_MAIL_EXTRACT_ATTACHMENT:
			// int money1..3, the player's moneys after the taking; the items taken (processAddItemMsg)
			Model.setPlayerMoney(msg.getInt(), msg.getInt(), msg.getInt(), msg.getChangeText());
			processAddItemMsg(msg);
			break;
		case CG_CITYWAR_HEART:
			CityFight.doCityFightUpdate(msg);
			break;
		}
	}

	public static Message createActivityFind(int activityId) {
		Message msg = new Message(CG_ACTIVE_FIND);
		msg.writeInt(activityId);
		return msg;
	}

	public static Message createActivityHortationList() {
		return new Message(CG_ACTIVE_REWARDS);
	}

	public static Message createActivityList() {
		return new Message(CG_ACTIVE_LIST);
	}

	public static Message createActivityPowerRoadList(int type) {
		Message msg = new Message(CG_SYSTEM_GET_RAIDERS);
		msg.writeByte(type);
		return msg;
	}

	public static Message createAlbumsList(int type, String key, int pageSize, int page) {
		Message msg = new Message(CG_ALBUMS_LIST);
		msg.writeByte(type);
		msg.writeString(key);
		msg.writeByte(pageSize);
		msg.writeShort(page);
		return msg;
	}

	public static Message createAlbumCommentList(int playerId, int pageSize, int page) {
		Message msg = new Message(CG_ALBUMS_COMMENT_LIST);
		msg.writeInt(playerId);
		msg.writeByte(pageSize);
		msg.writeShort(page);
		return msg;
	}

	public static Message createArenaFightMsg(String arenaID, int modelId) {
		Message msg = new Message(CG_ARENA_Challenge);
		msg.writeString(arenaID);
		msg.writeInt(modelId);
		return msg;
	}

	public static Message createArenaListMsg(short shopID, byte type) {
		Message msg = new Message(CG_ARENA_GetArenaInfo);
		msg.writeShort(shopID);
		msg.writeByte(type);
		return msg;
	}

	/**
	 * Unlike createListMsg, this list sends the page size as a byte and the page as a short.
	 */
	public static Message createArenaRankMsg(byte rankType, byte pageSize, short page) {
		Message msg = new Message(CG_ARENA_GetRunningRank);
		msg.writeByte(rankType);
		msg.writeByte(pageSize);
		msg.writeShort(page);
		return msg;
	}

	public static Message createAdjustPlayerHP(int percent) {
		Message msg = new Message(CG_ACTOR_LimitHp_Set);
		msg.writeByte(percent);
		return msg;
	}

	/**
	 * Each element of changes is a short pair: element 0 goes out as a byte and element 1 as a
	 * short, after a count byte. For example, two changes write byte 2, then byte, short, byte,
	 * short.
	 */
	public static Message createAttrAddMessage(Vector changes) {
		Message msg = new Message(CG_ACTOR_ADDATTRIBUTE);
		msg.writeByte(changes.size());
		for (int i = 0; i < changes.size(); i++) {
			short[] change = (short[]) changes.elementAt(i);
			msg.writeByte(change[0]);
			msg.writeShort(change[1]);
		}
		return msg;
	}

	/** A bag operation (BAG_EQUIP, BAG_UN_EQUIP, BAG_EQUIP_PET, BAG_UN_EQUIP_PET) on the item in the slot. */
	public static Message createBagOperate(byte operation, short slotPos) {
		Message msg = new Message(CG_BAG_OPER);
		msg.writeByte(operation);
		msg.writeShort(slotPos);
		return msg;
	}

	/** A skill book in the bag used (BAG_COMMAND_BOOK) for the player (0) or the disciple at its side (-1). */
	public static Message createUseSkillBook(short slotPos, byte petType) {
		// The book reuses the bag layout and appends the target byte, so the server reads byte
		// operation, short slot, byte petType.
		Message msg = createBagOperate(BAG_COMMAND_BOOK, slotPos);
		msg.writeByte(petType);
		return msg;
	}

	public static Message createBattleSaveList(int playerId) {
		Message msg = new Message(CG_FIGHT_SAVE_LIST);
		msg.writeInt(playerId);
		return msg;
	}

	public static Message createBattleSaveView(long battleId, byte type, int playerId) {
		Message msg = new Message(CG_FIGHT_SAVE_VIEW);
		msg.writeLong(battleId);
		msg.writeByte(type);
		msg.writeInt(playerId);
		return msg;
	}

	public static Message createBlessHistoryList(int pageSize, int page) {
		return createListMsg(CG_Bless_Player_List, pageSize, page);
	}

	public static Message createBlessReplaceBuff() {
		return new Message(CG_Bless_Ask_Replace);
	}

	public static Message createBlessRun(int type) {
		Message msg = new Message(CG_Bless_Running);
		msg.writeByte(type);
		return msg;
	}

	public static Message createBlessShow(int itemId) {
		Message msg = new Message(CG_Bless_Show);
		msg.writeInt(itemId);
		return msg;
	}

	public static Message createCityFightArmyList() {
		return new Message(CG_CITYWAR_COUNTRY_ARMY_LIST);
	}

	public static Message createCityFightAttack(int countryId) {
		Message msg = new Message(CG_CITYWAR_ATTACK_CITY);
		msg.writeInt(countryId);
		return msg;
	}

	public static Message createCityFightBattleCountryList(int pageSize, int page) {
		return createListMsg(CG_CITYWAR_BATTLE_COUNTRY_LIST, pageSize, page);
	}

	public static Message createCityFightBuyArmy(short groupId) {
		Message msg = new Message(CG_CITYWAR_ARMY_BUY);
		msg.writeShort(groupId);
		return msg;
	}

	public static Message createCityFightChangConsumeMoneyType(int type) {
		Message msg = new Message(CG_CITYWAR_COUNTRY_MONEYTYPE);
		msg.writeByte(type);
		return msg;
	}

	public static Message createCityFightCountryAttack(int countryId, Vector armies) {
		Message msg = new Message(CG_CITYWAR_COUNTRY_ATTACK);
		msg.writeInt(countryId);
		msg.writeByte(armies.size());
		for (int i = 0; i < armies.size(); i++) {
			// Only each army's int0 is sent; the vector holds ObjectData rows, and its size goes
			// out as a single byte before them.
			msg.writeInt(((ObjectData) armies.elementAt(i)).int0);
		}
		return msg;
	}

	public static Message createCityFightCountryMemberList(int countryId, int pageSize, int page) {
		Message msg = new Message(CG_CITYWAR_COUNTRY_MENBER_LIST);
		msg.writeInt(countryId);
		// The country id comes first here, then the page size and page, all as ints.
		msg.writeInt(pageSize);
		msg.writeInt(page);
		return msg;
	}

	public static Message createCityFightDefend() {
		return new Message(CG_CITYWAR_DEFEND_CITY);
	}

	public static Message createCityFightDropArmy(int armyId) {
		Message msg = new Message(CG_CITYWAR_ARMY_DROP);
		msg.writeInt(armyId);
		return msg;
	}

	public static Message createCityFightExplain() {
		return new Message(CG_CITYWAR_EXPLAIN);
	}

	public static Message createCityFightGetBaseCityList(int pageSize, int page) {
		return createListMsg(CG_CITYWAR_CITY_LIST, pageSize, page);
	}

	public static Message createCityFightGetReward(int cityId, byte type) {
		Message msg = new Message(CG_CITYWAR_GET_REWARD);
		msg.writeInt(cityId);
		msg.writeByte(type);
		return msg;
	}

	public static Message createCityFightInfoList(int pageSize, int page) {
		return createListMsg(CG_CITYWAR_MESSAGE_LIST, pageSize, page);
	}

	public static Message createCityFightMyArmyChoose(int armyId, byte mode) {
		Message msg = new Message(CG_CITYWAR_ARMY_CHOOSE);
		msg.writeInt(armyId);
		msg.writeByte(mode);
		return msg;
	}

	public static Message createCityFightMyArmyList(int pageSize, int page) {
		return createListMsg(CG_CITYWAR_MY_ARMY_LIST, pageSize, page);
	}

	public static Message createCityFightRewardInfo(int cityId, byte type) {
		Message msg = new Message(CG_CITYWAR_REWARD_INFO);
		msg.writeInt(cityId);
		msg.writeByte(type);
		return msg;
	}

	public static Message createCityFightShopArmyList(int pageSize, int page) {
		return createListMsg(CG_CITYWAR_BUY_ARMY_LIST, pageSize, page);
	}

	public static Message createCountryBuildInfo(int npcId) {
		Message msg = new Message(CG_COUNTRY_BUILDING_Require);
		msg.writeInt(npcId);
		return msg;
	}

	public static Message createCountryBuildingRemoveMsg(int npcId) {
		Message msg = new Message(CG_COUNTRY_BUILDING_REMOVE);
		msg.writeInt(npcId);
		return msg;
	}

	public static Message createCountryBuildingUpgradeMsg(int npcId, int buildId) {
		Message msg = new Message(CG_COUNTRY_BUILDING_UPGRADE);
		msg.writeInt(npcId);
		msg.writeByte(buildId);
		return msg;
	}

	public static Message createCountryCanBuildList() {
		return new Message(CG_COUNTRY_STATIC_BUILDING_LIST);
	}

	public static Message createCountryMissionAccept(int npcId, short missionId) {
		Message msg = new Message(CG_COUNTRY_BUILDING_MISSION_ACCEPT);
		msg.writeInt(npcId);
		msg.writeShort(missionId);
		return msg;
	}

	public static Message createCountryMissionCancel(int npcId) {
		Message msg = new Message(CG_COUNTRY_BUILDING_MISSION_CANCLE);
		msg.writeInt(npcId);
		return msg;
	}

	public static Message createCountryMissionOpen(int npcId) {
		Message msg = new Message(CG_COUNTRY_BUILDING_Mission);
		msg.writeInt(npcId);
		return msg;
	}

	public static Message createCountryMissionSubmit(int npcId) {
		Message msg = new Message(CG_COUNTRY_BUILDING_MISSION_REWARD);
		msg.writeInt(npcId);
		return msg;
	}

	public static Message createDropSkill(int skillId, byte playerType) {
		Message msg = new Message(CG_SKILL_DELETE);
		msg.writeShort(skillId);
		msg.writeByte(playerType);
		return msg;
	}

	public static Message createGetActivityReward() {
		return new Message(CG_ACTIVE_REWARD);
	}

	public static Message createGetPetInfo3() {
		return new Message(CG_PET_INFO3);
	}

	public static Message createGoodsAutoProvide(Item item, int count, int[] money) {
		Message msg = new Message(CG_EXCHANGE_AUTOPROVIDE_PURCHASEGOODS);
		msg.writeShort(item.id);
		msg.writeInt(count);
		return msg;
	}

	public static Message createGoodsProvideMsg(long goodsId, int count) {
		Message msg = new Message(CG_EXCHANGE_PROVIDE_PURCHASEGOODS);
		msg.writeLong(goodsId);
		msg.writeInt(count);
		return msg;
	}

	public static Message createItemInfoMsg(int itemId) {
		Message msg = new Message(CG_ITEMTYPE_GETINFO);
		msg.writeShort(itemId);
		return msg;
	}

	public static Message createItemShopList(short shopID) {
		Message msg = new Message(CG_ITEMSHOP_LIST);
		msg.writeShort(shopID);
		return msg;
	}

	public static Message createCompositeShop(short shopID) {
		Message msg = new Message(CG_COMPOSITE_SHOP);
		msg.writeShort(shopID);
		return msg;
	}

	/** The combine of the shop's good (CG_COMPOSITE_DO), or its new powers taken (CG_COMPOSITE_CONFIRM). */
	public static Message createCompositeMsg(short command, short shopID, int itemId) {
		Message msg = new Message(command);
		msg.writeShort(shopID);
		msg.writeShort(itemId);
		return msg;
	}

	public static Message createItemShopBuy(short shopID, ShopItem item, int count) {
		Message msg = new Message(CG_ITEMSHOP_BUY);
		msg.writeShort(shopID);
		msg.writeShort(item.id);
		// The count is written as a single byte, so one purchase holds only what fits in a byte.
		msg.writeByte(count);
		return msg;
	}

	public static Message createItemShopSell(short shopID, int itemId, short slotPos, byte count) {
		Message msg = new Message(CG_ITEMSHOP_SELL);
		msg.writeShort(shopID);
		msg.writeShort(itemId);
		msg.writeShort(slotPos);
		msg.writeByte(count);
		return msg;
	}

	public static Message createJumpMapMsg(int mapId) {
		Message msg = new Message(CG_SCENE_GO_MAP);
		msg.writeInt(mapId);
		return msg;
	}

	/** A page of a list: int page size, int page (from 1); a list with a key of its own writes it after them. */
	public static Message createListMsg(short command, int pageSize, int page) {
		Message msg = new Message(command);
		msg.writeInt(pageSize);
		msg.writeInt(page);
		return msg;
	}

	/** Sends a page request and reads its reply's page (readPage); null when the request fails. */
	public static Object[] doPageRequest(Message request) {
		// The request's own command picks the row reader, so the reply is parsed by the kind of
		// list that was asked for.
		return waitForRequest(request) ? readPage(getReceiveMsg(), request.getCommand()) : null;
	}

	/** A page of a list: int total, byte n, n rows of the list's kind (readPageRow); {Vector of the rows, Integer total}. */
	public static Object[] readPage(Message msg, short command) {
		// The total counts all rows on the server, while byte n counts only the rows in this page.
		// For example, total 37 with n 10 gives ten rows and Integer 37.
		int total = msg.getInt();
		Vector list = new Vector();
		// The loop needs i > 0, so a count byte of 0, or one read as negative, gives an empty
		// list.
		for (int i = msg.getByte(); i > 0; i--) {
			list.addElement(readPageRow(msg, command));
		}
		return new Object[] { list, new Integer(total) };
	}

	/** One row of a page, by the command of the list's request. */
	private static Object readPageRow(Message msg, short command) {
		// The row layout depends only on the request's command, so a new paged list needs a case
		// here; any command without one is read as a purchase order.
		switch (command) {
		case CG_RELATION_LIST: {
			// int id, String name, byte job
			ListPlayer player = new ListPlayer();
			player.setId(msg.getInt());
			player.setName(msg.getString());
			player.setJob(msg.getByte());
			return player;
		}
		case CG_COUNTRY_PEOPLE_LIST:
		case CG_ACTOR_NEAR_LIST: {
			// int id, String name, byte level, then the country rank (a country's people) or the job (the players near by)
			Player player = new Player();
			player.id = msg.getInt();
			player.name = msg.getString();
			player.level = msg.getByte();
			if (command == CG_COUNTRY_PEOPLE_LIST) {
				player.countryRank = msg.getByte();
			} else {
				player.job = msg.getByte();
			}
			return player;
		}
		case CG_COUNTRY_LIST: {
			// int id, String name, String king, int people
			Country country = new Country();
			country.id = msg.getInt();
			country.name = msg.getString();
			country.kingName = msg.getString();
			country.peopleNum = msg.getInt();
			return country;
		}
		case CG_ACHIEVEMENT_GETLIST: {
			// String name, String info, boolean done
			Achieve achieve = new Achieve();
			achieve.name = msg.getString();
			achieve.info = msg.getString();
			achieve.isDone = msg.getBoolean();
			return achieve;
		}
		case CG_HERORANK_RANKLIST: {
			// String name, byte level
			HeroRank hero = new HeroRank();
			hero.name = msg.getString();
			hero.level = msg.getByte();
			return hero;
		}
		case CG_CITYWAR_COUNTRY_MENBER_LIST: {
			// String name, byte level
			ObjectData member = new ObjectData();
			member.str0 = msg.getString();
			member.byte0 = msg.getByte();
			return member;
		}
		case CG_EXCHANGE_PLAYER_SHOPS: {
			// String name, byte k, k x goods
			Goods shop = new Goods();
			shop.name = msg.getString();
			shop.goodsList = new Vector();
			// A shop whose k is 0 gets an empty goodsList, not null.
			for (int k = msg.getByte(); k > 0; k--) {
				shop.goodsList.addElement(ShopItem.fromBytesGoodsItem(msg));
			}
			return shop;
		}
		case CG_EXCHANGE_FIND_SELLGOODS:
			return ShopItem.fromBytesGoodsItem(msg);
		case CG_SOLDIER_GROUP_LIST:
			return Mercenary.fromBytesMercenary(msg);
		case CG_ALBUMS_LIST: {
			// int player id, String name
			Player owner = new Player();
			owner.id = msg.getInt();
			owner.name = msg.getString();
			return owner;
		}
		case CG_ALBUMS_COMMENT_LIST:
			// String who, String text
			return msg.getString() + "：" + msg.getString();
		case CG_PLAYERSHOP_LIST_GOODS: {
			// int seller id, String seller name, goods: {seller, goods}, which the stall list parts
			Model seller = new Model();
			seller.id = msg.getInt();
			seller.name = msg.getString();
			return new Object[] { seller, ShopItem.fromBytesPlayerShopItem(msg) };
		}
		default:
			// the purchase orders: the player's own, or the other players' to supply
			return ShopItem.fromBytesGoodsPurchaseItem(msg, command == CG_EXCHANGE_MY_PURCHASEGOODS);
		}
	}

	public static Message createLearnSkill(short shopID, Skill skill) {
		Message msg = new Message(CG_SKILL_SHOP_LEARN);
		msg.writeShort(shopID);
		msg.writeShort(skill.id);
		msg.writeByte(skill.level);
		return msg;
	}

	public static Message createMailAttachMsg(Mail mail, int selectItemId, int randomIndex) {
		Message msg = new Message(CG_MAIL_EXTRACT_ATTACHMENT);
		msg.writeLong(mail.id);
		msg.writeInt(selectItemId);
		msg.writeInt(randomIndex);
		return msg;
	}

	public static Message createMailBackMsg(long mailId) {
		Message msg = new Message(CG_MAIL_TURNBACK);
		msg.writeLong(mailId);
		return msg;
	}

	public static Message createMailDeleteMsg(long mailId) {
		Message msg = new Message(CG_MAIL_DELETE);
		msg.writeLong(mailId);
		return msg;
	}

	public static Message createMailDetailMsg(long mailId) {
		Message msg = new Message(CG_MAIL_DETAIL);
		msg.writeLong(mailId);
		return msg;
	}

	public static Message createMailListMsg(int mailType, byte pageSize, short page) {
		Message msg = new Message(CG_MAIL_LIST);
		msg.writeInt(mailType);
		msg.writeByte(pageSize);
		msg.writeShort(page);
		return msg;
	}

	public static Message createMailNewNotice() {
		return new Message(CG_MAIL_NOTIFY);
	}

	public static Message createMailSaveBattleMsg(long battleUID) {
		Message msg = new Message(CG_MAIL_SAVE_BATTLE);
		msg.writeLong(battleUID);
		return msg;
	}

	public static Message createMailSeeItem(long mailId, byte slot) {
		Message msg = new Message(CG_MAIL_GETITEMDETAIL);
		msg.writeLong(mailId);
		msg.writeByte(slot);
		return msg;
	}

	public static Message createMailSendByID(Mail mail, int playerId) {
		// The send-type byte must come first, so each variant calls createMailSend and appends its
		// receiver key after the attachments.
		Message msg = createMailSend(mail, MAIL_SEND_ID);
		msg.writeInt(playerId);
		return msg;
	}

	public static Message createMailSendByName(Mail mail, String name) {
		Message msg = createMailSend(mail, MAIL_SEND_NAME);
		msg.writeString(name);
		return msg;
	}

	public static Message createMailSendByUID(Mail mail, String uid) {
		Message msg = createMailSend(mail, MAIL_SEND_UID);
		msg.writeString(uid);
		return msg;
	}

	/**
	 * A mail to send: byte send type, String content, int money1..3 given, int money1..3 asked
	 * for, byte n, n x {short bag slot, short quantity} attached; the sender adds the receiver.
	 */
	private static Message createMailSend(Mail mail, byte sendType) {
		Message msg = new Message(CG_MAIL_SEND);
		msg.writeByte(sendType);
		msg.writeString(mail.getContent());
		msg.writeInt(mail.money1);
		msg.writeInt(mail.money2);
		msg.writeInt(mail.money3);
		msg.writeInt(mail.reqMoney1);
		msg.writeInt(mail.reqMoney2);
		msg.writeInt(mail.reqMoney3);
		Vector items = new Vector();
		// A null attachItem, and null slots in it, are skipped. Collecting first gives the exact
		// count byte before the entries: slots {A, null, B} send byte 2, then A and B.
		for (int i = 0; mail.attachItem != null && i < mail.attachItem.length; i++) {
			if (mail.attachItem[i] != null) {
				items.addElement(mail.attachItem[i]);
			}
		}
		msg.writeByte(items.size());
		for (int i = 0; i < items.size(); i++) {
			Item item = (Item) items.elementAt(i);
			msg.writeShort(item.slotPos);
			msg.writeShort(item.quantity);
		}
		return msg;
	}

	public static Message createMailSendGMMsg(int tab, String content) {
		Message msg = new Message(CG_MAIL_SEND_GM);
		msg.writeByte(tab);
		msg.writeString(content);
		return msg;
	}

	public static Message createOpenCityFight() {
		return new Message(GC_CITYWAR_ENTRR);
	}

	public static Message createPayInfoBill(int payId, String cardNo, String password) {
		Message msg = new Message(CG_BILL_DOCARDPAY);
		msg.writeInt(payId);
		msg.writeString(cardNo);
		msg.writeString(password);
		return msg;
	}

	public static Message createPayInfoList() {
		Message msg = new Message(CG_BILL_GETLIST);
		return msg;
	}

	public static Message createPayInfoNewAndroidFuBao(int payId) {
		Message msg = new Message(CG_BILL_ALIPAY_ANDROID);
		msg.writeInt(payId);
		return msg;
	}

	public static Message createPayInfoZhiFuBao(int payId) {
		Message msg = new Message(CG_BILL_DOALIPAY);
		msg.writeInt(payId);
		return msg;
	}

	public static Message createPetChangeName(short slotPos, String name) {
		Message msg = new Message(CG_PET_CHANGE_NAME);
		msg.writeShort(slotPos);
		msg.writeString(name);
		return msg;
	}

	public static Message createPetInfoMsg(int source, Object[] key) {
		return createPetKeyMsg(CG_PET_INFO, source, key);
	}

	/** A disciple's values (GameWorld.doPetAttributeGet), asked as createPetInfoMsg asks its details. */
	public static Message createPetAttributeMsg(int source, Object[] key) {
		return createPetKeyMsg(CG_PET_INFO2, source, key);
	}

	/**
	 * Each key element is written in order by its runtime type: Long as a long, Short as a short,
	 * Integer as an int, String as a string.
	 */
	private static Message createPetKeyMsg(short command, int source, Object[] key) {
		Message msg = new Message(command);
		msg.writeByte(source);
		for (int i = 0; i < key.length; i++) {
			if (key[i] instanceof Long) {
				msg.writeLong(((Long) key[i]).longValue());
			} else if (key[i] instanceof Short) {
				msg.writeShort(((Short) key[i]).shortValue());
			} else if (key[i] instanceof Integer) {
				msg.writeInt(((Integer) key[i]).intValue());
			} else if (key[i] instanceof String) {
				msg.writeString((String) key[i]);
			} else {
				// An element of any other type makes the whole result null, so callers pass only
				// those four types.
				return null;
			}
		}
		return msg;
	}

	public static Message createPetLearnSkillForPlayer(MyPet pet, Skill skill) {
		Message msg = new Message(CG_SKILL_ACTOR_LEARN);
		// A pet with no petItem sends -1 where the slot would go.
		msg.writeShort(pet.petItem == null ? -1 : pet.petItem.slotPos);
		msg.writeShort(skill.id);
		msg.writeByte(skill.level);
		return msg;
	}

	public static Message createPetLearnSkillList(MyPet pet) {
		Message msg = new Message(CG_SKILL_ACTOR_LEARN_LIST);
		msg.writeShort(pet.petItem == null ? -1 : pet.petItem.slotPos);
		return msg;
	}

	/**
	 * The page size is a byte and the page a short here, not the ints of createListMsg.
	 */
	public static Message createMercenaryList(int pageSize, int page) {
		Message msg = new Message(CG_SOLDIER_GROUP_LIST);
		msg.writeByte(pageSize);
		msg.writeShort(page);
		return msg;
	}

	public static Message createPhotoDelete(int photoId) {
		Message msg = new Message(CG_ALBUMS_PHOTO_DELETE);
		msg.writeInt(photoId);
		return msg;
	}

	public static Message createPhotoList(int playerId) {
		Message msg = new Message(CG_ALBUMS_PHOTO_LIST);
		msg.writeInt(playerId);
		return msg;
	}

	/** A picture (PNG): int length, its bytes. */
	public static Message createPhotoUpload(byte[] picture) {
		Message msg = new Message(CG_ALBUMS_PHOTO_UPLOAD);
		// The length int precedes the bytes, which go out one writeByte call each; an empty
		// picture sends only length 0.
		msg.writeInt(picture.length);
		for (int i = 0; i < picture.length; i++) {
			msg.writeByte(picture[i]);
		}
		return msg;
	}

	/** The player's values with str, con and dex as they now are (GameWorld.doPlayerAttributeGet). */
	public static Message createPlayerAttributeGet(Player player, byte type) {
		Message msg = new Message(CG_PLAYER_ATTRIBUTE_GET);
		msg.writeInt(player.id);
		msg.writeByte(type);
		msg.writeShort(player.str);
		msg.writeShort(player.con);
		msg.writeShort(player.dex);
		return msg;
	}

	public static Message createPetSeeMsg(short slotPos) {
		Message msg = new Message(CG_PET_SEE);
		msg.writeShort(slotPos);
		return msg;
	}

	public static Message createPlayerShopBuyMsg(int sellerId, Item item) {
		Message msg = new Message(CG_PLAYERSHOP_BUY);
		msg.writeInt(sellerId);
		msg.writeShort(item.slotPos);
		msg.writeShort(item.id);
		msg.writeShort(item.quantity);
		return msg;
	}

	public static Message createQiHooPay(int payId) {
		Message msg = new Message(CG_BILL_QIHOO);
		msg.writeInt(payId);
		return msg;
	}

	public static Message createShopSkillList(short shopId) {
		Message msg = new Message(CG_SKILL_SHOP_LIST);
		msg.writeShort(shopId);
		return msg;
	}

	public static Message createSoldierDelete(int soldierId) {
		Message msg = new Message(CG_SOLDIER_DELETE);
		msg.writeInt(soldierId);
		return msg;
	}

	public static Message createSoldierState(int soldierId, int state) {
		Message msg = new Message(CG_SOLDIER_STATE_SET);
		msg.writeInt(soldierId);
		msg.writeByte(state);
		return msg;
	}

	public static Message createSkillModifyStatus(int skillId, byte isClose, byte playerType) {
		Message msg = new Message(CG_Skill_Modify_Status);
		msg.writeShort(skillId);
		msg.writeByte(isClose);
		msg.writeByte(playerType);
		return msg;
	}

	public static Message createSkillTargetModify(int skillId, int target, byte playerType) {
		Message msg = new Message(CG_Skill_Modify_AI);
		msg.writeShort(skillId);
		msg.writeByte(target);
		msg.writeByte(playerType);
		return msg;
	}

	public static Message createTeamBossFight(int bossId) {
		Message msg = new Message(CG_TASK_TEAM_BOSS_FIGHT);
		msg.writeByte(bossId);
		return msg;
	}

	public static Message createTeamBossNotFight() {
		return new Message(CG_TASK_TEAM_BOSS_LEAVE_GRID);
	}

	public static Message createTeamBossQuit() {
		return new Message(CG_TASK_TEAM_BOSS_EXIT);
	}

	public static Message createTeamBossRefresh() {
		return new Message(CG_TASK_TEAM_BOSS_UPDATE);
	}

	public static Message createTeamBossStart() {
		return new Message(CG_TASK_TEAM_BOSS_JOIN);
	}

	public static Message createTowerBattleChallengeContinuous() {
		return new Message(CG_TOWER_CHALLENGE_CONTINUOUS);
	}

	public static Message createTowerBattleEnter() {
		return new Message(CG_TOWER_ENTER);
	}

	public static Message createTowerBattleNormal() {
		return new Message(CG_TOWER_CHALLENGE);
	}

	public static Message createTowerBattlePayContinuous() {
		return new Message(CG_TOWER_PAY_CONTINUOUS);
	}

	public static Message createTowerBattleRankList(int pageSize, int page) {
		return createListMsg(CG_TOWER_RANK_LIST, pageSize, page);
	}

	public static Message createTowerBattleReset() {
		return new Message(CG_TOWER_RESET);
	}

	public static Message getReceiveMsg() {
		return receiveMsg;
	}

	/**
	 * Reads the same growth block as processUpLevelMsg, with the pet's own fixed label leading
	 * each line of sb.
	 */
	public static void parsePetReward(Message msg, Player pet, StringBuffer sb) {
		readLevel(msg, pet, sb, "徒弟");
	}

	/**
	 * A growth block: byte level, int exp, int expMax, int hp, int hpMax, short sp, short cp, the
	 * values after the growth. The player (may be null) takes them; sb gets the exp gained or the
	 * new level, each line led by who.
	 */
	private static void readLevel(Message msg, Player player, StringBuffer sb, String who) {
		byte level = msg.getByte();
		int exp = msg.getInt();
		int expMax = msg.getInt();
		int hp = msg.getInt();
		int hpMax = msg.getInt();
		short sp = msg.getShort();
		short cp = msg.getShort();
		// All seven fields are read before this check, so the message stays positioned past the
		// block even when no player takes them.
		if (player == null) {
			return;
		}
		// The checks compare against the old values before they are overwritten below. For
		// example, old level 5 exp 100 and new level 5 exp 160 add a +60 line, while a new level 6
		// adds only the level line.
		if (sb != null && level == player.level && exp > player.exp) {
			sb.append(who).append("经验+").append(exp - player.exp).append("\n");
		}
		if (sb != null && level > player.level) {
			sb.append(who).append("升到").append(level).append("级！\n");
		}
		player.setLevel(level);
		player.exp = exp;
		player.expMax = expMax;
		// hpMax is set before hp, and checkHP runs after both, so the check sees the new maximum.
		player.hpMax = hpMax;
		player.hp = hp;
		player.checkHP();
		player.sp = sp;
		player.cp = cp;
	}

	/** Items received: byte n, n x item (Item.fromBytes). They go to the bag and name the reply's info text. */
	public static void processAddItemMsg(Message msg) {
		byte num = msg.getByte();
		Item[] items = new Item[num];
		Player player = GameWorld.myPlayer;
		for (int i = 0; i < num; i++) {
			items[i] = Item.fromBytes(msg);
			// Items are still read when there is no player or bag, so the message is consumed
			// fully and the text still names them.
			if (player != null && player.bag != null) {
				player.bag.addItem(items[i], items[i].quantity);
			}
		}
		// The text is built only after every item is read, and it lists all received items whether
		// or not a bag took them.
		msg.setMsgInfo(Item.getRewardItemListDesc(items));
	}

	/**
	 * A fight that the server has settled: boolean won. The fight is not played here; it ends at once,
	 * and a won fight on the team boss stage is over for the stage too.
	 */
	public static void processBattleNotify(Message msg) {
		boolean isWin = msg.getBoolean();
		WorldMessage.addPromptMsg(isWin ? "战斗胜利！" : "战斗失败！");
		if (isWin && GameCanvas.teamBoss != null) {
			GameCanvas.teamBoss.setStatus(true, TeamBoss.STATUS_FIGHT_EXIT);
		}
	}

	/** Several blocks of changed data: byte n, n x a block of processDataFlagMsg. */
	public static void processDataBlockFlagMsg(Message msg) {
		// i counts down from n, so n 0, or a byte read as negative, handles no block.
		for (int i = msg.getByte(); i > 0; i--) {
			processDataFlagMsg(msg);
		}
	}

	/**
	 * A block of changed data: int flag, then for bit 1 the player's money1..3 (int each, the new
	 * amounts), for bit 2 the map's NPCs anew (GameWorld.readNpcs), for bit 4 a map that the
	 * player is sent to (int map id, GameWorld.doJumpMap) and for bit 8 a shop that opens (short
	 * shop id, GameWorld.doBrowseShop), the open screens closed first.
	 */
	public static void processDataFlagMsg(Message msg) {
		int flag = msg.getInt();
		// Bits are tested from 1 upward, and each present section is read in that order, so the
		// server must send them in the same order. For example, flag 5 reads three money ints,
		// then an int map id.
		if ((flag & 1) != 0) {
			Model.setPlayerMoney(msg.getInt(), msg.getInt(), msg.getInt(), null);
		}
		if ((flag & 2) != 0) {
			GameWorld.readNpcs(msg);
		}
		if ((flag & 4) != 0) {
			UIHandler.closeAllUI();
			GameWorld.doJumpMap(msg.getInt());
		}
		if ((flag & 8) != 0) {
			UIHandler.closeAllUI();
			GameWorld.doBrowseShop(msg.getShort(), null);
		}
	}

	/**
	 * A skill list: byte n, n x {skill (Skill.fromBytes), byte maxLevel, and for a player byte
	 * addLevel (the levels that items add)}.
	 */
	public static Vector processDataPlayerSkillMsg(Message msg, boolean isPlayer) {
		Vector skills = new Vector();
		byte num = msg.getByte();
		for (int i = 0; i < num; i++) {
			Skill skill = Skill.fromBytes(msg);
			skill.maxLevel = msg.getByte();
			// The layout differs by one byte per skill, so isPlayer must match the kind of list
			// sent or every later skill is misread.
			if (isPlayer) {
				skill.addLevel = msg.getByte();
			}
			skills.addElement(skill);
		}
		return skills;
	}

	/**
	 * The item's set, if it has one: boolean has, [short set id, byte n, n x {byte count, byte
	 * power, short value}]; kept for GameWorld.getSuit.
	 */
	public static void processGetSuitInfoMsg(Message msg) {
		if (!msg.getBoolean()) {
			return;
		}
		short suitId = msg.getShort();
		// Each entry takes three shorts, so the array is three times n; n 2 gives six slots with
		// entries at 0 and 3.
		short[] suit = new short[msg.getByte() * 3];
		for (int i = 0; i < suit.length; i += 3) {
			suit[i] = msg.getByte();
			// The second byte is masked with 0xFF so 0..255 keeps its value, while the first byte
			// keeps its sign.
			suit[i + 1] = (short) (msg.getByte() & 0xFF);
			suit[i + 2] = msg.getShort();
		}
		// Keyed by an Integer of the set id, replacing any set stored under the same id.
		GameWorld.suits.put(new Integer(suitId), suit);
	}

	public static void processUpLevelMsg(Message msg, Player player, StringBuffer sb) {
		// Reads the same growth block as parsePetReward, applied to the player given.
		readLevel(msg, player, sb, "");
	}

	/** Sends without waiting; the reply comes as a push. */
	public static void sendRequest(Message msg) {
		// When connect fails the message is dropped and no error is shown.
		if (connect()) {
			try {
				httpConn.send(msg, false);
			} catch (IOException e) {
				// A failed write closes the connection; the next connect opens a new one.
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
		// Cleared first so that a failure never leaves the previous request's reply for
		// getReceiveMsg.
		receiveMsg = null;
		String error = null;
		if (!connect()) {
			error = "网络连接失败";
		} else {
			// waiting stays true through the whole loop, so getWaitingText returns text while
			// frames go on.
			waiting = true;
			try {
				httpConn.send(msg, true);
				// The deadline is taken after the send returns, and the loop sleeps one frame
				// between polls.
				long end = System.currentTimeMillis() + TIME_OUT;
				// The loop ends on the first of three events: a reply taken, the reader closing
				// the connection, or the deadline. takeReply is tried first, so a reply that came
				// just before a close is still used.
				while ((receiveMsg = httpConn.takeReply()) == null && !httpConn.isClosed() && System.currentTimeMillis() < end) {
					GameCanvas.waitForTime(GameCanvas.FRAME_TIME);
				}
			} catch (IOException e) {
				httpConn.close();
			}
			// Runs on every path, so a reply that comes after a timeout is not kept for this
			// request and goes to the pushes instead.
			httpConn.stopWaiting();
			waiting = false;
			if (receiveMsg == null) {
				// A missing reply is classed by the connection's state: closed means the link
				// broke, still open means the deadline passed.
				error = httpConn.isClosed() ? "网络连接中断" : "服务器没有回应";
			} else if (receiveMsg.getCommand() == CG_ERROR_NOTIFY && msg.getCommand() != CG_ERROR_NOTIFY) {
				error = receiveMsg.getString();
				receiveMsg = null;
			} else {
				// process runs before this returns, while sendMsgObj is still set; fields that
				// process reads are already consumed when the caller gets the message.
				process(receiveMsg);
			}
		}
		// Both are reset on every outcome, including a failed connect, so each applies to one
		// request only.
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
		// A closed connection is never reused; the new HttpConn starts a new reader thread.
		if (httpConn == null || httpConn.isClosed()) {
			// what an earlier connection pushed belongs to a session that is over
			pushes.removeAllElements();
			try {
				httpConn = new HttpConn(ServerInfo.host, ServerInfo.port);
			} catch (IOException e) {
				// Left null on failure so that the next call tries to connect again.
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
		// Called on the reader thread; processPushes takes these off the same Vector on the game
		// thread.
		pushes.addElement(msg);
	}
}
