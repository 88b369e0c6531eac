/*
 * Stand-in for the hospital server, which can't be had: a small working replacement on the JDK's
 * com.sun.net.httpserver. It serves only the endpoints the app calls, each doing its work on the seed
 * data (seed-*.json beside this file, merged into one mutable object) and on what earlier requests
 * changed. Tests and the start command run it in-process; main() runs it alone.
 */
package hospitalserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class HospitalServer {
	/** The setting the app reads for its server address. */
	public static final String PROPERTY = "hospital.server";
	/** The modules of the areas, loaded by name where present. */
	private static final String[] MODULES = { "CoreEndpoints", "UserEndpoints", "OrderEndpoints", "PaymentEndpoints",
			"HealthEndpoints", "NavEndpoints", "WebEndpoints" };
	private static final String[] SEEDS = { "core", "user", "order", "pay", "health", "nav", "web" };
	private static HospitalServer running;

	private final HttpServer http;
	private final JSONObject data = new JSONObject();
	private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
	/** While set, every request gets 503, as from a server that is down (for tests of the app's failure path). */
	private volatile boolean down;

	/** Answers one request. */
	public interface Handler {
		Reply handle(Request request) throws Exception;
	}

	private HospitalServer(int port) throws IOException {
		for (String seed : SEEDS) {
			try (InputStream in = HospitalServer.class.getResourceAsStream("/seed-" + seed + ".json")) {
				if (in != null) {
					data.putAll(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
				}
			}
		}
		for (String module : MODULES) {
			try {
				((Endpoints) Class.forName("hospitalserver." + module).getDeclaredConstructor().newInstance()).register(this);
			} catch (ClassNotFoundException absent) {
				// that area has no endpoints yet
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "hospital-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
	}

	/**
	 * Starts the server once (per class loader) on the port of the app's setting where one is set (the build reserves
	 * a free one), else, or where another class loader's server holds that port, on a free port that the setting then
	 * names; returns its base address.
	 */
	public static synchronized String ensureStarted() {
		if (running == null) {
			String set = System.getProperty(PROPERTY);
			try {
				start(set == null ? 0 : java.net.URI.create(set).getPort());
			} catch (IllegalStateException taken) {
				start(0);
			}
		}
		return System.getProperty(PROPERTY);
	}

	/** Starts a server on the given port (0: a free one) and sets the app's setting to it. */
	public static synchronized HospitalServer start(int port) {
		try {
			running = new HospitalServer(port);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty(PROPERTY, "http://127.0.0.1:" + running.http.getAddress().getPort() + "/");
		return running;
	}

	/** The running server (after ensureStarted), for tests that look at its data. */
	public static HospitalServer get() {
		return running;
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8699);
		System.out.println("hospital server stand-in at " + System.getProperty(PROPERTY));
		Thread.currentThread().join();
	}

	/** Registers a handler for the last path segment of a request, such as "LoginAccountNew.do". */
	public void on(String name, Handler handler) {
		handlers.put(name, handler);
	}

	public void setDown(boolean down) {
		this.down = down;
	}

	/** All seed data merged into one object; the handlers change it as jobs run. */
	public JSONObject data() {
		return data;
	}

	private void serve(HttpExchange exchange) throws IOException {
		byte[] reply;
		int status = 200;
		String type;
		try {
			String path = exchange.getRequestURI().getPath();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(body);
			Request request = new Request(path, exchange.getRequestURI().getRawQuery(),
					new String(body.toByteArray(), StandardCharsets.UTF_8), exchange.getRequestHeaders());
			// a '?' that came encoded stands decoded in the path: the endpoint is named before it
			Handler handler = handlers.get(path.substring(path.lastIndexOf('/') + 1).split("\\?")[0]);
			if (handler == null) {
				handler = handlers.get(path.substring(1));
			}
			Reply answer;
			if (down) {
				status = 503;
				answer = Reply.text("down");
			} else if (handler == null) {
				status = 404;
				answer = Reply.text("no such endpoint: " + path);
			} else {
				synchronized (data) {
					answer = handler.handle(request);
				}
			}
			reply = answer.body;
			type = answer.type;
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			type = "text/plain; charset=UTF-8";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}
}
