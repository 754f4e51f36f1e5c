package dordeto.restore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import dordeto.Controller;

/**
 * Sends one request to the program's web service (address: text 886) and returns the first line
 * of the answer; an unreachable server or an HTTP error ends in an IOException.
 */
final class WebService {

    static String post(Controller controller, String script, String query, byte[] body) throws IOException {
        // The query is appended as given, so callers must URL-encode its values.
        URL url = new URL(controller.getText(886) + "/web-services/" + script + "?" + query);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // 10 s to connect and 30 s per read; exceeding either throws an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(body);
        out.close();
        // Any status other than 200 counts as failure.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
        String line = reader.readLine();
        reader.close();
        // An empty answer becomes "", never null.
        return line == null ? "" : line;
    }
}
