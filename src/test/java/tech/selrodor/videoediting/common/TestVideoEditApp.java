package tech.selrodor.videoediting.common;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The host's part under Robolectric, which takes this class in place of VideoEditApp: as Android
 * does, it starts the manifest's content providers (the file provider, ContextProvider and the
 * Facebook SDK's init provider) before the application's onCreate. Each test gets a new
 * application, as a new process would; the statics a process keeps (which survive between tests
 * in one Robolectric sandbox) are set back here to what a new process starts with.
 */
public class TestVideoEditApp extends VideoEditApp implements TestLifecycleApplication {
    @Override
    public void onCreate() {
        // No Google Play services here: the Facebook SDK's wait for the ad-id service (a pool
        // thread each start, never freed) would in time hold up every AsyncTask.
        org.robolectric.Shadows.shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        try {
            freshProcess();
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers) {
                Robolectric.buildContentProvider(Class.forName(info.name)
                        .asSubclass(android.content.ContentProvider.class)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * Waits until the app's server calls of this test have answered, so that no answer reaches the
     * main looper of the next test (a process ends with its calls; Robolectric's runs on).
     */
    @Override
    public void afterTest(Method method) {
        try {
            for (String name : new String[]{"apiRetrofit", "downloadRetrofit"}) {
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) field(app.network.api.RetrofitProvider.class, name).get(null);
                okhttp3.Dispatcher calls = retrofit == null ? null : ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher();
                for (int i = 0; i < 250 && calls != null && calls.runningCallsCount() > 0; i++) {
                    Thread.sleep(20);
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    private static void freshProcess() throws ReflectiveOperationException {
        set(tech.selrodor.videoediting.utils.AppPreferences.class, "instance", null);
        set(com.facebook.AccessTokenManager.class, "instance", null);
        set(tech.selrodor.videoediting.utils.DialogUtils.class, "loadingDialog", null);
        set(com.rd.veuisdk.utils.SysAlertDialog.class, "loading", null);
        set(app.cache.SessionState.class, "instance", construct(app.cache.SessionState.class));
        tech.selrodor.videoediting.ui.HomeActivity.isResultIdle = true;
        tech.selrodor.videoediting.ui.HomeActivity.isResumed = false;
        // ButterKnife ignores every click until a runnable posted by the last click has run
        set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ((Map<?, ?>) field(androidx.core.content.FileProvider.class, "sCache").get(null)).clear();
    }

    private static Object construct(Class<?> type) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        field(owner, name).set(null, value);
    }

    private static Field field(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
