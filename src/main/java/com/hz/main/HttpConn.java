package com.hz.main;

public class HttpConn {
	public boolean isBusy() {
		throw new IllegalStateException("not joined");
	}
}
