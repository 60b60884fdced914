package ads.common.Animation.values;

import java.util.Map;

public interface AnimationUpdateListener
{

    /**
     * Returns string values for the given animation key, as name to value pairs.
     */
    Map<String, String> getValues(String animationKey);
}
