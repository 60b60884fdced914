package ads.common.Animation.values;

import java.util.HashMap;
import java.util.Map;

public class Animation implements AnimationUpdateListener {

    @Override
    public Map<String, String> getValues(String animationKey) {
        // Ignores the key and returns a fresh empty mutable map on every call.
        return new HashMap<>();
    }

}
