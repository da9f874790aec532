// Stand-in for the SDK's states of a download.
package com.kwai.common.internal.download.model;

public enum DownloadStatusType {
    DOWNLOADING, FINISHED, FAILED
}
