package unnamed;

import java.util.Hashtable;

/**
 * A category entry: a link to another menu file or a "cmd:" command, and its other attributes.
 */
public class MenuCategory extends MenuEntry {
	public String link;
	private final Hashtable attributes = new Hashtable();

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	/** Returns null when the attribute is absent. */
	public String getAttribute(String key) {
		return (String) attributes.get(key);
	}

	public String getTypeName() {
		return "category";
	}
}
