/*
 * Single-field holder for the switch value, which arrives as a string.
 */
package com.calsalix.lib_track.bean;

/**
 * The report server's switch: "0" turns reporting on.
 */
public class SwitchBean {
    public String value;
}
