/*
 * Opens the composer from the top list or from an item form. It types into the composer's fields
 * through the TextBox each field opens, then sends with LEFT_SOFT. Each sent message is read back
 * as the last line of the SMS outbox file.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

/** The message composer: typing into its fields and sending. */
public class SmsTest {
	@Test
	public void fixedRecipientGetsLabelAndText() throws Exception {
		start();
		FormScreen composer = (FormScreen) press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
		TextBox box = (TextBox) press(FIRE);
		// The field's limit, 120, carries over to the TextBox it opens.
		assertEquals(120, box.getMaxSize());
		// type() sets the text and confirms with OK, which returns to the same composer.
		assertSame(composer, type("2 pizzas"));
		press(LEFT_SOFT);
		// A fixed recipient is used, and the payload is the field label, a space, and the typed
		// text.
		assertEquals("5550123\tOrder 2 pizzas", lastSms());
	}

	@Test
	public void recipientComesFromToFieldAndEmptyToSendsNothing() throws Exception {
		start();
		FormScreen composer = (FormScreen) press(DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
		assertEquals("Your name", ((TextFieldItem) ((ContainerItem) composer.get(1)).get(0)).getLabel());
		press(FIRE);
		type("Ann");
		// DOWN moves focus from the name field to the To: field.
		press(DOWN, FIRE);
		((TextBox) current()).setString("5550199");
		assertSame("Cancel drops the text", composer, command(Styles.cancelCommand));
		String before = lastSms();
		press(LEFT_SOFT);
		// The outbox's last line is unchanged, so nothing was sent while To: was empty.
		assertEquals(before, lastSms());
		// Dismissing the alert raised by the empty send returns to the composer.
		assertSame("the alert returns to the composer", composer, command(Alert.DISMISS_COMMAND));
		press(FIRE);
		type("5550199");
		press(LEFT_SOFT);
		assertEquals("5550199\tYour name Ann", lastSms());
	}

	@Test
	public void backReturnsToListOrItemForm() throws Exception {
		ListScreen top = start();
		press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
		assertSame(top, press(RIGHT_SOFT));
		press(UP, UP, UP, UP, FIRE);
		FormScreen form = (FormScreen) press(FIRE);
		press(DOWN, DOWN, DOWN, FIRE);
		// Back from a composer opened on an item form returns to that same form object.
		assertSame(form, press(RIGHT_SOFT));
	}
}
