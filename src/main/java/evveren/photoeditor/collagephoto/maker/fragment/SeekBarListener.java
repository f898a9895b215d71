/*
 * Drives the EffectFragment's seek bar. While the bar moves, a hint label shows the progress
 * centred over the thumb, and the value is mapped into the settings field chosen by
 * settings.zOrder. On release the hint hides and applyChanges runs. The hint view and its layout
 * params are looked up on first use and cached on the fragment.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.common_lib.SeekBarHint;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EffectFragment fragment;
    SeekBarListener(EffectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Whichever callback fires first loads seekbarHint from the content view, so each of the
        // three methods repeats this null check.
        if (fragment.seekbarHint == null)
            fragment.seekbarHint = fragment.getContentView().findViewById(R.id.seekbar_hint);


        if (fragment.hintLayoutParams == null)
            fragment.hintLayoutParams = (LinearLayout.LayoutParams) fragment.seekbarHint.getLayoutParams();

        // The cast throws unless the bar is a SeekBarHint; the thumb bounds give the x position
        // the label is centred on.
        Rect rect = ((SeekBarHint)seekBar).getThumbDrawable().getBounds();
        fragment.seekbarHint.setText("" + progress);
        fragment.seekbarHint.getPaint().getTextBounds(fragment.seekbarHint.getText().toString(), 0, fragment.seekbarHint.getText().length(), fragment.hintTextBounds);
        // The left margin is the thumb centre minus half the text width; for example, centre 200
        // and width 30 give a margin of 185.
        fragment.hintLayoutParams.setMargins(rect.centerX() - fragment.hintTextBounds.width() / 2, 0, 0, 0);
        fragment.seekbarHint.setLayoutParams(fragment.hintLayoutParams);

        // Most cases measure progress from a midpoint of 50; a zOrder outside 0 to 8 leaves
        // settings unchanged.
        switch (fragment.settings.zOrder) {
            case 0: {
                // The mapping is asymmetric: progress 40 gives 3*(-10) = -30, while progress 60
                // gives 5*10 = 50.
                fragment.settings.offsetX = progress < 50 ? 3*(progress - 50) : 5*(progress - 50);
                break;
            }
            case 1: {
                fragment.settings.offsetY = 2*(progress - 50);
                break;
            }
            case 2: {
                fragment.settings.tilt = 2*(progress - 50);
                break;
            }
            case 3: {
                fragment.settings.opacity = progress;
                break;
            }
            case 4: {
                fragment.settings.hueShift = progress - 50;
                break;
            }
            case 5: {
                // For example, progress 75 gives 0.75.
                fragment.settings.rotation = progress / 100.0f;
                break;
            }
            case 6: {
                float radius = progress / 4.0f;
                // The radius is progress / 4, capped at 25; 60 gives 15 and 120 gives 25, and the
                // int cast makes progress 0 to 3 give 0.
                fragment.settings.blurRadius = (int) (radius > 25f ? 25f : radius);
                break;
            }
            case 7: {
                // Progress 100 gives 50/255, about 0.196; progress below 50 gives negative values.
                fragment.settings.strokeWidth = (progress - 50) / 255f;
                break;
            }
            case 8: {
                // Same mapping as case 7, so progress 50 gives 0.
                fragment.settings.scaleFactor = (progress - 50) / 255f;
                break;
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (fragment.seekbarHint == null)
            fragment.seekbarHint = fragment.getContentView().findViewById(R.id.seekbar_hint);

        fragment.seekbarHint.setVisibility(View.VISIBLE);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (fragment.seekbarHint == null)
            fragment.seekbarHint = fragment.getContentView().findViewById(R.id.seekbar_hint);

        fragment.seekbarHint.setVisibility(View.INVISIBLE);
        // The effect is applied only when the finger lifts, not on each progress step.
        fragment.applyChanges();
    }
}
