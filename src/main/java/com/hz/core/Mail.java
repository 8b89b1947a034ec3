/*
 * Models one in-game mail on the client and runs the server requests built around it. A list
 * request creates light Mail objects through fromBytesSimpleMail with id, name, status and title.
 * A later detail request fills the same object in place through fromBytes, and its type bits then
 * choose the view to open. Menus built by getMailOperateMenu produce operate codes that
 * doMenuButton dispatches to send, extract, delete or return requests. Each request blocks on
 * MsgHandler.waitForRequest and then reads MsgHandler.getReceiveMsg, and a successful extract,
 * delete or return sets DEL_STATUS in tabStatus, which later calls check to refuse or skip the
 * mail.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.net.ProtocolDefine;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Mail {
	
	/**
	 * Type flags are single bits, so one value can combine several of them, as the list filters
	 * MAIL_TYPE_SERVICE | MAIL_TYPE_SYSTEM (18) and MAIL_TYPE_BACK | MAIL_TYPE_RECEIPT (192) do.
	 */
	public static final int MAIL_TYPE_SEND = 1;
	public static final int MAIL_TYPE_SYSTEM = 2;  /* 系统邮件 */
	public static final int MAIL_TYPE_MONEY = 4;
	public static final int MAIL_TYPE_TASK = 8; /* 任务 */
	public static final int MAIL_TYPE_SERVICE = 16; /* 客服消息 */
	public static final int MAIL_TYPE_PLAYER = 32; /* 普通消息 */
	public static final int MAIL_TYPE_BACK = 64; /* 退回消息 */
	public static final int MAIL_TYPE_RECEIPT = 128;
	public static final int MAIL_TYPE_BATTLE = 256;  /* 战斗消息 */
	
	public static final byte MAIL_GM_BUG = 0;
	public static final byte MAIL_GM_MONEY = 1;
	
	/**
	 * 127 is the largest value a signed byte holds, and doMailListMsg narrows the page size it
	 * sends to a byte.
	 */
	public static final byte PAGE_NUM_MAX = 127;
	
	/* 普通消息的status */
	public static final short MAIL_STATUS_UNREAD_TEXT = 1; /* 未读文本消息 */
	/**
	 * Each unread value from 1 to 3 maps to the read value 3 higher, which setReadStatus applies
	 * case by case; getTitleDesc and getStatusDesc treat any other value as unknown.
	 */
	public static final short MAIL_STATUS_UNREAD_ITEM = 2;
	public static final short MAIL_STATUS_UNREAD_TRADE = 3;
	public static final short MAIL_STATUS_READ_TEXT = 4;  /* 已读文本消息 */
	public static final short MAIL_STATUS_READ_ITEM = 5;
	public static final short MAIL_STATUS_READ_TRADE = 6;
	
	/**
	 * Capacity of the array that addAttachItem and setAttachItem create on first use; fromBytes
	 * instead sizes its arrays by the count in the message, which is a signed byte.
	 */
	public static final byte MAIL_MAX_ATTACHMENT = 3;
	
	/**
	 * Bit set of MAIL_TYPE_* flags, first set from the list filter by fromBytesSimpleMail and then
	 * replaced by fromBytes from the message, except that a mail already flagged as sent stays
	 * exactly MAIL_TYPE_SEND.
	 */
	public int type;
	public int toPID;
	
	public long id;
	public String datetime; /* 发送时间 */
	public String title; /* 标题 */
	private String toName; /* 对方玩家名 */
	private String content;
	/**
	 * Chooses which ProtocolDefine send mode doMailSendMsg uses when doMenuButton sends, and so
	 * whether toName is read as an ID, a name or a UID.
	 */
	public byte sendType;
	/**
	 * One of the MAIL_STATUS_* values, as read from the list message.
	 */
	private byte status;
	
	/**
	 * Amounts the receiver must pay to take the attachments; any positive one makes the mail a
	 * priced mail for isHasReqMoney, isDirectAttach and the send warning.
	 */
	public int reqMoney1;
	public int reqMoney2;
	public int reqMoney3;
	
	/**
	 * Amounts of the three currencies carried by the mail; after a successful send, doMaildeduct
	 * takes them from the player.
	 */
	public int money1;
	public int money2;
	public int money3;
	
	/**
	 * attachItem holds fixed attachments, while selectItem holds items from which one is picked;
	 * doAttachItemMsg sends the id of the picked item.
	 */
	public Item[] attachItem;
	public Item[] selectItem;
	public boolean isRandomBox;
	/**
	 * Read only when the type is exactly MAIL_TYPE_BATTLE.
	 */
	public long battleUID;
	
	/**
	 * Client-side flag bits kept apart from the server status; the code here only ever sets
	 * DEL_STATUS and never clears it.
	 */
	private int tabStatus;
	public static final int DEL_STATUS = 1;
	/**
	 * True when any bit of the argument is set in type, so a combined mask matches a mail of
	 * either kind.
	 */
	public boolean isTypeBit(int bit){
		return (type & bit) != 0;
	}
	private void setTabStatus(boolean isBit,int bit){
		tabStatus = Tool.setBit(isBit, bit, tabStatus);
		return ;
	}
	public boolean isTabStatus(int bit){
		return Tool.isBit(bit, tabStatus);
	}
	/**
	 * Puts the item into the first empty slot, creating the three-slot array on first use; returns
	 * false for null or when every slot is full. Duplicates are not checked here.
	 */
	public boolean addAttachItem(Item item){
		if(item == null){
			return false;
		}else if(attachItem == null){
			attachItem = new Item[MAIL_MAX_ATTACHMENT];
		}
		for(int i = 0;i < attachItem.length;i++){
			if(attachItem[i] == null){
				attachItem[i] = item;
				return true;
			}
		}
		return false;
	}
	/**
	 * Overwrites a slot directly, so passing null clears it; a position outside the array returns
	 * false and changes nothing.
	 */
	public boolean setAttachItem(Item item,int pos){
		boolean isSuc = false;
		if(attachItem == null){
			attachItem = new Item[MAIL_MAX_ATTACHMENT];
		}
		if(pos >= 0 && pos < attachItem.length){
			attachItem[pos] = item;
			isSuc = true;
		}
		return isSuc;
	}
	/**
	 * Returns the slot of an attachment with the same bag slot and the same id, or -1 if there is
	 * none. Because both must match, two items with one id from different bag slots count as
	 * distinct.
	 */
	public int isSameAttachItem(Item item){
		if(item == null){
			return -1;
		}else if(attachItem != null){
			for(int i = 0;i<attachItem.length;i++){
				if(attachItem[i] != null
						&& attachItem[i].slotPos == item.slotPos
						&& attachItem[i].id == item.id){
					return i;
				}
			}
		}
		return -1;
	}
	/**
	 * Returns false and writes nothing when no price is set. Otherwise it appends up to three
	 * lines: the price per currency, the attached money, and the net of attached minus price per
	 * currency, coloured by sign. Example: money1 100 with reqMoney1 30 gives +70 in the positive
	 * colour, and money1 0 with reqMoney1 30 gives -30. A currency whose net is zero is left out
	 * of the total line.
	 */
	public boolean isHasReqMoney(StringBuffer sb){
		// A null buffer is replaced by a local one, so such a caller receives only the boolean.
		if(sb == null){
			sb = new StringBuffer();
		}
		if (reqMoney1 <= 0 && reqMoney2<=0 && reqMoney3<=0){
			return false;
		}else{
			String tempStr = "";
			if(reqMoney1 > 0){
				tempStr += PowerString.makeColorString(GameText.STR_MONEY1_ICON_TEXT+" -"+reqMoney1, 16711680)+" ";
			}
			if(reqMoney2 > 0){
				tempStr += PowerString.makeColorString(GameText.STR_MONEY2_ICON_TEXT+" -"+reqMoney2, 16711680)+" ";
			}
			if(reqMoney3 > 0){
				tempStr += PowerString.makeColorString(GameText.STR_MONEY3_ICON_TEXT+" -"+reqMoney3, 16711680)+" ";
			}
			if(!Tool.isNullText(tempStr)){
				sb.append("付费："+tempStr+"\n");
			}
			
			tempStr ="";
			if(money1 > 0){
				tempStr += GameText.STR_MONEY1_ICON_TEXT+" +"+money1+" ";
			}
			if(money2 > 0){
				tempStr += GameText.STR_MONEY2_ICON_TEXT+" +"+money2+" ";
			}
			if(money3 > 0){
				tempStr += GameText.STR_MONEY3_ICON_TEXT+" +"+money3+" ";
			}
			if(!Tool.isNullText(tempStr)){
				sb.append("赠送："+tempStr+"\n");
			}
			
			int dis = 0;
			tempStr = "";
			// A negative dis already carries its minus sign, so only positive values get an
			// explicit plus.
			if((dis=money1-reqMoney1) != 0){
				tempStr += PowerString.makeColorString(GameText.STR_MONEY1_ICON_TEXT
						+(dis<0?" "+dis:" +"+dis)+" "
						, dis<0?16711680:
							2082882);
			}
			if((dis=money2-reqMoney2) != 0){
				tempStr += PowerString.makeColorString(GameText.STR_MONEY2_ICON_TEXT
						+(dis<0?" "+dis:" +"+dis)+" "
						, dis<0?16711680:
							2082882);
			}
			if((dis=money3-reqMoney3) != 0){
				tempStr += PowerString.makeColorString(GameText.STR_MONEY3_ICON_TEXT
						+(dis<0?" "+dis:" +"+dis)+" "
						, dis<0?16711680:
							2082882);
			}
			if(!Tool.isNullText(tempStr)){
				sb.append("总计："+tempStr+"\n");
			}
			
			return true;
		}
	}
	
	
	/**
	 * Money in either direction counts as an attachment, so a mail with only a price and no items
	 * still returns true; getMailOperateMenu then offers extract or recall instead of delete.
	 */
	public boolean isHasAttachItem(){
		if(attachItem != null
				&& attachItem.length >= 0){
			for(int i = 0;i<attachItem.length;i++){
				if(attachItem[i] != null){
					return true;
				}
			}
		}
		if(money1>0 || money2>0 || money3>0
				|| reqMoney1>0 || reqMoney2>0 || reqMoney3>0){
			return true;
		}
		return false;
	}
	/**
	 * True when at least one choosable item is present.
	 */
	public boolean isHasSelectItem(){
		if(selectItem != null
				&& selectItem.length >= 0){
			for(int i = 0;i<selectItem.length;i++){
				if(selectItem[i] != null){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Uses Mission's reward formatter by building a throwaway Mission with id -1 that carries this
	 * mail's money and items; money1 is passed as the argument instead of being set on it.
	 */
	public String getMissionRewardInfo(){
		StringBuffer sb = new StringBuffer();
		Mission m = new Mission((short) -1);
		m.money2 = money2;
		m.money3 = money3;
		m.rewardItems = attachItem;
		sb.append(m.getMissionRewardInfo(money1));
		return sb.toString();
	}
	public String getMissionContentDesc(){
		return Mission.convertDesc(content);
	}
	/**
	 * Builds a fallback title from direction and kind. Sent mail reads as sent to toName, returned
	 * mail as returned by toName, and anything else as sent by toName. A kind word follows: trade
	 * statuses add the trade wording and unknown statuses add an unknown marker.
	 */
	public String getTitleDesc(){//当邮件没有设置标题时
		StringBuffer sb = new StringBuffer();
		if(isTypeBit(MAIL_TYPE_SEND)){
			sb.append(Utilities.manageString("发给[%U]的", toName));
		}else if(isTypeBit(MAIL_TYPE_BACK)){
			sb.append(Utilities.manageString("[%U]退回", toName));
		}else{
			sb.append(Utilities.manageString("[%U]发给", toName));
		}
		switch(status){
		case MAIL_STATUS_UNREAD_TEXT:
		case MAIL_STATUS_READ_TEXT:
			sb.append("邮件");
			break;
		case MAIL_STATUS_UNREAD_ITEM:
		case MAIL_STATUS_READ_ITEM:
			sb.append("邮件");
			break;
		case MAIL_STATUS_UNREAD_TRADE:
		case MAIL_STATUS_READ_TRADE:
			sb.append("交易邮件");
			break;
		default:
			sb.append("未知邮件!");
			break;
		}
		return sb.toString();
	}
	/**
	 * DEL_STATUS takes precedence over the server status, so an extracted or deleted mail shows as
	 * deleted even if it is unread; an unknown status gives an empty string.
	 */
	public String getStatusDesc(){
		String desc;
		if(isTabStatus(DEL_STATUS)){
			desc = "[已删除]";
		}else{
			switch(status){
			case MAIL_STATUS_UNREAD_TEXT://未读文本消息
			case MAIL_STATUS_UNREAD_ITEM:
			case MAIL_STATUS_UNREAD_TRADE:
				desc = "(新)";
				break;
			case MAIL_STATUS_READ_TEXT:
			case MAIL_STATUS_READ_ITEM:
			case MAIL_STATUS_READ_TRADE:
				desc = "[已读]";
				break;
			default:
				desc = "";
			}
		}
		return desc;
	}
	/**
	 * Moves an unread status to its read counterpart; read or unknown values are left as they are,
	 * so calling it again changes nothing.
	 */
	public void setReadStatus(){
		switch(status){
		case MAIL_STATUS_UNREAD_TEXT:
			status = MAIL_STATUS_READ_TEXT;
			break;
		case MAIL_STATUS_UNREAD_ITEM:
			status = MAIL_STATUS_READ_ITEM;
			break;
		case MAIL_STATUS_UNREAD_TRADE:
			status = MAIL_STATUS_READ_TRADE;
			break;
		}
		return ;
	}
	/**
	 * Appends parallel entries: the label at each index of menuList has its operate code at the
	 * same index of eventList, and doMenuButton switches on that code. Player mail gets reply. A
	 * mail with attachments gets recall if it was sent by the player; otherwise it gets refuse
	 * (player mail only) plus extract. A mail without attachments gets only delete. Example: a
	 * received player mail with items yields reply, refuse and extract.
	 */
	public static void getMailOperateMenu(Mail mail,Vector menuList,Vector eventList){
		if(mail == null){
			return ;
		}
		
		if(mail.isTypeBit(MAIL_TYPE_PLAYER)){
			menuList.addElement("回复");
			eventList.addElement(new Integer(25401));
		}
		
		if(mail.isHasAttachItem()){//附件和退回排他
			if(mail.isTypeBit(Mail.MAIL_TYPE_SEND)){
				menuList.addElement("收回邮件");
				eventList.addElement(new Integer(25403));
			}else {
				if(mail.isTypeBit(MAIL_TYPE_PLAYER)){
					menuList.addElement("拒收邮件");
					eventList.addElement(new Integer(25402));
				}
				menuList.addElement("提取附件");
				eventList.addElement(new Integer(25404));
			}
		}else{
			menuList.addElement("删除");
			eventList.addElement(new Integer(25405));
		}
	}
	/**
	 * Fills an existing mail from a detail response in a fixed read order, so these reads must
	 * stay in step with the message layout. The title comes from the message only when the type is
	 * exactly task or system. Other mails keep their list title, or get the getTitleDesc fallback
	 * when it is empty.
	 */
	public static Mail fromBytes(Message msg,Mail mail){
		mail.toPID = msg.getInt();
		// Tests the type set before this call, which comes from the list filter; the short is
		// consumed in both branches so later reads stay aligned.
		if(mail.isTypeBit(Mail.MAIL_TYPE_SEND)){
			msg.getShort();
			mail.type = Mail.MAIL_TYPE_SEND;
		}else{
			mail.type = msg.getShort();
		}
		// A true flag sets DEL_STATUS, but a false flag does not clear an existing one.
		boolean isDel = msg.getBoolean();
		if(isDel){
			mail.setTabStatus(true, Mail.DEL_STATUS);
		}
		mail.content = msg.getString();
		mail.datetime = msg.getString();
		mail.money1 = msg.getInt();
		mail.money2 = msg.getInt();
		mail.money3 = msg.getInt();
		
		mail.reqMoney1 = msg.getInt();
		mail.reqMoney2 = msg.getInt();
		mail.reqMoney3 = msg.getInt();
		byte size;
		// A count of zero or less leaves the previous array untouched.
		size = msg.getByte();
		if(size > 0){
			mail.attachItem = new Item[size];
			
			for(int i = 0;i < size;i++){
				mail.attachItem[i] = Item.fromMailBytes(msg);
			}
		}
		size = msg.getByte();
		if(size > 0){
			mail.selectItem = new Item[size];
			
			for(int i = 0;i < size;i++){
				mail.selectItem[i] = Item.fromMailBytes(msg);
			}
		}
		// Uses equality rather than isTypeBit, so a type that combines task or system with another
		// bit reads no title here.
		if(mail.type == Mail.MAIL_TYPE_TASK
				|| mail.type == Mail.MAIL_TYPE_SYSTEM){
			mail.title = msg.getString();
		}else{
			if(Tool.isNullText(mail.title)){
				mail.title = mail.getTitleDesc();//标题没有时
			}
		}
		if(mail.type == Mail.MAIL_TYPE_BATTLE){
			mail.battleUID = msg.getLong();
		}
		mail.isRandomBox = msg.getBoolean();
		
		return mail;
	}
	/**
	 * Reads one list entry in the order id, name, status, title flag and optional title. The type
	 * comes from the filter, not the message, so a combined filter gives the mail both bits. When
	 * there is no title, getTitleDesc runs after toName and status are set, which it needs.
	 */
	public static Mail fromBytesSimpleMail(Message msg,int type){
		Mail mail = new Mail();
		mail.type = type;
		mail.id = msg.getLong();
		mail.toName = msg.getString();
		mail.status = msg.getByte();
		boolean isTitle = msg.getBoolean();
		if(isTitle){
			mail.title = msg.getString();
		}else{
			mail.title = mail.getTitleDesc();
		}
		return mail;
	}
	/**
	 * Applies a successful send locally. It subtracts money1, money2 and money3 from player values
	 * 8, 9 and 10, then removes each attached item's quantity from its bag slot. It returns at
	 * once if either argument is null.
	 */
	public static void doMaildeduct(Player player,Mail mail){
		if(player == null || mail==null){
			return ;
		}else if(mail.money1 > 0){
			player.addValue(8, -mail.money1);
		}
		if(mail.money2 > 0){
			player.addValue(9, -mail.money2);
		}
		if(mail.money3 > 0){
			player.addValue(10, -mail.money3);
		}
		PlayerBag bag = player.bag;
		if(bag != null){
			Item[] deleteItem = mail.attachItem;
			if(deleteItem != null && deleteItem.length > 0){
				for(int i = 0;i<deleteItem.length;i++){
					if(deleteItem[i] != null){
						bag.removeBagItemByPos(deleteItem[i].slotPos, deleteItem[i].quantity);
					}
				}
			}
		}
	}
	/**
	 * Returns true when the send should be cancelled. A confirm dialog listing the contents
	 * appears only when the mail carries items or money but asks no price, and any answer other
	 * than 1 cancels. Empty mails and priced mails return false without a prompt.
	 */
	public boolean isPayMoneySure(){
		boolean isCancel = false;
		StringBuffer sb = new StringBuffer();
		if(attachItem != null
				&& attachItem.length >= 0){
			for(int i = 0;i<attachItem.length;i++){
				Item item = attachItem[i];
				if(item != null){
					sb.append("附件:"+item.getRewardDesc()+"\n");
				}
			}
		}
		
		if(money1 > 0){
			sb.append(PowerString.makeColorString(
					"赠送："+GameText.STR_MONEY1_ICON_TEXT+""+money1, 
					16777215)+"\n");
		}
		if(money2 > 0){
			sb.append(PowerString.makeColorString(
					"赠送："+GameText.STR_MONEY2_ICON_TEXT+""+money2, 
					16777215)+"\n");
		}
		if(money3 > 0){
			sb.append(PowerString.makeColorString(
					"赠送："+GameText.STR_MONEY3_ICON_TEXT+""+money3, 
					16777215)+"\n");
		}
		if(Tool.isNullText(sb.toString())){
			isCancel = false;
		}else if(reqMoney1<=0&&reqMoney2<=0&&reqMoney3<=0){
			String info = new StringBuffer()
					.append("%U/cff0000但没有填写收取费用/p，是否继续发送？")
					.toString();
			info = Utilities.manageString(info,sb.toString());
			int result = UIHandler.waitForTwiceSureUI("警告", info, 3);
			if(result != 1){
				isCancel = true;
			}
		}
		return isCancel;
	}
	/**
	 * Requires a recipient and a passed gift confirmation, builds the request for the chosen send
	 * mode and blocks on the server. Money and items are deducted locally only after success. A
	 * priced mail adds hints about receipts and recall to the success alert. An unknown sendType
	 * or a null message returns false without sending.
	 */
	public static boolean doMailSendMsg(Mail mail,int sendType){
		if(mail == null){
			return false;
		}else if(Tool.isNullText(mail.toName)){
			UIHandler.warnMessage("请先填写收件人在发送邮件！");
			return false;
		}
		if(mail.isPayMoneySure()){
			return false;
		}
		
		Message msg;
		switch(sendType){
		case ProtocolDefine.MAIL_SEND_ID:
			// In ID mode toName must hold digits; parseInt is given 0 as the fallback for anything
			// else.
			msg = MsgHandler.createMailSendByID(mail, Tool.parseInt(mail.toName, 0));
			break;
		case ProtocolDefine.MAIL_SEND_NAME:
			msg = MsgHandler.createMailSendByName(mail, mail.toName);
			break;
		case ProtocolDefine.MAIL_SEND_UID:
			msg = MsgHandler.createMailSendByUID(mail, mail.toName);
			break;
		default:
			return false;
		}
		if(msg == null){
			return false;
		}
		if(MsgHandler.waitForRequest(msg)){
			Mail.doMaildeduct(GameWorld.myPlayer, mail);
			String str = "发送邮件成功!";
			if(mail.reqMoney1 > 0 || mail.reqMoney2 >0
					|| mail.reqMoney3 >0){
				str += "\n1)交易成功后，请在/cf67400回执/退回邮件/p里查收"
					+"\n2)如果对方卡邮，长时间没回复，您可以在/cf67400已发交易邮件/p主动收回邮件";
			}
			UIHandler.alertMessage(str);
			return true;
		}else{
			return false;
		}
		
	}
	/**
	 * Requests one page and returns a two-element array: a Vector of list-level Mails built with
	 * the requested mailType, and the total count as an Integer. Returns null if the request fails
	 * or no reply arrives. pageSize is narrowed to a byte and pageNum to a short, so values above
	 * 127 or 32767 change when cast.
	 */
	public static final Object[] doMailListMsg(int mailType,int pageSize,int pageNum){
		Message msg;
		msg = MsgHandler.createMailListMsg(mailType, (byte)pageSize, (short)pageNum);
		
		if(!MsgHandler.waitForRequest(msg)){
			return null;
		}
		msg = MsgHandler.getReceiveMsg();
		if(msg != null){
			short allSize = msg.getShort();
			// The entry count is a signed byte, so a negative value reads no entries.
			byte size = msg.getByte();
			
			Vector<Mail> mailList = new Vector<Mail>();
			for(int i=0;i<size;i++){
				Mail mail = Mail.fromBytesSimpleMail(msg, mailType);
				if(mail != null){
					mailList.addElement(mail);
				}
			}
			return new Object[]{mailList,new Integer(allSize)};
			
		}else{
			return null;
		}
	}
	/**
	 * Loads full details into the given list mail, marks it read and opens the matching view.
	 * Mails already flagged deleted are refused with an alert before any request. The task and
	 * battle bits are captured before fromBytes rewrites type, so the view follows the list type.
	 */
	public static final boolean doMailDetailMsg(Mail mail){
		if(mail == null){
			return false;
		}else if(mail.isTabStatus(Mail.DEL_STATUS)){
			UIHandler.alertMessage("邮件不存在！");
			return false;
		}
		Message msg;
		msg = MsgHandler.createMailDetailMsg(mail.id);
		if(!MsgHandler.waitForRequest(msg)){
			return false;
		}
		msg = MsgHandler.getReceiveMsg();
		if(msg == null){
			return false;
		}else{
			boolean isTaskType = mail.isTypeBit(MAIL_TYPE_TASK);
			boolean isBattleType = mail.isTypeBit(MAIL_TYPE_BATTLE);
			Mail.fromBytes(msg, mail);
			mail.setReadStatus();
			if(isTaskType){
				NPC.doMissionInfoView(mail);
			}else if(isBattleType){
				Mail.doViewMailBattle(mail);
			}else{
				UIHandler.createMailReceUI(mail);
			}
			UIHandler.notifyUIAction(45, 111);
			return true;
		}
	}
	
	/* selectItem为null时选择第一个可选物品 */
	public static final boolean doAttachItemMsg(Mail mail,Item selectItem,int randomIndex){
		// Returned and receipt mails skip the payment prompt. Any other priced mail asks for
		// confirmation and checks the player holds all three amounts before sending. A task mail
		// already flagged deleted returns true without a request. On success, the change text and
		// info from the server are shown and the mail is flagged deleted.
		if(mail == null){
			return false;
		}
		Message msg;
		
		if(!mail.isTypeBit(MAIL_TYPE_BACK)
				&& !mail.isTypeBit(Mail.MAIL_TYPE_RECEIPT)){
			StringBuffer sb = new StringBuffer();
			if(mail.isHasReqMoney(sb)){
				int result = UIHandler.waitForTwiceSureUI("提取附件", Utilities.manageString(
						"收取该邮件需要付费\n%U是否继续？", sb.toString()), 6);
				if(result == 1){
					if(!Model.checkEnoughMoney(mail.reqMoney1, mail.reqMoney2, mail.reqMoney3)){
						return false;
					}
				}else{
					return false;
				}
			}
		}
		// Without choosable items, any passed item is dropped and id 0 is sent; with them, a null
		// choice falls back to the first non-null entry.
		if(mail.isHasSelectItem()){
			if(selectItem == null){
				for(int i = 0;i<mail.selectItem.length;i++){
					if(mail.selectItem[i] != null){
						selectItem = mail.selectItem[i];
						break;
					}
				}
			}
		}else{
			selectItem = null;
		}
		// A random box must receive a non-negative index, so a negative one is raised to 0; other
		// mails pass the index through unchanged.
		if(mail.isRandomBox
				&& randomIndex < 0){
			randomIndex = 0;
		}
		int selectId = selectItem == null ? 0 : selectItem.id;
		if(mail.isTypeBit(Mail.MAIL_TYPE_TASK)
				&& mail.isTabStatus(Mail.DEL_STATUS)){
			return true;
		}
		msg = MsgHandler.createMailAttachMsg(mail, selectId, randomIndex);
		if(!MsgHandler.waitForRequest(msg)){
			return false;
		}
		msg = MsgHandler.getReceiveMsg();
		if(msg == null){
			return false;
		}
		UIHandler.alertMessage("提取附件", new StringBuffer()
				.append(msg.getChangeText())
				.append(msg.getMsgInfo()
						).toString());
		mail.setTabStatus(true, DEL_STATUS);
		UIHandler.notifyUIAction(45, 111);
		return true;
	}
	/**
	 * Deletes on the server; the local object is flagged, the UI notified and success shown only
	 * after the request succeeds.
	 */
	public static final boolean doDeleteMailMsg(Mail mail){
		if(mail == null){
			return false;
		}
		Message msg = MsgHandler.createMailDeleteMsg(mail.id);
		if(!MsgHandler.waitForRequest(msg)){
			return false;
		}
		mail.setTabStatus(true, DEL_STATUS);
		UIHandler.notifyUIAction(45, 111);
		UIHandler.alertMessage("删除邮件成功！");
		return true;
	}
	/**
	 * One request serves both refuse and recall, which doMenuButton maps to it; success flags the
	 * mail deleted locally, as delete does.
	 */
	public static final boolean doBackmailMsg(Mail mail){
		if(mail == null){
			return false;
		}
		Message msg = MsgHandler.createMailBackMsg(mail.id);
		if(!MsgHandler.waitForRequest(msg)){
			return false;
		}
		mail.setTabStatus(true, DEL_STATUS);
		UIHandler.notifyUIAction(45, 111);
		UIHandler.alertMessage("返回邮件成功！");
		return true;
	}
	/**
	 * Only success gives feedback; a failed request shows nothing here.
	 */
	public static final void doMailSendGMMsg(int tab,String content){
		Message msg;
		msg = MsgHandler.createMailSendGMMsg(tab, content);
		
		if(MsgHandler.waitForRequest(msg)){
			UIHandler.alertMessage("成功发送GM邮件");
		}
	}
	/**
	 * Overload for operations that need no item.
	 */
	public static boolean doMenuButton(UIHandler ui,Mail mail,int operate){
		return doMenuButton(ui,mail, null, operate);
	}
	/**
	 * Runs one operate code and closes the UI only when the result is true. Extracting from a
	 * random box opens the box UI, closes this one itself and returns false. Reply always counts
	 * as success once the send UI is open. Delete returns before closing if the user declines.
	 * View item never sets success, so the UI stays open.
	 */
	public static boolean doMenuButton(UIHandler ui,Mail mail,Item item,int operate){
		boolean isSuc = false;
		if(ui == null
				|| mail == null){
			return false;
		}
		switch(operate){
		case 25404://提取附件
			if(mail.isRandomBox){
				//recreateUI
				UIHandler.createRandomBoxUI(mail,
						item, (byte)3, mail.id, (byte)2);
				ui.close();
				isSuc = false;
			}else{
				isSuc = Mail.doAttachItemMsg(mail, item, -1);
			}
			break;
		case 25405://删除
			int result = UIHandler.waitForTwiceSureUI("温馨提示", "删除后不可恢复，你确定删除该邮件？");
			if(result != 1){
				return false;
			}else{
				isSuc = Mail.doDeleteMailMsg(mail);
			}
			break;
		case 25402://拒收
		case 25403://收回
			isSuc = Mail.doBackmailMsg(mail);
			break;
		case 25401://回复
			UIHandler.createMailSendUI(mail.toName, ProtocolDefine.MAIL_SEND_NAME);
			isSuc = true;
			break;
		case 25406://发送
			
			isSuc = Mail.doMailSendMsg(mail, mail.sendType);
			if(isSuc){
				PlayerBag.clearBagAllItemStatus(GameWorld.myPlayer,1);
			}
			break;
		case 25407://查看物品
			mail.doItemSee(item,ui);
			break;
		}
		if(isSuc){
			ui.close();
		}
		return isSuc;
	}
	
	/**
	 * For a pet, a detail request is sent, keyed by this mail's id and the item's bag slot; the
	 * pet info UI opens only if that request succeeds, but true is returned either way. Any other
	 * item uses its own mail view.
	 */
	private boolean doItemSee(Item item,UIHandler ui){
		if(item == null){
			return false;
		}
		if(item.isPetType()){
			MyPet pet = new MyPet(null);
			pet.petItem = item;
			Object[] objArray = new Object[]{new Long(id),new Short(item.slotPos)};
			if(MyPet.doPetInfoMsg(pet,3,objArray))
			{
				UIHandler.createPetInfoUI(pet, ui, objArray,(byte) 5);
			}
			return true;
		}
		return item.doMailViewItem(this);
	}
	/**
	 * Refreshes the six unread counters from the server into the same slots that removeNewMailNum
	 * indexes; if the request fails or no reply arrives, they are left unchanged.
	 */
	public void newMailNoticeAction(){
		Message msg = MsgHandler.createMailNewNotice();
		if(!MsgHandler.waitForRequest(msg)){
			return;
		}
		msg = MsgHandler.getReceiveMsg();
		if(msg==null){
			return;
		}
		
		this.newMailNum[0] = msg.getShort();
		this.newMailNum[1] = msg.getShort();
		this.newMailNum[2] = msg.getShort();
		this.newMailNum[3] = msg.getShort();
		this.newMailNum[4] = msg.getShort();
		this.newMailNum[5] = msg.getShort();
		return ;
	}
	/**
	 * An instance field, so the counts live on whichever Mail object calls newMailNoticeAction.
	 */
	public int[] newMailNum = new int[6];
	/**
	 * Decrements the counter for a list filter and returns the new value. The filter must match a
	 * case exactly, so MAIL_TYPE_SERVICE alone matches nothing and returns 0. The counter is not
	 * clamped, so from 0 it reaches -1.
	 */
	public int removeNewMailNum(int type){
		int num = 0;
		switch(type){
		case Mail.MAIL_TYPE_PLAYER:
			num = --this.newMailNum[0];
			break;
		case Mail.MAIL_TYPE_TASK:
			num = --this.newMailNum[1];
			break;
		case Mail.MAIL_TYPE_MONEY:
			num = --this.newMailNum[2];
			break;
		case Mail.MAIL_TYPE_SERVICE | Mail.MAIL_TYPE_SYSTEM:
			num = --this.newMailNum[3];
			break;
		case Mail.MAIL_TYPE_BACK | Mail.MAIL_TYPE_RECEIPT:
			num = --this.newMailNum[4];
			break;
		case Mail.MAIL_TYPE_BATTLE:
			num = --this.newMailNum[5];
			break;
		}
		return num;
	}
	/**
	 * Only the task list and the combined back-plus-receipt list allow batch extraction.
	 */
	public static boolean isAllAttach(int type){
		boolean isTip = false;
		switch(type){
		case Mail.MAIL_TYPE_TASK://　可以批量提取附件
		case Mail.MAIL_TYPE_BACK | Mail.MAIL_TYPE_RECEIPT://　可以批量提取附件
			isTip = true;
			break;
		}
		return isTip;
	}
	/**
	 * A mail qualifies for batch extraction only when it needs no user decision: no price, no
	 * choice item and no random box, plus money or at least one item attached. Example: money2 50
	 * with nothing else returns true, while the same mail with reqMoney1 1 returns false.
	 */
	public boolean isDirectAttach(){
		boolean isDirect = false;
		if(reqMoney1 > 0 || reqMoney2 > 0 || reqMoney3 > 0){
			isDirect = false;
		}else if(isHasSelectItem()){
			isDirect = false;
		}else if(isRandomBox){
			isDirect = false;
		}else if(money1 > 0 || money2 > 0 || money3 > 0){
			isDirect = true;
		}else if(attachItem != null
				&& attachItem.length >= 0){
			for(int i = 0;i<attachItem.length;i++){
				if(attachItem[i] != null){
					return true;
				}
			}
		}
		return isDirect;
	}
	/**
	 * For each mail on the page not already flagged deleted, loads its details and, if
	 * isDirectAttach holds, extracts it with choice id 0 and index -1, then flags it. A failed
	 * request stops the loop, but the mails done so far are still reported. An exception shows an
	 * error and sets a full world refresh.
	 */
	public static void doAllAttach(Vector mailList,int type){
		if(!isAllAttach(type)
				|| mailList == null
				|| mailList.size() == 0){
			return ;
		}
		Player myPlayer = GameWorld.myPlayer;
		if(myPlayer == null){
			return ;
		}
		int startMoney1 = myPlayer.get(8);
		int startMoney2 = myPlayer.get(9);
		int startMoney3 = myPlayer.get(10);
		StringBuffer sb = new StringBuffer();
		// count starts at 1 and numbers the next mail in the loading text, so a final value of 1
		// means nothing was extracted.
		int count = 1;
		try{
			for(int i= 0;i<mailList.size();i++){
				Mail mail = (Mail)mailList.elementAt(i);
				if(!(mail == null || mail.isTabStatus(Mail.DEL_STATUS))){
					MsgHandler.loadingText = Utilities.manageString("读取第%U封邮件...", new StringBuffer().append(count).toString());
					Message msg = MsgHandler.createMailDetailMsg(mail.id);
					if(!MsgHandler.waitForRequest(msg)){
						break;
					}
					msg = MsgHandler.getReceiveMsg();
					if(msg == null){
						break;
					}
					Mail.fromBytes(msg, mail);
					if(mail.isDirectAttach()){
						MsgHandler.loadingText = Utilities.manageString("提取第%U封邮件...", new StringBuffer().append(count).toString());
						msg = MsgHandler.createMailAttachMsg(mail, 0, -1);
						if(!MsgHandler.waitForRequest(msg)){
							break;
						}
						msg = MsgHandler.getReceiveMsg();
						if(msg == null){
							break;
						}
						sb.append(msg.getMsgInfo());
						mail.setTabStatus(true, DEL_STATUS);
						count++;
					}
				}
			}
		}catch(Exception e){
			UIHandler.alertMessage("提取邮件异常");
			MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
			return ;
		}
		if(count == 1){
			UIHandler.alertMessage("当前页没有可提取的邮件");
		}else{
			String info = "";
			// Gains are the change in player values 8, 9 and 10 since the loop began, so they
			// include every money change made during it.
			int gainMoney1 = myPlayer.get(8)-startMoney1;
			if(gainMoney1>0){
				info += GameText.STR_MONEY1_ICON_TEXT+gainMoney1+" ";
			}
			int gainMoney2 = myPlayer.get(9)-startMoney2;
			if(gainMoney2>0){
				info += GameText.STR_MONEY2_ICON_TEXT+gainMoney2+" ";
			}
			int gainMoney3 = myPlayer.get(10)-startMoney3;
			if(gainMoney3>0){
				info += GameText.STR_MONEY3_ICON_TEXT+gainMoney3+" ";
			}
			if(!Tool.isNullText(info)){
				info =  Utilities.manageString("共提取金钱%U\n", info);
			}
			UIHandler.alertMessage("温馨提示", "成功提取当前页邮件\n"+info+sb.toString(), 6,true);
			UIHandler.notifyUIAction(45, 111);
		}
	}
	/**
	 * Shows the battle text with play, delete, save and back choices, and stores the mail as the
	 * payload of the created UI object.
	 */
	public static void doViewMailBattle(Mail mail){
		if(mail == null){
			return ;
		}else{
			String info = mail.content+"\n"+"你可以选择保存战斗、删除战斗或者播放战斗！";
			Vector menuList = new Vector();
			Vector eventList = new Vector(); //存放事件的向量。
			Tool.addChoiceMenu(menuList, "播放战斗", eventList, 25245);
			Tool.addChoiceMenu(menuList, "删除战斗", eventList, 25246);
			Tool.addChoiceMenu(menuList, "保存战斗", eventList, 25247);
			Tool.addChoiceMenu(menuList, "返回", eventList, 25248);
			UIHandler ui = UIHandler.createMenuMessageUI(info, menuList, eventList, (byte)2, 6);
			UIObject.getUIObj(ui).object = mail;
		}
	}
	public String getToName(){
		return toName;
	}
	/**
	 * With isDefShow set, an empty name is shown as a placeholder prompt; the stored value is
	 * unchanged.
	 */
	public String getToName(boolean isDefShow){
		return isDefShow&&Tool.isNullText(toName)?"<请选择玩家>":toName;
	}
	public void setToName(String toName){
		this.toName = toName;
	}
	public String getContent(){
		return content;
	}
	/**
	 * With isDefShow set, empty content is shown as a placeholder prompt; the stored value is
	 * unchanged.
	 */
	public String getContent(boolean isDefShow){
		return isDefShow&&Tool.isNullText(content)?"<请输入内容>":content;
	}
	public void setContent(String content){
		this.content = content;
	}
}
