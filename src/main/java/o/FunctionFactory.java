package o;

import com.prirero.android.functions.PrireRoFunction;

import java.util.Map;

/**
 * Builds the function a target names: a "prirero://" call, an outside URI, or a call map.
 * create() never returns null; a target no function answers gives an empty function.
 */
public final class FunctionFactory {

    private final PrireRoUri uri;

    private FunctionFactory(PrireRoUri uri) {
        this.uri = uri;
    }

    public static FunctionFactory fromTemplate(String target) {
        return fromTemplate(target, false);
    }

    public static FunctionFactory fromTemplate(String target, boolean beforeStart) {
        return new FunctionFactory(PrireRoUri.parse(target, beforeStart));
    }

    public static FunctionFactory fromMap(Map<String, Object> call) {
        return new FunctionFactory(PrireRoUri.fromMap(call));
    }

    public PrireRoFunction create() {
        return PrireRoFunction.create(uri);
    }
}
