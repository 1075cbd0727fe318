/*
 * Sets how the app's HTTP requests leave the JVM during tests by installing the default
 * ProxySelector. route installs a selector that counts every request and asks a test-supplied Gate
 * which Proxy to use for that URI. Whatever the gate throws is rethrown from select as it is.
 * offline also marks Robolectric's default network inactive and makes every request fail with
 * ConnectException. reset puts back the selector that was in place when the class loaded. Tests
 * call it in tearDown because the default is global to the JVM.
 */
package com.zenrevio.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.RuntimeEnvironment;

/** The device's network as the tests set it: each HTTP request of the app passes a gate (counted) that picks its way. */
public final class Net {
    /**
     * Read once, when the class loads, before any route call replaces the default, so reset can
     * always restore it.
     */
    private static final ProxySelector SYSTEM = ProxySelector.getDefault();
    /**
     * Atomic because the selector may run on the app's background threads. route sets it back to
     * zero, so the count covers only the latest route call.
     */
    public static final AtomicInteger requests = new AtomicInteger();

    public interface Gate { Proxy pass(URI uri) throws Exception; }

    private Net() {}

    public static void route(Gate gate) {
        requests.set(0);
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                requests.incrementAndGet();
                try {
                    // The gate's answer is the only proxy offered. For example, Proxy.NO_PROXY
                    // connects directly, and a proxy at a silent address leaves the request
                    // unanswered.
                    return List.of(gate.pass(uri));
                } catch (Exception e) {
                    // sneaky lets a checked exception such as ConnectException leave select, which
                    // cannot declare it, without being wrapped in another exception.
                    throw Net.<RuntimeException>sneaky(e);
                }
            }

            @Override public void connectFailed(URI uri, SocketAddress address, IOException e) {}
        });
    }

    /** No active network, and every request fails as it would with the network gone. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);
        route(uri -> { throw new java.net.ConnectException("offline"); });
    }

    public static void reset() {
        ProxySelector.setDefault(SYSTEM);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneaky(Throwable e) throws E {
        throw (E) e;
    }
}
