package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stands in for the websites the project fetches from and for the analytics endpoint.
 * Serves {@code <root>/<host>/<path>} for {@code GET /<host>/<path>} (root: stubs/web) and answers every POST
 * with 200, printing each hit of its body. Start: {@code java stubs.WebStandIn <port> [root]}; then run the
 * mod with {@code ISM_WEB_BASE=http://localhost:<port>}.
 */
public final class WebStandIn {

	private WebStandIn() {}

	public static void main(String[] args) throws IOException {
		final int port = Integer.parseInt(args[0]);
		final Path root = Path.of(args.length > 1 ? args[1] : "stubs/web").toAbsolutePath().normalize();
		final HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", exchange -> {
			try (exchange) {
				handle(exchange, root);
			}
		});
		server.start();
		System.out.println("web stand-in on port " + port + ", serving " + root);
	}

	private static void handle(HttpExchange exchange, Path root) throws IOException {
		final String path = exchange.getRequestURI().getPath();
		if (exchange.getRequestMethod().equals("POST")) {
			final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String hit : body.split("\n")) {
				System.out.println("hit " + path + " " + hit);
			}
			reply(exchange, 200, new byte[0]);
			return;
		}
		final Path file = root.resolve(path.substring(1)).normalize();
		if (!file.startsWith(root) || !Files.isRegularFile(file)) {
			System.out.println(exchange.getRequestMethod() + " " + path + " 404");
			reply(exchange, 404, new byte[0]);
			return;
		}
		System.out.println(exchange.getRequestMethod() + " " + path + " 200");
		final String type = Files.probeContentType(file);
		exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
		reply(exchange, 200, Files.readAllBytes(file));
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}
}
