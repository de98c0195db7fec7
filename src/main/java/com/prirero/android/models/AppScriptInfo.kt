package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonProperty
import org.apache.commons.lang3.SerializationUtils
import java.io.Serializable

/** Holds info on app scripts. */
open class AppScriptInfo(
  @JsonProperty(
      access = JsonProperty.Access.WRITE_ONLY, value = "path")
  @Deprecated("Use path", replaceWith = ReplaceWith("path"))
  open val jsPath: String = "",
  var params: Map<String, Any>? = null,
  var listParams: List<Any>? = null,
  @JsonProperty(value = "target")
  @Deprecated("Use path", replaceWith = ReplaceWith("path"))
  val target: String = ""
) : Serializable {

  /**
   * jsPath is read from JSON "path" and is write-only, so it is not serialized; when empty, target
   * is used, e.g. jsPath "" and target "a.js" give "a.js".
   */
  @get:com.fasterxml.jackson.annotation.JsonIgnore // read as "path" through jsPath; two getters of one name stop the mapper
  val path: String
    get() = if (jsPath.isEmpty()) target else jsPath

  // Available appscript post configurations
  enum class AppScriptInfoPostType(private val type: String) {
    MULTIPART_FEED_POST("MultipartFeedPost"),
    MULTIPART_NOTES_POST("MultipartNotesPost"),
    POST("Post")
  }

  val postType: AppScriptInfoPostType
    get() {
      val params = params ?: return AppScriptInfoPostType.POST

      // Feed is checked first, so params matching both checks give MULTIPART_FEED_POST; null
      // params give POST.
      if (isMultipartFeed(params)) {
        return AppScriptInfoPostType.MULTIPART_FEED_POST
      }

      if (isMultipartNotes(params)) {
        return AppScriptInfoPostType.MULTIPART_NOTES_POST
      }

      return AppScriptInfoPostType.POST
    }

  fun cloneParams(): MutableMap<String, Any> = (params ?: mapOf()).toMutableMap()

  private fun isMultipartFeed(params: Map<*, *>) =
      (params.get("_media_meta") as? Map<*, *>)?.isNotEmpty() ?: false

  /**
   * Every element of rich_text_body must be a map, or the cast throws.
   */
  private fun isMultipartNotes(params: Map<*, *>) =
      ((params.get("note") as? Map<*, *>)?.get("rich_text_body") as? List<*>)?.filter {
        (it as Map<*, *>)["type"] == "image"
      }?.isNotEmpty() ?: false

  companion object {
    @JvmStatic
    fun fromPathAndParams(jsPath: String, scriptParams: Map<String, Any>?) =
        AppScriptInfo(jsPath = jsPath, params = scriptParams)

    @JvmStatic
    fun clone(appScriptInfo: AppScriptInfo): AppScriptInfo =
        SerializationUtils.clone(appScriptInfo)

    private const val serialVersionUID = 6682546710442774706L
  }
}
