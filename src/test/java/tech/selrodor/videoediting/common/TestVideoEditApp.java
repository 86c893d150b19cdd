package tech.selrodor.videoediting.common;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The host's part under Robolectric, which takes this class in place of VideoEditApp: as Android
 * does, it starts the manifest's content providers (the file provider, ContextProvider and the
 * Facebook SDK's init provider) before the application's onCreate. Each test gets a new
 * application, as a new process would; the statics a process keeps (which survive between tests
 * in one Robolectric sandbox) are set back here to what a new process starts with.
 */
public class TestVideoEditApp extends VideoEditApp {
    @Override
    public void onCreate() {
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

    private static void freshProcess() throws ReflectiveOperationException {
        set(tech.selrodor.videoediting.utils.AppPreferences.class, "instance", null);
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
