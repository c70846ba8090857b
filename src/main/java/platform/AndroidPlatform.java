/*
 * Android-specific subclass of h_2 that routes TLS socket work to a list of socket adapters chosen
 * once at construction. The constructor builds candidate k_2 adapters and keeps those whose c()
 * returns true. d and f then pick the first kept adapter whose a(socket) accepts the socket and
 * delegate configuration or the String read to it; when none match, they do nothing or return
 * null. b builds the trust-manager helper, and h asks the platform's network security policy
 * whether cleartext is allowed for a host.
 */
package platform;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import platform.h_2;

import m9.f_2;
import m9.g_2;
import m9.i_2;
import m9.j_2;
import m9.k_2;

import okhttp3.Protocol;

import e5.e_2;

public final class AndroidPlatform extends h_2 {
    public static final Companion companion = new Companion();
    /**
     * True only when c.c() returns true and the device runs API level 29 or higher; it is fixed
     * once when the class loads.
     */
    public static final boolean isAndroid10Plus;
    public final ArrayList socketAdapters;

    static {
        boolean supported;
        if (c.c() && Build.VERSION.SDK_INT >= 29) {
            supported = true;
        } else {
            supported = false;
        }
        isAndroid10Plus = supported;
    }

    public AndroidPlatform() {
        // The m9.a_2 candidate is added only when e_2.i accepts "Dalvik" against the java.vm.name
        // property on API 29 or higher. Order in this array decides which adapter wins in d and f,
        // since both stop at the first match.
        List candidates = g8.e_2.L(new k_2[]{(e_2.i("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= 29) ? new m9.a_2() : null, new j_2(f_2.f), new j_2(i_2.a), new j_2(g_2.a)});
        // Keep only the adapters that report support on this runtime
        ArrayList supported = new ArrayList();
        Iterator it = ((ArrayList) candidates).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((k_2) next).c()) {
                supported.add(next);
            }
        }
        this.socketAdapters = supported;
    }

    @Override
    public final x9.a_2 b(X509TrustManager trustManager) {
        x9.a_2 chainCleaner = null;
        X509TrustManagerExtensions extensions = null;
        try {
            // This constructor throws IllegalArgumentException for trust managers it cannot wrap.
            // That case leaves extensions null and falls through to the o9.a_2 path.
            extensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException unused) {
            // the trust manager is not supported by the extensions
        }
        if (extensions != null) {
            chainCleaner = new m9.b_2(trustManager, extensions);
        }
        if (chainCleaner == null) {
            chainCleaner = new o9.a_2(c(trustManager));
        }
        return chainCleaner;
    }

    @Override
    public final void d(SSLSocket socket, String hostname, List<? extends Protocol> protocols) throws IOException, NoSuchMethodException {
        e_2.w(protocols, "protocols");
        Iterator it = this.socketAdapters.iterator();
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
            if (((k_2) match).a(socket)) {
                break;
            }
        }
        k_2 socketAdapter = (k_2) match;
        if (socketAdapter != null) {
            // With no matching adapter, the socket is left unconfigured and the method returns
            // normally.
            socketAdapter.d(socket, hostname, protocols);
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public final boolean h(String hostname) {
        e_2.w(hostname, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    @Override
    public final String f(SSLSocket socket) throws NoSuchMethodException {
        Iterator it = this.socketAdapters.iterator();
        Object match;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((k_2) next).a(socket)) {
                    match = next;
                    break;
                }
            } else {
                match = null;
                break;
            }
        }
        k_2 socketAdapter = (k_2) match;
        if (socketAdapter != null) {
            return socketAdapter.b(socket);
        }
        return null;
    }

    public static final class Companion {
    }
}
