/*
 * Checks how Colors parses a file written at run time into the test-classes root and read by its
 * resource path. Also checks how a LabelItem wraps text at a width that fits exactly two words.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import javax.microedition.lcdui.Font;

import org.junit.Test;

/** Reading colors.txt, and wrapping text. */
public class RulesTest {
	@Test
	public void colorsReadsHexColoursAndSplashDays() throws Exception {
		File file = new File(Phone.class.getResource("/").getPath(), "rules-colors.txt");
		FileWriter out = new FileWriter(file);
		// Mixed-case hex, spaces around '=', both CRLF and LF line ends, and a space after the
		// comma must all parse.
		out.write("title.top = 0A0b0C\r\nsplash.days=2, 7\n");
		out.close();
		Colors colors = new Colors("/rules-colors.txt");
		// The getters below run after the delete, so Colors has read the file by now.
		file.delete();
		assertEquals(0x0A0B0C, colors.getTitleTop());
		assertArrayEquals(new int[] {2, 7}, colors.getSplashDays());
		// Keys the file leaves unset come back as 0 for a colour and null for the update URL.
		assertEquals(0, colors.getMenuBarTop());
		assertNull(colors.getUpdateUrl());
		assertNull("unset days show no splash", new Colors("/appinfo.xml").getSplashDays());
	}

	@Test
	public void labelWrapsAtSpacesAndLineBreaks() throws Exception {
		// The MIDlet is started before any style or font is used.
		Phone.start();
		LabelItem label = new LabelItem("Name", "one two three\nfour", 0, Styles.defaultStyle);
		Font font = Styles.defaultStyle.getFont();
		// The width is one pixel over "one two", so "three" cannot join that line. The newline
		// puts "four" on its own line.
		label.layoutAt(0, 0, font.stringWidth("one two") + 1);
		assertEquals(4 * font.getHeight(), label.contentHeight);
		assertEquals(font.stringWidth("one two"), label.contentWidth);
	}
}
