/*
 * Supplies one shared getPrompt implementation whose use case config factory yields no config for
 * any capture type. Each Config query on it is delegated to the object returned by
 * getSupportCompoundDrawablesTintList.AudioAttributesCompatParcelizer(), fetched again on every
 * call, so the provider keeps no option state of its own.
 */
package o;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.util.Set;

public final class setAdapter {
    /**
     * Created once at class load; IconCompatParcelizer() hands out this same instance, so all
     * callers also share its factory.
     */
    private static final getPrompt DEFAULT_PROVIDER = new DefaultConfigProvider();

    public static getPrompt IconCompatParcelizer() {
        return DEFAULT_PROVIDER;
    }

    static final class DefaultConfigProvider implements getPrompt {
        private final UseCaseConfigFactory useCaseConfigFactory = new UseCaseConfigFactory() {
            @Override
            public final Config AudioAttributesCompatParcelizer(UseCaseConfigFactory.CaptureType captureType) {
                // Returns null for every capture type, so callers of this factory must handle an
                // absent config.
                return null;
            }
        };

        @Override
        public final UseCaseConfigFactory AudioAttributesCompatParcelizer() {
            return this.useCaseConfigFactory;
        }

        @Override
        public final Config IconCompatParcelizer() {
            // Not cached: each delegating method below calls this afresh and sees whatever object
            // that source returns at that moment.
            return getSupportCompoundDrawablesTintList.AudioAttributesCompatParcelizer();
        }

        @Override
        public final boolean write(Config.write option) {
            return IconCompatParcelizer().write(option);
        }

        @Override
        public final void RemoteActionCompatParcelizer(String idPrefix, Config.read matcher) {
            IconCompatParcelizer().RemoteActionCompatParcelizer(idPrefix, matcher);
        }

        @Override
        public final setTextClassifier read() {
            // Goes through AudioAttributesCompatParcelizer with getPrompt.write and
            // setDropDownVerticalOffset.write instead of delegating to the config object directly.
            return AudioAttributesCompatParcelizer(getPrompt.write, setDropDownVerticalOffset.write);
        }

        @Override
        public final Config.OptionPriority read(Config.write option) {
            return IconCompatParcelizer().read(option);
        }

        @Override
        public final Set RemoteActionCompatParcelizer(Config.write option) {
            return IconCompatParcelizer().RemoteActionCompatParcelizer(option);
        }

        @Override
        public final Set write() {
            return IconCompatParcelizer().write();
        }

        @Override
        public final Object AudioAttributesCompatParcelizer(Config.write option) {
            return IconCompatParcelizer().AudioAttributesCompatParcelizer(option);
        }

        @Override
        public final Object AudioAttributesCompatParcelizer(Config.write option, Object obj) {
            return IconCompatParcelizer().AudioAttributesCompatParcelizer(option, obj);
        }

        @Override
        public final Object read(Config.write option, Config.OptionPriority optionPriority) {
            return IconCompatParcelizer().read(option, optionPriority);
        }
    }
}
