package com.prirero.android.patched;

import java.io.Serializable;

import o.setSwitchTextAppearance;

public class ArrayMap<K, V> extends setSwitchTextAppearance<K, V> implements Serializable {

    /**
     * Keep this value fixed; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 3592750314939585933L;

}
