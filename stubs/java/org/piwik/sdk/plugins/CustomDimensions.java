/* Stand-in for the Piwik SDK's CustomDimensions. */
package org.piwik.sdk.plugins;

import org.piwik.sdk.TrackMe;

public class CustomDimensions extends TrackMe {

    public CustomDimensions set(int id, String value) {
        values.put("dimension" + id, value);
        return this;
    }
}
