/*
 * Maps the row type strings found in navigation JSON to a layout resource, an inflater class and a
 * row-info calculator class, one enum constant per supported row. fromString resolves a string to
 * a constant. getInflater and getRowInfoCalculator then create fresh helper instances by
 * reflection and pass each one the document and the constant. Constants built with a cell layout
 * can switch their current resourceId between row and cell layouts. Because each constant is one
 * shared instance, that switch is seen by every caller until it is switched back.
 */
package com.prirero.android.models.navdoc;

import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.io.Serializable;

import o.BannerRowInflater;
import o.EmptyRowInflater;
import o.FallbackRowInflater;
import o.GenericRowInflater;
import o.GenericRowInfoCalculator;
import o.Logger;
import o.MessageRowInflater;
import o.MessageRowInfoCalculator;
import o.PersonRowInfoCalculator;
import o.PersonRowInflater;
import o.ProfileRowInflater;
import o.RowInflater;
import o.RowInfoCalculator;
import o.Session2RowInfoCalculator;
import o.Session2RowInflater;
import o.SessionRowInfoCalculator;
import o.SessionRowInflater;
import o.SponsorRowInfoCalculator;
import o.SponsorRowInflater;
import o.SpotManItemRowInflater;
import o.SpotManSectionHeaderRowInflater;
import o.SyncRowInflater;
import o.TextRowApiInflater;
import o.TextRowInfoCalculator;
import com.grainger.nssm2020.R;

public enum RowRenderType implements Serializable {

    BannerRow(
            "bannerrow_nav",
            R.layout.row_banner,
            BannerRowInflater.class,
            GenericRowInfoCalculator.class
    ),

    /**
     * Five-argument constants such as this one also carry a cell layout, so renderCellLayout gives
     * a real layout id. For four-argument constants, cellResourceId stays 0.
     */
    ConversationMessageRow("conversationmessage_row", R.layout.row_message, R.layout.cell_message, MessageRowInflater.class, MessageRowInfoCalculator.class),
    EmptyRow(
            "emptyrow_nav",
            R.layout.row_empty,
            EmptyRowInflater.class,
            GenericRowInfoCalculator.class
    ),
    ImageTextDoubleRow("imgtxtdblrow_nav", R.layout.row_img_double_text, GenericRowInflater.class, GenericRowInfoCalculator.class),
    ImageTextRow(
            "imgtxtrow_nav",
            R.layout.row_img_text,
            GenericRowInflater.class,
            GenericRowInfoCalculator.class
    ),
    FullImageRow(
            "fullimgrow_nav",
            R.layout.row_image_full,
            GenericRowInflater.class,
            GenericRowInfoCalculator.class
    ),
    HeadingRow("headingrow_nav", R.layout.row_heading, GenericRowInflater.class, GenericRowInfoCalculator.class),
    PersonRowNav("personrow_nav", R.layout.row_person, R.layout.cell_person, PersonRowInflater.class, PersonRowInfoCalculator.class),
    PersonRow("person_row", R.layout.row_person, R.layout.cell_person, PersonRowInflater.class, PersonRowInfoCalculator.class),
    SponsorRow("sponsor_row", R.layout.row_person, R.layout.cell_sponsor, SponsorRowInflater.class, SponsorRowInfoCalculator.class),

    @Deprecated RegularSessionRow("regularsessionrow_nav", R.layout.row_session_regular, SessionRowInflater.class, SessionRowInfoCalculator.class),
    RegularSession2Row("regularsession2row_nav", R.layout.row_session_regular2, Session2RowInflater.class, Session2RowInfoCalculator.class),
    MailMessageRow(
            "mailmessagerow_nav",
            R.layout.row_mail_message,
            MessageRowInflater.class,
            MessageRowInfoCalculator.class
    ),
    @Deprecated MasterSessionRow("mastersessionrow_nav", R.layout.row_session_master, SessionRowInflater.class, SessionRowInfoCalculator.class),
    MasterSession2Row("mastersession2row_nav", R.layout.row_session_master2, Session2RowInflater.class, Session2RowInfoCalculator.class),
    SpotManProfileRow("profilerow_nav", R.layout.row_spotman_profile, ProfileRowInflater.class, GenericRowInfoCalculator.class),
    SpotManNewProfileRow("profile_new_row_nav", R.layout.row_spotman_new_profile, ProfileRowInflater.class, GenericRowInfoCalculator.class),
    SpotManHeaderRow(
            "spotmanheaderrow_nav",
            R.layout.row_spotman_header,
            GenericRowInflater.class,
            GenericRowInfoCalculator.class
    ),
    SpotManItemRow(
            "spotmanitemrow_nav",
            R.layout.row_spotman_item,
            SpotManItemRowInflater.class,
            GenericRowInfoCalculator.class
    ),
    SpotManSectionHeaderRow(
            "spotmansectionheaderrow_nav",
            R.layout.row_spotman_section_header,
            SpotManSectionHeaderRowInflater.class,
            GenericRowInfoCalculator.class
    ),
    TextRow("txtrow_nav", R.layout.row_text, GenericRowInflater.class, GenericRowInfoCalculator.class),
    TextRowApi("text_row", R.layout.row_text_api, TextRowApiInflater.class, TextRowInfoCalculator.class),
    TextDoubleRow("txtdblrow_nav", R.layout.row_text_double, GenericRowInflater.class, GenericRowInfoCalculator.class),
    @Deprecated TrackSessionRow("tracksessionrow_nav", R.layout.row_session_track, SessionRowInflater.class, SessionRowInfoCalculator.class),
    TrackSession2Row("tracksession2row_nav", R.layout.row_session_track2, Session2RowInflater.class, Session2RowInfoCalculator.class),
    SyncRow(
            "syncrow_nav",
            R.layout.row_sync,
            SyncRowInflater.class,
            GenericRowInfoCalculator.class
    ),
    /**
     * Shares its layout, inflater and calculator with ImageTextDoubleRow; only the type string
     * differs.
     */
    Row("row_nav", R.layout.row_img_double_text, GenericRowInflater.class, GenericRowInfoCalculator.class),

    /**
     * No inflater class is given, so getInflater always returns a FallbackRowInflater for this
     * type.
     */
    ConversationRow("conversation_row", R.layout.row_conversation,null, ConversationRowInfoCalculator.class),

    /**
     * Returned by fromString for a null type. With no helper classes it yields a
     * FallbackRowInflater and a null calculator, and its resource id is 0.
     */
    Null("", 0, null, null);

    protected static final String TAG = RowRenderType.class.getSimpleName();

    private final String rowType; // The type string from Nav JSON, could be basically anything

    private final Class<? extends RowInflater> inflaterClass;

    private final Class<? extends RowInfoCalculator> rowInfoCalculator;

    private int resourceId; // R.layout id of layout file for renderType

    /**
     * Keeps the original layout id so renderRowLayout can restore resourceId after
     * renderCellLayout.
     */
    private int rowResourceId;
    /**
     * Left at 0 by the four-argument constructor.
     */
    private int cellResourceId;

    RowRenderType(final String rowString, final int resourceId,
                  final Class<? extends RowInflater> inflaterClass,
                  final Class<? extends RowInfoCalculator> calculatorClass) {
        this.rowType = rowString;
        this.resourceId = resourceId;
        this.rowResourceId = resourceId;
        this.inflaterClass = inflaterClass;
        rowInfoCalculator = calculatorClass;
    }

    RowRenderType(final String rowString, final int resourceId, final int cellResourceId,
                  final Class<? extends RowInflater> inflaterClass,
                  final Class<? extends RowInfoCalculator> calculatorClass) {
        this.rowType = rowString;
        this.resourceId = resourceId;
        this.rowResourceId = resourceId;
        this.cellResourceId = cellResourceId;
        this.inflaterClass = inflaterClass;
        rowInfoCalculator = calculatorClass;
    }

    /**
     * Matches case-insensitively against each constant's type string in declaration order and
     * returns the first hit. Null gives Null and any unmatched string gives TextDoubleRow, so the
     * result is never null. An empty string matches Null's empty type string. For example,
     * "TXTROW_NAV" returns TextRow, while "unknown_row" returns TextDoubleRow.
     */
    public static RowRenderType fromString(final String rowType) {

        if (null == rowType) {
            return RowRenderType.Null;
        } else {
            for (RowRenderType rrt : RowRenderType.values()) {
                if (rowType.equalsIgnoreCase(rrt.rowType)) {
                    return rrt;
                }
            }
        }

        // Fallback for unknown row types
        return TextDoubleRow;
    }

    /**
     * Creates a new calculator on every call and initialises it with the document and this
     * constant. It returns null when the constant has no calculator class or instantiation failed,
     * so callers must check for null.
     */
    public final <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator(RenderableNavDoc renderableNavDoc) {
        RowInfoCalculator rowInfoCalculator = getRowInfoCalculatorInner();
        if(rowInfoCalculator != null)
            rowInfoCalculator.init(renderableNavDoc, this);
        return rowInfoCalculator;
    }

    /**
     * Unlike getRowInfoCalculator, this never returns null, because getInflaterInner falls back to
     * FallbackRowInflater. read receives the document and this constant before the inflater is
     * returned.
     */
    public final RowInflater getInflater(RenderableNavDoc renderableNavDoc) {
        final RowInflater inflater = getInflaterInner();
        inflater.read(renderableNavDoc, this);
        return inflater;
    }

    private RowInflater getInflaterInner() {
        try {
            // newInstance needs an accessible no-argument constructor; any exception it raises
            // goes to the catch below.
            final RowInflater inflater = (null != inflaterClass) ? inflaterClass.newInstance() : new FallbackRowInflater();
            return inflater;
        }
        catch(Exception e) {
            // On failure the error is passed to Logger.error and a FallbackRowInflater is
            // returned, so the caller still gets an inflater.
            Logger.error("%s: %s", TAG, "No inflater could be intantiated!", e);
            return new FallbackRowInflater();
        }
    }

    private <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculatorInner() {
        try {
            // Null here means no calculator, which getRowInfoCalculator skips instead of calling
            // init.
            return (null != rowInfoCalculator) ? rowInfoCalculator.newInstance() : null;
        }
        catch(Exception e) {
            Logger.error("%s: %s", TAG, "No row calculator could be instantiated!", e);
            return null;
        }
    }

    // Getters

    public final String getRowType() {
        return rowType;
    }

    public final int getResourceId() {
        return resourceId;
    }

    /**
     * Sets the shared resourceId to the cell layout for every user of this constant. For a
     * four-argument constant this makes it 0.
     */
    public final void renderCellLayout() {
        resourceId = cellResourceId;
    }

    /**
     * Restores the row layout id captured at construction.
     */
    public final void renderRowLayout() {
        resourceId = rowResourceId;
    }

    @Override
    public final String toString() {
        return rowType;
    }
}
