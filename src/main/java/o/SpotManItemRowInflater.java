package o;

/**
 * Inflates spotmanitemrow_nav rows; their layout holds only the generic row views (title,
 * subtitle, image, badge, divider), so they bind as generic rows.
 */
public final class SpotManItemRowInflater extends GenericRowInflater {
}
