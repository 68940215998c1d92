/*
 * Checks Act's queue-then-play helper. Static calls such as moveBy and rotateBy queue actions, and
 * play wraps the queue into one action on the target: in sequence by default, forever with LOOP,
 * or side by side with ALL. Each play empties the queue, so each block starts fresh.
 */
package bottle.flip.bottle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import org.junit.Test;

public class ActTest {
    @Test
    public void normalRunsInOrderLoopRepeatsAndAllRunsTogether() {
        Actor normal = new Actor();
        Act.moveBy(10, 0, 1);
        Act.moveBy(0, 10, 1);
        Act.play(normal);
        normal.act(1);
        assertEquals(10, normal.getX(), 1e-3f);
        assertEquals(0, normal.getY(), 1e-3f);
        normal.act(1);
        assertEquals(10, normal.getY(), 1e-3f);
        assertEquals(0, normal.getActions().size);

        Actor looped = new Actor();
        Act.rotateBy(90, 1);
        Act.play(Act.LOOP, looped);
        for (int i = 0; i < 3; i++) looped.act(1);
        assertEquals(270, looped.getRotation(), 1e-3f);
        assertEquals(1, looped.getActions().size);

        Actor together = new Actor();
        Act.moveBy(10, 0, 1);
        Act.moveBy(0, 10, 1);
        Act.play(Act.ALL, together);
        together.act(1);
        assertEquals(10, together.getX(), 1e-3f);
        assertEquals(10, together.getY(), 1e-3f);
    }

    @Test
    public void unknownModeKeepsTheQueueAndNullTargetAttachesNothing() {
        Act.moveBy(5, 0);
        assertNull(Act.play(7, null));
        // The move queued above survives the unknown mode 7, so this loop repeats it: one 5-unit
        // step per frame gives 15 after three frames.
        Action loop = Act.play(Act.LOOP, null);
        Actor later = new Actor();
        later.addAction(loop);
        for (int i = 0; i < 3; i++) later.act(1);
        assertEquals(15, later.getX(), 1e-3f);
        // The LOOP play emptied the queue, so a bare play gives an empty sequence.
        assertEquals(0, ((SequenceAction) Act.play(null)).getActions().size);
    }
}
