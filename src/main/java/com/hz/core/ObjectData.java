/*
 * Plain holder of one byte, int, long and two string values.
 */
package com.hz.core;

/** A row of plain values: a saved battle, a country's army, a battle's target. */
public class ObjectData {
	public byte byte0;
	public int int0;
	public long long0;
	public String str0;
	public String str1;

	public ObjectData() {
	}
}
