/*
 * Forwards every log call to TraceLogger, putting "SmartRemote-" in front of the tag so all of the
 * app's entries share one prefix. The long-message variants split text into pieces of at most 3584
 * characters. Each piece is written as its own line, tagged with the offset where it starts.
 */
package com.vivo.smartremote.utils;

import logger.TraceLogger;

public abstract class LogUtils {
    public static void logInfo(String tag, String msg) {
        TraceLogger.info("SmartRemote-" + tag, msg);
    }

    public static void logError(String tag, String msg) {
        TraceLogger.error("SmartRemote-" + tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        TraceLogger.debug("SmartRemote-" + tag, msg);
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable t) {
        TraceLogger.error("SmartRemote-" + tag, msg, t);
    }

    public static void logWarn(String tag, String msg) {
        TraceLogger.warn("SmartRemote-" + tag, msg);
    }

    public static void logWarnWithThrowable(String tag, String msg, Throwable t) {
        TraceLogger.warn("SmartRemote-" + tag, msg, t);
    }

    public static void logLongInfo(String tag, String info) {
        // A null info throws a NullPointerException here. Text of 3584 characters or fewer is
        // logged in one line under the plain tag.
        if (info.length() > 3584) {
            int start = 0, max = info.length();
            while (start < max) {
                // For 8000 characters, the pieces are tagged tag0, tag3584 and tag7168; the last
                // piece is clipped to max and holds 832 characters.
                int endIndex = start + 3584;
                if (endIndex < max) {
                    TraceLogger.infoLine("SmartRemote-" + tag + start, info.substring(start, endIndex));
                } else {
                    TraceLogger.infoLine("SmartRemote-" + tag + start, info.substring(start, max));
                }
                start = endIndex;
            }
        } else {
            TraceLogger.infoLine("SmartRemote-" + tag, info);
        }
    }

    public static void logLongVerbose(String tag, String info) {
        // Uses the same splitting as logLongInfo but at verbose level.
        if (info.length() > 3584) {
            int start = 0, max = info.length();
            while (start < max) {
                int endIndex = start + 3584;
                if (endIndex < max) {
                    TraceLogger.verboseLine("SmartRemote-" + tag + start, info.substring(start, endIndex));
                } else {
                    TraceLogger.verboseLine("SmartRemote-" + tag + start, info.substring(start, max));
                }
                start = endIndex;
            }
        } else {
            TraceLogger.verboseLine("SmartRemote-" + tag, info);
        }
    }

    public static void logVerbose(String tag, String msg) {
        TraceLogger.verbose("SmartRemote-" + tag, msg);
    }

    public static void logVerboseWithThrowable(String tag, String msg, Throwable t) {
        TraceLogger.verbose("SmartRemote-" + tag, msg, t);
    }
}
