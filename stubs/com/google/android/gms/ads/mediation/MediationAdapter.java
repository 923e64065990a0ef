package com.google.android.gms.ads.mediation;

/** Stand-in for the ads SDK's mediation adapter type, which no registry here serves. */
public interface MediationAdapter {
}
