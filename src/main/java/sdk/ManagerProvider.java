/*
 * Registration is package-private to sdk. getManager returns null for an unregistered class and
 * throws ClassCastException when the stored object has another type.
 */
package sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The one manager instance per class, registered by SdkCore.
 */
public class ManagerProvider {
    private static final Map<Class<?>, Object> managers = new ConcurrentHashMap<Class<?>, Object>();

    static void register(Class<?> type, Object manager) {
        managers.put(type, manager);
    }

    public static <T> T getManager(Class<T> type) {
        return type.cast(managers.get(type));
    }
}
