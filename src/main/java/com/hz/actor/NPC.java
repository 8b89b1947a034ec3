/*
 * A map NPC read by fromBytes, with its position, its building and parallel arrays of shop ids and
 * names by which its functions are listed. doMissionInfoView shows a task mail as a menu dialog:
 * the mail's own menu lines, then a back line. It then hands the mail to the dialog's UI object.
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.core.Mail;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

public class NPC {
	/** A country task's head icon (-1 none) and when the task is done (absolute ms, -1 none). */
	public byte buildHeadStatus = -1;
	public long buildOverTime = -1;
	/** The country building that the NPC stands for. */
	public byte buildType;
	public int id;
	public byte level;
	/** Position on the map. */
	public int px;
	public int py;
	public String name;
	/** The NPC's functions: the shop ids that GameWorld.doBrowseShop routes, and their names. */
	public short[] shopIds;
	public String[] shopNames;

	/** One NPC of a map: i id, S name, s x, s y, b building type, b level, b n, n x {s shop id, S name}. */
	public static NPC fromBytes(Message msg) {
		NPC npc = new NPC();
		npc.id = msg.getInt();
		npc.name = msg.getString();
		npc.px = msg.getShort();
		npc.py = msg.getShort();
		npc.buildType = msg.getByte();
		npc.level = msg.getByte();
		// The count is read as a signed byte. shopIds and shopNames are always the same length n
		// and are matched by index.
		int n = msg.getByte();
		npc.shopIds = new short[n];
		npc.shopNames = new String[n];
		for (int i = 0; i < n; i++) {
			npc.shopIds[i] = msg.getShort();
			npc.shopNames[i] = msg.getString();
		}
		return npc;
	}

	/** A task mail: its title, task text and reward, over the mail's menu (Mail's sub type 2) and a back line. */
	public static void doMissionInfoView(Mail mail) {
		Vector menus = new Vector();
		Vector events = new Vector();
		Mail.getMailOperateMenu(mail, menus, events);
		// The back line comes after the mail's own lines and fires event -1.
		Tool.addChoiceMenu(menus, "返回", events, -1);
		UIHandler ui = UIHandler.createMenuMessageUI(mail.title + "\n" + mail.getMissionContentDesc() + "\n" + mail.getMissionRewardInfo(),
				menus, events, (byte) 2, 0);
		// The dialog's UI object keeps the mail for the menu's later choices.
		UIObject.getUIObj(ui).setMail(mail);
	}

	public int getId() {
		return id;
	}

	public byte getLevel() {
		return level;
	}

	public int getPx() {
		return px;
	}

	public int getPy() {
		return py;
	}
}
