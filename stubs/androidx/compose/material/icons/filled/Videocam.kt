// Stand-in for the Videocam icon of material-icons-extended, which no registry here serves: a plain
// solid camera shape (a body and a lens wedge), drawn with material-icons-core's builders.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

private var videocam: ImageVector? = null

val Icons.Filled.Videocam: ImageVector
    get() = videocam ?: materialIcon(name = "Filled.Videocam") {
        materialPath {
            moveTo(3f, 6f)
            lineTo(15f, 6f)
            lineTo(15f, 18f)
            lineTo(3f, 18f)
            close()
            moveTo(15f, 12f)
            lineTo(21f, 7f)
            lineTo(21f, 17f)
            close()
        }
    }.also { videocam = it }
