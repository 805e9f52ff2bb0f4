package listingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the listing server behind ServerApi.hostUrl, which cannot be had here. It answers
 * POST /api/client.php (form fields module and action) from the data file listing.json in its
 * data folder, as {"code", "notice", "content"} with a code of 2000 or above on success (the data
 * file's "code", else 2001) and below 2000 with a notice on error; any other path is served as the
 * file at that path of the data folder.
 */
public class ListingServer implements HttpHandler {
	public static final File DEFAULT_DATA = new File("stubs/server/data");
	private final File dataDir;
	private HttpServer server;

	public ListingServer(File dataDir) {
		this.dataDir = dataDir;
	}

	/** Starts on a free loopback port and returns the server's address, for ServerApi.hostUrl. */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/api/client.php")) {
				Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8"));
				send(exchange, 200, answer(form).toString().getBytes("UTF-8"));
				return;
			}
			File file = new File(dataDir, path);
			if (file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
				send(exchange, 200, Files.readAllBytes(file.toPath()));
			} else {
				send(exchange, 404, new byte[0]);
			}
		} catch (JSONException e) {
			send(exchange, 500, new byte[0]);
		}
	}

	private JSONObject answer(Map<String, String> form) throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "listing.json").toPath()), "UTF-8"));
		String request = form.get("module") + "/" + form.get("action");
		if (request.equals("city/get_subunitCity")) {
			return success(data, data.getJSONArray("cities"));
		} else if (request.equals("config/interest")) {
			return success(data, data.getJSONArray("interest"));
		} else if (request.equals("build/get_buildListm")) {
			JSONArray builds = data.getJSONArray("builds");
			JSONArray ofCity = new JSONArray();
			for (int i = 0; i < builds.length(); i++) {
				if (String.valueOf(builds.getJSONObject(i).getInt("cityid")).equals(form.get("cityId"))) {
					ofCity.put(builds.getJSONObject(i));
				}
			}
			return success(data, ofCity);
		} else if (request.equals("build/get_buildDetail")) {
			JSONObject details = data.getJSONObject("details");
			if (form.get("bid") != null && details.has(form.get("bid"))) {
				return success(data, details.getJSONObject(form.get("bid")));
			}
			return error(1404, "该楼盘不存在");
		}
		return error(1400, "未知的请求");
	}

	private static JSONObject success(JSONObject data, Object content) throws JSONException {
		return new JSONObject().put("code", data.optInt("code", 2001)).put("notice", "成功").put("content", content);
	}

	private static JSONObject error(int code, String notice) throws JSONException {
		return new JSONObject().put("code", code).put("notice", notice);
	}

	private static Map<String, String> parseForm(String body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
