/*
 * Turns a parsed PrireRoUri into an executable function object and gives every function shared
 * access to the URI's parameters. create asks PrireRoFunctionType.fromUri for the matching enum
 * constant, builds its handler class by reflection and stores the URI in mUri. getParameters later
 * reads mUri either as an already parsed params map or as URL-encoded JSON in rawParams.
 * Subclasses only implement execute, which callers invoke with a Fragment after create. The static
 * addParams helpers edit request maps in place and never touch mUri.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.Logger;
import o.ParamPair;
import o.PrireRoUri;

public abstract class PrireRoFunction {

    static protected final String TAG = PrireRoFunction.class.getSimpleName();

    /**
     * Any exception, from reflection or from setUri, yields a fresh EmptyFunction whose URI is
     * left unset. An unmatched URI instead reaches EmptyFunction through UnknownFunction, and then
     * it does get its URI.
     */
    public static PrireRoFunction create(PrireRoUri uri) {
        PrireRoFunction function;
        try {
            final PrireRoFunctionType type = PrireRoFunctionType.fromUri(uri);
            // The handler class needs an accessible no-argument constructor, since newInstance is
            // used.
            function = type.handlerClass.newInstance();
            function.setUri(uri);
        } catch (Exception e) {
            Logger.error("%s: %s", TAG, "Unable to instantiate class from the uri: " + uri);
            return new EmptyFunction();
        }
        return function;
    }

    protected PrireRoUri mUri;

    /**
     * Wraps the single pair in a list and defers to addParams, so the same runscript nesting
     * applies.
     */
    public static Map<String,Object> addParam(final Map<String,Object> paramsMap, final ParamPair<String,Object> pair) {
        return addParams(paramsMap, Collections.singletonList(pair));
    }

    /**
     * Mutates and returns the map it was given. For example, {method: "runScript"} plus the pair
     * (a, 1) becomes {method: "runScript", params: {params: {a: 1}}}, while any other method gives
     * {params: {a: 1}}. A null map, a null list or an empty list returns the input unchanged, and
     * no params entry is created.
     */
    public static Map<String, Object> addParams(Map<String, Object> paramsMap, List<ParamPair<String, Object>> paramPairList) {
        if (paramsMap == null || paramPairList == null || paramPairList.isEmpty()) {
            return paramsMap;
        }

        // runscript calls carry their arguments one level deeper, in params.params
        boolean isRunScript = false;
        // The method name is matched case-insensitively, so "RunScript" is nested the same way.
        if (paramsMap.get("method") != null && ((String)paramsMap.get("method")).equalsIgnoreCase("runscript")) {
            if (paramsMap.get("params") == null) {
                paramsMap.put("params", new HashMap<String,Object>());
            }
            if (paramsMap.get("params") != null && ((HashMap<String,Object>)((HashMap<String,Object>)paramsMap.get("params")).get("params")) == null) {
                ((HashMap<String,Object>)paramsMap.get("params")).put("params", new HashMap<String,Object>());
            }
            isRunScript = true;
        } else if (paramsMap.get("params") == null) {
            paramsMap.put("params", new HashMap<String,Object>());
        }

        // A later pair overwrites an earlier pair, or an existing entry, that has the same key.
        for (ParamPair<String, Object> p : paramPairList) {
            if (isRunScript) {
                ((HashMap<String,Object>)((HashMap<String,Object>)paramsMap.get("params")).get("params")).put(p.key, p.value);
            } else {
                ((HashMap<String,Object>) paramsMap.get("params")).put(p.key, p.value);
            }
        }
        return paramsMap;
    }

    public PrireRoFunction() {
    }

    /**
     * Returns null when there is no URI or neither params nor rawParams is set. Otherwise it
     * prefers the parsed params map, converted through Jackson, and falls back to URL-decoding
     * rawParams and reading it as JSON. If parsing fails, a warning is logged and a
     * default-constructed instance is returned. The result is null instead when valueType is an
     * interface such as Map or has no accessible no-argument constructor.
     */
    public <T> T getParameters(final Class<T> valueType)  {
        if (mUri == null || (mUri.params == null && mUri.rawParams == null)) {
            return null;
        }
        try {
            ObjectMapper objectMapper = ObjectMapperFactory.getMapper();
            if (mUri.params != null) {
                return objectMapper.convertValue(mUri.params, valueType);
            }
            // A percent sign not followed by two hex digits is escaped first so URLDecoder does
            // not reject it. For example, "50%off" becomes "50%25off", which decodes back to
            // "50%off", while "%7B" still decodes to "{".
            String rawParams = mUri.rawParams.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            rawParams = URLDecoder.decode(rawParams, "UTF-8");
            return objectMapper.readValue(rawParams, valueType);
        } catch (Exception e) {
            showWarningLog("Failed to parse: " + mUri.rawParams + e.getMessage());
        }
        try {
            return valueType.newInstance();
        } catch (InstantiationException | IllegalAccessException ignored1) {
            return null;
        }
    }

    /**
     * When params is present, the map itself is returned, not a copy. Otherwise rawParams is
     * parsed as a Map, and a parse failure yields null because Map cannot be instantiated.
     */
    public Map<String, Object> getParameters() {
        if (mUri == null || mUri.params == null) {
            return getParameters(Map.class);
        } else {
            return mUri.params;
        }
    }

    public PrireRoUri getUri() {
        return mUri;
    }

    protected void setUri(PrireRoUri uri) {
        this.mUri = uri;
    }

    public abstract void execute(final Fragment fragment);

    /**
     * Check whether function can be run before startup is completed, without any UI
     * @return true when the uri asks for it and the function is neither an OpenNav nor an Alert
     */
    public boolean isBeforeStartFunctionWithoutUi() {
        if (this instanceof OpenNavFunction || this instanceof AlertFunction) {
            return false;
        }

        return mUri != null && mUri.withoutUi;
    }

    /**
     * Enum containing all the valid types of functions used internally by the PrireRo framework.
     */
    public static enum PrireRoFunctionType implements Serializable {
        Alert("alert", AlertFunction.class),
        CloseFullScreen("closefullscreennav", CloseFullScreenNavFunction.class),
        CloseLastNav("closeLastNav", CloseLastNavFunction.class),
        Eval("eval", EvalFunction.class),
        FlushReplications("flushreplications", FlushReplicationsFunction.class),
        FlushWebViewsPool("flushwebviewspool", FlushWebViewsPoolFunction.class),
        HttpReq("httpreq", HttpReqFunction.class),
        NativeCall("nativecall", NativeCallFunction.class),
        OpenNav("opennav", OpenNavFunction.class),
        PresentNav("presentnav", PresentNavFunction.class),
        OpenEventsList("openeventslist", OpenEventsListFunction.class),
        OpenAppSettingsFunction("openappsettings", OpenAppSettingsFunction.class),
        OpenExternalUri("openexternaluri", OpenExternalUriFunction.class),
        PlaySound("playsound", PlaySoundFunction.class),
        SaveAttach("saveattach", SaveAttachFunction.class),
        ShowNav("shownav", ShowNavFunction.class),

        /**
         * SystemFunction and UnknownFunction both use an empty string. values() is scanned in
         * declaration order, so a prirero URI with an empty host matches SystemFunction before it
         * can reach UnknownFunction.
         */
        SystemFunction("", SystemFunction.class),

        Vibrate("vibrate", VibrateFunction.class),

        AddToCalendarFunction("nativecalendar", AddToCalendarFunction.class),
        AddContactFunction("nativeaddressbook", AddContactFunction.class),
        RunScriptFunction("runscript", RunScriptFunction.class),
        OpenDocumentFunction("opendocument", OpenDocumentFunction.class),

        SignalFunction("signalhandler", SignalFunction.class),

        StepsFunction("steps", StepsFunction.class),

        PostInAppNotificationFunction("postnotification", PostInAppNotificationFunction.class),
        ResetNavigation("resetnavigation", ResetNavigationFunction.class),
        ShowLegalRequirements("showlegalrequirements", ShowLegalRequirementsFunction.class),
        ShareExternal("shareexternal", ShareExternalFunction.class),
        Logout("logout", LogoutFunction.class),

        PictureInPicture("startPictureInPicturePreview", PictureInPictureFunction.class),
        ActivateEvent("activateevent", ActivateEventFunction.class),

        ShowLoadingIndicator("showloadingindicator", ShowLoadingIndicatorFunction.class),

        UnknownFunction("", EmptyFunction.class); // Stub

        final String stringValue;
        final Class<? extends PrireRoFunction> handlerClass;


        PrireRoFunctionType(final String stringValue, final Class<? extends PrireRoFunction> handlerClass) {
            this.stringValue = stringValue;
            this.handlerClass = handlerClass;
        }

        public final String getStringValue() {
            return this.stringValue;
        }

        /**
         * A null URI or scheme gives UnknownFunction. Any scheme other than "prirero"
         * (case-insensitive) is handed to SystemFunction. A null host matches nothing and also
         * gives UnknownFunction.
         */
        protected static PrireRoFunctionType fromUri(PrireRoUri uri) {
            if (uri == null || uri.scheme == null) {
                return UnknownFunction;
            }

            String scheme = uri.scheme;
            if (!scheme.equalsIgnoreCase("prirero")) {
                return SystemFunction;
            }

            String host = uri.host;
            // Hosts compare case-insensitively, so the host "closelastnav" matches CloseLastNav's
            // "closeLastNav". The first match in declaration order wins.
            for (PrireRoFunctionType functionType : PrireRoFunctionType.values()) {
                if (functionType.getStringValue().equalsIgnoreCase(host)) {
                    return functionType;
                }
            }

            return UnknownFunction;
        }
    }

    @Override
    public String toString() {
        return "PrireRoFunction{" +
                "mUri=" + mUri +
                '}';
    }

    public void showWarningLog(String s) {
        Logger.warn(s);
    }
}
