package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.log.Logger;
import org.microemu.log.LoggerAppender;
import org.microemu.log.LoggingEvent;

import com.quatedor.XmlViewMidlet;

/** Runs the MIDlet in MicroEmulator's headless launcher and presses keys on its current screen. */
class Phone {
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, FIRE = -5;
	static final Vector messages = new Vector();
	static final File outbox = new File(System.getProperty("sms.outbox"));
	static XmlViewMidlet midlet;

	static {
		Logger.addAppender(new LoggerAppender() {
			public void append(LoggingEvent event) {
				messages.addElement(event.getMessage());
			}
		});
	}

	/** Starts the MIDlet and waits for its top list (after the splash, where there is one). */
	static ListScreen start() throws Exception {
		launch();
		for (int i = 0; i < 100 && !(current() instanceof ListScreen); i++) Thread.sleep(50);
		return (ListScreen) current();
	}

	static void launch() throws Exception {
		messages.removeAllElements();
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "com.quatedor.XmlViewMidlet"});
		midlet = (XmlViewMidlet) MIDletBridge.getCurrentMIDlet();
		settle();
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Waits until the events queued so far, and those they queue, are handled. */
	static void settle() throws InterruptedException {
		for (int round = 0; round < 3; round++) {
			final Object done = new Object();
			synchronized (done) {
				Display.getDisplay(midlet).callSerially(new Runnable() {
					public void run() {
						synchronized (done) {
							done.notify();
						}
					}
				});
				done.wait(2000);
			}
		}
	}

	static Displayable press(int... keys) throws InterruptedException {
		for (int key : keys) {
			display().keyPressed(key);
			settle();
		}
		return current();
	}

	/** Types text into the open TextBox and confirms it with OK. */
	static Displayable type(String text) throws InterruptedException {
		((TextBox) current()).setString(text);
		return command(Styles.okCommand);
	}

	static Displayable command(Command c) throws InterruptedException {
		display().commandAction(c, current());
		settle();
		return current();
	}

	/** The last URL the MIDlet asked the phone to handle, or null. */
	static String requested() throws InterruptedException {
		String prefix = "MIDlet requests that the device handle the following URL: ";
		Thread.sleep(200);
		for (int i = messages.size() - 1; i >= 0; i--) {
			String m = String.valueOf(messages.elementAt(i));
			if (m.indexOf(prefix) >= 0) return m.substring(m.indexOf(prefix) + prefix.length());
		}
		return null;
	}

	static String lastSms() throws Exception {
		if (!outbox.exists()) return null;
		byte[] data = new byte[(int) outbox.length()];
		FileInputStream in = new FileInputStream(outbox);
		in.read(data);
		in.close();
		String[] lines = new String(data, "UTF-8").split("\n");
		return lines[lines.length - 1];
	}

	/** The colour at (x, y) of the screen as it paints itself. */
	static int pixel(FormScreen screen, int x, int y) {
		Image image = Image.createImage(screen.getWidth(), screen.getHeight());
		screen.paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	static String text(FormItem item) {
		return ((LabelItem) item).text;
	}
}
