package o;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.Config;

/**
     * This extension interface provides the ability to listen for {@link UseCase} events.
     */
    public interface UseCaseEventCallbackProvider extends setCompoundDrawablesRelative {
        // Option id for the use case event callback.
        Config.write<UseCase.RemoteActionCompatParcelizer> USE_CASE_EVENT_CALLBACK_OPTION = new getPopupBackground<>("camerax.core.useCaseEventCallback",
                UseCase.RemoteActionCompatParcelizer.class, null);

        /**
         * Sets the event callback of the use case.
         */
        UseCase.RemoteActionCompatParcelizer withEventCallback(UseCase.RemoteActionCompatParcelizer eventCallback);
    }
