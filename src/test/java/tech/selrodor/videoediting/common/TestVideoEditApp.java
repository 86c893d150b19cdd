package tech.selrodor.videoediting.common;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

/**
 * The host's part under Robolectric, which takes this class in place of VideoEditApp: as Android
 * does, it starts the manifest's content providers (the file provider, ContextProvider and the
 * Facebook SDK's init provider) before the application's onCreate. Each test gets a new
 * application, as a new process would, so AppPreferences' process-wide instance is dropped too, and the Facebook SDK's
 * token manager (a new process reads the signed-in token from the new, empty preferences).
 */
public class TestVideoEditApp extends VideoEditApp {
    @Override
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers) {
                Robolectric.buildContentProvider(Class.forName(info.name)
                        .asSubclass(android.content.ContentProvider.class)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        try {
            for (Class<?> holder : new Class<?>[]{tech.selrodor.videoediting.utils.AppPreferences.class,
                    com.facebook.AccessTokenManager.class}) {
                java.lang.reflect.Field instance = holder.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
