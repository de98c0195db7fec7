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

/**
 * Maps each nav JSON row type string to a layout id, an inflater class and a row info calculator
 * class. Each constant is a single shared instance, so its mutable resourceId is shared by every
 * caller.
 */
public enum RowRenderType implements Serializable {

    BannerRow(
            "bannerrow_nav",
            2131624361,
            BannerRowInflater.class,
            GenericRowInfoCalculator.class
    ),

    /**
     * One of the few types built with a separate cell layout. Types built with the four-argument
     * constructor keep cellResourceId at 0.
     */
    ConversationMessageRow("conversationmessage_row", 2131624376, 2131624014, MessageRowInflater.class, MessageRowInfoCalculator.class),
    EmptyRow(
            "emptyrow_nav",
            2131624365,
            EmptyRowInflater.class,
            GenericRowInfoCalculator.class
    ),
    ImageTextDoubleRow("imgtxtdblrow_nav", 2131624370, GenericRowInflater.class, GenericRowInfoCalculator.class),
    ImageTextRow(
            "imgtxtrow_nav",
            2131624371,
            GenericRowInflater.class,
            GenericRowInfoCalculator.class
    ),
    FullImageRow(
            "fullimgrow_nav",
            2131624369,
            GenericRowInflater.class,
            GenericRowInfoCalculator.class
    ),
    HeadingRow("headingrow_nav", 2131624368, GenericRowInflater.class, GenericRowInfoCalculator.class),
    /**
     * PersonRowNav and PersonRow use the same layouts and classes and differ only in their type
     * string.
     */
    PersonRowNav("personrow_nav", 2131624379, 2131624015, PersonRowInflater.class, PersonRowInfoCalculator.class),
    PersonRow("person_row", 2131624379, 2131624015, PersonRowInflater.class, PersonRowInfoCalculator.class),
    SponsorRow("sponsor_row", 2131624379, 2131624016, SponsorRowInflater.class, SponsorRowInfoCalculator.class),

    @Deprecated RegularSessionRow("regularsessionrow_nav", 2131624383, SessionRowInflater.class, SessionRowInfoCalculator.class),
    RegularSession2Row("regularsession2row_nav", 2131624384, Session2RowInflater.class, Session2RowInfoCalculator.class),
    MailMessageRow(
            "mailmessagerow_nav",
            2131624374,
            MessageRowInflater.class,
            MessageRowInfoCalculator.class
    ),
    @Deprecated MasterSessionRow("mastersessionrow_nav", 2131624381, SessionRowInflater.class, SessionRowInfoCalculator.class),
    MasterSession2Row("mastersession2row_nav", 2131624382, Session2RowInflater.class, Session2RowInfoCalculator.class),
    SpotManProfileRow("profilerow_nav", 2131624390, ProfileRowInflater.class, GenericRowInfoCalculator.class),
    SpotManNewProfileRow("profile_new_row_nav", 2131624389, ProfileRowInflater.class, GenericRowInfoCalculator.class),
    SpotManHeaderRow(
            "spotmanheaderrow_nav",
            2131624387,
            GenericRowInflater.class,
            GenericRowInfoCalculator.class
    ),
    SpotManItemRow(
            "spotmanitemrow_nav",
            2131624388,
            SpotManItemRowInflater.class,
            GenericRowInfoCalculator.class
    ),
    SpotManSectionHeaderRow(
            "spotmansectionheaderrow_nav",
            2131624391,
            SpotManSectionHeaderRowInflater.class,
            GenericRowInfoCalculator.class
    ),
    TextRow("txtrow_nav", 2131624393, GenericRowInflater.class, GenericRowInfoCalculator.class),
    TextRowApi("text_row", 2131624394, TextRowApiInflater.class, TextRowInfoCalculator.class),
    TextDoubleRow("txtdblrow_nav", 2131624395, GenericRowInflater.class, GenericRowInfoCalculator.class),
    @Deprecated TrackSessionRow("tracksessionrow_nav", 2131624385, SessionRowInflater.class, SessionRowInfoCalculator.class),
    TrackSession2Row("tracksession2row_nav", 2131624386, Session2RowInflater.class, Session2RowInfoCalculator.class),
    SyncRow(
            "syncrow_nav",
            2131624392,
            SyncRowInflater.class,
            GenericRowInfoCalculator.class
    ),
    /**
     * Uses the same layout id as ImageTextDoubleRow.
     */
    Row("row_nav", 2131624370, GenericRowInflater.class, GenericRowInfoCalculator.class),

    /**
     * With no inflater class, getInflater returns a FallbackRowInflater for this type.
     */
    ConversationRow("conversation_row", 2131624363,null, ConversationRowInfoCalculator.class),

    /**
     * Has no inflater and no calculator. getInflater falls back and getRowInfoCalculator returns
     * null.
     */
    Null("", 0, null, null);

    protected static final String TAG = RowRenderType.class.getSimpleName();

    private final String rowType; // The type string from Nav JSON, could be basically anything

    private final Class<? extends RowInflater> inflaterClass;

    private final Class<? extends RowInfoCalculator> rowInfoCalculator;

    /**
     * Holds the active layout. renderRowLayout and renderCellLayout switch it between
     * rowResourceId and cellResourceId.
     */
    private int resourceId; // R.layout id of layout file for renderType

    private int rowResourceId;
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
     * A null type gives Null. Otherwise the type is compared ignoring case, in declaration order,
     * and the first match wins. Unknown strings become TextDoubleRow, never Null.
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
     * Each call builds a new calculator and initialises it with the document and this type. It
     * returns null when there is no calculator class or it cannot be instantiated, so callers must
     * check.
     */
    public final <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator(RenderableNavDoc renderableNavDoc) {
        RowInfoCalculator rowInfoCalculator = getRowInfoCalculatorInner();
        if(rowInfoCalculator != null)
            rowInfoCalculator.init(renderableNavDoc, this);
        return rowInfoCalculator;
    }

    /**
     * Never returns null, because failures fall back to FallbackRowInflater. The inflater is
     * inflated before it is returned.
     */
    public final RowInflater getInflater(RenderableNavDoc renderableNavDoc) {
        final RowInflater inflater = getInflaterInner();
        inflater.read(renderableNavDoc, this);
        return inflater;
    }

    private RowInflater getInflaterInner() {
        try {
            // newInstance needs an accessible no-argument constructor. Any failure is logged, and
            // a FallbackRowInflater is returned.
            final RowInflater inflater = (null != inflaterClass) ? inflaterClass.newInstance() : new FallbackRowInflater();
            return inflater;
        }
        catch(Exception e) {
            Logger.error("%s: %s", TAG, "No inflater could be intantiated!", e);
            return new FallbackRowInflater();
        }
    }

    private <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculatorInner() {
        try {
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
     * This changes state on the shared constant, so every later getResourceId for this type
     * returns the cell layout. For a type without a cell layout it returns 0.
     */
    public final void renderCellLayout() {
        resourceId = cellResourceId;
    }

    public final void renderRowLayout() {
        resourceId = rowResourceId;
    }

    /**
     * Returns the JSON type string, so passing it to fromString gives back this constant.
     */
    @Override
    public final String toString() {
        return rowType;
    }
}
