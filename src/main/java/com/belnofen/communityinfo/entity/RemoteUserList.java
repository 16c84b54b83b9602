package com.belnofen.communityinfo.entity;

/**
 * The remote users of a video call; the visitor call screen only creates it.
 */
public class RemoteUserList {
}
