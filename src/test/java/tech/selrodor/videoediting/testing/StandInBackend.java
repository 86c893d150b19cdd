package tech.selrodor.videoediting.testing;

import java.io.IOException;
import java.io.UncheckedIOException;

import standin.BackendServer;

/**
 * Starts the stand-in backend on loopback once for the whole test run and points the app's
 * "backend.url" setting at it (the app's API client keeps the first base URL it is given).
 * Retrofit picks its platform by the VM's name: as on a device ("Dalvik"), it then hands each
 * call's outcome to the main looper rather than to OkHttp's thread.
 */
public final class StandInBackend {
    private StandInBackend() {
    }

    public static synchronized String start() {
        String url = System.getProperty("backend.url");
        if (url == null) {
            System.setProperty("java.vm.name", "Dalvik");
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
