package com.jalvoro;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.midlet.MyWeatherMidlet;
import com.jalvoro.ui.AggreementUI;
import com.jalvoro.ui.ChargeAggreeUI;
import com.jalvoro.ui.ChargeUI;
import com.jalvoro.ui.CityDetailUI;
import com.jalvoro.ui.MainUI;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.cldc.sms.Connection;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

import de.enough.polish.ui.Alert;

import weather.WeatherServer;

/**
 * Runs the MIDlet headless in MicroEmulator, as the README's start runs it in a window, against the
 * weather stand-in on a free loopback port; presses keys and chooses commands as a user does.
 */
public class Phone {
	private static Common emulator;

	public static void start() throws Exception {
		HttpServer server = WeatherServer.start(0, new File("stubs"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		Headless headless = new Headless();
		Field field = Headless.class.getDeclaredField("emulator");
		field.setAccessible(true);
		emulator = (Common) field.get(headless);
		emulator.initParams(new ArrayList<>(Arrays.asList("--rms", "memory", "--appclassloader", "system",
				"--device", "device/device.xml", MyWeatherMidlet.class.getName())),
				new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
				J2SEDevice.class);
		emulator.initMIDlet(true);
		waitFor(Displayable.class);
	}

	/** Starts the MIDlet again, as the user does after leaving it; the record stores stay. */
	public static void restart() throws Exception {
		MyWeatherMidlet old = MyWeatherMidlet.getInstance();
		emulator.initMIDlet(true);
		for (int i = 0; i < 100 && MyWeatherMidlet.getInstance() == old; i++) {
			Thread.sleep(100);
		}
	}

	public static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(MyWeatherMidlet.getInstance()).getDisplayAccess();
	}

	public static Displayable current() {
		return display().getCurrent();
	}

	/** Waits up to 15 s for a screen of the type to be current, and returns it. */
	public static <T> T waitFor(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 150; i++) {
			Displayable current = display() == null ? null : current();
			if (type.isInstance(current)) {
				return type.cast(current);
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " on screen, but " + current());
	}

	public static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out; on screen: " + current());
		}
	}

	/** First start: agrees to the licence and waits, past the program message, for the main list. */
	public static MainUI agree() throws Exception {
		start();
		waitFor(AggreementUI.class);
		command(CommandConstants.AGREE);
		waitFor(Alert.class);
		return waitFor(MainUI.class);
	}

	/** From an upgrade offer: the user pays the billing SMS, then starts the MIDlet again. */
	public static MainUI buy() throws Exception {
		waitFor(ChargeUI.class);
		Connection.paid = true;
		command(CommandConstants.AGREE);
		waitFor(ChargeAggreeUI.class);
		restart();
		return waitFor(MainUI.class);
	}

	/** From the main list: the upgrade offer that a free forecast shows for another tab. */
	public static ChargeUI offer() throws Exception {
		command(CommandConstants.OPEN);
		waitFor(CityDetailUI.class);
		key(Canvas.RIGHT);
		return waitFor(ChargeUI.class);
	}

	/** First start, then paid mode, bought from the upgrade offer of the first city's forecast. */
	public static MainUI upgrade() throws Exception {
		agree();
		offer();
		return buy();
	}

	public static boolean destroyed() {
		return !(MIDletBridge.getCurrentMIDlet() instanceof MyWeatherMidlet);
	}

	/** The URLs the MIDlet handed to the device with platformRequest. */
	public static Vector<String> platformRequests() {
		final Vector<String> urls = new Vector<>();
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				urls.add(text.substring(text.indexOf("http")));
			}
		});
		return urls;
	}

	public static void command(Command command) {
		display().commandAction(command, current());
	}

	public static void key(int gameAction) throws InterruptedException {
		display().keyPressed(((Canvas) current()).getKeyCode(gameAction));
		// the key waits in the event queue; a call queued after it runs once it is handled
		CountDownLatch handled = new CountDownLatch(1);
		display().getDisplay().callSerially(handled::countDown);
		handled.await(5, TimeUnit.SECONDS);
	}
}
