package evveren.photoeditor.collagephoto.maker;

import java.io.File;

import hosts.AdConfigServer;
import hosts.StorePageServer;

/** Starts the host stand-ins and points the JVM at them through proxy and trust-store settings. */
class HomeHosts {
    static final File CONFIG = new File("stubs/hosts/ps_photoeditor_collage.json");
    final AdConfigServer adConfig;
    final StorePageServer storePage;

    /**
     * Plain HTTP is proxied to the ad-config server and HTTPS to the store-page server, whatever
     * host name a URL gives.
     */
    HomeHosts(File config, String storeVersion) throws Exception {
        adConfig = new AdConfigServer(config);
        storePage = new StorePageServer(storeVersion);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(adConfig.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(storePage.getPort()));
        // the trust store counts only before the JVM's first TLS use: surefire's argLine sets it too
        System.setProperty("javax.net.ssl.trustStore", StorePageServer.KEY_STORE);
        System.setProperty("javax.net.ssl.trustStorePassword", StorePageServer.PASSWORD);
    }

    /**
     * Only the proxy hosts are cleared, which stops proxying; the ports and trust-store settings
     * stay set.
     */
    void close() throws Exception {
        adConfig.close();
        storePage.close();
        System.clearProperty("http.proxyHost");
        System.clearProperty("https.proxyHost");
    }
}
