/*
 * Jackson-mapped record of a component's notice text and project name, keeping its version summary
 * private.
 */
package o

import com.fasterxml.jackson.annotation.JsonProperty

data class ComponentNoticeText(
    @JsonProperty("componentVersionSummary")
    private val components: LicenseComponent,
    @JsonProperty("noticeText")
    val noticeText: String,
    @JsonProperty("componentProjectName")
    val componentProjectName: String,
)
