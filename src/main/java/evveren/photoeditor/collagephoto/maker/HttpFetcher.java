/*
 * Performs a plain HTTP GET and returns the body as text, or null on any failure. fetch opens the
 * connection and passes the buffered stream to readStream, which is responsible for closing it.
 */
package evveren.photoeditor.collagephoto.maker;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpFetcher {
    /**
     * Reads line by line and appends a newline after each line, so a body of "a\nb" comes back as
     * "a\nb\n". An IOException in the middle of a read returns only the text read so far, and the
     * finally block closes the stream in every case.
     */
    private String readStream(InputStream inputstream) {
        BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
        StringBuilder stringbuilder = new StringBuilder();
        String line;
        try {
            do {
                line = bufferedreader.readLine();
                if (line == null)
                    break;
                stringbuilder.append(line);
                stringbuilder.append('\n');
            } while (true);
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        } finally {
            try {
                inputstream.close();
            } catch (IOException ioexception1) {
                ioexception1.printStackTrace();
            }
        }
        return stringbuilder.toString();
    }

    public String fetch(String address) {
        try {
            URL url = new URL(address);
            HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
            httpurlconnection.setRequestMethod("GET");
            // HttpURLConnection throws an IOException here for status codes of 400 and above, so
            // such responses end as null through the catch below.
            InputStream inputstream = new BufferedInputStream(httpurlconnection.getInputStream());
            return readStream(inputstream);
        } catch (MalformedURLException malformedurlexception) {
            Log.e("l", "MalformedURLException: " + malformedurlexception.getMessage());
            return null;
        } catch (ProtocolException protocolexception) {
            Log.e("l", "ProtocolException: " + protocolexception.getMessage());
            return null;
        } catch (IOException ioexception) {
            Log.e("l", "IOException: " + ioexception.getMessage());
            return null;
        } catch (Exception exception) {
            // Any other exception also yields null, so callers must check for null before parsing.
            Log.e("l", "Exception: " + exception.getMessage());
            return null;
        }
    }
}
