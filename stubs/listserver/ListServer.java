// Stand-in for the list server: serves the audio files of one folder on this machine. A GET of the list
// path answers {"anthoms":[...]} built from the files there, and each file's url serves its bytes.
package listserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ListServer {
    private final HttpServer server;

    /** Serves folder on loopback at listUrl's port: the list at its path, the files under /files/. */
    public ListServer(String listUrl, File folder) throws IOException {
        URI uri = URI.create(listUrl);
        String files = uri.getScheme() + "://" + uri.getAuthority() + "/files/";
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            try {
                send(exchange, list(folder, files).toString().getBytes(StandardCharsets.UTF_8), "application/json");
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        server.createContext("/files/", exchange -> {
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                send(exchange, Files.readAllBytes(file.toPath()), "audio/mpeg");
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static JSONObject list(File folder, String files) throws JSONException {
        File[] audio = folder.listFiles(File::isFile);
        Arrays.sort(audio);
        JSONArray anthoms = new JSONArray();
        for (int i = 0; i < audio.length; i++) {
            String fileName = audio[i].getName();
            String name = fileName.replaceFirst("\\.[^.]*$", "");
            anthoms.put(new JSONObject()
                    .put("anthom_id", i + 1)
                    .put("anthom_name", name)
                    .put("anthom_name_eng", name)
                    .put("anthom_artist", "")
                    .put("anthom_thumb", "")
                    .put("anthom_url", files + URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20"))
                    .put("anthom_size", (audio[i].length() + 1023) / 1024 + " KB"));
        }
        return new JSONObject().put("anthoms", anthoms);
    }

    private static void send(HttpExchange exchange, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
