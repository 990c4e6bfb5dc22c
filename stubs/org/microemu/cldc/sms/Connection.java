// Stand-in for MicroEmulator's SMS support (microemu-jsr-120, not on Maven Central). Its Connector
// loads this class for sms:// URLs. Sending appends "recipient<TAB>payload" to the file named by
// the system property sms.outbox (default sms-outbox.txt) and prints the same line.
package org.microemu.cldc.sms;

import java.io.FileWriter;
import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
	private String recipient;

	public javax.microedition.io.Connection open(String url) throws IOException {
		String to = url.substring(url.indexOf("://") + 3);
		if (to.length() == 0) throw new IOException("no recipient in " + url);
		Connection c = new Connection();
		c.recipient = to;
		return c;
	}

	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message message) throws IOException {
		String line = recipient + "\t" + ((Text) message).payload;
		FileWriter out = new FileWriter(System.getProperty("sms.outbox", "sms-outbox.txt"), true);
		try {
			out.write(line + "\n");
		} finally {
			out.close();
		}
		System.out.println(line);
	}

	public void close() {
	}

	private static class Text implements TextMessage {
		String payload;

		public void setPayloadText(String text) {
			payload = text;
		}
	}
}
