/*
 * Drives a frame-based animation on CollageView by reposting itself. Each run advances view.frame
 * by the frames elapsed since the last run, at least one. It derives a step that rises until
 * midFrame and then falls toward frameCount, and applies it through stepAnimation. When frameCount
 * is reached it clears animating and restores animMatrix from savedMatrix.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

class AnimationStepper implements Runnable {
    final CollageView view;
    final CollagePage page;

    @Override
    public void run() {
        long t = System.nanoTime();
        // Nanoseconds become milliseconds, then whole frames; e.g. 50 ms since lastFrameTime with
        // frameDuration 16 gives 3.
        int elapsed = (int) ((t - view.lastFrameTime) / 1e6f) / view.frameDuration;
        if (elapsed <= 0) {
            elapsed = 1;
        }

        // The first frame always advances by exactly one, whatever time has passed.
        if (view.frame == 0) {
            view.frame++;
        } else {
            view.frame += elapsed;
        }

        int localGridStep;

        // Step forward until the middle frame, then back
        if (view.frame >= view.midFrame) {
            // After the middle the step counts down, e.g. frameCount 10 and frame 7 give 3, so
            // stepAnimation gets 6 plus baseOffset.
            localGridStep = view.frameCount - view.frame;
        } else {
            localGridStep = view.frame;
        }
        view.stepAnimation(view.animMatrix, Math.round(2 * localGridStep) + view.baseOffset);

        // elapsed is reused here as a flag: 0 ends the animation, 1 reposts this runnable.
        if (view.frame >= view.frameCount) {
            view.animating = false;
            elapsed = 0;
        } else {
            elapsed = 1;
        }

        if (elapsed != 0) {
            view.postDelayed(this, view.frameDelay);
        } else {
            view.animMatrix.set(view.savedMatrix);
        }

        // Only the first slot's outer bounds in the current layout, rounded out to whole pixels,
        // are invalidated.
        view.slotGroups.get(view.layoutIndex).slots[0].outerBounds.roundOut(view.invalidateRect);
        view.invalidate(view.invalidateRect);

        view.lastFrameTime = System.nanoTime();
    }

    AnimationStepper(CollageView view, CollagePage page) {
        this.view = view;
        this.page = page;
    }
}
