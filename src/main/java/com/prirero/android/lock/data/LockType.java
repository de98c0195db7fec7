/*
 * Maps lock type strings to constants. read matches exactly and case-sensitively, so null, "PIN"
 * or any other unmatched string gives UNKNOWN.
 */
package com.prirero.android.lock.data;

public enum LockType
{
    PASSWORD("password"), PIN("pin"), UNKNOWN("unknown");

    private String write;

    LockType(String write) {
        this.write = write;
    }

    public static LockType read(String type) {
        for (LockType lockType : LockType.values()) {
            if (lockType.write.equals(type)) {
                return lockType;
            }
        }

        return UNKNOWN;
    }
}
