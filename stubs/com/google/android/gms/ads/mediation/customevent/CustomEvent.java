package com.google.android.gms.ads.mediation.customevent;

/** Stand-in for the ads SDK's custom event type, which no registry here serves. */
public interface CustomEvent {
}
