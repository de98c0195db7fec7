package o;

/**
 * The app's server address. It is a setting, read from the system property {@code prirero.server}
 * (the start command and the tests point it at this machine); an address the app keeps as an
 * override (the diagnostics' ds override) replaces it at start. The URLs of the account and
 * activation services are built on it.
 */
public final class ServerAddress {
    public static final String PROPERTY = "prirero.server";

    /** The address in use; nextToken prefixes it to the activation URLs. */
    public static String address = System.getProperty(PROPERTY);

    private ServerAddress() {
    }

    /** Replaces the address with the override kept in the preferences. */
    public static void set(String address) {
        ServerAddress.address = address;
    }

    /** The address requests go to. */
    public static String get() {
        return address;
    }

    /** The base of the service URLs (account, tokens), the same address. */
    public static String baseUrl() {
        return address;
    }

    /** The activation URL for an event code. */
    public static String activationUrl(String code) {
        return nextToken.RemoteActionCompatParcelizer(code);
    }
}
