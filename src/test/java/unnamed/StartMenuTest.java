/*
 * Checks the splash shown on the days set in colors.txt, and the options menu on the left soft
 * key. Before each launch the test rewrites colors.txt, so the MIDlet reads the new contents on
 * that launch.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;

import org.junit.Test;

/** The splash on the days of colors.txt, and the top list's options Update and About. */
public class StartMenuTest {
	@Test
	public void splashShowsOnListedDaysOnly() throws Exception {
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// test-classes comes first on the class path, so this colors.txt is the one read
		File colors = new File(Phone.class.getResource("/").getPath(), "colors.txt");
		try {
			// Calendar days run from 1 to 7, so today % 7 + 1 is tomorrow; Saturday (7) gives 1,
			// Sunday. Today is not listed, so no splash shows.
			write(colors, "splash.days=" + (today % 7 + 1) + "\n");
			launch();
			assertTrue(current() instanceof ListScreen);
			// Today is now listed, so the launch stops on the splash.
			write(colors, "splash.days=" + (today % 7 + 1) + "," + today + "\nabout.image=/about.png\n");
			launch();
			assertEquals("XML View", ((SplashScreen) current()).title);
			// start() waits until the splash gives way to the top list.
			assertTrue(start() instanceof ListScreen);
		} finally {
			// The file is deleted even if an assertion fails, so later launches do not read it.
			colors.delete();
		}
	}

	private static void write(File file, String text) throws Exception {
		// The writer does not append, so each call replaces the whole file.
		FileWriter out = new FileWriter(file);
		out.write(text);
		out.close();
	}

	@Test
	public void optionsUpdateAsksForTheUpdateUrl() throws Exception {
		ListScreen top = start();
		FormScreen menu = (FormScreen) press(LEFT_SOFT);
		assertEquals("Update", text(menu.get(0)));
		// Update returns to the same top list and hands the update URL to the phone.
		assertSame(top, press(FIRE));
		assertEquals("http://localhost:8080/update", requested());
	}

	@Test
	public void optionsAboutShowsTitleAndImageAndBackReturns() throws Exception {
		ListScreen top = start();
		// DOWN moves from Update to About.
		FormScreen about = (FormScreen) press(LEFT_SOFT, DOWN, FIRE);
		assertNotNull(((IconItem) about.get(0)).icon);
		assertEquals("XML View", text(about.get(1)));
		assertSame(top, press(RIGHT_SOFT));
	}
}
