/*
 * Loads images into ImageViews with Glide after turning a stored path into a URL Glide can load.
 * The public overloads only choose flag combinations, and all but one funnel into the private
 * write. write resolves the path through read(file, repository), then adds a placeholder, cache
 * policy, optional thumbnail, listener and scaling, and finally uses a circular custom target,
 * rounded corners or a plain load. The sized overload has no view and delivers results from
 * coroutines on AppComponents.scope. Callbacks subclass the nested abstract class, whose handle
 * methods keep exceptions from the overridden hooks away from the loader.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/**
 * Each constructor argument is kept as a public mutable field of the same name, except the first,
 * which becomes AudioAttributesCompatParcelizer_1; the companion's loading code does not read
 * these fields.
 */
class GlideImageLoader(AudioAttributesCompatParcelizer: String?, RemoteActionCompatParcelizer: String?, `MediaBrowserCompat$CustomActionResultReceiver`: String?, `MediaBrowserCompat$ItemReceiver`: String?, read: addOnItemTouchListener?, AudioAttributesImplBaseParcelizer: String?, write: String?, IconCompatParcelizer: String?, AudioAttributesImplApi21Parcelizer: Int) {
    @JvmField var AudioAttributesCompatParcelizer_1 = AudioAttributesCompatParcelizer;
    @JvmField var RemoteActionCompatParcelizer = RemoteActionCompatParcelizer;
    @JvmField var `MediaBrowserCompat$CustomActionResultReceiver` = `MediaBrowserCompat$CustomActionResultReceiver`;
    @JvmField var `MediaBrowserCompat$ItemReceiver` = `MediaBrowserCompat$ItemReceiver`;
    @JvmField var read = read;
    @JvmField var AudioAttributesImplBaseParcelizer = AudioAttributesImplBaseParcelizer
    @JvmField var write = write;
    @JvmField var IconCompatParcelizer = IconCompatParcelizer;
    @JvmField var AudioAttributesImplApi21Parcelizer = AudioAttributesImplApi21Parcelizer;
    /**
     * Callback base for load results: subclasses override the empty open hooks, while the loader
     * calls only the handle methods.
     */
    abstract class AudioAttributesCompatParcelizer {
        open fun onLoadingFailed(e: Exception?) {
        }
        /**
         * An exception thrown by an onLoadingFailed override is reported and swallowed, so it
         * never escapes into Glide's listener or the launching coroutine.
         */
        fun handleLoadingFailed(e: Exception?) {
            try {
                onLoadingFailed(e)
            } catch (ex: Exception) {
                Logger.report(ex, "Error at processing fail of loading image")
            }
        }

        open fun onLoadingComplete(resource: Drawable?) {
        }

        /**
         * Same guard for the success hook; resource is passed through as given, null included.
         */
        fun handleLoadingComplete(resource: Drawable?) {
            try {
                onLoadingComplete(resource)
            } catch (e: Exception) {
                Logger.report(e, "Error at processing of source items")
            }
        }
    }
    companion object {
        /**
         * Full-control overload: every flag is forwarded to write, with circular crop, mask and
         * rounding radius switched off.
         */
        @JvmStatic
        fun RemoteActionCompatParcelizer(file: String?, imageView: ImageView?, callback: AudioAttributesCompatParcelizer?, defaultResourceId: Int?, input: String?, crop: Boolean, useCache: Boolean) =
            write(file, imageView, callback, defaultResourceId, input, crop, useCache, false, null, null)
        /**
         * Shortest form: fit-center and cached, with no placeholder, thumbnail or callback.
         */
        @JvmStatic
        fun RemoteActionCompatParcelizer(file: String?, imageView: ImageView?) {
            write(file, imageView, null, null, null, false, true, false, null, null)
        }
        /**
         * Circular-crop load; the defaults give a cached load with no thumbnail, callback or
         * outline.
         */
        @JvmStatic
        fun read(file: String?, imageView: ImageView?, content: String? = null, canUseCache: Boolean = true, callback: AudioAttributesCompatParcelizer? = null, mask: CircleOutline? = null) {
            write(file, imageView, callback, null, content, false, canUseCache, true, mask, null)
        }
        /**
         * Decodes to width by height with no ImageView. The future returned by submit is
         * discarded, so results arrive only through callback, each call made in a coroutine
         * launched on AppComponents.scope rather than inside the Glide listener.
         */
        @JvmStatic
        fun RemoteActionCompatParcelizer(file: String?, context: Context, width: Int, height: Int, callback: AudioAttributesCompatParcelizer?) {
            val scope = AppComponents.scope
            Glide
                .with(context)
                .load(read(file, AppComponents.repository))
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        scope.launch {
                            callback?.handleLoadingComplete(resource)
                        }
                        // Returning false leaves Glide's normal result handling in place.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        scope.launch {
                            callback?.handleLoadingFailed(e)
                        }
                        return false
                    }
                })
                .submit(width, height)
        }

        /**
         * Same fit-center cached load as the two-argument overload, plus an optional callback.
         */
        @JvmStatic
        fun AudioAttributesCompatParcelizer(file: String?, imageView: ImageView?, callback: AudioAttributesCompatParcelizer? = null) {
            write(file, imageView, callback, null, null, false, true, false, null, null)
        }
        /**
         * Delegates to the circular-crop read overload with all defaults.
         */
        @JvmStatic
        fun IconCompatParcelizer(file: String?, imageView: ImageView?) {
            read(file, imageView)
        }
        /**
         * Center-crop with rounded corners; in write, a roundingRadius of zero or less falls back
         * to a plain center-crop load.
         */
        @JvmStatic
        fun IconCompatParcelizer(file: String?, imageView: ImageView?, input: String?, canUseCache: Boolean, roundingRadius: Int) {
            write(file, imageView, null, null, input, true, canUseCache, false, null, roundingRadius)
        }
        @JvmStatic
        fun IconCompatParcelizer(file: String?, imageView: ImageView?, input: String?, canUseCache: Boolean, callback: AudioAttributesCompatParcelizer?, mask: CircleOutline?) {
            // Circular crop with optional mask outline.
            write(file, imageView, callback, null, input, false, canUseCache, true, mask, null)
        }
        /**
         * @param defaultResourceId Placeholder resource, none if null.
         */
        @JvmStatic
        private fun write(
            file: String?,
            imageView: ImageView?, callback: AudioAttributesCompatParcelizer?,
            defaultResourceId: Int?,
            input: String?,
            crop: Boolean,
            useCache: Boolean,
            circularCrop: Boolean,
            mask: CircleOutline?,
            roundingRadius: Int?
        ) {
            // A null view ends the call silently: nothing loads and callback is never invoked.
            if (imageView == null) return
            // An exception while building or starting the request is only reported here; callback
            // does not hear of it.
            try {
                // imageUrl is the empty string when file is null or empty, or when a path needs an
                // active event and none exists.
                val imageUrl = IconCompatParcelizer(file)
                var builder = Glide.with(imageView.context)
                        .load(imageUrl)
                // Set before the cache options are derived, so the placeholder belongs to the
                // request they extend.
                defaultResourceId?.let { builder = builder.placeholder(defaultResourceId!!) }
                // With useCache false, both memory and disk caches are bypassed, so the image is
                // fetched from its source on every call.
                var options = if (useCache) {
                    builder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                } else {
                    builder.skipMemoryCache(true).
                                        diskCacheStrategy(DiskCacheStrategy.NONE)
                }
                // The thumbnail is a second request for input, resolved through the same read,
                // which Glide can show while the main image loads.
                input?.let {
                    builder = Glide.with(imageView.context).load(read(input, AppComponents.repository))
                    options = options.thumbnail(builder)
                }
                // Unlike the sized overload, both callbacks run directly inside the listener, and
                // return false so Glide still delivers the image or error to the target.
                val l = options.listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(drawable: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        callback?.handleLoadingComplete(drawable)
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        callback?.handleLoadingFailed(e)
                        return false
                    }
                })
                if (crop) {
                    l.centerCrop()
                } else {
                    l.fitCenter()
                }

                // Circular crop takes priority: roundingRadius is ignored whenever circularCrop is
                // true.
                if (circularCrop) {
                    // This target replaces the default drawable setting: the image is redrawn into
                    // a square bitmap and shown through a RoundedBitmapDrawable.
                    l.into(object : DrawableImageViewTarget(imageView) {
                        override fun setResource(resource: Drawable?) {
                            // A null resource returns early, leaving the view unchanged.
                            val bitmap: Bitmap = resource?.toBitmap() ?: return
                            val color = mask?.color
                            val strokeWidth = mask?.strokeWidth

                            //Compute underlying circle
                            val width = bitmap.width
                            val height = bitmap.height
                            // Fixed at 0.5 dp converted to pixels and truncated to an Int; it only
                            // enlarges the canvas, while the outline uses mask.strokeWidth.
                            val stroke = DeviceUtils.dpToPx(0.5f).toInt()
                            // Half the shorter side, 40 for 100x80; later used as the corner
                            // radius that clips the square to a circle.
                            val radiusPx = Math.min(width, height) / 2
                            // The full side of the square output, not a radius: the shorter side
                            // plus stroke, 82 for 100x80 with a 2 px stroke.
                            val radiusPxWithStroke = Math.min(width, height) + stroke

                            //Create things for canvas
                            val output = Bitmap.createBitmap(radiusPxWithStroke, radiusPxWithStroke, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(output)
                            // Offsets centre the bitmap on the canvas; for 100x80 on
                            // 82x82 it is drawn at (-9, 1).
                            canvas.drawBitmap(bitmap, ((radiusPxWithStroke - width) / 2).toFloat(), ((radiusPxWithStroke - height) / 2).toFloat(), null)

                            // The outline is drawn only when the mask gives both color and
                            // strokeWidth; a null mask gives a plain circle.
                            if (color != null && strokeWidth != null) {
                                //Draw circle outline
                                val paint = Paint();
                                paint.style = Paint.Style.STROKE
                                paint.strokeWidth = strokeWidth.toInt().toFloat()
                                paint.color = color.toInt()
                                paint.isAntiAlias = true
                                // Centred on the canvas with radius half its side, 41 on 82 px, so
                                // the stroke straddles the edge and its outer half falls outside.
                                canvas.drawCircle(
                                    (canvas.width shr 1).toFloat(),
                                    (canvas.width shr 1).toFloat(),
                                    (radiusPxWithStroke shr 1).toFloat(),
                                    paint
                                );
                            }

                            //Create clipped bitmap and set it into view
                            val roundedDrawable = RoundedBitmapDrawableFactory.create(App.instance.resources, output)
                            // Clipping uses half the shorter side rather than half the canvas
                            // side: 40 against the 41 px outline circle in the 82 px example.
                            roundedDrawable.cornerRadius = radiusPx.toFloat()
                            roundedDrawable.setAntiAlias(true)
                            // super.setResource is not called, so this line alone puts the
                            // drawable into the view.
                            imageView.setImageDrawable(roundedDrawable)

                        }

                    })
                }
                else if (roundingRadius != null && roundingRadius > 0) {
                    // Scaling and rounding form one transformation, so the corners are cut after
                    // center-crop or fit-center.
                    val transformation = if (crop) MultiTransformation(CenterCrop(), RoundedCorners(roundingRadius))
                        else MultiTransformation(FitCenter(), RoundedCorners(roundingRadius))
                    l.transform(transformation)
                    l.into(imageView)
                } else {
                    l.into(imageView)
                }

            } catch (e: Exception) {
                Logger.report(e)
            }
        }

        @JvmStatic
        fun IconCompatParcelizer(file: String?): String {
            return read(file, AppComponents.repository)
        }

        @JvmStatic
        fun read(file: String?, repository: PrireRoRepository): String {
            if (file.isNullOrEmpty()) {
                return ""
            }

            // Check whether this is already a fully qualified path
            val isFullyQualifiedNodeStore: Boolean = repository.activeEventOrNull?.nodeUrl?.let { file?.contains(it) } ?: false

            // If it is a fully qualified path we avoid additionally prepending the node root
            val isCommunityImage = file?.contains("/api/") ?: false && (file?.startsWith("http://") ?: false || file?.startsWith("https://") ?: false)
            val isLocalFileStore = file?.startsWith("content://") ?: false

            // An http(s) URL that contains the node URL but not /api/ fails both tests and is
            // rebuilt from its last two segments below.
            if ((!isFullyQualifiedNodeStore && (file?.startsWith("http://") ?: false || file?.startsWith("https://") ?: false)) ||
                (isCommunityImage && (file?.startsWith("http://") ?: false || file?.startsWith("https://") ?: false)) ||
                isLocalFileStore) {
                return file!!
            }

            // Empty segments are dropped, so leading, trailing or doubled slashes don't count:
            // /avatars/abc/ gives type avatars and id abc.
            val parts: List<String> = file?.split(*arrayOf("/"))?.filter { it.isNotEmpty() } ?: listOf()
            if (!parts.isEmpty() && parts.size >= 2) {
                val imageType = parts[parts.size - 2]
                val imageUUID = parts.last()
                // Without repository.activeEventOrNull the result is the empty string, not the original path.
                return repository.activeEventOrNull?.let { event ->
                    // The URL is built by a helper class that is resolved at runtime
                    try {
                        // The class returned by nextLongValue.write is searched for a static
                        // four-String method, called with nodeUrl, eid, type and id in that order.
                        return (nextLongValue.write(
                            TextUtils.lastIndexOf("", '0', 0, 0) + 33
                            ,
                            Color.argb(0, 0, 0, 0),
                            TextUtils.getCapsMode(
                                "",
                                0, 0
                            )
                                .toChar()
                        ) as Class<*>)
                            .getMethod("IconCompatParcelizer", String::class.java, String::class.java, String::class.java, String::class.java)
                            .invoke(null, event.nodeUrl, event.eid, imageType, imageUUID) as String
                    } catch (e: Throwable) {
                        // Method.invoke wraps a helper failure in InvocationTargetException;
                        // rethrowing its cause surfaces the original error, while causeless
                        // failures such as a missing method are rethrown as they are.
                        throw e.cause ?: e
                    }
                }?: run {
                    ""
                }

            }
            // Reached only for a single-segment path such as abc, which comes back unchanged.
            return file!!
        }

    }

}
