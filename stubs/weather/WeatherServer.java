/*
 * Stand-in for the weather service at weather-api.example and weather-images.example, which can't
 * be had: a small HTTP server on 127.0.0.1 that answers from weather-data.txt and the radar frames
 * radar1.png..radar3.png of the folder it is given. The app reaches it through the JVM's proxy
 * settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT); its URLs stay as they are.
 *
 * Usage: WeatherServer PORT FOLDER [MAIN-CLASS ARGS...] - the main class, if named, runs in this
 * JVM once the server listens (the README's start hands on to MicroEmulator that way).
 */
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads weather-data.txt once, at construction, as pipe-separated lines: a message line sets the
 * reply text, a station line opens a Station keyed by its second and third fields joined with a
 * comma, and day and life lines attach to the last station read. start binds the loopback address
 * and routes every path to handle. handle answers a POST to the widget path on weather-api.example
 * with the message when there is no query, or with current, forecast or lifeStyle XML by the ls
 * parameter; an unknown lat,lon gets an empty Station, so the XML comes out with blank values. A
 * GET for radar1 to radar3 returns that file's bytes. Any other request, including an unrecognised
 * ls value, gets a 404 with no body. The request body is read to its end before the reply is sent.
 */
public class WeatherServer implements HttpHandler {
	private static final String[] LIFE_GROUPS = {"clothes", "comfort", "morningexercise",
			"carwashing", "coldcatching", "airdrying"};
	private static final String[] WEEKDAYS = {"Sunday", "Monday", "Tuesday", "Wednesday",
			"Thursday", "Friday", "Saturday"};

	/** One station of the data file: current weather, five days, six indexes. */
	static class Station {
		String name = "";
		String sky = "";
		String temperature = "";
		List<String[]> days = new ArrayList<>();
		Map<String, String[]> life = new HashMap<>();
	}

	private final File folder;
	private final Map<String, Station> stations = new HashMap<>();
	private String message = "";

	WeatherServer(File folder) throws IOException {
		this.folder = folder;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(new File(folder, "weather-data.txt")), StandardCharsets.UTF_8))) {
			Station station = null;
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				String[] f = line.split("\\|");
				if (f[0].equals("message")) {
					message = f[1];
				} else if (f[0].equals("station")) {
					station = new Station();
					station.name = f[3];
					station.sky = f[4];
					station.temperature = f[5];
					stations.put(f[1] + "," + f[2], station);
				} else if (f[0].equals("day")) {
					station.days.add(Arrays.copyOfRange(f, 1, 5));
				} else if (f[0].equals("life")) {
					station.life.put(f[1], new String[] {f[2], f[3]});
				}
			}
		}
	}

	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new WeatherServer(folder));
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("weather stand-in listening on 127.0.0.1:" + server.getAddress().getPort());
		if (args.length > 2) {
			Class.forName(args[2]).getMethod("main", String[].class)
					.invoke(null, (Object) Arrays.copyOfRange(args, 3, args.length));
		}
	}

	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost()
				: String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0];
		String method = exchange.getRequestMethod();
		String path = uri.getPath();
		String type = "text/xml; charset=UTF-8";
		String text = null;
		byte[] body = null;
		if (method.equals("POST") && host.equals("weather-api.example")
				&& path.equals("/weatherwidget/RequestTransit.aspx")) {
			Map<String, String> query = query(uri.getRawQuery());
			Station station = stations.get(query.get("lat") + "," + query.get("lon"));
			if (station == null) {
				station = new Station();
			}
			if (uri.getRawQuery() == null) {
				type = "text/plain; charset=UTF-8";
				text = message;
			} else if ("cur".equals(query.get("ls"))) {
				text = current(station);
			} else if ("day".equals(query.get("ls"))) {
				text = forecast(station);
			} else if ("lyt".equals(query.get("ls"))) {
				text = lifeStyle(station);
			}
		} else if (method.equals("GET") && host.equals("weather-images.example")
				&& path.matches("/weatherwidget/images/gif/radar[123]\\.png")) {
			type = "image/png";
			body = Files.readAllBytes(new File(folder, path.substring(path.lastIndexOf('/') + 1)).toPath());
		}
		drain(exchange.getRequestBody());
		if (text != null) {
			body = text.getBytes(StandardCharsets.UTF_8);
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	private static final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	private static String today() {
		return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
	}

	/** ls=cur: the date, then reporting-station; no root element, no white space. */
	static String current(Station station) {
		return HEADER + "<dateabbr>" + today() + "</dateabbr><reporting-station>"
				+ element("city", station.name) + element("sky-conditions", station.sky)
				+ element("temperature", station.temperature) + "</reporting-station>";
	}

	/** ls=day: five forecast-day elements, tonight first, then one more element. */
	static String forecast(Station station) {
		StringBuilder xml = new StringBuilder(HEADER);
		xml.append(element("city", station.name)).append(element("dateabbr", today()));
		int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		for (int i = 0; i < 5; i++) {
			String[] day = i < station.days.size() ? station.days.get(i) : new String[] {"", "", "", ""};
			xml.append("<forecast-day>")
					.append(element("day", i == 0 ? "Tonight" : WEEKDAYS[(weekday + i) % 7]))
					.append(element("sky-conditions", day[0]))
					.append(element("sky-conditions2", day[1]))
					.append(element("icon-select2", day[1]))
					.append(element("low", day[2]))
					.append(element("high", day[3]))
					.append("</forecast-day>");
		}
		return xml.append(element("units", "C")).toString();
	}

	/** ls=lyt: a station holding the six groups, each with its index and suggestion. */
	static String lifeStyle(Station station) {
		StringBuilder xml = new StringBuilder(HEADER).append("<station name=\"")
				.append(escape(station.name)).append("\">");
		for (String group : LIFE_GROUPS) {
			String[] life = station.life.containsKey(group) ? station.life.get(group) : new String[] {"", ""};
			xml.append('<').append(group).append('>')
					.append("<index index=\"").append(escape(life[0])).append("\"></index>")
					.append("<suggestion suggestion=\"").append(escape(life[1])).append("\"></suggestion>")
					.append("</").append(group).append('>');
		}
		return xml.append("</station>").toString();
	}

	private static String element(String name, String value) {
		return "<" + name + ">" + escape(value) + "</" + name + ">";
	}

	private static String escape(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static Map<String, String> query(String rawQuery) throws IOException {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
				}
			}
		}
		return query;
	}

	private static void drain(InputStream in) throws IOException {
		byte[] buffer = new byte[1024];
		while (in.read(buffer) != -1) {
		}
	}
}
