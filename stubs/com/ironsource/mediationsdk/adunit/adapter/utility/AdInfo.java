package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Stand-in for the IronSource ad SDK's ad description; the app reads nothing from it. */
public class AdInfo {
}
