/*
 * Sends HTTP requests through the MIDP Generic Connection Framework and turns each response into a
 * value object using CurrentCityParser. getHttpConnection opens the connection, sets the method
 * when it is not the default, and copies the headers in. Each synchronized fetcher either reuses a
 * connection the caller passes or opens its own POST connection. It then writes an optional body
 * slice, triggers the request and hands the response stream to one parser method. A failure
 * anywhere is printed or logged and answered with a blank value object, or an empty string from
 * getMessage, so callers never see an exception; streams are closed in finally, and a connection
 * only when the fetcher opened it.
 */
package com.jalvoro.util;

import com.jalvoro.valueobject.AdInfo;
import com.jalvoro.valueobject.ChargeInfo;
import com.jalvoro.valueobject.CityInfo;
import com.jalvoro.valueobject.ForecastDay;
import com.jalvoro.valueobject.LifeStyle;

import de.enough.polish.util.Debug;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class ConnectionUtil {
	public static boolean appNotAuthorized = false;
	/**
	 * Opens the connection in its setup state, so the method and headers can still be changed; any
	 * exception is printed and rethrown for the caller to handle.
	 */
	public static HttpConnection getHttpConnection(String url,
			String httpMethod, Hashtable headers) throws Exception {

		HttpConnection httpConn = null;
		
		try {
			System.out.println("url = "+url);

			// Null, "GET" or "HEAD" skip setRequestMethod, so the connection keeps the
			// HttpConnection default method, GET.
			if ((httpMethod == null || httpMethod.equals("GET")
					|| httpMethod.equals("HEAD"))) {
				httpConn = (HttpConnection) Connector.open(url);
			} else {
				httpConn = (HttpConnection) Connector.open(url);
				httpConn.setRequestMethod(httpMethod);
			}

			// Headers must be set before a stream is opened or the response code is read, because
			// after that the connection is no longer in setup state.
			setHttpHeaders(httpConn, headers);

			System.out.println("open conn end ");
			
			return httpConn;
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Sends an optional body and parses the reply with CurrentCityParser.parseCity; getChargeInfo,
	 * getForeCastDay, getLifeStyle, getAdInfo and getMessage follow the same steps with a
	 * different parser. On any failure it returns a new, empty CityInfo rather than null.
	 */
	public static synchronized CityInfo getCityInfo(HttpConnection conn,
			String httpURL, byte[] content, int start, int length,
			Hashtable headers) {
		CityInfo cityInfo = null;
		boolean ifCreateConn = false;
		OutputStream out = null;
		InputStream input = null;
		try {
			// With no caller connection, a POST connection to httpURL is opened here; ifCreateConn
			// marks that this method owns it and must close it in finally, while a caller's
			// connection is left open.
			if (conn == null) {
				if (content == null) {
					conn = ConnectionUtil.getHttpConnection(httpURL, "POST",
							headers);
				} else {
					conn = ConnectionUtil.getHttpConnection(httpURL, "POST",
							headers);
				}
				ifCreateConn = true;
			}

			// Writes content[start] through content[start + length - 1], for example start 0 and
			// length content.length sends the whole array; this has to happen before
			// getResponseCode, which sends the request.
			if (content != null) {
				out = conn.openOutputStream();
				out.write(content, start, length);
				
			}

			// Reading the status forces the request out and waits for the reply; the value does
			// not decide what happens next.
			int responseCode = conn.getResponseCode();

			input = conn.openInputStream();

			cityInfo = CurrentCityParser.parseCity(input);

		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			cityInfo = new CityInfo();
		} finally {
			// Streams are closed before the connection they belong to, each separately, so a
			// failure on one does not stop the rest.
			closeStreamsQuietly(out, input);
			if (ifCreateConn) {
				closeHttpConnectionQuietly(conn);
			}
		}
		return cityInfo;
	}

	/**
	 * Same request steps as getCityInfo, parsed by parseChargeCode; a failure yields a new, empty
	 * ChargeInfo.
	 */
	public static synchronized ChargeInfo getChargeInfo(HttpConnection conn,
			String httpURL, byte[] content, int start, int length,
			Hashtable headers) {
		ChargeInfo chargeInfo = null;
		boolean ifCreateConn = false;
		OutputStream out = null;
		InputStream input = null;
		try {
			if (conn == null) {
				if (content == null) {
					conn = ConnectionUtil.getHttpConnection(httpURL, "POST",
							headers);
				} else {
					conn = ConnectionUtil.getHttpConnection(httpURL, "POST",
							headers);
				}
				ifCreateConn = true;
			}

			if (content != null) {
				out = conn.openOutputStream();
				out.write(content, start, length);
				
			}

			int responseCode = conn.getResponseCode();
			System.out.println("charge responseCode = "+responseCode);
			input = conn.openInputStream();

			chargeInfo = CurrentCityParser.parseChargeCode(input);

		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			chargeInfo = new ChargeInfo();
		} finally {
			closeStreamsQuietly(out, input);
			if (ifCreateConn) {
				closeHttpConnectionQuietly(conn);
			}
		}
		return chargeInfo;
	}

	/**
	 * Same request steps, parsed by parseForeCastDay, which lets its exceptions escape; they are
	 * caught here and become a new, empty ForecastDay.
	 */
	public static synchronized ForecastDay getForeCastDay(HttpConnection conn,
			String httpURL, byte[] content, int start, int length,
			Hashtable headers) {
		ForecastDay forecastDay = null;
		boolean ifCreateConn = false;
		OutputStream out = null;
		InputStream input = null;
		try {
			if (conn == null) {
				if (content == null) {
					conn = ConnectionUtil.getHttpConnection(httpURL, "POST",
							headers);
				} else {
					conn = ConnectionUtil.getHttpConnection(httpURL, "POST",
							headers);
				}
				ifCreateConn = true;
			}

			if (content != null) {
				out = conn.openOutputStream();
				out.write(content, start, length);
				
			}

			int responseCode = conn.getResponseCode();
			System.out.println("responseCode = "+responseCode);
			input = conn.openInputStream();

			forecastDay = CurrentCityParser.parseForeCastDay(input);

		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			forecastDay = new ForecastDay();
		} finally {
			closeStreamsQuietly(out, input);
			if (ifCreateConn) {
				closeHttpConnectionQuietly(conn);
			}
		}
		return forecastDay;
	}

	/**
	 * Same request steps, parsed by parseLifeStyle; a failure yields a new, empty LifeStyle.
	 */
	public static synchronized LifeStyle getLifeStyle(HttpConnection conn,
			String httpURL, byte[] content, int start, int length,
			Hashtable headers) {
		LifeStyle lifeStyle = null;
		boolean ifCreateConn = false;
		OutputStream out = null;
		InputStream input = null;
		try {
			if (conn == null) {
				if (content == null) {
					conn = ConnectionUtil.getHttpConnection(httpURL, "POST",
							headers);
				} else {
					conn = ConnectionUtil.getHttpConnection(httpURL, "POST",
							headers);
				}
				ifCreateConn = true;
			}

			if (content != null) {
				out = conn.openOutputStream();
				out.write(content, start, length);
				
			}

			int responseCode = conn.getResponseCode();
			System.out.println("responseCode = "+responseCode);
			input = conn.openInputStream();

			lifeStyle = CurrentCityParser.parseLifeStyle(input);

		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			lifeStyle = new LifeStyle();
		} finally {
			closeStreamsQuietly(out, input);
			if (ifCreateConn) {
				closeHttpConnectionQuietly(conn);
			}
		}
		return lifeStyle;
	}

	/**
	 * Same request steps, parsed by parseAdInfo; a failure yields a new, empty AdInfo.
	 */
	public static synchronized AdInfo getAdInfo(HttpConnection conn,
			String httpURL, byte[] content, int start, int length,
			Hashtable headers) {
		AdInfo adInfo = null;
		boolean ifCreateConn = false;
		OutputStream out = null;
		InputStream input = null;
		try {
			if (conn == null) {
				if (content == null) {
					conn = ConnectionUtil.getHttpConnection(httpURL, "POST",
							headers);
				} else {
					conn = ConnectionUtil.getHttpConnection(httpURL, "POST",
							headers);
				}
				ifCreateConn = true;
			}

			if (content != null) {
				out = conn.openOutputStream();
				out.write(content, start, length);
				
			}

			int responseCode = conn.getResponseCode();
			System.out.println("charge responseCode = "+responseCode);
			input = conn.openInputStream();

			adInfo = CurrentCityParser.parseAdInfo(input);

		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			adInfo = new AdInfo();
		} finally {
			closeStreamsQuietly(out, input);
			if (ifCreateConn) {
				closeHttpConnectionQuietly(conn);
			}
		}
		return adInfo;
	}
	
	/**
	 * Returns the whole response body as UTF-8 text; message starts as "", so on failure the empty
	 * string is returned and the error goes to Debug instead of standard output.
	 */
	public static synchronized String getMessage(HttpConnection conn,
			String httpURL, byte[] content, int start, int length,
			Hashtable headers) {
		boolean ifCreateConn = false;
		String message = "";
		OutputStream out = null;
		InputStream input = null;
		try {
			if (conn == null) {
				if (content == null) {
					conn = ConnectionUtil.getHttpConnection(httpURL, "POST",
							headers);
				} else {
					conn = ConnectionUtil.getHttpConnection(httpURL, "POST",
							headers);
				}
				ifCreateConn = true;
			}

			if (content != null) {
				out = conn.openOutputStream();
				out.write(content, start, length);
				
			}

			int responseCode = conn.getResponseCode();
			System.out.println("charge responseCode = "+responseCode);
			input = conn.openInputStream();

			message = CurrentCityParser.getMessage(input);

		} catch (Exception ex) {
			Debug.debug("error", "com.jalvoro.util.ConnectionUtil", 249, ex.getMessage());
		} finally {
			closeStreamsQuietly(out, input);
			if (ifCreateConn) {
				closeHttpConnectionQuietly(conn);
			}
		}
		return message;
	}

	/**
	 * Copies every entry as a request property; each key and value is cast to String, so a
	 * non-String entry throws ClassCastException to the caller. A null or empty table changes
	 * nothing.
	 */
	public static void setHttpHeaders(HttpConnection conn, Hashtable headers)
			throws Exception {
		if (headers == null || headers.isEmpty()) {
			return;
		}
		for (Enumeration enu = headers.keys(); enu.hasMoreElements();) {
			String key = (String) enu.nextElement();
			conn.setRequestProperty(key, (String) headers.get(key));
		}
	}

	/**
	 * Close the streams opened on an HttpConnection, which hold it open until they are closed;
	 * null streams and any exception thrown are ignored.
	 */
	public static void closeStreamsQuietly(OutputStream out, InputStream in) {
		try {
			if (out != null)
				out.close();
		} catch (Exception e) {
		}
		// Kept in its own try so an exception from closing the output stream still lets the input
		// stream close.
		try {
			if (in != null)
				in.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Close an HttpConnection and ignore any exception thrown.
	 * 
	 * @param conn
	 *            The HttpConnection to close.
	 */
	public static void closeHttpConnectionQuietly(HttpConnection conn) {

		if (conn != null) {
			try {
				conn.close();

				// set to null
				conn = null;
			} catch (Exception e) {
			}
		}
	}

}
