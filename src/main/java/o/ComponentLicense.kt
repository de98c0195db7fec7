/*
 * Jackson maps the JSON fields "component" and "licenses" onto this class, and toString prints
 * both, including the private licenses list.
 */
package o

import com.fasterxml.jackson.annotation.JsonProperty

data class ComponentLicense (
	@JsonProperty("component")
    @JvmField val component: LicenseComponent,
	@JsonProperty("licenses")
    private val licenses: List<Any>
) {
    override fun toString(): String = "ComponentLicense(component=$component, licenses=$licenses)"
}
