/*
 * Stand-in for a Field Server II device (its status page, modify.cgi and camera) and for a web
 * camera, so that the field record server can record on a machine that has neither. It listens on
 * the loopback address only.
 *
 *     java stubs/fieldserver/FieldServerStandIn.java <port> <input file>
 *
 * Port 0 takes any free port; the first line printed gives the base URL. The input file holds the
 * sensor values in the sensors' own units (see values.properties); several values separated by
 * commas are served in turn, one per status page. The file is read again for each page.
 *
 * - any path not named below: the status page, cells RA0 RA1 RA2 RA3 RA5 RB4 RB5, each followed
 *   directly by its value cell; the raw values are worked back through the slope and intercept
 *   that the record server's sensors use;
 * - .../modify.cgi?RB4=H|L and ?RB5=H|L: set the LED and camera power that the page reports;
 * - any path ending in .jpg (/IMAGE.JPG for the Field Server camera, e.g. /webcam.jpg for a web
 *   camera): a JPEG drawn with the time and the current values.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class FieldServerStandIn {

	/** Identifier, sensor name, slope and intercept of the five sensors, as the record server sets them. */
	private static final Object[][] SENSORS = {
		{ "RA0", "air", 500.0 / 1024.0, -10.0 },
		{ "RA1", "ground", 500.0 / 1024.0, -10.0 },
		{ "RA2", "humidity", 500.0 / 1024.0, 0.0 },
		{ "RA3", "solar", 1.0, 0.0 },
		{ "RA5", "inside", 1.0, 0.0 },
	};

	private final String inputFile;

	/** RB4 (LED) and RB5 (camera power): 'H' or 'L'. */
	private final Map<String, Character> state = new HashMap<String, Character>();

	/** How many status pages have been served: picks the value from a comma-separated list. */
	private int pageCount;

	/** The values of the last status page. */
	private double[] values = new double[SENSORS.length];

	FieldServerStandIn(String inputFile) {
		this.inputFile = inputFile;
		state.put("RB4", 'L');
		state.put("RB5", 'L');
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: java stubs/fieldserver/FieldServerStandIn.java <port> <input file>");
			System.exit(2);
		}
		System.setProperty("java.awt.headless", "true");
		final FieldServerStandIn device = new FieldServerStandIn(args[1]);
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			try {
				device.handle(exchange);
			} catch (Exception e) {
				e.printStackTrace();
				reply(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
		System.out.flush();
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		if (path.endsWith("modify.cgi")) {
			if (query == null || !query.matches("RB[45]=[HL]")) {
				reply(exchange, 400, "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
				return;
			}
			state.put(query.substring(0, 3), query.charAt(4));
			reply(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
		} else if (path.toLowerCase().endsWith(".jpg")) {
			reply(exchange, 200, "image/jpeg", drawImage(path));
		} else {
			reply(exchange, 200, "text/html", statusPage().getBytes(StandardCharsets.UTF_8));
		}
	}

	private String statusPage() throws IOException {
		Properties input = new Properties();
		InputStream in = new FileInputStream(inputFile);
		try {
			input.load(in);
		} finally {
			in.close();
		}
		StringBuilder page = new StringBuilder("<html><body><table>\n");
		for (int i = 0; i < SENSORS.length; i++) {
			String code = (String) SENSORS[i][0];
			String[] list = input.getProperty(code, "0").split(",");
			values[i] = Double.parseDouble(list[pageCount % list.length].trim());
			String cell;
			if (code.equals("RA5")) {
				cell = values[i] + "Celsius";
			} else {
				cell = Double.toString((values[i] - (Double) SENSORS[i][3]) / (Double) SENSORS[i][2]);
			}
			page.append("<tr><td>").append(code).append("</td><td>").append(cell).append("</td></tr>\n");
		}
		pageCount++;
		for (String code : new String[] { "RB4", "RB5" }) {
			page.append("<tr><td>").append(code).append("</td><td>=").append(state.get(code)).append("</td></tr>\n");
		}
		return page.append("</table></body></html>\n").toString();
	}

	private byte[] drawImage(String path) throws IOException {
		BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(40, 90, 40));
		g.fillRect(0, 0, 320, 240);
		g.setColor(Color.WHITE);
		g.drawString(path, 10, 20);
		g.drawString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), 10, 40);
		for (int i = 0; i < SENSORS.length; i++) {
			g.drawString(SENSORS[i][1] + ": " + values[i], 10, 70 + 20 * i);
		}
		g.drawString("LED " + state.get("RB4") + "  camera " + state.get("RB5"), 10, 180);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpeg", out);
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
