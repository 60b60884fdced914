/*
 * Supplies the function that clientLazy runs once to create the shared ApiClient; INSTANCE is that
 * single stateless function.
 */
package ads.network.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClientLazyInitializer extends Lambda<ApiClient> implements Function0<ApiClient> {
    public static final ClientLazyInitializer INSTANCE = new ClientLazyInitializer();

    public ClientLazyInitializer() {
        super(0);
    }

    @Override
    public final ApiClient invoke() {
        return new ApiClient(null);
    }
}
