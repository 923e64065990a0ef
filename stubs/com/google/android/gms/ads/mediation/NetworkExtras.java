package com.google.android.gms.ads.mediation;

/** Stand-in for the ads SDK's network extras type, which no registry here serves. */
public interface NetworkExtras {
}
