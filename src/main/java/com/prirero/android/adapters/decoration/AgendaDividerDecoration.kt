/*
 * Draws a divider under each agenda row that has an adapter position and reserves space for it
 * below the row. Both getItemOffsets and onDrawOver compare the row's id with the current-or-next
 * session id from AgendaDayRecyclerAdapter. The matching row gets the current-session drawable,
 * which extends further left by the bullet size, and every other row gets the plain divider.
 * Nothing is drawn or offset when the adapter is of another type.
 */
package com.prirero.android.adapters.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.grainger.nssm2020.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import kotlin.math.roundToInt

/**
 * ItemDecoration to draw dividers between items for the agenda.
 *
 * @param context the context used for retrieving the drawables and theme.
 */
class AgendaDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val bounds = Rect()
    /**
     * Both drawables are required; the non-null assertion throws at construction if either
     * resource yields null.
     */
    private val divider = ContextCompat.getDrawable(context, R.drawable.divider_line_agenda)!!
    private val dividerCurrentSession = ContextCompat
            .getDrawable(context, R.drawable.divider_line_agenda_current)!!
    private val leftMargin = context.resources.getDimension(R.dimen.agenda_divider_margin_start).roundToInt()
    /**
     * The bullet width is taken as the current-session drawable's intrinsic height, so that
     * drawable starts that many pixels left of the plain divider.
     */
    private val bulletSize = dividerCurrentSession.intrinsicHeight

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter
        val agendaAdapter = adapter as? AgendaDayRecyclerAdapter ?: return
        // The save pairs with the restore at the end of the method, so the clip set below does not
        // affect later drawing on this canvas.
        c.save()

        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            // The divider starts leftMargin before the padding edge, and drawing is clipped to the
            // padded area, widened on the left to leave room for the bullet.
            left = parent.paddingLeft - leftMargin
            right = parent.width - parent.paddingRight
            c.clipRect(
                left - bulletSize, parent.paddingTop, right,
                parent.height - parent.paddingBottom)
        } else {
            left = leftMargin
            right = parent.width
        }

        val childCount = parent.childCount

        val currentId = agendaAdapter.findCurrentOrNextSessionId()

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // The decorated bounds include the bottom offset from getItemOffsets, so the divider's
            // bottom edge is the bottom of that reserved space; adding translationY keeps the
            // divider with the row while it is animated.
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION) {
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val info: BaseAgendaRowInfo? = agendaAdapter.peek(position)
                val dividerToUse : Drawable
                // When the peeked info is null, the row still matches if currentId is also null.
                if ((currentId == info?.id)) {
                    dividerToUse = dividerCurrentSession
                    val top = bottom - dividerToUse.intrinsicHeight
                    dividerToUse.setBounds(left - bulletSize, top, right, bottom)

                } else {
                    dividerToUse = divider
                    val top = bottom - dividerToUse.intrinsicHeight
                    dividerToUse.setBounds(left, top, right, bottom)
                }
                dividerToUse.draw(c)
            }
        }
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter
        val agendaAdapter = adapter as? AgendaDayRecyclerAdapter ?: return
        val position = parent.getChildAdapterPosition(view)
        val currentId = agendaAdapter.findCurrentOrNextSessionId()
        if (position != RecyclerView.NO_POSITION) {
            if ((currentId == agendaAdapter.peek(position)?.id)) {
                // Only half the current-session divider's height is reserved; a 12 px drawable
                // gets a 6 px gap, and its upper 6 px are painted over the bottom of the row
                // because onDrawOver draws above the children.
                outRect.set(0, 0, 0, dividerCurrentSession.intrinsicHeight / 2)
            } else {
                outRect.set(0, 0, 0, divider.intrinsicHeight)
            }
        }
    }
}
