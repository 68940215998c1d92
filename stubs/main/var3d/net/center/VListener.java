// Stands in for the var3d.net.center framework: what the game asks of the platform that hosts it.
package var3d.net.center;

public interface VListener {
	void esc();

	void openFullAd();

	void openAd(String place);

	void goToShare(String title, String subject, String text, byte[] image, Runnable onSuccess, Runnable onFailure);

	void universalMethod(Object... args);
}
