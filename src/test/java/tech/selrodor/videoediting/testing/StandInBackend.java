package tech.selrodor.videoediting.testing;

import java.io.IOException;
import java.io.UncheckedIOException;

import standin.BackendServer;

/**
 * Starts the stand-in backend on loopback once for the whole test run and points the app's
 * "backend.url" setting at it (the app's API client keeps the first base URL it is given).
 */
public final class StandInBackend {
    private StandInBackend() {
    }

    public static synchronized String start() {
        // Retrofit delivers callbacks on the main looper only on Android ("Dalvik"), as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        String url = System.getProperty("backend.url");
        if (url == null) {
            try {
                BackendServer server = new BackendServer(0);
                server.start();
                url = server.baseUrl();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("backend.url", url);
        }
        return url;
    }
}
