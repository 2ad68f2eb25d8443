/*
 * Stand-in for the phone's WMA (JSR 120) API, which no registry serves: only what SmsSender calls.
 * The emulator has no SMS connection, so Connector.open("sms://...") fails there: the billing
 * stand-in's answer, unpaid.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
	String TEXT_MESSAGE = "text";

	Message newMessage(String type);

	void send(Message message) throws IOException;
}
