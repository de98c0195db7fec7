/*
 * Holds the lock settings read from one JSON object. Jackson passes the whole object as a map to
 * the @JsonCreator constructor, which copies each key into a field; the getters return those
 * fields unchanged. A missing key leaves false, null or 0. A value of the wrong kind stops the
 * copy, is reported, and leaves the lock disabled.
 */
package com.prirero.android.lock.data;

import o.Logger;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;


public class LockProperties
{
    @JsonProperty("enabled")
    private boolean lockEnabled;

    @JsonProperty("lock_type")
    private String lockType;

    @JsonProperty("title")
    private String lockTitle;

    @JsonProperty("subtitle")
    private String lockSubtitle;

    @JsonProperty("min_length")
    private int minLength;

    @JsonProperty("max_failed_attempts")
    private int maxFailedAttempts;

    @JsonProperty("expiration_time")
    private int expirationTime;

    @JsonProperty("fingerprint")
    private boolean isFingerprintAllowed;

    @JsonCreator
    public LockProperties(Map<String, Object> lockProperties) {
        // A null map returns at once, so every field keeps its default and isLockEnabled() is
        // false.
        if (lockProperties == null) {
            return;
        }

        // A missing key keeps the field's default and any Number is accepted for the int fields.
        // A value of the wrong kind, e.g. a number for "title", fails the cast. Fields assigned
        // before the failure keep their values.
        try {
            this.lockEnabled = toBoolean(lockProperties.get("enabled"));
            this.lockType = (String) lockProperties.get("lock_type");
            this.lockTitle = (String) lockProperties.get("title");
            this.lockSubtitle = (String) lockProperties.get("subtitle");
            this.minLength = toInt(lockProperties.get("min_length"));
            this.maxFailedAttempts = toInt(lockProperties.get("max_failed_attempts"));
            this.expirationTime = toInt(lockProperties.get("expiration_time"));
            this.isFingerprintAllowed = toBoolean(lockProperties.get("fingerprint"));
        } catch (Exception e) {
            Logger.report(e);
            // Forcing the flag off means a half-read object never reports an enabled lock. For
            // example, with "enabled" true but "min_length" set to "4", lockEnabled is true until
            // the cast fails and is then reset here.
            lockEnabled = false;
        }
    }

    public boolean isLockEnabled() {
        return lockEnabled;
    }

    public String getLockType() {
        return lockType;
    }

    public String getLockTitle() {
        return lockTitle;
    }

    public String getLockSubtitle() {
        return lockSubtitle;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxFailedAttempts() {
        return maxFailedAttempts;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public boolean isFingerprintAllowed() {
        return isFingerprintAllowed;
    }

    /**
     * Null counts as false. A non-Boolean value, such as the string "true", throws
     * ClassCastException, which the constructor catches.
     */
    private static boolean toBoolean(Object value) {
        return value != null && (Boolean) value;
    }

    /**
     * Null gives 0. Any Number is narrowed by intValue, so 4.9 becomes 4. A string such as "4"
     * throws ClassCastException.
     */
    private static int toInt(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }
}
