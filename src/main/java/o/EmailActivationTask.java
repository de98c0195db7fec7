/*
 * Sends an email activation request to the server and turns the reply into a
 * DsEmailActivationResponse or a BackEndException. doInBackground hands its arguments to request,
 * which builds a JSON body from the email, device language, branding, scheme and page, posts it,
 * and passes the response to handleResponse. Successful replies are parsed into the response
 * object. Failures are mapped to an error code and a message key, first by the error_code in the
 * reply body and otherwise by HTTP status.
 */
package o;

import com.prirero.android.activation.data.DsEmailActivationResponse;
import com.prirero.android.dto.ServiceErrorInfo;
import com.prirero.android.models.ActivationInfo;
import com.prirero.android.tasks.BackEndTask;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class EmailActivationTask extends BackEndTask<Object, Void, DsEmailActivationResponse> {

    private static App settings = App.instance;

    @Override
    public DsEmailActivationResponse doInBackground(Object... params) throws Exception {
        return request(params);
    }

    private DsEmailActivationResponse request(Object... params) throws Exception {
        // 1st parameter should be an email
        String email = "";
        // A null first argument leaves the email empty; params needs at least two elements, or
        // reading params[1] throws.
        if (params[0] != null) {
            email = params[0].toString();
        }

        Map<String, Object> jsonValues = new HashMap<>();
        jsonValues.put("email", email);
        jsonValues.put("language", DeviceUtils.systemDefaultLanguage());
        jsonValues.put("branding", settings.getBrandingName());
        jsonValues.put("scheme", SchemeConfig.getInstance().scheme());
        // The page value is put in the map as given, so the JSON mapper serializes it according to
        // its own type.
        jsonValues.put("page", params[1]);

        Response response;
        try {
            response = new JsonHttpRequest(ServerAddress.get())
                    .postBytes(ObjectMapperFactory.getMapper().writeValueAsBytes(jsonValues));
        } catch (IOException e) {
            // Serialization or connection failures surface as one connectivity error; other
            // exceptions propagate unchanged.
            throw new BackEndException("instantiation.activation_connectivity_problem", e);
        }

        return handleResponse(response);
    }

    private static DsEmailActivationResponse handleResponse(Response response) throws BackEndException {
        if (response != null && response.isSuccessful()) {
            return parseResponse(response);
        }

        Logger.error("Error from DS. Status code: " + response.code() + ", status : " + response.message());

        String response_string = null;
        try {
            // If the body cannot be read, response_string stays null and is still passed on for
            // parsing.
            response_string = response.body().string();
        } catch (IOException e) {
            Logger.error("Unable to get response string", e);
        }

        ServiceErrorInfo errorInfo = ServiceErrorInfo.fromErrorResponse(response_string);
        Number errorCode = errorInfo.getErrorCode();
        // A body error code takes precedence over the HTTP status: a 404 whose body carries 1707
        // yields 1707, "account.email.unknown_email".
        if (errorCode != null) {
            Logger.error("Error from DS. 'error_code' = " +  errorCode + ", text = " + errorInfo.getErrorText());

            switch (errorCode.intValue()) {
                case 1707:
                    throw new BackEndException(1707, "account.email.unknown_email");
                case 1702:
                    throw new BackEndException(1702, "account.email.token_failed");
                case 2002:
                    // Body code 2002 is reported as 1134, the same result as a plain 404.
                    throw new BackEndException(1134, "instantiation.email_not_found");
                default:
                    throw new BackEndException(errorCode.intValue(), "instantiation.activation_assistance");
            }
        }

        // Reached only when the body has no error code; for example, a 400 becomes 1135.
        switch (response.code()) {
            case 404:
                throw new BackEndException(1134, "instantiation.email_not_found");
            case 400:
                throw new BackEndException(1135, "instantiation.email_not_found");
            case 504:
                throw new BackEndException(1130, "instantiation.activation_assistance");
            case 502:
                throw new BackEndException(1133, "instantiation.activation_assistance");
            case 500:
                throw new BackEndException(1131, "instantiation.activation_assistance");
        }

        // Any other status, such as 503, becomes 1132.
        throw new BackEndException(1132, "instantiation.activation_assistance");
    }

    private static DsEmailActivationResponse parseResponse(Response response) {
        try {
            return ObjectMapperFactory.getMapper().readValue(response.body().bytes(), DsEmailActivationResponse.class);
        } catch (IOException e) {
            Logger.report(e);
            // An unreadable success body is reported and replaced by a default response, so the
            // caller receives no exception.
            return new DsEmailActivationResponse("", "", false, new HashMap<String, ActivationInfo.Field>());
        }

    }
}
