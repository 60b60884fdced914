package hBJX4w0d0IBF4w0d0IBFDROJxBnoF4w0d0IBFDROJxBno.tHTqACD1o03PACD1o03PP8H2KFj3PACD1o03PP8H2KFj3.p23dZ8dUG7oHZ8dUG7oH2pYWdpMZHZ8dUG7oH2pYWdpMZ.YNxMIqLfYqPSIqLfYqPSIvUlqFM2SIqLfYqPSIvUlqFM2;

import com.google.gson.Gson;

public final class ChooseEvent {

    public static final AnimationUpdateListener instance;
    public static final kotlin.Lazy<Gson> gsonLazy;

    public static final kotlin.Lazy getGson() {
        return gsonLazy;
    }

    static {
        // The marker argument is ignored, so passing null here gives the same object as the
        // no-argument constructor.
        instance = new AnimationUpdateListener(null);
        // 延迟初始化
        gsonLazy = kotlin.LazyKt.lazy(ChooseEvent$Phase.INSTANCE);
    }

    public static final class AnimationUpdateListener {
        public AnimationUpdateListener() {
        }

        public final Gson getGson() {
            // getGson() returns the holder without its type argument, so the value has to be cast
            // back to Gson.
            return (Gson) ChooseEvent.getGson().getValue();
        }

        public AnimationUpdateListener(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
