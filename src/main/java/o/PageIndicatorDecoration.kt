/*
 * Draws a row of page dots, centred horizontally within the top padding of a RecyclerView, after
 * its items are drawn. Every dot is first drawn gray; then the dot matching the first visible item
 * is drawn white on top. Both passes must therefore use the same start X and step. Sizes come from
 * the system display density, not from the RecyclerView's own context.
 */
package o

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@Suppress("MagicNumber")
/**
 * Instantiates a page indicator.
 */
class PageIndicatorDecoration : RecyclerView.ItemDecoration() {

  private var dotSpacing = (Resources.getSystem().displayMetrics.density * 4f).toInt()
  private val dotRadius = (Resources.getSystem().displayMetrics.density * 4f).toInt().toFloat()
  private val grayPaint: Paint
  private val whitePaint: Paint

  init {
    val strokeWidth = (Resources.getSystem().displayMetrics.density * 1f).toInt().toFloat()

    grayPaint = Paint().apply {
      strokeCap = Paint.Cap.ROUND
      this.strokeWidth = strokeWidth
      style = Paint.Style.FILL
      isAntiAlias = true
      color = Color.GRAY
    }

    whitePaint = Paint().apply {
      strokeCap = Paint.Cap.ROUND
      this.strokeWidth = strokeWidth
      style = Paint.Style.FILL
      isAntiAlias = true
      color = Color.WHITE
    }
  }

  override fun onDrawOver(
    c: Canvas,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.onDrawOver(c, parent, state)

    // With no adapter there is nothing to count, so nothing is drawn. With 6 items the dot count
    // below is 5/4 + min(1, 1) + 1 = 3; with 5 items it is 2, and with 0 items it is 0.
    val adapter = parent.adapter ?: return

    // One dot per group of four items after the first one
    val dotCount = (adapter.itemCount - 1) / 4 + minOf(1, (adapter.itemCount - 1) % 4) + 1
    // The total width is n diameters plus n-1 gaps, and the coerce keeps the gap count at zero
    // when there are no dots.
    val length = (2 * dotRadius * dotCount + dotSpacing * 0.coerceAtLeast(dotCount - 1))

    val startX = (parent.width - length) / 2f
    val dotY = parent.paddingTop / 2f
    // xPos is a circle centre, so it starts one radius in and advances by one diameter plus one
    // gap.
    var xPos = startX + dotRadius

    for (i in 0 until dotCount) {
      c.drawCircle(xPos, dotY, dotRadius, grayPaint)
      xPos += 2 * dotRadius + dotSpacing
    }

    // Figure out which view holder is on the left, get that index position
    val currentIndex = when (val layoutManager = parent.layoutManager) {
      is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
      is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
      else -> return
    }

    // All gray dots are already drawn at this point. Returning here, or for an unsupported layout
    // manager, leaves no dot highlighted; -1 means no item is visible.
    if (currentIndex == -1) return
    parent.layoutManager?.findViewByPosition(currentIndex) ?: return

    // Position 0 maps to dot 0, position 3 to dot 1, and position 8 to dot 2.
    val activeDotIndex = if (currentIndex == 0) 0 else ((currentIndex - 1) / 4) + 1

    // Draw out current position
    xPos =
      startX + dotRadius + (2 * dotRadius + dotSpacing) * activeDotIndex
    c.drawCircle(xPos, dotY, dotRadius, whitePaint)
  }
}
