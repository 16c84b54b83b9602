package com.belnofen.communityinfo.entity;

/**
 * The token that admits a user to a video room (stream/roomToken).
 */
public class RoomTokenEntity {
    private String roomToken;

    public String getRoomToken() {
        return roomToken;
    }
}
