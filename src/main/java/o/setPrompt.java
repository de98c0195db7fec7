/*
 * Stateless singleton whose list method ignores its argument and returns whatever
 * setDropDownVerticalOffset.access$4900() gives.
 */
package o;

import java.util.List;

public final class setPrompt implements setTextClassifier {

    public static final setPrompt RemoteActionCompatParcelizer = new setPrompt();

    private setPrompt() {
    }

    @Override
    public final List AudioAttributesCompatParcelizer(List items) {
        return setDropDownVerticalOffset.access$4900();
    }
}
