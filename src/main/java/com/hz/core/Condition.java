/*
 * Holds one requirement as a type code, a negation flag and a byte payload whose layout depends on
 * the type, read from a stream by fromBytes. isConditionOfSatisfy and getConditionDesc each parse
 * the payload again from its start on every call. The first tests it against a Player and shared
 * GameWorld state; the second builds a coloured display string. setKilledMonsterNum rewrites the
 * payload in place, so later checks and descriptions see the new kill count. updateHaveItemNum and
 * setBattleMissionData read the payload to report progress, and every reader must take fields in
 * the order they were written.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

public class Condition {

    /**
     * Each type code picks both the payload layout and the test used in checkCondition,
     * getConditionDesc and getAcceptConditionDesc; a new code needs matching branches in all
     * three.
     */
    public static final byte CONDITION_NONE = 0;//没有条件
    public static final byte CONDITION_LEVEL = 1;//等级
    public static final byte CONDITION_KILL_MONSTER = 2;//杀死怪物 怪物id
    public static final byte CONDITION_MONEY = 3;//金币
    public static final byte CONDITION_MONEY2 = 4;//礼券
    public static final byte CONDITION_MONEY3 = 5;//冲值币
    public static final byte CONDITION_HONOR = 6;//贡献值
    public static final byte CONDITION_HAVE_ITEM = 7;//拥有物品 物品id
    public static final byte CONDITION_EQUIP_ITEM = 8;//装备物品 物品id
    public static final byte CONDITION_MISSION_DONE = 9;//完成任务
    public static final byte CONDITION_MISSION_DOING = 10;//接取了任务
    public static final byte CONDITION_SCHOOL = 11;//种族
    public static final byte CONDITION_IN_MAP = 12;//当前地图是否为某地图
    public static final byte CONDITION_AFTER_DATE = 13;//截止日期
    public static final byte CONDITION_AFTER_TIME = 14;//截止时间

    public static final byte CONDITION_SEX = 15;//性别要求
    public static final byte CONDITION_IN_GUILD = 16;//加入帮派
    public static final byte CONDITION_HAVE_BUFF = 17;//带有Buff

    public static final byte CONDITION_PLAYER_HP = 18;//生命值
    public static final byte CONDITION_PLAYER_MP = 19;
    public static final byte CONDITION_PLAYER_CON = 20;//体质
    public static final byte CONDITION_PLAYER_STR = 21;//力量
    public static final byte CONDITION_PLAYER_ITL = 22;//智力
    public static final byte CONDITION_PLAYER_AGI = 23;//敏捷

    public static final byte CONDITION_VIP = 24;//vip等级 等级

    public static final byte CONDITION_CITY_ID = 25;//拥有的城市id
    public static final byte CONDITION_CITY_SCALE = 26;//城市规模
    public static final byte CONDITION_CITY_LEVEL = 27;//城市等级
    public static final byte CONDITION_CITY_BRANCH = 28;//完成的城市任务
    public static final byte CONDITION_CITY_DEGREE = 29;//繁荣度
    public static final byte CONDITION_CITY_ARMY = 30;//军力值
    public static final byte CONDITION_CITY_ISMASTER = 31;//是否城主
    public static final byte CONDITION_JOB = 32;//职业

    public static final byte CONDITION_COUNTRY_RANK = 33;//拥有官阶
    public static final byte CONDITION_COUNTRY_RANK_2 = 34;//拥有达到官阶

    /**
     * Set only by the constructor and exposed read-only through getType, so a condition never
     * changes its kind after it is built.
     */
    private byte type;
    /**
     * Zero keeps the result of checkCondition as it is; any other value inverts it. The value is
     * also passed unchanged into the battle objects built by setBattleMissionData.
     */
    public byte not;
    /**
     * Raw payload whose fields depend on type; setKilledMonsterNum replaces the whole array rather
     * than patching it.
     */
    public byte[] data;

    public Condition(byte type) {
        this.type = type;
    }

    /**
     * Wire format: type byte, negation byte, one length byte, then that many payload bytes.
     */
    public static Condition fromBytes(DataInputStream dis) throws Exception {
        Condition cond = new Condition(dis.readByte());
        cond.not = dis.readByte();
        // Masking with 0xFF reads the length as unsigned, so a length byte of 0xC8 gives 200
        // instead of -56 and payloads of 0 to 255 bytes can be stored.
        int dataNum = dis.readByte() & 0xFF;
        byte[] bs = new byte[dataNum];
        // readFully throws if fewer bytes remain, so a truncated record fails here instead of
        // yielding a short payload.
        dis.readFully(bs);
        cond.data = bs;
        return cond;
    }

    /**
     * Any exception while parsing, such as a payload shorter than its type expects, yields false.
     * Negation is applied inside checkCondition, so an inverted condition with a broken payload
     * also returns false, not true.
     */
    public boolean isConditionOfSatisfy(Player player) {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        boolean ret = false;
        try {
            ret = checkCondition(player, dis);
        } catch (Exception e) {
            ret = false;
        } finally {
            Tool.safeCloseInputStream(bais);
            Tool.safeCloseInputStream(dis);
        }
        return ret;
    }

    /**
     * ret starts true, so a type with no case below, such as CONDITION_IN_GUILD or
     * CONDITION_PLAYER_MP, counts as met before negation. A null player returns false before
     * negation is applied.
     */
    private boolean checkCondition(Player player, DataInputStream dis) throws Exception {
        if (player == null) return false;
        boolean ret = true;
        switch (type) {
            case CONDITION_NONE: {
                ret = true;
                break;
            }
            case CONDITION_LEVEL: {
                byte level = dis.readByte();
                int playerLevel = player.getLevel();
                // The required level is a signed byte and is compared with >=; for example, level
                // 10 passes a requirement of 10.
                ret = (playerLevel >= level);
                break;
            }
            // Payload layout: short monster id, UTF name, need byte, current byte, short map id,
            // byte npc id. Progress lives in the payload itself, not in the player, and only need
            // and current decide the result; need 5 with current 3 fails.
            case CONDITION_KILL_MONSTER: {
                short id = dis.readShort();
                String monsterName = dis.readUTF();
                byte need = dis.readByte();
                byte current = dis.readByte();
                short mapID = dis.readShort();
                byte npcID = dis.readByte();
                ret = (current >= need);
                break;
            }
            case CONDITION_MONEY: {
                int money1 = dis.readInt();
                // The same index, 8, is passed to Model.getMoneyText in getConditionDesc, so the
                // checked value and its label stay paired; 9 and 10 pair the same way below.
                ret = (player.get(8) >= money1);
                break;
            }
            case CONDITION_MONEY2: {
                int money2 = dis.readInt();
                ret = (player.get(9) >= money2);
                break;
            }
            case CONDITION_MONEY3: {
                int money3 = dis.readInt();
                ret = (player.get(10) >= money3);
                break;
            }
            case CONDITION_HONOR: {
                short honor = dis.readShort();
                ret = (player.get(12) >= honor);
                break;
            }
            // Payload layout: int item id, UTF name, need byte, short map id, byte npc id. Unlike
            // kill conditions, the count comes live from the player's bag on each check.
            case CONDITION_HAVE_ITEM: {
                int id = dis.readInt();
                String itemName = dis.readUTF();
                byte need = dis.readByte();
                short mapID = dis.readShort();
                byte npcID = dis.readByte();
                int current = player.getItemNumByIdInBag(id);
                ret = (current >= need);
                break;
            }
            case CONDITION_EQUIP_ITEM: {
                int id = dis.readInt();
                // The name is read only to move past it; it plays no part in the test.
                String itemName = dis.readUTF();
                ret = player.isEquipItemByIdInEquip(id);
                break;
            }
            case CONDITION_MISSION_DONE: {
                short id = dis.readShort();
                String missionName = dis.readUTF();
                ret = Mission.isMissionFinish(player, id);
                break;
            }
            case CONDITION_MISSION_DOING: {
                short id = dis.readShort();
                String missionName = dis.readUTF();
                // Passes while the player holds a mission with this id, whatever its progress.
                Mission mission = player.getMissionById(id);
                ret = (mission != null);
                break;
            }
            case CONDITION_SCHOOL: {
                byte race = dis.readByte();
                ret = (player.getRace() == race);
                break;
            }
            case CONDITION_IN_MAP: {
                short id = dis.readShort();
                String mapName = dis.readUTF();
                // Compares against the world's current map id, not a value stored on the player.
                ret = (GameWorld.getCurMapID() == id);
                break;
            }
            case CONDITION_AFTER_DATE: {
                byte month = dis.readByte();
                byte day = dis.readByte();
                break;
            }
            case CONDITION_AFTER_TIME: {
                byte hour = dis.readByte();
                byte minute = dis.readByte();
                break;
            }
            case CONDITION_SEX: {
                int sex = player.get(103);
                ret = (sex == 0);
                break;
            }
            case CONDITION_HAVE_BUFF: {
                byte id = dis.readByte();
                break;
            }
            case CONDITION_PLAYER_HP: {
                int hp = dis.readInt();
                ret = (player.get(2) >= hp);
                break;
            }
            case CONDITION_PLAYER_CON: {
                short con = dis.readShort();
                ret = (player.get(6) >= con);
                break;
            }
            case CONDITION_PLAYER_STR: {
                short str = dis.readShort();
                ret = (player.get(5) >= str);
                break;
            }
            // Reads the vipLevel field directly rather than going through player.get.
            case CONDITION_VIP: {
                byte vip = dis.readByte();
                ret = (player.vipLevel >= vip);
                break;
            }
            // The city conditions compare against static GameWorld values and ignore the player
            // argument apart from its null check.
            case CONDITION_CITY_SCALE: {
                int level = dis.readByte();
                ret = (GameWorld.cityScale >= level);
                break;
            }
            case CONDITION_CITY_LEVEL: {
                int level = dis.readByte();
                ret = (GameWorld.cityLevel >= level);
                break;
            }
            case CONDITION_CITY_DEGREE: {
                int level = dis.readInt();
                ret = (GameWorld.cityDegree >= level);
                break;
            }
            case CONDITION_CITY_ARMY: {
                int level = dis.readInt();
                ret = (GameWorld.cityArmy >= level);
                break;
            }
            case CONDITION_CITY_ISMASTER: {
                // No payload is read; the local player's id is compared with the city master id
                // held in GameWorld.
                ret = (GameWorld.getPlayerID() == GameWorld.cityMasterId);
                break;
            }
            case CONDITION_JOB: {
                byte job = dis.readByte();
                ret = (player.getJob() == job);
                break;
            }
            case CONDITION_COUNTRY_RANK: {
                byte rank = dis.readByte();
                // When the stored rank equals Define.RANK_SOLDIER, no comparison runs and ret
                // stays true; any other rank must match exactly.
                if (rank != Define.RANK_SOLDIER) {
                    ret = (player.get(111) == rank);
                }
                break;
            }
            case CONDITION_COUNTRY_RANK_2: {
                byte rank = dis.readByte();
                // Unlike the exact match above, this accepts any rank value at or above the stored
                // one.
                ret = (player.get(111) >= rank);
                break;
            }
        }
        // For example, with not set to 1, a level condition of 10 passes a level-9 player and
        // fails a level-12 one.
        return ((not == 0) ? ret : (!ret));
    }

    /**
     * Returns null for a missing or empty payload and for any parse failure. Progress-style types
     * are handled here, and all others go to getAcceptConditionDesc on the same stream.
     */
    public String getConditionDesc() {
        if (data == null || data.length <= 0) {
            return null;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        String ret = null;
        try {
            StringBuffer infoSB = new StringBuffer();
            if (type == Condition.CONDITION_KILL_MONSTER)//杀怪任务
            {
                short id = dis.readShort();
                String monsterName = dis.readUTF();
                byte need = dis.readByte();
                byte current = dis.readByte();
                short mapID = dis.readShort();
                byte npcID = dis.readByte();
                infoSB.append("消灭");
                infoSB.append(PowerString.makeColorString(monsterName, 16662411));
                // The displayed count is capped at need, so current 7 with need 5 shows 5/5.
                infoSB.append(PowerString.makeColorString("" + (current > need ? need : current) + "/" + need, 15263747));
            } else if (type == Condition.CONDITION_HAVE_ITEM)//收集任务
            {
                int id = dis.readInt();
                String itemName = dis.readUTF();
                byte need = dis.readByte();
                short mapID = dis.readShort();
                byte npcID = dis.readByte();

                // Reads the bag of GameWorld.myPlayer, since this method has no player argument;
                // the count is capped at need as above.
                int curNum = GameWorld.myPlayer.getItemNumByIdInBag(id);
                infoSB.append("获得");
                infoSB.append(PowerString.makeColorString(itemName, 16662411));
                infoSB.append(PowerString.makeColorString((curNum > need ? need : curNum) + "/" + need, 16776960));
            } else if (type == Condition.CONDITION_MISSION_DONE) {
                short id = dis.readShort();
                String missionName = dis.readUTF();
                // The mission name gets one colour when the mission is finished and another when
                // it is not.
                infoSB.append(Utilities.manageString("完成任务<%U>", PowerString.makeColorString(missionName, (Mission.isMissionFinish(GameWorld.myPlayer, id) ? 2082882 : 16711680))));
            } else if (type == Condition.CONDITION_HONOR) {
                short honor = dis.readShort();
                infoSB.append(Utilities.manageString("需求贡献值/cFF0000%U/p", "" + honor));
            } else if (type == Condition.CONDITION_MONEY) {
                int money1 = dis.readInt();
                infoSB.append("需求" + Model.getMoneyText(8) + PowerString.makeColorString("" + money1, 16711680));
            } else if (type == Condition.CONDITION_MONEY2) {
                int money2 = dis.readInt();
                infoSB.append("需求" + Model.getMoneyText(9) + PowerString.makeColorString("" + money2, 16711680));
            } else if (type == Condition.CONDITION_MONEY3) {
                int money3 = dis.readInt();
                infoSB.append("需求" + Model.getMoneyText(10) + PowerString.makeColorString("" + money3, 16711680));
            } else if (type == Condition.CONDITION_CITY_DEGREE) {
                int degree = dis.readInt();
                infoSB.append(Utilities.manageString("需求城市繁荣度/cFF0000%U/p", "" + degree));
            } else if (type == Condition.CONDITION_CITY_ARMY) {
                int army = dis.readInt();
                infoSB.append(Utilities.manageString("需求城市军力值/cFF0000%U/p", "" + army));
            } else {
                // A type with no branch there appends nothing, so the result is an empty string
                // rather than null.
                getAcceptConditionDesc(infoSB, dis);
            }
            ret = infoSB.toString();
        } catch (Exception e) {
            ret = null;
        } finally {
            Tool.safeCloseInputStream(dis);
            Tool.safeCloseInputStream(bais);
        }
        return ret;
    }

    /**
     * The caller must pass a stream positioned at the payload start. Each branch must read the
     * same field widths as checkCondition, for example an int for PLAYER_HP and a short for
     * PLAYER_CON, or the text shows misread values. An unknown type appends nothing.
     */
    public void getAcceptConditionDesc(StringBuffer infoSB, DataInputStream dis) throws Exception {
        if (type == Condition.CONDITION_LEVEL) {
            byte level = dis.readByte();
            infoSB.append(Utilities.manageString("达到/cFF0000%U/p级", "" + level));
        } else if (type == Condition.CONDITION_EQUIP_ITEM) {
            int id = dis.readInt();
            String itemName = dis.readUTF();
            infoSB.append(Utilities.manageString("身上装备/cFF0000%U/p", itemName));
        } else if (type == Condition.CONDITION_MISSION_DOING) {
            short id = dis.readShort();
            String missionName = dis.readUTF();
            infoSB.append("接受任务" + PowerString.makeColorString(missionName, 16711680));
        } else if (type == Condition.CONDITION_SCHOOL) {
            byte race = dis.readByte();
            // Define turns the stored race, job or rank code into a display name.
            infoSB.append(Utilities.manageString("种族/cFF0000%U/p", Define.getRaceString(race)));
        } else if (type == Condition.CONDITION_JOB) {
            byte job = dis.readByte();
            infoSB.append(Utilities.manageString("职业/cFF0000%U/p", Define.getJobString(job)));
        } else if (type == Condition.CONDITION_COUNTRY_RANK) {
            byte rank = dis.readByte();
            infoSB.append(Utilities.manageString("官阶为/cFF0000%U/p", Define.getRankString(rank)));
        } else if (type == Condition.CONDITION_COUNTRY_RANK_2) {
            byte rank = dis.readByte();
            infoSB.append(Utilities.manageString("官阶达到/cFF0000%U/p", Define.getRankString(rank)));
        } else if (type == Condition.CONDITION_IN_MAP) {
            short id = dis.readShort();
            String mapName = dis.readUTF();
            infoSB.append(Utilities.manageString("到地图/cFF0000%U/p", mapName));
        } else if (type == Condition.CONDITION_AFTER_DATE) {
            byte month = dis.readByte();
            byte day = dis.readByte();
            infoSB.append(Utilities.manageString("到/cFF0000%U月%U日/p为止", new String[]{"" + month, "" + day,}));
        } else if (type == Condition.CONDITION_AFTER_TIME) {
            byte hour = dis.readByte();
            byte minute = dis.readByte();
            infoSB.append(Utilities.manageString("到/cFF0000%U时%U分/p为止", new String[]{"" + hour, "" + minute,}));
        } else if (type == Condition.CONDITION_SEX) {
            // No payload is read for this branch or for the guild and city-master branches.
            infoSB.append("男性");
        } else if (type == Condition.CONDITION_IN_GUILD) {
            infoSB.append("加入帮派");
        } else if (type == Condition.CONDITION_HAVE_BUFF) {
            byte id = dis.readByte();
            infoSB.append(Utilities.manageString("带有Buf%U", "" + id));
        } else if (type == Condition.CONDITION_PLAYER_HP) {
            int hp = dis.readInt();
            infoSB.append(Utilities.manageString("生命值达到/cFF0000%U/p", "" + hp));
        } else if (type == Condition.CONDITION_PLAYER_MP) {
            int mp = dis.readInt();
            infoSB.append(Utilities.manageString("法力值达到/cFF0000%U/p", "" + mp));
        } else if (type == Condition.CONDITION_PLAYER_CON) {
            short con = dis.readShort();
            infoSB.append(Utilities.manageString("体质达到/cFF0000%U/p", "" + con));
        } else if (type == Condition.CONDITION_PLAYER_STR) {
            short str = dis.readShort();
            infoSB.append(Utilities.manageString("攻击达到/cFF0000%U/p", "" + str));
        } else if (type == Condition.CONDITION_PLAYER_ITL) {
            short itl = dis.readShort();
            infoSB.append(Utilities.manageString("智力达到/cFF0000%U/p", "" + itl));
        } else if (type == Condition.CONDITION_PLAYER_AGI) {
            short agi = dis.readShort();
            infoSB.append(Utilities.manageString("敏捷达到/cFF0000%U/p", "" + agi));
        } else if (type == Condition.CONDITION_VIP) {
            byte vip = dis.readByte();
            infoSB.append(Utilities.manageString("达到VIP/cFF0000%U/p级", "" + vip));
        } else if (type == Condition.CONDITION_CITY_SCALE) {
            byte scale = dis.readByte();
            infoSB.append(Utilities.manageString("城市规模达到/cFF0000%U/p", "" + scale));
        } else if (type == Condition.CONDITION_CITY_LEVEL) {
            byte cityLevel = dis.readByte();
            infoSB.append(Utilities.manageString("城市等级达到/cFF0000%U/p", "" + cityLevel));
        } else if (type == Condition.CONDITION_CITY_BRANCH) {
            byte id = dis.readByte();
            infoSB.append(Utilities.manageString("完成城市任务/cFF0000%U/p", "" + id));
        } else if (type == Condition.CONDITION_CITY_ISMASTER) {
            infoSB.append("城主");
        }
    }

    /**
     * Resets the count to 0 for any kill condition whatever its monster id; the id and buffer
     * arguments are ignored when clean is true.
     */
    public void cleanKillMonster() {
        setKilledMonsterNum(0, 0, true, null);
    }

    /**
     * Adds addNum only when monsterBuildId matches the stored monster id; other conditions stay
     * untouched.
     */
    public void updateKilledMonsterNum(int monsterBuildId, int addNum, StringBuffer buffer) {
        setKilledMonsterNum(monsterBuildId, addNum, false, buffer);
    }

    /**
     * Decodes the kill payload, changes current, then re-encodes all six fields in the same order
     * and swaps in the new array. Non-kill types do nothing. If decoding or encoding fails, the
     * exception is swallowed and data keeps its old value.
     */
    public void setKilledMonsterNum(int monsterBuildId, int addNum, boolean clean, StringBuffer buffer) {
        if (type == Condition.CONDITION_KILL_MONSTER) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                short id = dis.readShort();
                String monsterName = dis.readUTF();
                byte need = dis.readByte();
                byte current = dis.readByte();
                short mapID = dis.readShort();
                byte npcID = dis.readByte();
                //重置为未完成
                if (clean) {
                    current = 0;
                } else if (id == monsterBuildId) {
                    // The sum is narrowed to a byte, so it wraps past 127; for example, 120 plus
                    // 10 stores -126.
                    current = (byte) (current + addNum);
                    // The buffer is optional; when present, it gets a progress line whose count is
                    // coloured by whether current has reached need.
                    if (buffer != null) {
                        buffer.append("/cb5011e");
                        buffer.append("任务：");
                        buffer.append("/p");
                        buffer.append(monsterName + " ");
                        buffer.append(PowerString.makeColorString(current + "", (current >= need ? 2082882 : 16711680)));
                        buffer.append("/" + need);
                        buffer.append("\n");
                    }
                } else {
                    // Returning inside try still runs the finally block, so the streams are closed
                    // and data is left as it was.
                    return;
                }

                // Fields must be written in exactly the order every reader parses them, or later
                // reads of this payload fail.
                dos.writeShort(id);
                dos.writeUTF(monsterName);
                dos.writeByte(need);
                dos.writeByte(current);
                dos.writeShort(mapID);
                dos.writeByte(npcID);
                // Assigned only after every write succeeds, so a failure partway never leaves a
                // half-written payload.
                this.data = baos.toByteArray();
            } catch (Exception e) {
            } finally {
                Tool.safeCloseInputStream(dis);
                Tool.safeCloseInputStream(bais);
                Tool.safeCloseOutputStream(dos);
                Tool.safeCloseOutputStream(baos);
            }
        }
    }

    /**
     * Appends "(current/need)" only when bagItemID matches the stored item id. The count is read
     * from the bag and the payload is not changed. Any exception, including one from a null
     * buffer, is swallowed and nothing is appended.
     */
    public void updateHaveItemNum(int bagItemID, StringBuffer buffer) {
        if (type == Condition.CONDITION_HAVE_ITEM) {
            Player player = GameWorld.myPlayer;
            if (player == null)
                return;
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                int id = dis.readInt();
                String itemName = dis.readUTF();
                byte need = dis.readByte();

                // The bag is queried with the passed id; the result is used only when that id
                // matches the stored one.
                int current = player.getItemNumByIdInBag(bagItemID);

                if (id == bagItemID) {
                    buffer.append("  (" + PowerString.makeColorString(current + "", (current >= need ? 2082882 : 16711680)) + "/" + need + ")");
                }
            } catch (Exception e) {
            }
        }
    }

    public byte getType() {
        return type;
    }

    /**
     * Files one battle object per condition into objMap, keyed by the Integer target id, with a
     * Vector of objects as the value. Types other than kill and have-item leave id, need and have
     * at 0 and content empty, so they collect under key 0.
     */
    public void setBattleMissionData(Hashtable objMap, String missionName) {
        if (data != null && data.length > 0 && objMap != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            int id = 0;
            try {
                int need = 0;
                int have = 0;
                String content = "";
                if (type == Condition.CONDITION_KILL_MONSTER) {
                    id = dis.readShort();
                    content = dis.readUTF();
                    need = dis.readByte();
                    have = dis.readByte();
                    // The map and npc fields are read only to keep the stream position consistent
                    // with the layout.
                    dis.readShort();
                    dis.readByte();
                } else if (type == Condition.CONDITION_HAVE_ITEM) {
                    id = dis.readInt();
                    content = dis.readUTF();
                    need = dis.readByte();
                    dis.readShort();
                    dis.readByte();


                    // For item conditions, have is the live bag count of GameWorld.myPlayer, while
                    // kill conditions take it from the stored payload.
                    have = GameWorld.myPlayer.getItemNumByIdInBag(id);
                }


                // The Vector is created on first use, so several conditions with the same target
                // id share one list.
                Object objListObj = objMap.get(new Integer(id));
                if (objListObj == null) {
                    objListObj = new Vector();
                    objMap.put(new Integer(id), objListObj);
                }
                Vector objList = (Vector) objListObj;

                ObjectData objData = ObjectData.createBattleConditionObj(id, need, have, not, missionName, content);
                objList.addElement(objData);
            } catch (Exception e) {
            } finally {
                Tool.safeCloseInputStream(dis);
                Tool.safeCloseInputStream(bais);
            }
        }
    }
}
