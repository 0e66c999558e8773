/*
 * Read-only holder of country, id, location and sequence; nothing here assigns them, so they read
 * null or 0 unless filled from outside.
 */
package com.raltetor.android.Models;

public class Recommendations {
    private String country;
    private int id;
    private String location;
    private int sequence;

    public String getCountry() {
        return country;
    }

    public int getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public int getSequence() {
        return sequence;
    }
}
