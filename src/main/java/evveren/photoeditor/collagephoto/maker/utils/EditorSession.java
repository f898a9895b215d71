package evveren.photoeditor.collagephoto.maker.utils;

import com.ff.addemo.LegacyInterstitialAdHelper;

/**
 * Run before an editor opens: the editor's save waits on the legacy interstitial's flags, so an
 * old session's flags must not carry over.
 */
public class EditorSession {
    public static void prepare() {
        // These flags are static and outlive the editor that set them, so both are cleared before
        // each new editor.
        LegacyInterstitialAdHelper.showingAd = false;
        LegacyInterstitialAdHelper.adClosed = false;
    }
}
