package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.ui.UIHandler;

public class Photo {
	public int id;

	public static Object[] doGetAlbumsList(int p0, String p1, int p2, int p3) {
		throw new IllegalStateException("not joined");
	}

	public static void doMenuButton(UIHandler p0, int p1, Photo p2, Player p3) {
		throw new IllegalStateException("not joined");
	}

	public static Object[] doPhotoCommentListMsg(Model p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static Object doViewMyPhotoList() {
		throw new IllegalStateException("not joined");
	}

	public static void enterCamera() {
		throw new IllegalStateException("not joined");
	}

	public static String getListInfo(Photo p0) {
		throw new IllegalStateException("not joined");
	}

	public boolean isUnCheck() {
		throw new IllegalStateException("not joined");
	}
}
