// Stand-in for the SDK's log levels, in the order of Android's (VERBOSE is Log.VERBOSE).
package com.kwai.common.internal.log;

public interface ILog {

    enum LogLevel {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }
}
