/*
 * Turns theme color strings into Android color ints and applies them to views and drawables as
 * solid colors, pressed/selected state lists, ripples, tints and text shadows, and loads theme
 * images from the app's assets through an AsyncTask subclass. Every color parse goes through
 * parseColorString, which memoizes results in a shared concurrent map, and the public helpers wrap
 * it so that bad strings fall back to null or a default. Image loading runs from loadImageInto to
 * a ViewImageLoadTask. Its doInBackground opens the asset and decodes it either as a nine-patch or
 * as a downscaled bitmap, optionally pairing it with a selected-state image, and onSuccess
 * installs the result on the view. The GL maximum texture size is read once in loadImageInto
 * before a task starts, and scaleBitmap depends on it having been set. One shared instance is
 * created lazily through the companion object.
 */
package com.prirero.android.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.TransitionDrawable
import android.opengl.EGL14
import android.opengl.GLES10
import android.text.TextUtils
import android.util.StateSet
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.grainger.nssm2020.R
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.ObjectMapperFactory

import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

import o.Logger
import o.DeviceUtils
import o.App

/**
 * Both theme properties are loaded from assets while the object is built, so construction fails
 * with loadTheme's IOException if either asset cannot be opened.
 */
class ThemeHelper {
    private val marker = Marker()
    /**
     * Lookups use the string exactly as passed. For #RGB/#RGBA input, entries are stored under the
     * expanded six- or eight-digit form.
     */
    private val colorsCache = ConcurrentHashMap<String, Int>()

    /**
     * Starts as null and is filled only by loadBundleTheme. loadImageInto falls back to it when it
     * is given no theme.
     */
    var bundleTheme:EventTheme? = null

    val containerTheme: EventTheme = loadTheme(CONTAINER_THEME)

    var theme: EventTheme = loadTheme(THEME)

    /**
     * Loads theme.json into its own EventTheme instance, separate from the one in `theme`, and
     * keeps it. If loading fails, the error is reported and the final !! throws
     * NullPointerException.
     */
    fun loadBundleTheme(): EventTheme {
        if(bundleTheme == null) {
            try {
                bundleTheme = loadTheme(THEME)
            } catch (e: IOException) {
                Logger.report(e, "Unable to load bundle theme")
            }
        }

        return bundleTheme!!
    }

    /**
     * Returns null for null, empty or literal "null" input, and for anything parseColorString
     * rejects. Parse exceptions are logged as warnings, not rethrown.
     */
    fun parseColorOrNull(hex: String?): Int? {
        var result: Int? = null

        try {
            if (!TextUtils.isEmpty(hex) && hex != "null") {
                result = parseColorString(hex!!)
            }
        } catch (e: Exception) {
            Logger.warn("Can't parse color's string: " + hex!!)
        }

        return result
    }

    /**
     * Works like parseColorOrNull but returns defaultColor instead of null. For example,
     * colorOrDefault("null", Color.BLACK) returns Color.BLACK without trying to parse.
     */
    fun colorOrDefault(hex: String?, defaultColor: Int): Int {
        var result: Int
        val colorString = hex
        result = defaultColor

        try {
            if (!TextUtils.isEmpty(colorString) && colorString != "null") {
                result = parseColorString(colorString!!)
            }
        } catch (e: Exception) {
            Logger.warn("Can't parse string color: " + colorString!! + "; use default color: " + result)
        }

        return result
    }

    /**
     * Handles three kinds of input. Shorthand is expanded by doubling each digit. Seven- or
     * nine-character strings go to Color.parseColor. Anything else must match the hex pattern or
     * the rgb()/rgba() pattern, or IllegalArgumentException is thrown.
     */
    @Throws(IllegalArgumentException::class)
    private fun parseColorString(colorStringInput: String?): Int {
        if (colorStringInput == null) {
            throw IllegalArgumentException("Color can't be null")
        }

        if (colorsCache != null && colorsCache.containsKey(colorStringInput)) {
            return colorsCache[colorStringInput]!!
        }

        // Check if we in #RGB or #RGBA form - android can't parsete it
        var colorString: String = colorStringInput
        // Four characters, as in "#f0a", become "#ff00aa". The first character is assumed to be
        // '#' and is not checked.
        if(colorString.length == 4) {
            colorString = "#" + colorString[1] + colorString[1] + colorString[2] + colorString[2] + colorString[3] +  colorString[3]
        }

        // Five characters, as in "#1234", become "#11223344", which then goes down the
        // nine-character path below.
        if(colorString.length == 5) {
            colorString = "#" + colorString[1] + colorString[1] + colorString[2] + colorString[2] + colorString[3] +  colorString[3] +  colorString[4] +  colorString[4]
        }

        // Color.parseColor throws IllegalArgumentException on bad digits. That exception reaches
        // parseColorOrNull or colorOrDefault, and nothing is cached for the failed string.
        if (colorString.length == 7 || colorString.length == 9) {
            val androidColor = Color.parseColor(colorString)

            colorsCache[colorString] = androidColor

            return androidColor
        } else {
            // Reached for lengths other than 4, 5, 7 and 9, for example "rgb(255, 0, 0)" or
            // "rgba(0,0,0,0.5)".
            val hasAlpha: Boolean
            var alphaGroup = 2
            var offset = 0
            var matcher: Matcher = hexColorPattern.matcher(colorString)
            val isHex = matcher.matches()
            if (!isHex) {
                // The rgb pattern is matched against the lowercased string. Group 1 is the
                // function name, groups 2–4 are the channels and group 5 is the optional alpha.
                matcher = colorRgbPattern.matcher(colorString.lowercase())
                if (!matcher.matches()) throw IllegalArgumentException("Unable to parse color for string: " + colorString)
            }
            // Both patterns have five groups, so this comes down to whether group 5 matched and is
            // non-empty. Because the fourth comma is optional in the rgb pattern, "rgb(1,2,3,4)"
            // also carries alpha.
            hasAlpha = matcher.groupCount() >= 5 && matcher.group(5) != null && matcher.group(5) != ""
            var opacity = 255f
            if (hasAlpha) {
                if (!isHex) {
                    alphaGroup = 5
                }
                if (isHex) {
                    val ch = matcher.group(alphaGroup).toInt(16).toFloat()
                    if (ch in 0f .. 255f) {
                        opacity = ch
                    } else {
                        opacity = 255f
                    }
                } else {
                    // An alpha in (0, 1] is read as a fraction: 0.5 becomes 127.5 and then alpha
                    // 127 after truncation. Larger values are used as given, so "rgba(0,0,0,128)"
                    // gives alpha 128.
                    opacity = matcher.group(alphaGroup).toFloat()
                    if (opacity > 0f && opacity <= 1f) {
                        opacity *= 255f
                    }
                }
                // hex colors with alpha carry the color channels one group later
                offset = if (isHex) 1 else 0
            }
            var fr: Float
            var fg: Float
            var fb: Float
            if (isHex) {
                fr = matcher.group(offset + 2).toInt(16).toFloat()
                fg = matcher.group(offset + 3).toInt(16).toFloat()
                fb = matcher.group(offset + 4).toInt(16).toFloat()
            } else {
                fr = matcher.group(offset + 2).toFloat()
                fg = matcher.group(offset + 3).toFloat()
                fb = matcher.group(offset + 4).toFloat()
                // A channel strictly between 0 and 1 is read as a fraction, so 0.4 becomes 102. A
                // value of 0, or of 1 and above, is taken as a 0–255 value.
                if (fr > 0f && fr < 1f) {
                    fr *= 255f
                }
                if (fg > 0f && fg < 1f) {
                    fg *= 255f
                }
                if (fb > 0f && fb < 1f) {
                    fb *= 255f
                }
            }
            // A channel outside 0..255 becomes 255. For example, rgb(300,-5,10) yields red 255,
            // green 255, blue 10.
            val red = if (fr in 0f .. 255f) fr else 255f
            val green = if (fg in 0f .. 255f) fg else 255f
            val blue = if (fb in 0f .. 255f) fb else 255f
            // Color.argb gets truncated integers, so 127.9 becomes 127.
            val finalColor = Color.argb(opacity.toInt(), red.toInt(), green.toInt(), blue.toInt())

            colorsCache[colorString] = finalColor

            return finalColor
        }
    }

    /**
     * With a selected color, the view gets a RippleDrawable that ripples in that color over the
     * plain background, which is passed as the ripple's content layer. Without one, the view gets
     * a solid background. Colors that cannot be parsed become 0, which is transparent.
     */
    fun setBackgroundColors(backgroundColorWrite: String, backgroundColorSelectedWrite: String, view: View) {
        val backgroundColor = colorOrDefault(backgroundColorWrite, 0)
        if (!TextUtils.isEmpty(backgroundColorSelectedWrite) && backgroundColorSelectedWrite != "null") {
            val pressedColor = colorOrDefault(backgroundColorSelectedWrite, 0)
            // One empty state set matches every state, so the ripple uses pressedColor whatever
            // the view's state.
            val colorStates = arrayOf(intArrayOf())
            val colors = intArrayOf(pressedColor)
            val csl = ColorStateList(colorStates, colors)
            val mask = ColorDrawable(backgroundColor)
            val ripple = RippleDrawable(csl, mask, null)
            applyBackground(ripple, view)
        } else {
            val bgC = colorOrDefault(backgroundColorWrite, 0)
            view.setBackgroundColor(bgC)
        }
    }

    /**
     * Returns silently when path or view is null. A null theme falls back to bundleTheme, which is
     * set only after loadBundleTheme has run.
     */
    fun loadImageInto(path: String?, selectedPath: String?, view: View?, theme: EventTheme?, callback: Runnable?) {
        if (path == null) return
        if (view == null) return
        val eventTheme = theme ?: bundleTheme

        // The value is kept in the companion, so the EGL query runs at most once per process
        // unless it is reset. A failed query leaves 0, which turns off the texture-size cap in
        // scaleBitmap.
        if (maxTextureSize == null) {
            maxTextureSize = queryMaxTextureSize()
        }

        // The task captures the view's current width and height as its decode target.
        val task = ViewImageLoadTask(view, eventTheme, callback)
        task.path = path
        task.selectedPath = selectedPath
        task.execute()
    }

    /**
     * Empty or "null" input leaves the drawable unchanged. A string that cannot be parsed is
     * logged, and the drawable is also left unchanged.
     */
    fun setMainColor(drawable: GradientDrawable, colorWrite: String?) {
        if (TextUtils.isEmpty(colorWrite) || colorWrite == "null") return
        val color = parseColorOrNull(colorWrite)
        if (color == null) {
            Logger.warn("main color for drawable was not set")

            return
        }
        drawable.setColor(color)
    }

    /**
     * Nothing changes when the main color is missing, even if the state color is valid. When both
     * are present, pressed and selected use the state color and every other state uses the main
     * color.
     */
    fun setStateColors(drawable: GradientDrawable, colorWrite: String?, colorStateWrite: String?) {
        val color = parseColorOrNull(colorWrite)
        val colorState = parseColorOrNull(colorStateWrite)
        if (color == null) return
        if (colorState != null) {
            val drawableCopy = drawable.constantState!!.newDrawable() as GradientDrawable
            drawableCopy.setColor(colorState)
            val states = StateListDrawable()
            states.addState(intArrayOf(android.R.attr.state_pressed), drawableCopy)
            states.addState(intArrayOf(android.R.attr.state_selected), drawableCopy)
            states.addState(StateSet.WILD_CARD, drawableCopy)
            // The empty state set must come last: a ColorStateList uses the first entry that
            // matches, and an empty set matches everything.
            drawable.setColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(colorState, colorState, color)))
        } else {
            drawable.setColor(color)
        }
    }

    /**
     * Adds view-specific behavior to ImageLoadTask: it sizes the decode from the target view and
     * installs the finished drawable on it.
     */
    inner class ViewImageLoadTask(private val targetView: View, eventTheme: EventTheme?, private val callback: Runnable?) : ImageLoadTask(targetView.width, targetView.height, eventTheme) {

        init {
            // A view that has not been laid out yet reports width 0. In that case the full display
            // size becomes the downscale target for both dimensions.
            if(targetView.width == 0) {
                val wm = targetView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val size = Point()
                display.getSize(size)
                setWidth(size.x)
                setHeight(size.y)
            }
        }

        /**
         * A null result returns without running the callback. Padding is saved first because
         * setting a drawable as a view background can replace the view's padding with the
         * drawable's own, for example a nine-patch's padding.
         */
        override fun onSuccess(result: Drawable?) {
            if (result == null) {
                return
            }
            try {
                val paddingLeft = targetView.paddingLeft
                val paddingTop = targetView.paddingTop
                val paddingRight = targetView.paddingRight
                val paddingBottom = targetView.paddingBottom
                val padding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)

                // if this is just a bitmap
                if (result is BitmapDrawable) {
                    // Tiling applies only to a plain BitmapDrawable whose request path ends in
                    // "tiled". It repeats on both axes, so a state-list result built from a
                    // selected image is never tiled.
                    if (path!!.endsWith("tiled")) {
                        (result as BitmapDrawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    }
                }
                val view = targetView
                // Plain ImageViews get the image as their content. ImageButtons and every other
                // view get it as their background.
                if (view is ImageView && view !is ImageButton) {
                    val imageView = view as ImageView
                    // A tag stored under R.id.animate_image supplies a duration in milliseconds.
                    // When it is present, the image fades in from a transparent layer over that
                    // time.
                    val animDuration = CouchTyper.toLong(imageView.getTag(R.id.animate_image))
                    if (animDuration != null) { // animated transition between images
                        val background = TransitionDrawable(arrayOf<Drawable>(ColorDrawable(0), result))
                        imageView.setImageDrawable(background)
                        background.startTransition(animDuration.toInt())
                    } else {
                        imageView.setImageDrawable(result)
                    }
                } else {
                    applyBackground(result, view)// fallback to set image just as background to any view
                }
                targetView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
                // Runs only when the drawable was applied. An exception while applying is reported
                // and skips the callback.
                callback?.run()
            } catch (t: Exception) {
                Logger.report(t, "At setting image for view: " + targetView)
            }
        }

    }

    /**
     * Does nothing when the main color is empty. A selected color is used for both pressed and
     * selected states, and any color that cannot be parsed becomes black.
     */
    fun setTextColors(textColorWrite: String?, textColorSelectedWrite: String?, view: TextView) {
        if (TextUtils.isEmpty(textColorWrite)) return
        val defaultColor = colorOrDefault(textColorWrite, Color.BLACK)
        if (!TextUtils.isEmpty(textColorSelectedWrite)) {
            val pressedColor = colorOrDefault(textColorSelectedWrite, Color.BLACK)
            val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), intArrayOf())
            val colors = intArrayOf(pressedColor, pressedColor, defaultColor)
            view.setTextColor(ColorStateList(states, colors))
        } else {
            view.setTextColor(defaultColor)
        }
    }

    /**
     * Drops any existing filter, then multiplies each pixel by the color. White areas take the
     * tint color and black stays black. A color that cannot be parsed leaves the drawable
     * untouched.
     */
    fun applyTint(view: Drawable?, colorWrite: String?) {
        val color = parseColorOrNull(colorWrite)
        if (color == null) {
            return
        }
        view!!.setColorFilter(null)
        view.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        view.invalidateSelf()
    }

    /**
     * angleWrite is "dx,dy" in dp. For example, "2,3" gives offsets of 2 and 3 scaled by
     * DeviceUtils.scaleByDensity and truncated to whole pixels, with a fixed blur radius of 1.5. A
     * missing value means no offset. A single number such as "2" causes an index error, which is
     * caught and logged.
     */
    fun setTextShadow(colorWrite: String?, angleWrite: String?, view: TextView) {
        if (TextUtils.isEmpty(colorWrite)) return
        try {
            val color = parseColorOrNull(colorWrite)
            if (color == null) {
                return
            }
            var angle: Array<String>? = null
            if (angleWrite != null) {
                angle = Regex(",").split(angleWrite, 0).toTypedArray()
            }
            if (angle == null) angle = arrayOf("0", "0")
            view.setShadowLayer(1.5f,
                    DeviceUtils.scaleByDensity(angle[0].toFloat()).toInt().toFloat(),
                    DeviceUtils.scaleByDensity(angle[1].toFloat()).toInt().toFloat(), color)
        } catch (e: Exception) {
            Logger.warn("Unable to parse text shadow information")
        }

    }

    inner class Marker

    /**
     * Subclasses fill in path and, optionally, selectedPath before execute(). doInBackground
     * builds the drawable, and the result handlers receive it or the error.
     */
    abstract inner class ImageLoadTask protected constructor(width: Int, height: Int, private var eventTheme: EventTheme?) : AsyncTask<Void, Void, Drawable>() {
        /**
         * Nullable so that subclasses can replace the size after construction. The scaling branch
         * of loadDrawable dereferences both values with !!.
         */
        private var width: Int? = width
        private var height: Int? = height
        var path: String? = null
        var selectedPath: String? = null
        private val tintColor: String? = null

        init {
            App.get().emptyA
        }

        @Throws(Exception::class)
        override fun doInBackground(vararg params: Void?): Drawable {
            var result: Drawable? = loadDrawable(path!!, width, height)
            if (!TextUtils.isEmpty(tintColor)) {
                applyTint(result, tintColor)
            }
            if (selectedPath != null) {
                val selectedResult: Drawable? = loadDrawable(selectedPath!!, width, height)
                if (!TextUtils.isEmpty(tintColor)) {
                    applyTint(selectedResult, tintColor)
                }
                if (selectedResult != null) {
                    val b = StateListDrawable()
                    b.addState(intArrayOf(android.R.attr.state_pressed), selectedResult)
                    b.addState(intArrayOf(android.R.attr.state_selected), selectedResult)
                    // Added last as the fallback, because a StateListDrawable uses the first state
                    // set that matches.
                    b.addState(intArrayOf(), result)
                    result = b
                }
            }
            return result!!
        }

        protected fun setWidth(width: Int?) {
            this.width = width
        }

        protected fun setHeight(height: Int?) {
            this.height = height
        }

        override fun onError(t: Throwable) {
            Logger.error("Unable to parse image path: " + path)
        }

        @Throws(Exception::class)
        private fun loadDrawable(imagePath: String, width: Int?, height: Int?): Drawable? {
            val eventContext = App.get()
            var path = normalizeFileName(imagePath)
            val res = eventContext.resources
            val am = res.assets
            var stream: InputStream? = null

            var uriFiles: ArrayList<String>? = null
            if (!eventTheme!!.isBundled) {
                uriFiles = ArrayList<String>()
                uriFiles.add(path)
            }
            // The first file that opens; none falls back to the asset lookup below.
            var filePath
                    = if (uriFiles != null)
                        // The predicate opens each candidate and stores the stream as a side
                        // effect. filePath is therefore the path whose stream is now open, or
                        // null.
                        uriFiles.firstOrNull { try { stream = am.open(it); true } catch (ignore: Exception) { false } }
                    else
                        null

            if (eventTheme!!.isBundled || filePath == null) {
                val fileNames = ArrayList<String>()
                // theme path like theme/name.ext
                fileNames.add(THEME_IMAGE_PREFIX + path)
                // simple file path like name.ext
                fileNames.add(path)
                // The loop body runs once. The break leaves only the for loop, at the first asset
                // that opens, with stream and filePath both set.
                do {
                    for (fileName in fileNames) try {
                        stream = am.open(fileName)
                        filePath = fileName

                        break//break from for
                    } catch (ignore: Exception) {
                    }

                } while (false)
            }
            // No candidate could be opened, so there is nothing to decode.
            if (stream == null) return null

            // The nine-patch check runs on the original imagePath. A name such as
            // "button_r10x12x10x12.png" means top 10, left 12, bottom 10, right 12.
            val nineMatcher = patchesPattern.matcher(imagePath)
            var scaledDrawable: Drawable
            val o = BitmapFactory.Options()
            if (nineMatcher.matches()) {
                // This first pass reads only the dimensions and consumes the stream, which is why
                // the file is reopened from filePath below.
                o.inJustDecodeBounds = true
                o.inPreferredConfig = Bitmap.Config.ARGB_8888
                BitmapFactory.decodeStream(stream, null, o)
                stream!!.close()
                val imageHeight = o.outHeight
                val imageWidth = o.outWidth

                var top = nineMatcher.group(1)?.toInt()?: 0
                var left = nineMatcher.group(2)?.toInt()?: 0
                var bottom = nineMatcher.group(3)?.toInt()?: 0
                var right = nineMatcher.group(4)?.toInt()?: 0

                stream = am.open(filePath!!)

                // All-zero insets fall through to a plain BitmapDrawable at full size, without
                // scaleBitmap.
                if (top + left + bottom + right > 0) {
                    // Insets become stretch bounds. At width 100 with left 12 and right 12, the
                    // stretch runs from 12 to 88. If left + right + 1 exceeds the width, as with
                    // width 20, left 12 and right 12, the stretch collapses to a single middle
                    // column from 9 to 10.
                    if (right != 0 && left != 0 && left + right + 1 > imageWidth) {
                        left = (imageWidth - 1) / 2
                        right = left + 1
                    } else right = imageWidth - right
                    if (top != 0 && bottom != 0 && top + bottom + 1 > imageHeight) {
                        top = (imageHeight - 1) / 2
                        bottom = top + 1
                    } else bottom = imageHeight - bottom

                    // Switched off again so that the second pass returns actual pixels instead of
                    // only dimensions.
                    o.inJustDecodeBounds = false
                    val edges = Rect(left, top, right, bottom)
                    val bmp = BitmapFactory.decodeStream(stream, edges, o)
                    marker
                    val r = eventContext.resources
                    // serialized nine-patch chunk: two x divs, two y divs, nine colors
                    val bb = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder())
                    bb.put(1.toByte())
                    bb.put(2)
                    bb.put(2)
                    bb.put(9)
                    bb.putInt(0)
                    bb.putInt(0)
                    bb.putInt(0)
                    bb.putInt(0)
                    bb.putInt(0)
                    bb.putInt(0)
                    bb.putInt(0)
                    bb.putInt(left)
                    bb.putInt(right)
                    bb.putInt(top)
                    bb.putInt(bottom)
                    bb.putInt(1)
                    bb.putInt(1)
                    bb.putInt(1)
                    bb.putInt(1)
                    bb.putInt(1)
                    bb.putInt(1)
                    bb.putInt(1)
                    bb.putInt(1)
                    bb.putInt(1)

                    // Nine-patches get an empty padding Rect and keep their decoded size. filePath
                    // is passed as the source name.
                    scaledDrawable = NinePatchDrawable(r, bmp, bb.array(), Rect(), filePath)
                } else {
                    val bmp = BitmapFactory.decodeStream(stream)
                    scaledDrawable = BitmapDrawable(eventContext.resources, bmp)
                }
                stream!!.close()
            } else {
                // Ordinary images are decoded in full and then reduced by a power-of-two factor in
                // scaleBitmap.
                val bmp = BitmapFactory.decodeStream(stream, Rect(), o)
                val scaledBmp = scaleBitmap(bmp, width!!, height!!)
                scaledDrawable = BitmapDrawable(eventContext.resources, scaledBmp)
            }
            stream!!.close()
            scaledDrawable.setDither(true)
            return scaledDrawable
        }

    }

    companion object {
        /**
         * Shared by every caller of instanceSync and obtainInstance. It stays null until the first
         * call succeeds.
         */
        private var instance:ThemeHelper? = null

        private val CONTAINER_THEME = "container_theme.json"
        private val THEME = "theme.json"

        private val THEME_IMAGE_PREFIX = "theme/"

        /**
         * Shared by all instances. It is null until the first loadImageInto call and 0 when the
         * EGL query failed.
         */
        private var maxTextureSize: Int? = null

        /**
         * Takes the ThemeHelper class lock, then the companion's own lock in obtainInstance.
         */
        @JvmStatic
        val instanceSync: ThemeHelper
            get() = synchronized(ThemeHelper::class.java) {
                obtainInstance()
            }

        @Synchronized
        fun obtainInstance(): ThemeHelper {
            // The constructor reads two theme assets, so the first call does I/O and can throw. In
            // that case instance stays null and the next call tries again.
            if (instance == null) {
                instance = ThemeHelper()
            }
            return instance!!
        }

        /**
         * GL_MAX_TEXTURE_SIZE can only be read with a current GL context. This method therefore
         * creates a temporary 64×64 pbuffer surface and a GLES 1 context, reads the value and
         * tears both down. Any exception yields 0.
         */
        private fun queryMaxTextureSize(): Int {
            var result = 0
            try {
                val egl = EGLContext.getEGL() as EGL10
                val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
                val version = IntArray(2)
                egl.eglInitialize(display, version)
                // The attribute list must end with EGL_NONE. It requests an RGB color buffer, main
                // layer 0 and a pbuffer-capable config.
                val totalConfigurations = intArrayOf(
                        EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                        EGL14.EGL_LEVEL, 0,
                        EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                        EGL10.EGL_NONE)

                val configurationsList = arrayOfNulls<EGLConfig>(1)
                val configurationsNumber = IntArray(1)
                egl.eglChooseConfig(display, totalConfigurations, configurationsList, 1, configurationsNumber)

                val configuration = configurationsList[0]
                val attrib_list = intArrayOf(
                        EGL10.EGL_WIDTH, 64,
                        EGL10.EGL_HEIGHT, 64,
                        EGL10.EGL_NONE)

                val surface = egl.eglCreatePbufferSurface(display, configuration, attrib_list)
                val contextAttrs = intArrayOf(
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
                        EGL14.EGL_NONE)

                val context = egl.eglCreateContext(display, configuration, EGL10.EGL_NO_CONTEXT, contextAttrs)

                // glGetIntegerv reads from whichever context is current, so this context must be
                // bound before the query.
                egl.eglMakeCurrent(display, surface, surface, context)

                val maxTextureSize = IntArray(1)
                GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)

                // After querying the size, we don't need the context and the surface.
                // Tear down the junk we created.
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
                egl.eglDestroySurface(display, surface)
                egl.eglDestroyContext(display, context)
                egl.eglTerminate(display)

                result = maxTextureSize[0]
            } catch (ignore: Exception) {
            }

            return result
        }


        /**
         * Each channel allows an optional sign and decimal point, such as "-1", ".5" or "+2.0".
         * The fourth number is optional and may follow with or without a comma.
         */
        private val colorRgbPattern = Pattern.compile("(rgb|rgba)\\s*\\(\\s*([-+]?[0-9]*\\.?[0-9]+)\\s*,\\s*([-+]?[0-9]*\\.?[0-9]+)\\s*,\\s*([-+]?[0-9]*\\.?[0-9]+)\\s*\\,?\\s*([-+]?[0-9]*\\.?[0-9]+)?\\s*\\)\\s*")
        /**
         * Only uppercase digits A–F match, and the pattern is applied to the string as given, not
         * lowercased. Each group takes zero to two digits.
         */
        private val hexColorPattern = Pattern.compile("(#)([0-9A-F]{0,2})?([0-9A-F]{0,2})([0-9A-F]{0,2})([0-9A-F]{0,2})")
        /**
         * The marker may appear anywhere in the name, and all four numbers are required.
         */
        private val patchesPattern = Pattern.compile(".*_r(\\d+)x(\\d+)x(\\d+)x(\\d+).*")

        @Throws(IOException::class)
        private fun loadTheme(fileName: String): EventTheme {
            val mapper = ObjectMapperFactory.getMapper()
            val ctx = App.get()
            val `is` = ctx.resources.assets.open(fileName)
            val theme = EventTheme(mapper.readTree(`is`), true)
            `is`.close()

            return theme
        }

        /**
         * Doubles the divisor while halving again would still leave both sides above their
         * targets. For example, 4000×3000 with target 500×400 stops at 4, giving 1000×750. A
         * texture cap of 2048 would then need no further halving.
         */
        fun scaleBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap {
            val realWidth = bitmap!!.width
            val realHeight = bitmap.height
            var scaleFactor = 1
            while (realHeight / (scaleFactor shl 1) > height && realWidth / (scaleFactor shl 1) > width) {
                scaleFactor = (scaleFactor shl 1)
            }
            // The !! throws if maxTextureSize was never queried, and 0 skips the cap. For example,
            // a 9000-pixel-wide bitmap under a 4096 cap goes from factor 1 to 2, then 4, ending
            // 2250 pixels wide.
            if (maxTextureSize!! > 0) {
                while (realHeight / scaleFactor > maxTextureSize!! || realWidth / scaleFactor > maxTextureSize!!) {
                    scaleFactor = (scaleFactor shl 1)
                }
            }
            val matrix = Matrix()
            val scale = 1.0f / scaleFactor.toFloat()
            matrix.postScale(scale, scale)
            val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, realWidth, realHeight, matrix, false)
            return scaledBitmap
        }

        @JvmStatic
        fun normalizeFileName(imagePath: String?): String {
            val ctx = App.get()
            val displayMetrics = ctx.resources.displayMetrics
            val densityDpi = displayMetrics.densityDpi

            var path = imagePath!!
            path = path.substring(path.lastIndexOf('/') + 1, path.length)
            // try to get the extension
            var ext: String? = null
            if (path.indexOf('.') > 0) ext = path.substring(path.indexOf('.') + 1, path.length)
            if (ext != null) path = path.replace(".$ext", ".$ext")
            path = imagePath.replace(path, path)

            return path
        }

        @JvmStatic
        fun applyBackground(drawable: Drawable?, v: View) {
            v.background = drawable
        }

        @JvmStatic
        fun applyTextSize(textSize: Float?, view: TextView) {
            // Null or negative sizes leave the view unchanged. Other values are taken as dp.
            if (textSize != null && textSize >= 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            }
        }
    }
}
