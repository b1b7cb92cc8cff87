// Stands in for the free dictionary API (GET /api/v2/entries/{lang}/{word}), answered from Debian's WordNet database (wordnet-base).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers GET /api/v2/entries/en/{word} with a JSON array of one entry
 * {word, phonetics, meanings: [{partOfSpeech, definitions: [{definition, example, synonyms, antonyms}]}]}
 * built from /usr/share/wordnet's index.* and data.* files; unknown words and languages other than
 * "en" get 404 with a JSON {title, message, resolution} body. WordNet holds no pronunciations, so
 * phonetics is always empty.
 */
public final class DictionaryServer {
  static final String PREFIX = "/api/v2/entries/";
  static final File WORDNET = new File("/usr/share/wordnet");
  /** WordNet file suffix and the part of speech name the API uses, in WordNet's order. */
  private static final String[][] PARTS = {
    {"noun", "noun"}, {"verb", "verb"}, {"adj", "adjective"}, {"adv", "adverb"}
  };

  private final HttpServer http;
  private final ExecutorService executor = Executors.newCachedThreadPool();
  /** Per WordNet file suffix: lemma -> its index line. */
  private final Map<String, Map<String, String>> index = new HashMap<>();

  private DictionaryServer(int port) throws IOException {
    for (String[] part : PARTS) {
      Map<String, String> lines = new HashMap<>();
      try (BufferedReader in = Files.newBufferedReader(new File(WORDNET, "index." + part[0]).toPath(), StandardCharsets.ISO_8859_1)) {
        for (String line; (line = in.readLine()) != null; ) {
          if (!line.startsWith(" ")) {
            lines.put(line.substring(0, line.indexOf(' ')), line);
          }
        }
      }
      index.put(part[0], lines);
    }
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext(PREFIX, this::handle);
    http.setExecutor(executor);
    http.start();
  }

  public static DictionaryServer start(int port) throws IOException {
    return new DictionaryServer(port);
  }

  public int port() {
    return http.getAddress().getPort();
  }

  /** The value for Retrofit's baseUrl (ends in "/"). */
  public String url() {
    return "http://127.0.0.1:" + port() + "/";
  }

  public void stop() {
    http.stop(0);
    executor.shutdownNow();
  }

  public static void main(String[] args) throws IOException {
    DictionaryServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("DictionaryServer listening on " + server.url());
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      if (!exchange.getRequestMethod().equals("GET")) {
        send(exchange, 405, Collections.singletonMap("message", "Method Not Allowed"));
        return;
      }
      String[] langWord = exchange.getRequestURI().getPath().substring(PREFIX.length()).split("/", 2);
      Map<String, Object> entry = langWord.length == 2 && langWord[0].equals("en") ? lookup(langWord[1]) : null;
      if (entry == null) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("title", "No Definitions Found");
        body.put("message", "Sorry pal, we couldn't find definitions for the word you were looking for.");
        body.put("resolution", "You can try the search again at later time or head to the web instead.");
        send(exchange, 404, body);
      } else {
        send(exchange, 200, Collections.singletonList(entry));
      }
    } catch (Exception e) {
      send(exchange, 500, Collections.singletonMap("message", String.valueOf(e)));
    } finally {
      exchange.close();
    }
  }

  /** The entry for a word, or null when WordNet has no sense of it. */
  Map<String, Object> lookup(String word) throws IOException {
    String lemma = word.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", "_");
    List<Object> meanings = new ArrayList<>();
    for (String[] part : PARTS) {
      String line = index.get(part[0]).get(lemma);
      if (line == null) {
        continue;
      }
      // lemma pos synset_cnt p_cnt [ptr_symbol...] sense_cnt tagsense_cnt synset_offset...
      String[] f = line.trim().split(" ");
      int synsets = Integer.parseInt(f[2]);
      List<Object> definitions = new ArrayList<>();
      for (int k = f.length - synsets; k < f.length; k++) {
        definitions.add(definition(part[0], Long.parseLong(f[k]), lemma));
      }
      Map<String, Object> meaning = new LinkedHashMap<>();
      meaning.put("partOfSpeech", part[1]);
      meaning.put("definitions", definitions);
      meanings.add(meaning);
    }
    if (meanings.isEmpty()) {
      return null;
    }
    Map<String, Object> entry = new LinkedHashMap<>();
    entry.put("word", lemma.replace('_', ' '));
    entry.put("phonetics", Collections.emptyList());
    entry.put("meanings", meanings);
    return entry;
  }

  /** One synset as {definition, example?, synonyms, antonyms}, seen from the given lemma. */
  private Map<String, Object> definition(String file, long offset, String lemma) throws IOException {
    String line = dataLine(file, offset);
    int bar = line.indexOf(" | ");
    // synset_offset lex_filenum ss_type w_cnt (word lex_id)... p_cnt (symbol offset pos source/target)...
    String[] f = line.substring(0, bar).split(" ");
    int words = Integer.parseInt(f[3], 16);
    List<String> synonyms = new ArrayList<>();
    int self = 0;
    for (int w = 0; w < words; w++) {
      String name = f[4 + 2 * w];
      if (name.equalsIgnoreCase(lemma) || name.replaceAll("\\(.*\\)$", "").equalsIgnoreCase(lemma)) {
        self = w + 1;
      } else {
        synonyms.add(wordOf(name));
      }
    }
    List<String> antonyms = new ArrayList<>();
    int p = 4 + 2 * words;
    int pointers = Integer.parseInt(f[p]);
    for (int k = 0; k < pointers; k++) {
      String symbol = f[p + 1 + 4 * k];
      String sourceTarget = f[p + 4 + 4 * k];
      if (symbol.equals("!") && Integer.parseInt(sourceTarget.substring(0, 2), 16) == self) {
        String[] target = dataLine(fileOf(f[p + 3 + 4 * k]), Long.parseLong(f[p + 2 + 4 * k])).split(" ");
        antonyms.add(wordOf(target[4 + 2 * (Integer.parseInt(sourceTarget.substring(2), 16) - 1)]));
      }
    }
    // gloss: definition parts and "quoted examples", separated by "; "
    List<String> parts = new ArrayList<>();
    String example = null;
    for (String piece : line.substring(bar + 3).trim().split(";\\s*")) {
      if (piece.startsWith("\"") && piece.lastIndexOf('"') > 0) {
        if (example == null) {
          example = piece.substring(1, piece.lastIndexOf('"'));
        }
      } else if (example == null && !piece.isEmpty()) {
        parts.add(piece);
      }
    }
    Map<String, Object> definition = new LinkedHashMap<>();
    definition.put("definition", String.join("; ", parts));
    if (example != null) {
      definition.put("example", example);
    }
    definition.put("synonyms", synonyms);
    definition.put("antonyms", antonyms);
    return definition;
  }

  private static String dataLine(String file, long offset) throws IOException {
    try (RandomAccessFile data = new RandomAccessFile(new File(WORDNET, "data." + file), "r")) {
      data.seek(offset);
      return data.readLine();
    }
  }

  /** WordNet pointer part of speech (n v a s r) -> data file suffix. */
  private static String fileOf(String pos) {
    switch (pos) {
      case "n": return "noun";
      case "v": return "verb";
      case "r": return "adv";
      default: return "adj";
    }
  }

  /** "ice_cream" -> "ice cream", "big(a)" -> "big". */
  private static String wordOf(String name) {
    return name.replaceAll("\\(.*\\)$", "").replace('_', ' ');
  }

  private static void send(HttpExchange exchange, int code, Object body) throws IOException {
    byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
