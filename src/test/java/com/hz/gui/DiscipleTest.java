/*
 * Drives the disciple screen, type 63, that entry 1 of the icon menu opens after a login against
 * stubs/scenario.txt. It checks what the screen shows and what its buttons change on the player's
 * pet. Every test starts from openDisciple, so the pet, its equipped item and the screen come from
 * a fresh login. Buttons are fired directly by event id through StandInScreens.fire.
 */
package com.hz.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.hz.actor.MyPet;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import org.junit.Test;

public class DiscipleTest extends StandInScreens {
	/**
	 * Logs in with no lines of the test's own and opens icon menu entry 1. The cast relies on the
	 * logged-in player's pet being a MyPet.
	 */
	private MyPet openDisciple() throws Exception {
		login("");
		GameWorld.doMenuAction(GameWorld.MENU_ICON, 1);
		return (MyPet) GameWorld.myPlayer.getPet();
	}

	@Test
	public void iconMenuOpensTheDiscipleWithItsAbilities() throws Exception {
		MyPet pet = openDisciple();
		assertEquals("小石头", text(63, 2111));
		assertEquals("剑;弓", text(63, 6315));
		// The pet's item must be the very object held in the bag's pet slot, not merely an equal
		// one.
		assertSame(GameWorld.myPlayer.bag.getItem(PlayerBag.EQUIP_PET), pet.petItem);
		// After event 6302 fires, the screen is expected to show 420 / 500 and the pet's speed to
		// read 80.
		fire(63, 6302);
		assertEquals("420 / 500", text(63, 2120));
		assertEquals(80, pet.speed);
	}

	/** The disciple (sword and bow) is offered the player's sword and bow skills, not the crossbow or spear ones. */
	@Test
	public void learnableSkillsAreThoseTheDisciplesWeaponsAllow() throws Exception {
		MyPet pet = openDisciple();
		fire(63, 6303);
		assertEquals(2, GameWorld.learnSkillList.size());
		assertEquals(101, ((Skill) GameWorld.learnSkillList.elementAt(0)).id);
		assertEquals(301, ((Skill) GameWorld.learnSkillList.elementAt(1)).id);
		// Row 1 of window 2301 is the second learnable skill, id 301. Its 2311 widget opens a
		// message area, and the 25051 widget in that area's first row confirms the learning.
		fire(63, row(63, 2301, 1, 2311));
		fire(UIHandler.UI_AREA_MESSAGE, row(UIHandler.UI_AREA_MESSAGE, 302, 0, 25051));
		assertNotNull(pet.getSkillByID(301));
		// 35 is the energy the pet is expected to have once skill 301 is learnt.
		assertEquals(35, pet.energy);
	}

	@Test
	public void recalledToRestItLeavesTheDisciplesSlotAndComesBack() throws Exception {
		MyPet pet = openDisciple();
		// Event 25203 sends the pet to rest. The player loses the pet, the pet slot empties, and
		// the item moves to bag slot 35, which the screen keeps as a Short in tempObjArray[0].
		fire(63, 25203);
		assertNull(GameWorld.myPlayer.getPet());
		assertNull(GameWorld.myPlayer.bag.getItem(PlayerBag.EQUIP_PET));
		assertEquals(35, pet.petItem.slotPos);
		assertEquals(new Short((short) 35), UIHandler.getUIByType(63).getUIObject().tempObjArray[0]);
		assertEquals("休息中", text(63, 6308));
		// Event 25202 calls it back: the same pet object returns and its item goes back to
		// PlayerBag.EQUIP_PET.
		fire(63, 25202);
		assertSame(pet, GameWorld.myPlayer.getPet());
		assertEquals(PlayerBag.EQUIP_PET, pet.petItem.slotPos);
	}

	/** The new name costs 50 声望; the reply gives the moneys left. */
	@Test
	public void renamedForItsFee() throws Exception {
		MyPet pet = openDisciple();
		// Both helpers are armed before 25201 fires. fillNextForm's thread only waits for a
		// GameForm to become current, and the key that confirmNext posts answers whichever
		// question is then open.
		setUpFormDisplay();
		fillNextForm(0, new String[] { "石头" });
		confirmNext();
		fire(63, 25201);
		assertEquals("石头", pet.getName());
		// 35 is the money2 that the reply reports as left.
		assertEquals(35, GameWorld.myPlayer.money2);
	}
}
