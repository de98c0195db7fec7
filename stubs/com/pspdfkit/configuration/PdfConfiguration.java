/*
 * Carries only these seven settings through the parcel, and the viewer in this stub reads none of
 * them; the library's configuration holds many more options, and its viewer lays out pages by
 * them.
 */
package com.pspdfkit.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PSPDFKit's viewer configuration (see README): the settings the app's PDF screen
 * builds, carried in the fragment's arguments. The stand-in viewer always shows one page fitted
 * into the screen, so it keeps the settings only to pass them on.
 */
public final class PdfConfiguration implements Parcelable {
    private final PageScrollDirection scrollDirection;
    private final PageLayoutMode layoutMode;
    private final PageFitMode fitMode;
    private final boolean scrollbarsEnabled;
    private final boolean showGapBetweenPages;
    private final boolean firstPageAlwaysSingle;
    private final List<AnnotationType> excludedAnnotationTypes;

    private PdfConfiguration(Builder builder) {
        scrollDirection = builder.scrollDirection;
        layoutMode = builder.layoutMode;
        fitMode = builder.fitMode;
        scrollbarsEnabled = builder.scrollbarsEnabled;
        showGapBetweenPages = builder.showGapBetweenPages;
        firstPageAlwaysSingle = builder.firstPageAlwaysSingle;
        excludedAnnotationTypes = new ArrayList<>(builder.excludedAnnotationTypes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scrollDirection.name());
        dest.writeString(layoutMode.name());
        dest.writeString(fitMode.name());
        dest.writeBooleanArray(new boolean[]{scrollbarsEnabled, showGapBetweenPages, firstPageAlwaysSingle});
        List<String> types = new ArrayList<>();
        for (AnnotationType type : excludedAnnotationTypes) {
            types.add(type.name());
        }
        dest.writeStringList(types);
    }

    public static final Creator<PdfConfiguration> CREATOR = new Creator<PdfConfiguration>() {
        @Override
        public PdfConfiguration createFromParcel(Parcel source) {
            Builder builder = new Builder();
            builder.scrollDirection(PageScrollDirection.valueOf(source.readString()));
            builder.layoutMode(PageLayoutMode.valueOf(source.readString()));
            builder.fitMode(PageFitMode.valueOf(source.readString()));
            boolean[] flags = new boolean[3];
            source.readBooleanArray(flags);
            builder.scrollbarsEnabled(flags[0]);
            builder.showGapBetweenPages(flags[1]);
            builder.firstPageAlwaysSingle(flags[2]);
            List<AnnotationType> types = new ArrayList<>();
            for (String name : source.createStringArrayList()) {
                types.add(AnnotationType.valueOf(name));
            }
            builder.excludedAnnotationTypes(types);
            return builder.build();
        }

        @Override
        public PdfConfiguration[] newArray(int size) {
            return new PdfConfiguration[size];
        }
    };

    public static final class Builder {
        private PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
        private PageLayoutMode layoutMode = PageLayoutMode.SINGLE;
        private PageFitMode fitMode = PageFitMode.FIT_TO_SCREEN;
        private boolean scrollbarsEnabled = true;
        private boolean showGapBetweenPages = true;
        private boolean firstPageAlwaysSingle = true;
        private List<AnnotationType> excludedAnnotationTypes = new ArrayList<>();

        public Builder scrollDirection(PageScrollDirection scrollDirection) {
            this.scrollDirection = scrollDirection;
            return this;
        }

        public Builder layoutMode(PageLayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        public Builder fitMode(PageFitMode fitMode) {
            this.fitMode = fitMode;
            return this;
        }

        public Builder scrollbarsEnabled(boolean enabled) {
            this.scrollbarsEnabled = enabled;
            return this;
        }

        public Builder showGapBetweenPages(boolean show) {
            this.showGapBetweenPages = show;
            return this;
        }

        public Builder firstPageAlwaysSingle(boolean alwaysSingle) {
            this.firstPageAlwaysSingle = alwaysSingle;
            return this;
        }

        public Builder excludedAnnotationTypes(List<AnnotationType> types) {
            this.excludedAnnotationTypes = types;
            return this;
        }

        public PdfConfiguration build() {
            return new PdfConfiguration(this);
        }
    }
}
