/*
 * Holds optional resource ids and drawables, all nullable, that are gathered on a mutable Builder
 * and then fixed in an immutable config. The public secondary constructor reads each builder
 * property into the private primary constructor. Later reassignments on the builder therefore do
 * not change a config that is already built.
 */
package o

import android.graphics.drawable.Drawable

class FallbackConfig private constructor(
    val backgroundResId: Int?,
    val foregroundResId: Int?,
    val iconResId: Int?,
    val titleResId: Int?,
    val subtitleResId: Int?,

    val background: Drawable?,
    val foreground: Drawable?,
    val icon: Drawable?,
    val largeIcon: Drawable?,
    val badge: Drawable?,
    val thumbnail: Drawable?,
    val poster: Drawable?,
    val banner: Drawable?,
    val placeholder: Drawable?,
    val fallback: Drawable?
) {

    /**
     * Arguments are positional and must follow the primary constructor's parameter order, because
     * several share the same type and a swap would still compile.
     */
    constructor(builder: Builder) : this(
        builder.backgroundResId,
        builder.foregroundResId,
        builder.iconResId,
        builder.titleResId,
        builder.subtitleResId,
        builder.background,
        builder.foreground,
        builder.icon,
        builder.largeIcon,
        builder.badge,
        builder.thumbnail,
        builder.poster,
        builder.banner,
        builder.placeholder,
        builder.fallback
    )

    /**
     * Every property starts null, so a fresh builder yields a config in which every value is null.
     */
    class Builder(
    ){
        var backgroundResId: Int? = null
        var foregroundResId: Int? = null
        var iconResId: Int? = null
        var titleResId: Int? = null
        var subtitleResId: Int? = null

        var background: Drawable? = null
        var foreground: Drawable? = null
        var icon: Drawable? = null
        var largeIcon: Drawable? = null
        var badge: Drawable? = null
        var thumbnail: Drawable? = null
        var poster: Drawable? = null
        var banner: Drawable? = null
        var placeholder: Drawable? = null
        var fallback: Drawable? = null
    }


}
