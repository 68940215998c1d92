/*
 * Checks the bottle shop on the play screen. The arrow buttons step through pages 0 to 7, with
 * left going up. A free or bought page shows GO and can be thrown, while a locked one shows its
 * price and a Buy button. Coins and bought pages come from the saved preferences, and buying
 * writes both back.
 */
package bottle.flip.bottle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private Device d;
    private StageGame g;
    private Preferences save;

    /** Saves the coins and bought pages, then opens the play screen from the title. */
    private void play(int coins, int... bought) {
        d = Device.start();
        save = d.game.save;
        save.putInteger("coin", coins);
        // The key commodityN marks page N as bought.
        for (int p : bought) save.putBoolean("commodity" + p, true);
        save.flush();
        d.tap(d.find("Play Game"));
        g = (StageGame) d.game.getUserData("StageGame");
    }

    private void tap(String asset, int times) {
        for (int i = 0; i < times; i++) d.tap(d.find(asset));
    }

    /** Asserts the shop's message and whether the Buy button shows, with that price. */
    private void page(int price) {
        // Locked pages wrap the price in color markup, so the whole string is matched as one
        // label.
        String msg = price == 0 ? "GO" : "best [#ff1200]" + price + " [#ffffff]to unlock";
        assertNotNull(d.screen(), d.find(msg));
        assertEquals(price != 0, d.find(R.buy) != null);
        if (price != 0) assertNotNull(d.find(price + ""));
    }

    @SuppressWarnings("unchecked")
    private GameObject bottle(int i) throws Exception {
        // bottles is private, so reflection reads the per-page bottle list, indexed by page.
        Field f = StageGame.class.getDeclaredField("bottles");
        f.setAccessible(true);
        return ((Array<GameObject>) f.get(g)).get(i);
    }

    /** Asserts that bottle i is the chosen one, full size and turning, and bottle j small and still. */
    private void chosen(int i, int j) throws Exception {
        GameObject on = bottle(i), off = bottle(j);
        float r = on.controlXY.getRotation(), s = off.controlXY.getRotation();
        // 0.2 s lets the scale settle and the turn show: the chosen bottle must gain over 5
        // degrees, the other none.
        d.frames(0.2f);
        assertEquals(1, on.controlZ.getScaleX(), 1e-3f);
        assertEquals(0.6f, off.controlZ.getScaleX(), 1e-3f);
        assertTrue(on.controlXY.getRotation() > r + 5);
        assertEquals(s, off.controlXY.getRotation(), 0);
    }

    /** An upward fling far to the side, which misses every box; the game-over dialog follows. */
    private void miss() {
        // A sideways speed of 3000 against 2000 up takes the bottle far off the row; two seconds
        // cover the fall and the dialog.
        d.swipe(375, 700, 3000, 2000);
        d.frames(2);
    }

    @Test
    public void arrowsBrowseLockedAndBoughtPages() throws Exception {
        play(0, 2);
        page(0);
        chosen(0, 1);
        tap(R.left, 1);
        page(25);
        chosen(1, 0);
        tap(R.left, 1); // page 2, bought
        page(0);
        chosen(2, 1);
        tap(R.right, 1);
        page(25);
        chosen(1, 2);
    }

    @Test
    public void pagesStopAt0And7() {
        play(0);
        tap(R.right, 1);
        page(0);
        tap(R.left, 9); // two more than page 7 needs
        // Page 7 costs 100, and four rights from 7 reach page 3 at 80.
        page(100);
        tap(R.right, 4); // page 3 only if the left arrow stopped at 7
        page(80);
    }

    @Test
    public void buyTakesThePriceOnlyWhenTheSavedCoinsSuffice() {
        play(30);
        tap(R.left, 1);
        tap(R.buy, 1);
        page(0);
        assertNotNull(d.find("x5"));
        // 30 less 25 for page 1 leaves 5, saved at once.
        assertEquals(5, save.getInteger("coin"));
        assertTrue(save.getBoolean("commodity1"));
        tap(R.left, 1);
        tap(R.buy, 1);
        // Page 2 costs 50, more than the 5 left, so Buy changes nothing.
        page(50);
        assertNotNull(d.find("x5"));
        assertEquals(5, save.getInteger("coin"));
        assertFalse(save.getBoolean("commodity2"));
        // A round on the bought page, then the title and back: the count stays.
        tap(R.right, 1);
        miss();
        tap(R.home, 1);
        d.tap(d.find("Play Game"));
        assertNotNull(d.screen(), d.find("x5"));
    }

    @Test
    public void flingThrowsTheBottleOfAFreeOrBoughtPageOnly() {
        play(0, 1);
        tap(R.left, 2); // page 2, locked
        d.clearSounds();
        d.swipe(375, 700, 0, 2000);
        d.frames(1);
        // On a locked page the fling is ignored: no throw sound plays and the shop stays.
        assertTrue(g.shop.hasParent());
        assertFalse(d.played(R.music_jump));
        tap(R.right, 1);
        miss();
        assertFalse(g.shop.hasParent());
        // The thrown bottle's model is the one of the page shown, pz01 for page 1.
        assertEquals("pz01", g.bottle_2.nodes.first().id);
        assertTrue(d.played(R.music_jump));
        tap(R.restart_normal, 1);
        assertTrue(g.shop.hasParent());
        // Restart keeps the page last thrown from, saved as nowPage.
        assertEquals(1, save.getInteger("nowPage"));
        tap(R.right, 1); // page 0; a straight throw lands on the box ahead
        d.swipe(375, 700, 0, 2000);
        assertFalse(g.shop.hasParent());
        assertEquals("pz00", g.bottle_2.nodes.first().id);
        d.frames(1.5f);
        // 1.5 s is enough for the straight throw from page 0 to land and score.
        assertEquals(1, g.score);
    }
}
