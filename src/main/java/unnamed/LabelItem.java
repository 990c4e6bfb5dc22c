/*
 * Wraps an optional label and a text into lines during layout, then draws those lines one under
 * another, each aligned by the item's layout bits. layout fills the lines vector using the style's
 * font, and paint replays the vector with the font already set on the Graphics, so layout must run
 * before paint. FormItem.paintItem sets that font from the style. The attributes hold extra values
 * for each item, such as the "url" that LinkHandler reads.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;

/**
 * A label and a text, wrapped to the width; with appearance HYPERLINK it takes focus.
 */
public class LabelItem extends FormItem {
	protected String label;
	protected String text;
	/**
	 * Created on the first setAttribute; until then getAttribute returns null.
	 */
	private Hashtable attributes;
	private final Vector lines = new Vector();

	public LabelItem(String label, String text) {
		this(label, text, Item.PLAIN);
	}

	public LabelItem(String label, String text, int appearanceMode) {
		this(label, text, appearanceMode, null);
	}

	public LabelItem(String label, String text, int appearanceMode, Style style) {
		super(style);
		this.label = label;
		this.text = text;
		this.appearance = appearanceMode;
	}

	public void setAttribute(String key, Object value) {
		if (attributes == null) attributes = new Hashtable();
		attributes.put(key, value);
	}

	public Object getAttribute(String key) {
		return attributes == null ? null : attributes.get(key);
	}

	protected String getTypeName() {
		return "label";
	}

	protected void layout(int firstLineWidth, int availWidth, int availHeight) {
		Font f = style.getFont();
		// Cleared on each layout, so a repeated layout does not add the lines twice.
		lines.removeAllElements();
		// Label lines come first and text lines follow, both wrapped to the same width.
		if (label != null) wrap(label, f, availWidth);
		if (text != null) wrap(text, f, availWidth);
		contentWidth = 0;
		for (int i = 0; i < lines.size(); i++)
			contentWidth = Math.max(contentWidth, f.stringWidth((String) lines.elementAt(i)));
		contentHeight = lines.size() * f.getHeight();
	}

	/** Breaks s into lines at '\n' and, where a line is too wide, at its last space. */
	private void wrap(String s, Font f, int width) {
		int start = 0, n = s.length();
		// do-while: an empty string still adds one empty line, so it takes one line of height.
		do {
			int end = start, cut = -1;
			// Extends end while the next character still fits, and records the last space in cut.
			while (end < n && s.charAt(end) != '\n' && f.substringWidth(s, start, end + 1 - start) <= width) {
				if (s.charAt(end) == ' ') cut = end;
				end++;
			}
			// When the width stops the scan in mid-word, the line breaks at the last space;
			// otherwise it breaks at end, but always after at least one character. With s = "ab
			// cd" and room for 3 characters, the scan stops at 3 ('c'), so end becomes cut = 2 and
			// the line is "ab".
			if (end < n && s.charAt(end) != '\n' && s.charAt(end) != ' ') end = cut > start ? cut : Math.max(end, start + 1);
			lines.addElement(s.substring(start, end));
			// Skips the space or newline that ended the line; in the example, "cd" starts at 3.
			start = end < n && (s.charAt(end) == ' ' || s.charAt(end) == '\n') ? end + 1 : end;
		} while (start < n);
	}

	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
		Font f = g.getFont();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			int lineX = x, align = layoutFlags & Item.LAYOUT_CENTER;
			// Centred between the borders, not from x.
			if (align == Item.LAYOUT_CENTER) lineX = leftBorder + (rightBorder - leftBorder - f.stringWidth(line)) / 2;
			else if (align == Item.LAYOUT_RIGHT) lineX = rightBorder - f.stringWidth(line);
			g.drawString(line, lineX, y + i * f.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}
}
