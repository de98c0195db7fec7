/*
 * Holds a reusable bitmap, canvas, draw scope and border path, each nullable.
 */
package o

data class BorderCache(
    var imageBitmap: ImageBitmap? = null,
    var canvas: Canvas? = null,
    var canvasDrawScope: CanvasDrawScope? = null,
    var borderPath: Path? = null
)
