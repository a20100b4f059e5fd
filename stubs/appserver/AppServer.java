/*
 * Stand-in for the game's app server, which is not rebuilt. On loopback, GET /user?access_token=T
 * answers the token it was given at start with {"id":"<user id>"}, and any other token with 401
 * and an error. Start: java -cp target/classes appserver.AppServer <port> <token> <user id>
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

public class AppServer {

	public static HttpServer start(int port, final String token, final String userId) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/user", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String given = null;
				String query = exchange.getRequestURI().getRawQuery();
				for (String pair : query == null ? new String[0] : query.split("&")) {
					if (pair.startsWith("access_token="))
						given = URLDecoder.decode(pair.substring("access_token=".length()), "UTF-8");
				}
				boolean known = token.equals(given);
				byte[] body = (known ? "{\"id\":\"" + userId + "\"}"
						: "{\"error\":\"unknown access_token\"}").getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(known ? 200 : 401, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("app server on http://localhost:" + args[0] + "/user");
	}
}
