/*
 * Describes one encounter read from a Message: up to twenty monster IDs, up to four NPC IDs, a
 * battle type and a follow-up group ID. IDs are resolved through GameWorld.getMonster, and
 * getLocalBattlePlayerList lays the encounter out as a 34-seat array: monsters by slot index, then
 * the main role at seat 25 with its pet, its mercenaries and their pets, and the NPCs around them.
 */
package com.hz.core;

import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.main.GameWorld;
import com.hz.net.Message;

import java.util.Hashtable;

public class MonsterGroup {
	public int groupId;

	public byte type; // 战斗类型

	public int nextBattleGroupID; // 后续战斗

	public byte flag = 0;
	public static final int MONSTERGROUP_MONSTERS = 20;
	public static final int MONSTERGROUP_NPCS = 4;
	public short[] monsters = new short[MONSTERGROUP_MONSTERS]; // 怪物
	public short[] npcs = new short[MONSTERGROUP_NPCS]; // npc

	public static final byte FLAG_MONSTER_20 = 1;// 1）怪物数量10,20
	public static final byte FLAG_HAVE_NPC = 2;// 2）是否有NPC

	boolean isFlag(byte f) {
		return (flag & f) != 0;
	}

	public static MonsterGroup fromBytes(Message msg) {
		MonsterGroup monstergroup = new MonsterGroup();
		// Any exception while reading is swallowed and the partly filled group is returned.
		try {
			// Masking reads the short as unsigned, 0..65535.
			monstergroup.groupId = msg.getShort() & 0xffff;
			monstergroup.type = msg.getByte();

			monstergroup.nextBattleGroupID = msg.getShort() & 0xffff;
			monstergroup.flag = msg.getByte();

			// Ten monster shorts are sent unless FLAG_MONSTER_20 is set; slots 10..19 then stay 0
			// and are treated as empty later.
			int len = 10;
			if (monstergroup.isFlag(FLAG_MONSTER_20))
				len = MONSTERGROUP_MONSTERS;
			for (int i = 0; i < len; i++) {
				monstergroup.monsters[i] = msg.getShort();
			}

			if (!monstergroup.isFlag(FLAG_HAVE_NPC))
				return monstergroup;
			for (int i = 0; i < MONSTERGROUP_NPCS; i++) {
				monstergroup.npcs[i] = msg.getShort();
			}

		} catch (Exception ex) {
		}
		return monstergroup;
	}

	public Hashtable getMonsterListInGroup() {
		Hashtable map = new Hashtable();
		{
			if (monsters != null) {
				for (int i = 0; i < this.monsters.length; i++) {
					short monsterID = this.monsters[i];
					if (monsterID > 0) {
						Monster monster = GameWorld.getMonster(monsterID);
						if(monster!=null){
							// Keyed by monster ID, so an ID repeated in several slots yields one
							// entry.
							map.put(new Integer(monster.getId()), monster);
						}
					}
				}
			}
			if (npcs != null) {
				for (int i = 0; i < this.npcs.length; i++) {
					short monsterID = this.npcs[i];
					if (monsterID > 0) {
						Monster monster = GameWorld.getMonster(monsterID);
						if(monster!=null){
							map.put(new Integer(monster.getId()), monster);
						}
					}
				}
			}
		}
		return map;
	}

	public void setGroupMonsterDataToBattle(Player[] playerList) {
		if (playerList == null)
			return;

		if (monsters != null) {
			for (int i = 0; i < this.monsters.length; i++) {
				short monsterID = this.monsters[i];
				if (monsterID > 0 && i < playerList.length) {
					Monster clone = GameWorld
							.getMonster(monsterID);
					if(clone!=null){
						clone = clone.getClone();
						clone.resumeHP();
						// The slot index becomes the seat position, so monsters fill seats 0..19.
						playerList[i] = clone;
						clone.position = (byte) i;
					}
				}
			}
		}
	}

	private Player[] getGroupNPCList() {
		if (npcs != null) {
			// The result keeps the npcs indexing, with null for empty slots, because
			// getLocalBattlePlayerList places NPCs by index.
			Player[] rst = new Player[this.npcs.length];
			for (int i = 0; i < this.npcs.length; i++) {
				short monsterID = this.npcs[i];
				if (monsterID > 0) {
					Monster clone = GameWorld
							.getMonster(monsterID);
					if(clone!=null){
						clone = clone.getClone();
						clone.resumeHP();
						rst[i] = clone;
					}
				}
			}
			return rst;
		}
		return null;
	}

	public static Player[] getLocalBattlePlayerList(Player mainRole, MonsterGroup group) {
		Player[] rst;
		if (mainRole == null) {
			return null;
		}
		if (group == null) {
			return null;
		}

		int pos = 25;
		// 把主角的位置固定在25
		rst = new Player[34];
		group.setGroupMonsterDataToBattle(rst);
		mainRole.position = (byte) pos;
		rst[mainRole.position] = mainRole;
		int petIndex = pos - 1;

		// 宠物
		MyPet pet = (MyPet) mainRole.getPet();
		if (pet != null && pet.isAlive()) {
			pet.position = (byte) petIndex;
			rst[pet.position] = pet;
		}

		int lef = pos - 2;
		int rig = pos + 2;

		// 取出所有的佣兵
		Model[] mer = mainRole.getMerList();
		if (mer != null) {
			int merIndex = 0;
			for (int i = 0; i < mer.length; i++) {
				Mercenary cur = (Mercenary) mer[i];
				if (cur == null) {
					continue;
				}
				int curPos;
				// Mercenaries alternate outward from the main role: first at 23, second at 27,
				// third at 21, fourth at 29, with each one's pet one seat lower (22, 26, ...). A
				// seat outside 0..33 or on the side Battle.isLeftSide reports is skipped but still
				// uses up its turn.
				if (((merIndex) & 0x01) == 0) {
					curPos = lef;
					lef -= 2;
				} else {
					curPos = rig;
					rig += 2;
				}
				merIndex++;
				if ((curPos < 0) || (curPos >= 34)) {
					continue;
				}
				if (Battle.isLeftSide(curPos)) {
					continue;
				}
				Mercenary clone = (Mercenary) cur.getClone();
				clone.worldMer = cur;
				clone.position = (byte) curPos;
				rst[clone.position] = clone;

				// 如果存在宠物
				Mercenary petcur = (Mercenary) cur.getPet();
				if (petcur != null) {
					Mercenary petclone = (Mercenary) petcur.getClone();
					petclone.worldMer = petcur;
					curPos = curPos - 1;
					petclone.position = (byte) curPos;
					rst[petclone.position] = petclone;
				}
			}
		}

		// 触发NPC列表
		Player[] npcList = group.getGroupNPCList();
		if (npcList != null) {
			for (int i = 0; i < npcList.length; i++) {
				Monster cur = (Monster) npcList[i];
				if (cur == null) {
					continue;
				}
				// 0, 1为左方，2, 3为右方
				int curPos;
				// NPCs 0 and 1 take the next free left seat and the one below it, NPCs 2 and 3 the
				// next right seat and the one below it. Example with two mercenaries: lef is 21
				// and rig is 29, so the NPCs land at 21, 20, 29 and 28.
				if (i < 2) {
					curPos = lef;
				} else {
					curPos = rig;
				}
				if ((i & 0x01) != 0) {
					curPos--;
				}
				if ((curPos < 0) || (curPos >= 34)) {
					continue;
				}
				if (Battle.isLeftSide(curPos)) {
					continue;
				}
				cur.position = (byte) curPos;
				rst[cur.position] = cur;
			}
		}

		return rst;
	}

	public String getInfo() {
		StringBuffer buffer = new StringBuffer();
		if (this.groupId != 0) {
			buffer.append("怪物战斗组:" + this.groupId + "\n");
		}
		buffer.append("战斗类型:" + Define.getMonsterGroupTypeString(this.type)
				+ "\n");
		if (this.nextBattleGroupID != 0) {
			buffer.append("下一场怪物战斗:" + this.nextBattleGroupID + "\n");
		}
		// Empty slots (ID 0) are left out and slot numbers are printed starting from 1.
		if (this.monsters.length > 0) {
			for (int i = 0; i < this.monsters.length; i++) {
				if (this.monsters[i] != 0) {
					buffer.append("怪物" + (i + 1) + ":" + this.monsters[i] + "\n");
				}
			}
		}
		if (this.npcs.length > 0) {
			for (int i = 0; i < this.npcs.length; i++) {
				if (this.npcs[i] != 0) {
					buffer.append("NPC" + (i + 1) + ":" + this.npcs[i] + "\n");
				}
			}
		}
		return buffer.toString();
	}
}
