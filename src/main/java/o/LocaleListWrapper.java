/*
 * Keeps an immutable, ordered list of distinct locales together with a precomputed comma-separated
 * tag string. The constructor drops duplicates, rejects nulls and clones each locale it keeps.
 * Lookup by position, equality and hashing all work on the stored array in order.
 */
package o;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

final class LocaleListWrapper implements setConfigurationChangeObserver {
    // Unique locales in insertion order.
    private final Locale[] locales;
    // Comma-separated language-country tags of the locales.
    private final String stringRepresentation;

    /**
     * Obtained from pseudolocales.
     */
    private static final Locale EN_XA = new Locale("en", "XA");

    /**
     * Obtained from pseudolocales.
     */
    private static final Locale AR_XB = new Locale("ar", "XB");

    private static final Locale EN_LATN = setViewCompositionStrategy.write("en-Latn");
    private static final Locale[] EMPTY_LOCALES = new Locale[]{};

    /**
     * For example, (en_US, fr, en_US) keeps [en_US, fr] and builds "en-US,fr". A null element
     * throws NullPointerException naming its index, and an empty argument list yields the shared
     * empty array and an empty string.
     */
    LocaleListWrapper(Locale... list) {
        if (list.length == 0) {
            locales = EMPTY_LOCALES;
            stringRepresentation = "";
        } else {
            final List<Locale> localeList = new ArrayList<>();
            // Locales already added, used to skip duplicates.
            final AbstractCollection<Locale> seenLocales = new HashSet<>();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.length; i++) {
                final Locale l = list[i];
                if (l == null) {
                    throw new NullPointerException("list[" + i + "] is null");
                } else if (!seenLocales.contains(l)) {
                    final Locale localeClone = (Locale) l.clone();
                    // The comma goes before every kept locale except the first.
                    if (!localeList.isEmpty()) {
                        sb.append(',');
                    }
                    localeList.add(localeClone);
                    appendLocale(sb, localeClone);
                    seenLocales.add(localeClone);
                }
            }
            locales = localeList.toArray(new Locale[localeList.size()]);
            stringRepresentation = sb.toString();
        }
    }

    /**
     * Writes the language, then a hyphen and the country only when a country is present; script
     * and variant are left out, so sr_RS_x gives "sr-RS".
     */
    static void appendLocale(StringBuilder sb, Locale locale) {
        sb.append(locale.getLanguage());
        String country = locale.getCountry();
        if (country != null && !country.isEmpty()) {
            sb.append('-');
            sb.append(locale.getCountry());
        }
    }

    /**
     * Gives null instead of throwing when the position is negative or past the end.
     */
    @Override
    public final Locale AudioAttributesCompatParcelizer(int position) {
        return position >= 0 && position < locales.length ? locales[position] : null;
    }


    /**
     * Order matters: [en, fr] and [fr, en] are not equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof LocaleListWrapper)) {
            return false;
        }

        final Locale[] otherLocales = ((LocaleListWrapper) other).locales;
        if (locales.length != otherLocales.length) {
            return false;
        }
        for (int i = 0; i < locales.length; i++) {
            if (!locales[i].equals(otherLocales[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same formula as Arrays.hashCode over the locales, so equal lists hash alike; an
     * empty list gives 1.
     */
    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < locales.length; i++) {
            result = 31 * result + locales[i].hashCode();
        }
        return result;
    }

    /**
     * Uses Locale.toString, so en_US appears as "[en_US]", unlike the hyphenated
     * stringRepresentation.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < locales.length; i++) {
            sb.append(locales[i]);
            if (i < locales.length - 1) {
                sb.append(',');
            }
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public final Object RemoteActionCompatParcelizer() {
        // Always null.
        return null;
    }

}
