// Stand-in for Google Mobile Ads' RequestConfiguration (play-services-ads 20.x API shape): the
// child-directed tag and the maximum content rating.
package com.google.android.gms.ads;

public class RequestConfiguration {

    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final String MAX_AD_CONTENT_RATING_G = "G";

    private final int tagForChildDirectedTreatment;
    private final String maxAdContentRating;

    private RequestConfiguration(int tagForChildDirectedTreatment, String maxAdContentRating) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.maxAdContentRating = maxAdContentRating;
    }

    public static class Builder {
        private int tagForChildDirectedTreatment = -1;
        private String maxAdContentRating = "";

        public Builder setTagForChildDirectedTreatment(int tag) {
            this.tagForChildDirectedTreatment = tag;
            return this;
        }

        public Builder setMaxAdContentRating(String rating) {
            this.maxAdContentRating = rating;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(tagForChildDirectedTreatment, maxAdContentRating);
        }
    }
}
