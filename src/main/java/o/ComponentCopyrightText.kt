package o

import com.fasterxml.jackson.annotation.JsonProperty

data class ComponentCopyrightText(
    /**
     * The component's version summary
     */
    @JsonProperty("componentVersionSummary") private val components: LicenseComponent,
    /**
     * A list of copyright text entries for the component
     */
    @JsonProperty("copyrightTexts") val copyrightTexts: List<String>,
    /**
     * The project name for the component
     */
    @JsonProperty("componentProjectName") val componentProjectName: String
)
