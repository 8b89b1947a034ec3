/*
 * Drives the player, MyPet, Mercenary and disciple info screens. As a UIListener it routes layer
 * actions by UI type and by focused tab, and static methods refill the widgets they find by event
 * type. For the player it also runs point allocation: init snapshots the stats, the plus and minus
 * buttons move points between the pool and strength, constitution or dexterity, and a confirm
 * dialog whose listener is this same object either charges for removed points and sends the change
 * or rolls it back. updatePlayerBaseUI reads that snapshot from the handler's listener to preview
 * derived values. initPlayerInfoData loads each tab's server data once, guarded by UIObject flags.
 */
package com.hz.ui;

import com.hz.actor.MapArmy;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.ObjectData;
import com.hz.core.Photo;
import com.hz.core.Skill;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;

import java.util.Vector;

/**
 * One instance is the listener of a player info handler and also of the confirm dialog it opens,
 * so both share one snapshot and one set of pending points. processLayerAction ignores every
 * action while opePlayer is null, so a handler built around a null player reacts to nothing.
 */
public class PlayerInfoUIAction implements UIListener {
    /**
     * These are indexes into ATTRIBUTE_TEXT and into the CHANGE_TEXT rows built by
     * initAttributeText. addAttributeWindow stores them as Integer objects on each attribute row,
     * and processAttrDescription and updatePetAttributeUI read them back to pick the description.
     */
    public static final int ATTR_HP = 0; //生命
    public static final int ATTR_STR = 1; //力量
    public static final int ATTR_CON = 2; //体质
    public static final int ATTR_DEX = 3; //敏捷
    public static final int ATTR_SPEED = 4; //速度
    public static final int ATTR_DMG = 5; //攻击
    public static final int ATTR_ATK_TIME = 6; //攻击次数
    public static final int ATTR_DEF = 7; //护甲
    public static final int ATTR_DODGE = 8; //回避
    public static final int ATTR_HIT_RATE = 9; //命中
    public static final int ATTR_CRITICAL = 10; //致命
    public static final int ATTR_WIL = 11; //抵抗
    public static final int ATTR_TOUGH = 12; //免伤
    public static final int ATTR_BLOCK = 13; //格挡
    public static final int ATTR_BRK = 14; //破甲
    public static final int ATTR_AUTO_HP = 15; //自动恢复
    public static final int ATTR_BACK = 16; //反击
    public static final int ATTR_GET_HP = 17; //生命吸收
    public static final int ATTR_BORNSTATUS = 18; //出生资质
    /**
     * Rows 19 to 22 have empty description text, yet initAttributeText still fills their
     * CHANGE_TEXT rows with money1, money2, money3 and warContribution.
     */
    public static final int ATTR_MONEY1 = 19;
    public static final int ATTR_MONEY2 = 20;
    public static final int ATTR_MONEY3 = 21;
    public static final int ATTR_INTEGRAL = 22; //积分
    public static final int ATTR_ADD_POINT = 1; //加点
    /**
     * updatePlayerBaseUI previews pending points with these rates. Two extra constitution points
     * show a maximum life 24 higher and armor 6 higher. Three extra dexterity points show speed 9
     * higher.
     */
    public static final int LIFE_ADD_POINT = 12; //每点体质增加的生命上限
    public static final int SPEED_ADD_POIN = 3; //每点敏捷增加的速度
    public static final int DEF_ADD_POIN = 3; //每点体质增加的护甲
    /**
     * getNeedMoneyArray charges only for points taken below the snapshot. Removing 3 points gives
     * a fee of 2 * 3 = 6 in currency type 9, and that fee is passed on together with the cap of
     * 100.
     */
    public static int[] DEL_ARRTIBUTE = { 9, 2, 100 }; //属性减点扣费：货币类型、每点费用、上限
    /**
     * This field is static, so every instance shares it. initAttributeText rebuilds it from the
     * given player before each getPlayerAttributeText lookup, so its rows reflect the player
     * described most recently.
     */
    private static String[][] CHANGE_TEXT = null;

    /**
     * Indexed by the ATTR_ constants. Each %U is filled in order from the matching CHANGE_TEXT row
     * by Utilities.manageString.
     */
    public static final String[] ATTRIBUTE_TEXT = {
            "生命受体质、装备、武功及等级影响。", // 0
            "攻击增加伤害、破甲及致命率。", // 1
            "体质增加生命及护甲。", // 2
            "敏捷增加命中、回避、速度及格挡。", // 3
            "出手速度影响每回合行动的顺序，速度达到2000后，将有10%机会进行二次攻击。4000速度将有20%机会。敏捷属性可提高出手速度。", // 4
            "当前伤害/c068500%U/p，武器伤害越高，战斗中能造成的伤害越大。", // 5
            "你的每次攻击动作，将额外对目标进行/c068500%U/p 次攻击效果。每次的命中率、致命率都将独立计算。总攻击力/攻击次数 + 武器伤害 = 每次攻击的攻击力。", // 6
            "在受到同等级（/c068500%U级/p）敌人的攻击时，将减少/c068500%U%/p 对你造成的伤害。敌人等级越高，减伤效果越低。反之等级越低，减伤效果越高。体质属性能提高护甲。", // 7
            "你的回避越高，敌人命中你的几率越低。敏捷属性可提高回避值。", // 8
            "命中减去目标的回避等于命中率。敏捷属性会影响命中。", // 9
            "每次攻击同等级（/c068500%U级/p）敌人时，将有/c068500%U%/p 几率造成1.5倍的致命伤害。攻击属性可提高致命值。", //10
            "当你受到负面状态时，有/c068500%U%/p 的几率。使该状态无效。每回合结束时，有/c068500%U%/p的几率，取消身上一个负面状态。装备和相关武功都可以有效增加你的状态抵抗。", //11
            "每次受到伤害时，直接减免/c068500%U%/p伤害。可通过武功及装备提升。最高减免/c06850070%/p。", //12
            "当承受同等级（/c068500%U级/p）敌人的攻击时，将有/c068500%U%/p机率格档对方的攻击，格挡率最高70%。成功格档将不受到伤害。多次格挡时，每次递减10%成功率。敏捷属性可提高格挡值。", //13
            "攻击时忽略目标/c068500%U/p 点护甲值。攻击属性可提高破甲值。", //14
            "每回合开始前自动恢复/c068500%U/p点生命。", //15
            "被同等级敌方攻击时，有/c068500%U%/p的几率自动反击敌方的攻击，将其攻击伤害的/c068500%U%/p反伤攻击者。最高可反击70%伤害。", //16
            "对目标造成伤害时，自身恢复等于伤害/c068500%U%/p的生命。", //17
            "天生免疫能力为/c068500%U/p。", //18
            "", //19
            "", //20
            "", //21
            "", //22
    };

    /**
     * Rows are indexed by the explain index that processPlayerSocietyAction picks for each label
     * pair. Rows 4 to 9 hold one %U, which getSocietyExplain fills from the matching
     * SOCIETY_CHANGE_TEXT entry. The other rows receive an empty string.
     */
    public static final String[] SOCIETY_EXPLAIN = {
            "充值或交易获得。", // 0
            "充值或游戏中获得。", // 1
            "游戏中获得。", // 2
            "游戏中获得的点数，可用于兑换某些奖品。", // 3
            "与玩家之间的决斗胜利%U次。", // 4
            "与玩家之间决斗的胜利率为%U。", // 5
            "曾经成为元宝擂台主%U次。", // 6
            "成为擂主后，击败了%U个挑战者。", // 7
            "曾经成为声望擂台主%U次。", // 8
            "成为擂主后，击败了%U个挑战者。", // 9
            "伴侣的名称。", // 10
            "您的称号。", // 11
            "你认为最值得留念的战斗记录。", // 12
    };

    /**
     * This is the player whose stats are snapshotted and edited, and every allocation step writes
     * straight into it. setPlayer replaces it without taking a new snapshot, while init does both.
     */
    Player opePlayer;

    /**
     * For each stat this holds the difference between the total from get(5), get(6) or get(7) and
     * the stored str, con or dex. Player.getAttDesc shows it beside the stat. For example, str 20
     * with get(5) at 27 stores 7.
     */
    int[] baseAddAtt;

    /**
     * These are str, con and dex as they stood at the last init, or at an initBaseData call with
     * isPetReset. Pending points are measured against them, and cancelChangeAttValue writes them
     * back.
     */
    short[] baseAtt;

    /**
     * This is the working copy of str, con and dex that the plus and minus buttons move. Any entry
     * that differs from baseAtt means an allocation is still unconfirmed, and buffAtt minus
     * baseAtt gives the deltas sent to the server and used for the preview.
     */
    int[] buffAtt;

    /**
     * cancelChangeAttValue restores this value into opePlayer.hp. initBaseData leaves it as it
     * was.
     */
    int baseHP;

    /**
     * The derived-stat snapshot starts here. getChangeAttDesc compares each of these fields
     * against the player's current field to list what an allocation changed. updatePlayerBaseUI
     * adds the pending-point previews to the maximum HP, speed, armor and damage values.
     */
    int baseHPMax;

    int baseBack;

    int baseBlock;

    int baseBrkArmor;

    int baseRecovery;

    int baseHitrate;

    int baseDef;

    int baseHeal_recovery;

    int baseDodge;

    int baseTough;

    int baseWil;

    /**
     * This is the pool of unspent points, read through get(3) at init and written back into
     * opePlayer.cp when changes are cancelled.
     */
    int baseCP;

    int baseSpeed;

    short baseCritical;

    /**
     * These are fallback values for the armor, critical, block, resistance and counter figures in
     * the attribute descriptions. initAttributeText uses them unless the player is a Mercenary,
     * whose own info fields take their place.
     */
    public short infoDef;

    public short infoCri;

    public short infoBlock;

    public short infoWil;

    public short infoBack;
    byte baseAtkTime;

    int baseAtkMax;

    int baseAtkMin;

    int baseLife_absorption;

    /**
     * Swaps the edited player without rebuilding baseAtt, buffAtt or the derived snapshot. The
     * stored values keep describing the previous player until init runs.
     */
    void setPlayer(Player _player) {
        opePlayer = _player;
    }

    public PlayerInfoUIAction(Player p) {
        init(p);
    }

    /**
     * Takes the snapshot that every later allocation step compares against. Because buffAtt is
     * reset to equal baseAtt, it also drops any pending points. doSureAddValue calls it again
     * after a confirm or a cancel, so the applied or restored values become the new reference.
     * With a null player, opePlayer becomes null and the arrays keep whatever they held.
     */
    void init(Player p) {
        opePlayer = p;
        if (opePlayer != null) {
            // There are three slots in the order str, con, dex. Slot i pairs with attribute id i +
            // 5, and both isValidAttBuff and getChangeAttVector rely on that offset.
            int attSize = 3;
            baseAtt = new short[attSize];
            buffAtt = new int[attSize];
            baseAddAtt = new int[attSize];
            baseAtt[0] = opePlayer.str;
            // For example, str 20 while get(5) returns 27 stores 7 here. The same subtraction is
            // repeated for con with get(6) and for dex with get(7).
            baseAddAtt[0] = opePlayer.get(5) - baseAtt[0];
            baseAtt[1] = opePlayer.con;
            baseAddAtt[1] = opePlayer.get(6) - baseAtt[1];
            baseAtt[2] = opePlayer.dex;
            baseAddAtt[2] = opePlayer.get(7) - baseAtt[2];
            // Starting the working copy equal to the snapshot means isChangeAttValue reports no
            // change until a plus or minus button succeeds.
            for (int i = 0; i < attSize; i++)
                buffAtt[i] = baseAtt[i];

            baseCP = opePlayer.get(3);
            baseHP = opePlayer.hp;
            baseHPMax = opePlayer.hpMax;
            baseSpeed = opePlayer.speed;
            baseAtkMin = opePlayer.atkMin;
            baseAtkMax = opePlayer.atkMax;
            baseAtkTime = opePlayer.atkTime;
            baseDef = opePlayer.def;
            baseDodge = opePlayer.dodge;
            baseHitrate = opePlayer.hitrate;
            baseCritical = opePlayer.critical;
            baseWil = opePlayer.wil;
            baseTough = opePlayer.tough;
            baseBlock = opePlayer.block;
            baseBrkArmor = opePlayer.brkArmor;
            baseBack = opePlayer.back;
            baseLife_absorption = opePlayer.life_absorption;
            baseHeal_recovery = opePlayer.heal_recovery;
            baseRecovery = opePlayer.recovery;

        }
    }

    /**
     * Lets code that holds only the handler refresh the snapshot. A null handler, a null player or
     * a listener of another type makes the call do nothing.
     */
    public static void initBaseData(UIHandler uiHandler, Player p, boolean isPetReset) {
        if (uiHandler != null && p != null) {
            UIListener listener = uiHandler.getListener();
            if (listener != null && listener instanceof PlayerInfoUIAction)
                ((PlayerInfoUIAction) listener).initBaseData(p, isPetReset);
        }
    }

    /**
     * Refreshes the derived snapshot after the player's stats changed elsewhere. It leaves
     * buffAtt, baseHP and baseCP alone, so pending points survive the refresh. Only with
     * isPetReset are str, con and dex re-read into baseAtt. Otherwise baseAddAtt is recomputed
     * against the old baseAtt values.
     */
    void initBaseData(Player p, boolean isPetReset) {
        if (isPetReset) {
            baseAtt[0] = p.str;
            baseAtt[1] = p.con;
            baseAtt[2] = p.dex;
        }
        baseAddAtt[0] = p.get(5) - baseAtt[0];
        baseAddAtt[1] = p.get(6) - baseAtt[1];
        baseAddAtt[2] = p.get(7) - baseAtt[2];
        baseHPMax = p.hpMax;
        baseSpeed = p.speed;
        baseAtkMin = p.atkMin;
        baseAtkMax = p.atkMax;
        baseAtkTime = p.atkTime;
        baseDef = p.def;
        baseDodge = p.dodge;
        baseHitrate = p.hitrate;
        baseCritical = p.critical;
        baseWil = p.wil;
        baseTough = p.tough;
        baseBlock = p.block;
        baseBrkArmor = p.brkArmor;
        baseBack = p.back;
        baseLife_absorption = p.life_absorption;
        baseHeal_recovery = p.heal_recovery;
        baseRecovery = p.recovery;

    }

    /**
     * Undoes every pending change. It writes the snapshot back into the player, resets the working
     * copy, and restores the point pool and current HP. Derived fields such as hpMax or speed are
     * not touched here. doSureAddValue calls GameWorld.doPlayerAttributeGet after this method.
     */
    private void cancelChangeAttValue() {
        opePlayer.str = baseAtt[0];
        opePlayer.con = baseAtt[1];
        opePlayer.dex = baseAtt[2];
        buffAtt[0] = baseAtt[0];
        buffAtt[1] = baseAtt[1];
        buffAtt[2] = baseAtt[2];
        opePlayer.cp = (short) baseCP;
        opePlayer.hp = baseHP;
    }

    /**
     * Checks one step and applies it when valid. attID 5, 6 or 7 picks the buffAtt slot, and the
     * step is refused if that slot or the pool would drop below zero. For example, a con working
     * value of 10 with pool 0 and buffValue -1 leaves the slot at 9 and the pool at 1. Zero is the
     * only floor, so a stat can fall below its snapshot, which getNeedMoneyArray then charges for.
     * A refused step changes nothing.
     */
    private boolean isValidAttBuff(int attID, int buffValue) {
        boolean flag = true;
        int index = attID - 5;
        if (index < 0 || index >= buffAtt.length)
            flag = false;
        else if (buffAtt[index] + buffValue < 0)
            flag = false;
        else if (opePlayer.get(3) - buffValue < 0)
            flag = false;
        else {
            // The working copy, the player's attribute value and the pool move together. That
            // keeps the delta seen by getChangeAttVector equal to the change made to the player,
            // which cancelChangeAttValue later undoes.
            buffAtt[index] += buffValue;
            opePlayer.addValue(attID, buffValue);
            opePlayer.addValue(3, -buffValue);
        }
        return flag;
    }

    /**
     * Null arrays count as no change. They occur when init was given no player.
     */
    private boolean isChangeAttValue() {
        if (buffAtt == null || baseAtt == null)
            return false;
        for (int i = 0; i < buffAtt.length; i++) {
            if (buffAtt[i] != baseAtt[i])
                return true;
        }
        return false;
    }

    /**
     * Builds the dialog's list of derived stats that differ between the snapshot and the player's
     * current fields. Unchanged stats are left out, so an allocation that moves nothing derived
     * yields only the heading line.
     */
    private String getChangeAttDesc() {
        StringBuffer sb = new StringBuffer();
        sb.append("属性变化如下：\n");
        getChangeAttDesc(sb, baseHPMax, opePlayer.hpMax, "生命上限");
        getChangeAttDesc(sb, baseSpeed, opePlayer.speed, "速度");
        getChangeAttDesc(sb, baseAtkMin, opePlayer.atkMin, "最小伤害");
        getChangeAttDesc(sb, baseAtkMax, opePlayer.atkMax, "最大伤害");
        getChangeAttDesc(sb, baseAtkTime, opePlayer.atkTime, "攻击次数");
        getChangeAttDesc(sb, baseDef, opePlayer.def, "护甲");
        getChangeAttDesc(sb, baseDodge, opePlayer.dodge, "回避");
        getChangeAttDesc(sb, baseHitrate, opePlayer.hitrate, "命中");
        getChangeAttDesc(sb, baseCritical, opePlayer.critical, "致命");
        getChangeAttDesc(sb, baseWil, opePlayer.wil, "抵抗");
        getChangeAttDesc(sb, baseTough, opePlayer.tough, "免伤");
        getChangeAttDesc(sb, baseBlock, opePlayer.block, "格挡");
        getChangeAttDesc(sb, baseBrkArmor, opePlayer.brkArmor, "破甲");
        getChangeAttDesc(sb, baseBack, opePlayer.back, "反击");
        getChangeAttDesc(sb, baseLife_absorption, opePlayer.life_absorption, "生命吸收");
        getChangeAttDesc(sb, baseHeal_recovery, opePlayer.heal_recovery, "回血");
        getChangeAttDesc(sb, baseRecovery, opePlayer.recovery, "战后恢复力");
        return sb.toString();
    }

    /**
     * Each changed stat adds one line: the name, a full-width colon, then
     * Utilities.compareColorText of the old and new values.
     */
    private void getChangeAttDesc(StringBuffer sb, int oldValue, int newValue, String name) {
        if (oldValue != newValue) {
            sb.append(new StringBuffer(String.valueOf(name))
                    .append("：")
                    .append(Utilities.compareColorText(oldValue, newValue))
                    .append("\n")
                    .toString());
        }
    }

    /**
     * Each entry is a short array of {attribute id, delta}, made only for stats whose working
     * value differs. For example, con snapshot 10 and working 12 gives {6, 2}. An empty Vector
     * means there is nothing to send.
     */
    private Vector getChangeAttVector() {
        Vector changeAtt = new Vector();
        for (int i = 0; i < baseAtt.length; i++) {
            if (baseAtt[i] != buffAtt[i]) {
                short[] att = {
                        (short) (i + 5),
                        (short) (buffAtt[i] - baseAtt[i]) };
                changeAtt.addElement(att);
            }
        }
        return changeAtt;
    }

    /**
     * Sums only the negative deltas, so added points are free and removed ones are billed. For
     * example, str +2 and dex -3 count 3 points, a fee of 2 * 3 = 6 under the current table, and
     * the cap of 100 is handed to GameWorld.getMoneyArrayValue with it. The cost note is appended
     * only when something was removed. A null sb is replaced by a local buffer whose text is
     * discarded.
     */
    private int[] getNeedMoneyArray(StringBuffer sb) {
        if (sb == null)
            sb = new StringBuffer();
        Vector changes = getChangeAttVector();
        int point = 0;
        for (int i = 0; i < changes.size(); i++) {
            short[] att = (short[]) changes.elementAt(i);
            if (att != null && att[1] < 0)
                point += -att[1];
        }
        if (point > 0)
            sb.append(Utilities.manageString("（需要扣除%U，上限扣%U）", new String[] {
                    Model.getMoneyText(DEL_ARRTIBUTE[0]) + (DEL_ARRTIBUTE[1] * point),
                    "" + DEL_ARRTIBUTE[2] }));
        // doSureAddValue reads three values from the returned array and passes them to
        // Model.checkEnoughMoney.
        return GameWorld.getMoneyArrayValue(new int[] {
                DEL_ARRTIBUTE[0],
                DEL_ARRTIBUTE[1] * point }, DEL_ARRTIBUTE[2]);
    }

    /**
     * 确认加点
     * 
     * @param isSure 取消或确认加点
     */
    private void doSureAddValue(UIHandler uiHandler, boolean isSure) {
        // On confirm, the money check runs first, so nothing is sent when the player cannot pay;
        // false is passed as the last argument of checkEnoughMoney. The server request then
        // decides the outcome. On failure the local edits are rolled back and the method returns
        // before the screen refresh and the dialog close below.
        if (isSure) { //确认加点

            /*扣费*/
            int[] moneyArray = getNeedMoneyArray(null);
            if (!Model.checkEnoughMoney(moneyArray[0], moneyArray[1], moneyArray[2], false))
                return;

            // The message carries only the deltas from getChangeAttVector, not absolute values.
            Message msg = MsgHandler.createAttrAddMessage(getChangeAttVector());
            //客户端已经有加减操作，如果加点失败，得重置为原始数据
            if (!MsgHandler.waitForRequest(msg)) {
                // The buttons already changed the player locally through isValidAttBuff, so a
                // refused request must put the snapshot back.
                cancelChangeAttValue();
                return; //加点失败
            }
        } else { //取消加点
            cancelChangeAttValue();
        }
        //更新世界信息
        GameWorld.doPlayerAttributeGet(opePlayer, (byte) 2);
        UIHandler.updateWorldPlayerInfoUI();
        // Re-snapshots after both a confirm and a cancel. The applied or restored values become
        // the new reference, and buffAtt equals baseAtt again, so the preview shows no pending
        // points.
        init(opePlayer);

        // A dialog opened when leaving the info screen has no parent, so everything closes. A
        // dialog opened from the allocation button returns to its parent screen, which is redrawn
        // with every delta back at zero.
        UIHandler parentUI = uiHandler.getParent();
        if (parentUI == null)
            UIHandler.closeAllUI();
        else {
            uiHandler.close();
            updatePlayerBaseUI(parentUI, opePlayer, false, false);
        }
    }

    /**
     * Handles the confirm dialog. Event 402 confirms and 403 cancels, and actionType 1 is also
     * treated as a cancel, so dismissing the dialog rolls the points back as well.
     */
    private void processPlayerOpeAttrAction(UIHandler uiHandler, int actionType) {
        if (actionType == 0) {
            GWidget actionGWidget = uiHandler.getActionGWidget();
            if (actionGWidget == null)
                return;
            else {
                switch (actionGWidget.getEventType()) {
                    case 402: //确认加点
                        doSureAddValue(uiHandler, true);
                        break;
                    case 403: //取消加点
                        doSureAddValue(uiHandler, false);
                        break;
                }
            }
        } else if (actionType == 1) {
            doSureAddValue(uiHandler, false);
        }
    }

    /**
     * 处理宠物、佣兵说明
     * 
     * @param uiHandler
     * @param actionType
     */
    private void processPetMerInfoAction(UIHandler uiHandler, int actionType) {
        // Serves handler types 61, 63 and 89. Plain action codes are checked first: 1 notifies the
        // parent and closes, 68 refreshes the base panel, 69 dismisses, and 61 refreshes skills.
        // Any other code needs a tab window with a focused tab, and only codes 0, 2 and 3 go on to
        // read the pressed widget.
        if (uiHandler == null)
            return;
        int uiType = uiHandler.getType();
        UIHandler parentUI = uiHandler.getParent();
        GWidget actionGWidget = null;
        int eventID = -1;
        if (actionType == 1) {
            if (parentUI != null) {
                // A parent of type 26 is notified with 60, and any other parent with 68, before
                // this layer closes.
                if (parentUI.getType() == 26)
                    parentUI.notifyLayerAction(60);
                else
                    parentUI.notifyLayerAction(68);
            }
            uiHandler.close();
        } else if (actionType == 68) { //更新基本信息
            updatePlayerBaseUI(uiHandler, opePlayer, true, true);
            if (uiType == 61 || uiType == 62 || uiType == 63 || uiType == 89)
                updateMerOpeMenu(uiHandler, opePlayer);
        } else if (actionType == 69) { //解散宠物
            if (parentUI != null)
                parentUI.notifyLayerAction(69);
            // After passing 69 to the parent, this layer notifies itself with action 1, the code
            // this method treats as close.
            uiHandler.notifyLayerAction(1);
        } else if (actionType == 61) { //更新技能信息
            updatePlayerSkillUI(uiHandler, false);
        } else {
            GWindow tabWindow = (GWindow) uiHandler.getGWidgetByEventType(2101);
            if (tabWindow == null || tabWindow.focusWidget == null)
                return;
            int tabEvent = tabWindow.focusWidget.getEventType();
            // Only these action codes read the pressed widget. Any other code ends the method
            // here.
            if (actionType == 0 || actionType == 2 || actionType == 3) {
                actionGWidget = uiHandler.getActionGWidget();
                if (actionGWidget == null)
                    return;
                eventID = actionGWidget.getEventType();
            } else
                return;
            // The event switch runs first. Its refresh cases return directly, while the remaining
            // event ids fall through to the tab-specific handlers in the second switch.
            switch (eventID) {
                case 2114: //更新图标信息
                    processMerIconAction(uiHandler, opePlayer);
                    break;
                case 2204: //显示属性说明
                    processAttrDescription(uiHandler);
                    break;
                case 2302:
                case 6206:
                    Skill.doMenuButton(uiHandler, opePlayer, getPlayerSkillByListWindow(uiHandler), 25052);
                    break;
                case 6103: //佣兵宠物图标
                    if (opePlayer != null) {
                        // opePlayer is cast to Mercenary here. Its pet takes the owner's
                        // expireTime1 and mode before it is shown. processMerIconAction then
                        // stores the pet on the frame container, where the tab cases below read it
                        // back; a null pet stores nothing.
                        Mercenary mercenary = (Mercenary) opePlayer;
                        Mercenary petMercenary = (Mercenary) mercenary.getPet();
                        if (petMercenary != null) {
                            petMercenary.expireTime1 = mercenary.expireTime1;
                            petMercenary.setSoldierState(mercenary.getMode());
                        }
                        processMerIconAction(uiHandler, petMercenary);
                        //右边绿标
                        GIcon gIcon = (GIcon) uiHandler.getGWidgetByEventType(20114);
                        if (gIcon != null && mercenary != null)
                            gIcon.setShow(mercenary.isFight());
                    }
                    break;
                case 6106: //宠物
                case 6107: //佣兵
                case 8902: //阵法
                case 8903: //联军
                    // Reads the model last stored by processMerIconAction. After the pet icon was
                    // pressed, these tabs describe that pet rather than opePlayer.
                    Model model = (Model) uiHandler.getFrameContainer().getObj();
                    updateDataToPetMerInfoUI(uiHandler, model, eventID, true);
                    updateMerOpeMenu(uiHandler, (Mercenary) opePlayer);
                    return; //直接返回，不用再走下面的接口
                case 6301: //徒弟
                case 6302: //能力
                case 6303: //学艺
                    updateDataToPetMerInfoUI(uiHandler, opePlayer, eventID, true);
                    updateMerOpeMenu(uiHandler, opePlayer);
                    return; //直接返回，不用再走下面的接口
                case 6304: //逐出
                    UIHandler.alertMessage("功能尚在开发中。");
                    return;
            }
            switch (tabEvent) {
                case 6106: //宠物
                case 6107: //佣兵
                case 6301: //徒弟
                    UIAction.doMerPetMenuButton(opePlayer, uiHandler, eventID);
                    break;
                case 6303: //宠物技能
                    doSkillShopEventID(uiHandler, eventID, opePlayer);
                    // Re-snapshots after the skill action, so the stored base values follow the
                    // player's current fields.
                    init(opePlayer);
                    break;
                case 8902: //阵法
                case 8903: //联军
                    UIAction.doShopMapArmyEvent(uiHandler, eventID);
                    break;
            }
        }
    }

    /**
     * 更新宠物、佣兵图标信息
     * 
     * @param uiHandler
     */
    public static void processMerIconAction(final UIHandler uiHandler, Model model) {
        // Redraws the base panel for the model and stores the model on the frame container, where
        // the tab switch in processPetMerInfoAction reads it back. A null model changes nothing.
        // The model is cast to Player for the redraw.
        if (model != null) {
            updatePlayerBaseUI(uiHandler, (Player) model, true, true);
            uiHandler.getFrameContainer().setObj(model);
        }
    }

    /**
     * 创建属性变化的确认面板
     * 
     * @param parentUI
     * @return 是否有属性变化
     */
    private final boolean createChangeAttUI(UIHandler parentUI) {
        // Returns false without touching the screen when no stat is pending. Otherwise the dialog
        // text combines the cost note, if any, with the changed derived stats. The dialog's
        // listener is this object, so its buttons reach processPlayerOpeAttrAction through the
        // UI_TWICE_SURE type.
        if (!isChangeAttValue())
            return false;
        else {
            // This runs before getChangeAttDesc, which compares the snapshot against the player's
            // current derived fields.
            GameWorld.doPlayerAttributeGet(opePlayer, (byte) 2);
            StringBuffer sb = new StringBuffer();
            getNeedMoneyArray(sb);
            String info = Utilities.manageString("您确定要这样分配吗?\n%U\n%U", new String[] {
                    sb.toString(),
                    getChangeAttDesc() });
            UIHandler twiceUI = UIHandler.createTwiceSureUI("属性分配", info, 6);
            twiceUI.setListener(this);
            twiceUI.setParent(parentUI);
            return true;
        }
    }

    /**
     * 处理人物信息的操作按钮
     * 
     * @param uiHandler
     * @param actionType
     */
    private void processPlayerInfoAction(final UIHandler uiHandler, int actionType) {
        // Serves the player info handler, type 21. Action 14 cancels pending points and action 1
        // closes the screen. Any other code is dispatched by the focused tab, which defaults to
        // the basic tab 2102 when nothing has focus. On action 0, a press on a tab button only
        // redraws the tab and never reaches a handler.
        if (uiHandler == null)
            return;
        UIObject uiObj = uiHandler.getUIObject();
        if (uiObj == null)
            return;
        if (actionType == 14)
            cancelChangeAttValue();
        else if (actionType == 1) {

            /*关闭UI清除属性变化*/
            UIHandler.updateWorldIconPoint();

            /*修正血量：加潜力可能导致血与实际不符,数值比等级血量比还大可能*/
            if (uiObj.intValue2 != GameWorld.myPlayer.adjustHP)
                GameWorld.doAdjustPlayerHP(uiObj.intValue2);

            // Before this, an HP percentage chosen with the plus and minus buttons is applied if
            // it differs from the player's current setting. With pending points, the confirm
            // dialog opens without a parent, so confirming or cancelling it closes all UI. Without
            // pending points the screen closes at once.
            if (!createChangeAttUI(null)) //退出提示潜力值保存
                UIHandler.closeAllUI();
            GameForm gameForm = uiObj.getGameForm();
            if (gameForm != null)
                gameForm.setCurrentForm(); //支持界面直接退出
        } else {
            GWindow tabWindow = (GWindow) uiHandler.getGWidgetByEventType(2101);
            if (tabWindow == null)
                return;
            int tabEvent = 2102;
            GWidget tabWidget = tabWindow.focusWidget;
            if (tabWidget != null)
                tabEvent = tabWidget.getEventType();
            if (actionType == 0) {
                GWidget actionGWidget = uiHandler.getActionGWidget();
                if (actionGWidget == null)
                    return;
                int eventID = actionGWidget.getEventType();
                // Pressing the skill tab clears guide bit 65536, the same bit that decides whether
                // updateDataToPlayerPetMerInfoUI shows widget 2191.
                if (eventID == 2104 && GameWorld.isGuideSetting(65536)) {
                    GameWorld.setGuideSetting(false, 65536);

                    /*学艺按钮引导置为False，切换到学艺界面*/
                    UIHandler.updateWorldIconPoint();
                }
                switch (eventID) {
                    case 2102: //基本
                    case 2103: //属性
                    case 2104: //学艺
                    case 2105: //江湖
                    case 2106: //形象
                        // Redraws with isInit true, so initPlayerInfoData and
                        // initPlayerInfoGWidget run for the focused tab before it is filled.
                        updateDataToPlayerInfoUI(uiHandler, opePlayer, tabEvent, true);
                        return;
                }
            }
            switch (tabEvent) {
                case 2102: //基本
                    processPlayerBaseAction(uiHandler, actionType);
                    break;
                case 2103: //属性
                    processPlayerAttrAction(uiHandler, actionType);
                    break;
                case 2104: //学艺
                    processPlayerSkillAction(uiHandler, actionType);
                    break;
                case 2105: //江湖
                    processPlayerSocietyAction(uiHandler, actionType);
                    break;
                case 2106: //形象
                    processPlayerPhotoAction(uiHandler, actionType);
                    break;
            }
        }
    }

    /**
     * 属性加点
     * 
     * @param uiHandler
     * @param buffValue
     */
    private final void doChangeAttAction(UIHandler uiHandler, int buffValue) {
        // The first press clears guide bit 32768, which also stops the potential label from
        // flashing on the next redraw of the basic panel.
        if (GameWorld.isGuideSetting(32768)) {
            GameWorld.setGuideSetting(false, 32768);
            UIHandler.updateWorldIconPoint();
        }
        boolean isDo = false;
        GWindow attrWindow = uiHandler.getGWindowByEventType(2130);
        if (attrWindow == null)
            return;
        // Adding a point needs at least one point left in the pool. A removal is always passed on,
        // and isValidAttBuff decides whether it applies.
        if (buffValue <= 0 || opePlayer.get(3) > 0) {
            GWidget lineWidget = attrWindow.focusWidget;
            if (lineWidget != null) {
                // Row event types 2131, 2132 and 2133 map to attribute ids 5, 6 and 7. For
                // example, 2132 - 2131 + 5 = 6, the constitution slot.
                int attrID = lineWidget.getEventType() - 2131 + 5;
                isDo = isValidAttBuff(attrID, buffValue);
            }
        }
        // A successful step redraws the preview and clears the attribute-loaded flag. The next
        // initPlayerInfoData call for the basic or attribute tab then requests the values again.
        if (isDo) {
            updatePlayerBaseUI(uiHandler, opePlayer, false, false);
            uiHandler.getUIObject().setFlagStatusBit(false, UIObject.FLAG_PLAYER_UI_IS_LOAD_ATTR);
        }
    }

    /**
     * 处理人物基本信息操作字节
     * 
     * @param actionType
     */
    private final void processPlayerBaseAction(UIHandler uiHandler, int actionType) {
        // Only action 0 does anything. Plus and minus adjust the focused row, and the labels show
        // their descriptions inside frame 2130. 2160 opens the confirm dialog with this handler as
        // its parent, 2161 rolls back and redraws, and 2163 to 2165 adjust the HP percentage.
        switch (actionType) {
            case 0:
                GWidget actionGWidget = uiHandler.getActionGWidget();
                if (actionGWidget == null)
                    return;
                int eventType = actionGWidget.getEventType();
                switch (eventType) {
                    case 2134: //＋
                        doChangeAttAction(uiHandler, 1);
                        return;
                    case 2135: //－
                        doChangeAttAction(uiHandler, -1);
                        return;
                    case 2131: //力量
                        UITool.showDescriptionByMessageFrame(uiHandler, 2130, getPlayerAttributeText(ATTR_STR));
                        return;
                    case 2132: //体质
                        // ATTRIBUTE_TEXT rows 1, 2 and 3 hold the 力量, 体质 and 敏捷 descriptions in
                        // that order, as ATTR_STR, ATTR_CON and ATTR_DEX.
                        UITool.showDescriptionByMessageFrame(uiHandler, 2130, getPlayerAttributeText(ATTR_CON));
                        return;
                    case 2133: //敏捷
                        UITool.showDescriptionByMessageFrame(uiHandler, 2130, getPlayerAttributeText(ATTR_DEX));
                        return;
                    case 2124: //速度
                    case 2127:
                        UITool.showDescriptionByMessageFrame(uiHandler, 2130, getPlayerAttributeText(ATTR_SPEED));
                        return;
                    case 2125: //护甲
                    case 2128:
                        UITool.showDescriptionByMessageFrame(uiHandler, 2130, getPlayerAttributeText(ATTR_DEF));
                        return;
                    case 2126: //攻击
                    case 2129:
                        UITool.showDescriptionByMessageFrame(uiHandler, 2130, getPlayerAttributeText(ATTR_DMG));
                        return;
                    case 2120: //生命说明
                    case 2137:
                        UITool.showDescriptionByMessageFrame(uiHandler, 2130, getPlayerAttributeText(ATTR_HP));
                        return;
                    case 2160: //个性化加点
                        createChangeAttUI(uiHandler);
                        return;
                    case 2161: //个性化加点取消
                        cancelChangeAttValue();
                        // isInit true redraws the basic panel's fixed details too. isPetMer false
                        // keeps the potential value, the stat rows and the HP percentage.
                        updatePlayerBaseUI(uiHandler, opePlayer, true, false);
                        return;
                    case 2163:
                    case 2164:
                    case 2165:
                        processEquipAdjustHP(uiHandler, eventType);
                        return;
                }
                return;
        }
    }

    /*调整生命*/
    private final void processEquipAdjustHP(UIHandler uiHandler, int eventType) {
        // Keeps a percentage in UIObject.intValue2, stepped by 10 and clamped to 0..100: 95 + 10
        // becomes 100, and 5 - 10 becomes 0. 2163 and 2164 change only the stored value and its
        // label. 2165 applies it through GameWorld.doAdjustPlayerHP. Closing the info screen also
        // applies it when it differs from the player's setting.
        if (uiHandler == null)
            return;
        UIObject uiObject = uiHandler.getUIObject();
        if (uiObject == null)
            return;
        GLabel hpLabel = (GLabel) uiHandler.getGWidgetByEventType(2162);
        if (hpLabel == null)
            return;
        int hp = uiObject.intValue2;
        switch (eventType) {
            case 2163:
                hp += 10;
                if (hp > 100)
                    hp = 100;
                uiObject.intValue2 = hp;
                hpLabel.setTextImg(new StringBuffer().append(hp).append("%").toString(), 150);
                break;
            case 2164:
                hp -= 10;
                if (hp < 0)
                    hp = 0;
                uiObject.intValue2 = hp;
                hpLabel.setTextImg(new StringBuffer().append(hp).append("%").toString(), 150);
                break;
            case 2165:
                GameWorld.doAdjustPlayerHP(hp);
                break;
        }
    }

    /**
     * 处理人物属性操作
     * 
     * @param actionType
     */
    private final void processPlayerAttrAction(UIHandler uiHandler, int actionType) {
        // Codes 84, 60 and 68 redraw the attribute tab. Among the other codes, only 0 does
        // anything.
        if (actionType == 84 || actionType == 60 || actionType == 68) {
            updatePlayerAttributeUI(uiHandler, false);
            return;
        }
        switch (actionType) {
            case 0:
                GWidget actionGWidget = uiHandler.getActionGWidget();
                if (actionGWidget == null)
                    return;
                int eventID = actionGWidget.getEventType();
                // 2204 is the event type of an attribute row, so a press on a row shows its
                // description. Any other event goes to the equipment handler.
                switch (eventID) {
                    case 2204:
                        processAttrDescription(uiHandler);
                        break;
                    default:
                        UIAction.doEquipEvent(uiHandler, eventID);
                        break;
                }
                break;
        }
    }

    /**
     * 处理属性点到按钮时，出现的说明文字
     * 
     * @param uiHandler
     */
    private final void processAttrDescription(UIHandler uiHandler) {
        // Reads the ATTR_ index stored as an Integer on the focused attribute row and builds its
        // text with the CHANGE_TEXT values. A MyPet shows the text in area 6401 on the same panel,
        // and any other player gets a message frame next to the list.
        if (uiHandler == null)
            return;
        GWindow listWindow = uiHandler.getGWindowByEventType(2201);
        if (listWindow == null)
            return;
        int infoID = ((Integer) listWindow.focusWidget.getObj()).intValue();
        String attrMsg = getPlayerAttributeText(infoID);
        if (opePlayer instanceof MyPet) { /*宠物点击属性时，在右侧打开提示信息*/
            GTextArea petAttrArea = (GTextArea) uiHandler.getGWidgetByEventType(6401);
            petAttrArea.setText(attrMsg);
        } else
            UITool.showDescriptionByMessageFrame(uiHandler, listWindow, attrMsg);
    }

    /**
     * 处理人物社会
     * 
     * @param uiHandler
     * @param actionType
     */
    private final void processPlayerSocietyAction(UIHandler uiHandler, int actionType) {
        // The focused battle row and its index are read up front because the play and insert
        // events need them. With no focus, battleObj stays null and battleIndex stays -1, and
        // those two events show a message instead.
        if (uiHandler == null)
            return;
        UIObject uiObj = uiHandler.getUIObject();
        if (uiObj == null)
            return;
        String msg;
        ObjectData battleObj = null;
        int battleIndex = -1;
        GWindow listWindow = uiHandler.getGWindowByEventType(2425);
        if (listWindow != null && listWindow.focusWidget != null) {
            battleObj = (ObjectData) listWindow.focusWidget.getObj();
            battleIndex = listWindow.focusIndex;
        }

        switch (actionType) {
            case 0:
                GWidget actionGWidget = uiHandler.getActionGWidget();
                if (actionGWidget == null)
                    return;
                int eventID = actionGWidget.getEventType();
                switch (eventID) {
                    // Each label pair, text and value, maps to one SOCIETY_EXPLAIN row. 2426 is
                    // the only entry without a value counterpart.
                    case 2401: //竞技点文字
                    case 2402: //竞技点值
                        msg = getSocietyExplain(0);
                        break;
                    case 2403: //浪游点文字
                    case 2404: //浪游点值
                        msg = getSocietyExplain(1);
                        break;
                    case 2405: //充值点文字
                    case 2406: //充值点值
                        msg = getSocietyExplain(2);
                        break;
                    case 2407: //区域点文字
                    case 2408: //区域点值
                        msg = getSocietyExplain(3);
                        break;
                    case 2409: //决斗成功文字
                    case 2410: //决斗成功值
                        msg = getSocietyExplain(4);
                        break;
                    case 2411: //决斗成功率文字
                    case 2412: //决斗成功率值
                        msg = getSocietyExplain(5);
                        break;
                    case 2413: //元宝擂主文字
                    case 2414: //元宝擂主值
                        msg = getSocietyExplain(6);
                        break;
                    case 2415: //元宝擂台文字
                    case 2416: //元宝擂台值
                        msg = getSocietyExplain(7);
                        break;
                    case 2417: //声望擂主文字
                    case 2418: //声望擂主值
                        msg = getSocietyExplain(8);
                        break;
                    case 2419: //声望擂台文字
                    case 2420: //声望擂台值
                        msg = getSocietyExplain(9);
                        break;
                    case 2421: //夫妻文字
                    case 2422: //夫妻值
                        msg = getSocietyExplain(10);
                        break;
                    case 2423: //称号文字
                    case 2424: //称号值
                        msg = getSocietyExplain(11);
                        break;
                    case 2426: //个人留念文字
                        msg = getSocietyExplain(12);
                        break;
                    case 2428: //播放战斗
                        if (battleObj == null) {
                            msg = "你尚未保存过战斗，无法播放战斗。";
                            break;
                        }
                        // Replays the saved battle by its long0 id. The method then returns, so no
                        // alert is shown.
                        GameWorld.doBattleSaveView(battleObj.long0, (byte) 2, GameWorld.getPlayerID());
                        return;
                    case 2429: //插入战斗
                        if (battleObj == null) {
                            msg = "你尚未保存过战斗，无法插入战斗。";
                            break;
                        }
                        // Insertion needs a GameForm: this layer closes first, then the form
                        // receives the list index of the chosen battle. Without a GameForm nothing
                        // happens. updatePlayerSocietyUI shows the insert button only when a
                        // GameForm exists.
                        GameForm gameForm = uiObj.getGameForm();
                        if (gameForm != null) {
                            uiHandler.close(); //关闭自己
                            gameForm.doInsertBattle(battleIndex);
                        }
                        return;
                    default:
                        msg = "尚无描述！";
                        break;
                }
                UIHandler.alertMessage(msg);
                break;
        }
    }

    /**
     * 处理人物形象
     * 
     * @param uiHandler
     * @param actionType
     */
    private final void processPlayerPhotoAction(UIHandler uiHandler, int actionType) {
        // Action 50 redraws the photo list. Action 0 acts on the focused slot, whose Photo is null
        // for an empty slot.
        UIObject uiObj = uiHandler.getUIObject();
        if (uiObj == null)
            return;
        if (actionType == 50) //更新形象
            updatePlayerPhotoUI(uiHandler, opePlayer, false);
        else if (actionType == 0) {
            GWindow gwindow = uiHandler.getGWindowByEventType(2509);
            if (gwindow == null)
                return;
            Photo choicePhoto = null;
            if (gwindow.focusWidget != null)
                choicePhoto = (Photo) gwindow.focusWidget.getObj();
            GWidget actionGWidget = uiHandler.getActionGWidget();
            if (actionGWidget == null)
                return;
            int eventType = actionGWidget.getEventType();
            switch (eventType) {
                case 2502: //选中照片后的菜单
                case 2503: //玩家之间的看照片事件
                case 2505: //删除照片
                case 2506: //查看照片
                    Photo.doMenuButton(uiHandler, eventType, choicePhoto, opePlayer);
                    break;
                case 2507: //拍照
                    // A photo can be taken only from an empty slot. All UI closes before the
                    // camera opens.
                    if (choicePhoto == null) {
                        UIHandler.closeAllUI();
                        Photo.enterCamera();
                    }
                    break;
            }
        }
    }

    /**
     * 技能处理
     * 
     * @param uiHandler
     * @param actionType
     */
    private final void processPlayerSkillAction(UIHandler uiHandler, int actionType) {
        // Action 61 redraws the list, and action 0 hands the pressed event to doSkillShopEventID,
        // which the pet panels also call.
        if (uiHandler == null)
            return;
        UIObject uiObj = uiHandler.getUIObject();
        if (uiObj == null)
            return;
        if (actionType == 61) //更新技能
            updatePlayerSkillUI(uiHandler, false);
        else if (actionType == 0) {
            GWidget actionGWidget = uiHandler.getActionGWidget();
            if (actionGWidget == null)
                return;
            int eventID = actionGWidget.getEventType();
            doSkillShopEventID(uiHandler, eventID, opePlayer);
        }
    }

    /**
     * 处理技能商铺的操作事件
     * 
     * @param uiHandler   页面
     * @param eventID     操作按钮ID事件
     * @param player      玩家或宠物
     */
    public static void doSkillShopEventID(UIHandler uiHandler, int eventID, Player player) {
        // Shared by the player and pet skill tabs. Menu events pass the focused skill, which may
        // be null, to Skill.doMenuButton along with a menu code. 2303, 2311 and 2306 also clear
        // the attribute-loaded flag, so the stats are requested again. 2320 and 2321 switch
        // between the learned list (intValue1 0) and the learnable list (intValue1 1), each hiding
        // its own button and showing the other.
        if (uiHandler == null)
            return;
        UIObject uiObj = uiHandler.getUIObject();
        if (uiObj == null)
            return;
        GWidget gWidget;
        switch (eventID) {
            case 2302:
            case 2305:
                Skill.doMenuButton(uiHandler, player, getPlayerSkillByListWindow(uiHandler), 25052);
                break;
            case 2303:
            case 2311:
                Skill.doMenuButton(uiHandler, player, getPlayerSkillByListWindow(uiHandler), 25050);
                uiHandler.getUIObject().setFlagStatusBit(false, UIObject.FLAG_PLAYER_UI_IS_LOAD_ATTR);
                break;
            case 2306:
                Skill.doMenuButton(uiHandler, player, getPlayerSkillByListWindow(uiHandler), 25053);
                uiHandler.getUIObject().setFlagStatusBit(false, UIObject.FLAG_PLAYER_UI_IS_LOAD_ATTR);
                break;
            case 2318: //设置
                Skill.doMenuButton(uiHandler, player, getPlayerSkillByListWindow(uiHandler), 25058);
                break;
            case 2320: //功能切换
                gWidget = uiHandler.getGWidgetByEventType(2320);
                if (gWidget != null)
                    gWidget.setShow(false);
                gWidget = uiHandler.getGWidgetByEventType(2321);
                if (gWidget != null)
                    gWidget.setShow(true);
                uiObj.intValue1 = 0;
                updatePlayerSkillUI(uiHandler, true);
                break;
            case 2321: //功能切换
                gWidget = uiHandler.getGWidgetByEventType(2321);
                if (gWidget != null)
                    gWidget.setShow(false);
                gWidget = uiHandler.getGWidgetByEventType(2320);
                if (gWidget != null)
                    gWidget.setShow(true);
                uiObj.intValue1 = 1;
                // Loads the learnable list on first use. The skill-loaded flag prevents a second
                // request.
                initPlayerInfoData(uiHandler, 2104);
                updatePlayerSkillUI(uiHandler, true);
                break;
            case 2324:
                Skill.doMenuButton(uiHandler, player, getPlayerSkillByListWindow(uiHandler), 25057);
                break;
        }
    }
    
    /**
     * 通过技能窗口获取技能
     * @param uiHandler
     * @return
     */
    public static Skill getPlayerSkillByListWindow(UIHandler uiHandler) {
        // Returns the Skill attached to the focused row of list 2301, or null when there is no
        // list or no focus.
        GWindow listWindow = uiHandler.getGWindowByEventType(2301);
        return listWindow != null && listWindow.focusWidget != null ? (Skill) listWindow.focusWidget.getObj() : null;
    }

    /* (non-Javadoc)
     * @see com.hz.ui.UIListener#processLayerAction(com.hz.ui.UIHandler, int)
     */
    public void processLayerAction(final UIHandler uiHandler, int actionType) {
        // Routes by handler type: the confirm dialog, the player info screen (21), and the other
        // info screens (61, 63, 89). Other types are ignored.
        if (opePlayer == null)
            return;
        int uiType = uiHandler.getType();
        switch (uiType) {
            case UIHandler.UI_TWICE_SURE:
                processPlayerOpeAttrAction(uiHandler, actionType);
                break;
            case 21:
                processPlayerInfoAction(uiHandler, actionType);
                break;
            case 61:
            case 63:
            case 89:
                processPetMerInfoAction(uiHandler, actionType);
                break;
        }
    }

    /* (non-Javadoc)
     * @see com.hz.ui.UIListener#processLayerClose(com.hz.ui.UIHandler)
     */
    public void processLayerClose(final UIHandler uiHandler) {
        // Closing goes straight to the handler. No rollback happens here, unlike the close action
        // in processPlayerInfoAction.
        uiHandler.close();
    }

    /**
     * 按页面子类型及宠物或佣兵来更新操作按钮的显示
     * 
     * @param uiHandler      佣兵说明页面
     * @param model          玩家、宠物、 佣兵或阵法、联军
     */
    public static void updateMerOpeMenu(UIHandler uiHandler, Model model) {
        // Chooses which action buttons are visible. Subtypes 0, 3 and 5 count as shop views. For a
        // Mercenary or MapArmy, rest shows outside the shop when not fighting, recall outside the
        // shop when fighting, buy only in the shop, and dismiss outside the shop. For a MyPet the
        // shop flag is not used: subtypes 0, 4 and 7 toggle rest and recall by fight state, and
        // subtypes 1, 2, 3, 5 and 6 hide seven buttons. Any other model only gets the redraw.
        if (uiHandler == null || model == null)
            return;

        int subType = uiHandler.getSubType();
        boolean isShop = false; //是否为商店按钮
        Mercenary mercenary = null;
        MyPet pet = null;
        GWidget gWidget;
        boolean isFight = false;
        if (subType == 0 || subType == 3 || subType == 5) {
            isShop = true;
        }

        if (model instanceof Mercenary || model instanceof MapArmy) {
            mercenary = (Mercenary) model;
            isFight = mercenary.isFight();
        } else if (model instanceof MyPet) {
            pet = (MyPet) model;
            isFight = pet.isFight();
        }
        if (mercenary != null) {
            gWidget = uiHandler.getGWidgetByEventType(25202); //休息
            if (gWidget != null)
                gWidget.setShow(!isShop && !isFight);
            gWidget = uiHandler.getGWidgetByEventType(25203); //召回
            if (gWidget != null)
                gWidget.setShow(!isShop && isFight);
            gWidget = uiHandler.getGWidgetByEventType(25207); //购买
            if (gWidget != null)
                gWidget.setShow(isShop);
            gWidget = uiHandler.getGWidgetByEventType(25205); //解散
            if (gWidget != null)
                gWidget.setShow(!isShop);
        }
        if (pet != null) {
            switch (subType) {
                case 0:
                case 4:
                case 7:
                    gWidget = uiHandler.getGWidgetByEventType(25202); //休息
                    if (gWidget != null)
                        gWidget.setShow(!isFight);
                    gWidget = uiHandler.getGWidgetByEventType(25203); //召回
                    if (gWidget != null)
                        gWidget.setShow(isFight);
                    break;
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                    gWidget = uiHandler.getGWidgetByEventType(25201); //改名（去掉）
                    if (gWidget != null)
                        gWidget.setShow(false);
                    gWidget = uiHandler.getGWidgetByEventType(25202); //休息（去掉）
                    if (gWidget != null)
                        gWidget.setShow(false);
                    gWidget = uiHandler.getGWidgetByEventType(25203); //召回（去掉）
                    if (gWidget != null)
                        gWidget.setShow(false);
                    gWidget = uiHandler.getGWidgetByEventType(25206); //派遣（去掉）
                    if (gWidget != null)
                        gWidget.setShow(false);
                    gWidget = uiHandler.getGWidgetByEventType(25209); //升级属性（去掉）
                    if (gWidget != null)
                        gWidget.setShow(false);
                    gWidget = uiHandler.getGWidgetByEventType(6324); //传承（去掉）
                    if (gWidget != null)
                        gWidget.setShow(false);
                    gWidget = uiHandler.getGWidgetByEventType(6325); //重生（去掉）
                    if (gWidget != null)
                        gWidget.setShow(false);
                    break;
            }
        }
        //重刷页面
        uiHandler.show();
    }

    /**
     * 更新人物信息页面(用于玩家更新)
     * 
     * @param uiHandler
     * @param objPlayer
     * @param tabIndex
     * @param isInit
     */
    public static void updateDataToPlayerInfoUI(UIHandler uiHandler, Object objPlayer, int tabIndex, boolean isInit) {
        updateDataToPlayerPetMerInfoUI(uiHandler, objPlayer, tabIndex, isInit, false);
    }

    /**
     * 更新宠物和佣兵信息页面
     * 
     * @param uiHandler
     * @param objPlayer
     * @param tabIndex
     * @param isInit
     */
    public static void updateDataToPetMerInfoUI(UIHandler uiHandler, Object objPlayer, int tabIndex, boolean isInit) {
        updateDataToPlayerPetMerInfoUI(uiHandler, objPlayer, tabIndex, isInit, true);
    }

    /**
     * 更新人、宠、佣信息页面
     * 
     * @param uiHandler
     * @param objPlayer
     * @param tabIndex
     * @param isInit
     * @param isPetMer 是否是宠物或佣兵
     */
    private static void updateDataToPlayerPetMerInfoUI(final UIHandler uiHandler, Object objPlayer, int tabIndex,
            boolean isInit, boolean isPetMer) {
        // Common refresh. It focuses the requested tab, with -1 meaning 2102, and with isInit it
        // loads the tab's data and swaps in its frame before filling it. Each tab case calls its
        // own updater. Any exception ends the refresh silently.
        if (uiHandler == null)
            return;
        try {
            UIObject uiObj = uiHandler.getUIObject();
            if (uiObj == null)
                return;
            GContainer frameContainer = uiHandler.getFrameContainer();
            if (frameContainer == null || objPlayer == null)
                return;
            Player player = (Player) objPlayer;
            if (tabIndex == -1)
                tabIndex = 2102;
            GWindow tabWindow = uiHandler.getGWindowByEventType(2101);
            if (tabWindow != null)
                tabWindow.setFocus(tabWindow.getJavaChildByEvent(tabIndex));
            if (isInit) {
                initPlayerInfoData(uiHandler, tabIndex);
                initPlayerInfoGWidget(uiHandler, tabIndex);
            }
            // Clears message frames left by earlier descriptions before the tab is redrawn.
            MessageFrame.clearUIMsgFrame(uiHandler);
            //处理个性化加点显示
            GWidget gWidget = uiHandler.getGWidgetByEventType(2191);
            if (gWidget != null)
                gWidget.setShow(GameWorld.isGuideSetting(65536));
            switch (tabIndex) {
                case 2102: //基本
                    updatePlayerBaseUI(uiHandler, player, isInit, false);
                    break;
                case 2103: //属性
                    updatePlayerAttributeUI(uiHandler, isInit);
                    break;
                case 2104: //技能
                case 6303:
                    // Outside subtypes 1, 2, 3, 5 and 6, the skill tab opens on the learnable
                    // list. Event 2321 sets intValue1 to 1, loads the list and draws it, and the
                    // list is then drawn again with the caller's isInit.
                    int subType = uiHandler.getSubType();
                    if (subType != 1
                            && subType != 2
                            && subType != 5
                            && subType != 6
                            && subType != 3) 
                        doSkillShopEventID(uiHandler, 2321, player);
                    updatePlayerSkillUI(uiHandler, isInit);
                    break;
                case 2105: //社会
                    updatePlayerSocietyUI(uiHandler, player, isInit);
                    break;
                case 2106: //形象
                    updatePlayerPhotoUI(uiHandler, player, isInit);
                    break;
                case 6106: //宠物
                case 6301: //徒弟
                case 8902: //阵法
                    updatePlayerBaseUI(uiHandler, player, isInit, true);
                    break;
                case 6107: //佣兵
                case 8903: //联军
                    updateMerAttributeUI(uiHandler, player, isInit);
                    break;
                case 6302: //能力
                    updatePetAttributeUI(uiHandler, player);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化人物信息的数据
     * 
     * @param uiHandler
     * @param tabEvent
     */
    private final static void initPlayerInfoData(UIHandler uiHandler, int tabEvent) {
        // Requests each tab's data once, until its flag is cleared. The basic, attribute and
        // disciple tabs request attributes; the skill tabs, saved battles, photos and pet
        // attributes each have their own request. doChangeAttAction and doSkillShopEventID clear
        // the attribute flag, so the next call asks again.
        if (uiHandler == null)
            return;
        UIObject uiObj = uiHandler.getUIObject();
        if (uiObj == null)
            return;
        switch (tabEvent) {
            //设定人物可提交的潜力
            case 2102: //基本
            case 2103: //属性
            case 6301: //弟子
                if (!uiObj.isFlagStatusBit(UIObject.FLAG_PLAYER_UI_IS_LOAD_ATTR)) {
                    GameWorld.doPlayerAttributeGet(uiObj.getPlayer(), (byte) 2, uiHandler.getListener());
                    uiObj.setFlagStatusBit(true, UIObject.FLAG_PLAYER_UI_IS_LOAD_ATTR);
                }
                break;
            //初始化技能
            case 2104: //技能
            case 6303: //学艺
                Player player = uiObj.getPlayer();
                if (!uiObj.isFlagStatusBit(UIObject.FLAG_PLAYER_UI_IS_LOAD_SKILL)) {
                    // For type 3 players the learnable list comes from the shop list. For a MyPet
                    // it is requested only outside subtypes 1, 2, 3, 5 and 6. The flag is set in
                    // every case, so no retry follows.
                    if (player.getType() == 3)
                        GameWorld.getShopSkillList(GameWorld.shopID);
                    else if (player instanceof MyPet) {
                        int subType = uiHandler.getSubType();
                        if (subType != 1
                                && subType != 2
                                && subType != 5
                                && subType != 6
                                && subType != 3)
                            GameWorld.getPetLearnSkillListForPlayer((MyPet) player, uiHandler);
                    }
                    uiObj.setFlagStatusBit(true, UIObject.FLAG_PLAYER_UI_IS_LOAD_SKILL);
                }
                break;
            //战斗回顾
            case 2105: //社会
                if (!uiObj.isFlagStatusBit(UIObject.FLAG_PLAYER_UI_IS_LOAD_SOCIETY)) {
                    // Saved battles go to uiObj.tempObjList. updatePlayerSocietyUI attaches them
                    // to the list rows, where the play and insert events read them.
                    uiObj.tempObjList = GameWorld.doBattleSaveGetList(uiObj.getPlayer());
                    uiObj.setFlagStatusBit(true, UIObject.FLAG_PLAYER_UI_IS_LOAD_SOCIETY);
                }
                break;
            case 2106:
                if (!uiObj.isFlagStatusBit(UIObject.FLAG_PLAYER_UI_IS_LOAD_PHOTO)) {
                    // The photo Vector is stored in uiObj.object, which updatePlayerPhotoUI reads.
                    uiObj.object = Photo.doViewMyPhotoList();
                    uiObj.setFlagStatusBit(true, UIObject.FLAG_PLAYER_UI_IS_LOAD_PHOTO);
                }
                break;
            //更新宠物
            case 6302:
                if (!uiObj.isFlagStatusBit(UIObject.FLAG_PET_UI_IS_LOAD_ATTR) && uiObj.getPlayer() instanceof MyPet) {
                    int subType = uiHandler.getSubType();
                    // The subtype picks the request kind: 0 and 4 give 4, 2 and 7 give 5, 3 gives
                    // 1, 5 gives 3, 6 gives 2, and any other subtype keeps 4. The whole block
                    // needs a MyPet, so other players never send this request.
                    int sendMsgType = 4;
                    switch (subType) {
                        case 0:
                        case 4:
                            sendMsgType = 4;
                            break;
                        case 2:
                        case 7:
                            sendMsgType = 5;
                            break;
                        case 3:
                            sendMsgType = 1;
                            break;
                        case 5:
                            sendMsgType = 3;
                            break;
                        case 6:
                            sendMsgType = 2;
                            break;
                    }
                    //查看宠物的时候更新属性
                    GameWorld.doPetAttributeGet((MyPet)uiObj.getPlayer(), sendMsgType, uiObj.tempObjArray,uiHandler.getListener());
                    uiObj.setFlagStatusBit(true, UIObject.FLAG_PET_UI_IS_LOAD_ATTR);
                }
                break;
        }
    }

    /**
     * 初始化人物信息的GWidget（用到时附加进来）
     * 
     * @param uiHandler
     * @param tabEvent
     */
    private final static void initPlayerInfoGWidget(UIHandler uiHandler, int tabEvent) throws Exception {
        // Detaches all ten tab frames from the frame container, then attaches the one for
        // tabEvent. The attribute, skill, social, photo, mercenary-attribute and ability frames
        // are built from their XML layouts the first time their lookup finds nothing, then
        // registered with the handler and reused on later calls. The basic and disciple tabs add a
        // MessageFrame at two thirds of the screen width on every call, the lazily built tabs add
        // one only when built, and the photo and pet base tabs never add one.
        GContainer frame = uiHandler.getFrameContainer();

        GWidget frameBase = uiHandler.getGWidgetByEventType(2190);
        frame.remove(frameBase, false);

        GWidget frameAttr = uiHandler.getGWidgetByEventType(2205);
        frame.remove(frameAttr, false);

        GWidget frameSkill = uiHandler.getGWidgetByEventType(2330);
        frame.remove(frameSkill, false);

        GWidget frameSocial = uiHandler.getGWidgetByEventType(2490);
        frame.remove(frameSocial, false);

        GWidget framePhoto = uiHandler.getGWidgetByEventType(2501);
        frame.remove(framePhoto, false);

        GWidget petMerBase = uiHandler.getGWidgetByEventType(6130);
        frame.remove(petMerBase, false);

        GWidget petMerAttr = uiHandler.getGWidgetByEventType(6230);
        frame.remove(petMerAttr, false);

        GWidget discipleBase = uiHandler.getGWidgetByEventType(6330);
        frame.remove(discipleBase, false);

        GWidget discipleAttr = uiHandler.getGWidgetByEventType(6402);
        frame.remove(discipleAttr, false);

        GWidget frameEquip = uiHandler.getGWidgetByEventType(2631);
        frame.remove(frameEquip, false);

        switch (tabEvent) {
            case 2102: //基本
                uiHandler.getFrameContainer().addTopDraw(
                        new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
                frame.add(frameBase);
                break;
            case 2103: //属性
                if (frameAttr == null) {
                    UIHandler xmlUI = UIHandler.createUIFromXML(22);
                    uiHandler.addEventGWidget(xmlUI);
                    uiHandler.getFrameContainer().addTopDraw(
                            new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
                    frameAttr = xmlUI.getGWidgetByEventType(2205);
                }
                frame.add(frameAttr);
                break;
            case 2104: //技能
            case 6303: //学艺
                if (frameSkill == null) {
                    UIHandler xmlUI = UIHandler.createUIFromXML(23);
                    uiHandler.addEventGWidget(xmlUI);
                    uiHandler.getFrameContainer().addTopDraw(
                            new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
                    frameSkill = xmlUI.getGWidgetByEventType(2330);
                }
                frame.add(frameSkill);
                break;
            case 2105: //社会
                if (frameSocial == null) {
                    UIHandler xmlUI = UIHandler.createUIFromXML(24);
                    uiHandler.addEventGWidget(xmlUI);
                    uiHandler.getFrameContainer().addTopDraw(
                            new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
                    frameSocial = xmlUI.getGWidgetByEventType(2490);
                }
                frame.add(frameSocial);
                break;
            case 2106: //形象
                if (framePhoto == null) {
                    UIHandler xmlUI = UIHandler.createUIFromXML(25);
                    uiHandler.addEventGWidget(xmlUI);
                    // Unlike the other lazy tabs, the photo frame is looked up on this handler
                    // after the layout is added, not on the new layout.
                    framePhoto = (GContainer) uiHandler.getGWidgetByEventType(2501);
                }
                frame.add(framePhoto);
                break;
            case 6106: //宠物
            case 8902: //阵法
                frame.add(petMerBase);
                break;
            case 6107://佣兵
            case 8903: //联军
                if (petMerAttr == null) {
                    UIHandler xmlUI = UIHandler.createUIFromXML(62);
                    uiHandler.addEventGWidget(xmlUI);
                    uiHandler.getFrameContainer().addTopDraw(
                            new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
                    petMerAttr = xmlUI.getGWidgetByEventType(6230);
                }
                frame.add(petMerAttr);
                break;
            case 6301: //徒弟
                uiHandler.getFrameContainer().addTopDraw(
                        new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
                frame.add(discipleBase);
                break;
            case 6302: //能力
                if (discipleAttr == null) {
                    UIHandler xmlUI = UIHandler.createUIFromXML(64);
                    uiHandler.addEventGWidget(xmlUI);
                    uiHandler.getFrameContainer().addTopDraw(
                            new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
                    discipleAttr = xmlUI.getGWidgetByEventType(6402);
                }
                frame.add(discipleAttr);
                break;
            default:
                break;
        }
    }

    /**
     * 更新人物更新图片
     * 
     * @param uiHandler
     * @param player
     * @param isInit
     */
    public final static void updatePlayerPhotoUI(UIHandler uiHandler, Player player, boolean isInit) {
        // Fills every slot of window 2509 from the photo Vector in uiObj.object; slot i gets photo
        // i, or null when the list is shorter. A filled slot shows its number and the photo info,
        // and it offers view and delete unless the photo is unchecked. An empty slot shows only
        // the take-photo label. Exceptions end the update silently.
        try {
            UIObject uiObj = uiHandler.getUIObject();
            GWindow photoWindow = uiHandler.getGWindowByEventType(2509);
            if (photoWindow != null) {
                Vector photoList = (Vector) uiObj.object;
                for (int i = 0; i < photoWindow.getChildNum(); i++) {
                    GContainer child = (GContainer) photoWindow.getJavaChild(i);
                    if (child == null)
                        continue;
                    Photo photo = null;
                    if (!Tool.isArrayIndexOutOfBounds(i, photoList))
                        photo = (Photo) photoList.elementAt(i);
                    child.setObj(photo);
                    GLabel takePhotoLabel = (GLabel) child.getJavaChildByEvent(2508);
                    GLabel nameLabel = (GLabel) child.getJavaChildByEvent(2504);
                    GLabel viewButtonLabel = (GLabel) child.getJavaChildByEvent(2506);
                    GLabel deleteButtonLabel = (GLabel) child.getJavaChildByEvent(2505);
                    if (photo != null) {
                        if (takePhotoLabel != null)
                            takePhotoLabel.setShow(false);
                        if (nameLabel != null) {
                            // i + 1 is added as numbers before the string is joined, so index 2
                            // gives "3  " followed by Photo.getListInfo, not "21  ".
                            nameLabel.setText(i + 1 + "  " + Photo.getListInfo(photo));
                            nameLabel.setShow(true);
                        }
                        boolean isUnCheck = photo.isUnCheck();
                        if (viewButtonLabel != null)
                            viewButtonLabel.setShow(!isUnCheck);
                        if (deleteButtonLabel != null)
                            deleteButtonLabel.setShow(!isUnCheck);
                    } else {
                        if (takePhotoLabel != null)
                            takePhotoLabel.setShow(true);
                        if (nameLabel != null)
                            nameLabel.setShow(false);
                        if (viewButtonLabel != null)
                            viewButtonLabel.setShow(false);
                        if (deleteButtonLabel != null)
                            deleteButtonLabel.setShow(false);
                    }
                }
                if (photoWindow.focusWidget == null)
                    photoWindow.setFirstFocus();
                uiHandler.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 更新人物社会
     * 
     * @param uiHandler
     * @param player
     * @param isInit
     * @throws Exception 
     */
    private final static void updatePlayerSocietyUI(final UIHandler uiHandler, Player player, boolean isInit)
            throws Exception {
        // Fills the tab only on isInit; later calls return at once. Each value label comes from
        // the player, with "无" for an empty partner name or title. Battle slots take the saved
        // battles from uiObj.tempObjList and show the play button when there is no GameForm and
        // the insert button when there is one.
        if (uiHandler == null || player == null)
            return;
        UIObject uiObj = uiHandler.getUIObject();
        if (uiObj == null || !isInit)
            return;
        GLabel label;
        label = (GLabel) uiHandler.getGWidgetByEventType(2402);
        if (label != null)
            label.setText(new StringBuffer().append(player.get(8)).toString());
        label = (GLabel) uiHandler.getGWidgetByEventType(2404);
        if (label != null)
            label.setText(new StringBuffer().append(player.get(9)).toString());
        label = (GLabel) uiHandler.getGWidgetByEventType(2406);
        if (label != null)
            label.setText(new StringBuffer().append(player.get(10)).toString());
        label = (GLabel) uiHandler.getGWidgetByEventType(2408);
        if (label != null)
            label.setText(new StringBuffer().append(player.get(40)).toString());
        label = (GLabel) uiHandler.getGWidgetByEventType(2410);
        if (label != null)
            label.setText(new StringBuffer().append(player.get(15)).toString());
        label = (GLabel) uiHandler.getGWidgetByEventType(2412);
        if (label != null)
            label.setText(new StringBuffer().append(player.getPKWin()).toString());
        label = (GLabel) uiHandler.getGWidgetByEventType(2414);
        if (label != null)
            label.setText(new StringBuffer().append(player.arenaMoney1).toString());
        label = (GLabel) uiHandler.getGWidgetByEventType(2416);
        if (label != null)
            label.setText(new StringBuffer().append(player.arenaKeepMoney1).toString());
        label = (GLabel) uiHandler.getGWidgetByEventType(2418);
        if (label != null)
            label.setText(new StringBuffer().append(player.arenaMoney2).toString());
        label = (GLabel) uiHandler.getGWidgetByEventType(2420);
        if (label != null)
            label.setText(new StringBuffer().append(player.arenaKeepMoney2).toString());
        label = (GLabel) uiHandler.getGWidgetByEventType(2422);
        if (label != null)
            label.setText(Tool.isNullText(player.partnerName) ? "无" : player.partnerName);
        label = (GLabel) uiHandler.getGWidgetByEventType(2424);
        if (label != null)
            label.setText(Tool.isNullText(player.getTitle()) ? "无" : player.getTitle());

        GWindow listWindow = uiHandler.getGWindowByEventType(2425);
        if (listWindow != null) {
            Vector battleList = uiObj.tempObjList;
            for (int i = 0; i < listWindow.getChildNum(); i++) {
                GContainer container = (GContainer) listWindow.getJavaChild(i);
                if (container == null)
                    continue;
                ObjectData battleObj = null;
                if (!Tool.isArrayIndexOutOfBounds(i, battleList))
                    battleObj = (ObjectData) battleList.elementAt(i);
                container.setObj(battleObj);
                GLabel numberLabel = (GLabel) container.getJavaChildByEvent(2430);
                // Slot numbers start at 1, so the first row reads "战斗1".
                if (numberLabel != null)
                    numberLabel.setTextImg(new StringBuffer("战斗").append(i + 1).toString(), 224);
                GLabel nameLabel = (GLabel) container.getJavaChildByEvent(2427);
                if (nameLabel != null)
                    nameLabel.setText(battleObj != null ? battleObj.str0 : "无");
                GLabel playButton = (GLabel) container.getJavaChildByEvent(2428);
                if (playButton != null)
                    playButton.setShow(uiObj.getGameForm() == null);
                GLabel insertButton = (GLabel) container.getJavaChildByEvent(2429); //插入战斗
                if (insertButton != null)
                    insertButton.setShow(uiObj.getGameForm() != null);
            }
            //刷新界面
            uiHandler.show();
        }

    }

    /**
     * 更新人物信息或宠物的技能
     *
     * @param uiHandler 界面
     * @param isInit 是否初始化
     */
    public static void updatePlayerSkillUI(UIHandler uiHandler, boolean isInit) {
        // intValue1 selects the list: 0 means the learned skills sorted by type, and 1 means the
        // learnable list in GameWorld.learnSkillList. The editing menus (isShowModify) need level 15 or
        // more, and either a type 3 player or a type 4 pet that is equipped. Exceptions end the
        // update silently.
        if (uiHandler == null)
            return;
        try {
            MessageFrame.clearUIMsgFrame(uiHandler);
            UIObject uiObj = uiHandler.getUIObject();
            if (uiObj == null)
                return;
            Player player = uiObj.getPlayer();
            if (player == null)
                return;
            boolean isShowModify = false; //增加是否为修改按钮，主要是宠物使用
            if (player.getLevel() >= 15) { //等级达到，才显示菜单
                if (player.getType() == 3)
                    isShowModify = true;
                else if (player.getType() == 4 && player instanceof MyPet &&
                        ((MyPet) player).isEquip())
                    isShowModify = true;
            }
            GContainer bigFrame = (GContainer) uiHandler.getGWidgetByEventType(2330);
            if (bigFrame == null)
                return;
            GWindow listWindow = uiHandler.getGWindowByEventType(2301);
            if (listWindow == null)
                return;
            GWidget title1GWidget = uiHandler.getGWidgetByEventType(2315);
            // Title 1 is detached here. The learned list adds it back, while the learnable list
            // adds title 2 instead.
            bigFrame.remove(title1GWidget, false); //去掉标题1
            GLabel title2GWidget = ((GLabel) uiHandler.getGWidgetByEventType(2316));
            if (title2GWidget != null) {
                if (uiObj.intValue1 == 0) {
                    if (isShowModify)
                        title2GWidget.setText("");
                    else
                        title2GWidget.setTextImg("已学武功列表", 223);
                } else if (uiObj.intValue1 == 1)
                    title2GWidget.setTextImg("可学武功列表", 223);
            }
            GWidget learnContainer = uiHandler.getGWidgetByEventType(2322);
            if (learnContainer != null)
                learnContainer.setShow(false);
            GContainer libContainer = null;
            /*需要根据已学习或可学习进行标题面板的切换*/
            if (uiObj.intValue1 == 0) {
                GWidget gWidget = uiHandler.getGWidgetByEventType(2320);
                if (gWidget != null)
                    gWidget.setShow(false);
                GWidget switchTitle = uiHandler.getGWidgetByEventType(2317);
                if (switchTitle != null)
                    switchTitle.setShow(isShowModify);
                GWidget targetTitle = uiHandler.getGWidgetByEventType(2319);
                if (targetTitle != null)
                    targetTitle.setShow(isShowModify);
                libContainer = (GContainer) uiHandler.getGWidgetByEventType(2302);
                bigFrame.add(title1GWidget);
            } else if (uiObj.intValue1 == 1) {
                GWidget gWidget = uiHandler.getGWidgetByEventType(2321);
                if (gWidget != null)
                    gWidget.setShow(false);
                GWidget switchTitle = uiHandler.getGWidgetByEventType(2317);
                if (switchTitle != null)
                    switchTitle.setShow(false);
                GWidget targetTitle = uiHandler.getGWidgetByEventType(2319);
                if (targetTitle != null)
                    targetTitle.setShow(false);
                libContainer = (GContainer) uiHandler.getGWidgetByEventType(2303);
                bigFrame.add(title2GWidget);
                if (learnContainer != null)
                    learnContainer.setShow(true);
            }
            if (libContainer == null)
                return;
            // The focus index and scroll position are saved before takeAway empties the list, so a
            // redraw that is not an init can restore the same view.
            int oldFocusIndex = listWindow.focusIndex;
            int oldScrollPos = 0;
            if (listWindow.getScrollBar() != null)
                oldScrollPos = listWindow.getScrollBar().getScrollPos();
            listWindow.takeAway();

            Vector skillList = null;
            if (uiObj.intValue1 == 0)
                skillList = Skill.doSortSkillListByType(player.skillList);
            else if (uiObj.intValue1 == 1)
                skillList = GameWorld.learnSkillList;
            for (int i = 0; skillList != null && i < skillList.size(); i++) {
                Skill skill = (Skill) skillList.elementAt(i);
                if (skill == null)
                    continue;
                int playerSkillLevel = player.getSkillLevelByID(skill.id);
                int maxLevel = skill.maxLevel;
                // For example, level 3 of 5 gives isLearn true, a "3/5" label and a visible cost
                // panel. Level 5 of 5 shows "已学满" and hides the cost panel.
                boolean isLearn = playerSkillLevel < maxLevel;
                // Each row is a clone of the template with its Skill attached.
                // getPlayerSkillByListWindow later reads that Skill from the focused row.
                GContainer skillPanel = (GContainer) libContainer.getClone();
                skillPanel.setObj(skill);
                /*技能图标icon*/
                GWidget activeSkill = skillPanel.getJavaChildByEvent(25055);
                GWidget passiveSkill = skillPanel.getJavaChildByEvent(25056);
                if (activeSkill != null && passiveSkill != null) {
                    passiveSkill.setShow(false);
                    activeSkill.setShow(false);
                    if (skill.type == 1)
                        activeSkill.setShow(true);
                    else
                        passiveSkill.setShow(true);
                }
                /*技能名称*/
                GLabel label = (GLabel) skillPanel.getJavaChildByEvent(2304);
                if (label != null) {
                    label.setText(skill.getSkillNameInfo(null, (byte) 1));
                    // Skills for which Skill.isValidSkillWeapon returns false are drawn in red,
                    // here and in the learn name below.
                    if (!Skill.isValidSkillWeapon(player, skill))
                        label.setLabelColor(0xff0000); //无效武功颜色值
                }
                /*名称后的点击图片*/
                GLabel switchButton = (GLabel) skillPanel.getJavaChildByEvent(2324);
                if (switchButton != null) {
                    switchButton.setShow(isShowModify && skill.isShowMenu());
                    switchButton.setFocus(skill.isOpen);
                }
                GLabel explainButton = (GLabel) skillPanel.getJavaChildByEvent(2305);
                if (explainButton != null) {
                    explainButton.setShow(!isShowModify);
                }
                GLabel learnNameLabel = (GLabel) skillPanel.getJavaChildByEvent(2307);
                if (learnNameLabel != null) {
                    learnNameLabel.setText(skill.getSkillNameInfo(player, (byte) 2));
                    if (!Skill.isValidSkillWeapon(player, skill))
                        learnNameLabel.setLabelColor(0xff0000); //无效技能颜色值
                }
                /*学习所需东西*/
                GContainer learnPanel = (GContainer) skillPanel.getJavaChildByEvent(2314);
                if (learnPanel != null) {
                    learnPanel.setShow(isLearn);
                    GLabel spLabel = (GLabel) learnPanel.getJavaChildByEvent(2308);
                    if (spLabel != null) {
                        // The SP cost turns red when it is greater than the player's get(4), the
                        // same value shown in the SP label after the list.
                        if (skill.sp > player.get(4))
                            spLabel.setLabelColor(0xff0000);
                        spLabel.setText(new StringBuffer().append(skill.sp).toString());
                    }
                    GIcon icon = (GIcon) learnPanel.getJavaChildByEvent(2309);
                    if (icon != null) {
                        icon.setIconIndex(skill.getMoneyIcon());
                        icon.isClear = true;
                    }
                    GLabel moneyLabel = (GLabel) learnPanel.getJavaChildByEvent(2310);
                    if (moneyLabel != null)
                        moneyLabel.setText(new StringBuffer().append(skill.getMoney()).toString());
                }
                /*技能等级*/
                GLabel levelLabel = (GLabel) skillPanel.getJavaChildByEvent(2311);
                if (levelLabel != null) {
                    levelLabel.setText(isLearn ? new StringBuffer().append(playerSkillLevel).append("/").append(maxLevel).toString()
                            : "已学满");
                }
                /*按页面子类型处理技能按钮*/
                switch (uiHandler.getSubType()) {
                    // Subtypes 1, 2, 3, 5 and 6 hide the drop, switch and target buttons. Other
                    // subtypes show the target button under the same rule as the switch button,
                    // labeled with the target name or with "锁定".
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                        GLabel dropButton = (GLabel) skillPanel.getJavaChildByEvent(2306);
                        if (dropButton != null)
                            dropButton.setShow(false);
                        GLabel switchLabel = (GLabel) skillPanel.getJavaChildByEvent(2324);
                        if (switchLabel != null)
                            switchLabel.setShow(false);
                        GLabel targetButton = (GLabel) skillPanel.getJavaChildByEvent(2318);
                        if (targetButton != null)
                            targetButton.setShow(false);
                        break;
                    default:
                        targetButton = (GLabel) skillPanel.getJavaChildByEvent(2318);
                        if (targetButton != null) {
                            targetButton.setShow(isShowModify && skill.isShowMenu()); //是否显示
                            if (skill.isCanModifyTarget())
                                targetButton.setText(Define.getSkillTargetName(skill.target));
                            else {
                                targetButton.setText("锁定");
                                // Event type -1 no longer matches the 2318 case in
                                // doSkillShopEventID, so pressing a locked target does nothing.
                                targetButton.setEventType(-1);
                            }
                        }
                        break;
                }
                listWindow.add(skillPanel);
            }
            GWidget gWidget = uiHandler.getGWidgetByEventType(2321);
            // The same restricted subtypes hide the learnable switch and both column titles. The
            // case falls through into the empty default.
            switch (uiHandler.getSubType()) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                    if (gWidget != null)
                        gWidget.setShow(false); //隐藏可学习按钮
                    GWidget switchTitle = uiHandler.getGWidgetByEventType(2317);
                    if (switchTitle != null)
                        switchTitle.setShow(false);
                    GWidget targetTitle = uiHandler.getGWidgetByEventType(2319);
                    if (targetTitle != null)
                        targetTitle.setShow(false);
                default:
                    break;
            }
            uiHandler.show();
            // isInit focuses the first row. Otherwise the saved focus is restored and the saved
            // scroll position is applied as a negative child offset.
            if (isInit) {
                listWindow.setFirstFocus();
            } else {
                listWindow.setPrevFocus(oldFocusIndex);
                listWindow.setChildrenOffset(0, -oldScrollPos);
            }
            //设置属性值
            GLabel label = (GLabel) uiHandler.getGWidgetByEventType(2312);
            if (label != null)
                label.setText(Utilities.manageString("%U点SP", new StringBuffer().append(player.get(4)).toString()));
            // Shows the learned skill count over GameWorld.maxSkillCount, for example "12/20".
            GLabel label1 = (GLabel) uiHandler.getGWidgetByEventType(2313);
            if (label1 != null)
                label1.setText(new StringBuffer().append(player.countLearnSkill()).append("/").append(GameWorld.maxSkillCount).toString());

            //精力
            if (player.getType() == 4 && uiHandler.getSubType() == 0) {
                // Pet energy appears only on the learnable list when editing is allowed. Otherwise
                // the label is cleared, and it is set only for type 4 players in subtype 0.
                label = (GLabel) uiHandler.getGWidgetByEventType(2323);
                if (label != null) {
                    MyPet myPet = (MyPet) player;
                    label.setText(isShowModify && uiObj.intValue1 == 1 ? 
                            new StringBuffer("精力:").append(myPet.energy).append("/").append(myPet.maxEnergy).toString() : "");
                }
            }

            UITool.updateDataToPlayerMoney(uiHandler);
        } catch (Exception e) {
        }
    }

    /**
     * 更新佣兵的属性、技能信息
     * 
     * @param uiHandler
     * @param player
     * @param isInit
     */
    private final static void updateMerAttributeUI(final UIHandler uiHandler, Player player, boolean isInit) {
        // Redraws HP, then rebuilds the attribute list from template 2204 and the skill list from
        // template 6204. Skills are sorted by type, and each row shows the active or passive icon
        // according to skill.type. Neither list is rebuilt unless both windows exist, and
        // exceptions end the update silently.
        if (uiHandler == null)
            return;
        try {
            GGameBar gameBar = (GGameBar) uiHandler.getGWidgetByEventType(2119);
            if (gameBar != null)
                gameBar.setValue(player.get(18), player.get(2));
            GLabel hpLabel = (GLabel) uiHandler.getGWidgetByEventType(2120);
            if (hpLabel != null)
                hpLabel.setText(new StringBuffer().append(player.get(2)).append(" / ").append(
                        player.get(18)).toString());
            //技能、属性列表
            GWindow attrWindow = uiHandler.getGWindowByEventType(2201);
            GWindow skillWindow = uiHandler.getGWindowByEventType(2301);
            if (attrWindow != null && skillWindow != null) {
                attrWindow.takeAway();
                skillWindow.takeAway();
                GLinePanel choicePanel = (GLinePanel) uiHandler.getGWidgetByEventType(2204);
                addAttributeWindow(attrWindow, choicePanel, player);

                Vector skillList = Skill.doSortSkillListByType(player.skillList);
                GLinePanel clonePanel = (GLinePanel) uiHandler.getGWidgetByEventType(6204);
                for (int i = 0; skillList != null && i < skillList.size(); i++) {
                    Skill skill = (Skill) skillList.elementAt(i);
                    if (skill == null)
                        continue;
                    GLinePanel skillPanel = (GLinePanel) clonePanel.getClone();
                    skillPanel.setObj(skill);
                    GLabel label = (GLabel) skillPanel.getJavaChildByEvent(6205);
                    if (label != null)
                        label.setText(skill.getSkillNameInfo(null, (byte) 1));
                    GLabel label1 = (GLabel) skillPanel.getJavaChildByEvent(25055); //主动技能
                    if (label1 != null)
                        label1.setShow(skill.type == 1);
                    GLabel label2 = (GLabel) skillPanel.getJavaChildByEvent(25056); //被动技能
                    if (label2 != null)
                        label2.setShow(skill.type != 1);
                    skillWindow.add(skillPanel);
                }
                uiHandler.show();
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * 更新宠物的能力信息
     * @param uiHandler
     * @param player
     */
    private final static void updatePetAttributeUI(final UIHandler uiHandler, Player player) {
        // Rebuilds the ability list and shows the first row's description in text area 6401. It
        // calls the static getAttributeText, so no CHANGE_TEXT values are filled in. It has no try
        // block of its own, so an exception ends the caller's refresh inside
        // updateDataToPlayerPetMerInfoUI.
        if (uiHandler == null)
            return;
        GGameBar gameBar = (GGameBar) uiHandler.getGWidgetByEventType(2119);
        if (gameBar != null)
            gameBar.setValue(player.get(18), player.get(2));
        GLabel hpLabel = (GLabel) uiHandler.getGWidgetByEventType(2120);
        if (hpLabel != null)
            hpLabel.setText(new StringBuffer().append(player.get(2)).append(" / ").append(
                    player.get(18)).toString());
        
        //能力列表
        GWindow attrWindow = uiHandler.getGWindowByEventType(2201);
        if (attrWindow != null) {
            attrWindow.takeAway();
            GLinePanel choicePanel = (GLinePanel) uiHandler.getGWidgetByEventType(2204);
            addAttributeWindow(attrWindow, choicePanel, player);
            //默认属性文字
            attrWindow.setFirstFocus();
            GTextArea attrInfoArea = (GTextArea) uiHandler.getGWidgetByEventType(6401);
            if (attrInfoArea != null) {
                int index = ((Integer) attrWindow.focusWidget.getObj()).intValue();
                attrInfoArea.setText(getAttributeText(index));
            }
            uiHandler.show();
        }

    }

    /**
     * 更新人物属性页面（具备根据装备属性的改变而改变）
     * 
     * @param uiHandler
     * @param isInit
     */
    private final static void updatePlayerAttributeUI(UIHandler uiHandler, boolean isInit) {
        // Redraws the attribute tab in order: equipment icons, focus in equipment window 2641, HP,
        // then the attribute list rebuilt from template 2204, keeping the current focus when one
        // remains. Exceptions end the update silently.
        if (uiHandler == null)
            return;
        try {
            UIObject uiObj = uiHandler.getUIObject();
            if (uiObj == null)
                return;
            Player player = uiObj.getPlayer();
            if (player == null)
                return;
            //装备图标
            UITool.updateBagEquipItemToGIcon(uiHandler, player);

            GWindow gWindow = uiHandler.getGWindowByEventType(2641);
            if (gWindow.focusWidget == null)
                gWindow.setFirstFocus();
            GWidget choiceWidget = null;
            Item item = (Item) gWindow.focusWidget.getObj();
            // When the focused slot holds no item, focus moves to the first slot that holds an
            // object. If no slot holds one, focus stays where it was.
            if (item == null) {
                for (int i = 0; i < gWindow.getChildNum(); i++) {
                    GWidget childGWidget = gWindow.getJavaChild(i);
                    if (childGWidget != null && childGWidget.getObj() != null) {
                        choiceWidget = childGWidget;
                        gWindow.setFocus(choiceWidget);
                        break;
                    }
                }
            }
            //人物HP
            GGameBar gameBar = (GGameBar) uiHandler.getGWidgetByEventType(2119);
            if (gameBar != null)
                gameBar.setValue(player.get(18), player.get(2));
            GLabel hpLabel = (GLabel) uiHandler.getGWidgetByEventType(2206);
            if (hpLabel != null)
                hpLabel.setText(new StringBuffer().append(player.get(2)).append(" / ").append(
                        player.get(18)).toString());
            //属性列表
            GWindow attrWindow = uiHandler.getGWindowByEventType(2201);
            if (attrWindow != null) {
                GWidget choicePanel = uiHandler.getGWidgetByEventType(2204);
                if (choicePanel != null) {
                    attrWindow.takeAway();
                    addAttributeWindow(attrWindow, choicePanel, player);
                    if (attrWindow.focusWidget == null)
                        attrWindow.setFirstFocus();
                    uiHandler.show();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Appends fourteen rows in a fixed display order, each carrying its ATTR_ constant as an
     * Integer for the description lookup. Damage shows as min~max, for example "12~18". The first
     * failing row stops the remaining rows silently.
     */
    private static void addAttributeWindow(GWindow attrWindow, GWidget choicePanel, Player player) {
        try {
            /* 速度 */
            addPlayerAttributeToWindow(attrWindow, choicePanel, new Integer(ATTR_SPEED), "速度",
                    new StringBuffer().append(player.speed).toString());
            /* 护甲 */
            addPlayerAttributeToWindow(attrWindow, choicePanel, new Integer(ATTR_DEF), "护甲",
                    new StringBuffer().append(player.def).toString());
            /* 破甲 */
            addPlayerAttributeToWindow(attrWindow, choicePanel, new Integer(ATTR_BRK), "破甲",
                    new StringBuffer().append(player.brkArmor).toString());
            /* 反击 */
            addPlayerAttributeToWindow(attrWindow, choicePanel, new Integer(ATTR_BACK), "反击",
                    new StringBuffer().append(player.back).toString());
            /* 致命 */
            addPlayerAttributeToWindow(attrWindow, choicePanel, new Integer(ATTR_CRITICAL), "致命",
                    new StringBuffer().append(player.critical).toString());
            /* 吸血 */
            addPlayerAttributeToWindow(attrWindow, choicePanel, new Integer(ATTR_GET_HP), "吸血",
                    new StringBuffer().append(player.life_absorption).toString());
            /* 连击 */
            addPlayerAttributeToWindow(attrWindow, choicePanel, new Integer(ATTR_ATK_TIME), "连击",
                    new StringBuffer().append(player.atkTime).toString());
            /* 格挡 */
            addPlayerAttributeToWindow(attrWindow, choicePanel, new Integer(ATTR_BLOCK), "格挡",
                    new StringBuffer().append(player.block).toString());
            /* 命中 */
            addPlayerAttributeToWindow(attrWindow, choicePanel, new Integer(ATTR_HIT_RATE), "命中",
                    new StringBuffer().append(player.hitrate).toString());
            /* 回避 */
            addPlayerAttributeToWindow(attrWindow, choicePanel, new Integer(ATTR_DODGE), "回避",
                    new StringBuffer().append(player.dodge).toString());
            /* 伤害 */
            addPlayerAttributeToWindow(attrWindow, choicePanel, new Integer(ATTR_DMG), "伤害",
                    new StringBuffer().append(player.atkMin).append("~").append(player.atkMax).toString());
            /* 回血 */
            addPlayerAttributeToWindow(attrWindow, choicePanel, new Integer(ATTR_AUTO_HP), "回血",
                    new StringBuffer().append(player.heal_recovery).toString());
            /* 免伤 */
            addPlayerAttributeToWindow(attrWindow, choicePanel, new Integer(ATTR_TOUGH), "免伤",
                    new StringBuffer().append(player.tough).toString());
            /* 抵抗 */
            addPlayerAttributeToWindow(attrWindow, choicePanel, new Integer(ATTR_WIL), "抵抗",
                    new StringBuffer().append(player.wil).toString());
        } catch (Exception e) {
        }
    }

    /**
     * 按模板复制一行属性并加入属性窗口
     *
     * @param attrWindow 属性窗口
     * @param attrWidget 属性行模板
     * @param obj        属性索引
     * @param title      属性名称
     * @param value      属性值
     */
    private final static void addPlayerAttributeToWindow(GWindow attrWindow, GWidget attrWidget, Object obj,
            String title, String value) throws Exception {
        // Clones the row template, sets the name image and the value text, tags the clone with obj
        // and appends it. A null window or template adds nothing.
        if (attrWindow == null || attrWidget == null)
            return;
        GLinePanel attrLinePanel = (GLinePanel) attrWidget.getClone();
        GLabel nameLabel = (GLabel) attrLinePanel.getJavaChildByEvent(2202);
        if (nameLabel != null)
            nameLabel.setTextImg(title, 222);
        GLabel valueLabel = (GLabel) attrLinePanel.getJavaChildByEvent(2203);
        if (valueLabel != null)
            valueLabel.setText(value);
        attrLinePanel.setObj(obj);
        attrWindow.add(attrLinePanel);
    }

    /**
     * 更新人物基本属性
     *
     * @param uiHandler
     * @param player
     * @param isInit
     * @param isPetMer 是否是宠物和佣兵
     */
    private final static void updatePlayerBaseUI(final UIHandler uiHandler, final Player player, final boolean isInit,
            final boolean isPetMer) {
        // Draws the basic panel. When the handler's listener is a PlayerInfoUIAction, its snapshot
        // supplies the pending deltas, buffAtt minus baseAtt, used to preview maximum HP, speed,
        // damage and armor; with another listener the deltas and base values stay zero. isInit
        // adds the fixed details, and together with isPetMer the pet or mercenary block. isPetMer
        // false adds potential, the stat rows and the HP percentage. Exceptions end the redraw
        // silently.
        try {

            /*返回个性化加点值(扣费)*/
            UIListener listener = uiHandler.getListener();
            short[] baseAtt = null;
            int[] baseAddAtt = null;
            int[] buffAtt = null;
            int[] offValue = new int[3];
            int baseHPMax = 0, baseDef = 0, baseAtkMin = 0, baseAtkMax = 0, baseSpeed = 0;
            if (listener != null && listener instanceof PlayerInfoUIAction) {
                baseAtt = ((PlayerInfoUIAction) listener).baseAtt;
                baseAddAtt = ((PlayerInfoUIAction) listener).baseAddAtt;
                buffAtt = ((PlayerInfoUIAction) listener).buffAtt;
                // For example, a con snapshot of 10 and a working value of 12 give offValue[1] =
                // 2.
                for (int i = 0; i < offValue.length; i++) {
                    // 正负值
                    offValue[i] = buffAtt[i] - baseAtt[i];
                }
                baseHPMax = ((PlayerInfoUIAction) listener).baseHPMax;
                baseSpeed = ((PlayerInfoUIAction) listener).baseSpeed;
                baseDef = ((PlayerInfoUIAction) listener).baseDef;
                baseAtkMin = ((PlayerInfoUIAction) listener).baseAtkMin;
                baseAtkMax = ((PlayerInfoUIAction) listener).baseAtkMax;
            }
            MyPet pet = null;
            Mercenary mercenary = null;

            if (player instanceof MyPet)
                pet = (MyPet) player;
            else if (player instanceof Mercenary || player instanceof MapArmy)
                mercenary = (Mercenary) player;
            if (isInit) {
                /*动画图像*/
                GGameIcon gameIcon = (GGameIcon) uiHandler.getGWidgetByEventType(2114);
                if (gameIcon != null) {
                    // When isFollower() is true, the icon keeps its sprite. Everyone else gets a
                    // clone of the player's sprite, set to animation 5 for type 3 players.
                    if (mercenary == null || !mercenary.isFollower()) {
                        GameSprite gameSprite = GameSprite.cloneSprite(player.getPlayerSprite());
                        if (player.getType() == 3)
                            gameSprite.setCurAnimation(5, -1);
                        gameIcon.setSprite(gameSprite);
                    }
                }
                /*级别*/
                GLabel levelLabel = (GLabel) uiHandler.getGWidgetByEventType(2113);
                if (levelLabel != null) {
                    String level = new StringBuffer().append(player.getLevel()).toString();
                    // Only a MyPet shown in a pet or mercenary view gets the "级" suffix.
                    if (isPetMer && pet != null)
                        level = new StringBuffer().append(level).append("级").toString();
                    levelLabel.setText(level);
                }
                /*ID值*/
                GLabel idLabel = (GLabel) uiHandler.getGWidgetByEventType(2112);
                if (idLabel != null)
                    idLabel.setText(player.getClientUid(false));
                /*战力值*/
                GLabel fightPowerLabel = (GLabel) uiHandler.getGWidgetByEventType(2122);
                if (fightPowerLabel != null)
                    fightPowerLabel.setText(new StringBuffer().append(player.get(0)).append("/").append(
                            player.get(1)).toString());
                /*战力进度条*/
                GGameBar fightPowerBar = (GGameBar) uiHandler.getGWidgetByEventType(2121);
                if (fightPowerBar != null)
                    fightPowerBar.setValue(player.get(1), player.get(0));
                /*职业文字*/
                GLabel jobLabel = (GLabel) uiHandler.getGWidgetByEventType(2116);
                if (jobLabel != null)
                    jobLabel.setText(Define.getJobString(player.getJob()));
                /*国家阶位文字*/
                GLabel countryRankLabel = (GLabel) uiHandler.getGWidgetByEventType(2117);
                if (countryRankLabel != null)
                    countryRankLabel.setText(player.getCountryRankStr());
                /*国家名称*/
                GLabel countryLabel = (GLabel) uiHandler.getGWidgetByEventType(2118);
                if (countryLabel != null) {
                    String countryName = player.getCountryName();
                    if (Tool.isNullText(countryName))
                        countryName = "无";
                    countryLabel.setText(countryName);
                }
                /*放大形象图片*/
                GGameIcon bigHeadIcon = (GGameIcon) uiHandler.getGWidgetByEventType(2166);
                if (bigHeadIcon != null) {
                    // The big portrait is loaded from "/common/" followed by the player's big head
                    // id and ".png".
                    GameSprite gameSprite = GameSprite.createSimplePngSprite(Utilities.readPNGFile("/common/" + player.getBigHeadID() + ".png"));
                    bigHeadIcon.setSprite(gameSprite);
                }
                /*修炼等级*/
                GLabel disciplinLevelLabel = (GLabel) uiHandler.getGWidgetByEventType(2138);
                if (disciplinLevelLabel != null)
                    disciplinLevelLabel.setText(new StringBuffer().append(player.getDisciplinLevel()).toString());
                /*修炼经验*/
                GLabel disciplinExpLabel = (GLabel) uiHandler.getGWidgetByEventType(2140);
                if (disciplinExpLabel != null)
                    disciplinExpLabel.setText(new StringBuffer().append(player.disciplinExp).append("/")
                            .append(player.disciplinExpMax).toString());
                GGameBar disciplinExpBar = (GGameBar) uiHandler.getGWidgetByEventType(2139);
                if (disciplinExpBar != null)
                    disciplinExpBar.setValue(player.disciplinExpMax, player.disciplinExp);
                if (isPetMer) {
                    if (pet != null) {
                        /*血文字*/
                        GLabel petHpLabel = (GLabel) uiHandler.getGWidgetByEventType(6321);
                        if (petHpLabel != null)
                            petHpLabel.setTextImg(new StringBuffer().append(player.get(2)).append("/").append(
                                    player.get(18)).toString(), 150);
                        GGameBar intiBar = (GGameBar) uiHandler.getGWidgetByEventType(6306);
                        if (intiBar != null)
                            intiBar.setValue(100, pet.inti);
                        /*精力文字*/
                        GLabel energyLabel = (GLabel) uiHandler.getGWidgetByEventType(6307);
                        if (energyLabel != null)
                            energyLabel.setTextImg(new StringBuffer().append(pet.energy).append("/").append(
                                    pet.maxEnergy).toString(), 150);
                        /*状态*/
                        GLabel stateLabel = (GLabel) uiHandler.getGWidgetByEventType(6308); //宠物状态
                        if (stateLabel != null)
                            stateLabel.setTextImg(pet.isFight() ? "出战中" : "休息中", 263);
                        /*力量*/
                        GLabel strLabel = (GLabel) uiHandler.getGWidgetByEventType(6309);
                        if (strLabel != null) {
                            // Pet stat labels show the raw value together with the snapshot's
                            // extra amount, formatted by Player.getAttDesc.
                            strLabel.setText(Player.getAttDesc(pet.str, baseAddAtt[0]));
                        }
                        /*力量成长*/
                        GGameBar strGrowBar = (GGameBar) uiHandler.getGWidgetByEventType(6310);
                        // Growth is multiplied by 10 against a bar maximum of 100, so a growth of
                        // 7 fills 70.
                        if (strGrowBar != null)
                            strGrowBar.setValue(100, pet.strgrow * 10);
                        /*体质*/
                        GLabel conLabel = (GLabel) uiHandler.getGWidgetByEventType(6311);
                        if (conLabel != null) {
                            conLabel.setText(Player.getAttDesc(pet.con, baseAddAtt[1]));
                        }
                        /*体质成长*/
                        GGameBar conGrowBar = (GGameBar) uiHandler.getGWidgetByEventType(6312);
                        if (conGrowBar != null)
                            conGrowBar.setValue(100, pet.congrow * 10);
                        /*敏捷*/
                        GLabel dexLabel = (GLabel) uiHandler.getGWidgetByEventType(6313);
                        if (dexLabel != null) {
                            dexLabel.setText(Player.getAttDesc(pet.dex, baseAddAtt[2]));
                        }
                        /*敏捷成长*/
                        GGameBar dexGrowBar = (GGameBar) uiHandler.getGWidgetByEventType(6314);
                        if (dexGrowBar != null)
                            dexGrowBar.setValue(100, pet.dexgrow * 10);
                        /*攻击类型*/
                        GLabel weaponLabel = (GLabel) uiHandler.getGWidgetByEventType(6315);
                        if (weaponLabel != null)
                            weaponLabel.setText(pet.getWeaponString());
                        /*年龄*/
                        GLabel ageLabel = (GLabel) uiHandler.getGWidgetByEventType(6316);
                        if (ageLabel != null)
                            ageLabel.setText(new StringBuffer().append(pet.getPetAge()).toString());
                        /*宠物攻击力*/
                        GLabel petAtkLabel = (GLabel) uiHandler.getGWidgetByEventType(6331);
                        if (petAtkLabel != null)
                            petAtkLabel.setText(new StringBuffer(String.valueOf(pet.petAtkMin)).append("~").append(
                                    pet.petAtkMax).toString());
                    }
                    if (mercenary != null) {
                        /* 佣兵头像上的出战标记 */
                        GIcon gIcon = (GIcon) uiHandler.getGWidgetByEventType(20114);
                        if (gIcon != null)
                            gIcon.setShow(mercenary.isFight());

                        /*说明*/
                        GTextArea textArea = (GTextArea) uiHandler.getGWidgetByEventType(6102);
                        if (textArea != null)
                            textArea.setText(mercenary.getInfo());
                        /*人头数*/
                        GGameBar strengthBar = (GGameBar) uiHandler.getGWidgetByEventType(6104);
                        if (strengthBar != null)
                            strengthBar.setValue(100, mercenary.strength);
                        /*人头*/
                        GLabel fightTypeLabel = (GLabel) uiHandler.getGWidgetByEventType(6101);
                        if (fightTypeLabel != null)
                            fightTypeLabel.setText(Define.getMercenaryFightString(mercenary.monstertype));
                        /*出战时间*/
                        GLabel fightTimeLabel = (GLabel) uiHandler.getGWidgetByEventType(6105);
                        if (fightTimeLabel != null && !mercenary.isFollower()) { //武将不显示
                            // The cool-down text depends on whether the parent handler has subtype
                            // 0. Without a parent, subType stays -1 and false is passed.
                            int subType = -1;
                            if (uiHandler.getParent() != null)
                                subType = uiHandler.getParent().getSubType();
                            fightTimeLabel.setText(mercenary.getCoolDownTime(subType == 0));
                        }
                        /*冷却时间*/
                        GLabel coolDownLabel = (GLabel) uiHandler.getGWidgetByEventType(8901);
                        if (coolDownLabel != null)
                            coolDownLabel.setText(((MapArmy) mercenary).getCoolDownTime());

                        /*图像*/
                        GGameIcon petIcon = (GGameIcon) uiHandler.getGWidgetByEventType(6103);
                        // When isFollower() is true, the icon keeps its sprite. Otherwise it shows
                        // the mercenary's pet sprite, or none. Either way, the icon's window gets
                        // first focus if nothing in it has focus.
                        if (petIcon != null && !mercenary.isFollower()) { //武将不显示动画
                            Model merPet = mercenary.getPet();
                            petIcon.setSprite(merPet != null ? merPet.createSprite(false) : null);
                        }
                        if (petIcon != null) {
                            GWindow iconWindow = petIcon.getParentWindow();
                            if (iconWindow != null && iconWindow.focusWidget == null)
                                iconWindow.setFirstFocus();
                        }
                    }
                }
            }
            /*名称*/
            GLabel nameLabel = (GLabel) uiHandler.getGWidgetByEventType(2111);
            if (nameLabel != null)
                nameLabel.setText(player.getName());

            /*血量*/
            GLabel hpValueLabel = (GLabel) uiHandler.getGWidgetByEventType(2120);
            if (hpValueLabel != null) {
                // The maximum HP preview is baseHPMax plus 12 per pending constitution point, so
                // 300 with two points added shows 324. Only handler type 21 colors this label.
                String tempStr = new StringBuffer().append(player.get(2)).append("/").append(
                        baseHPMax + offValue[1] * LIFE_ADD_POINT).toString();
                if (uiHandler.getType() == 21) // 个性化加潜力
                    setLabelColorText(hpValueLabel, tempStr, offValue[1]);
                else
                    hpValueLabel.setText(tempStr);
            }
            /*血量之条*/
            GGameBar hpBar = (GGameBar) uiHandler.getGWidgetByEventType(2119);
            if (hpBar != null)
                hpBar.setValue(player.get(18), player.get(2));
            if (!isPetMer) {
                /*潜力文字*/
                GLabel potentialLabel = (GLabel) uiHandler.getGWidgetByEventType(2123);
                if (potentialLabel != null) {
                    potentialLabel.setTextImg(new StringBuffer().append(player.get(3)).toString(), 150);
                    potentialLabel.setSetting(GLabel.SETTING_FLASH, GameWorld.isGuideSetting(32768));
                }
                /*速度文字*/
                GLabel speedLabel = (GLabel) uiHandler.getGWidgetByEventType(2124);
                if (speedLabel != null) {
                    // The speed preview is baseSpeed plus 3 per pending dexterity point. For
                    // example, 100 with one point removed shows 97 in red.
                    String tempStr = new StringBuffer().append(offValue[2] * SPEED_ADD_POIN + baseSpeed).toString();
                    setLabelColorText(speedLabel, tempStr, offValue[2]);
                }
                /*攻击力文字*/
                GLabel attackLabel = (GLabel) uiHandler.getGWidgetByEventType(2126);
                if (attackLabel != null) {
                    // The damage preview shifts both ends one to one with the strength delta, so
                    // 10~15 with two points added shows 12~17 in green.
                    String tempStr = new StringBuffer().append(baseAtkMin + offValue[0])
                            .append("~").append(baseAtkMax + offValue[0]).toString();
                    setLabelColorText(attackLabel, tempStr, offValue[0]);
                }
                /*防御力文字*/
                GLabel defLabel = (GLabel) uiHandler.getGWidgetByEventType(2125);
                if (defLabel != null) {
                    // The armor preview is baseDef plus 3 per pending constitution point, so 50
                    // with two points added shows 56.
                    String tempStr = new StringBuffer().append(offValue[1] * DEF_ADD_POIN + baseDef).toString();
                    setLabelColorText(defLabel, tempStr, offValue[1]);
                }
                GWindow attrWindow = uiHandler.getGWindowByEventType(2130);
                if (attrWindow != null) {
                    // Each stat row shows Player.getAttDesc of the current value and the
                    // snapshot's extra amount, colored by that stat's own delta.
                    for (int i = 0; i < attrWindow.getChildNum(); i++) {
                        GWidget childGW = attrWindow.getJavaChild(i);
                        if (childGW == null || !(childGW instanceof GLinePanel))
                            continue;
                        GLinePanel attrPanel = (GLinePanel) childGW;
                        int attValue;
                        int baseAddValue;
                        GLabel valueLabel;
                        switch (childGW.getEventType()) {
                            case 2131:
                                /* 力量 */
                                attValue = player.str;
                                baseAddValue = baseAddAtt[0];
                                valueLabel = (GLabel) attrPanel.getJavaChildByEvent(2136);
                                if (valueLabel != null) {
                                    setLabelColorText(valueLabel, Player.getAttDesc(attValue, baseAddValue),
                                            offValue[0]);
                                }
                                break;
                            case 2132:
                                /* 体质 */
                                attValue = player.con;
                                baseAddValue = baseAddAtt[1];
                                valueLabel = (GLabel) attrPanel.getJavaChildByEvent(2136);
                                if (valueLabel != null) {
                                    setLabelColorText(valueLabel, Player.getAttDesc(attValue, baseAddValue),
                                            offValue[1]);
                                }
                                break;
                            case 2133:
                                /* 敏捷 */
                                attValue = player.dex;
                                baseAddValue = baseAddAtt[2];
                                valueLabel = (GLabel) attrPanel.getJavaChildByEvent(2136);
                                if (valueLabel != null) {
                                    setLabelColorText(valueLabel, Player.getAttDesc(attValue, baseAddValue),
                                            offValue[2]);
                                }
                                break;
                        }
                    }
                }
                // Shows the HP percentage that processEquipAdjustHP keeps in intValue2.
                GLabel hpLabel = (GLabel) uiHandler.getGWidgetByEventType(2162);
                if (hpLabel != null) {
                    UIObject uiObject = uiHandler.getUIObject();
                    if (uiObject != null) {
                        int hpAdjust = uiObject.intValue2;
                        hpLabel.setTextImg(new StringBuffer().append(hpAdjust).append("%").toString(), 150);
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置加点文字的红绿字
     *
     * @param label
     * @param text
     * @param offValue
     */
    public static void setLabelColorText(GLabel label, String text, int offValue) {
        // Colors the text white for no change, green for a positive delta and red for a negative
        // one.
        label.setText(text);
        if (offValue == 0)
            label.setLabelColor(0xffffff);
        else
            label.setLabelColor(offValue > 0 ? 0x1fc842 : 0xff0000);
    }

    /**
     *  英雄或宠物丢弃技能
     *
     * @param player  英雄或宠物
     * @param skill   丢弃的技能
     */
    public static void doDropSkill(Player player, Skill skill) {
        // Sends a drop request with skill type 1 for type 4 players and 0 otherwise, then waits
        // for the reply. On success the reply is read in a fixed order, int skill id, short SP,
        // byte money type, int money, so it must match the server message. The skill is removed
        // and SP and money are updated only if the player still has a skill with that id. A failed
        // request changes nothing.
        Message msg;
        byte skillType = 0;
        if (player.getType() == 4)
            skillType = 1;
        msg = MsgHandler.createDropSkill(skill.id, skillType);
        if (MsgHandler.waitForRequest(msg)) {
            msg = MsgHandler.getReceiveMsg();
            int skillID = msg.getInt();
            short newSP = msg.getShort();
            byte moneyType = msg.getByte();
            int newMoney = msg.getInt();
            Skill dropSkill = player.getSkillByID(skillID);
            if (dropSkill != null) {
                player.removeSkill(dropSkill);
                player.sp = newSP;
                GameWorld.myPlayer.setMoneyByType(moneyType, newMoney);
            }
        }
    }

    /**
     * Rebuilds the static CHANGE_TEXT so that row i holds the values for the %U markers of
     * ATTRIBUTE_TEXT row i, in order, and rows without markers are empty. For a Mercenary, the
     * armor, critical, block, resistance, counter and born status values come from the mercenary.
     * Otherwise they come from this object's info fields, and born status is "0".
     */
    private void initAttributeText(Player _player) {
        /*转化数据*/
        String level = new StringBuffer().append(_player.getLevel()).toString(); //等级
        // get(28) and get(32) are divided by 10 with integer division, and values that are not
        // positive show 0. For example, 125 becomes 12 and -5 becomes 0.
        String infoTough = new StringBuffer().append(_player.get(28) > 0 ? (_player.get(28) / 10) : 0)
                .toString(); //免伤
        String infoGetHP = new StringBuffer().append(_player.get(32) > 0 ? (_player.get(32) / 10) : 0)
                .toString(); //生命吸收
        Mercenary mercenary = null; //佣兵
        String merBornStatus = "0"; //出身资质
        short _infoDef = infoDef; //护甲
        short _infoCri = infoCri;
        short _infoBlock = infoBlock;
        short _infoWil = infoWil;
        short _infoBack = infoBack;
        if (_player instanceof Mercenary)
            mercenary = (Mercenary) _player;
        if (mercenary != null) {
            merBornStatus = new StringBuffer().append(mercenary.bornStatus).toString();
            _infoDef = mercenary.infoDef;
            _infoCri = mercenary.infoCri;
            _infoBlock = mercenary.infoBlock;
            _infoWil = mercenary.infoWil;
            _infoBack = mercenary.infoBack;
        }
        // The same formatted resistance value fills both markers of row 11, just as the counter
        // value fills both markers of row 16.
        String infoWilText = Tool.getPointValue(_infoWil, 1);
        CHANGE_TEXT = new String[][]{ { }, { }, { }, { }, { }, {
                new StringBuffer().append(_player.atkMin).append("~").append(_player.atkMax).toString() }, {
                new StringBuffer().append(_player.atkTime).toString() }, {
                level,
                new StringBuffer().append(_infoDef).toString() }, { }, { }, {
                level,
                new StringBuffer().append(_infoCri).toString() }, {
                infoWilText,
                infoWilText
        }, {
                infoTough }, {
                level,
                new StringBuffer().append(_infoBlock).toString() }, {
                new StringBuffer().append(_player.brkArmor).toString() }, {
                new StringBuffer().append(_player.heal_recovery).toString() }, { /*反击*/
                new StringBuffer().append(_infoBack).toString(),
                new StringBuffer().append(_infoBack).toString() }, {
                infoGetHP }, {
                merBornStatus },
                { new StringBuffer().append(_player.money1).toString() },
                { new StringBuffer().append(_player.money2).toString() },
                { new StringBuffer().append(_player.money3).toString() },
                { new StringBuffer().append(_player.warContribution).toString() } };
    }

    /**
     * 获取封装属性说明
     * @param index
     * @return
     */
    public static String getAttributeText(int index) {
        // Indexes outside the table give an empty string.
        return index >= 0 && index < ATTRIBUTE_TEXT.length ? ATTRIBUTE_TEXT[index] : "";
    }

    /**
     * 获取人物属性说明
     *
     * @param index
     * @return
     */
    public String getPlayerAttributeText(int index) {
        // Rebuilds the values from opePlayer on every call, then fills the chosen text row. An
        // index rejected by the check returns "尚无描述！".
        initAttributeText(opePlayer);
        return index >= 0 && CHANGE_TEXT.length >= index ? Utilities.manageString(getAttributeText(index), CHANGE_TEXT[index])
                : "尚无描述！";
    }

    /**
     * Holds the values for the single %U in SOCIETY_EXPLAIN rows 4 to 9; the other entries are
     * empty strings. It stays null until the first getSocietyExplain call.
     */
    private String[] SOCIETY_CHANGE_TEXT = null;

    /**
     * Rebuilt from the player on every getSocietyExplain call. A null player leaves the previous
     * array in place.
     */
    private void initSocietyText(Player _player) {
        if (_player == null)
            return;
        SOCIETY_CHANGE_TEXT = new String[] {
                "",
                "",
                "",
                "",
                new StringBuffer().append(_player.Pkwincount).toString(),
                _player.getPKWin(),
                new StringBuffer().append(_player.arenaMoney1).toString(),
                new StringBuffer().append(_player.arenaKeepMoney1).toString(),
                new StringBuffer().append(_player.arenaMoney2).toString(),
                new StringBuffer().append(_player.arenaKeepMoney2).toString(),
                "",
                "",
                "" };
    }

    /**
     * 获取社会文字说明
     * @param index
     * @return
     */
    public String getSocietyExplain(int index) {
        // For example, index 4 fills row 4's count with Pkwincount, and index 5 fills the win rate
        // from getPKWin. An index outside the table returns "尚无描述！".
        initSocietyText(opePlayer);
        return index >= 0 && index < SOCIETY_EXPLAIN.length ? Utilities.manageString(SOCIETY_EXPLAIN[index],
                SOCIETY_CHANGE_TEXT[index]) : "尚无描述！";
    }

}
