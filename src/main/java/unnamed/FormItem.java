package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;

/**
 * Base of the items that a FormScreen shows. An item gets its Style from its constructor or
 * append call, else from Styles.resolveStyle by its styleClass (its type name where unset).
 */
public class FormItem {
	public FormScreen screen;
	public FormItem parent;
	public String styleClass;
	protected Style style;
	/** Appearance mode: HYPERLINK and 3 (interactive) take focus. */
	protected int appearance;
	protected boolean enabled = true;
	protected boolean shown;
	protected boolean fullWidth;
	protected boolean layoutValid;
	protected int layoutFlags;
	protected int verticalGap;
	protected int horizontalGap;
	protected int paddingLeft, paddingRight, paddingTop, paddingBottom;
	protected int contentWidth;
	protected int contentHeight;
	/** Place in the screen or container, size, and the last pixel inside (width - 1, height - 1). */
	public int x, y, width, height, right, bottom;
	protected UiCommand defaultCommand;
	protected CommandHandler commandHandler;

	protected FormItem(Style style) {
		this.style = style;
	}

	protected String getTypeName() {
		return "item";
	}

	/** A disabled item is drawn but takes no focus. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setCommandHandler(CommandHandler handler) {
		this.commandHandler = handler;
	}

	public void setDefaultCommand(UiCommand command) {
		this.defaultCommand = command;
	}

	public void setStyle(Style style, boolean clear) {
		this.style = style;
		this.layoutValid = false;
	}

	public void applyStyle(Style s) {
		layoutFlags = s.layout;
		fullWidth = (s.layout & Item.LAYOUT_EXPAND) != 0;
		verticalGap = s.getLength(-9, 0);
		horizontalGap = s.getLength(-10, 0);
		paddingBottom = s.getLength(-6, 0);
		paddingLeft = s.getPadding(-7);
		paddingRight = s.getPadding(-8);
		paddingTop = s.getPadding(-12);
	}

	/** Works out contentWidth and contentHeight; the base item has no content. */
	protected void layout(int firstLineWidth, int availWidth, int availHeight) {
		contentWidth = contentHeight = 0;
	}

	/** Draws the content at (x, y), between leftBorder and rightBorder. */
	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
	}

	/**
	 * Lays the item out in availWidth and places it at (left, top), aligned by its layout bits.
	 *
	 * @return its height
	 */
	int layoutAt(int left, int top, int availWidth) {
		if (style == null) {
			if (styleClass == null) styleClass = getTypeName();
			style = Styles.resolveStyle(this);
		}
		applyStyle(style);
		int inner = availWidth - paddingLeft - paddingRight;
		layout(inner, inner, 0);
		width = fullWidth ? availWidth : Math.min(availWidth, contentWidth + paddingLeft + paddingRight);
		height = contentHeight + paddingTop + paddingBottom;
		right = width - 1;
		bottom = height - 1;
		layoutValid = true;
		int align = layoutFlags & Item.LAYOUT_CENTER;
		x = left + (align == Item.LAYOUT_CENTER ? (availWidth - width) / 2 : align == Item.LAYOUT_RIGHT ? availWidth - width : 0);
		y = top;
		return height;
	}

	/** Draws the item at (px, py) in its style, or in its focused style where it has the focus. */
	void paintItem(int px, int py, boolean focused, Graphics g) {
		shown = true;
		Style s = focused ? style.getFocusedStyle() : style;
		if (s.background != null) s.background.paint(px, py, width, height, g);
		if (s.border != null) s.border.paint(px, py, width, height, g);
		g.setFont(s.getFont());
		g.setColor(s.getColor());
		paint(px + paddingLeft, py + paddingTop, px + paddingLeft, px + width - paddingRight, g);
	}

	boolean takesFocus() {
		return enabled && (appearance == Item.HYPERLINK || appearance == 3);
	}

	/** The index of the next item after from, in direction dir, that takes focus, or -1. */
	static int nextFocusable(Vector items, int from, int dir) {
		for (int i = from + dir; i >= 0 && i < items.size(); i += dir)
			if (((FormItem) items.elementAt(i)).takesFocus()) return i;
		return -1;
	}

	/** Takes a game action while focused: FIRE runs the default command through the handler. */
	boolean handleKey(int action) {
		if (action != Canvas.FIRE || defaultCommand == null || commandHandler == null) return false;
		commandHandler.onCommand(defaultCommand, this);
		return true;
	}

	FormScreen getScreen() {
		return screen != null || parent == null ? screen : parent.getScreen();
	}

	public void relayout() {
		layoutValid = false;
		repaint();
	}

	public void repaint() {
		if (getScreen() != null) getScreen().repaint();
	}

	public void addArea(RenderContext g, int ax, int ay, int w, int h) {
		g.addArea(x + ax, y + ay, w, h);
	}
}
