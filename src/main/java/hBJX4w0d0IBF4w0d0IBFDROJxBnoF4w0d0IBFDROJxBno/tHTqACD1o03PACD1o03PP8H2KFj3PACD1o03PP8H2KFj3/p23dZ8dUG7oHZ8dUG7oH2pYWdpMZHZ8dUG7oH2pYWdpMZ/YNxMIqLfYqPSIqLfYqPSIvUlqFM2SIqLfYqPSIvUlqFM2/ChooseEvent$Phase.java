package hBJX4w0d0IBF4w0d0IBFDROJxBnoF4w0d0IBFDROJxBno.tHTqACD1o03PACD1o03PP8H2KFj3PACD1o03PP8H2KFj3.p23dZ8dUG7oHZ8dUG7oH2pYWdpMZHZ8dUG7oH2pYWdpMZ.YNxMIqLfYqPSIqLfYqPSIvUlqFM2SIqLfYqPSIvUlqFM2;

import com.google.gson.Gson;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * 创建 Gson 实例，供延迟初始化使用
 */
public final class ChooseEvent$Phase extends Lambda<Gson>
        implements Function0<Gson> {
    /**
     * One shared factory instance, handed to the holder in ChooseEvent.
     */
    public static final ChooseEvent$Phase INSTANCE = new ChooseEvent$Phase();

    @Override
    public final Gson invoke() {
        // Builds a new Gson on every call. Sharing a single instance depends on the holder calling
        // this only once.
        return new Gson();
    }

    public ChooseEvent$Phase() {
        super(0);
    }
}
