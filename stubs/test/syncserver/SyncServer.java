/*
 * Stands in for the app's sync server (https://sync-server.example/api/v1/), which can't be had:
 * a small working replacement holding its users, tokens and documents in memory. It serves the
 * paths SyncManager uses (register/, token-auth/, documents/, documents/<id>/) under
 * http://127.0.0.1:<port>/api/v1/.
 */
package syncserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncServer {
	private static final Pattern DOCUMENT_PATH = Pattern.compile("documents/(\\d+)/");

	private final HttpServer server;
	/** Each user holds id, username, email and password. */
	private final List<JSONObject> users = new ArrayList<JSONObject>();
	/** Maps a token to the user id it was issued for. */
	private final Map<String, Long> tokens = new HashMap<String, Long>();
	/** Each document holds id, title, body, parent (absent for a root), sort_order, deleted, version, owner. */
	private final List<JSONObject> documents = new ArrayList<JSONObject>();
	private long version = 0;

	private SyncServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/api/v1/", this::handle);
	}

	public static SyncServer start() throws IOException {
		SyncServer syncServer = new SyncServer();
		syncServer.server.start();
		return syncServer;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized List<JSONObject> documents() {
		List<JSONObject> copies = new ArrayList<JSONObject>();
		try {
			for (JSONObject document : documents) {
				copies.add(new JSONObject(document.toString()));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return copies;
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status;
		String reply;
		try {
			String path = exchange.getRequestURI().getPath().substring("/api/v1/".length());
			String method = exchange.getRequestMethod();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (this) {
				Object[] result = route(method, path, exchange.getRequestURI().getRawQuery(),
						exchange.getRequestHeaders().getFirst("Authorization"), body);
				status = (Integer) result[0];
				reply = result[1].toString();
			}
		} catch (JSONException | IllegalArgumentException e) {
			status = 400;
			reply = "{\"detail\": " + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
		} catch (RuntimeException e) {
			status = 500;
			reply = "{\"detail\": " + JSONObject.quote(String.valueOf(e)) + "}";
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Returns the status and the JSON reply. */
	private Object[] route(String method, String path, String query, String authorization, String body)
			throws JSONException {
		if (method.equals("POST") && path.equals("register/")) {
			return register(form(body));
		}
		if (method.equals("POST") && path.equals("token-auth/")) {
			return login(form(body));
		}
		Matcher matcher = DOCUMENT_PATH.matcher(path);
		boolean list = path.equals("documents/") && method.equals("GET");
		boolean create = path.equals("documents/") && method.equals("POST");
		boolean update = matcher.matches() && method.equals("POST");
		if (!list && !create && !update) {
			return reply(404, new JSONObject().put("detail", "Not found."));
		}
		Long userId = authorization != null && authorization.startsWith("Token ")
				? tokens.get(authorization.substring("Token ".length())) : null;
		if (userId == null) {
			return reply(401, new JSONObject().put("detail", "Invalid token."));
		}
		if (list) {
			return reply(200, list(userId, form(query).getOrDefault("last_version", "0")));
		}
		JSONObject document = new JSONObject();
		if (update) {
			document = null;
			for (JSONObject stored : documents) {
				if (stored.getLong("id") == Long.parseLong(matcher.group(1)) && stored.getLong("owner") == userId) {
					document = stored;
				}
			}
			if (document == null) {
				return reply(404, new JSONObject().put("detail", "Not found."));
			}
		}
		JSONObject fields = new JSONObject(body);
		document.put("title", fields.getString("title"));
		document.put("body", fields.getString("body"));
		document.put("parent", fields.has("parent") ? (Object) fields.getLong("parent") : null);
		document.put("sort_order", fields.optLong("sort_order"));
		document.put("deleted", fields.optBoolean("deleted"));
		document.put("version", ++version);
		if (create) {
			document.put("id", documents.size() + 1);
			document.put("owner", userId);
			documents.add(document);
		}
		return reply(200, new JSONObject().put("id", document.getLong("id")).put("version", version));
	}

	private Object[] register(Map<String, String> fields) throws JSONException {
		String username = fields.getOrDefault("username", "");
		String email = fields.getOrDefault("email", "");
		for (JSONObject user : users) {
			if (user.getString("username").equals(username) || user.getString("email").equals(email)) {
				return reply(200, new JSONObject().put("error_message", "用户名或邮箱已被注册"));
			}
		}
		users.add(new JSONObject().put("id", users.size() + 1).put("username", username)
				.put("email", email).put("password", fields.getOrDefault("password", "")));
		return reply(200, new JSONObject().put("success", true));
	}

	/** The username field may hold either the username or the email. */
	private Object[] login(Map<String, String> fields) throws JSONException {
		String name = fields.getOrDefault("username", "");
		for (JSONObject user : users) {
			if ((user.getString("username").equals(name) || user.getString("email").equals(name))
					&& user.getString("password").equals(fields.get("password"))) {
				String token = UUID.randomUUID().toString();
				tokens.put(token, user.getLong("id"));
				return reply(200, new JSONObject().put("token", token).put("username", user.getString("username"))
						.put("email", user.getString("email")).put("userId", user.getLong("id")));
			}
		}
		return reply(400, new JSONObject().put("non_field_errors",
				new JSONArray().put("Unable to log in with provided credentials.")));
	}

	private JSONArray list(long userId, String lastVersion) throws JSONException {
		long after = Long.parseLong(lastVersion);
		List<JSONObject> newer = new ArrayList<JSONObject>();
		for (JSONObject document : documents) {
			if (document.getLong("owner") == userId && document.getLong("version") > after) {
				JSONObject item = new JSONObject(document.toString());
				item.remove("owner");
				newer.add(item);
			}
		}
		newer.sort((first, second) -> Long.compare(first.optLong("version"), second.optLong("version")));
		return new JSONArray(newer);
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> fields = new HashMap<String, String>();
		if (encoded == null || encoded.isEmpty()) {
			return fields;
		}
		for (String pair : encoded.split("&")) {
			int equals = pair.indexOf('=');
			String key = equals < 0 ? pair : pair.substring(0, equals);
			String value = equals < 0 ? "" : pair.substring(equals + 1);
			fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return fields;
	}

	private static Object[] reply(int status, Object json) {
		return new Object[] { status, json };
	}
}
