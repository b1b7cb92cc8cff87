/*
 * Swaps a button's icon as text-to-speech plays: a stop icon when an utterance starts, and the
 * speaker icon when it finishes.
 */
package app.adapter;

import android.speech.tts.UtteranceProgressListener;
import android.widget.ImageButton;

import com.sldroid.sinhalatranslator_v1.R;

public final class IconProgressListener extends UtteranceProgressListener {

    public final ImageButton button;

    public IconProgressListener(ImageButton button) {
        this.button = button;
    }

    @Override
    public void onStart(String utteranceId) {
        button.setImageResource(R.drawable.ic_baseline_stop_24);
    }

    @Override
    public void onDone(String utteranceId) {
        button.setImageResource(R.drawable.ic_baseline_volume_up_24);
    }

    /**
     * An error restores the same speaker icon as completion, so the button returns to its idle
     * look either way.
     */
    @Override
    public void onError(String utteranceId) {
        button.setImageResource(R.drawable.ic_baseline_volume_up_24);
    }
}
