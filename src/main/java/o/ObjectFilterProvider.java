package o;

public class ObjectFilterProvider {
    private static AppLockStore instance;

    private ObjectFilterProvider() {
    }

    public static AppLockStore getInstance(JsonPointerBasedFilter jsonPointerBasedFilter) {
        AppLockStore result;
        synchronized (ObjectFilterProvider.class) {
            if (instance == null) {
                instance = new includeProperty(jsonPointerBasedFilter);
            }
            result = instance;
        }
        return result;
    }
}
