/*
 * Stand-in for the promotion server, which can't be had here. Run it with
 * `java stubs/promotionserver/PromotionServer.java PORT JSON_FILE`: on 127.0.0.1 it answers every
 * /services request with the JSON file and serves the files beside it by name. The app reaches it
 * through http.proxyHost=127.0.0.1 and http.proxyPort=PORT.
 */
package promotionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class PromotionServer {

	public static HttpServer start(int port, File jsonFile) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/services", exchange -> send(exchange, jsonFile));
		server.createContext("/", exchange -> send(exchange,
				new File(jsonFile.getAbsoluteFile().getParentFile(), new File(exchange.getRequestURI().getPath()).getName())));
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, File file) throws IOException {
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("promotion server on 127.0.0.1:" + server.getAddress().getPort() + " serving " + args[1]);
	}
}
