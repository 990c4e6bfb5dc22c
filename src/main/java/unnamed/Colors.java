/*
 * Reads a resource of name=value lines into a table once, when constructed, and answers every
 * lookup from that table. Colours are parsed as hexadecimal numbers, other settings are returned
 * as strings, and the splash days are parsed as a comma-separated list of numbers.
 */
package unnamed;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The program's colours and settings, read from "name=value" lines of a resource.
 */
public class Colors {
	private final Hashtable values = new Hashtable();

	public Colors(String resource) {
		try {
			// Any exception while reading is printed, and the table keeps only the lines stored
			// before it.
			InputStream is = getClass().getResourceAsStream(resource);
			StringBuffer line = new StringBuffer();
			for (int ch = is.read(); ; ch = is.read()) {
				// A line ends at '\n' or at the end of the stream, so a last line without a
				// newline is still stored; trim drops a '\r' before the '\n'.
				if (ch == -1 || ch == '\n') {
					String s = line.toString().trim();
					int eq = s.indexOf('=');
					// eq > 0 skips lines without '=' and lines with an empty name; a repeated name
					// replaces the earlier value.
					if (eq > 0) values.put(s.substring(0, eq).trim(), s.substring(eq + 1).trim());
					line.setLength(0);
					if (ch == -1) break;
				} else line.append((char) ch);
			}
			is.close();
		} catch (Exception e) {
			System.out.println("cannot read " + resource + ": " + e);
		}
	}

	private int color(String name) {
		String v = (String) values.get(name);
		// An unset name gives 0. The value has no prefix, so "3366FF" gives 0x3366FF; text that is
		// not hexadecimal throws NumberFormatException.
		return v == null ? 0 : Integer.parseInt(v, 16);
	}

	public int getTitleTop() {
		return color("title.top");
	}

	public int getTitleBottom() {
		return color("title.bottom");
	}

	public int getMenuBarTop() {
		return color("menubar.top");
	}

	public int getMenuBarBottom() {
		return color("menubar.bottom");
	}

	public int getSplashColor() {
		return color("splash.color");
	}

	public String getUpdateUrl() {
		return (String) values.get("update.url");
	}

	public String getAboutImage() {
		return (String) values.get("about.image");
	}

	/** The days of the week (1 Sunday .. 7 Saturday) that show the splash, or null when unset. */
	public int[] getSplashDays() {
		String v = (String) values.get("splash.days");
		if (v == null || v.length() == 0) return null;
		Vector days = new Vector();
		int start = 0;
		// For "1, 7", the first piece is "1" and the next comma is not found, so the piece runs to
		// the end and gives "7"; start then passes the length, giving {1, 7}.
		for (int comma; start <= v.length(); start = comma + 1) {
			comma = v.indexOf(',', start);
			if (comma < 0) comma = v.length();
			days.addElement(v.substring(start, comma).trim());
		}
		int[] result = new int[days.size()];
		for (int i = 0; i < result.length; i++) result[i] = Integer.parseInt((String) days.elementAt(i));
		return result;
	}
}
