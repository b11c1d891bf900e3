package com.belberix.parqueelagua.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the tickets server and the venue's web server, which can't be had here. It serves,
 * from the data files in its folder, the price list, the tickets an ID may still buy today and the
 * park map, on a free loopback port.
 */
public class TicketsServer
{
	private static final Pattern CI = Pattern.compile("(?:^|&)CI=([^&]*)");
	private static final Pattern VALID_CI = Pattern.compile("[VEJ]-[0-9]+");

	private final File dir;
	private HttpServer server;

	public TicketsServer(File dir)
	{
		this.dir = dir;
	}

	/**
	 * Starts the server and returns its base URL, for the parqueelagua.server setting.
	 */
	public String start() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/images/listadotarifas.xml", exchange ->
				send(exchange, 200, "text/xml; charset=UTF-8", read("listadotarifas.xml")));
		server.createContext("/app/entradas_diarias.php", exchange ->
				send(exchange, 200, "text/plain; charset=UTF-8", ticketsLeft(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8)));
		// Sent as plain bytes: the app reads the map through URL.getContent(), which on the JVM
		// hands back a stream only for a type it has no image handler for, as Android always does.
		server.createContext("/publicidad/fotos/mapa_gigante_web.jpg", exchange ->
				send(exchange, 200, "application/octet-stream", read("mapa_gigante_web.jpg")));
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	/**
	 * The count for a CI of the form TYPE-NUMBER from entradas_diarias.txt, or the text null for a
	 * malformed one.
	 */
	private String ticketsLeft(String query) throws IOException
	{
		Matcher m = CI.matcher(query == null ? "" : query);
		String ci = m.find() ? URLDecoder.decode(m.group(1), "UTF-8") : "";

		if (!VALID_CI.matcher(ci).matches())
		{
			return "null";
		}

		String count = "0";

		for (String line : Files.readAllLines(new File(dir, "entradas_diarias.txt").toPath(), StandardCharsets.UTF_8))
		{
			String[] parts = line.trim().split("\\s+");

			if (line.startsWith("#") || parts.length != 2)
			{
				continue;
			}

			if (parts[0].equals(ci))
			{
				return parts[1];
			}

			if (parts[0].equals("default"))
			{
				count = parts[1];
			}
		}

		return count;
	}

	private byte[] read(String name) throws IOException
	{
		return Files.readAllBytes(new File(dir, name).toPath());
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
