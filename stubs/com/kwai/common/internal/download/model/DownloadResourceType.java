// Stand-in for the SDK's kinds of downloaded resource (UNKOWN is the SDK's spelling).
package com.kwai.common.internal.download.model;

public enum DownloadResourceType {
    UNKOWN
}
