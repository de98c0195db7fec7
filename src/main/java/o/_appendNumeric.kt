package o

/**
 * Runs the step on mRl, then hides its view 500 ms later through _appendByte.
 */
class _appendNumeric(private val mRl: decorate) : Runnable {

    override fun run() {
        mRl.IconCompatParcelizer.read(4)
        // hide the view again after a short delay
        mRl.write!!.postDelayed(_appendByte(mRl), 500L)
    }
}
