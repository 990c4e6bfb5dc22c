/*
 * Reads a UTF-8 XML menu resource into a list of menu entries. Start tags are dispatched by name:
 * root sets the menu type and parent id, and category and item append new entries. Property and
 * image attach to whichever entry was appended last, so those tags must follow their entry in
 * document order.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class MenuLoader {
	private int type;
	private Vector entries = new Vector();
	private String parentId = "";

	public String getParent() {
		return parentId;
	}

	/**
	 * Entries are replaced before reading, so a failed read leaves only what was parsed before the
	 * failure. The exception is printed and never rethrown.
	 */
	public void load(String name) {
		this.entries = new Vector();
		try {
			this.readResource(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Vector getEntries() {
		return this.entries;
	}

	public int getType() {
		return this.type;
	}

	private void readResource(String name) throws Exception {

		InputStream is = getClass().getResourceAsStream(name);
		if (is == null) throw new Exception("File " + name + " do not exist");

		try {
		InputStreamReader reader = new InputStreamReader(is, "UTF-8");
		XmlParser parser = new XmlParser();
		parser.setInput(reader);
		int eventType = parser.getEventType();
		// The event is checked before next(), so a start tag that is already current when parsing
		// begins is still handled.
		do {
			if (eventType == XmlParser.START_TAG) {
				parseNode(parser);
			}
			eventType = parser.next();
		} while (eventType != XmlParser.END_DOCUMENT);
		} finally {
			is.close();
		}
	}

	private void parseNode(XmlParser parser) {

		String nodeName = parser.getName();

		if (nodeName.equals("root")) {
			parseRoot(parser);
		} else if (nodeName.equals("category")) {
			parseCategory(parser);
		} else if (nodeName.equals("item")) {
			parseItem(parser);
		} else if (nodeName.equals("property")) {
			parseProperty(parser);
		} else if (nodeName.equals("image")) {
			parseImage(parser);
		}
	}

	private void parseRoot(XmlParser parser) {
		String typeStr = parser.getAttributeValue(null, "type");
		// A type other than category or item leaves the previous type in place, which is 0 on a
		// new loader.
		if (typeStr.equals("category")) {
			this.type = 0;
		} else {
			if (typeStr.equals("item")) {
				this.type = 1;
			}
		}

		this.parentId = parser.getAttributeValue(null, "parent");
	}

	private void parseCategory(XmlParser parser) {
		MenuCategory category = new MenuCategory();

		// Each attribute is handled on its own, so a bad icon path drops only the icon and the
		// other attributes still apply. Unrecognized keys are stored as generic attributes.
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			try {
				String key = parser.getAttributeName(i);
				String value = parser.getAttributeValue(i);
				if (key.equals("title"))
					category.setTitle(value);
				else if (key.equals("link"))
					category.link = value;
				else if (key.equals("icon")) {
					category.setIcon(Image.createImage(value));
				} else
					category.setAttribute(key, value);
			}
			catch (Exception ex) {}
		}
		this.entries.addElement(category);
	}

	private void parseItem(XmlParser parser)
	{
		MenuEntry item = new MenuEntry();
		item.setTitle(parser.getAttributeValue(null, "title"));
		try {
			item.setIcon(Image.createImage(parser.getAttributeValue(null, "icon")));
		} catch (Exception ex) {
			item.setIcon(null);
		}

		this.entries.addElement(item);
	}

	private void parseProperty(XmlParser parser) {
		// If no entry has been appended yet, lastElement throws NoSuchElementException, which ends
		// the read and is printed by load.
		MenuEntry item = (MenuEntry)this.entries.lastElement();
		MenuProperty property = new MenuProperty(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"), parser.getAttributeValue(null, "type"));

		item.properties.addElement(property);
	}

	private void parseImage(XmlParser parser) {
		MenuEntry item = (MenuEntry)this.entries.lastElement();
		// An image that cannot be created is skipped without notice.
		try {
			Image image = Image.createImage(parser.getAttributeValue(null, "value"));
			item.images.addElement(image);
		} catch (Exception ex) {}
	}


}
