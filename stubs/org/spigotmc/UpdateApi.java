// Stand-in for SpigotMC's update API: a loopback HTTP server that answers the newest version given at its start.
package org.spigotmc;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UpdateApi {

	/** Starts the server and returns the base that UpdateChecker's bj.updateApi setting takes. */
	public static String start(String newest) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = newest.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/legacy/update.php?resource=";
	}
}
