/*
 * Contract for looking up a set of named string values by key.
 */
package ads.common.values;

import java.util.Map;

public interface ValuesProvider
{

    /**
     * Returns string values for the given key, as name to value pairs.
     */
    Map<String, String> getValues(String key);
}
