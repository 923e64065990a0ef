package c.c.b.b.j.a;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;

/**
 * Stand-in for the ads SDK's holder of a search ad request's extras. It keeps what it is given:
 * network extras by their class, bundles by the adapter's or custom event's class name.
 */
public class rv {
    public final HashMap<Class<? extends NetworkExtras>, NetworkExtras> networkExtras = new HashMap<>();
    public final Bundle adapterExtras = new Bundle();
    public final Bundle customEventExtras = new Bundle();

    public void n(NetworkExtras extras) {
        networkExtras.put(extras.getClass(), extras);
    }

    public void o(Class<? extends MediationAdapter> adapter, Bundle bundle) {
        adapterExtras.putBundle(adapter.getName(), bundle);
    }

    public void p(Class<? extends CustomEvent> customEvent, Bundle bundle) {
        customEventExtras.putBundle(customEvent.getName(), bundle);
    }
}
