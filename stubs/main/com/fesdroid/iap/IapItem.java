// Stand-in for the com.fesdroid app and ad library: in-app purchase item type (no billing).
package com.fesdroid.iap;

public class IapItem {
}
