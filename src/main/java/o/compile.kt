package o

import com.fasterxml.jackson.annotation.JsonProperty

data class compile (
	@JsonProperty("component")
    @JvmField val AudioAttributesCompatParcelizer: LicenseComponent,
	@JsonProperty("licenses")
    private val licenses: List<Any>
) {
    /**
     * Prints the class as ComponentLicense and includes the private licenses list.
     */
    override fun toString(): String = "ComponentLicense(component=$AudioAttributesCompatParcelizer, licenses=$licenses)"
}
