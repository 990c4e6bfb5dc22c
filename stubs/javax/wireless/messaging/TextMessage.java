// Stand-in for WMA (JSR 120), which no registry serves: a message of text.
package javax.wireless.messaging;

public interface TextMessage extends Message {
	void setPayloadText(String text);
}
