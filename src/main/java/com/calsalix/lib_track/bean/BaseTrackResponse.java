/*
 * Generic envelope with a numeric code, a message and a typed payload; it has no logic.
 */
package com.calsalix.lib_track.bean;

/**
 * Reply of the report server.
 */
public class BaseTrackResponse<T> {
    public int code;
    public String message;
    public T data;
}
