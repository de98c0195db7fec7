/*
 * Application policy that allows only text copy-paste and system-integrated annotation copy-paste.
 * Every other event is logged as an error and refused.
 */
package o;

import com.pspdfkit.configuration.policy.ApplicationPolicy;
import com.pspdfkit.internal.ik;
import com.pspdfkit.utils.PdfLog;

public final class getTranslateY extends ApplicationPolicy {
    @Override
    public final boolean RemoteActionCompatParcelizer(ApplicationPolicy.PolicyEvent policyEvent) {
        // The event is checked through ik.a before the switch uses it.
        ik.a(policyEvent, "event");
        switch (policyEvent) {
            case TEXT_COPY_PASTE:
            case ANNOTATION_COPY_PASTE_SYSTEM_INTEGRATION:
                return true;
            default:
                PdfLog.e("DefaultApplicationPolicy", "event %s not included in current policy: %s", policyEvent, this.getClass().getSimpleName());
                return false;
        }
    }
}
