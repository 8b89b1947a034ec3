/*
 * Handles a player's photo album. It fetches pages of albums and album comments, lists the
 * player's own photos, uploads a camera picture and deletes a photo. Photo tab events go through
 * doMenuButton. That method opens a page list, or confirms and deletes a photo before taking it
 * out of the screen's list. Every server call goes through MsgHandler. A reply is read from
 * getReceiveMsg only after waitForRequest reports success.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.device.Camera;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

/** One photo of a player's album. */
public class Photo {
	/** Not yet checked by the game's staff: it may not be viewed or deleted. */
	public static final byte STATUS_UNCHECK = 0;

	public int id;
	public String name;
	public byte status;

	/**
	 * A page of the players' albums (type 0 the newest, 1 the album of the player named key):
	 * {Vector of Player, Integer total}, null when the request fails. Reply: int total, byte n, n x
	 * {int player id, String name}.
	 */
	public static Object[] doGetAlbumsList(int type, String key, int pageSize, int page) {
		return MsgHandler.doPageRequest(MsgHandler.createAlbumsList(type, key, pageSize, page));
	}

	/**
	 * The photo tab's buttons: 2502 and 2506 view the photo with its album's comments, 2505 delete
	 * it, 2503 the players' albums.
	 */
	public static void doMenuButton(UIHandler uiHandler, int event, Photo photo, Player player) {
		switch (event) {
		case 2502:
		case 2506:
			// The list needs the album's player and the photo set before getFirstPageData, which
			// loads the first page.
			UIObject comments = UIAction.createPageList(68, uiHandler);
			comments.setModel(player);
			comments.setPhoto(photo);
			comments.getFirstPageData();
			break;
		case 2505:
			// Both a confirmation answer of 1 and a successful delete request are needed. The
			// screen's list changes only after the server has agreed.
			if (UIHandler.waitForTwiceSureUI("删除照片", "确定要删除照片" + photo.name + "吗？", 3) == 1
					&& MsgHandler.waitForRequest(MsgHandler.createPhotoDelete(photo.id))) {
				uiHandler.getUIObject().removePhoto(photo);
				uiHandler.notifyLayerAction(50);
			}
			break;
		case 2503:
			// Opens the page list of players' albums and loads its first page.
			UIObject albums = UIAction.createPageList(67, uiHandler);
			albums.object = "";
			albums.getFirstPageData();
			break;
		}
	}

	/**
	 * A page of the comments on a player's album: {Vector of String, Integer total}, null when the
	 * request fails. Reply: int total, byte n, n x {String who, String text}.
	 */
	public static Object[] doPhotoCommentListMsg(Model model, int pageSize, int page) {
		return MsgHandler.doPageRequest(MsgHandler.createAlbumCommentList(model.id, pageSize, page));
	}

	/** The player's own photos (a Vector of Photo), empty when the request fails. Reply: byte n, n x {int id, String name, byte status}. */
	public static Object doViewMyPhotoList() {
		Vector photos = new Vector();
		if (MsgHandler.waitForRequest(MsgHandler.createPhotoList(GameWorld.getPlayerID()))) {
			Message msg = MsgHandler.getReceiveMsg();
			// The count byte comes first, then three fields per photo in this exact order. A zero
			// or negative count reads nothing.
			for (int i = msg.getByte(); i > 0; i--) {
				Photo photo = new Photo();
				photo.id = msg.getInt();
				photo.name = msg.getString();
				photo.status = msg.getByte();
				photos.addElement(photo);
			}
		}
		// A failed request returns the empty Vector, so callers never receive null.
		return photos;
	}

	/** Takes a picture with the phone's camera and sends it to the player's album, where it waits to be checked. */
	public static void enterCamera() {
		byte[] picture = Camera.takePicture();
		// Without a picture nothing is sent. When the upload fails, no message is shown here.
		if (picture == null) {
			UIHandler.alertMessage("无法使用摄像头。");
		} else if (MsgHandler.waitForRequest(MsgHandler.createPhotoUpload(picture))) {
			UIHandler.alertMessage("照片已上传，审核通过后即可查看。");
		}
	}

	/** The photo's line in a list: its name, marked while it waits to be checked. */
	public static String getListInfo(Photo photo) {
		// For example, an unchecked photo named "a" gives "a(审核中)"; any other status gives the
		// name alone.
		return photo.name + (photo.isUnCheck() ? "(审核中)" : "");
	}

	public boolean isUnCheck() {
		return status == STATUS_UNCHECK;
	}
}
