// Stand-in for the phone's launcher: `mvn -q test -Dtest=Start` starts the game on the device
// stand-in and prints its screen as text.
package device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Device device = Device.start();
        device.frames(2);
        System.out.println(device.screen());
    }
}
