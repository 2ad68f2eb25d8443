package org.microemu.cldc.sms;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

/**
 * Test-only SMS connection, found by MicroEmulator for "sms://" addresses. It refuses, as the
 * emulator does without it, until a test says the user paid; then it accepts the billing message.
 */
public class Connection implements ConnectionImplementation, MessageConnection {
	public static boolean paid;
	public static String sentText;
	private String text;

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
			throws IOException {
		if (!paid) {
			throw new ConnectionNotFoundException(name);
		}
		return this;
	}

	public Message newMessage(String type) {
		return new TextMessage() {
			public void setAddress(String address) {
			}

			public void setPayloadText(String payload) {
				text = payload;
			}
		};
	}

	public void send(Message message) {
		sentText = text;
	}

	public void close() {
	}
}
