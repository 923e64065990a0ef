/*
 * Fluent builder: zzd stores a string in b, while zza, zzb and zzc pass network extras, or adapter
 * and custom-event classes with their bundles, to n, o and p on the rv held in a. Each returns
 * this. The static a and b read those two fields back from a given builder.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import c.c.b.b.j.a.rv;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

public final class zzc {
    public final rv a = new rv();
    public String b;

    public final zzc zzd(String str) {
        this.b = str;
        return this;
    }

    public final zzc zza(NetworkExtras networkExtras) {
        this.a.n(networkExtras);
        return this;
    }

    public final zzc zzb(Class<? extends MediationAdapter> cls, Bundle bundle) {
        this.a.o(cls, bundle);
        return this;
    }

    public final zzc zzc(Class<? extends CustomEvent> cls, Bundle bundle) {
        this.a.p(cls, bundle);
        return this;
    }

    public static String a(zzc builder) {
        return builder.b;
    }

    public static rv b(zzc builder) {
        return builder.a;
    }
}
