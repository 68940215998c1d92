// Stand-in for the com.fesdroid app and ad library: promoted-app settings.
package com.fesdroid.app.config.model;

public class PromoAppConfig {
    public PromoAppAwardType mAwardType;

    public enum PromoAppAwardType {
        No_Award
    }
}
