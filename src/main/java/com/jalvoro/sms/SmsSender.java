package com.jalvoro.sms;

import com.jalvoro.constants.GeneralConstants;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SmsSender {

  /**
   * Sends a sms with a given message.
   * 
   * @param destAddr
   *          the destination number without the leading +, which is added
   *          here (general format: $CountryCode$Number)
   * @param text
   *          text content of the message
   * @throws Exception
   *           When an error occurs, see the exception text
   */
  public static void send(String destAddr, String text) throws Exception {

    String address = "sms://+" + destAddr;
    if (GeneralConstants.SMS_PORT != null) {
          address += ":" + GeneralConstants.SMS_PORT;
    }
    MessageConnection smsconn = null;
    String error = null;
    try {
            smsconn = (MessageConnection) Connector.open(address);
            TextMessage txtMessage = (TextMessage) smsconn
                            .newMessage(MessageConnection.TEXT_MESSAGE);
            txtMessage.setAddress(address);
            txtMessage.setPayloadText(text);
            smsconn.send(txtMessage);
    } catch (Exception t) {
      // Only the message is kept; the original exception type is lost.
      throw new Exception(t.getMessage());
    } finally {
      // The connection is closed on every path. Close failures are ignored so they do not replace
      // the send result.
      if (smsconn != null) {
              try {
                      smsconn.close();
              } catch (Exception e) {
              }
      }
    }
  }

}
