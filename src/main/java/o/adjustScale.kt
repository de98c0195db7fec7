package o

interface adjustScale {

    fun IconCompatParcelizer()

    fun read()

    fun AudioAttributesCompatParcelizer(time: Long)

    fun write(time: Long)

    /**
     * Callbacks for the view side, covering the fingerprint prompt, event list, hiding and error
     * text.
     */
    interface IconCompatParcelizer {

        fun disableFingerprintAuth()

        fun showEventList()

        fun hideView()

        fun showFingerprintDialogOnResume(isTouch: Boolean)

        fun showError(errorText: String)

    }

    interface write {

        fun read()

        fun RemoteActionCompatParcelizer()

        /**
         * This overload differs from the one above only by taking the current device string.
         */
        fun RemoteActionCompatParcelizer(currentDevice: String)

    }

}
