// Stand-in for the com.fesdroid app and ad library: video ad handler type (no ad network).
package com.fesdroid.ad;

public abstract class VideoAdBaseHandler {
}
