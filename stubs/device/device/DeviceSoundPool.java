// Stand-in for the device's sound hardware (a Robolectric shadow of SoundPool): each loaded sound
// gets an id of its own, and every sound played is remembered, newest last.
package device;

import android.media.SoundPool;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@Implements(SoundPool.class)
public class DeviceSoundPool extends ShadowSoundPool {
    static final List<Integer> played = new ArrayList<>();
    private static int loaded;

    @Implementation
    protected int _load(FileDescriptor fd, long offset, long length, int priority) {
        // Nothing is read from fd, whereas SoundPool decodes the sound there.
        return ++loaded;
    }

    @Override
    @Implementation
    protected int _play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate, int playerId) {
        played.add(soundId);
        return super._play(soundId, leftVolume, rightVolume, priority, loop, rate, playerId);
    }
}
