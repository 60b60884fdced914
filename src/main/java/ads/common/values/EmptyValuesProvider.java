/*
 * A ValuesProvider that never has values: every key maps to an empty result.
 */
package ads.common.values;

import java.util.HashMap;
import java.util.Map;

public class EmptyValuesProvider implements ValuesProvider {

    @Override
    public Map<String, String> getValues(String key) {
        // Ignores the key and returns a fresh empty mutable map on every call.
        return new HashMap<>();
    }

}
