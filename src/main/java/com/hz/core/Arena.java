/*
 * Client-side arena data: each instance holds one arena's fields decoded from a server reply, and
 * the static helpers send a request through MsgHandler, block until the reply arrives, and read
 * its fields in a fixed wire order. The list call builds Arena objects, each carrying a Model for
 * the holder. The fight call confirms the cost with the player, checks funds, sends the challenge
 * and offers a battle replay, and pushed results reuse that replay prompt. The rank call also
 * keeps the player's own rank rows in the UI object's shared int[3][3] array.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.common.Utilities;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Arena {

	public static final int REFRESH_TIME = 1000; // 刷新间隔1秒

	public String arenaID;
	
	public String name;
	/** 积分 */
	public int integral;
	/** 连胜/胜利 流水次数 */
	public int runningTime;
	
	public short fightCount;
	
	public int poolReward;
	
	public int addRewardMoney;
	
	public int rewardMoney;
	
	/** 挑战费用的货币类型*/
	public byte moneyType;
	
	public int castMoney;
	
	/**擂台等级限制*/
	public byte minLevel;
	
	public byte maxLevel;
	
	public short limitCount;
	
	public byte status;
	
	public Model arenaModel;

	/**
	 * Returns null when the request fails or no reply comes back, and otherwise a Vector of Arena
	 * that may be empty; each read below must follow the server's field order, or every later
	 * field shifts.
	 */
	public static Vector doArenaGetList(short shopID , byte type) {
		Vector vec = null;
		Message msgQuest = MsgHandler.createArenaListMsg(shopID , type);
		if (MsgHandler.waitForRequest(msgQuest)) {
			Message msgReply = MsgHandler.getReceiveMsg();
			if (msgReply != null) {
				
				vec = new Vector();
				// The count is a signed byte, so a value above 127 becomes negative and the loop
				// reads no entries.
				byte num = msgReply.getByte();
				
				for (int i = 0; i < num; i++) {
					Arena arena = new Arena();
					arena.arenaID = msgReply.getString();
					
					Model model = new Model((byte)3);
					byte modelType = msgReply.getByte();

					// Only model type 3 carries three icon ints; any other type reads no icon data
					// and gets fixed default icons instead.
					if(modelType == 3){
						model.setIcon1(msgReply.getInt());
						model.setIcon2(msgReply.getInt());
						model.setIcon3(msgReply.getInt());
					}else{
						model.setIcon1(279688);
						model.setIcon2(1);
						model.setIcon3(0); 
					}
					
					// The sprite is refreshed after the icons are set, before the id and name are
					// read.
					model.refreshWorldSprite();
						
					model.setId(msgReply.getInt());
					model.setName(msgReply.getString());
										
					arena.arenaModel = model;

					arena.status = msgReply.getByte();
					arena.minLevel= msgReply.getByte();
					arena.maxLevel = msgReply.getByte();
					arena.rewardMoney = msgReply.getInt();
					arena.moneyType = msgReply.getByte();
					arena.castMoney = msgReply.getInt();
					arena.fightCount = msgReply.getShort();
					arena.poolReward = msgReply.getInt();
					arena.limitCount = msgReply.getShort();
					arena.addRewardMoney = msgReply.getInt();
					
					vec.addElement(arena);
				}
			}
		}
		return vec;
	}
	
	public static void doArenaFight(Arena arena){
		if(arena == null)
			return;
		
		String message = "";
		String currencyName = Model.getMoneyText(arena.moneyType);
		
		// The ID prefix picks the prompt; any other prefix leaves the message empty, but the
		// dialog is still shown.
		if(arena.arenaID.startsWith("single")){
			
			// Each %U is filled in order from the array: seven values here, while the team prompt
			// below takes eight because it inserts the holder model's name fourth.
			message = Utilities.manageString("你要使用%U挑战%U~%U级擂台的吗？\n提示：\n" +
					"1、挑战成功时将获得/cff00d2奖池/p的所有%U；\n" +
					"2、每次守擂成功，累积%U到奖池；\n" +
					"3、每次守擂成功，累积%U守擂奖励；\n" +
					"4、成功守擂%U次时一次性发放奖池及守擂奖励；\n" +
					"5、守擂失败时，一次性发放守擂奖励。", 
					new String[] { arena.castMoney+ currencyName, arena.minLevel+"" , arena.maxLevel+"" ,currencyName,  arena.addRewardMoney + currencyName,arena.poolReward + currencyName , arena.limitCount + ""});
		}else if(arena.arenaID.startsWith("multi")){
			
			message = Utilities.manageString("你确定使用每人%U(队长全额支付)挑战%U~%U级擂台的%U队伍吗？\n提示：\n" +
					"1、挑战成功时将获得/cff00d2奖池/p的所有%U；\n" +
					"2、每次守擂成功，累积%U每人到奖池；\n" +
					"3、每次守擂成功，累积%U每人守擂奖励；\n" +
					"4、成功守擂%U次时一次性发放奖池及守擂奖励给队长；\n" +
					"5、守擂失败时，一次性发放守擂奖励。", 
					new String[] { arena.castMoney+ currencyName, arena.minLevel+"" , 
									arena.maxLevel+"" ,  arena.arenaModel.getName(), currencyName,  
									arena.addRewardMoney + currencyName,arena.poolReward + currencyName, 
									arena.limitCount +""});
		}
				
		int askResult = UIHandler.waitForTwiceSureUI("温馨提示", message, 6);
		if (askResult == 1) {
			// The currency type and amount are expanded into the three values that
			// checkEnoughMoney takes; nothing is sent if the player cannot pay.
			int[] currency = GameWorld.getMoneyArrayValue(new int[]{arena.moneyType,arena.castMoney,});

			if (Model.checkEnoughMoney(currency[0], currency[1], currency[2])) {
				
				Message requestMsg = MsgHandler.createArenaFightMsg(arena.arenaID , arena.arenaModel.getId());
				if (MsgHandler.waitForRequest(requestMsg)) {
					Message msg = MsgHandler.getReceiveMsg();
					if (msg != null) {
						
						byte resultType = msg.getByte();
						// Type 0 is a finished fight carrying a win flag and a report id, type 1
						// means teammates must still answer, and any other type is ignored.
						if (resultType == 0) {
							boolean isWin = msg.getBoolean();
							long  reportID  = msg.getLong();
							String boxMsg;
							if (isWin) {
								boxMsg = "挑战成功是否播放战斗？";
							} else {
								boxMsg = "挑战失败是否播放战斗？";
							}
							int result = UIHandler.waitForTwiceSureUI("温馨提示", boxMsg,
									"播放战斗", "返回", 3);
							if (result == 1) {
								GameWorld.doBattleSaveView(reportID,(byte)1, GameWorld.getPlayerID());
							}
							
						} else if (resultType == 1) {
							// 等待
							WorldMessage.addPromptMsg("请耐心等待其他队友的回复！");
						}
					}
				}
			}
		} 
	}
	
	/**
	 * Handles a server-pushed result: the prompt text comes first, then the report id used for the
	 * replay.
	 */
	public static void doArenaPushResult(Message msg){
		if(msg == null)
			return ;
		String boxMsg = msg.getString();
		long  reportID  = msg.getLong();
		int result = UIHandler.waitForTwiceSureUI("温馨提示", boxMsg,
				"播放战斗", "返回", 3);
		if (result == 1) {
			GameWorld.doBattleSaveView(reportID,(byte)1, GameWorld.getPlayerID());
		}
	};
	
	/**
	 * 请求竞技排行榜，读取自己的排行和排行榜列表
	 * @param rid 排行类型
	 * @param pageSize 每页数量
	 * @param curPage 当前页
	 */
	public static Object[] doArenaRankListMsg(UIHandler uiHandler, int rid, int pageSize, int curPage) {
		if (uiHandler == null) {
			return null;
		}
		UIObject uiObject = uiHandler.getUIObject();
		if (uiObject == null) {
			return null;
		}
		// rid must be 0 to 2 because it also picks the row of the 3x3 array below; any other value
		// throws ArrayIndexOutOfBoundsException.
		byte type = (byte) rid;
		byte howMuch = (byte) pageSize;
		short page = (short) curPage;
		Message requestMsg = MsgHandler.createArenaRankMsg(type, howMuch, page );
		if(MsgHandler.waitForRequest(requestMsg)) {
			Message listMsg = MsgHandler.getReceiveMsg();
			if (listMsg == null) {
				return null;
			} else {
				int[][] myArenaRanks;
				// The array is reused so that rows for other rank types survive; requesting rid 1
				// overwrites only row 1 with rank, then two ints.
				if (uiObject.object != null) {
					myArenaRanks = (int[][]) uiObject.object;
				} else {
					myArenaRanks = new int[ 3 ][ 3];
				}
				myArenaRanks[ rid ][ 0 ] = listMsg.getShort();
				myArenaRanks[ rid ][ 1 ] = listMsg.getInt();
				myArenaRanks[ rid ][ 2 ] = listMsg.getInt();
				uiObject.object = myArenaRanks;
				
				Vector list = new Vector();
				short totalHeroNum = listMsg.getShort();
				// When the total is zero, no entry count is read and an empty list is returned
				// with the total.
				if (totalHeroNum > 0) {
					byte arenaNum = listMsg.getByte();
					for (int i = 0; i < arenaNum; i++) {
						Arena arena = new Arena();
						// Here arenaID holds a numeric id as text, and fightCount is an int
						// narrowed to short.
						arena.arenaID =  listMsg.getInt() + "";
						arena.name = listMsg.getString();
						arena.integral = listMsg.getInt();
						arena.runningTime = listMsg.getInt();
						arena.fightCount = (short) listMsg.getInt();
						list.addElement(arena);
					}
				}
				// Result layout is {Vector of Arena, Integer total}.
				return new Object[]{list, new Integer(totalHeroNum)};
			}
		}
		return null;
	}

	
	/**
	 * 根据tab的事件号获取对应的type
	 * @param tabEvent
	 */
	public static int getTabTypeByTabEvent(int tabEvent) {
		// Maps tab events 5202, 5203 and 5204 to 0, 1 and 2, and any other event to -1.
		int type = -1;
		switch (tabEvent) {
		case 5202:
			type = 0;
			break;
		case 5203:
			type = 1;
			break;
		case 5204:
			type = 2;
			break;
		default:
			break;
		}
		return type;
	}
	
	public static String getTimeTitle(int subType){
		// Returns null for any subType other than 0 to 2; 0 is the win streak title, and 1 and 2
		// share the challenge count title.
		String timeTitle = null;
		switch(subType){
			case 0:
				timeTitle = "连胜次数";
				break;
			case 1:
			case 2:
				timeTitle = "挑战次数";
				break;
		}
		return timeTitle;
	}
	
	/**
	 * This uses the same subType mapping as getTimeTitle. An unknown subType gives 0.
	 */
	public int getTime(int subType){
		int time = 0;
		switch(subType){
			case 0:
				time = runningTime;
				break;
			case 1:
			case 2:
				time = fightCount;
				break;
		}
		return time;
	}
	
}
