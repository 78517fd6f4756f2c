/*
 * Holds settings as a name-to-value map. isUsingExtractorStream reads the usingExtractorStream
 * entry under the object's lock and returns false when that entry is missing or is not a Boolean.
 */
package extractor;

import java.util.HashMap;
import java.util.Map;

public final class ExtractorSettings {
    public final Map<String, Object> values = new HashMap<>();

    public ExtractorSettings() {
    }

    public final synchronized boolean isUsingExtractorStream() {
        Object value = this.values.get("usingExtractorStream");
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else {
            return false;
        }
    }
}
