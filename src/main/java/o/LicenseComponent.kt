/*
 * Holds one licensed project's name and version from JSON, defaulting both to empty strings.
 */
package o

import com.fasterxml.jackson.annotation.JsonProperty

data class LicenseComponent(@JsonProperty("projectName") val projectName: String = "", @JsonProperty("versionName") private val versionName: String = "") {
    override fun toString(): String = "Component(projectName=$projectName, versionName=$versionName)"
}
