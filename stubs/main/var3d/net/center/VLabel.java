// Stands in for the var3d.net.center framework: a Label that can draw an outline behind its text.
package var3d.net.center;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class VLabel extends Label {
	private final Color stroke = new Color(), tint = new Color();
	private float strokeWidth;

	VLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	/** Outlines the text in that colour, the given width out from each glyph. */
	public void setStroke(Color color, float width) {
		stroke.set(color);
		strokeWidth = width;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (strokeWidth > 0) {
			validate();
			BitmapFontCache cache = getBitmapFontCache();
			Color c = tint.set(stroke);
			c.a *= getColor().a * parentAlpha;
			// tint first, so the text's own tint in super.draw repaints the markup colours over
			// the plain stroke colour that setColors leaves.
			cache.tint(c);
			cache.setColors(c);
			for (int dx = -1; dx <= 1; dx++)
				for (int dy = -1; dy <= 1; dy++) {
					if (dx == 0 && dy == 0) continue;
					cache.setPosition(getX() + dx * strokeWidth, getY() + dy * strokeWidth);
					cache.draw(batch);
				}
		}
		super.draw(batch, parentAlpha);
	}
}
