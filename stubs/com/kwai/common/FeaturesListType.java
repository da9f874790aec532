// Stand-in for the SDK's list of optional features.
package com.kwai.common;

public enum FeaturesListType {
    FEED_BACK
}
