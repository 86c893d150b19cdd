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
        deliverCallbacksOnTheMainLooper();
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

    /**
     * Retrofit picks its Android platform (callbacks posted to the main looper, as on a device)
     * only when java.vm.name is "Dalvik"; under Robolectric it would call back on OkHttp's threads.
     * Its platform is chosen once, when the class is first initialised, so the name is given for
     * that moment only (OkHttp reads the same property to pick its own platform).
     */
    private static void deliverCallbacksOnTheMainLooper() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, StandInBackend.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
