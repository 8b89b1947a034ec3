package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.ui.UIHandler;

/** One photo of a player's album. */
public class Photo {
	/** Not yet checked by the game's staff: it may not be viewed or deleted. */
	public static final byte STATUS_UNCHECK = 0;

	public int id;
	public String name;
	public byte status;

	public static Object[] doGetAlbumsList(int type, String key, int pageSize, int page) {
		throw new IllegalStateException("not joined");
	}

	public static void doMenuButton(UIHandler uiHandler, int event, Photo photo, Player player) {
		throw new IllegalStateException("not joined");
	}

	public static Object[] doPhotoCommentListMsg(Model model, int pageSize, int page) {
		throw new IllegalStateException("not joined");
	}

	public static Object doViewMyPhotoList() {
		throw new IllegalStateException("not joined");
	}

	public static void enterCamera() {
		throw new IllegalStateException("not joined");
	}

	/** The photo's line in a list: its name, marked while it waits to be checked. */
	public static String getListInfo(Photo photo) {
		return photo.name + (photo.isUnCheck() ? "(审核中)" : "");
	}

	public boolean isUnCheck() {
		return status == STATUS_UNCHECK;
	}
}
