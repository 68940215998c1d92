// Stand-in for the com.fesdroid app and ad library: ad network adapter type (no ad network).
package com.fesdroid.ad.adapter;

public interface AdmobAdapter {
}
