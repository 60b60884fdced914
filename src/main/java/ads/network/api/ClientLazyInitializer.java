package ads.network.api;

import runtime.jvm.functions.Producer;
import runtime.jvm.internal.ChooseEventAction;
import runtime.jvm.internal.DefaultConstructorMarker;

/**
 * Produces the single ApiClient held by clientLazy. It runs when that lazy value is first read.
 */
public final class ClientLazyInitializer extends ChooseEventAction<ApiClient> implements Producer<ApiClient> {
    public static final ClientLazyInitializer INSTANCE = new ClientLazyInitializer();

    public ClientLazyInitializer() {
        super(0);
    }

    @Override
    public final ApiClient invoke() {
        return new ApiClient((DefaultConstructorMarker) null);
    }
}
