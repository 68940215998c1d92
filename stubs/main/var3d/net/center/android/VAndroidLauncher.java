// Stands in for the var3d.net.center framework: the Android activity that hosts a VGame.
package var3d.net.center.android;

import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;

import var3d.net.center.VListener;

public abstract class VAndroidLauncher extends AndroidApplication implements VListener {
	/** No ad network is behind this stand-in, so the request is only logged and nothing shows. */
	@Override
	public void openAd(String place) {
		Log.i("VAndroidLauncher", "openAd " + place);
	}
}
