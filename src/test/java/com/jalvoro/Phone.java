package com.jalvoro;

import com.jalvoro.midlet.MyWeatherMidlet;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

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

	static DisplayAccess display() {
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

	public static void command(Command command) {
		display().commandAction(command, current());
	}

	public static void key(int gameAction) throws InterruptedException {
		display().keyPressed(((Canvas) current()).getKeyCode(gameAction));
		Thread.sleep(100);
	}
}
