/*
 * Drives ApiClient's real calls against StandInBackend on loopback and checks what reaches
 * ResponseCallback. A login's token lets the profile call succeed. A refused login carries the
 * server's code and message. An HTTP error with no body falls back to 500 and a fixed message. A
 * file body arrives intact. A connection that cannot be made reports -1. Outcome collects each
 * call's single result, and await waits for it.
 */
package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.ResponseBody;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.LoginRequest;
import tech.selrodor.videoediting.network.response.LoginResponse;
import tech.selrodor.videoediting.network.response.ProfileResponse;
import tech.selrodor.videoediting.network.response.ResponseError;

/** ApiClient against the stand-in backend on loopback, through RetrofitCallback. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

  @BeforeClass
  public static void startServer() {
    // The download tests call start again to get the base address that they put in front of file
    // paths.
    StandInBackend.start();
  }

  /** Records the one outcome of a call (Retrofit may deliver it on the main looper or its own thread). */
  static class Outcome<T> implements ResponseCallback<T> {
    T data;
    ResponseError error;
    /**
     * This is volatile because a callback may set it on another thread while await polls it. data
     * and error are written before done, so once done reads true they are visible as well.
     */
    volatile boolean done;

    @Override
    public void onSuccess(T data) {
      this.data = data;
      done = true;
    }

    @Override
    public void onError(ResponseError error) {
      this.error = error;
      done = true;
    }

    Outcome<T> await() throws InterruptedException {
      // This waits at most 200 rounds of 25 ms, about 5 seconds. Each round also runs queued
      // main-looper tasks, because Robolectric holds anything posted to the main thread until the
      // looper is idled.
      for (int i = 0; i < 200 && !done; i++) {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertTrue("no answer", done);
      return this;
    }
  }

  @Test
  public void loginStoresTokenThatProfileCallCarries() throws Exception {
    Outcome<LoginResponse> login = new Outcome<>();
    ApiClient.getInstance().login(new LoginRequest("asha@example.test", "5550101", "", "", "", ""), login);
    assertNull(login.await().error);
    assertEquals("Asha Rao", login.data.getName());

    // fetchProfile takes no token argument, so the call can only carry the token stored here.
    VideoEditApp.getAppUtils().setAccessToken(login.data.getToken());
    Outcome<ProfileResponse> profile = new Outcome<>();
    ApiClient.getInstance().fetchProfile(profile);
    assertNull(profile.await().error);
    // getUserProfile returns a list; this checks its first entry.
    assertEquals("asha@example.test", profile.data.getUserProfile().get(0).getEmailId());
  }

  @Test
  public void refusedLoginGivesServerCodeAndMessage() throws Exception {
    Outcome<LoginResponse> login = new Outcome<>();
    ApiClient.getInstance().login(new LoginRequest("asha@example.test", "wrong", "", "", "", ""), login);
    assertNull(login.await().data);
    assertEquals(401, login.error.getCode());
    assertEquals("Invalid email or password", login.error.getReason());
  }

  @Test
  public void httpErrorWithoutBodyGivesFallback500() throws Exception {
    Outcome<ResponseBody> download = new Outcome<>();
    // Per the test's name, missing.mp4 draws an HTTP error with no body, and the callback then
    // reports code 500 and its stock message.
    ApiClient.getInstance().downloadFile(StandInBackend.start() + "files/missing.mp4", download);
    assertNull(download.await().data);
    assertEquals(500, download.error.getCode());
    assertEquals("Something went wrong", download.error.getReason());
  }

  @Test
  public void downloadDeliversTheFileBody() throws Exception {
    Outcome<ResponseBody> download = new Outcome<>();
    ApiClient.getInstance().downloadFile(StandInBackend.start() + "files/sunrise.mp4", download);
    assertNull(download.await().error);
    assertEquals("stand-in media: sunrise.mp4", download.data.string());
  }

  @Test
  public void transportFailureGivesMinusOne() throws Exception {
    int closedPort;
    // Port 0 lets the system pick a free port. Closing the socket at once leaves that port with
    // nothing listening, so the download cannot connect.
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    Outcome<ResponseBody> download = new Outcome<>();
    ApiClient.getInstance().downloadFile("http://127.0.0.1:" + closedPort + "/files/x.mp4", download);
    assertNull(download.await().data);
    assertEquals(-1, download.error.getCode());
    // The reason text comes from the transport failure and varies, so only its presence is
    // checked.
    assertNotNull(download.error.getReason());
  }
}
