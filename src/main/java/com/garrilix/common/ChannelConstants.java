package com.garrilix.common;

/** The app's distribution channels. */
public class ChannelConstants {
    public static final String PRIMARY = "official";
    public static final String SECONDARY = "debug";
}
