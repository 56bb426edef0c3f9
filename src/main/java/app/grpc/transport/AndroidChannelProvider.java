/*
 * Supplies a gRPC channel provider that always reports itself available and builds channels with
 * TargetChannelBuilder.
 */
package app.grpc.transport;

import io.grpc.ManagedChannelBuilder;
import io.grpc.ManagedChannelProvider;

public final class AndroidChannelProvider extends ManagedChannelProvider {
    @Override // io.grpc.ManagedChannelProvider
    public ManagedChannelBuilder<?> builderForTarget(String target) {
        return new TargetChannelBuilder(target);
    }

    @Override // io.grpc.ManagedChannelProvider
    public boolean isAvailable() {
        return true;
    }

    @Override // io.grpc.ManagedChannelProvider
    public int priority() {
        boolean isAndroid;
        // With initialize set to false, Class.forName only checks that android.app.Application can
        // be loaded; priority is 8 when it can and 3 otherwise, and gRPC picks the available
        // provider with the highest priority.
        ClassLoader classLoader = AndroidChannelProvider.class.getClassLoader();
        try {
            Class.forName("android.app.Application", false, classLoader);
            isAndroid = true;
        } catch (Exception e) {
            isAndroid = false;
        }
        return isAndroid ? 8 : 3;
    }
}
