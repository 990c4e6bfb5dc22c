package unnamed;

/**
 * A property of an item: its name, value and type (text, link, email, phone or sms).
 */
public class MenuProperty {
	public String name;
	public String value;
	public String type;

	public MenuProperty(String name, String value, String type) {
		this.name = name;
		this.value = value;
		this.type = type;
	}
}
