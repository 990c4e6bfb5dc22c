package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A named style: layout bits, background, border, and values under numeric keys (see Styles).
 */
public class Style {
	/** Markers for the browser and input keys. */
	public static final Object browserValue = new Object();
	public static final Object inputValue = new Object();

	public String name;
	public int layout;
	public Layer background;
	public Border border;
	private final short[] keys;
	private final Object[] values;
	private Font font;

	public Style(String name, int layout, Layer background, Border border, short[] keys, Object[] values) {
		this.name = name;
		this.layout = layout;
		this.background = background;
		this.border = border;
		this.keys = keys;
		this.values = values;
	}

	public Object get(int key) {
		for (int i = 0; i < keys.length; i++)
			if (keys[i] == key) return values[i];
		return null;
	}

	public Integer getInteger(int key) {
		Object v = get(key);
		return v instanceof Integer ? (Integer) v : null;
	}

	int getInt(int key) {
		Integer v = getInteger(key);
		return v == null ? 0 : v.intValue();
	}

	int getLength(int key, int otherwise) {
		Object v = get(key);
		return v instanceof Length ? ((Length) v).value : otherwise;
	}

	/** A side's padding (-7 left, -8 right, -12 top), else the padding of key -6. */
	int getPadding(int side) {
		return getLength(side, getLength(-6, 0));
	}

	/** The font of keys -16 face, -14 style and -15 size. */
	public Font getFont() {
		if (font == null) font = Font.getFont(getInt(-16), getInt(-14), getInt(-15));
		return font;
	}

	/** The font colour of key -17, black where unset. */
	public int getColor() {
		Object v = get(-17);
		return v instanceof ColorValue ? ((ColorValue) v).color : 0;
	}

	/** The style that a focused item wears: key 1, else Styles.focusedStyle. */
	Style getFocusedStyle() {
		Object v = get(1);
		return v instanceof Style ? (Style) v : Styles.focusedStyle;
	}

	/** Drops what was worked out from the values. */
	public void reset() {
		font = null;
	}
}
