package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

/**
 * A screen of items under a title, with the menu bar at the bottom. The right soft key takes the
 * first BACK, CANCEL, EXIT or STOP command and the left one the other; where more are left, the
 * left soft key opens an options menu. UP and DOWN move the focus over the items that take it.
 */
public class FormScreen extends UiDisplayable implements CommandHandler {
	public String name;
	protected Style style;
	LabelItem title;
	private Style menuBarStyle = Styles.menuBar;
	protected final Vector items = new Vector();
	private final Vector commands = new Vector();
	private UiCommandListener listener;
	int focus = -1;
	/** Set where the focus moved, so that the next paint scrolls the focused item into view. */
	boolean reveal;
	private int scroll;

	public FormScreen(String title) {
		this(title, null);
	}

	public FormScreen(String title, Style style) {
		this.name = style != null ? style.name : "form";
		this.style = style != null ? style : Styles.getScreenStyle(this);
		if (title != null) setTitle(title, Styles.title);
	}

	public void setTitle(String text, Style style) {
		title = new LabelItem(null, text, Item.PLAIN, style);
		title.screen = this;
	}

	public void setMenuBarStyle(Style style) {
		menuBarStyle = style;
	}

	public void addCommand(UiCommand command) {
		commands.addElement(command);
	}

	public void setCommandListener(UiCommandListener listener) {
		this.listener = listener;
	}

	public void append(FormItem item) {
		append(item, null);
	}

	public void append(FormItem item, Style style) {
		if (style != null) item.setStyle(style, true);
		item.screen = this;
		items.addElement(item);
	}

	public void append(String text, Style style) {
		append(new LabelItem(null, text), style);
	}

	public void append(Image image) {
		append(new IconItem(null, image, null));
	}

	public FormItem get(int index) {
		return (FormItem) items.elementAt(index);
	}

	/** Shows this screen again and passes the command to the listener. */
	public void handleCommand(UiCommand command) {
		Styles.display.setCurrent(this);
		if (listener != null) listener.commandAction(command, this);
	}

	/** A command of an item on this screen (the options menu's entries) goes to the listener. */
	public void onCommand(UiCommand command, FormItem item) {
		if (listener != null) listener.commandAction(command, this);
	}

	/** FIRE where the focused item takes none; a list selects. */
	protected void fire() {
	}

	/** The focused item's index: at first, the first item that takes focus; -1 where none does. */
	int focusIndex() {
		if (focus < 0) focus = FormItem.nextFocusable(items, -1, 1);
		return focus;
	}

	protected void keyPressed(int key) {
		if (key == -6 || key == -7) {
			softKey(key == -7);
		} else {
			int action = getGameAction(key);
			int index = focusIndex();
			if (index >= 0 && get(index).handleKey(action)) {
			} else if (action == UP || action == DOWN) {
				int dir = action == DOWN ? 1 : -1, n = FormItem.nextFocusable(items, index, dir);
				if (n >= 0) {
					focus = n;
					reveal = true;
				} else scroll += dir * getHeight() / 4;
			} else if (action == FIRE) fire();
		}
		repaint();
	}

	/** The right soft key's command; the others are added to left. */
	UiCommand rightCommand(Vector left) {
		UiCommand right = null;
		for (int i = 0; i < commands.size(); i++) {
			UiCommand c = (UiCommand) commands.elementAt(i);
			int t = c.getCommandType();
			if (right == null && (t == Command.BACK || t == Command.CANCEL || t == Command.EXIT || t == Command.STOP)) right = c;
			else left.addElement(c);
		}
		return right;
	}

	private void softKey(boolean rightKey) {
		Vector left = new Vector();
		UiCommand right = rightCommand(left);
		if (rightKey) {
			if (right != null) handleCommand(right);
		} else if (left.size() == 1) {
			handleCommand((UiCommand) left.elementAt(0));
		} else if (left.size() > 1) {
			FormScreen menu = new FormScreen(null, Styles.menu);
			for (int i = 0; i < left.size(); i++) {
				UiCommand c = (UiCommand) left.elementAt(i);
				LabelItem entry = new LabelItem(null, c.getLabel(), Item.HYPERLINK, Styles.menuItem);
				entry.setDefaultCommand(c);
				entry.setCommandHandler(menu);
				menu.append(entry);
			}
			menu.addCommand(Styles.cancelCommand);
			menu.setCommandListener(new CommandForwarder(this));
			Styles.display.setCurrent(menu);
		}
	}

	protected void paint(Graphics g) {
		int w = getWidth(), h = getHeight();
		g.setClip(0, 0, w, h);
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, w, h);
		if (style.background != null) style.background.paint(0, 0, w, h, g);
		int top = title == null ? 0 : title.layoutAt(0, 0, w);
		int pad = menuBarStyle.getLength(-6, 0);
		Font font = Styles.leftCommand.getFont();
		int barHeight = font.getHeight() + 2 * pad, area = h - barHeight - top;

		int left = style.getPadding(-7), width = w - left - style.getPadding(-8);
		int y = style.getPadding(-12), gap = style.getLength(-9, 0);
		for (int i = 0; i < items.size(); i++)
			y += get(i).layoutAt(left, y, width) + gap;
		int focused = focusIndex();
		if (reveal && focused >= 0) {
			FormItem f = get(focused);
			scroll = Math.min(Math.max(scroll, f.y + f.height - area), f.y);
			reveal = false;
		}
		scroll = Math.max(0, Math.min(scroll, y - area));
		g.setClip(0, top, w, area);
		for (int i = 0; i < items.size(); i++)
			get(i).paintItem(get(i).x, top + get(i).y - scroll, i == focused, g);
		g.setClip(0, 0, w, h);
		if (title != null) title.paintItem(0, 0, false, g);

		if (menuBarStyle.background != null) menuBarStyle.background.paint(0, h - barHeight, w, barHeight, g);
		Vector leftCommands = new Vector();
		UiCommand right = rightCommand(leftCommands);
		String leftLabel = leftCommands.size() == 1 ? ((Command) leftCommands.elementAt(0)).getLabel() : "Options";
		if (leftCommands.size() > 0) drawLabel(g, leftLabel, Styles.leftCommand, pad, h - barHeight + pad, Graphics.LEFT);
		if (right != null) drawLabel(g, right.getLabel(), Styles.rightCommand, w - pad, h - barHeight + pad, Graphics.RIGHT);
	}

	private static void drawLabel(Graphics g, String label, Style s, int x, int y, int anchor) {
		g.setFont(s.getFont());
		g.setColor(s.getColor());
		g.drawString(label, x, y, Graphics.TOP | anchor);
	}
}
