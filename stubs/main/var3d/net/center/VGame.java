// Stands in for the var3d.net.center framework: the game, its stages, dialogs, assets and actor builders.
package var3d.net.center;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.HashMap;

public abstract class VGame implements ApplicationListener {
	/** The start action that pops a dialog in from its centre, for VDialog.setStartActions. */
	public static final int POPUP = 1;
	public final VListener var3dListener;
	/** The design size, all of which every stage keeps on screen. */
	public float WIDTH, HEIGHT;
	public Preferences save;
	/** The current stage: acted, drawn and touched every frame. */
	VStage stage;
	private Stage topStage, dialogStage;
	private AssetManager assets;
	private BitmapFont font;
	private Texture white;
	private final HashMap<String, Object> userData = new HashMap<>();
	private final HashMap<String, VStage> stages = new HashMap<>();
	private final HashMap<Class<?>, VDialog> dialogs = new HashMap<>();
	private final InputMultiplexer input = new InputMultiplexer();
	private final InputAdapter backKey = new InputAdapter() {
		@Override
		public boolean keyDown(int keycode) {
			if (keycode != Input.Keys.BACK || stage == null) return false;
			stage.back();
			return true;
		}
	};

	public VGame(VListener listener) {
		var3dListener = listener;
	}

	/** Runs once from create(), when save, assets, the default font, the top stage and input exist. */
	public abstract void init();

	@Override
	public void create() {
		save = Gdx.app.getPreferences(getClass().getName());
		assets = new AssetManager();
		font = new BitmapFont();
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		topStage = new Stage(viewport());
		dialogStage = new Stage(viewport());
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		Gdx.input.setInputProcessor(input);
		route();
		init();
	}

	/** A viewport that keeps the whole design on screen, centred, extending it to the screen's aspect. */
	Viewport viewport() {
		return new ExtendViewport(WIDTH, HEIGHT) {
			@Override
			public void apply(boolean centerCamera) {
				getCamera().position.set(WIDTH / 2, HEIGHT / 2, 0);
				super.apply(false);
			}
		};
	}

	/** Touches go to the top stage, then to the dialogs while one is up, else to the current stage. */
	private void route() {
		boolean toDialogs = dialogStage.getActors().size > 0 || stage == null;
		input.setProcessors(topStage, toDialogs ? dialogStage : stage.input, backKey);
	}

	@Override
	public void render() {
		ScreenUtils.clear(0, 0, 0, 1, true);
		if (stage != null) {
			stage.act();
			stage.draw();
		}
		dialogStage.act();
		dialogStage.draw();
		topStage.act();
		topStage.draw();
	}

	@Override
	public void resize(int width, int height) {
		for (VStage s : stages.values()) s.getViewport().update(width, height);
		dialogStage.getViewport().update(width, height);
		topStage.getViewport().update(width, height);
	}

	@Override
	public void pause() {
		if (stage != null) stage.pause();
	}

	@Override
	public void resume() {
		if (stage != null) stage.resume();
		for (Actor dialog : dialogStage.getActors()) ((VDialog) dialog).reStart();
	}

	@Override
	public void dispose() {
		for (VStage s : stages.values()) s.dispose();
		dialogStage.dispose();
		topStage.dispose();
		assets.dispose();
		font.dispose();
		if (white != null) white.dispose();
	}

	public void setSize(float width, float height) {
		WIDTH = width;
		HEIGHT = height;
	}

	public float getCenterX() {
		return WIDTH / 2;
	}

	public float getCenterY() {
		return HEIGHT / 2;
	}

	public boolean isSound() {
		return save.getBoolean("sound", true);
	}

	public void setIsSound(boolean sound) {
		save.putBoolean("sound", sound);
		save.flush();
	}

	public void playSound(String path) {
		if (isSound()) asset(path, Sound.class).play();
	}

	public <T> void load(Class<T> type, String path) {
		assets.load(path, type);
	}

	public <T> void loadAll(Class<T> type, String... paths) {
		for (String path : paths) assets.load(path, type);
	}

	public AssetManager getAssetManager() {
		return assets;
	}

	public Model getModel(String path) {
		return asset(path, Model.class);
	}

	/** The asset at that path, loaded now if no stage queued it. */
	private <T> T asset(String path, Class<T> type) {
		if (!assets.isLoaded(path, type)) {
			assets.load(path, type);
			assets.finishLoadingAsset(path);
		}
		return assets.get(path, type);
	}

	public void setUserData(String key, Object value) {
		userData.put(key, value);
	}

	public Object getUserData(String key) {
		return userData.get(key);
	}

	/**
	 * Makes the stage of that simple name, in this game's package, current. A new one is built,
	 * its queued assets loaded, then init() runs; a kept one runs reStart().
	 */
	public void setStage(String name) {
		VStage s = stages.get(name);
		boolean isNew = s == null;
		if (isNew) {
			String game = getClass().getName();
			s = (VStage) build(game.substring(0, game.lastIndexOf('.') + 1) + name);
			stages.put(name, s);
			assets.finishLoading();
		}
		stage = s;
		route();
		if (isNew) s.init();
		else s.reStart();
	}

	public Stage getTopStage() {
		return topStage;
	}

	/** Puts the dialog up above the current stage, building it on first use; start() runs each time. */
	public void showDialog(Class<? extends VDialog> type) {
		VDialog dialog = dialogs.get(type);
		if (dialog == null) {
			dialog = (VDialog) build(type.getName());
			dialogs.put(type, dialog);
			dialog.init();
		}
		dialogStage.addActor(dialog);
		route();
		dialog.start();
	}

	public void removeAllDialog() {
		dialogStage.getRoot().clearChildren();
		route();
	}

	private Object build(String className) {
		try {
			return Class.forName(className).getConstructor(VGame.class).newInstance(this);
		} catch (ReflectiveOperationException e) {
			throw new GdxRuntimeException(e);
		}
	}

	/** Scales the default font, libGDX's built-in 15 px one, to that pixel size. */
	public void setDefaultFontSize(int size) {
		font.getData().setScale(size / 15f);
	}

	public BitmapFont getFont() {
		return font;
	}

	private TextureRegionDrawable drawable(String path) {
		Texture texture = asset(path, Texture.class);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return new TextureRegionDrawable(texture);
	}

	public VBuilder getImage(String path) {
		return new VBuilder(this, new Image(drawable(path)));
	}

	public VBuilder getImage(String path, float width, float height) {
		return getImage(path).setSize(width, height);
	}

	public VBuilder getImage(float width, float height) {
		return getImage(width, height, Color.WHITE);
	}

	public VBuilder getImage(float width, float height, Color color) {
		if (white == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			white = new Texture(pixmap);
			pixmap.dispose();
		}
		Image image = new Image(white);
		image.setColor(color);
		return new VBuilder(this, image).setSize(width, height);
	}

	public VBuilder getLabel(String text) {
		return new VBuilder(this, new VLabel(text, new Label.LabelStyle(font, Color.WHITE)));
	}

	public VBuilder getButton(String path) {
		return new VBuilder(this, new Button(drawable(path)));
	}

	public VBuilder getCheckBox(String offPath, String onPath) {
		return new VBuilder(this, new CheckBox("", new CheckBox.CheckBoxStyle(drawable(offPath), drawable(onPath), font, Color.WHITE)));
	}

	public VBuilder getGroup(float width, float height) {
		return new VBuilder(this, new Group()).setSize(width, height);
	}
}
