package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

/**
 * A list of entries drawn by IconItem. FIRE sends SELECT_COMMAND to the listener; the selected
 * index is the focused entry.
 */
public class ListScreen extends FormScreen {
	public static final UiCommand SELECT_COMMAND = new UiCommand("", Command.SCREEN, 0);

	/** @param listType MIDP's List type; the program's lists are IMPLICIT (3), where FIRE selects */
	public ListScreen(String title, int listType, Style style) {
		super(title, style);
	}

	public void insert(int index, String text, Image image, Style style) {
		IconItem item = new IconItem(text, image, style);
		item.screen = this;
		items.insertElementAt(item, index);
	}

	public int getSelectedIndex() {
		return focusIndex();
	}

	/** Focuses the entry at index, where it takes focus. */
	public void setSelectedIndex(int index) {
		if (get(index).takesFocus()) {
			focus = index;
			reveal = true;
		}
	}

	protected void fire() {
		handleCommand(SELECT_COMMAND);
	}
}
