package com.hz.core;

public class ObjectData {
	public byte byte0;
	public int int0;
	public long long0;
	public String str0;
	public String str1;

	public ObjectData() {
	}
}
