/*
 * Models an activated person record that Jackson reads from a raw map. newInstance reads each
 * known key with a default and keeps the whole source map. mapRepresentation returns that same
 * map. updateInstance merges new values into it and builds a new instance, and the auth key and
 * private key setters write into it directly, so the map holds data that the typed fields do not.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import java.util.HashMap;
import java.util.Map;

import o.Logger;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivatedPerson extends PrireRoDocument {

    @JsonProperty("do_not_track")
    private boolean doNotTrack;

    @JsonProperty("email")
    private String email;

    @JsonProperty("fname")
    private String fName;

    @JsonProperty("fp_status")
    private String fpStatus;

    @JsonProperty("lname")
    private String lName;

    /**
     * The map passed to newInstance is stored by reference, so later puts change the caller's map
     * too. It is left out of serialization.
     */
    @JsonIgnore
    private Map<String, Object> activatedPersonMap;

    /**
     * In delegating mode Jackson first reads the whole JSON object into a Map and hands it here,
     * so field annotations only shape output.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static ActivatedPerson newInstance(Map values) {
        ActivatedPerson newDocument = new ActivatedPerson();
        newDocument.id = getStringValueOrDefault(values, "_id", "");
        // Unlike the other strings, a missing revision stays null instead of becoming "".
        newDocument.revision = getStringValueOrDefault(values, "_rev", null);
        newDocument.fName = getStringValueOrDefault(values, "fname", "");
        newDocument.fpStatus = getStringValueOrDefault(values, "fp_status", "");
        newDocument.lName = getStringValueOrDefault(values, "lname", "");
        newDocument.doNotTrack = getBooleanValueOrDefault(values, "do_not_track", false);
        newDocument.email = getStringValueOrDefault(values, "email", "");
        newDocument.activatedPersonExtensionsMap = getMapValueOrDefault(values, "_ext", new HashMap<>());
        newDocument.setActivatedPersonMap(values);
        return newDocument;
    }

    public static String getStringValueOrDefault(Map values, Object key, String defaultValue) {
        // A missing key or a null value both give the default; other values are passed through
        // String.valueOf, so 42 becomes "42".
        if (values.containsKey(key) && values.get(key) != null) {
            return String.valueOf(values.get(key));
        }
        return defaultValue;
    }

    public static Boolean getBooleanValueOrDefault(Map values, Object key, Boolean defaultValue) {
        try {
            // A value of the wrong type, such as the string "true", throws ClassCastException,
            // which is logged, and the default is returned.
            if (values.containsKey(key) && values.get(key) != null) {
                return (Boolean) values.get(key);
            }
        } catch (ClassCastException e) {
            Logger.report(e);
        }
        return defaultValue;
    }

    public static Map getMapValueOrDefault(Map values, Object key, Map defaultValue) {
        try {
            if (values.containsKey(key) && values.get(key) != null) {
                return (Map) values.get(key);
            }
        } catch (ClassCastException e) {
            Logger.report(e);
        }
        return defaultValue;
    }

    public static ActivatedPerson updateInstance(ActivatedPerson documentToUpdate, Map values) throws NullPointerException {
        if (documentToUpdate == null || values == null) {
            throw new NullPointerException("documentToUpdate or values are NULL");
        }
        // The old document's own map is changed in place, so the old and the new instance share it
        // afterwards. Example: {"fname":"A"} merged with {"fname":"B"} gives fName "B" in both
        // maps.
        Map<String, Object> updatedMap = documentToUpdate.mapRepresentation();
        updatedMap.putAll(values);
        return ActivatedPerson.newInstance(updatedMap);
    }

    public Map<String, Object> mapRepresentation() {
        return activatedPersonMap;
    }

    public boolean isDoNotTrack() {
        return doNotTrack;
    }

    public String getEmail() {
        return email;
    }

    @JsonIgnore
    public String getVaultEmail() {
        // Reads the raw map at call time, so it reflects later puts, while getEmail returns the
        // value captured at creation.
        return getStringValueOrDefault(activatedPersonMap, "email", "");
    }

    public String getFName() {
        return fName;
    }

    public String getFpStatus() {
        return fpStatus;
    }

    public String getLName() {
        return lName;
    }

    /**
     * Written out as "_ext"; when read, newInstance fills it and falls back to an empty HashMap.
     */
    @JsonProperty("_ext")
    private Map<String, Object> activatedPersonExtensionsMap;

    public Map<String, Object> getActivatedPersonExtensionsMap() {
        return activatedPersonExtensionsMap;
    }

    public void setActivatedPersonExtensionsMap(Map activatedPersonExtensionsMap) {
        this.activatedPersonExtensionsMap = activatedPersonExtensionsMap;
    }

    public void setServerAuthKey(String authKey) {
        // Only the raw map changes; later calls to mapRepresentation and updateInstance carry the
        // key.
        activatedPersonMap.put("auth_key", authKey);
    }

    public void setPrivateKey(String privateKey) {
        activatedPersonMap.put("private_key", privateKey);
    }

    public void setActivatedPersonMap(Map activatedPersonMap) {
        this.activatedPersonMap = activatedPersonMap;
    }

    /**
     * The private constructor leaves newInstance as the only way to build an instance.
     */
    private ActivatedPerson() {
    }
}
