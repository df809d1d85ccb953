package com.ironsource.mediationsdk.logger;

/** Stand-in for the IronSource ad SDK's error; the app reads nothing from it. */
public class IronSourceError {
}
