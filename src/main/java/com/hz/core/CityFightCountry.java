/*
 * A country in the city fight, whose id serves as the key for paging that country's fight members
 * through MsgHandler.
 */
package com.hz.core;

import com.hz.main.MsgHandler;

/** A country fighting for the city, whose members in the fight UI 115 pages. */
public class CityFightCountry {
	public int countryID;
	public String countryName;

	/** A page of the country's members in the fight, {Vector of ObjectData (str0 name, byte0 level), Integer total}: i total, b n, n x {S name, b level}. */
	public static Object[] doCityFightMemberList(CityFightCountry country, int pageSize, int page) {
		// With no country it returns null and sends nothing.
		return country == null ? null : MsgHandler.doPageRequest(MsgHandler.createCityFightCountryMemberList(country.countryID, pageSize, page));
	}
}
