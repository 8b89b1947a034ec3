/*
 * Client side of a tower challenge mode: it sends tower requests through MsgHandler and copies
 * each reply into a shared TowerBattle instance that the screens read. doTowerBattleEnter loads
 * rank, floor, attempt counts, the current floor's rewards and its guard monster. The single and
 * continuous challenge starters register the view with MsgHandler.setSendMsgObj before sending.
 * The process methods expect it back as the only element of sendMsgObj. Entry should run before a
 * single win is processed, because the win handler fills the item1..item3 objects that entry
 * created.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.FragmentData;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * Holds one player's tower state; all logic lives in static methods that take the instance as view
 * and overwrite its public fields from server replies.
 */
public class TowerBattle
{
	// 状态等变量
	public int rankPosition;// 玩家排名
	/**
	 * Charged per reset; the buy prompt shows it, and it is checked through the second slot of
	 * Model.checkEnoughMoney.
	 */
	public int fightPayNum;// 重置挑战所需的费用
	public byte topLevel;// 历史最高层数
	public byte nowLevel;// 当前排名下可挑战的层数
	public byte freeCount;// 剩余的可挑战次数
	/**
	 * The buy prompt adds one to this count, so 2 is shown as today's 3rd challenge.
	 */
	public byte lostCount;// 重置挑战次数
	public String rewardStr;

	// 公用的变量
	public int addExp; // 战胜获得经验
	public int addMoney1; // 战胜获得
	public int addMoney2; // 战胜获得
	public int addMoney3; // 战胜获得
	/**
	 * Price shown in the continuous challenge prompt; the purchase itself does not check it
	 * against the balance.
	 */
	public int needMoney1; // 连续挑战花费元宝
	/**
	 * Created by the entry reply with icon, name and quantity only; a single win fills the same
	 * object further and puts it in the bag.
	 */
	public Item item1; // 奖品
	public Item item2;
	public Item item3;

	public boolean jump;

	// 连续挑战的结果
	public int lostLevel; // 战败的层数
	public int nowMoney1; // 当前的银币
	public int nowMoney2; // 当前的元宝
	public int nowMoney3; // 当前的历练
	public int disciplinExp;// 历练经验
	public int expMax; // 最大经验
	public byte battleResult; // 战斗结果
	public byte disciplinLevel;// 历练等级
	public byte level;// 等级
	public int nowExp;// 当前经验
	public Monster monster; // 当前层的守卫怪物

	// 连续挑战赢取的货币
	public int totalRewardMoney1;
	/**
	 * The three continuous totals, with totalRewardExp, are overwritten by each continuous reply
	 * and zeroed by doContinuousChallengeRewardStr.
	 */
	public int totalRewardMoney2;
	public int totalRewardMoney3;
	// 连续挑战经验奖励
	public int totalRewardExp;
	// 战胜状态值
	public static final byte STATUS_WIN = 0;
	// 失败状态值
	public static final byte STATUS_LOSE = 1;

	// 排行榜
	public Vector rankList;

	/**
	 * Copied from nowLevel when a continuous run starts and used as the first floor of the result
	 * text.
	 */
	public int startLevel = 0;// 连续挑战的起始层数
	// 物品奖励
	public Vector rewardItems = new Vector();

	/**
	 * Fields keep Java defaults until a reply fills them; rewardItems starts as an empty vector.
	 */
	public TowerBattle()
	{
	}

	// 请求挑战入口
	public static boolean doTowerBattleEnter(TowerBattle view)
	{
		// Stays false for a null view, a failed request or a null reply; only a fully parsed reply
		// sets it true.
		boolean result = false;

		if (view != null)
		{
			Message msg = MsgHandler.createTowerBattleEnter();

			if (MsgHandler.waitForRequest(msg))
			{
				msg = MsgHandler.getReceiveMsg();

				if (msg != null)
				{
					// Reads must follow the reply layout: two ints, four bytes, five ints, three
					// flagged optional items, then the monster icon id.
					view.rankPosition = msg.getInt(); // 玩家排名信息
					view.fightPayNum = msg.getInt();// 重置挑战所需的费用
					view.topLevel = msg.getByte(); // 历史最高层数
					view.nowLevel = msg.getByte(); // 当前排名下可挑战的层数
					view.freeCount = msg.getByte(); // 剩余的可挑战次数
					view.lostCount = msg.getByte(); // 玩家重置挑战次数

					view.needMoney1 = msg.getInt(); // 所花的元宝
					view.addExp = msg.getInt(); // 向战获得的经验值
					view.addMoney1 = msg.getInt(); // 获得的货币
					view.addMoney2 = msg.getInt(); // 获得的货币
					view.addMoney3 = msg.getInt(); // 获得的货币

					// 获得物品信息
					view.item1 = null;
					// All three slots are cleared before parsing, so a floor with fewer rewards
					// keeps no items from an earlier floor.
					view.item2 = null;
					view.item3 = null;
					if (msg.getBoolean())
					{
						view.item1 = new Item();
						view.item1.bagIcon = msg.getByte(); // 丢弃的物品图标ID
						view.item1.name = msg.getString();
						view.item1.quantity = msg.getByte();
					}

					// 获得第二个物品
					if (msg.getBoolean())
					{
						view.item2 = new Item();
						view.item2.bagIcon = msg.getByte(); // 丢弃的物品图标ID
						view.item2.name = msg.getString();
						view.item2.quantity = msg.getByte();
					}

					// 获得第三个物品
					if (msg.getBoolean())
					{
						view.item3 = new Item();
						view.item3.bagIcon = msg.getByte(); // 丢弃的物品图标ID
						view.item3.name = msg.getString();
						view.item3.quantity = msg.getByte();
					}

					// 怪物的图标
					int monstId = msg.getInt();
					// A fresh Monster is built on every entry; its image is fetched before the
					// sprite is made from its icon id.
					view.monster = new Monster();
					view.monster.setIcon1(monstId);
					// 获得当前怪物的图片
					FragmentData.doTowerSpriteRequest(view.monster);
					view.monster.setPlayerSprite(GameSprite.createWorkerSprite(view.monster.getIcon1(), false));

					result = true;
				}
			}
		}
		return result;
	}

	// 排行榜
	public static Object[] doTowerBattleRankList(TowerBattle view, int pagesize, int pageindex)
	{
		// Returns null on any failure; otherwise a two-element array holding this page's players
		// and the total count from the server.
		Object result[] = null;

		if (view != null)
		{
			Message msg = MsgHandler.createTowerBattleRankList(pagesize, pageindex);

			if (MsgHandler.waitForRequest(msg))
			{
				msg = MsgHandler.getReceiveMsg();

				if (msg != null)
				{
					int listCounts = msg.getInt();
					// The page's entry count is a single byte, so a negative value leaves the page
					// empty.
					byte size = msg.getByte();
					Vector vector = new Vector();

					for (int i = 0; i < size; i++)
					{
						ListPlayer player = new ListPlayer();
						player.cityId = msg.getInt(); // 城池id
						player.setId(msg.getInt()); // 角色id
						player.setName(msg.getString()); // 角色名
						player.setJob(msg.getByte()); // 角色职业
						player.setSex(msg.getByte()); // 角色性别
						player.topLevel = msg.getByte(); // 最高层数
						player.towerBattlePosition = msg.getInt(); // 排名
						player.date = msg.getString(); // 日期
						vector.addElement(player);
					}
					// The same vector is kept on the view and returned as element 0.
					view.rankList = vector;
					result = new Object[2];
					result[0] = vector;
					result[1] = new Integer(listCounts);
				}
			}
		}
		return result;
	}

	// 单次挑战奖励字符串
	public static String doChallengeRewardStr(TowerBattle view)
	{
		String rewardStr = null;
		StringBuffer sb = null;

		if (view != null)
		{
			sb = new StringBuffer();
			// The floor number fills the placeholder, and the resulting phrase fills the
			// sentence's own placeholder.
			String word = Utilities.manageString("%U层守卫", "" + view.nowLevel);
			sb.append(Utilities.manageString("战胜%U你将立即获得：", word));
			sb.append("\n");
			sb.append("经验" + view.addExp + "   ");
			sb.append(Tool.getIconMoneyDesc(view.addMoney1, view.addMoney2, view.addMoney3, false));
			sb.append("\n");
			if (view.item1 != null)
			{
				// Each item line is its reward description, " X " and its count; missing items add
				// no line.
				sb.append(view.item1.getRewardDesc() + " X " + view.item1.quantity);
				sb.append("\n");
			}

			if (view.item2 != null)
			{
				sb.append(view.item2.getRewardDesc() + " X " + view.item2.quantity);
				sb.append("\n");
			}

			if (view.item3 != null)
			{
				sb.append(view.item3.getRewardDesc() + " X " + view.item3.quantity);
				sb.append("\n");
			}
			// The whole text, not each line, goes through PowerString.makeItemSmallIconString.
			rewardStr = PowerString.makeItemSmallIconString(sb.toString());
		}
		return rewardStr;
	}

	/*
	 * 连续挑战奖励字符串
	 */
	public static String doContinuousChallengeRewardStr(TowerBattle view)
	{
		String rewardStr = null;
		StringBuffer sb = null;

		if (view != null)
		{
			sb = new StringBuffer();
			// Reading the totals also resets them, the item list and startLevel, so a second call
			// returns zero values and no items.
			sb.append("经验" + view.totalRewardExp + "   ");
			sb.append(Tool.getIconMoneyDesc(view.totalRewardMoney1, view.totalRewardMoney2, view.totalRewardMoney3,
					false));
			sb.append("\n");

			for (int i = 0; i < view.rewardItems.size(); i++)
			{
				Item item = (Item) view.rewardItems.elementAt(i);
				// A null entry adds only the following blank line; a real item adds its line and
				// then an empty line.
				sb.append((item != null ? item.getNameInfo() + " X " + item.quantity + "\n" : ""));
				sb.append("\n");
			}
			view.rewardItems.removeAllElements();
			view.totalRewardExp = 0;
			view.totalRewardMoney1 = 0;
			view.totalRewardMoney2 = 0;
			view.totalRewardMoney3 = 0;
			view.startLevel = 0;
			rewardStr = sb.toString();
		}
		return rewardStr;
	}

	// 开始发送单次挑战
	public static boolean doTowerBattleStartChallenge(TowerBattle view)
	{
		boolean result = false;

		if (view != null)
		{
			// The view is registered before sending; true means only that the request finished,
			// and the reply is parsed elsewhere.
			MsgHandler.setSendMsgObj(new Object[]
			{ view });
			Message msg = MsgHandler.createTowerBattleNormal();

			if (MsgHandler.waitForRequest(msg))
			{
				result = true;
			}
		}
		return result;
	}

	// 单次挑战的处理
	public static void processTowerBattleChallenge(Object sendMsgObj[], Message msg)
	{
		// Anything but a one-element holder or a non-null message is ignored.
		if (msg != null && sendMsgObj != null && sendMsgObj.length == 1)
		{
			TowerBattle view = (TowerBattle) sendMsgObj[0];
			// A negative status shows the server's text and changes no field.
			int result = msg.getByte();

			if (result < 0)
			{
				UIHandler.errorMessage(msg.getString());
			}
			else
			{
				view.battleResult = msg.getByte(); // 战斗结果
				view.rankPosition = msg.getInt();// 玩家排名
				view.fightPayNum = msg.getInt();// 重置挑战所需的费用
				view.topLevel = msg.getByte(); // 历史最高层数
				view.nowLevel = msg.getByte(); // 当前排名下可挑战的层数
				view.freeCount = msg.getByte(); // 剩余的可挑战次
				view.lostCount = msg.getByte(); // 重置挑战次数

				view.addExp = msg.getInt(); // 向战获得的经验值
				view.nowExp = msg.getInt();// 当前经验值
				view.disciplinExp = msg.getInt();// 历练经验值
				view.disciplinLevel = msg.getByte();// 历练等级
				view.level = msg.getByte();// 当前等级
				view.expMax = msg.getInt();// 当前最大经验值
				try
				{
					// A failed read in the rest is swallowed, leaving the fields that were already
					// read in place.
					if (view.battleResult == TowerBattle.STATUS_WIN)
					{
						view.nowMoney1 = msg.getInt(); // 当前拥有的银币
						view.nowMoney2 = msg.getInt(); // 当前拥有的元宝
						view.nowMoney3 = msg.getInt();// 当前拥有的历练
						{
							// Player experience, level, discipline and money types 8, 9 and 10 are
							// overwritten only on a win.
							GameWorld.myPlayer.exp = view.nowExp;
							GameWorld.myPlayer.expMax = view.expMax;
							GameWorld.myPlayer.setLevel(view.level);
							GameWorld.myPlayer.disciplinExp = view.disciplinExp;
							GameWorld.myPlayer.setDisciplinLevel(view.disciplinLevel);
							GameWorld.myPlayer.setMoneyByType(8, view.nowMoney1);
							GameWorld.myPlayer.setMoneyByType(9, view.nowMoney2);
							GameWorld.myPlayer.setMoneyByType(10, view.nowMoney3);
							UIHandler.updateWorldPlayerInfoUI();
						}

						// 奖励的物品
						boolean hasItem = msg.getBoolean();

						if (hasItem)
						{
							// Each flagged item is read into the object created by the entry reply
							// and then added to the bag.
							Item.fromBytesAtts2(view.item1, msg); // 1收到
							GameWorld.myPlayer.bag.addItem(view.item1);
						}

						hasItem = msg.getBoolean();

						if (hasItem)
						{
							Item.fromBytesAtts2(view.item2, msg); // 1收到
							GameWorld.myPlayer.bag.addItem(view.item2);
						}

						hasItem = msg.getBoolean();

						if (hasItem)
						{
							Item.fromBytesAtts2(view.item3, msg); // 1收到
							GameWorld.myPlayer.bag.addItem(view.item3);
						}

						// Slots are cleared after the bag adds; the following entry request
						// reloads the next floor's rewards.
						view.item1 = null;
						view.item2 = null;
						view.item3 = null;

						// 更新事件
						doTowerBattleEnter(view);
					}
					else if (view.battleResult == TowerBattle.STATUS_LOSE)
					{
						view.item1 = null;
						view.item2 = null;
						view.item3 = null;
					}
				}
				catch (Exception exception)
				{

				}
			}
		}
	}

	// 购买挑战次数
	public static boolean doBuyChallengeTimes(TowerBattle view)
	{
		boolean result = false;
		// The dialog's answer is 1 to confirm and 0 to cancel; with lostCount 2 and fightPayNum 50
		// it asks about the 3rd challenge for 50.
		int answer = UIHandler.waitForTwiceSureUI(
				"温馨提示",
				Utilities.manageString(
						"今天您已经是第/cff00d2%U/p次挑战了噢！现在需要收取/cff00d2%U/p声望作为挑战代价。\n是否继续?",
						new String[]
						{ "" + (view.lostCount + 1), "" + view.fightPayNum }), 6);
		switch (answer)
		{
			case 1: // 确定
			{
				// If the check fails, no reset request is sent and the method returns false.
				if (Model.checkEnoughMoney(0, view.fightPayNum, 0))
				{
					Message msg = MsgHandler.createTowerBattleReset();

					if (MsgHandler.waitForRequest(msg))
					{
						msg = MsgHandler.getReceiveMsg();

						if (msg != null)
						{
							// The reset state is set locally, without waiting for the server:
							// floor 1 with one attempt.
							view.nowLevel = 1;
							view.freeCount = 1;
							view.nowMoney1 = msg.getInt();
							view.nowMoney2 = msg.getInt();
							
							// A zero in the reply leaves that balance unchanged.
							if (view.nowMoney1 != 0)
							{
								GameWorld.myPlayer.setMoneyByType(8, view.nowMoney1);
							}
							if (view.nowMoney2 != 0)
							{
								GameWorld.myPlayer.setMoneyByType(9, view.nowMoney2);
							}
							result = true;
						}
					}
				}
				break;
			}
			case 0: // 取消
			{
				break;
			}
			default:
				break;
		}
		return result;
	}

	// 购买连续挑战
	public static boolean doBuyContinuousChallenge(TowerBattle view)
	{
		boolean result = false;
		int answer = UIHandler.waitForTwiceSureUI(
				"温馨提示",
				Utilities.manageString("使用连续挑战后，将跳过所有战斗。直至挑战失败为止。\n连续挑战需收取/cff00d2%U/p元宝",
						String.valueOf(view.needMoney1)), 6);
		switch (answer)
		{
			case 1: // 确定
			{
				// Unlike a reset, no balance check is made before this request.
				Message msg = MsgHandler.createTowerBattlePayContinuous();

				if (MsgHandler.waitForRequest(msg))
				{
					msg = MsgHandler.getReceiveMsg();

					if (msg != null)
					{
						view.nowMoney1 = msg.getInt();
						view.nowMoney2 = msg.getInt();
						
						if (view.nowMoney1 != 0)
						{
							GameWorld.myPlayer.setMoneyByType(8, view.nowMoney1);
						}
						if (view.nowMoney2 != 0)
						{
							GameWorld.myPlayer.setMoneyByType(9, view.nowMoney2);
						}
						result = true;
					}
				}
				break;
			}
			case 0: // 取消
			{
				break;
			}
			default:
				break;
		}
		return result;
	}

	// 连续挑战
	public static boolean doContinuousChallenge(TowerBattle view)
	{
		boolean result = false;

		if (view != null)
		{
			// Set before sending, because the result handler builds its floor list from this
			// value.
			view.startLevel = view.nowLevel;
			MsgHandler.setSendMsgObj(new Object[]
			{ view });
			Message msg = MsgHandler.createTowerBattleChallengeContinuous();

			if (MsgHandler.waitForRequest(msg))
			{
				result = true;
			}
		}
		return result;
	}

	// 连续挑战
	public static void processContinuousChallenge(Object sendMsgObj[], Message msg)
	{
		if (msg != null && sendMsgObj != null && sendMsgObj.length == 1)
		{
			TowerBattle view = (TowerBattle) sendMsgObj[0];
			int result = msg.getByte();

			if (result < 0)
			{
				UIHandler.errorMessage(msg.getString());
			}
			else
			{
				// The reply starts with the lost floor and uses the single-challenge layout,
				// except that the money totals follow the experience fields.
				view.lostLevel = msg.getInt();
				view.rankPosition = msg.getInt();// 玩家排名
				view.fightPayNum = msg.getInt();// 重置挑战所需的费用
				view.topLevel = msg.getByte(); // 历史最高层数
				view.nowLevel = msg.getByte(); // 当前排名下可挑战的层数
				view.freeCount = msg.getByte(); // 剩余的可挑战次
				view.lostCount = msg.getByte(); // 重置挑战次数

				view.totalRewardExp = msg.getInt(); // 向战获得的经验值
				view.nowExp = msg.getInt();// 当前经验值
				view.disciplinExp = msg.getInt();// 历练经验值
				view.disciplinLevel = msg.getByte();// 历练等级
				view.level = msg.getByte();// 当前等级
				view.expMax = msg.getInt();// 当前最大经验值

				view.totalRewardMoney1 = msg.getInt(); // 银币
				view.totalRewardMoney2 = msg.getInt(); // 元宝
				view.totalRewardMoney3 = msg.getInt(); // 历练

				{
					// The new balances are computed on the client, e.g. money1 100 plus a total of
					// 30 gives 130.
					view.nowMoney1 = GameWorld.myPlayer.money1 + view.totalRewardMoney1;
					view.nowMoney2 = GameWorld.myPlayer.money2 + view.totalRewardMoney2;
					view.nowMoney3 = GameWorld.myPlayer.money3 + view.totalRewardMoney3;
				}
				// Discipline is always written; experience, level and money are written only when
				// a floor was won.
				GameWorld.myPlayer.disciplinExp = view.disciplinExp;
				GameWorld.myPlayer.setDisciplinLevel(view.disciplinLevel);
				// The item list must be read after the money fields to keep the read order.
				dealContinuousChallengeRewards(view, msg);
				// The tower screen is closed and created again before the alerts are shown.
				UIHandler.closeTopUI();
				UIHandler.createTowerBattleUI();
				// 在客户端拼出每层的输赢状态
				String str = "";

				// With startLevel 3 and nowLevel 5, floors 3 and 4 are listed as won, each with a
				// newline, and floor 5 as lost.
				for (int i = view.startLevel; i <= view.nowLevel; i++)
				{
					if (i == view.nowLevel)
					{
						str = str
								+ Utilities.manageString("/cffffff你正在挑战第%U层/p", "" + i) + "        " + "/cffffff失败/p";
					}
					else
					{
						str = str
								+ Utilities.manageString("/cffffff你正在挑战第%U层/p", "" + i) + "        " + "/cffffff成功/p"
								+ "\n";
					}
				}
				// 至少战胜一层时更新玩家数据并显示奖品
				if (view.startLevel != view.lostLevel)
				{
					// Builds the reward alert, which also clears the accumulated totals and items.
					GameWorld.myPlayer.exp = view.nowExp;
					GameWorld.myPlayer.setLevel(view.level);
					GameWorld.myPlayer.expMax = view.expMax;
					GameWorld.myPlayer.setMoneyByType(8, view.nowMoney1);
					GameWorld.myPlayer.setMoneyByType(9, view.nowMoney2);
					GameWorld.myPlayer.setMoneyByType(10, view.nowMoney3);
					UIHandler.updateWorldPlayerInfoUI();
					UIHandler.alertMessage("奖品", doContinuousChallengeRewardStr(view),
							6, true);
				}
				// The status alert is always shown, after the reward alert when there is one.
				UIHandler.alertMessage("状态", str, 6, true);
			}
		}
	}

	// 是否可以挑战
	public static boolean isCanChallenge(TowerBattle view)
	{
		// True only for one or more attempts left; zero or a negative byte gives false.
		return 1 <= view.freeCount;
	}

	// 读取连续挑战获得的物品并放入背包
	private static void dealContinuousChallengeRewards(TowerBattle view, Message msg)
	{
		try
		{
			// Each of count entries is a flag, then, if the flag is set, an int quantity and the
			// item attributes.
			int count = msg.getInt(); // 奖励物品的种类数
			for (int i = 0; i < count; i++)
			{
				boolean hasItem = msg.getBoolean(); // 是否抽到了物品
				if (hasItem)
				{
					int quantity = msg.getInt();
					Item item = new Item();
					// The cast to short wraps quantities above 32767.
					item.quantity = (short) quantity;
					Item.fromBytesAtts2(item, msg);
					view.rewardItems.addElement(item);
					// The item is added with its quantity; if a read fails, items read before it
					// stay in the list and bag.
					GameWorld.myPlayer.bag.addItem(item, item.quantity);
				}
			}
		}
		catch (Exception ex)
		{

		}
	}
}
