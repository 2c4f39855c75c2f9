package com.garrilix.common;

/** Build switches. */
public class BuildFlags {
    /** Debug builds report the primary channel instead of the secondary one when set. */
    public static boolean alternateChannel = false;
}
