/* Stand-in for the Piwik SDK's TrackMe: the values of one tracking call. */
package org.piwik.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackMe {

    protected final Map<String, String> values = new LinkedHashMap<>();
}
