/*
 * Drives whole rounds through a simulated device. A fling throws the bottle, and frames are
 * stepped until it comes to rest or the game-over dialog appears; the asserts then read the score,
 * best and coin labels, the boxes in StageGame's models and the bottle's position. Helpers set
 * MathUtils' random seed before each throw, because the seed decides the row built on landing.
 * They also move boxes by hand, so that a straight throw lands on them, misses them or tips off
 * them. Rows lie 15 apart in z, and after landing on row s the oldest model left is row s-1.
 */
package bottle.flip.bottle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.fesdroid.ad.adapter.impl.unityads.UnityAdsAdapterImpl;

import java.util.function.BooleanSupplier;

import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Throws, landings, game over and pause on the running game. The bottle is 0.6 wide. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /** The starting floor (z@x), then the bottle's height: it stands on the floor. */
    private static final String FRESH = "-15.0@0.0 0.0@0.0 15.0@0.0 30.0@0.0 1";
    private Device d;
    private StageGame sg;

    @Before
    public void start() {
        d = Device.start();
    }

    private void play() {
        tap("Play Game");
        sg = (StageGame) d.game.getUserData("StageGame");
    }

    /** Moves the box to x in its row, stopping a coin box's swing. */
    private static void put(GameObject box, float x) {
        // Clearing first keeps a swinging coin box from drifting off the set x during the next
        // frames.
        box.controlXY.clearActions();
        box.translate(x, 0, box.controlZ.getX());
    }

    /** Puts the row ahead's coin box at x c, its plain box at x p. */
    private void row(float c, float p) {
        for (GameObject b : sg.getNowBoxs()) put(b, b.isCoin ? c : p);
    }

    /** Whether the bottle has come to rest. */
    private boolean still() {
        return !sg.bottle_2.controlXY.hasActions() && !sg.bottle_2.controlZ.hasActions();
    }

    /** A straight throw. Seed 0 gives the row it builds a coin box, seed 1 none (but the 11th). */
    private void throwUp(long seed) {
        MathUtils.random.setSeed(seed);
        // A vertical swipe from (375, 700) with no sideways part, so the bottle flies straight
        // ahead at its current x.
        d.swipe(375, 700, 0, 2000);
    }

    /** Frames until done, or some seconds; frames slow down when the machine is busy. */
    private void until(BooleanSupplier done) {
        // At most 300 steps of 0.02 s, six seconds of game time. It then returns even if done is
        // still false, leaving the caller's assert to fail.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) d.frames(0.02f);
    }

    private void land(long seed) {
        int score = sg.score;
        throwUp(seed);
        // Waiting for the score alone is not enough, since the bottle may still be settling;
        // waiting for rest too makes the next throw start from a still bottle.
        until(() -> sg.score > score && still());
    }

    private void land() {
        land(0);
    }

    private void fall() {
        throwUp(0);
        until(() -> d.find("SCORE") != null);
    }

    private void miss() {
        // Both boxes of the row ahead go 10 units to the side, out of reach of a straight throw.
        row(10, 10);
        fall();
    }

    /** The visible actor of that name once the dialog or group it is in has stopped moving. */
    private Actor up(String name) {
        for (int i = 0; i < 300; i++) {
            Actor a = d.find(name);
            boolean still = a != null;
            // An actor counts as settled only when no ancestor is running an action, so a dialog
            // still sliding or scaling in is not tapped mid-move.
            for (Actor p = still ? a.getParent() : null; p != null; p = p.getParent()) still &= !p.hasActions();
            if (still) return a;
            d.frames(0.02f);
        }
        return null;
    }

    private void tap(String name) {
        d.tap(up(name));
    }

    private Array<GameObject> ahead() {
        return new Array<>(sg.getNowBoxs());
    }

    /** The texts of the group's own labels. */
    private static String labels(Group g) {
        StringBuilder s = new StringBuilder();
        // Only direct children, in child order, each text followed by a space; that trailing space
        // is in every expected string below.
        for (Actor a : g.getChildren()) if (a instanceof Label) s.append(((Label) a).getText()).append(' ');
        return s.toString();
    }

    private String shown() {
        // The root's labels are the HUD: score (absent on the title), then best and coins, as in
        // "1 Best:0 x0 ".
        return labels(d.stages().first().getRoot());
    }

    private String gameOver() {
        return labels(up("SCORE").getParent());
    }

    private String floor() {
        StringBuilder s = new StringBuilder();
        for (GameObject b : sg.models) s.append(b.controlZ.getX()).append('@').append(b.controlXY.getX()).append(' ');
        return s.append(Math.round(sg.bottle_2.controlXY.getY())).toString();
    }

    @Test
    public void aThrowAtTheNextBoxLandsAndTheFloorMovesOn() {
        play();
        ActorCamera cam = (ActorCamera) d.game.getUserData("cam");
        land();
        until(() -> cam.position.z >= 7);
        assertEquals("1 Best:0 x0 ", shown());
        assertEquals(7, cam.position.z, 1e-3f);
        GameObject next = sg.models.peek();
        // The newly built row sits three rows on, at 45. Its scale 1.4 is 1.5 less 0.1 for the
        // first point.
        assertEquals(45, next.controlZ.getX(), 0);
        assertEquals(1.4f, next.controlZ.getScaleX(), 1e-4f);
    }

    @Test
    public void aLandingThatReachesACoinPicksItUp() {
        play();
        land();
        land();
        Array<GameObject> row = sg.getNowBoxs();
        assertEquals(2, row.size);
        assertTrue(row.first().isCoin);
        // Coin box under the bottle and plain box 5 away, so the landing is on the coin box.
        row(0, 5);
        d.clearSounds();
        land();
        assertTrue(d.played(R.music_coin));
        assertEquals("3 Best:0 x1 ", shown());
    }

    @Test
    public void aThrowThatMissesEveryBoxEndsTheRound() {
        d.game.save.putInteger("best", 5);
        d.game.save.putInteger("coin", 3);
        play();
        land();
        miss();
        // Best stays at the saved 5 because this round scored only 1, and the saved 3 coins carry
        // over.
        assertEquals("SCORE 1 BEST SCORE 5 3 ", gameOver());
        assertTrue(sg.bottle_2.controlXY.getY() < -10);
    }

    @Test
    public void gameOverRestartsHelpsOrGoesHome() {
        play();
        land();
        miss();
        tap(R.restart_normal);
        assertNull(d.find("SCORE"));
        // Restart clears the score and keeps the best of 1 from the lost round. It also shows the
        // shop again and rebuilds the starting floor.
        assertEquals("0 Best:1 x0 ", shown());
        assertTrue(sg.shop.hasParent());
        assertEquals(FRESH, floor());

        miss();
        tap(R.help);
        assertNotNull(d.find(R.hand));
        assertTrue(sg.shop.hasParent());
        assertEquals(FRESH, floor());

        land();
        land();
        miss();
        tap(R.sound_on);
        assertFalse(d.game.isSound());
        d.clearSounds();
        tap(R.home);
        assertFalse(d.played(R.music_jump));
        assertEquals("Best:2 x0 ", shown());
        assertNotNull(d.find(R.sound_off));
        tap("Play Game");
        assertEquals("0 Best:2 x0 ", shown());
        assertTrue(sg.shop.hasParent());
        assertEquals(FRESH, floor());
    }

    @Test
    public void pauseGoesBackToTheRoundWithOrWithoutTheTutorialOrHome() {
        play();
        d.back();
        assertNotNull(d.find(R.playbig));
        assertNull(d.find(R.hand));
        tap(R.help);
        assertNull(d.find(R.playbig));
        assertNotNull(d.find(R.hand));

        tap(R.stop);
        assertNull(d.find(R.hand));
        tap(R.playbig);
        assertNull(d.find(R.playbig));
        land();
        tap(R.stop);
        tap(R.playbig);
        // Resuming from pause keeps the round: the landed bottle still stands on row 1 at z 15,
        // and the shop stays hidden.
        assertEquals("1 Best:0 x0 ", shown());
        assertFalse(sg.shop.hasParent());
        assertEquals(15, sg.bottle_2.controlZ.getX(), 0);

        d.back();
        tap(R.sound_on);
        assertFalse(d.game.isSound());
        tap(R.home);
        assertNotNull(d.find(R.sound_off));
        tap("Play Game");
        // Home mid-round followed by Play resumes the same round: score 1 is kept, the shop stays
        // hidden, and the next landing makes 2.
        assertEquals("1 Best:0 x0 ", shown());
        assertFalse(sg.shop.hasParent());
        land();
        assertEquals(2, sg.score);
    }

    @Test
    public void coinsStayRightThroughPauseGameOverRestartAndHome() {
        d.game.save.putInteger("coin", 30);
        play();
        tap(R.left);
        tap(R.buy);
        land();
        land();
        row(0, 5);
        land();
        d.pause();
        d.resume();
        tap(R.stop);
        tap(R.playbig);
        // 30 coins less the 25 paid for page 1 leaves 5, and the coin picked on row 3 makes 6.
        // Pausing and resuming the app loses none.
        assertEquals("3 Best:0 x6 ", shown());

        miss();
        assertEquals("SCORE 3 BEST SCORE 0 6 ", gameOver());
        UnityAdsAdapterImpl.getInstance().makeAdReadyForTest(UnityAdsAdapterImpl.Finish.COMPLETED);
        tap(R.watch_video_ad_1);
        assertEquals("SCORE 3 BEST SCORE 0 8 ", gameOver());
        tap(R.restart_normal);
        assertEquals("0 Best:3 x8 ", shown());

        miss();
        tap(R.home);
        assertEquals("Best:3 x8 ", shown());
        tap("Play Game");
        assertEquals("0 Best:3 x8 ", shown());
    }

    // GameObject's landing

    @Test
    public void aCoinRowKeepsTheBoxLandedOnOrBothWhenBridgedAndGivesTheCoinOnlyInReach() {
        play();
        land();
        land();
        Array<GameObject> row = ahead();
        row(-3, 0);
        land();
        assertFalse(sg.models.contains(row.first(), true));
        assertEquals("3 Best:0 x0 ", shown());

        // A 0.4 gap that the bottle bridges, 0.05 then 0.35 past the coin box's edge: both boxes
        // stay, and the coin is in reach only within 0.7 of its box's centre.
        for (int s = 4; s <= 5; s++) {
            row = ahead();
            // Worked: at s 4 the coin box's centre is 0.65 from the bottle, inside 0.7, so the
            // coin is taken (x1). At s 5 it is 0.95, outside, so the count stays at 1.
            row(s == 4 ? -0.65f : -0.95f, (s == 4 ? 0.35f : 0.05f) + row.peek().width);
            land();
            assertTrue(sg.models.containsAll(row, true));
            assertEquals(s + " Best:0 x1 ", shown());
        }

        // The bridged rows, two boxes each, go once passed.
        for (int s = 6; s <= 7; s++) {
            row(5, 0);
            land();
            assertEquals(s, sg.score);
            // The oldest model left is row s-1 (75 at s 6, 90 at s 7), so the two-box rows behind
            // it have gone.
            assertEquals((s - 1) * 15, sg.models.first().controlZ.getX(), 0);
        }
    }

    @Test
    public void anEdgeLandingTipsTheBottleOffAwayFromTheBox() {
        play();
        row(0, 1.6f);
        fall();
        assertNotNull(d.find("SCORE"));
        // The box catches the bottle's right side, so the bottle tips left, far past x -5; the
        // mirrored case below tips right.
        assertTrue(sg.bottle_2.controlXY.getX() < -5);
        tap(R.restart_normal);
        row(0, -1.6f);
        fall();
        assertNotNull(d.find("SCORE"));
        assertTrue(sg.bottle_2.controlXY.getX() > 5);
    }

    @Test
    public void aLandingInAWideGapFallsAwayFromTheBoxItTouches() {
        play();
        land();
        land();
        // The bottle overhangs the coin box's right edge by 0.15; the plain box is 1.2 further. It
        // tips off on the side away from the box it touches, which stays; the other box goes.
        Array<GameObject> row = ahead();
        row(-0.75f, 1.05f + row.peek().width);
        fall();
        assertTrue(sg.bottle_2.controlXY.getX() > 5);
        assertSame(row.first(), sg.getNowBoxs().first());
        assertEquals(1, sg.getNowBoxs().size);

        // The bottle overhangs the plain box's right edge by 0.15; the coin box is 1.2 further.
        tap(R.restart_normal);
        land();
        land();
        row = ahead();
        row(1.65f, -0.15f - row.peek().width);
        fall();
        assertTrue(sg.bottle_2.controlXY.getX() > 5);
        assertSame(row.peek(), sg.getNowBoxs().first());
        assertEquals(1, sg.getNowBoxs().size);
    }

    // StageGame's floor

    @Test
    public void eachRowIsNarrowerTheTwelfthWideAgainTheEleventhWithACoinAndPassedRowsGo() {
        play();
        for (int s = 1; s <= 12; s++) {
            // Only the row ahead is under the bottle.
            for (GameObject b : sg.models) put(b, b.controlZ.getX() != s * 15 ? 20 : b.isCoin ? 5 : 0);
            land(1);
            assertEquals(s, sg.score);
            assertEquals((s - 1) * 15, sg.models.first().controlZ.getX(), 0);
            GameObject last = sg.models.peek(), before = sg.models.get(sg.models.size - 2);
            // Scale of the newest row is 1.5 - s/10: 1.4 at s 1 and 0.4 at s 11, then back to 1.5
            // at s 12.
            assertEquals(s % 12 == 0 ? 1.5f : 1.5f - s / 10f, last.controlZ.getScaleX(), 1e-4f);
            assertEquals(s == 11, before.isCoin && before.controlZ.getX() == last.controlZ.getX());
        }
    }
}
