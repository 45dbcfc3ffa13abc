/*
 * Stand-in for the app's own news feed server (index.php/news_feed_ci/...), which is not part of
 * this project: a small HTTP server on 127.0.0.1 that holds posts, likes and comments in memory,
 * seeded from stubs/server/posts.json, and serves the placeholder images the posts point at
 * (src/main/res/drawable). Used by the tests and by StartApp.
 */
package com.dradanex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds each post from the seed file, turning its minutes-ago value into an absolute millisecond
 * time at startup, then binds port 0 so the system picks a free port, which baseUrl reports. Every
 * request goes through the synchronized handle, which serves an image under /img/ or dispatches on
 * the text after the call prefix; any exception becomes a 500 reply. The likes and comments
 * readers share that lock, so a test can check the state that requests have changed.
 */
public class NewsServer {
	static final String CALLS = "/api/index.php/news_feed_ci/";
	static final Path IMAGES = Paths.get("src/main/res/drawable");

	static class Post {
		JSONObject seed;
		long time;
		int likes;
		List<String> comments = new ArrayList<String>();
	}

	private final Map<Integer, Post> posts = new LinkedHashMap<Integer, Post>();
	private final HttpServer server;

	public NewsServer() throws IOException, JSONException {
		JSONArray seed = new JSONArray(Files.readString(Paths.get("stubs/server/posts.json")));
		long now = System.currentTimeMillis();
		for (int i = 0; i < seed.length(); i++) {
			Post post = new Post();
			post.seed = seed.getJSONObject(i);
			post.time = now - post.seed.getLong("minutesAgo") * 60000;
			post.likes = post.seed.getInt("likes");
			JSONArray comments = post.seed.getJSONArray("comments");
			for (int c = 0; c < comments.length(); c++) {
				post.comments.add(comments.getString(c));
			}
			posts.put(post.seed.getInt("nId"), post);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange);
			} catch (Exception e) {
				reply(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
	}

	/** The address the app is pointed at, ending in a slash. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + CALLS;
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized int likes(int nId) {
		return posts.get(nId).likes;
	}

	public synchronized List<String> comments(int nId) {
		return new ArrayList<String>(posts.get(nId).comments);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException, JSONException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/img/") && Files.isRegularFile(IMAGES.resolve(path.substring(5)))) {
			reply(exchange, 200, "image/png", Files.readAllBytes(IMAGES.resolve(path.substring(5))));
			return;
		}
		String call = path.startsWith(CALLS) ? path.substring(CALLS.length()) : "";
		String answer;
		if (call.equals("getNewsFeed")) {
			answer = feed("http://127.0.0.1:" + server.getAddress().getPort() + "/img/");
		} else if (call.equals("updateOptions") || call.equals("getAllComments") || call.equals("insertComment")) {
			JSONObject json = new JSONObject(formField(exchange, "json"));
			Post post = posts.get(json.optInt("nId", -1));
			answer = call.equals("updateOptions") ? like(post, json)
					: call.equals("getAllComments") ? comments(post) : insertComment(post, json);
		} else {
			reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		reply(exchange, 200, "text/html; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
	}

	private String feed(String images) throws JSONException {
		JSONArray feed = new JSONArray();
		for (Map.Entry<Integer, Post> entry : posts.entrySet()) {
			Post post = entry.getValue();
			JSONObject item = new JSONObject();
			item.put("nId", entry.getKey());
			item.put("name", post.seed.getString("name"));
			item.put("timeStamp", Long.toString(post.time));
			item.put("status", post.seed.getString("status"));
			item.put("profilePic", images + post.seed.getString("profilePic") + ".png");
			item.put("image", post.seed.isNull("image") ? JSONObject.NULL : images + post.seed.getString("image") + ".png");
			item.put("Likes", Integer.toString(post.likes));
			item.put("Comments", Integer.toString(post.comments.size()));
			feed.put(item);
		}
		return new JSONObject().put("feed", feed).toString();
	}

	/** {"nId":N,"Like":1} adds one like; the answer carries the new count. */
	private String like(Post post, JSONObject json) throws JSONException {
		if (post == null) {
			return "";
		}
		if (json.optInt("Like") == 1) {
			post.likes++;
		}
		return new JSONObject().put("nId", json.getString("nId")).put("Likes", Integer.toString(post.likes)).toString();
	}

	private String comments(Post post) throws JSONException {
		if (post == null || post.comments.isEmpty()) {
			return "no comments";
		}
		JSONArray comments = new JSONArray();
		for (String comment : post.comments) {
			comments.put(new JSONObject().put("comment", comment));
		}
		return new JSONObject().put("userComments", comments).toString();
	}

	private String insertComment(Post post, JSONObject json) throws JSONException {
		String comment = json.optString("comment").trim();
		if (post == null || comment.isEmpty()) {
			return "not_commented";
		}
		post.comments.add(comment);
		return "commented";
	}

	/** The app posts its form in UTF-8. */
	private static String formField(HttpExchange exchange, String name) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
				return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			}
		}
		return "{}";
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
