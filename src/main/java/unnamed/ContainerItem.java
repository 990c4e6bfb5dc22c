package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Holds items one under another, and passes the focus and the keys to them.
 */
public class ContainerItem extends FormItem {
	private final Vector items = new Vector();
	private final boolean focusFirst;
	private int focusIndex = -1;

	/** @param focusFirst the first item that takes focus has it until the focus moves */
	public ContainerItem(boolean focusFirst, Style style) {
		super(style);
		this.focusFirst = focusFirst;
	}

	public void add(FormItem item) {
		item.parent = this;
		items.addElement(item);
	}

	public FormItem get(int index) {
		return (FormItem) items.elementAt(index);
	}

	protected String getTypeName() {
		return "container";
	}

	boolean takesFocus() {
		for (int i = 0; enabled && i < items.size(); i++)
			if (get(i).takesFocus()) return true;
		return false;
	}

	private boolean moveFocus(int dir) {
		int next = nextFocusable(items, focusIndex, dir);
		if (next >= 0) focusIndex = next;
		return next >= 0;
	}

	private FormItem focusedItem() {
		if (focusIndex < 0 && focusFirst) moveFocus(1);
		return focusIndex < 0 ? null : get(focusIndex);
	}

	boolean handleKey(int action) {
		FormItem item = focusedItem();
		if (item != null && item.handleKey(action)) return true;
		return (action == Canvas.UP || action == Canvas.DOWN) && moveFocus(action == Canvas.DOWN ? 1 : -1);
	}

	protected void layout(int firstLineWidth, int availWidth, int availHeight) {
		int top = 0;
		for (int i = 0; i < items.size(); i++) {
			get(i).screen = screen;
			top += get(i).layoutAt(0, top, availWidth) + verticalGap;
		}
		contentWidth = availWidth;
		contentHeight = Math.max(0, top - verticalGap);
	}

	/** The container wears its own style; the focus shows on the item that has it. */
	void paintItem(int px, int py, boolean focused, Graphics g) {
		super.paintItem(px, py, false, g);
		FormItem item = focused ? focusedItem() : null;
		for (int i = 0; i < items.size(); i++) {
			FormItem child = get(i);
			child.paintItem(px + paddingLeft + child.x, py + paddingTop + child.y, child == item, g);
		}
	}
}
