// Stand-in for the analytics collector server that the analytics SDK reports to
// (com.valvavia.analytics.android.sdk.net.RequestClient). It listens on this machine only, takes
// the SDK's report bodies ({"para":[{"mq": table, "data": [records] or "<encrypted>"}]}), keeps
// every record in memory under its table name and answers {"code":0} or, for a body it cannot
// read, {"code":1}.
package collector;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsCollector {
    private final HttpServer server;
    private final List<JsonObject> records = new ArrayList<>();

    /**
     * Starts listening on a free port of 127.0.0.1.
     */
    public AnalyticsCollector() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String answer;
            try (InputStream in = exchange.getRequestBody()) {
                answer = store(read(in)) ? "{\"code\":0,\"msg\":\"ok\"}" : "{\"code\":1,\"msg\":\"bad report\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /**
     * The address to give the SDK as its business server URL.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The records stored so far, each with its table under "mq".
     */
    public synchronized List<JsonObject> records() {
        return new ArrayList<>(records);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized boolean store(String body) {
        try {
            JsonArray para = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("para");
            List<JsonObject> added = new ArrayList<>();
            for (JsonElement item : para) {
                JsonObject table = item.getAsJsonObject();
                JsonElement data = table.get("data");
                List<JsonElement> rows = new ArrayList<>();
                if (data.isJsonArray()) {
                    data.getAsJsonArray().forEach(rows::add);
                } else {
                    JsonObject encrypted = new JsonObject();
                    encrypted.add("encrypted", data);
                    rows.add(encrypted);
                }
                for (JsonElement row : rows) {
                    JsonObject record = row.getAsJsonObject().deepCopy();
                    record.addProperty("mq", table.get("mq").getAsString());
                    added.add(record);
                }
            }
            records.addAll(added);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
