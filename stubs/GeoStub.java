// GeoStub: a stand-in for the two outside servers the app calls, used by the tests and the start
// command. It is reached as an HTTP proxy (http.proxyHost/http.proxyPort point at it):
// - http://maps.google.com/maps/api/geocode/xml?address=<zip>&sensor=false is the geocoding
//   service: the ZIP is looked up in stubs/zips.txt (zip<TAB>lat<TAB>lng, the same ZIPs and
//   coordinates as ZipCodesCGH in src/main/assets/carilion.sql) and answered with a geocoder-shaped
//   XML document, or status ZERO_RESULTS for an unknown ZIP;
// - any other host (the connectivity probe http://www.google.com) gets 200 with a tiny body;
// - anything else gets 404.
// A plain socket server: the JDK's HttpURLConnection sends the probe through a proxy as
// "GET http://www.google.com HTTP/1.1" (empty path), which com.sun.net.httpserver rejects with 404.
// Run: java stubs/GeoStub.java <port>   (from the repo root; port 0 = any free port)
// Tests: int port = stubs.GeoStub.start(0);   (serves on daemon threads until the JVM exits)
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class GeoStub {

	/** Starts the stub on the loopback address; returns the bound port. */
	public static int start(int port) throws IOException {
		Map<String, String[]> zips = loadZips();
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread(() -> {
			while (true) {
				try {
					Socket socket = server.accept();
					Thread worker = new Thread(() -> handle(socket, zips), "GeoStub-request");
					worker.setDaemon(true);
					worker.start();
				} catch (IOException e) {
					return;
				}
			}
		}, "GeoStub");
		acceptor.setDaemon(true);
		acceptor.start();
		return server.getLocalPort();
	}

	public static void main(String[] args) throws Exception {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("GeoStub listening on 127.0.0.1:" + port);
		Thread.currentThread().join();
	}

	// stubs/zips.txt from the repo root (also the working directory of the tests), or zips.txt
	// when started inside stubs/.
	private static Map<String, String[]> loadZips() throws IOException {
		Path file = Path.of("stubs", "zips.txt");
		if (!Files.exists(file)) {
			file = Path.of("zips.txt");
		}
		Map<String, String[]> zips = new HashMap<>();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			String[] f = line.trim().split("\t");
			if (f.length == 3) {
				zips.put(f[0], new String[] { f[1], f[2] });
			}
		}
		return zips;
	}

	private static void handle(Socket socket, Map<String, String[]> zips) {
		try (socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
			String[] request = String.valueOf(in.readLine()).split(" ");
			String host = "";
			for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
				if (line.regionMatches(true, 0, "Host:", 0, 5)) {
					host = line.substring(5).trim().replaceFirst(":\\d+$", "");
				}
			}
			OutputStream out = socket.getOutputStream();
			if (request.length < 3) {
				reply(out, 404, "text/plain", "not found");
				return;
			}
			URI uri = URI.create(request[1]);
			if (uri.getHost() != null) {
				host = uri.getHost();
			}
			if (!host.equalsIgnoreCase("maps.google.com")) {
				reply(out, 200, "text/html", "<html><body>ok</body></html>");
			} else if ("GET".equals(request[0]) && "/maps/api/geocode/xml".equals(uri.getPath())) {
				reply(out, 200, "application/xml; charset=UTF-8", geocode(param(uri.getRawQuery(), "address"), zips));
			} else {
				reply(out, 404, "text/plain", "not found");
			}
		} catch (IOException | IllegalArgumentException e) {
			// a broken request: the connection is closed
		}
	}

	private static String param(String query, String name) {
		if (query == null) {
			return "";
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(name)) {
				return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim();
			}
		}
		return "";
	}

	// The answer for one ZIP, shaped like the geocoder's XML (status, result type, location).
	static String geocode(String zip, Map<String, String[]> zips) {
		String[] ll = zips.get(zip);
		if (ll == null) {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><GeocodeResponse><status>ZERO_RESULTS</status></GeocodeResponse>";
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><GeocodeResponse><status>OK</status><result>"
				+ "<type>postal_code</type><formatted_address>" + zip + ", USA</formatted_address>"
				+ "<geometry><location><lat>" + ll[0] + "</lat><lng>" + ll[1] + "</lng></location>"
				+ "</geometry></result></GeocodeResponse>";
	}

	private static void reply(OutputStream out, int code, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
				+ "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		out.write(bytes);
		out.flush();
	}
}
