/*
 * UIObject holds the per-screen state that a UIHandler works with: references to game objects,
 * loading parameters, a generic payload and a paging engine. A page is either requested from the
 * server-side helper chosen by the handler's type, which returns the page's items with a total
 * count, or cut from a client-held Vector when PAGE_SET_CLIENT_DATA is set. getPageData then
 * recomputes the page count, saves the paging fields into the active PageObj when
 * PAGE_SET_MULTIPLE is set, and redraws through updatePageDataToUI. Screens with several paged
 * lists keep one PageObj per list type in pageHash, and getMultipleData copies a saved PageObj
 * into the live fields before loading.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.MapArmy;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.Arena;
import com.hz.core.AttackCity;
import com.hz.core.Bless;
import com.hz.core.CityFight;
import com.hz.core.CityFightCountry;
import com.hz.core.Country;
import com.hz.core.Escort;
import com.hz.core.Goods;
import com.hz.core.HeroRank;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.PayDesc;
import com.hz.core.PayInfo;
import com.hz.core.Photo;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.TeamBoss;
import com.hz.gui.GLabel;
import com.hz.main.ChatMsg;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The constructor registers each instance with its handler, so the handler and this object refer
 * to each other for the screen's lifetime.
 */
public class UIObject {
	/**
	 * Item count from the last server reply or from the client list's size; for type 90,
	 * initPageParam lowers it by one page's worth.
	 */
	private int totalNum;
	private int maxPage;
	/**
	 * Full client-side list, read only on the PAGE_SET_CLIENT_DATA path; setCurPageObjList slices
	 * it into curPageObjList.
	 */
	private Vector pageObjList;
	private Vector curPageObjList;
	/**
	 * Zero-based page index; server requests send curPage + 1, and the page label shows the same
	 * one-based number.
	 */
	private int curPage;
	private int pageDisplayNum;
	
	public static final byte ADD_PAGE_HERORANK 		= 0;
	
	private Player player;
	private Skill skill;
	private NPC npc;
	private Mission mission;
	private Country country;
	private Item item;
	private Model model;
	private ListPlayer listPlayer;
	private Photo photo;
	private Mercenary mercenary;
	private Mail mail;
	private ShopItem shopItem;
	private Escort escort;
	private Achieve achieve;
	private PayInfo payInfo;
	private ChatMsg chatMsg;
	private MyPet pet;
	private GameForm gameForm;
	private AttackCity attackCity;
	private Goods goods;
	private HeroRank heroRank;
	private MapArmy mapArmy;
	private PayDesc payDesc;
	private CityFight cityFight;
	private CityFightCountry cityFightCountry;
	private TeamBoss teamBoss;
	
	/**
	 * Untyped payload whose meaning depends on the caller: removePhoto treats it as a Vector of
	 * Photo, getHashtableValue as a Hashtable, and type 67 casts it to String for the albums
	 * request.
	 */
	public Object object;
	public Vector tempObjList;
	public Object[]	tempObjArray;
	/**
	 * Maps an Integer list type to its saved PageObj; it is created on the first initMultiplePage
	 * call, which must come before getMultipleData.
	 */
	Hashtable pageHash;
	UIHandler uiHandler;
	
	//记录加载参数
	public int intValue1;
	/**
	 * intValue1 also picks the sub-list for type 34 (3 or 4) and for the type 111 army tab, so it
	 * must be set before paging starts.
	 */
	public int intValue2;
	public int intValue3;
	public int intValue4;
	public long longValue1;
	
	//标记状态
	public static final int IS_GUIDE 		= 0x10;
	
	/**
	 * Bit flags held together in status; PageObj saves and restores them with the other paging
	 * fields.
	 */
	public static final int PAGE_SET_LOAD				= 1;
	public static final int PAGE_SET_CLIENT_DATA		= 2;
	public static final int PAGE_SET_REQUEST_UPDATE 	= 4;
	public static final int PAGE_SET_MULTIPLE			= 8;
	
	int status;
	/**
	 * Tool.setBit returns the new mask, which replaces status; the other bits are kept.
	 */
	public void setStatusBit(boolean value, int bit) {
		status = Tool.setBit(value, bit, status);
	}

	public boolean isStatusBit(int bit) {
		return Tool.isBit(bit,status);

	}
	public void setPageLoad(boolean isLoad) {
		 setStatusBit(isLoad, PAGE_SET_LOAD);
	}
	public void setPageClientData(boolean isClientData) {
		  setStatusBit(isClientData, PAGE_SET_CLIENT_DATA);
	}
	public void setPageRequestUpdate(boolean isRequestUpdate) {
		  setStatusBit(isRequestUpdate, PAGE_SET_REQUEST_UPDATE);
	}
	
	/**
	 * A null handler is allowed, but getPageData and updatePageDataToUI then return at once.
	 */
	public UIObject(UIHandler _uiHandler) {
		uiHandler = _uiHandler;
		if (_uiHandler != null) {
			_uiHandler.setObj(this);
		}
	}

	public static UIObject getUIObj(UIHandler uiHandler) {
		return new UIObject(uiHandler);
	}

	public void removePhoto(Photo photo) {
		// Matches by Photo id rather than by reference, removes only the first match, and does
		// nothing unless object is a Vector.
		if (photo == null || object == null) {
			return;
		}
		if (object instanceof Vector) {
			Vector photoList = (Vector) object;
			for (int i = 0; i < photoList.size(); i++) {
				Object element = photoList.elementAt(i);
				if (element == null || !(element instanceof Photo)) {
					continue;
				}
				Photo listed = (Photo) element;
				if (listed.id == photo.id) {
					photoList.removeElement(listed);
					break;
				}
			}
		}
	}

	/**
	 * Returns the decimal text only when the key maps to an Integer; a missing key, a non-Integer
	 * value or a non-Hashtable object all give the same fallback text.
	 */
	public String getHashtableValue(int key) {
		String text;
		if (!(object instanceof Hashtable)) {
			text = "无";
		} else {
			Hashtable table = (Hashtable) object;
			Object value = table.get(new Integer(key));
			text = value != null ? ((value instanceof Integer)? value.toString() : "无")
					: "无";
		}
		return text;
	}

	/**
	 * A fresh PageObj starts at page 0 with no items and PAGE_SET_MULTIPLE added to
	 * multipleStatus; a second call for the same type replaces the earlier entry and its saved
	 * position.
	 */
	public void initMultiplePage(int type, int pageDisplayNum,
			int multipleStatus, Vector pageObjList) {
		PageObj po = new PageObj(pageDisplayNum, multipleStatus, pageObjList);

		if (pageHash == null) {
			pageHash = new Hashtable();
		}
		pageHash.put(new Integer(type), po);
	}
	
	/**
	 * The PageObj restored most recently; getPageData writes results back into it, so it has to
	 * match the list that is being paged.
	 */
	PageObj po;
	public boolean getMultipleData(int type) {
		return getMultipleData(type,false);
	}
	/**
	 * Restores the saved state first. Then isUpdate false loads only the first time (PAGE_SET_LOAD
	 * unset) and otherwise redraws cached items, while true always fetches again. An unknown type
	 * alerts and returns false.
	 */
	public boolean getMultipleData(int type,boolean isUpdate) {
		po = (PageObj) pageHash.get(new Integer(type));
		if (po == null) {
			UIHandler.alertMessage(Utilities.manageString("页缓存错误,key=%U还没有初始化!", type + ""));
			return false;
		}
		po.getData();
		
		if (!isUpdate) {
			doLoadPageData();
		}
		else {
			getPageData();
		}
		
		return true;
	}

	/**
	 * Clearing PAGE_SET_LOAD in the saved copy makes the next getMultipleData(type) fetch again
	 * instead of redrawing stale data.
	 */
	public void setMultpleNoLoad(int type) {
		if (pageHash == null) {
			return;
		}
		PageObj target = (PageObj) pageHash.get(new Integer(type));
		if (target == null) {
			return;
		}
		target.setNoLoad();
	}

	/**
	 * Rounds the page count up. Example: 25 items at 10 per page give 25 / 10 = 2 plus one for the
	 * remainder 5, so 3 pages. It also clamps curPage to the last page and does nothing when
	 * pageDisplayNum is 0 or less.
	 */
	private void initPageParam() {
		if (pageDisplayNum > 0) {
			maxPage = 0;
			int add = pageDisplayNum;
			// hero rank list: the first page is counted separately
			if (uiHandler.getType() == 90) {
				if (totalNum > add) {
					totalNum -= add;
					maxPage++;
				}
			}
			maxPage += totalNum / add;
			if ((totalNum % add) > 0) {
				maxPage++;
			}
			// An empty list still counts as one page, so the label reads "1/1" and curPage stays
			// 0.
			if (maxPage < 1) {
				maxPage = 1;
			}
			if (curPage > (maxPage - 1)) {
				curPage = maxPage - 1;
			}
		}
	}

	private void resetCurPage() {
		curPage = 0;
	}

	public void removePageObj(Object obj) {
		if (obj != null) {
			if (pageObjList != null && !pageObjList.isEmpty()) {
				pageObjList.removeElement(obj);
			}
		}
	}

	/**
	 * Copies indices curPage*pageDisplayNum up to one page further, skipping indices past the end.
	 * Example: page 2 at 10 per page reads indices 20 to 29. It returns false only when no list is
	 * set.
	 */
	private boolean setCurPageObjList() {
		if (pageObjList == null) {
			return false;
		} 
			
		totalNum = pageObjList.size();
		curPageObjList = new Vector();
		int i = curPage * pageDisplayNum;
		int len = i + pageDisplayNum;
		for (; i < len; i++) {
			if(!Tool.isArrayIndexOutOfBounds(i, pageObjList)) {
				curPageObjList.addElement(pageObjList.elementAt(i));
			}
		}

		// If removals left the current page empty while items remain, it steps back one page and
		// slices again, repeating until it reaches a non-empty page or page 0.
		if (curPageObjList.isEmpty() && (totalNum > 0) && curPage > 0) {
			curPage--;
			setCurPageObjList();
		}
		
		return true;
	}

	public boolean isCurPageObjListEmpty() {
		return (curPageObjList == null || curPageObjList.isEmpty());
	}

	/**
	 * The first-page alert returns false without a request; otherwise the result is whether the
	 * new page has items.
	 */
	private boolean prevPage() {
		boolean isDo;
		if (curPage <= 0) {
			UIHandler.alertMessage("已到首页！");
			isDo = false;
		} else {
			curPage--;
			isDo = getPageData();
		}
		return isDo;
	}

	public boolean isPrevPage() {
		return (curPage > 0);
	}

	private boolean nextPage() {
		boolean isDo;
		// Compares against maxPage from the last initPageParam, so a page must have been loaded
		// before this bound is meaningful.
		if (curPage >= (maxPage - 1)) {
			UIHandler.alertMessage("已到尾页！");
			isDo = false;
		} else {
			curPage++;
			isDo = getPageData();
		}
		return isDo;
	}

	public boolean isNextPage() {
		return (curPage < (maxPage - 1));
	}

	/**
	 * The first call sets PAGE_SET_LOAD before fetching, so later calls only redraw the cached
	 * curPageObjList until the bit is cleared.
	 */
	public void doLoadPageData() {
	
		if (!isStatusBit(PAGE_SET_LOAD)) {
			setStatusBit(true, PAGE_SET_LOAD);
			getPageData();
		} else {
			updatePageDataToUI();
		}
	}
	
	/**
	 * Fetches only when PAGE_SET_REQUEST_UPDATE is set; otherwise it redraws what is already held.
	 */
	public void doRequestPageUpdate() {
		if (isStatusBit(PAGE_SET_REQUEST_UPDATE)) {
			getPageData();
		} else {
			updatePageDataToUI();
		}
	}
		
	public void getFirstPageData() {
		resetCurPage();
		getPageData();
	}
	
	/**
	 * Action types other than 2 and 3 map to -1, which the event method ignores, so the result is
	 * false.
	 */
	public boolean doUpAndDownPageAction(int type) {
		// action 2/3 map to the previous/next page events 95/96
		int event = -1;
		if (type == 2) {
			event = 95;
		} else if (type == 3) {
			event = 96;
		}

		return doUpAndDownPageEvent(event);
	}
	
	/**
	 * Returns true for 95 and 96 even when the page is already at the edge and only the alert was
	 * shown.
	 */
	public boolean doUpAndDownPageEvent(int evt) {
		boolean isDo = false;
		if (evt == 95) {
			prevPage();
			isDo = true;
		} else if (evt == 96) {
			nextPage();
			isDo = true;
		}
		return isDo;
	}
	
	/**
	 * Server path: each type calls its helper with the page size and the one-based page. A null
	 * reply (no branch matched, or the helper returned null) returns false and keeps the current
	 * items and counts. Client path: it slices pageObjList. The result is whether the current page
	 * now has items.
	 */
	public boolean getPageData() {
		if (uiHandler == null) {
			return false;
		}
		boolean loaded = false;
		Object[] objs = null;
		if (!isStatusBit(PAGE_SET_CLIENT_DATA)) {
			int type = uiHandler.getType();
			int page = curPage + 1;
			if (type == 45) {
				objs = Mail.doMailListMsg(intValue1, pageDisplayNum, page);
			} else if (type == 60) {
				objs = Mercenary.doMercenaryListMsg(pageDisplayNum, page);
			} else if (type == 52) {
				objs = Arena.doArenaRankListMsg(uiHandler, intValue1,
						pageDisplayNum, page);
			} else if (type == 74) {
				objs = ListPlayer.doRelationListMsg(uiHandler, pageDisplayNum,
						page);
			} else if (type == 68) {
				objs = Photo
						.doPhotoCommentListMsg(model, pageDisplayNum, page);
			} else if (type == 67) {
				objs = Photo.doGetAlbumsList(intValue1, (String) object,
						pageDisplayNum, page);
			} else if (type == 37) {
				objs = GameWorld.doGetNearList(uiHandler, pageDisplayNum, page);
			} else if (type == 42) {
				objs = GameWorld.doGetStallList(uiHandler, pageDisplayNum, page);
			} else if (type == 58) {
				objs = Achieve.doAchieveListMsg(intValue1, pageDisplayNum, page);
			} else if (type == 77) {
				objs = Bless.doBlessHistoryList(pageDisplayNum, page);
			} else if (type == 82) {
				// The goods list is chosen by the active tab event, so goods must be set for type
				// 82; a tab event not listed leaves objs null.
				if (goods.tabEvent == 8203) {
					objs = Goods.doGoodsBuyListFindMsg(goods, pageDisplayNum, page);
				}
				else if (goods.tabEvent == 8205) {
					objs = Goods.doGoodsSupplyListMsg(goods, pageDisplayNum, page);
				}
				else if (goods.tabEvent == 8206) {
					objs = Goods.doGoodsPurchaseListMsg(goods, pageDisplayNum, page);
				}
				else if (goods.tabEvent == 8202) {
					objs = Goods.doGoodsShopListMsg(goods, pageDisplayNum, page);
				}
			} else if (type == 90) {
				objs = HeroRank.doHeroRankList(heroRank, pageDisplayNum, page);
			} else if (type == 101) {
				objs = Country.doCountryList(country, pageDisplayNum, page);
			} else if (type == 104) {
				objs = Country.doCountryMemberList(country, pageDisplayNum, page);
			}
			else if (type == 34) {
				if (intValue1 == 3) {
					objs = MapArmy.doWarMapArmyBuyList(pageDisplayNum, page);
				}
				else if (intValue1 == 4) {
					objs = MapArmy.doWarMapArmyMyList(pageDisplayNum, page);
				}
			}
			else if (type == 111) {
				// Type 111 branches on the cityFight tab, and tab 11104 also on intValue1 for the
				// shop or own army list.
				if (cityFight.tabEvent == 11102) {
					objs = CityFight.doGetBaseCityList(cityFight, pageDisplayNum, page);
				}
				else if (cityFight.tabEvent == 11103) {
					objs = CityFight.doGetBattleCountryList(cityFight, pageDisplayNum, page);
				}
				else if (cityFight.tabEvent == 11104) {
					if (intValue1 == CityFight.ARMY_LIST_TYPE_SHOP) {
						objs = CityFight.doGetShopArmyList(cityFight, pageDisplayNum, page);
					}
					else if (intValue1 == CityFight.ARMY_LIST_TYPE_MY) {
						objs = CityFight.doGetMyArmyList(cityFight, pageDisplayNum, page);
					}
				}
				else if (cityFight.tabEvent == 11105) {
					objs = CityFight.doGetInfoList(cityFight, pageDisplayNum, page);
				}
			}
			else if (type == 115) {
				objs = CityFightCountry.doCityFightMemberList(cityFightCountry, pageDisplayNum, page);
			}
			else if (type == 118) {
				objs = CityFight.doGetBattleCountryList(cityFight, pageDisplayNum, page);
			}
			if (objs == null) {
				return false;
			}
			// A reply that is not exactly two elements leaves an empty page and a count of 0, and
			// loaded stays false, so the widgets are not redrawn.
			curPageObjList = new Vector();
			totalNum = 0;
			if (objs != null && objs.length == 2) {
				curPageObjList = (Vector) objs[0];
				totalNum = ((Integer) objs[1]).intValue();
				loaded = true;
			}

		} else {
			loaded = setCurPageObjList();
		}

		initPageParam();

		// Writing back after initPageParam keeps the saved PageObj in step, so switching to
		// another list type and back resumes on the same page.
		if (isStatusBit(PAGE_SET_MULTIPLE) && (po != null)) {
			po.setData();
		}

		if (loaded) {
			updatePageDataToUI();
		}

		return !isCurPageObjListEmpty();
	}

	/**
	 * Picks the redraw routine by handler type; a type without a case still gets its page label
	 * refreshed. Any exception ends the method without being reported, so the label and message
	 * frame may then not be updated.
	 */
	private void updatePageDataToUI() {
		if (uiHandler == null) {
			return;
		}
		int type = uiHandler.getType();
		try {
			switch (type) {
			case 45:
				UIHandler.updateDataToMailListUI(uiHandler, curPageObjList);
				break;
			case 60:
				UIHandler.updateDataToMercenaryListUI(uiHandler, false);
				break;
			case 52:
				UIHandler.updateAreanSortUI(uiHandler, false);
				break;
			case UIHandler.UI_COMBIN_SHOP:
				UIHandler.updateCombinShopUI(uiHandler, false);
				break;
			case UIHandler.UI_SHOP:
			case 78:
				UIHandler.updateDataToShopItemUI(uiHandler, false);
				break;
			case 74:
				UIHandler.updateDataToRelationListUI(uiHandler,curPageObjList);
				break;
			case 68:
				UIHandler.updateDataToPhotoCommentListUI(uiHandler,
						curPageObjList, false);
				break;
			case 67:
				UIHandler.updateDataToPhotoAlbumsListUI(uiHandler,
						curPageObjList);
				break;
			case 37:
				UIHandler.updateNearPlayerUI(uiHandler, false);
				break;
			case 42:
				UIHandler.updateStallListUI(uiHandler, false);
				break;
			case 58:
				UIHandler.updateDataToAchieveListUI(uiHandler, curPageObjList, false);
				break;
			case 77:
				UIHandler.updateBlessHistoryList(uiHandler, curPageObjList, false);
				break;
			case 82:
				UIHandler.updateDataToGoodsUI(uiHandler, false);
				break;
			case 90:
				UIHandler.updateHeroRankUI(uiHandler, false);
				break;
			case 101:
				UIHandler.updateCountryStatusUI(uiHandler, false);
				break;
			case 104:
				UIHandler.updateCountryInfoUI(uiHandler, false);
				break;
			case 34:
				UIHandler.updateShopMapArmyUI(uiHandler, false);
				break;
			case 88:
			    UIHandler.updateDataToGoodShopInside(uiHandler);
				break;
			case 111:
				UIHandler.updateCityFightUI(uiHandler, false);
				break;
			case 115:
				UIHandler.updateCityFightCountryUI(uiHandler, false);
				break;
			case 118:
				UIHandler.updateCityFightCountryAttack(uiHandler, false);
				break;
			}
			
			// page tag label, e.g. "1/3"
			GLabel pageTag = (GLabel) uiHandler
					.getGWidgetByEventType(97);
			if (pageTag != null) {
				pageTag.setTextImg(getPageText(),150);
			}
			
			MessageFrame.clearUIMsgFrame(uiHandler);
		} catch (Exception e) {
		}
	}

	private String getPageText() {
		return new StringBuffer().append(curPage + 1).append("/").append(
				maxPage).toString();
	}
	
	/**
	 * One-based position across all pages; for example, child 3 on curPage 1 at 10 per page gives
	 * 1*10 + 3 + 1 = 14.
	 */
	public int getIndex(int childIndex) {
		return curPage * pageDisplayNum + childIndex + 1;
	}
	
	/**
	 * A separate bit set from status; it holds the FLAG_* constants below and is not saved by
	 * PageObj.
	 */
	int flagStatus = 0;
	public void setFlagStatusBit(boolean value, int bit) {
		flagStatus = Tool.setBit(value, bit, flagStatus);
	}
	public boolean isFlagStatusBit(int bit) {
		return Tool.isBit(bit,flagStatus);
	}
	
	public Vector getCurObjList() {
		return curPageObjList;
	}
	
	/**
	 * A null list becomes an empty Vector, so client-side slicing then succeeds with an empty page
	 * instead of returning false.
	 */
	public void setPageObjList(Vector list) {
		pageObjList = list;
		if (pageObjList == null) {
			pageObjList = new Vector();
		}
	}
	
	public Vector getPageObjList() {
		return pageObjList;
	}

	public void setPageDisplayNum(int num) {
		pageDisplayNum = num;
	}

	public int getPageDisplayerNum() {
		return pageDisplayNum;
	}
	
	public int getTotalNum() {
		return totalNum;
	}
	
	public void setTotalNum(int _totalNum) {
		this.totalNum = _totalNum;
	}
	
	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	public Skill getSkill() {
		return skill;
	}

	public void setSkill(Skill skill) {
		this.skill = skill;
	}

	public NPC getNpc() {
		return npc;
	}

	public void setNpc(NPC npc) {
		this.npc = npc;
	}

	public Mission getMission() {
		return mission;
	}

	public void setMission(Mission mission) {
		this.mission = mission;
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public Model getModel() {
		return model;
	}

	public void setModel(Model model) {
		this.model = model;
	}

	public ListPlayer getListPlayer() {
		return listPlayer;
	}

	public void setListPlayer(ListPlayer listPlayer) {
		this.listPlayer = listPlayer;
	}

	public Photo getPhoto() {
		return photo;
	}

	public void setPhoto(Photo photo) {
		this.photo = photo;
	}

	public Mercenary getMercenary() {
		return mercenary;
	}

	public void setMercenary(Mercenary mercenary) {
		this.mercenary = mercenary;
	}

	public Mail getMail() {
		return mail;
	}

	public void setMail(Mail mail) {
		this.mail = mail;
	}

	public ShopItem getShopItem() {
		return shopItem;
	}

	public void setShopItem(ShopItem shopItem) {
		this.shopItem = shopItem;
	}

	public Escort getEscort() {
		return escort;
	}

	public void setEscort(Escort escort) {
		this.escort = escort;
	}

	public Achieve getAchieve() {
		return achieve;
	}

	/**
	 * Returns this so callers can chain it onto construction.
	 */
	public UIObject setAchieve(Achieve achieve) {
		this.achieve = achieve;
		return this;
	}

	public PayInfo getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(PayInfo payInfo) {
		this.payInfo = payInfo;
	}

	public ChatMsg getChatMsg() {
		return chatMsg;
	}

	public void setChatMsg(ChatMsg chatMsg) {
		this.chatMsg = chatMsg;
	}

	public MyPet getMyPet() {
		return pet; 
	}

	public void setMyPet(MyPet pet) {
		this.pet = pet;
	}

	public GameForm getGameForm() {
		return gameForm;
	}

	public void setGameForm(GameForm gameForm) {
		this.gameForm = gameForm;
	}

	public AttackCity getAttackCity() {
		return attackCity;
	}

	public void setAttackCity(AttackCity attackCity) {
		this.attackCity = attackCity;
	}
	
	public void setGoods(Goods goods) {
		this.goods = goods;
	}
	
	public Goods getGoods() {
		return goods;
	}
	
	public void setHeroRank(HeroRank heroRank) {
		this.heroRank = heroRank;
	}
	
	public HeroRank getHeroRank() {
		return heroRank;
	}
	
	public void setMapArmy(MapArmy mapArmy) {
		this.mapArmy = mapArmy;
	}
	
	public MapArmy getMapArmy() {
		return mapArmy;
	}

	public PayDesc getPayDesc() {
		return payDesc;
	}

	public void setPayDesc(PayDesc payDesc) {
		this.payDesc = payDesc;
	}
	
	public void setCityFight(CityFight cityFight) {
		this.cityFight = cityFight;
	}
	
	public CityFight getCityFight() {
		return cityFight;
	}
	
	public void setCityFightCountry(CityFightCountry cityFightCountry) {
		this.cityFightCountry = cityFightCountry;
	}
	
	public CityFightCountry getCityFightCountry() {
		return cityFightCountry;
	}
	
	public TeamBoss getTeamBoss() {
		return teamBoss;
	}

	public void setTeamBoss(TeamBoss teamBoss) {
		this.teamBoss = teamBoss;
	}
	
	/**
	 * Snapshot of the seven live paging fields for one list type. setData copies live to saved and
	 * getData copies saved to live. The Vector references are assigned, not copied, so the live
	 * and saved state share the same list objects.
	 */
	private class PageObj {
		final UIObject uiObject = UIObject.this;
		private int totalNum;
		private int maxPage;
		private Vector pageObjList;
		private Vector curPageObjList;
		private int curPage;
		private int pageDisplayNum;
		private int status;
		
		public PageObj(int pageDisplayNum, int multipleStatus,Vector pageObjList) {
			// The multiple bit is always forced on, so a restored status makes getPageData write
			// back into this PageObj.
			this.status = Tool.setBit(true, UIObject.PAGE_SET_MULTIPLE, multipleStatus);
			this.pageDisplayNum = pageDisplayNum;
			this.pageObjList = pageObjList;
		}

		public void setData() {
			this.totalNum = uiObject.totalNum;
			this.pageObjList = uiObject.pageObjList;
			this.curPage = uiObject.curPage;
			this.curPageObjList = uiObject.curPageObjList;
			this.maxPage = uiObject.maxPage;
			this.pageDisplayNum = uiObject.pageDisplayNum;
			this.status = uiObject.status;
		}

		public void getData() {
			uiObject.totalNum = this.totalNum;
			uiObject.pageObjList = this.pageObjList;
			uiObject.curPage = this.curPage;
			uiObject.curPageObjList = this.curPageObjList;
			uiObject.maxPage = this.maxPage;
			uiObject.pageDisplayNum = this.pageDisplayNum;
			uiObject.status = this.status;
		}

		/**
		 * Only PAGE_SET_LOAD is cleared; the other saved bits and the page position stay as they
		 * were.
		 */
		public void setNoLoad() {
			this.status = Tool.setBit(false, UIObject.PAGE_SET_LOAD, this.status);
		}

	}
	
	/**
	 * Bits for flagStatus (set with setFlagStatusBit), separate from the PAGE_SET_* bits in
	 * status.
	 */
	public static final int FLAG_PLAYER_UI_IS_LOAD_SKILL 	= 0x0001;
	public static final int FLAG_PLAYER_UI_IS_LOAD_ATTR 	= 0x0002;
	public static final int FLAG_PLAYER_UI_IS_LOAD_SOCIETY 	= 0x0004;
	public static final int FLAG_PLAYER_UI_IS_LOAD_PHOTO 	= 0x0008;
	public static final int FLAG_PET_UI_IS_LOAD_ATTR 		= 0x0010;
}
