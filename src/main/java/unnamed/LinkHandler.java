package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import com.quatedor.XmlViewMidlet;

/**
 * Opens the "url" attribute of an item form's link: an sms:// URL in the message composer, any
 * other through the phone (platformRequest).
 */
public class LinkHandler implements CommandHandler {
	private final XmlViewMidlet midlet;

	public LinkHandler(XmlViewMidlet midlet) {
		this.midlet = midlet;
	}

	public void onCommand(UiCommand command, FormItem item) {
		String url = (String) ((LabelItem) item).getAttribute("url");
		if (url.startsWith("sms://")) {
			midlet.ShowMsgComposer(url, midlet.getCurrentItemPropertyValue("text"));
			return;
		}
		try {
			// true: the phone needs the MIDlet to exit before it handles the request
			if (midlet.platformRequest(url)) midlet.notifyDestroyed();
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}
}
