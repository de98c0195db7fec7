/*
 * Its nested IconCompatParcelizer fetches and stores one value when constructed.
 */
package o

interface consumeTextFutureAndSetBlocking : _resolveAndValidateGeneric {
    class IconCompatParcelizer : consumeTextFutureAndSetBlocking {
        private val value = setPopupBackgroundResource.read().RemoteActionCompatParcelizer()

    }

}
