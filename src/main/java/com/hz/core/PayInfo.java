/*
 * Loads the list of recharge options from the server and runs the payment flow for the option the
 * player picks. getOnlyInstance sends a list request, blocks for the reply and builds a holder
 * object whose billList keeps one entry per option, each parsed by fromBytes in wire order. Each
 * entry's doMenuAction dispatches on opeType: card payment asks for card details in a form, the
 * two Alipay types fetch signed order data for ZFBManager, and the 360 type fetches parameters for
 * QiHooGameManager. Every network step pairs MsgHandler.waitForRequest with a following
 * getReceiveMsg.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.ServerInfo;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.belteria.common.QiHooGameManager;
import com.belteria.common.zfb.ZFBManager;

import java.util.Vector;

//充值信息
public class PayInfo
{
	//====充值方式类型====//
	public static final byte CHARGE_TYPE_CARD				=1;	//正常交易
	/**
	 * doMenuAction only handles CARD, ZHIFUBAO, NEW_ZHIFUBAO, BANK, QIHOO and TENCENT; any other
	 * type falls through to default and reports success without doing anything.
	 */
	public static final byte CHARGE_TYPE_ZHIFUBAO			=2;	//网页支付宝
	public static final byte CHARGE_TYPE_BANK				=3;	//网页银行充值...
	public static final byte CHARGE_TYPE_TENCENT			=4; //QQ会员充值
	public static final byte CHARGE_TYPE_91					=5; //91手机安卓
	public static final byte CHARGE_TYPE_UC_ANDRIOD			=8; //UC安卓
	public static final byte CHARGE_TYPE_UC_JAVA			=7; //UC JA
	public static final byte CHARGE_TYPE_BAORUAN_JAVA		=17;//宝软 JA
	public static final byte CHARGE_TYPE_QIHOO				=18;//360
	public static final byte CHARGE_TYPE_YINGYONGHUI		=15;//应用汇
	public static final byte CHARGE_TYPE_HUAWEI				=20;//华为安卓
	
	/**
	 * These values share numbers with CHARGE_TYPE constants (7 and 8), so a received opeType byte
	 * alone cannot tell which group it belongs to.
	 */
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_QB			=6; //Q币充值...
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_QB_SELF 	=7; //Q币充值...
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_QK			=8; //QQ卡会员充值...
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_SZ			=9;
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_SMS			=10; //短信充值
	public static final byte CHARGE_TYPE_CMCC				=29; //移动话费...
	public static final byte CHARGE_TYPE_UNICOM				=30; //联通话费
	public static final byte CHARGE_TYPE_TELECOM			=31; //电信话费
	public static final byte CHARGE_TYPE_CMCC_MM			=32; //MM计费
	public static final byte CHARGE_TYPE_TELECOM_ZFB		=33; //电信支付宝  
	public static final byte CHARGE_TYPE_ESURFING			=38; //天翼  
	public static final byte CHARGE_TYPE_LENOVO				=39;
	
	
	public static final byte CHARGE_TYPE_NEW_ZHIFUBAO		=35; //新支付宝
	
	public static final byte CHARGE_TYPE_TELECOM_SZF		=34; //电信神州付
	//类型
	byte opeType=CHARGE_TYPE_CARD;
	//id
	int id;
	//充值MB数量
	int money;
	//名称
	String title;
	//信息
	String info;
	//备注
	String remark;
	//支付宝信息
	String aliInfo;
	//支付宝快速充值地址
	String aliURL;
	//链接信息
	String linkId="";
	//充值列表
	Vector billList;
	
	/**
	 * Instances come only from fromBytes or getOnlyInstance.
	 */
	private PayInfo()
	{
		
	}
	//获取实例
	public static PayInfo fromBytes(Message msg)
	{
		PayInfo info=new PayInfo();
		// Message is read sequentially, so these reads must match the server's field order
		// exactly.
		info.opeType=msg.getByte();
		info.id=msg.getInt();
		info.money=msg.getInt();
		info.title=msg.getString();
		info.info=msg.getString();
		info.remark=msg.getString();
		
		// aliInfo is on the wire only for the two Alipay types; reading it for any other type
		// would consume bytes of the next entry.
		if(info.opeType==CHARGE_TYPE_ZHIFUBAO || info.opeType==CHARGE_TYPE_NEW_ZHIFUBAO)
		{
			info.aliInfo=msg.getString();
		}
		return info;
	}
	/**
	 * Returns null when the request fails or no reply arrives; otherwise only billList is filled
	 * and the holder's other fields keep their defaults.
	 */
	public static PayInfo getOnlyInstance()
	{
		PayInfo info=null;
		if(MsgHandler.waitForRequest(MsgHandler.createPayInfoList()))
		{
			Message msg=MsgHandler.getReceiveMsg();
			if(msg!=null)
			{
				info=new PayInfo();
				info.billList=new Vector();
				// The count is a signed byte, so at most 127 entries are read and a negative count
				// yields an empty list.
				byte size=msg.getByte();
				for(int i=0;i<size;i++)
				{
					info.billList.addElement(PayInfo.fromBytes(msg));
				}
			}
		}
		return info;
	}
	
	public String getPayListInfo()
	{
		StringBuffer sb=new StringBuffer();
		if(this.billList!=null)
		{
			PayInfo info;
			// Null entries are skipped; each remaining one becomes a line "title：info" with info
			// colored 0x6CE6.
			for(int i=0;i<billList.size();i++)
			{
				info=(PayInfo)billList.elementAt(i);
				if(info!=null)
				{
					sb.append(info.title);
					sb.append("：");
					sb.append(PowerString.makeColorString(info.info, 0x6CE6));
					sb.append("\n");
				}
			}
		}
		
		return sb.toString();
	}
	
	public boolean doMenuAction()
	{
		boolean succ=true;
		// Entries without a handler, including TENCENT and BANK, keep succ true.
		switch(opeType)
		{
		case CHARGE_TYPE_CARD:	
			succ=doBillAction();
			break;
		case CHARGE_TYPE_ZHIFUBAO:
		case CHARGE_TYPE_NEW_ZHIFUBAO:
			succ=doMobileZhiFuBao();
			break;
		case CHARGE_TYPE_BANK: 
			UIHandler.alertMessage("功能尚在开发中。");
			break;
		case CHARGE_TYPE_QIHOO:
			succ=do360Pay(id);
			break;
		case CHARGE_TYPE_TENCENT:
		default:
			break;
		}
		return succ;
	}
	
	public boolean do360Pay(int id)
	{
		boolean success = true;
		Message msg = MsgHandler.createQiHooPay(id);
		// The result reflects only whether the request and reply round trip worked, not the
		// outcome of doPay.
		if (!MsgHandler.waitForRequest(msg))
		{
			success = false;
		} else
		{
			msg = MsgHandler.getReceiveMsg();
			if (msg == null)
			{
				success = false;
			} else
			{
				// The reply fields are read in server order: notify_url comes after strid on the
				// wire even though doPay takes it earlier.
				String DIYURL = msg.getString();
				int moneyratio = msg.getInt();
				
				String appkey = msg.getString();
				String private_key = msg.getString();
				String strgamename = msg.getString();
				String playername = msg.getString();
				int playerid = msg.getInt();
				String goodsname = msg.getString();
				String provider = msg.getString();
				String providertel = msg.getString();
				String goodsid = msg.getString();
				int costmoney = msg.getInt();
				String strid = msg.getString();
				// REF_TOKEN is set from the current authorization code before the pay call.
				GameWorld.REF_TOKEN=QiHooGameManager.strauthorizationCode;
				
				String notify_url=msg.getString();
				// The authorization code is passed twice, and the remaining player arguments come
				// from GameWorld.myPlayer; sex 0 maps to "男" and any other value to "女".
				QiHooGameManager.doPay(
						QiHooGameManager.strauthorizationCode,
						strid,
						appkey,
						private_key,
						costmoney,
						moneyratio,
						goodsname,
						goodsid,
						notify_url,
						strgamename,
						playername,
						playerid,
						DIYURL,
						QiHooGameManager.strauthorizationCode,
						provider,
						providertel,
						ServerInfo.lastLoginAreaId,
						ServerInfo.lastLoginAreaName,
						String.valueOf(GameWorld.myPlayer.getId()),
						GameWorld.myPlayer.getName(),
						GameWorld.myPlayer.getJob(),
						Define.getJobString(GameWorld.myPlayer.getJob()),
						GameWorld.myPlayer.getSex() == 0 ? "男"
								: "女",
						GameWorld.myPlayer.getLevel(),
						GameWorld.myPlayer.getVipLevel(),
						GameWorld.myPlayer.get(8));
			}
		}
		return success;
	}
	
	//充值Bill动作，创建创建GAMEFORM
	public boolean doBillAction()
	{
		boolean succ=false;
		// The form shows this entry's title and remark; a null result means no input came back and
		// the method returns false.
		GameForm form=GameForm.createBillForm(title, remark);
		Message formResult=GameForm.waitForGameForm(form);
		if(formResult!=null)
		{
			String cardNumber=formResult.getString();
			String cardPassword=formResult.getString();
			//发送包
			Message msg=MsgHandler.createPayInfoBill(id, cardNumber, cardPassword);
			if(MsgHandler.waitForRequest(msg))
			{
				msg=MsgHandler.getReceiveMsg();
				if(msg!=null)
				{
					String alertMsg=msg.getString();
					UIHandler.alertMessage(alertMsg);
					succ=true;
				}
			}
		}
		return succ;
	}
	
	//支付宝充值 返回的是网址, 先进入显示信息界面，然后再进入浏览器连接
	public boolean doZhiFuBaoAction()
	{
		boolean succ=false;
		// aliInfo is shown before the request; it is set only on Alipay entries.
		UIHandler.alertMessage(aliInfo);
		Message msg=MsgHandler.createPayInfoZhiFuBao(id);
		if(MsgHandler.waitForRequest(msg))
		{
			msg=MsgHandler.getReceiveMsg();
			if(msg!=null)
			{
				String url=msg.getString();
				// Opens the URL the server returned.
				Tool.platformRequest(url);
				succ=true;
			}
		}
		
		return succ;
	}
	
//新支付宝充值 读取服务器返回的支付数据，交给支付宝客户端支付
	public boolean doMobileZhiFuBao()
	{
		boolean succ=false;
		Message msg=MsgHandler.createPayInfoNewAndroidFuBao(id);
		if(MsgHandler.waitForRequest(msg))
		{
			msg=MsgHandler.getReceiveMsg();
			if(msg!=null)
			{
				
				// All eight strings must be read to keep the stream aligned, but only sig is
				// passed on to ZFBManager.
				String body=msg.getString();//商品名称
				String notify_url=msg.getString();//通知地址
				String payment_type=msg.getString();//支付宝
				String price=msg.getString();//价格
				String partner=msg.getString();//合作方id
				String out_trade_no=msg.getString();//交易流水号
				String seller_id=msg.getString();//商家id
				String sig=msg.getString();//支付数据
				
				ZFBManager.doPay(sig);
				succ=true;
			}
		}
		return succ;
	}
	
	/**
	 * Null on entries built by fromBytes; only the holder from getOnlyInstance has a list.
	 */
	public Vector getBillList()
	{
		return this.billList;
	}
	
	public String getTitle()
	{
		return this.title;
	}
	
	public String getInfo()
	{
		return this.info;
	}
	
}
