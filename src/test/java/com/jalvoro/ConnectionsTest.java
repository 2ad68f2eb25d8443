/*
 * Routes the emulator's http connector through a recording proxy, runs each AppEngine fetch and
 * the radar image load, then asserts nothing opened is still open. Every HttpConnection the
 * connector returns is proxied in turn, and every InputStream or OutputStream it returns is
 * wrapped. So the open set holds exactly the objects whose close has not run yet.
 */
package com.jalvoro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.control.AppEngine;
import com.jalvoro.util.BasicFunction;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import javax.microedition.io.HttpConnection;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorDelegate;
import org.microemu.microedition.io.ConnectorImpl;

import org.junit.Test;

/** Every fetch closes the connection it opens and its streams, which else hold it open. */
public class ConnectionsTest {
	/** The http connections and streams opened and not closed yet. */
	private static final Set<Object> open = Collections.synchronizedSet(
			Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));

	@Test
	public void fetchesAndImagesCloseWhatTheyOpen() throws Exception {
		Phone.start();
		// Registering before the first fetch sends every http open through the proxy. Without it
		// nothing would be recorded, and the empty-set check would pass without proving anything.
		ImplFactory.registerGCF("http", recorded(ConnectorDelegate.class, new ConnectorImpl()));
		AppEngine engine = AppEngine.getInstance(true);
		String beijing = BasicFunction.convertUrl(GeneralConstants.CURR_URL, 0);
		engine.getCityList(beijing);
		engine.getForeCastDays(BasicFunction.convertUrl(GeneralConstants.FORECAST_URL, 0));
		engine.getLifeStyle(BasicFunction.convertUrl(GeneralConstants.LIFE_URL, 0));
		engine.getMessage(GeneralConstants.MESSAGE_URL);
		engine.getChargeInfo(beijing);
		engine.getAdInfo(beijing);
		BasicFunction.loadRadaImage();
		assertNotNull(GeneralConstants.RADAR_IMAGE3);
		assertTrue(open.toString(), open.isEmpty());
	}

	/** Hands each call on to the real object, and records the connections and streams it opens. */
	private static Object recorded(Class<?> type, Object real) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
			Object result;
			try {
				result = method.invoke(real, args);
			} catch (InvocationTargetException e) {
				// Rethrowing the cause hands the caller the real exception, such as an
				// IOException, instead of the reflection wrapper.
				throw e.getCause();
			}
			// self is the proxy that was added to the set, and the set compares by identity, so
			// closing a connection removes exactly that entry.
			if (method.getName().equals("close")) {
				open.remove(self);
				return result;
			}
			// A connection is proxied again, so the streams it opens are recorded and their close
			// calls are seen too.
			if (result instanceof HttpConnection) {
				result = recorded(HttpConnection.class, result);
			} else if (method.getReturnType() == InputStream.class) {
				result = new FilterInputStream((InputStream) result) {
					public void close() throws IOException {
						open.remove(this);
						super.close();
					}
				};
			} else if (method.getReturnType() == OutputStream.class) {
				result = new FilterOutputStream((OutputStream) result) {
					public void close() throws IOException {
						open.remove(this);
						super.close();
					}
				};
			} else {
				// Any other result passes through untouched and is never recorded.
				return result;
			}
			open.add(result);
			return result;
		});
	}
}
