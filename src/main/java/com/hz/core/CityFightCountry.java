package com.hz.core;

import com.hz.main.MsgHandler;
import com.hz.net.Message;
import java.util.Vector;

/** A country fighting for the city, whose members in the fight UI 115 pages. */
public class CityFightCountry {
	public int countryID;
	public String countryName;

	/** A page of the country's members in the fight, {Vector of ObjectData (str0 name, byte0 level), Integer total}: i total, b n, n x {S name, b level}. */
	public static Object[] doCityFightMemberList(CityFightCountry country, int pageSize, int page) {
		if (country == null || !MsgHandler.waitForRequest(MsgHandler.createCityFightCountryMemberList(country.countryID, pageSize, page))) {
			return null;
		}
		Message msg = MsgHandler.getReceiveMsg();
		int total = msg.getInt();
		Vector members = new Vector();
		for (int i = msg.getByte(); i > 0; i--) {
			ObjectData member = new ObjectData();
			member.str0 = msg.getString();
			member.byte0 = msg.getByte();
			members.addElement(member);
		}
		return new Object[] { members, new Integer(total) };
	}
}
