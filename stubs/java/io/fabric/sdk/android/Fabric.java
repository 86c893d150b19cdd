// Stand-in for Fabric: registers the kits it is given so that each kit's getInstance() finds its own.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Fabric {
    private static final Map<Class<? extends Kit>, Kit> kits = new HashMap<>();

    private Fabric() {
    }

    public static synchronized void with(Context context, Kit... given) {
        for (Kit kit : given) kits.put(kit.getClass(), kit);
    }

    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        Kit kit = kits.get(type);
        if (kit == null) throw new IllegalStateException("Must Initialize Fabric before using singleton()");
        return type.cast(kit);
    }
}
