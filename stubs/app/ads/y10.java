// Stand-in for the ads SDK's background executors (the SDK is not rebuilt).
package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class y10 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
