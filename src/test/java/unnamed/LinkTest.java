/*
 * Drives the MIDlet with key presses and checks the links it opens. Most checks read the last URL
 * the MIDlet handed to the phone. The others look at the message composer that an entry or a
 * category opened.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import org.junit.Test;

/** Links on item forms and cmd: categories reach the phone. */
public class LinkTest {
	@Test
	public void linkEmailAndPhoneEntriesAskThePhone() throws Exception {
		start();
		// DOWN, DOWN and FIRE open Shops, FIRE opens Main Street's form, and the third FIRE
		// activates its first focusable entry, the web link.
		press(DOWN, DOWN, FIRE, FIRE, FIRE);
		assertEquals("http://localhost:8080/main", requested());
		// DOWN moves focus from the link at index 3 to the e-mail entry at index 5.
		press(DOWN, FIRE);
		assertEquals("mailto:main@localhost", requested());
		press(DOWN, FIRE);
		assertEquals("tel:5550101", requested());
	}

	@Test
	public void smsEntryOpensComposerForTheShownItem() throws Exception {
		start();
		press(DOWN, DOWN, FIRE, DOWN, FIRE);
		// Three DOWNs and FIRE on this item form open the composer for the item shown.
		FormScreen composer = (FormScreen) press(DOWN, DOWN, DOWN, FIRE);
		assertEquals("no To: field", 2, composer.items.size());
		TextFieldItem field = (TextFieldItem) ((ContainerItem) composer.get(1)).get(0);
		assertEquals("Station Road order", field.getLabel());
	}

	@Test
	public void commandCategoriesAskThePhoneOrOpenTheComposer() throws Exception {
		ListScreen top = start();
		// From index 2, three DOWNs land on index 4, because index 3 takes no focus.
		press(DOWN, DOWN, DOWN, FIRE);
		assertEquals("http://localhost:8080/", requested());
		press(DOWN, FIRE);
		assertEquals("tel:5550100", requested());
		FormScreen composer = (FormScreen) press(DOWN, FIRE);
		assertNotSame(top, composer);
		// A composer opened from a category has a To: field at index 2.
		assertEquals("To:", text(composer.get(2)));
	}
}
