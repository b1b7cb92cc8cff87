// Stands in for the Google Cloud Translation API v2 (REST): translate via Apertium, detect via language-detector, languages from Apertium's installed pairs.
package server;

import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;
import com.optimaize.langdetect.text.TextObjectFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Serves POST/GET {host}/language/translate/v2 (translate), .../v2/detect and .../v2/languages as
 * google-cloud-translate's HttpTranslateRpc calls them. Parameters come from the query string, a
 * form body (the client's long GETs arrive as POST with X-HTTP-Method-Override: GET, gzipped) or a JSON body.
 * Answers are wrapped in {"data": ...}; faults are {"error": {"code", "message", "errors"}}.
 */
public final class TranslateServer {
  static final String PREFIX = "/language/translate/v2";
  static final File MODES = new File("/usr/share/apertium/modes");

  private final HttpServer http;
  private final ExecutorService executor = Executors.newCachedThreadPool();
  private final LanguageDetector detector;
  private final TextObjectFactory texts = CommonTextObjectFactories.forDetectingShortCleanText();

  private TranslateServer(int port) throws IOException {
    detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
        .withProfiles(new LanguageProfileReader().readAllBuiltIn())
        .build();
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext(PREFIX, this::handle);
    http.setExecutor(executor);
    http.start();
  }

  public static TranslateServer start(int port) throws IOException {
    return new TranslateServer(port);
  }

  public int port() {
    return http.getAddress().getPort();
  }

  /** The value for TranslateOptions.Builder.setHost. */
  public String url() {
    return "http://127.0.0.1:" + port();
  }

  public void stop() {
    http.stop(0);
    executor.shutdownNow();
  }

  public static void main(String[] args) throws IOException {
    TranslateServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("TranslateServer listening on " + server.url());
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      String method = exchange.getRequestMethod();
      if (!method.equals("GET") && !method.equals("POST")) {
        send(exchange, error(405, "Method " + method + " is not allowed"));
        return;
      }
      // Parameters are read without checking any API key or OAuth token, so every caller is
      // answered; the public Cloud Translation API rejects requests that carry no credentials.
      Map<String, List<String>> params = params(exchange);
      String path = exchange.getRequestURI().getPath();
      if (path.endsWith("/")) {
        path = path.substring(0, path.length() - 1);
      }
      if (path.equals(PREFIX)) {
        send(exchange, translate(params));
      } else if (path.equals(PREFIX + "/detect")) {
        send(exchange, detect(params));
      } else if (path.equals(PREFIX + "/languages")) {
        send(exchange, languages(params));
      } else {
        send(exchange, error(404, "Not Found: " + path));
      }
    } catch (IllegalArgumentException e) {
      send(exchange, error(400, e.getMessage()));
    } catch (Exception e) {
      send(exchange, error(500, String.valueOf(e)));
    } finally {
      exchange.close();
    }
  }

  private Reply translate(Map<String, List<String>> params) throws IOException, InterruptedException {
    List<String> q = required(params, "q");
    String target = required(params, "target").get(0);
    String source = first(params, "source");
    String format = first(params, "format");
    String model = first(params, "model");
    List<Object> translations = new ArrayList<>();
    for (String text : q) {
      DetectedLanguage detected = source != null ? null : detectOne(text);
      String from = source != null ? source : detected == null ? null : detected.getLocale().getLanguage();
      Map<String, Object> item = new LinkedHashMap<>();
      item.put("translatedText", apertium(text, from, target, "text".equals(format) ? "txt" : "html"));
      if (source == null) {
        item.put("detectedSourceLanguage", from);
      }
      if (model != null) {
        item.put("model", model);
      }
      translations.add(item);
    }
    return data("translations", translations);
  }

  private Reply detect(Map<String, List<String>> params) {
    List<Object> detections = new ArrayList<>();
    for (String text : required(params, "q")) {
      DetectedLanguage best = detectOne(text);
      Map<String, Object> item = new LinkedHashMap<>();
      item.put("language", best == null ? "und" : best.getLocale().toString());
      item.put("isReliable", false);
      item.put("confidence", best == null ? 0.0 : best.getProbability());
      detections.add(Collections.singletonList(item));
    }
    return data("detections", detections);
  }

  private Reply languages(Map<String, List<String>> params) {
    String target = first(params, "target");
    List<Object> languages = new ArrayList<>();
    // Only the languages found in locally installed Apertium mode files are listed, so the result
    // can be far shorter than the public API's list, and is empty when the modes folder is
    // missing.
    for (String code : apertiumLanguages()) {
      Map<String, Object> item = new LinkedHashMap<>();
      item.put("language", code);
      if (target != null) {
        item.put("name", new Locale(code).getDisplayLanguage(Locale.forLanguageTag(target)));
      }
      languages.add(item);
    }
    return data("languages", languages);
  }

  private DetectedLanguage detectOne(String text) {
    List<DetectedLanguage> found = detector.getProbabilities(texts.forText(text));
    return found.isEmpty() ? null : found.get(0);
  }

  /** Runs `apertium -u -f FORMAT xxx-yyy` (ISO 639-2 codes, as Apertium's modes are named) on the text. */
  private static String apertium(String text, String source, String target, String format)
      throws IOException, InterruptedException {
    if (source == null) {
      throw new IllegalArgumentException("Unable to detect the source language");
    }
    if (Locale.forLanguageTag(source).getLanguage().equals(Locale.forLanguageTag(target).getLanguage())) {
      return text;
    }
    String mode = apertiumCode(source) + "-" + apertiumCode(target);
    if (!new File(MODES, mode + ".mode").isFile()) {
      throw new IllegalArgumentException("Bad language pair: " + source + "|" + target);
    }
    Process process = new ProcessBuilder("apertium", "-u", "-f", format, mode).start();
    try (OutputStream in = process.getOutputStream()) {
      in.write(text.getBytes(StandardCharsets.UTF_8));
    }
    String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
    if (process.waitFor() != 0) {
      throw new IOException("apertium " + mode + " failed: " + err.trim());
    }
    return text.endsWith("\n") || !out.endsWith("\n") ? out : out.substring(0, out.length() - 1);
  }

  /** "en" -> "eng", "en-US" -> "eng_US". */
  private static String apertiumCode(String code) {
    Locale locale = Locale.forLanguageTag(code.replace('_', '-'));
    String iso3;
    try {
      iso3 = locale.getISO3Language();
    } catch (java.util.MissingResourceException e) {
      throw new IllegalArgumentException("Invalid Value: " + code);
    }
    return locale.getCountry().isEmpty() ? iso3 : iso3 + "_" + locale.getCountry();
  }

  /** Two-letter codes of the languages on either side of Apertium's installed pairs. */
  static List<String> apertiumLanguages() {
    Map<String, String> twoLetter = new LinkedHashMap<>();
    for (String code : Locale.getISOLanguages()) {
      twoLetter.put(new Locale(code).getISO3Language(), code);
    }
    TreeSet<String> codes = new TreeSet<>();
    String[] modes = MODES.list();
    for (String name : modes == null ? new String[0] : modes) {
      if (!name.endsWith(".mode")) {
        continue;
      }
      for (String side : name.substring(0, name.length() - 5).split("-")) {
        String iso3 = side.split("_")[0];
        codes.add(twoLetter.getOrDefault(iso3, iso3));
      }
    }
    return new ArrayList<>(codes);
  }

  private static Map<String, List<String>> params(HttpExchange exchange) throws IOException {
    Map<String, List<String>> params = new LinkedHashMap<>();
    addForm(params, exchange.getRequestURI().getRawQuery());
    String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
    String body;
    boolean gzip = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"));
    try (InputStream in = gzip ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()) {
      body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    if (body.isEmpty()) {
      return params;
    }
    if (type.startsWith("application/json")) {
      Object json = Json.read(body);
      if (!(json instanceof Map)) {
        throw new IllegalArgumentException("Invalid JSON payload received.");
      }
      for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
        List<?> values = e.getValue() instanceof List ? (List<?>) e.getValue() : Arrays.asList(e.getValue());
        for (Object value : values) {
          params.computeIfAbsent((String) e.getKey(), k -> new ArrayList<>()).add(String.valueOf(value));
        }
      }
    } else {
      addForm(params, body);
    }
    return params;
  }

  private static void addForm(Map<String, List<String>> params, String form) {
    if (form == null || form.isEmpty()) {
      return;
    }
    for (String pair : form.split("&")) {
      int eq = pair.indexOf('=');
      String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
      String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
      params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }
  }

  private static String first(Map<String, List<String>> params, String name) {
    List<String> values = params.get(name);
    return values == null || values.isEmpty() || values.get(0).isEmpty() ? null : values.get(0);
  }

  private static List<String> required(Map<String, List<String>> params, String name) {
    if (first(params, name) == null) {
      throw new IllegalArgumentException("Required parameter: " + name);
    }
    return params.get(name);
  }

  private static Reply data(String key, Object value) {
    return new Reply(200, Collections.singletonMap("data", Collections.singletonMap(key, value)));
  }

  private static Reply error(int code, String message) {
    Map<String, Object> detail = new LinkedHashMap<>();
    detail.put("message", message);
    detail.put("domain", "global");
    detail.put("reason", code == 400 ? "badRequest" : code == 404 ? "notFound" : code == 405 ? "methodNotAllowed" : "backendError");
    Map<String, Object> error = new LinkedHashMap<>();
    error.put("code", code);
    error.put("message", message);
    error.put("errors", Collections.singletonList(detail));
    return new Reply(code, Collections.singletonMap("error", error));
  }

  private static void send(HttpExchange exchange, Reply reply) throws IOException {
    byte[] bytes = Json.write(reply.body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    exchange.sendResponseHeaders(reply.code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static final class Reply {
    final int code;
    final Object body;

    Reply(int code, Object body) {
      this.code = code;
      this.body = body;
    }
  }
}
