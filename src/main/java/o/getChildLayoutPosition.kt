package o

import java.io.File

/** Gives a directory for files: [AudioAttributesCompatParcelizer] makes it if need be, [RemoteActionCompatParcelizer] only names it. */
interface getChildLayoutPosition {
    fun AudioAttributesCompatParcelizer(): File?

    fun RemoteActionCompatParcelizer(): String
}
