/*
 * Builds and caches the two Retrofit instances behind ApiClient, both of which parse JSON with
 * Gson against the same base URL. The API client waits up to 60 seconds to connect, read or write
 * and adds OS, Version and Authorization headers through AuthInterceptor. The download client
 * waits 120 seconds and adds only OS and Version through DeviceInfoInterceptor. Both share a
 * logging interceptor that is switched off and the same TLS setup, which uses the platform's
 * default trust store. Each Retrofit is created on first request and reused afterwards.
 */
package app.network.api;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tech.selrodor.videoediting.common.VideoEditApp;

public class RetrofitProvider {

  private static Retrofit apiRetrofit;
  private static Retrofit downloadRetrofit;

  /**
   * Built once on the first call and cached in a static field, so later edits to createHttpClient
   * take effect only for instances built after them.
   */
  public static Retrofit getApiRetrofit() {
    if (apiRetrofit == null) {
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(BackendUrl.of("https://backend.example/"));
      builder.addConverterFactory(GsonConverterFactory.create());
      builder.client(createHttpClient());
      apiRetrofit = builder.build();
    }
    return apiRetrofit;
  }

  public static Retrofit getDownloadRetrofit() {
    if (downloadRetrofit == null) {
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(BackendUrl.of("https://backend.example/"));
      builder.addConverterFactory(GsonConverterFactory.create());
      builder.client(createDownloadHttpClient());
      downloadRetrofit = builder.build();
    }
    return downloadRetrofit;
  }

  private static OkHttpClient createHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(60L, TimeUnit.SECONDS);
    builder.readTimeout(60L, TimeUnit.SECONDS);
    builder.writeTimeout(60L, TimeUnit.SECONDS);
    builder.addInterceptor(createLoggingInterceptor());
    builder.addInterceptor(new AuthInterceptor());
    configureTls(builder);
    return builder.build();
  }

  private static HttpLoggingInterceptor createLoggingInterceptor() {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    // NONE logs nothing; HEADERS or BODY would write every header, Authorization included, to the
    // log.
    interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    return interceptor;
  }

  private static OkHttpClient createDownloadHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // A read that stalls for 120 seconds fails the call with an IOException, which reaches
    // RetrofitCallback.onFailure.
    builder.connectTimeout(120L, TimeUnit.SECONDS);
    builder.readTimeout(120L, TimeUnit.SECONDS);
    builder.writeTimeout(120L, TimeUnit.SECONDS);
    builder.addInterceptor(createLoggingInterceptor());
    builder.addInterceptor(new DeviceInfoInterceptor());
    configureTls(builder);
    return builder.build();
  }

  /**
   * Initialising the factory with a null KeyStore loads the platform's default trusted
   * certificates. The first manager is taken as the X509TrustManager that OkHttp needs alongside
   * the socket factory. If a caught exception occurs, it is only printed and the builder keeps
   * OkHttp's default TLS.
   */
  private static void configureTls(OkHttpClient.Builder builder) {
    SSLContext sslContext;
    try {
      TrustManagerFactory trustManagerFactory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init((KeyStore) null);
      final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
      final X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
      sslContext = SSLContext.getInstance("SSL");
      sslContext.init(null, trustManagers, new SecureRandom());
      builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (KeyStoreException e) {
      e.printStackTrace();
    } catch (KeyManagementException e) {
      e.printStackTrace();
    }
  }

  /**
   * header() replaces any existing OS or Version value rather than adding a second copy.
   */
  static class DeviceInfoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
      Request.Builder requestBuilder = chain.request().newBuilder();
      requestBuilder.header("OS", "Android");
      requestBuilder.header("Version", "0.3.4");

      return chain.proceed(requestBuilder.build());
    }
  }

  static class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
      Request.Builder requestBuilder = chain.request().newBuilder();
      requestBuilder.header("OS", "Android");
      requestBuilder.header("Version", "0.3.4");
      // The token is read on every request, so a new login takes effect on the next call; a null
      // token is sent as an empty Authorization header rather than being left out.
      requestBuilder.header("Authorization", VideoEditApp.getInstance().getAuthToken()==null?"" : VideoEditApp.getInstance().getAuthToken());

      return chain.proceed(requestBuilder.build());
    }
  }
}
