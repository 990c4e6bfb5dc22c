/*
 * Walks the menu tree from the top list with key presses. Each press is followed by a settle, so
 * the screen it returns is already current. Screens are checked by their titles, right soft
 * labels, focus indexes, item texts and painted pixels. Going back must return to the parent list,
 * focused on the entry that was opened.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Browsing the menus: the top list (menu.xml), Services, Shops, About us. */
public class MenuTest {
	/**
	 * Passes an empty Vector for the screen to fill and keeps only the command's label: Exit on
	 * the top list, Back below it.
	 */
	static String rightLabel(FormScreen screen) {
		return screen.rightCommand(new Vector()).getLabel();
	}

	@Test
	public void startShowsTopListWithGradientsAndSkipsEmptyCategory() throws Exception {
		ListScreen top = start();
		assertEquals("XML View", text(top.title));
		assertEquals("Exit", rightLabel(top));
		// The top and bottom pixel rows sample the two ends of the background gradient.
		assertEquals(0x3A5FCD, pixel(top, 0, 0));
		assertEquals(0x0A1433, pixel(top, 0, top.getHeight() - 1));
		press(DOWN, DOWN);
		assertEquals(2, top.getSelectedIndex());
		press(DOWN);
		// A further DOWN from index 2 jumps straight to index 4.
		assertEquals("children=\"0\" takes no focus", 4, top.getSelectedIndex());
	}

	@Test
	public void fireOpensCategoryUnderItsTitleWithBack() throws Exception {
		start();
		ListScreen services = (ListScreen) press(FIRE);
		assertEquals("Services", text(services.title));
		assertEquals("Back", rightLabel(services));
		// The leading space is part of the entry's text.
		assertEquals(" Repairs", text(services.get(0)));
	}

	@Test
	public void backReturnsToParentListsAndTopShowsExit() throws Exception {
		ListScreen top = start();
		ListScreen repairs = (ListScreen) press(FIRE, FIRE);
		assertEquals(" Phones", text(repairs.get(0)));
		// On a sublist, RIGHT_SOFT is Back and shows the parent list.
		ListScreen services = (ListScreen) press(RIGHT_SOFT);
		assertEquals("Services", text(services.title));
		ListScreen again = (ListScreen) press(RIGHT_SOFT);
		// Back to the top rebuilds the list, so it is a new object, unlike the one-item case
		// below.
		assertNotSame(top, again);
		assertEquals("XML View", text(again.title));
		assertEquals("Exit", rightLabel(again));
	}

	@Test
	public void backFocusesTheEntryThatWasOpened() throws Exception {
		start();
		press(DOWN, DOWN, FIRE);
		ListScreen top = (ListScreen) press(RIGHT_SOFT);
		assertEquals(2, top.getSelectedIndex());
		assertEquals("Shops", text(((FormScreen) press(FIRE)).title));
	}

	@Test
	public void itemFormShowsPropertiesLinksAndImages() throws Exception {
		start();
		press(DOWN, DOWN, FIRE);
		FormScreen form = (FormScreen) press(FIRE);
		assertEquals("Main Street", text(form.title));
		assertEquals("Address", text(form.get(0)));
		assertEquals("1 Main Street", text(form.get(1)));
		assertEquals("a link shows no value", "Web site", text(form.get(3)));
		assertEquals("E-mail", text(form.get(5)));
		// Indexes 0 to 2 are plain labels, so focus begins on the link at 3.
		assertEquals("plain text takes no focus", 3, form.focusIndex());
		press(DOWN);
		assertEquals(5, form.focusIndex());
		// The last item on the form is an icon whose image has been loaded.
		assertNotNull(((IconItem) form.get(form.items.size() - 1)).icon);
		assertSame(form.get(0).screen, form);
		assertTrue(press(RIGHT_SOFT) instanceof ListScreen);
	}

	@Test
	public void categoryHoldingOneItemOpensItsForm() throws Exception {
		ListScreen top = start();
		FormScreen form = (FormScreen) press(DOWN, FIRE);
		assertFalse(form instanceof ListScreen);
		assertEquals("About us", text(form.title));
		// When Back leaves a form opened directly from the top list, the same top list object is
		// shown again.
		assertSame(top, press(RIGHT_SOFT));
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		start();
		// Calls keyPressed directly rather than press(), so no settle is waited for. The loop
		// below does the waiting.
		display().keyPressed(RIGHT_SOFT);
		// Polls up to 40 times at 50 ms, about two seconds in all, until the MIDlet's context is
		// gone.
		for (int i = 0; i < 40 && MIDletBridge.getMIDletContext(midlet) != null; i++) Thread.sleep(50);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
