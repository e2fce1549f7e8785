// Stand-in for the Places SDK (not served here): one place that matches an autocomplete query.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.List;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final List<String> types;
    /** Where the query matched in the primary text: start and end, or -1. */
    private final int matchStart;
    private final int matchEnd;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, List<String> types,
                                  int matchStart, int matchEnd) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText == null ? "" : secondaryText;
        this.types = types;
        this.matchStart = matchStart;
        this.matchEnd = matchEnd;
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<String> getTypes() {
        return types;
    }

    /** With a style, the matched part of the text carries it. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle, matchStart);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }

    private SpannableString styled(String text, CharacterStyle style, int start) {
        SpannableString result = new SpannableString(text);
        if (style != null && start >= 0) {
            result.setSpan(CharacterStyle.wrap(style), start, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    @Override
    public String toString() {
        return "AutocompletePrediction{placeId=" + placeId + ", primaryText=" + primaryText + ", secondaryText="
                + secondaryText + ", types=" + types + "}";
    }
}
