/*
 * Holds the numeric message codes of a network protocol and the small operation codes carried
 * inside some messages, all as constants with no methods and no state. Main message codes are
 * shorts grouped into feature blocks by hundreds or thousands: 5000s for the login server, 10000s
 * and 11000s for actors, scenes, mail and billing, 12000s for bags and fights, 15000s for
 * countries, and so on up to the 22000s for the tower. Sub-codes such as the BAG_, TEAM_ and
 * SHOW_TEXT_ values restart at 0 or 1 in each group. A sub-code's number therefore only has a
 * meaning next to the message it travels with. A sender and a receiver agree only when both map a
 * name to the same number.
 */
package com.hz.net;

/**
 * Every field here is a compile-time constant, so javac copies its value into each class that uses
 * it; after changing a value, every user must be recompiled or it keeps the old number. Any class
 * that implements this interface inherits all of these names. The short codes must stay within
 * 32767; the highest used here is 22006.
 */
public interface ProtocolDefine {

	/** Client到LS的协议 */
	public static final short LC_UNCATCHEXCEPITION = 0; // 客户端未捕捉异常
	/**
	 * The login-server codes run from 5000 to 5012 with no gaps. LC_UNCATCHEXCEPITION stands apart
	 * at 0, so a range test over 5000 to 5012 does not include it.
	 */
	public static final short LC_CHECKEDITION = 5000; // 资源更新检测协议
	public static final short LC_PLAYER_CREATE = 5001; // 用户注册
	public static final short LC_PLAYER_LOGIN = 5002; // 用户登录
	public static final short LC_PLAYER_CREATE_AUTO = 5003; // 自动注册并登录协议，如果没有创建账号的时候创建并登录，如果有的话直接登录
	public static final short LC_GAME_AREALIST = 5004; // 请求游戏区列表
	public static final short LC_GAME_LINELIST = 5005; // 请求分线列表协议
	public static final short LC_GAME_JOINLINE = 5006; // 请求登入某线
	public static final short LC_GAME_GET_AREA_AND_LINE = 5007; // 获取用户区和线
	public static final short LC_GAME_CHECKHTTP = 5008; // 获取网关地址
	public static final short LC_PASSWORD_RESET = 5009; // 请求重置密码
	public static final short LC_FIND_ACCOUNT = 5010; // 查找用户名
	/**
	 * This constant has the CG_ prefix, but its value 5011 falls inside the LC_ block between 5010
	 * and 5012. The number, not the prefix, decides which block it belongs to. The phone-binding
	 * code itself, CG_BIND_PHONE, is 10008 in the actor block.
	 */
	public static final short CG_BIND_PHONE_CLEAN = 5011; // 解除手机绑定
	public static final short LC_LOCK_ACTORS = 5012; // 锁定一些actors的名字

	/**
	 * As a short, 5 is also the value of PHOTO_COMMENT_LIST. The two constants therefore cannot
	 * both be case labels in one switch, because Java rejects duplicate constant labels at compile
	 * time.
	 */
	public static final short CG_ERROR_NOTIFY = 5; // 有错误时服务器返回提醒协议

	/** GA到GS的协议 */
	public static final short CG_LOGIN_PLAYERCHECK = 1; // 检验验证码协议
	/**
	 * Apart from the PHOTO_ shorts, no other short constant here takes a value from 1 to 3. These
	 * three codes sit far below the login-server block at 5000 and the actor block at 10001. The
	 * byte sub-codes below do reuse 1 to 3.
	 */
	public static final short CG_LOGIN_ACTORENTER = 2; // 请求进入游戏协议
	public static final short CG_LOGIN_ACTORLEAVE = 3; // 角色离开游戏协议

	/** Player的协议 */
	public static final byte PLAYERBAG_EQUIP = 1; // 装备
	/**
	 * The PLAYERBAG_ bytes run from 1 to 7. Values 5, 6 and 7 mean the same actions as
	 * BAG_CHECKUP, BAG_ENCHASE and BAG_BIND. Equip and unequip differ, though: they are 1 and 2
	 * here but BAG_EQUIP 9 and BAG_UN_EQUIP 17 there. So a byte of 1 means equip under this set
	 * and using a pet egg under the BAG_ set.
	 */
	public static final byte PLAYERBAG_UN_EQUIP = 2; // 卸下
	public static final byte PLAYERBAG_USE = 3; // 使用
	public static final byte PLAYERBAG_LOSE = 4; // 丢弃
	public static final byte PLAYERBAG_CHECKUP = 5; // 检定
	public static final byte PLAYERBAG_ENCHASE = 6; // 镶嵌
	public static final byte PLAYERBAG_BIND = 7; // 绑定

	/** Player的角色信息查询协议 */
	public static final byte BAG_NO_WAIT = 0;
	/**
	 * The BAG_ values run from 0 to 23 and each is distinct, so the whole set fits in a byte with
	 * room up to 127. A wire value from 128 to 255 stored in a Java byte turns negative and
	 * matches no BAG_ constant.
	 */
	public static final byte BAG_USE_PET_EGG = 1; // 使用宠物蛋
	public static final byte BAG_EQUIP_PET = 2; // 装备宠物，后面的id为宠物id
	public static final byte BAG_UN_EQUIP_PET = 3; // 取消装备宠物，后面的idL为宠物id，idH为主人id
	public static final byte BAG_USE_CHEST = 4; // 使用宝箱
	public static final byte BAG_CHECKUP = 5; // 检定物品
	public static final byte BAG_ENCHASE = 6; // 镶嵌宝石
	public static final byte BAG_BIND = 7; // 东西绑定
	public static final byte BAG_COMMAND_BOOK = 8; // 令书技能学习
	/**
	 * In this set equip is 9 and unequip is 17; they are not adjacent as in the PLAYERBAG_ set.
	 * Code that finds unequip by adding one to equip would land on BAG_ADD_STORE_NUM (10).
	 */
	public static final byte BAG_EQUIP = 9; // 装备
	public static final byte BAG_ADD_STORE_NUM = 10; // 扩充仓库格子
	public static final byte BAG_ADD_EXP = 11; // 使用，服务端回加成
	public static final byte BAG_ADD_PET_EXP = 12; // 宠物用经验道具手动加宠物经验
	public static final byte BAG_PET_RESET = 13; // 宠物初始化
	public static final byte BAG_PET_AGE = 14; // 使用转世丹
	public static final byte BAG_REPAIR = 15; // 修理
	public static final byte BAG_GET_TITLE = 16; // 获得称号物品
	public static final byte BAG_UN_EQUIP = 17; // 卸下
	public static final byte BAG_ADD_PET_ENERGY = 18; // 使用
	public static final byte BAG_ADD_SKILL = 19; // 使用_回复技能状态
	public static final byte BAG_WAIT = 20;
	/**
	 * Java names are case-sensitive, so this constant must be written exactly as BAG_Army;
	 * BAG_ARMY would not compile.
	 */
	public static final byte BAG_Army = 21; // 使用国家战争部队令使用
	public static final byte BAG_WORLD_BUFF = 22; // 使用
	/**
	 * This is the highest BAG_ value. A new BAG_ operation needs a number no other BAG_ constant
	 * holds, and 24 is the first one free.
	 */
	public static final byte BAG_START = 23;

	/**
	 * The actor attribute codes start at 11003; no constant here takes 11001 or 11002. The mail
	 * block at 11007 continues directly after CG_ACTOR_SETTING at 11006.
	 */
	public static final short CG_ACTOR_ADDATTRIBUTE = 11003; // 增加属性
	public static final short CG_ACTOR_ATTRIBUTE_UPDATE = 11004; // 属性更新
	public static final short CG_ACTOR_STATUS_CHANGE = 11005; // 改变状态
	public static final short CG_ACTOR_SETTING = 11006; // 设置信息

	/** team的协议 */
	public static final byte TEAM_SET_AUTO_JOIN = 1; // 开关自动加入队伍功能
	/**
	 * The TEAM_SET_ bytes 1 to 4 share their prefix with CG_TEAM_SET (13506). Changing captain and
	 * disbanding also exist as separate message codes, 13504 and 13505, so each of those actions
	 * can be named either by a message code or by this sub-code.
	 */
	public static final byte TEAM_SET_CHANGE_CAPTAIN = 2; // 更换队长
	public static final byte TEAM_SET_DISBAND = 3; // 解散队伍
	public static final byte TEAM_SET_REMOVE_MEMBER = 4; // 踢人

	// 创建队伍
	public static final byte TEAM_CREATE_TYPE_INVITE = 1; // 邀请加入队伍
	/**
	 * Invite and join are 1 and 2 here and 13501 and 13502 as message codes, so each message code
	 * ends in the digit of its create type. Nothing in this interface links the two beyond that
	 * match.
	 */
	public static final byte TEAM_CREATE_TYPE_JOIN = 2; // 申请加入队伍

	/**
	 * The team codes run from 13501 to 13507, and chat resumes at 13509. No constant here takes
	 * 13508.
	 */
	public static final short CG_TEAM_INVITE = 13501; // 邀请加入队伍
	public static final short CG_TEAM_JOIN = 13502; // 申请加入队伍
	public static final short CG_TEAM_LEAVE = 13503; // 离开队伍
	public static final short CG_TEAM_CHANGE_CAPTAIN = 13504; // 更换队长
	public static final short CG_TEAM_DISBAND = 13505; // 解散队伍
	public static final short CG_TEAM_SET = 13506; // 队伍设置
	public static final short CG_TEAM_LEAVE_SELF = 13507; // 自己离开队伍

	/** 玩家事件选择类型 */
	public static final byte PLAYER_EVENT_CHOOSE_YES = 1; // 选是
	/**
	 * Yes is 1 and no is 2, so 0, the default value of an unset Java byte field, matches neither
	 * choice.
	 */
	public static final byte PLAYER_EVENT_CHOOSE_NO = 2; // 选否

	/** 加物品协议 */
	public static final int ADD_ITEM_BATTLE_REWARD = 1; // 战斗物品奖励
	/**
	 * These reward sources are ints, unlike the byte sub-codes around them. Because each is a
	 * constant expression whose value (1 to 3) fits, Java still lets it be assigned to a byte or
	 * short variable without a cast. An int variable holding one of them needs an explicit cast to
	 * go into a byte.
	 */
	public static final int ADD_ITEM_USE_REWARD = 2; // 使用物品得到的奖励
	public static final int ADD_ITEM_MISSION_REWARD = 3; // 任务物品奖励

	/** CG_SHOW_TEXT 类型 */
	public static final byte SHOW_TEXT_ERROR = 1; // 文本框显示错误
	/**
	 * The display styles run from error at 1 to notice at 6, each with one value. A style field
	 * left at 0 therefore matches no style.
	 */
	public static final byte SHOW_TEXT_INFO = 2; // 文本框显示信息
	public static final byte SHOW_TEXT_OPEN = 3; // 文本框显示系统功能开启通知
	public static final byte SHOW_TEXT_SCROLL = 4; // 走马灯显示
	public static final byte SHOW_TEXT_PROMPT = 5; // prompt 显示
	public static final byte SHOW_TEXT_NOTICE = 6; // 中间notice 显示

	/** MAIL_SEND 类型 */
	public static final byte MAIL_SEND_ID = 1; // 按照id发送
	/**
	 * These three values choose how a mail is addressed: by id, by name or by uid. The values 1 to
	 * 3 overlap the TEAM_SET_ and PLAYERBAG_ bytes, so a mode can only be read together with the
	 * mail message it arrives in.
	 */
	public static final byte MAIL_SEND_NAME = 2; // 按照名字发送
	public static final byte MAIL_SEND_UID = 3; // 按照uid发送

	/** 相册图片操作 */
	public static final short PHOTO_UPLOAD = 1; // 上传图片
	/**
	 * The photo operations are shorts from 1 to 5, while most sub-codes here are bytes. As shorts,
	 * PHOTO_UPLOAD has the same value as CG_LOGIN_PLAYERCHECK (1). The album actions also have
	 * full message codes of their own, such as CG_ALBUMS_PHOTO_UPLOAD 11057 and
	 * CG_ALBUMS_PHOTO_DELETE 11015.
	 */
	public static final short PHOTO_DELETE = 2; // 删除图片
	public static final short PHOTO_LIST = 3; // 图片列表
	public static final short PHOTO_DETAIL = 4; // 图片详情
	public static final short PHOTO_COMMENT_LIST = 5; // 评论列表

	/**
	 * The actor login codes run from 10001 to 10010, but 10009 (CG_Login_ChangeName) is declared
	 * further down, after the sign-in codes. Scanning this block alone would make 10009 look free
	 * when it is not.
	 */
	public static final short CG_LOGIN_ACTORLIST = 10001; // 用户列表查看协议
	public static final short CG_LOGIN_CREATEACTOR = 10002; // 创建实体请求协议
	public static final short CG_LOGIN_DELETEACTOR = 10003; // 删除(冻结)角色
	public static final short CG_LOGIN_RECOVERACTOR = 10004; // 恢复角色
	public static final short CG_LOGIN_CREATEACTOR_AUTO = 10005; // 自动创建角色
	public static final short CG_CHANGE_ACCOUNT = 10006; // 切换账号
	public static final short CG_CHANGE_ACTOR = 10007; // 切换到另一个角色
	public static final short CG_BIND_PHONE = 10008; // 绑定手机
	public static final short CG_BIND_EMAIL = 10010; // 绑定邮箱

	/**
	 * These sign-in codes use 14532 to 14534, which are numbers from the task and activity run
	 * (14501 to 14538), not from the actor login block around them.
	 */
	public static final short CG_Login_Day_List = 14532; // 开服签到列表
	public static final short CG_Login_Day_Reward_List = 14533; // 单天开服签到领取
	public static final short CG_Login_Day_Reward_Get = 14534; // 最终开服签到领取
	
	/**
	 * This constant takes 10009, the number between CG_BIND_PHONE (10008) and CG_BIND_EMAIL
	 * (10010) declared above.
	 */
	public static final short CG_Login_ChangeName = 10009; // 修改名字

	/**
	 * 11506 continues the suit and composite codes 11501 to 11505 declared further down, so that
	 * run covers 11501 to 11506 in all.
	 */
	public static final short CG_START_UPLEVEL = 11506; // 开始升级

	/** Task */
	public static final short CG_TASK_GETMISSIONDATA = 14501; // 获得任务到本地
	public static final short CG_TASK_ACCEPT = 14502; // 任务接受协议
	public static final short CG_TASK_DELIVER = 14503; // 任务领取奖励协议
	public static final short CG_TASK_ABANDON = 14504; // 任务放弃协议
	public static final short CG_TASK_NPC_STATUS = 14505; // NPC任务状态
	public static final short CG_TASK_ACCEPT_TEAM = 14506; // 接受组队任务
	public static final short CG_TASK_DELIVER_TEAM = 14507; // 提交组队任务
	public static final short CG_TASK_ESCORT_START = 14508; // 开始护送
	public static final short CG_TASK_ESCORT_CANCEL = 14509; // 取消护送
	public static final short CG_TASK_ESCORT_MOVE = 14510; // 护送移动
	public static final short CG_TASK_ESCORT_REFURBISH = 14511; // 查看护送点刷新时间
	public static final short CG_TASK_OFFLINE_LIST = 14512; // 查看离线任务列表
	public static final short CG_TASK_OFFLINE_ACTIVATE = 14513; // 请求刷新一批离线任务
	public static final short CG_TASK_ESCORT_CHOICE_EVENT = 14514; // 请求选择事件
	public static final short CG_TASK_ESCORT_LIST = 14515; // 请求视野内护送列表
	public static final short CG_TASK_ESCORT_ROB = 14516; // 抢劫
	public static final short CG_TASK_ESCORT_SEE = 14517; // 看见护送
	public static final short CG_TASK_TEAM_BOSS_JOIN = 14518; // 加入组队任务
	public static final short CG_TASK_TEAM_BOSS_UPDATE = 14519; // 组队任务进度更新
	public static final short CG_TASK_TEAM_BOSS_FIGHT = 14520; // 开始组队BOSS战斗
	public static final short CG_TASK_TEAM_BOSS_EXIT = 14522; // 玩家退出任务（仅退出任务脚本，并未退出游戏）
	public static final short CG_TASK_TEAM_BOSS_END = 14523; // 通知玩家任务完成
	public static final short CG_TASK_TEAM_BOSS_LEAVE_GRID = 14524; // 离开今天的等待中

	public static final short CG_Task_CanAcceptTask = 14526; // 查询可接任务列表
	public static final short CG_Task_Find_Target = 14527; // 任务寻路
	/** 活动 */
	public static final short CG_ACTIVE_LIST = 14528;
	public static final short CG_ACTIVE_REWARD = 14529;
	public static final short CG_ACTIVE_FIND = 14530;
	public static final short CG_ACTIVE_REWARDS = 14531; // 累计登陆领取奖励

	public static final short CG_Firend_Find = 14535; // 好友寻路

	/** ========== 彩蛋 start ============== */
	public static final short CG_ZG_List = 14536; // 彩蛋列表
	public static final short CG_ZG_Find = 14537; // 彩蛋寻路
	public static final short CG_ZG_Reward = 14538; // 彩蛋领取奖励
	/** ========== 彩蛋 end ================= */

	/** 攻城战 */
	public static final short CG_CITYWAR_CITY_LIST = 21001; // 拉去城池列表
	public static final short CG_CITYWAR_REWARD_INFO = 21002; // 获取奖励情况
	public static final short CG_CITYWAR_GET_REWARD = 21004; // 领取奖励
	public static final short CG_CITYWAR_BATTLE_COUNTRY_LIST = 21006; // 拉取城池属于那个国家列表
	public static final short CG_CITYWAR_BUY_ARMY_LIST = 21007; // 拉取可购买部队列表
	public static final short CG_CITYWAR_MY_ARMY_LIST = 21008; // 拉取我的部队列表
	public static final short CG_CITYWAR_ARMY_BUY = 21009; // 购买部队
	public static final short CG_CITYWAR_ARMY_DROP = 21010; // 撤销部队
	public static final short CG_CITYWAR_MESSAGE_LIST = 21011; // 拉取简要日志
	public static final short CG_CITYWAR_ATTACK_CITY = 21012; // 攻击城池
	public static final short CG_CITYWAR_DEFEND_CITY = 21013; // 防守城池
	public static final short CG_CITYWAR_EXPLAIN = 21014; // 查看说明
	public static final short CG_CITYWAR_VIEW_COUNTRY = 21015; // 查看该城池下国家列表
	public static final short CG_CITYWAR_COUNTRY_MENBER_LIST = 21016; // 该国家参战人员列表
	public static final short CG_CITYWAR_ARMY_CHOOSE = 21017; // 选择部队
	public static final short CG_CITYWAR_COUNTRY_MONEYTYPE = 21018; // 选择国家援助模式
	public static final short GC_CITYWAR_ENTRR = 21019; // 进入战场
	public static final short CG_CITYWAR_HEART = 21020; // 攻守心跳
	public static final short CG_CITYWAR_LISTDEF = 21021; // 攻守结束拉取
	public static final short CG_CITYWAR_DEF_ATTACK = 21022; // 攻守战斗结果上报
	/**
	 * Together with 21005 below, this value completes the run, so every number from 21001 to 21022
	 * is assigned exactly once.
	 */
	public static final short CG_CITYWAR_COUNTRY_ARMY_LIST = 21003; // 拉取国家出征部队列表
	public static final short CG_CITYWAR_COUNTRY_ATTACK = 21005; // 国家出征进攻

	/**
	 * The achievement codes 11023 to 11025 and title codes 11026 to 11027 continue the 11000 block
	 * after the card codes 11021 and 11022, which are declared near the albums.
	 */
	public static final short CG_ACHIEVEMENT_GETINFO = 11023; // 获取成就信息
	public static final short CG_ACHIEVEMENT_GETLIST = 11024; // 获取成就完成信息
	public static final short CG_ACHIEVEMENT_GAINREWARD = 11025; // 同步领取成就完成奖励

	public static final short CG_TITLE_GETLIST = 11026; // 获取称号列表
	public static final short CG_TITLE_USE = 11027; // 使用称号
	/**
	 * 12001 starts the bag and shop block; 12003 to 12022 follow below.
	 */
	public static final short CG_ACTOR_PLAYERBAG = 12001; // 查看背包
	/**
	 * This one message code covers every BAG_ action from 0 to 23. Repair can therefore be reached
	 * two ways: BAG_REPAIR (15) under 12002, or its own message code CG_BAG_REPAIR (12019).
	 */
	public static final short CG_BAG_OPER = 12002; // 背包操作（BAG_ 类型）

	/**
	 * The 11501 to 11506 run is declared out of order. 11502 (CG_ITEM_DECOM) comes after 11505,
	 * and 11506 sits higher up, before the task codes.
	 */
	public static final short CG_SUIT_GETINFO = 11501; // 获得套装组合
	public static final short CG_COMPOSITE_SHOP = 11503; // 请求组合合成商店
	public static final short CG_COMPOSITE_DO = 11504; // 发起合成
	public static final short CG_COMPOSITE_CONFIRM = 11505; // 继续合成
	public static final short CG_ITEM_DECOM = 11502; // 分解物品

	public static final short CG_BAG_CLEAN = 12003; // 整理背包
	public static final short CG_ITEMSHOP_LIST = 12004; // 申请道具店商店列表
	public static final short CG_ITEMSHOP_BUY = 12005; // 购买道具店商品数量
	public static final short CG_ITEMSHOP_SELL = 12006; // 出售道具店商品数量
	public static final short CG_PLAYERSHOP_START = 12007; // 玩家摆摊
	public static final short CG_PLAYERSHOP_STOP = 12008; // 停摆收摊
	public static final short CG_PLAYERSHOP_LIST_SHOP = 12009; // 拉去玩家商店列表
	public static final short CG_PLAYERSHOP_LIST_GOODS = 12010; // 拉取玩家商店商品列表
	public static final short CG_PLAYERSHOP_BUY = 12011; // 玩家商店购买商品
	public static final short CG_PLAYERSHOP_SELLRECORD = 12012; // 玩家商店卖出记录
	public static final short CG_PLAYERSHOP_SELL_NOTIFY = 12013; // 玩家商店卖出通知
	public static final short CG_PLAYERSHOP_SHOP_NOTIFY = 12014; // 安置好玩家商店的通知，到特定地图出个标记

	public static final short CG_BAG_CHECKUP_ASK = 12015; // 评价物品请求
	public static final short CG_ITEMTYPE_GETINFO = 12016; // 获得物品类型信息
	public static final short CG_STORAGE_LIST = 12017; // 拉取仓库物品列表
	public static final short CG_STORAGE_OPER = 12018; // 仓库操作
	public static final short CG_BAG_REPAIR = 12019; // 修理道具背包
	public static final short CG_ITEMSHOP_LIST_SCORE = 12020; // 申请积分商店商品列表
	public static final short CG_ITEMSHOP_BUY_SCORE = 12021; // 使用积分商店积分购买道具

	/**
	 * 12022 is the last bag code. The next number, 12023, is taken by no constant here, and the
	 * fight codes begin at 12501.
	 */
	public static final short CG_ITEM_Clear_Stone = 12022; // 洗石头

	/**
	 * Billing and mail codes are mixed in this range: 11031 and 11034 are mail codes inside the
	 * 11028 to 11036 billing run. A range test over 11028 to 11036 therefore does not select
	 * billing codes alone.
	 */
	public static final short CG_BILL_GETLIST = 11028; // 获取计费列表，包括当时活动
	public static final short CG_BILL_DOCARDPAY = 11029; // 执行充值卡充值
	public static final short CG_BILL_DOALIPAY = 11030; // 极速充值
	public static final short CG_MAIL_OPEN = 11031; // 标记邮件已读
	public static final short CG_BILL_TENCENT = 11032; // 腾讯累充检测协议
	public static final short CG_BILL_NINEONE = 11033; // 91累充检测协议
	public static final short CG_MAIL_GETITEMDETAIL = 11034; // 请求邮件信息
	public static final short CG_BILL_GFAN = 11035; // 朋友玩请求访问游戏币数量
	public static final short CG_BILL_GFAN_CONFIRM = 11036; // 请求朋友玩交易记录，同时更新玩家游戏模式

	/**
	 * These three actor codes, 11037 to 11039, sit inside the billing range between 11036 and the
	 * channel payment codes from 11040. They are not next to the other actor codes at 11003 to
	 * 11006.
	 */
	public static final short CG_ACTOR_ATTRIBUTE_UPDATE_STRING = 11037; // 玩家修改牛逼签名的协议
	public static final short CG_ACTOR_ATTRIBUTE_GET = 11038; // 获取牛逼签名的协议
	public static final short CG_ACTOR_LimitHp_Set = 11039; // 设置当前最大血限制协议

	/**
	 * The channel payment codes fill 11040 to 11050, counting CG_BILL_DESCRIBE (11045) and the
	 * 11044 code declared at the end of this group. The next billing code below jumps to 11061,
	 * past the mail, VIP and album codes at 11051 to 11058.
	 */
	public static final short CG_BILL_UC_DEFINE = 11040; // UC自定义充值
	public static final short CG_BILL_UC_JAVA = 11041; // UC Java充值
	public static final short CG_BILL_UC_ANDRIOD_NEW = 11042; // UC Android充值
	public static final short CG_BILL_UC_IOS = 11043; // UC IOS充值
	/**
	 * 11044 is CG_BILL_ALIPAY_ANDROID, listed after 11050.
	 */
	public static final short CG_BILL_DESCRIBE = 11045; // 描述

	public static final short CG_BILL_BAORUAN = 11046; // Android宝软自有充值
	public static final short CG_BILL_YINGYONGHUI = 11047; // Android应用汇充值
	public static final short CG_BILL_LEDOU = 11048; // 乐动充值
	public static final short CG_BILL_BAORUAN_JAVA = 11049; // 宝软充值接口，新
	public static final short CG_BILL_QIHOO = 11050; // 360充值
	/**
	 * With 11044 in place, every value from 11040 to 11050 is assigned exactly once.
	 */
	public static final short CG_BILL_ALIPAY_ANDROID = 11044; // Android支付宝充值

	/**
	 * 10600 stands alone, between the scene codes (10503 to 10526) and the actor codes at 11003.
	 */
	public static final short CG_PLAYER_ATTRIBUTE_GET = 10600; // 获取玩家具体属性，比如攻城

	/**
	 * 地图协议
	 */
	public static final short CG_SCENE_WORLDDATA = 10503; // 地图里玩家信息

	/** 城市 */
	public static final short CG_CITY_INFO = 10511; // 城市信息
	/**
	 * The city codes 10511 to 10515 fall inside the scene range, which runs from 10503 to 10526.
	 * The city block sits in the middle of the scene numbers, not after them.
	 */
	public static final short CG_CITY_EXTRACT_MONEY = 10512; // 提取城市资金
	public static final short CG_CITY_CHANGE_NAME = 10513; // 城市改名
	public static final short CG_CITY_CHANGE_SIGN = 10514; // 修改城市标识
	public static final short CG_CITY_MAP_REFRESH = 10515; // 城市地图刷新

	/**
	 * The mail codes begin at 11007, right after CG_ACTOR_SETTING (11006), and run to 11014. Later
	 * mail codes use 11031, 11034, 11051 and 11052.
	 */
	public static final short CG_MAIL_LIST = 11007; // 获取邮件列表
	public static final short CG_MAIL_DETAIL = 11008; // 读取邮件详细信息
	public static final short CG_MAIL_SEND = 11009; // 普通邮件发送
	public static final short CG_MAIL_SEND_SERVICE = 11010; // 全系统和按等级发送邮件
	public static final short CG_MAIL_EXTRACT_ATTACHMENT = 11011; // 提取邮件附件
	public static final short CG_MAIL_TURNBACK = 11012; // 邮件回收
	public static final short CG_MAIL_DELETE = 11013; // 删除邮件
	public static final short CG_MAIL_NOTIFY = 11014; // 新邮件提醒
	public static final short CG_MAIL_SEND_GM = 11051; // 给GM发送邮件
	public static final short CG_MAIL_SAVE_BATTLE = 11052; // 保存邮件里的战斗

	/**
	 * The album codes use 11015 to 11020 and 11056 to 11058, and the second group is declared in
	 * the order 11058, 11056, 11057. Upload and the comment list therefore sit far from delete and
	 * simple comment.
	 */
	public static final short CG_ALBUMS_PHOTO_DELETE = 11015; // 删除图片
	public static final short CG_ALBUMS_COMMENT_SIMPLE = 11016; // 简单评论
	public static final short CG_ALBUMS_COMMENT_WORD = 11017; // 写评论
	public static final short CG_ALBUMS_LOVE = 11018; // 喜欢
	public static final short CG_ALBUMS_CHECK = 11019; // 审核
	public static final short CG_ALBUMS_LIST = 11020; // 列表
	public static final short CG_ALBUMS_PHOTO_LIST = 11058; // 玩家的图片列表
	public static final short CG_ALBUMS_COMMENT_LIST = 11056; // 评论列表
	public static final short CG_ALBUMS_PHOTO_UPLOAD = 11057; // 上传图片
	/**
	 * The card codes 11021 and 11022 fill the gap between the albums at 11020 and the achievement
	 * codes at 11023.
	 */
	public static final short CG_CARD_GENERATE = 11021; // 请求生成卡片
	public static final short CG_CARD_GET = 11022; // 请求领取卡片

	/**
	 * The VIP codes start at 11053, after the mail codes 11051 and 11052.
	 */
	public static final short CG_VIP_LIST = 11053; // VIP列表
	public static final short CG_VIP_BUY = 11054; // 购买VIP
	public static final short CG_VIP_INFO = 11055; // VIP详细信息

	/**
	 * No constant here takes 11059 or 11060, so this billing code leaves a gap of two after
	 * CG_ALBUMS_PHOTO_LIST (11058).
	 */
	public static final short CG_BILL_HUAWEI = 11061; // 华为

	/** 聊天相关协议 */
	public static final short CG_CHAT_SUBMIT = 13509; // 提交输入的聊天文字

	// 被动聊天协议
	// =============================聊天下行协议
	public static final short CG_CHAT_DOWN_WORLD = 13510; // 世界聊天
	/**
	 * The chat-down codes 13510 to 13515 cover the world, map, country, team, private and system
	 * scopes. 13516 belongs to the exchange, so a new chat scope cannot take the next number.
	 */
	public static final short CG_CHAT_DOWN_MAP = 13511; // 地图聊天
	public static final short CG_CHAT_DOWN_COUNTRY = 13512; // 国家聊天
	public static final short CG_CHAT_DOWN_TEAM = 13513; // 组队聊天

	public static final short CG_CHAT_DOWN_PRIVATE = 13514; // 私聊

	public static final short CG_CHAT_DOWN_SYSTEM = 13515; // 系统

	/**
	 * 13534 sits among the relation codes, so chat and relation numbers alternate between 13529
	 * and 13541.
	 */
	public static final short CG_CHAT_SEE_ITEM = 13534; // 查看聊天中的物品

	// /=============================聊天上行协议
	public static final short CG_CHAT_SEN_MISSION = 13535; // 发起任务
	/**
	 * 13541 is the last chat code, and the exchange codes take 13542 and 13543 right after it.
	 */
	public static final short CG_CHAT_SEN_Report = 13541;// 发起举报

	// /=============================关系===========
	public static final short CG_RELATION_ADD = 13530; // 加关系
	public static final short CG_RELATION_DELETE = 13531; // 删关系
	public static final short CG_RELATION_FLY = 13533; // 关系里快速飞行
	/**
	 * 13529 is declared last but is the lowest relation code. 13532, the number between delete
	 * (13531) and fly (13533), belongs to CG_ACTOR_SEE further down.
	 */
	public static final short CG_RELATION_LIST = 13529; // 关系列表

	/**
	 * The master and sworn-partner codes 13536 to 13540 follow the add/delete pairing of
	 * CG_RELATION_ADD and CG_RELATION_DELETE, each with its own numbers. CG_PARTNER_FLY (13538)
	 * sits between the two pairs.
	 */
	public static final short CG_RELATION_MASTER_ADD = 13536;// 加关系师徒
	public static final short CG_RELATION_MASTER_DELETE = 13537;// 删关系师徒

	public static final short CG_RELATION_PARTNER_ADD = 13539;// 加关系结拜
	public static final short CG_RELATION_PARTNER_DELETE = 13540;// 删关系结拜

	public static final short CG_PARTNER_FLY = 13538;// 结拜后快速飞行

	/*****************************************************************
	 * 物品交易所
	 *******************************************************************/
	public static final short CG_EXCHANGE_FIND_SELLGOODS = 13516;// 查询待售物品列表
	public static final short CG_EXCHANGE_BUY_SELLGOODS = 13517;// 购买待售物品
	public static final short CG_EXCHANGE_SUBMIT_SELLGOODS = 13518;// 提交待售物品
	public static final short CG_EXCHANGE_RETRIEVE_SELLGOODS = 13519;// 取消待售物品
	public static final short CG_EXCHANGE_MY_SELLGOODS = 13520;// 查询我的待售物品
	public static final short CG_EXCHANGE_SUBMIT_PURCHASEGOODS = 13521;// 提交收购物品
	public static final short CG_EXCHANGE_CANCEL_PURCHASEGOODS = 13522;// 取消收购物品
	public static final short CG_EXCHANGE_EXTRACT_PURCHASEGOODS = 13523;// 领取收购物品
	public static final short CG_EXCHANGE_MY_PURCHASEGOODS = 13524;// 查询我的收购物品
	public static final short CG_EXCHANGE_FIND_PURCHASEGOODS = 13525;// 查询收购物品列表
	public static final short CG_EXCHANGE_PROVIDE_PURCHASEGOODS = 13526;// 提供收购物品
	public static final short CG_EXCHANGE_AUTOPROVIDE_PURCHASEGOODS = 13527;// 自动提供全部收购物品
	public static final short CG_EXCHANGE_PURCHASEGOODS_TYPELIST = 13528;// 查询收购物品类型列表
	public static final short CG_EXCHANGE_PLAYER_SHOPS = 13543;// 查看玩家商店列表
	public static final short CG_EXCHANGE_CHANGE_SHOP_INFO = 13542;// 更改店铺信息
	public static final short CG_EXCHANGE_PURCHASEGOODS_IDLIST = 13545;// 查询收购道具Id列表
	public static final short CG_EXCHANGE_NEXT_SHOP = 13546; // 在指定位置放置下一个商店，准备下次开门

	/****************** 技能 *********************************/
	public static final short CG_SKILL_SHOP_LIST = 14001; // 技能商店列表
	public static final short CG_SKILL_SHOP_LEARN = 14002; // 技能商店学习
	public static final short CG_SKILL_DELETE = 14003; // 删除技能
	public static final short CG_SKILL_ACTOR_LEARN = 14004; // 角色学习技能
	public static final short CG_SKILL_ACTOR_LEARN_LIST = 14005; // 角色可学技能列表
	public static final short CG_Skill_Modify_Status = 14006; // 修改技能状态
	public static final short CG_Skill_Info = 14007; // 技能信息
	public static final short CG_Skill_Modify_AI = 14008; // 修改技能AI

	/****************** 国家 *********************************/
	public static final short CG_COUNTRY_CREATE = 15001; // 创建国家
	public static final short CG_COUNTRY_CHECK = 15002; // 检查国家
	public static final short CG_COUNTRY_ACTIVATE = 15003; // 激活国家
	public static final short CG_COUNTRY_LIST = 15004; // 国家列表
	public static final short CG_COUNTRY_RECRUIT_OPEN = 15005; // 开启招募
	public static final short CG_COUNTRY_RECRUIT_CLOSE = 15006; // 关闭招募
	public static final short CG_COUNTRY_SET_TAX = 15007; // 设置税率
	public static final short CG_COUNTRY_SET_ENTRYTAX = 15008; // 设置入境税
	public static final short CG_COUNTRY_ENTER = 15009; // 进入国家
	public static final short CG_COUNTRY_INVITE = 15010; // 邀请加入国家
	public static final short CG_COUNTRY_APPLY = 15011; // 申请加入国家
	public static final short CG_COUNTRY_APPLY_LIST = 15012; // 申请列表
	public static final short CG_COUNTRY_APPLY_HANDLE = 15013; // 处理申请
	public static final short CG_COUNTRY_PEOPLE_REMOVE = 15014; // 移除国民
	public static final short CG_COUNTRY_PEOPLE_LEAVE = 15015; // 国民离开
	public static final short CG_COUNTRY_PEOPLE_LIST = 15016; // 国民列表
	public static final short CG_COUNTRY_MAP_CHANGE = 15017; // 国家地图变更
	public static final short CG_COUNTRY_APOINT_PEOPLE = 15018; // 任命国民
	public static final short CG_COUNTRY_KING_TRANSFER = 15019; // 转让国王
	public static final short CG_COUNTRY_BUILDING_UPGRADE = 15020; // 建筑升级
	public static final short CG_COUNTRY_BUILDING_REMOVE = 15021; // 拆除建筑
	public static final short CG_COUNTRY_COMMAND_EXCUTE = 15022; // 执行命令
	public static final short CG_COUNTRY_PEOPLE_DONATE = 15023; // 国民捐献
	public static final short CG_COUNTRY_DONATE_ITEM = 15024; // 捐献物品
	public static final short CG_COUNTRY_DELETE_STORAGE_ITEM = 15025; // 删除仓库物品
	public static final short CG_COUNTRY_GET_STORAGE_ITEM = 15026; // 获取仓库物品
	public static final short CG_COUNTRY_EXCHAGE_STORAGE_ITEM = 15027; // 兑换仓库物品
	public static final short CG_COUNTRY_GET_MISSION = 15028; // 获取国家任务
	public static final short CG_COUNTRY_ISSUE_MISSION = 15029; // 发布任务
	public static final short CG_COUNTRY_GET_ASSIGN_MISSION = 15030; // 获取指派任务
	public static final short CG_COUNTRY_GET_ASSIGN_PEOPLE = 15031; // 获取可指派国民
	public static final short CG_COUNTRY_ASSIGN_MISSION = 15032; // 指派任务
	public static final short CG_COUNTRY_GET_VALID_MISSION = 15033; // 获取有效任务
	public static final short CG_COUNTRY_MODIFY_NOTICE = 15034; // 修改公告
	public static final short CG_COUNTRY_JOIN_NOTIFY = 15035; // 加入通知
	public static final short CG_COUNTRY_GET_ISSUE_MISSION = 15036; // 获取已发布任务
	public static final short CG_COUNTRY_GET_MISSION_MAIN = 15037; // 获取主任务
	public static final short CG_COUNTRY_GET_EXCHARGE_LIST = 15038; // 获取兑换列表
	public static final short CG_COUNTRY_WAR_START = 15039; // 国战开始
	public static final short CG_COUNTRY_WAR_UPDATE = 15040; // 国战更新
	public static final short CG_COUNTRY_WAR_ARMY_LIST = 15041; // 国战部队列表
	public static final short CG_COUNTRY_WAR_GOTO_CELL = 15042; // 前往格子
	public static final short CG_COUNTRY_WAR_NOTICE = 15043; // 国战通知
	public static final short CG_COUNTRY_WAR_COMMAND_LIST = 15044; // 命令列表
	public static final short CG_COUNTRY_WAR_COMMAND_USE = 15045; // 使用命令
	public static final short CG_COUNTRY_WAR_COUNTYR_LIST = 15046; // 国战国家列表
	public static final short CG_COUNTRY_WAR_CREATE = 15047; // 发起国战
	public static final short CG_COUNTRY_WAR_ANSWER = 15048; // 应答国战
	public static final short CG_COUNTRY_WAR_BUILD_LIST = 15049; // 国战建筑列表
	public static final short CG_COUNTRY_WAR_BUILD_UPDATE = 15050; // 国战建筑更新
	public static final short CG_COUNTRY_WAR_ANSWER_GET_INFO = 15051; // 获取应答信息
	public static final short CG_COUNTRY_WAR_SEE_LIST = 15052; // 观战列表
	public static final short CG_COUNTRY_WAR_TEXT_LIST = 15053; // 国战文本列表
	public static final short CG_COUNTRY_WAR_TO_ARMY = 15054; // 加入部队
	public static final short CG_COUNTRY_WAR_TO_ARMY_LIST = 15055; // 加入部队列表
	public static final short CG_COUNTRY_WAR_TO_ARMY_ANSWER = 15056; // 加入部队应答
	public static final short CG_COUNTRY_BUILD_CAMP = 15057; // 建造营地
	public static final short CG_COUNTRY_WAR_TO_FOREIGN = 15058; // 前往外国
	public static final short CG_COUNTRY_WAR_DELETE_ARMY = 15059; // 删除部队
	public static final short CG_COUNTRY_WAR_WIN_ACTION_INFO = 15060; // 胜利行动信息
	public static final short CG_COUNTRY_WAR_WIN_ACTION_DO = 15061; // 执行胜利行动
	public static final short CG_COUNTRY_WAR_UNION_CREATE = 15062; // 创建联盟
	public static final short CG_COUNTRY_WAR_UNION_LIST = 15063; // 联盟列表
	public static final short CG_COUNTRY_WAR_UNION_MY = 15064; // 我的联盟
	public static final short CG_COUNTRY_WAR_UNION_MEMBER_APPLY = 15065; // 申请加入联盟
	public static final short CG_COUNTRY_WAR_UNION_MEMBER_APPLY_LIST = 15066; // 联盟申请列表
	public static final short CG_COUNTRY_WAR_UNION_MEMBER_APPLY_DEAL = 15067; // 处理联盟申请
	public static final short CG_COUNTRY_WAR_UNION_MEMBER_DELETE = 15068; // 移除联盟成员
	public static final short CG_COUNTRY_WAR_UNION_MEMBER_EXIT = 15069; // 退出联盟
	public static final short CG_COUNTRY_WAR_UNION_HEAD_CHANGE = 15070; // 更换盟主
	public static final short CG_COUNTRY_WAR_TOP_PLAYER_LIST = 15071; // 玩家排行
	public static final short CG_COUNTRY_WAR_TOP_COUNTRY_LIST = 15072; // 国家排行
	public static final short CG_COUNTRY_WAR_TOP_PEOPLE_COUNTRY_LIST = 15073; // 国家人数排行
	public static final short CG_COUNTRY_STATIC_BUILDING_LIST = 15100; // 固定建筑列表
	public static final short CG_COUNTRY_BUILDING_Require = 15101; // 建筑需求
	public static final short CG_COUNTRY_BUILDING_Mission = 15102; // 建筑任务
	/**
	 * Despite its CG_Map_ prefix, this code takes a country-block number, 15103. Scene NPC lookup
	 * has its own code, CG_SCENE_GETNPC (10519).
	 */
	public static final short CG_Map_NPC_List = 15103; // 地图NPC列表
	public static final short CG_COUNTRY_BUILDING_MISSION_ACCEPT = 15104; // 接受建筑任务
	public static final short CG_COUNTRY_BUILDING_MISSION_REWARD = 15105; // 建筑任务奖励
	public static final short CG_COUNTRY_BUILDING_MISSION_CANCLE = 15106; // 取消建筑任务
	public static final short CG_COUNTRY_Create_Condition = 15107; // 建国条件
	public static final short CG_COUNTRY_ENTER_TAXT = 15108; // 入境税

	/****************** 兵团 *********************************/
	public static final short CG_PET_SEE = 15502; // 查看宠物
	/**
	 * CG_PET_SEE takes 15502 at the head of the soldier block. The soldier codes then use 15503 to
	 * 15508 and 15510, and the pet codes follow at 15511, 15512, 15514 and 15515. No constant
	 * holds 15501, 15509 or 15513.
	 */
	public static final short CG_SOLDIER_GROUP_LIST = 15503; // 兵团列表
	public static final short CG_SOLDIER_GROUP_INFO = 15504; // 兵团信息
	public static final short CG_SOLDIER_GROUP_BUY = 15505; // 购买兵团
	public static final short CG_SOLDIER_GROUP_MY_LIST_SLEEP = 15506; // 我的休息兵团列表
	public static final short CG_SOLDIER_GROUP_MY_INFO = 15507; // 我的兵团信息
	public static final short CG_SOLDIER_STATE_SET = 15508; // 设置士兵状态
	public static final short CG_SOLDIER_DELETE = 15510; // 删除士兵

	/****************** 宠物 *********************************/
	public static final short CG_PET_CHANGE_NAME = 15511; // 宠物改名请求
	public static final short CG_PET_INFO = 15512; // 获取宠物信息
	/**
	 * The three pet info codes share one description and differ only in their numbers, 15512,
	 * 15514 and 15515. A receiver can tell them apart by value alone.
	 */
	public static final short CG_PET_INFO2 = 15514; // 获取宠物信息
	public static final short CG_PET_INFO3 = 15515; // 获取宠物信息

	/***********************************************************************************************************************************************************************************
	 * 图鉴
	 ***********************************************************************************************************************************************************************************/
	public static final short CG_MONSTER_BOOK_LIST = 13001; // 怪物列表图鉴
	public static final short CG_MONSTER_BOOK_DETAIL = 13002; // 查询怪物的详细信息
	// =============================================进入游戏时的推送===============

	public static final short CG_ACTOR_SEE = 13532; // 看见了
	/**
	 * 13547 is the highest code in the 13500 range. CG_ACTOR_SEE above takes 13532, a number among
	 * the relation codes.
	 */
	public static final short CG_ACTOR_NEAR_LIST = 13547; // 附近玩家列表
	// =============================================瞬间移动
	public static final short CG_SCENE_GO_MAP = 10506;
	public static final short CG_SCENE_PLAYER_EVENT = 10508;// 玩家场景内事件（如:跳跃）
	public static final short CG_SCENE_PLAYER_ICON = 10507; // 玩家头像
	public static final short CG_SCENE_WORLDMAP = 10521; // 世界地图头像

	// 到达指定地图
	// 弹出确认框效果
	public static final short CG_SCENE_GO_CITY = 10510;

	// 显示可用途径
	public static final short CG_SCENE_SHOW_TEXT = 10509;
	public static final short CG_SCENE_WORLDMAP_ENTER = 10523; // 世界地图进入

	public static final short CG_SCENE_MAP_PLAYERS = 10524; // 场景内所有玩家（某些情况会用到，比如打开玩家列表）
	public static final short CG_SCENE_MAP_TEAMS = 10525; // 某地图队伍信息
	public static final short CG_SCENE_MAP_Team_Players = 10526; // 某地图队伍玩家信息

	// 设置重生点
	public static final short CG_SCENE_SETREBORNMAP = 10517;

	// 重置场景
	public static final short CG_SCENE_UPDATE = 10516;
	// 到达寻路目标点替代
	public static final short CG_SCENE_FINDPATH_MISSION = 10518;
	// NPC列表（获取某地图所有NPC）
	public static final short CG_SCENE_GETNPC = 10519;
	public static final short CG_SCENE_GETSPR = 10520; // 场景内单独的物品ID

	/********************************************************************************************************************
	 * 战争地图相关协议
	 ******************************************************************************************************************/
	public static final short CG_WarMap_OverView = 19001; // 打开页面
	public static final short CG_WarMap_Enter = 19002; // 进入点
	public static final short CG_WarMap_Point = 19003; // 获取点
	public static final short CG_WarMap_Point_Enter = 19004; // 点进入
	public static final short CG_WarMap_Point_Fight = 19005; // 点战斗
	public static final short CG_WarMap_Point_Update = 19006; // 战争进度更新
	public static final short CG_WarMap_Army_Buy_List = 19007; // 法宝购买列表拉取
	public static final short CG_WarMap_Army_Buy = 19008; // 购买法宝
	public static final short CG_WarMap_Army_Drop = 19009; // 撤销法宝
	public static final short CG_WarMap_Army_Choose = 19010; // 选择法宝
	public static final short CG_WarMap_Army_List = 19011; // 法宝列表

	/********************************************************************************************************************
	 * 六界录服务器通用协议
	 ******************************************************************************************************************/
	public static final short CG_SYSTEM_HEART = 16001; // 心跳
	public static final short CG_SYSTEM_TEST_OPER = 16002; // 测试操作操作
	public static final short CG_SYSTE_TEST_SEND_SYSTEM_MAIL = 16003; // 测试发送系统邮件
	public static final short CG_SYSTEM_GET_ACTIVITY = 16004; // 获取活动列表
	public static final short CG_SYSTEM_GET_RAIDERS = 16005; // 获取攻略列表
	public static final short CG_SYSTEM_SPECIALCODE = 16006; // 特殊码

	/********************************************************************************************************************
	 * 天下第一协议
	 ******************************************************************************************************************/
	public static final short CG_HERORANK_ENTER = 20001; // 上阵英雄请求
	public static final short CG_HERORANK_CHALLENGE = 20002; // 挑战请求
	public static final short CG_HERORANK_REFRESH = 20003; // 英雄天下刷新请求
	public static final short CG_HERORANK_ADDTIME = 20004; // 英雄天下增加挑战次数
	public static final short CG_HERORANK_RANKLIST = 20005; // 英雄天下排行榜
	public static final short CG_HERORANK_OPEN = 20006; // 获取开启信息
	public static final short CG_HERORANK_RECORD = 20007; // 获取录像请求
	public static final short CG_HERORANK_CHALLENGE_NORMAL = 20008; // 常规挑战
	public static final short CG_HERORANK_SHOW_RULE = 20009; // 显示规则
	public static final short CG_HERORANK_OPEN_NEW = 20010; // 获取开启信息新
	public static final short CG_HERORANK_GET_FIGHT_LIST = 20011; // 获取阵型列表
	public static final short CG_HERORANK_FIGHT = 20012; // 拿某阵型挑战
	public static final short CG_HERORANK_SHOW_REWARDS = 20013; // 根据最大挑战次数，查出对照的奖励
	public static final short CG_HERORANK_SHOW_RULE_NEW = 20014; // 显示具体规则协议

	/********************************************************************************************************************
	 * 打斗协议
	 ******************************************************************************************************************/
	public static final short CG_FIGHT_ENTER_BATTLE = 12501; // 进入战斗
	/**
	 * The fight codes 12506, 12507 and 12510 are not assigned.
	 */
	public static final short CG_FIGHT_BATTLE_UPDATE = 12502; // 战斗更新
	public static final short CG_FIGHT_REPORT_NEXT = 12503; // 下个战报
	public static final short CG_FIGHT_SAVE_LIST = 12504; // 保存的战斗列表
	public static final short CG_FIGHT_SAVE_VIEW = 12505; // 查看战报
	public static final short CG_FIGHT_SEE_IN = 12508; // 观战
	public static final short CG_FIGHT_SEE_OUT = 12509; // 停止观战
	public static final short CG_FIGHT_Monster_OUT = 12511; // 进入野外怪物战斗
	public static final short CG_FIGHT_Single_Pk_Online = 12512; // 单人pk在线
	public static final short CG_FIGHT_Report = 12513; // 战斗结算
	public static final short CG_FIGHT_Collection = 12514; // 采集
	public static final short CG_FIGHT_Report_List = 12515; // 拉取双方上场单元
	public static final short CG_FIGHT_Monster_Ask = 12516; // 请求打怪
	public static final short CG_FIGHT_Cancle_Wait = 12517; // 取消等待
	public static final short CG_FIGHT_Monster_Help = 12518; // 帮助打怪
	/**
	 * 12519 is the last fight code. The monster-book codes start at 13001, so no constant takes
	 * 12520 to 13000.
	 */
	public static final short CG_FIGHT_Monster_Ask_Member = 12519; // Ask里加队友

	/********************************************************************************************************************
	 * 点将台
	 ******************************************************************************************************************/
	public static final short CG_Draw_Create = 17001; // 创建抽兵
	public static final short CG_Draw_See = 17002; // 查看抽兵
	public static final short CG_Exchange_Item = 17003; // 交换选择英雄
	public static final short CG_Exchange_Item_Buy = 17004; // 交换
	public static final short CG_Draw_Select = 17005; // 抽兵动画随机
	public static final short CG_Bless_Show = 17006; // 设置祝福
	public static final short CG_Bless_Player_List = 17007; // 获取在线玩家
	public static final short CG_Bless_Running = 17008; // 加入队列
	public static final short CG_Bless_Ask_Replace = 17009; // 取代前人

	/********************************************************************************************************************
	 * 竞技场协议
	 ******************************************************************************************************************/
	public static final short CG_ARENA_Challenge = 18002; // 挑战
	public static final short CG_ARENA_PushResult = 18003; // 提交结果
	public static final short CG_ARENA_GetArenaInfo = 18001; // 获取竞技场信息
	public static final short CG_ARENA_GetRunningRank = 18011; // 获取排名

	/********************************************************************************************************************
	 * 爬塔协议
	 ******************************************************************************************************************/
	public static final short CG_TOWER_ENTER = 22001; // 进入爬塔
	public static final short CG_TOWER_RANK_LIST = 22002; // 爬塔排名
	public static final short CG_TOWER_CHALLENGE = 22003; // 单次挑战
	public static final short CG_TOWER_RESET = 22004; // 购买挑战次数
	public static final short CG_TOWER_PAY_CONTINUOUS = 22005; // 购买连续挑战
	public static final short CG_TOWER_CHALLENGE_CONTINUOUS = 22006; // 连续挑战
}
