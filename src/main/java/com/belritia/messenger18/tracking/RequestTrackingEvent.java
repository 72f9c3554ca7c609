/*
 * Holds one analytics event request: an action and a label, an optional category, and an
 * onlySticky flag that defaults to false. Constructors chain to the two-argument one, so a request
 * built without a category keeps category null.
 */
package com.belritia.messenger18.tracking;

public class RequestTrackingEvent {
    private String category;
    private String action;
    private String label;
    private boolean onlySticky;

    public RequestTrackingEvent(String action, String label) {
        this.action = action;
        this.label = label;
    }

    public RequestTrackingEvent(String action, String label, boolean onlySticky) {
        this(action, label);
        this.onlySticky = onlySticky;
    }

    public RequestTrackingEvent(String category, String action, String label) {
        this(action, label);
        this.category = category;
    }

    public RequestTrackingEvent(String category, String action, String label, boolean onlySticky) {
        this(category, action, label);
        this.onlySticky = onlySticky;
    }

    public String getCategory() { return this.category; }
    public String getAction() { return this.action; }
    public String getLabel() { return this.label; }

    public boolean isOnlySticky() {
        return onlySticky;
    }
}
