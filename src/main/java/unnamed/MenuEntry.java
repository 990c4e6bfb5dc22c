package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * An entry of a menu file: an item with its properties and images.
 */
public class MenuEntry {
	public Vector properties = new Vector();
	public Vector images = new Vector();
	private String title;
	private Image icon;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Image getIcon() {
		return icon;
	}

	public void setIcon(Image icon) {
		this.icon = icon;
	}

	public String getTypeName() {
		return "item";
	}
}
