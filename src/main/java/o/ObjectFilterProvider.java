package o;

public class ObjectFilterProvider {
    private static filterStartObject instance;

    private ObjectFilterProvider() {
    }

    public static filterStartObject getInstance(JsonPointerBasedFilter jsonPointerBasedFilter) {
        filterStartObject result;
        synchronized (ObjectFilterProvider.class) {
            if (instance == null) {
                instance = new includeProperty(jsonPointerBasedFilter);
            }
            result = instance;
        }
        return result;
    }
}
