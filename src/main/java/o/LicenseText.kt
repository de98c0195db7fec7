package o

import com.fasterxml.jackson.annotation.JsonProperty

data class LicenseText(
    /**
     * The license's name
     */
    @JsonProperty("name") val name: String,
    /**
     * The verbatim license text
     */
    @JsonProperty("text") val text: String,
    /**
     * The components that use this license
     */
    @JsonProperty("components") val components: List<LicenseComponent>
) {
    /**
     * Gives Jackson a no-argument constructor, with every field starting empty.
     */
    constructor() : this("", "", emptyList())
}
