package app.network.api;

/**
 * The one setting for the backend's hosts: the system property "backend.url" (e.g.
 * http://127.0.0.1:8080/) replaces the scheme and host of the backend, favourite-music and
 * policy-page URLs. Unset, each URL stays as written.
 */
public final class BackendUrl {

  private BackendUrl() {
  }

  public static String of(String url) {
    String base = System.getProperty("backend.url");
    return base == null ? url : url.replaceFirst("^https?://[^/]+/", base.endsWith("/") ? base : base + "/");
  }
}
