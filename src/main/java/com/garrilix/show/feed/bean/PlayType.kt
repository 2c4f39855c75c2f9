/*
 * Closed set of three singleton states (PLAY, PAUSE, DEFAULT) that a when can match exhaustively.
 */
package com.garrilix.show.feed.bean

sealed class PlayType{
    object PLAY : PlayType()
    object PAUSE : PlayType()
    object DEFAULT : PlayType()
}
