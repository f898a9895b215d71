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
    private String readStream(InputStream inputstream) {
        BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
        StringBuilder stringbuilder = new StringBuilder();
        String s;
        try {
            do {
                s = bufferedreader.readLine();
                if (s == null)
                    break;
                stringbuilder.append(s);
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

    public String fetch(String s) {
        try {
            URL url = new URL(s);
            HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
            httpurlconnection.setRequestMethod("GET");
            InputStream inputstream = new BufferedInputStream(httpurlconnection.getInputStream());
            return readStream(inputstream);
        } catch (MalformedURLException malformedurlexception) {
            Log.e("l", (new StringBuilder("MalformedURLException: ")).append(malformedurlexception.getMessage()).toString());
            return null;
        } catch (ProtocolException protocolexception) {
            Log.e("l", (new StringBuilder("ProtocolException: ")).append(protocolexception.getMessage()).toString());
            return null;
        } catch (IOException ioexception) {
            Log.e("l", (new StringBuilder("IOException: ")).append(ioexception.getMessage()).toString());
            return null;
        } catch (Exception exception) {
            Log.e("l", (new StringBuilder("Exception: ")).append(exception.getMessage()).toString());
            return null;
        }
    }
}
