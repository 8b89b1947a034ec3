/*
 * Requests one page of the hero ranking and stores the player's own place in the HeroRank passed
 * in. The place is stored before the rest of the page is read.
 */
package com.hz.core;

import com.hz.main.MsgHandler;
import com.hz.net.Message;

/** A hero of the ranking: name and level; the ranking screen's own holds the player's place. */
public class HeroRank {
	public int rank;
	public String name;
	public byte level;

	/** A page of the ranking, best first: int the player's place (0 none), int total, byte n, n x {String name, byte level}. */
	public static Object[] doHeroRankList(HeroRank heroRank, int pageSize, int page) {
		if (!MsgHandler.waitForRequest(MsgHandler.createListMsg(MsgHandler.CG_HERORANK_RANKLIST, pageSize, page))) {
			return null;
		}
		// The reply is read only after waitForRequest has reported success; on failure null is
		// returned and rank keeps its old value.
		Message msg = MsgHandler.getReceiveMsg();
		// The player's place comes first in the reply, so it must be read before readPage consumes
		// the total and the rows from the same message.
		heroRank.rank = msg.getInt();
		return MsgHandler.readPage(msg, MsgHandler.CG_HERORANK_RANKLIST);
	}
}
