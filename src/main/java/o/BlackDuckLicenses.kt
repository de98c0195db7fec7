/*
 * Models a license report whose four lists are bound to JSON keys by Jackson annotations, each
 * defaulting to empty when the constructor omits it.
 */
package o

import com.fasterxml.jackson.annotation.JsonProperty

data class BlackDuckLicenses(
    @JsonProperty("componentLicenses") val componentLicenses: List<ComponentLicense> = emptyList(),
    @JsonProperty("licenseTexts") val licenseTexts: List<LicenseText> = emptyList(),
    @JsonProperty("componentCopyrightTexts") val componentCopyrightTexts: List<ComponentCopyrightText> = emptyList(),
    @JsonProperty("componentNoticeTexts") val componentNoticeTexts: List<ComponentNoticeText> = emptyList()
)
