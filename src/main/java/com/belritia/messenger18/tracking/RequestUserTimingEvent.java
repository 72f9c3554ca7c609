package com.belritia.messenger18.tracking;

/**
 * Holds one user timing to track: a category, a name, a label and the measured value in ms.
 */
public class RequestUserTimingEvent {
    private String category;
    private String name;
    private String label;
    private long value;

    public RequestUserTimingEvent(String category, String name, String label, long value) {
        this.category = category;
        this.name = name;
        this.label = label;
        this.value = value;
    }

    public String getCategory() { return this.category; }
    public String getName() { return this.name; }
    public String getLabel() { return this.label; }
    public long getValue() { return this.value; }
}
