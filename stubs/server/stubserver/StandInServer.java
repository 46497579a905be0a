// Stand-in for the game service backend, used by the tests and the example: one small HTTP
// server on loopback that answers the SDK's GraphQL operations (Apollo's POST body
// {operationName, variables, query}, or a body with only extensions.persistedQuery) with
// {"data": ...} or {"errors": [...]} computed from its in-memory state.
//
//   StandInServer server = new StandInServer().start();   // a free port
//   server.url();                                         // http://127.0.0.1:<port>/graphql
//   server.state().addAccount("a@example.com", "pw", new State.Profile("Ann"));
//   server.stop();
//
// Alone (port from the first argument or -Dstubserver.port, default a free one; runs until killed):
//   mvn -q -o test-compile exec:java -Dexec.mainClass=stubserver.StandInServer -Dexec.classpathScope=test -Dstubserver.port=8765
// (-Dexec.args would also reach the build's aapt exec step, so the port is a property here; after
// a test-compile, exec:java alone also takes -Dexec.args=PORT.)
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import stubserver.GraphQl.GqlError;

/**
 * Serves GraphQL over the JDK HttpServer on loopback with a daemon thread pool; stop clears the
 * server so start may run again, and port, baseUrl and url throw until started. handle sends
 * generated PNG placeholders for avatar and icon paths, rejects other paths, turns a POST body or
 * GET query string into one JSON object and passes it to answer. answer takes the document from
 * the request or Documents, then under the State lock parses, logs, checks the unavailable
 * operations and executes against the Resolvers root, so answers never run against the state at
 * once. A per-operation delay in State routes the reply through sendSlowly.
 */
public final class StandInServer {
  /** The header that names the calling profile. */
  public static final String PROFILE_HEADER = "X-Netflix-Internal-Profile-Guid";

  private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  private final State state = new State();
  private final Documents documents = new Documents();
  private HttpServer http;
  private ExecutorService executor;

  /** The server's state: seed data, configuration, and what the requests changed. */
  public State state() {
    return state;
  }

  /** Starts on a free loopback port. */
  public StandInServer start() {
    return start(0);
  }

  public synchronized StandInServer start(int port) {
    if (http != null) throw new IllegalStateException("already started");
    try {
      http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    } catch (IOException e) {
      throw new IllegalStateException("cannot listen on port " + port, e);
    }
    executor = Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "stand-in-server");
      t.setDaemon(true);
      return t;
    });
    http.setExecutor(executor);
    http.createContext("/", this::handle);
    http.start();
    return this;
  }

  public synchronized int port() {
    if (http == null) throw new IllegalStateException("not started");
    return http.getAddress().getPort();
  }

  /** The base URL, http://127.0.0.1:PORT. */
  public String baseUrl() {
    return "http://127.0.0.1:" + port();
  }

  /** The GraphQL endpoint URL, http://127.0.0.1:PORT/graphql. */
  public String url() {
    return baseUrl() + "/graphql";
  }

  public synchronized void stop() {
    if (http == null) return;
    http.stop(0);
    executor.shutdownNow();
    http = null;
  }

  public static void main(String[] args) {
    String given = args.length > 0 ? args[0] : System.getProperty("stubserver.port", "0");
    int port = Integer.parseInt(given.trim());
    StandInServer server = new StandInServer().start(port);
    System.out.println("Stand-in game service listening at " + server.url());
    System.out.flush();
    try {
      Thread.currentThread().join();
    } catch (InterruptedException e) {
      server.stop();
    }
  }

  // ------------------------------------------------------------------ HTTP

  private void handle(HttpExchange exchange) throws IOException {
    try {
      String path = exchange.getRequestURI().getPath();
      String method = exchange.getRequestMethod();
      if ((path.startsWith("/avatars/") || path.startsWith("/icons/")) && path.endsWith(".png")) {
        sendImage(exchange, path);
        return;
      }
      if (!path.equals("/graphql") && !path.equals("/graphql/")) {
        send(exchange, 404, "{\"error\":\"not found\"}");
        return;
      }
      JsonObject request;
      if (method.equals("POST")) {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement parsed;
        try {
          parsed = JsonParser.parseString(body);
        } catch (RuntimeException e) {
          send(exchange, 400, "{\"errors\":[{\"message\":\"The body is not JSON\"}]}");
          return;
        }
        if (!parsed.isJsonObject()) {
          send(exchange, 400, "{\"errors\":[{\"message\":\"The body is not a JSON object\"}]}");
          return;
        }
        request = parsed.getAsJsonObject();
      } else if (method.equals("GET")) {
        request = fromQueryString(exchange.getRequestURI().getRawQuery());
      } else {
        send(exchange, 405, "{\"errors\":[{\"message\":\"Use POST or GET\"}]}");
        return;
      }
      String apolloName = exchange.getRequestHeaders().getFirst("X-APOLLO-OPERATION-NAME");
      if (!request.has("operationName") && apolloName != null) request.addProperty("operationName", apolloName);
      String header = exchange.getRequestHeaders().getFirst(PROFILE_HEADER);
      String json = GSON.toJson(answer(request, header));
      long delay = state.operationDelaysMs.getOrDefault(string(request.get("operationName")), 0L);
      if (delay > 0) sendSlowly(exchange, json, delay);
      else send(exchange, 200, json);
    } catch (RuntimeException e) {
      e.printStackTrace();
      send(exchange, 500, "{\"errors\":[{\"message\":\"" + e.getClass().getSimpleName() + "\"}]}");
    }
  }

  private static JsonObject fromQueryString(String raw) {
    JsonObject request = new JsonObject();
    if (raw == null) return request;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq < 0) continue;
      String key = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
      String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
      if (key.equals("variables") || key.equals("extensions")) {
        request.add(key, JsonParser.parseString(value));
      } else {
        request.addProperty(key, value);
      }
    }
    return request;
  }

  private static void send(HttpExchange exchange, int status, String json) throws IOException {
    byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /**
   * A slow answer: headers at once, then a blank every 500 ms (JSON allows leading white space, and
   * no read waits long enough to time out) for delayMs, then the answer, computed when asked.
   */
  private static void sendSlowly(HttpExchange exchange, String json, long delayMs) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(200, 0);
    try (OutputStream out = exchange.getResponseBody()) {
      for (long end = System.currentTimeMillis() + delayMs; System.currentTimeMillis() < end; Thread.sleep(500)) {
        out.write(' ');
        out.flush();
      }
      out.write(json.getBytes(StandardCharsets.UTF_8));
    } catch (InterruptedException stopped) {
      // the server stopped
    }
  }

  /**
   * The avatar and achievement icon URLs the answers name: a plain square placeholder, its
   * colour taken from the file name, its size from a trailing _NUMBER (avatars) or 64.
   */
  private static void sendImage(HttpExchange exchange, String path) throws IOException {
    String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
    int size = 64;
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("_(\\d{1,3})$").matcher(name);
    if (m.find()) size = Math.max(1, Math.min(320, Integer.parseInt(m.group(1))));
    java.awt.image.BufferedImage image =
        new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
    int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
    for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) image.setRGB(x, y, rgb);
    java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
    javax.imageio.ImageIO.write(image, "png", png);
    exchange.getResponseHeaders().set("Content-Type", "image/png");
    exchange.sendResponseHeaders(200, png.size());
    try (OutputStream out = exchange.getResponseBody()) {
      png.writeTo(out);
    }
  }

  // ------------------------------------------------------------------ GraphQL

  /** Answers one GraphQL request: {"data": ...} or {"errors": [...], "data": null}. */
  Map<String, Object> answer(JsonObject request, String profileHeader) {
    String operationName = string(request.get("operationName"));
    String query = string(request.get("query"));
    Map<String, Object> variables = new LinkedHashMap<>();
    JsonElement vars = request.get("variables");
    if (vars != null && vars.isJsonObject()) {
      for (Map.Entry<String, JsonElement> e : vars.getAsJsonObject().entrySet()) {
        variables.put(e.getKey(), toJava(e.getValue()));
      }
    }
    Map<String, Object> response = new LinkedHashMap<>();
    if (query == null) {
      String hash = null;
      JsonElement ext = request.get("extensions");
      if (ext != null && ext.isJsonObject() && ext.getAsJsonObject().has("persistedQuery")) {
        hash = string(ext.getAsJsonObject().getAsJsonObject("persistedQuery").get("sha256Hash"));
      }
      query = documents.find(hash, operationName);
      if (query == null) {
        Map<String, Object> ext2 = new LinkedHashMap<>();
        ext2.put("code", "PERSISTED_QUERY_NOT_FOUND");
        response.put("errors", List.of(error("PersistedQueryNotFound", ext2)));
        return response;
      }
    } else {
      documents.put(operationName, query);
    }
    synchronized (state) {
      try {
        GraphQl.Document doc = GraphQl.parse(query);
        GraphQl.Operation op = doc.operation(operationName);
        state.log(new State.Request(op.name, variables, profileHeader));
        if (op.name != null && state.unavailableOperations.contains(op.name)) {
          throw GqlError.of("The service is unavailable", "errorType", "UNAVAILABLE");
        }
        GraphQl.Obj root = new Resolvers(state, baseUrl(), profileHeader).root(op.kind);
        response.put("data", GraphQl.execute(doc, op, root, variables));
      } catch (GqlError e) {
        response.put("errors", List.of(error(e.getMessage(), e.extensions)));
        response.put("data", null);
      } catch (RuntimeException e) {
        e.printStackTrace();
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("errorType", "INTERNAL");
        response.put("errors", List.of(error(String.valueOf(e), ext)));
        response.put("data", null);
      }
    }
    return response;
  }

  private static Map<String, Object> error(String message, Map<String, Object> extensions) {
    Map<String, Object> error = new LinkedHashMap<>();
    error.put("message", message);
    error.put("extensions", extensions);
    return error;
  }

  private static String string(JsonElement e) {
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  /** JSON to plain Java: maps, lists, strings, booleans, Long or Double numbers, null. */
  static Object toJava(JsonElement e) {
    if (e == null || e.isJsonNull()) return null;
    if (e.isJsonObject()) {
      Map<String, Object> map = new LinkedHashMap<>();
      for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) map.put(x.getKey(), toJava(x.getValue()));
      return map;
    }
    if (e.isJsonArray()) {
      List<Object> list = new ArrayList<>();
      for (JsonElement x : (JsonArray) e) list.add(toJava(x));
      return list;
    }
    JsonPrimitive p = e.getAsJsonPrimitive();
    if (p.isBoolean()) return p.getAsBoolean();
    if (p.isNumber()) {
      BigDecimal d = p.getAsBigDecimal();
      try {
        return d.longValueExact();
      } catch (ArithmeticException notWhole) {
        return d.doubleValue();
      }
    }
    return p.getAsString();
  }
}
