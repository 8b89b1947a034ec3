package com.hz.actor;

import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import java.util.Vector;

public class Player extends Model {
	public int Pkwincount;
	public int adjustHP;
	public int arenaKeepMoney1;
	public int arenaKeepMoney2;
	public int arenaMoney1;
	public int arenaMoney2;
	public int atkMax;
	public int atkMin;
	public byte atkTime;
	public int back;
	public PlayerBag bag;
	public short blessPower1;
	public short blessPower2;
	public short blessPower3;
	public short blessPowerValue1;
	public short blessPowerValue2;
	public short blessPowerValue3;
	public int block;
	public int brkArmor;
	public short con;
	public int countryHonor;
	public short cp;
	public short critical;
	public int def;
	public short dex;
	public int disciplinExp;
	public int disciplinExpMax;
	public int dodge;
	public int exp;
	public int expMax;
	public int heal_recovery;
	public int hitrate;
	public int hp;
	public int hpMax;
	public int icon1;
	public int id;
	public String info;
	public int integral;
	public byte job;
	public byte level;
	public int life_absorption;
	public int money1;
	public int money2;
	public int money3;
	public String name;
	public String partnerName;
	public short power;
	public short powerValue;
	public int recovery;
	public Vector skillList;
	public short sp;
	public int speed;
	public short str;
	public int tough;
	public int warContribution;
	public int wil;
	protected byte disciplinLevel;
	protected byte type;

	public Player() {
	}

	public void checkHP() {
		throw new IllegalStateException("not joined");
	}

	public int countLearnSkill() {
		throw new IllegalStateException("not joined");
	}

	public static String getAttDesc(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public int getBigHeadID() {
		throw new IllegalStateException("not joined");
	}

	public String getClientUid(boolean p0) {
		throw new IllegalStateException("not joined");
	}

	public int getCountryId() {
		throw new IllegalStateException("not joined");
	}

	public String getCountryName() {
		throw new IllegalStateException("not joined");
	}

	public String getCountryRankStr() {
		throw new IllegalStateException("not joined");
	}

	public int getDisciplinLevel() {
		throw new IllegalStateException("not joined");
	}

	public int getIcon1() {
		return icon1;
	}

	public byte getJob() {
		return job;
	}

	public int getLevel() {
		throw new IllegalStateException("not joined");
	}

	public String getPKWin() {
		throw new IllegalStateException("not joined");
	}

	public Model getPet() {
		throw new IllegalStateException("not joined");
	}

	public int getPx() {
		throw new IllegalStateException("not joined");
	}

	public int getPy() {
		throw new IllegalStateException("not joined");
	}

	public int getSex() {
		throw new IllegalStateException("not joined");
	}

	public byte getSkillAddLevelByID(int p0) {
		throw new IllegalStateException("not joined");
	}

	public Skill getSkillByID(int p0) {
		throw new IllegalStateException("not joined");
	}

	public int getSkillLevelByID(int p0) {
		throw new IllegalStateException("not joined");
	}

	public String getTitle() {
		throw new IllegalStateException("not joined");
	}

	public byte getType() {
		return type;
	}

	public int getVipLevel() {
		throw new IllegalStateException("not joined");
	}

	public boolean isBattleStatus(int p0) {
		throw new IllegalStateException("not joined");
	}

	public boolean isMember() {
		throw new IllegalStateException("not joined");
	}

	public boolean isPlayerType() {
		throw new IllegalStateException("not joined");
	}

	public boolean isTabStatus(int p0) {
		throw new IllegalStateException("not joined");
	}

	public boolean isVIP() {
		throw new IllegalStateException("not joined");
	}

	public void learnSkill(Skill p0) {
		throw new IllegalStateException("not joined");
	}

	public void removeSkill(Skill p0) {
		throw new IllegalStateException("not joined");
	}

	public boolean setBattleStatus(int p0) {
		throw new IllegalStateException("not joined");
	}

	public void setDisciplinLevel(byte p0) {
		this.disciplinLevel = p0;
	}

	public void setLevel(int p0) {
		this.level = (byte) p0;
	}

	public void setMoneyByType(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public void setPos(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public void setTabStatus(boolean p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public void setType(byte p0) {
		this.type = p0;
	}

	public void updateFace(ShopItem p0) {
		throw new IllegalStateException("not joined");
	}

	public void updateHair(ShopItem p0) {
		throw new IllegalStateException("not joined");
	}
}
