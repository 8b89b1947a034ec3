/*
 * Keeps the player's items in a table keyed by slot number, with worn slots below BAG_START and
 * bag slots from BAG_START to bagEnd. addItem first tries to stack the item onto a matching stack,
 * then takes the first free bag slot. setItem and removeBagItemByPos change single slots, keeping
 * each item's slotPos equal to its key. The counting methods scan either the worn slots or the bag
 * slots, never both.
 */
package com.hz.core;

import com.hz.actor.Player;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The player's items by slot: slots 0 to 29 are worn (0 weapon, 1 disciple, 2 to 14 the armour
 * types 7 to 19 in order, 15 the VIP card), the bag runs from BAG_START to bagEnd.
 */
public class PlayerBag {
	public static final int EQUIP_WEAPON = 0;
	public static final int EQUIP_PET = 1;
	public static final int BAG_START = 30;
	/** The last slot of the bag, included. */
	public int bagEnd = BAG_START - 1;
	/**
	 * Maps an Integer slot number to the Item in it; an absent key is an empty slot.
	 */
	private final Hashtable items = new Hashtable();

	public void addItem(Item item) {
		addItem(item, item.quantity);
	}

	/** Puts count of the item into the bag: onto a stack of the same item, else into a free slot. */
	public void addItem(Item item, short count) {
		// A null item or a count of zero or less changes nothing.
		if (item == null || count <= 0) {
			return;
		}
		// Only stackable items look for a stack, and a stack is used only if the whole count fits.
		// With a stack of 8, stackNum 10 and 3 more, 11 exceeds 10, so the items go to a free slot
		// instead.
		for (int pos = BAG_START; item.isStackable() && pos <= bagEnd; pos++) {
			Item stack = getItem(pos);
			if (stack != null && stack.id == item.id && stack.isStackable() && stack.quantity + count <= stack.stackNum) {
				stack.quantity += count;
				return;
			}
		}
		// The first empty bag slot is used. When every slot is taken, nothing is stored.
		for (int pos = BAG_START; pos <= bagEnd; pos++) {
			if (getItem(pos) == null) {
				// The item's own quantity is overwritten with count before it is stored.
				item.quantity = count;
				item.slotPos = (short) pos;
				items.put(new Integer(pos), item);
				return;
			}
		}
	}

	/** Clears a mark on every item: 1 is the mark of an item chosen as a mail attachment. */
	public static void clearBagAllItemStatus(Player player, int kind) {
		// Only kind 1 has an effect; any other kind, or a missing player or bag, returns without
		// change.
		if (player == null || player.bag == null || kind != 1) {
			return;
		}
		for (Enumeration e = player.bag.items.elements(); e.hasMoreElements();) {
			((Item) e.nextElement()).setMailSelect(false);
		}
	}

	/** How many worn items belong to the item set. */
	public int getEquipItemSetNum(int setId) {
		int num = 0;
		// Scans only the worn slots, so items of the set lying in the bag are not counted.
		for (int pos = 0; pos < BAG_START; pos++) {
			Item item = getItem(pos);
			if (item != null && item.itemSet == setId) {
				num++;
			}
		}
		return num;
	}

	/** The worn slots that an item type fits, or null when it is not worn. */
	public static byte[] getEquipPosByType(byte type) {
		if (type >= Define.ITEM_TYPE_WEAPON_SWORD && type <= Define.ITEM_TYPE_WEAPON_BOW) {
			return new byte[] { EQUIP_WEAPON };
		} else if (type >= Define.ITEM_TYPE_ARMOR_HEAD && type <= Define.ITEM_TYPE_ARMOR_FASHION) {
			// Each armour type maps to one slot five below its type number. A new one-element
			// array is returned on every call.
			return new byte[] { (byte) (type - 5) };
		} else if (type == Define.ITEM_TYPE_PET) {
			return new byte[] { EQUIP_PET };
		}
		return null;
	}

	/** Puts the item into the slot (worn or bag), or empties the slot when item is null. */
	public void setItem(int pos, Item item) {
		if (item == null) {
			items.remove(new Integer(pos));
		} else {
			// Does not check that pos lies in either range; the slot number is stored in the item
			// as given.
			item.slotPos = (short) pos;
			items.put(new Integer(pos), item);
		}
	}

	public Item getItem(int pos) {
		return (Item) items.get(new Integer(pos));
	}

	/** How many of the item the bag holds. */
	public int getItemNumByID(int itemId) {
		int num = 0;
		// Sums quantities across every bag stack of the id; worn items are not counted.
		for (int pos = BAG_START; pos <= bagEnd; pos++) {
			Item item = getItem(pos);
			if (item != null && item.id == itemId) {
				num += item.quantity;
			}
		}
		return num;
	}

	/** Takes count away from the item in the slot; the slot empties when none is left. */
	public void removeBagItemByPos(short pos, int count) {
		Item item = getItem(pos);
		if (item != null) {
			// A count of at least the quantity empties the slot; a negative count adds to the
			// item.
			item.quantity -= count;
			if (item.quantity <= 0) {
				items.remove(new Integer(pos));
			}
		}
	}
}
