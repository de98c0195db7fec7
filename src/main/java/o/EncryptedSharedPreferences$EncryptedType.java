/*
 * Represents a reset-form action that reports RESET_FORM as its type and adds an
 * exclude-form-fields flag to the superclass state. Equality, hashing and the text form each use
 * the superclass result first and then add the flag.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;
import java.util.Objects;

public final class EncryptedSharedPreferences$EncryptedType extends onRemoveFinished {
    public final boolean excludeFormFields;

    @Override
    public final ActionType AudioAttributesCompatParcelizer() {
        return ActionType.RESET_FORM;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        boolean z2 = false;
        if (this == obj) {
            z = true;
        } else if (!(obj instanceof EncryptedSharedPreferences$EncryptedType)) {
            return z2;
        } else {
            // Superclass state must match before the flag is compared, so two instances with equal
            // flags but different lists are unequal.
            if (!super.equals(obj)) {
                return z2;
            }
            if (this.excludeFormFields == ((EncryptedSharedPreferences$EncryptedType) obj).excludeFormFields) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Combines the superclass hash with the flag, matching equals. Boolean hashes are 1231 for
        // true and 1237 for false, so a superclass hash h gives 31*(31+h)+1231 when the flag is
        // set.
        return Objects.hash(new Object[]{Integer.valueOf(super.hashCode()), Boolean.valueOf(this.excludeFormFields)});
    }

    @Override
    public final String toString() {
        return v.a("ResetFormAction{").append(super.toString()).append(", excludeFormFields=").append(this.excludeFormFields).append("}").toString();
    }

    public EncryptedSharedPreferences$EncryptedType(List<String> list, boolean z, List<CoroutinesRoom$Companion$createFlow$1$1> list2) {
        super(list, list2);
        this.excludeFormFields = z;
    }
}
