/*
 * Picks the indicator animation that matches the params' animation type ordinal, and fetches it
 * from AnimatorCache or builds it there lazily. It refreshes the animation's values from
 * IndicatorParams, then either seeks it to a stored progress or starts it. Callers set params,
 * interactive and progress, then call updateAnimation. Every call reads params afresh, so changes
 * take effect on the next call. Each animation is built with the cache's update listener, the same
 * one this class keeps.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import values.RangeState;
import values.ValueRange;

import animations.BaseAnimation;
import animations.ColorAnimation;
import animations.DropAnimation;
import animations.FillAnimation;
import animations.SlideAnimation;
import animations.ScaleDownAnimation;
import animations.BounceAnimation;
import animations.ThinWormAnimation;
import animations.SwapAnimation;
import animations.WormAnimation;

import indicator.IndicatorParams;
import indicator.Orientation;

import geometry.CoordinateUtils;

public final class AnimationUpdater {
    /**
     * The last animation driven. Ordinal 0 and ordinals the switch doesn't handle leave it
     * unchanged.
     */
    public BaseAnimation currentAnimation;
    public AnimatorCache animatorCache;
    /**
     * Fraction of the duration to seek to when interactive is true. For example, 0.5 with 300 ms
     * gives 150 ms in the cases that compute a play time here.
     */
    public float progress;
    /**
     * True seeks each animation to progress, and false calls its start method instead.
     */
    public boolean interactive;
    /**
     * The listener the cache was built with. Ordinal 0 casts it to another type, so for that
     * ordinal it must be an instance of that type.
     */
    public AnimatorCache.UpdateListener listener;
    public IndicatorParams params;

    /**
     * The cache is created here, so every animation it builds later reports to updateListener.
     */
    public AnimationUpdater(@NonNull IndicatorParams params, @NonNull AnimatorCache.UpdateListener updateListener) {
        this.animatorCache = new AnimatorCache(updateListener);
        listener = updateListener;
        this.params = params;
    }

    public final void updateAnimation() {
        // The ordinal of the animation type selects the case, so reordering that enum's constants
        // changes which animation each value runs.
        final int ordinal = this.params.getAnimationType().ordinal();
        // becomes 1 once a child animator spanning the whole duration has been passed
        int pastFullLength = 0;
        switch (ordinal) {
            // Ordinal 0 builds no animation. It casts the listener, calls its method with null,
            // and leaves currentAnimation as it was.
            case 0:
                ((com.rd.a_2) listener).b(null);
                break;
            case 1: {
                final int selectedColor = this.params.selectedColor;
                final int unselectedColor = this.params.unselectedColor;
                final long duration = this.params.animationDuration;
                final AnimatorCache animatorCache = this.animatorCache;
                // Built once per cache and reused on every later call, as in every case below.
                if (animatorCache.colorAnimation == null) {
                    animatorCache.colorAnimation = new ColorAnimation(animatorCache.updateListener);
                }
                final ColorAnimation colorAnimation = animatorCache.colorAnimation;
                // Holders are rebuilt only when an animator already exists and either color
                // changed. Repeated calls with the same colors keep the animator's current values.
                // The two holders, built with false and true, are set together.
                if (colorAnimation.animator != null
                        && (colorAnimation.unselectedColor != unselectedColor || colorAnimation.selectedColor != selectedColor)) {
                    colorAnimation.unselectedColor = unselectedColor;
                    colorAnimation.selectedColor = selectedColor;
                    final PropertyValuesHolder colorHolder = colorAnimation.createColorHolder(false);
                    final PropertyValuesHolder reverseColorHolder = colorAnimation.createColorHolder(true);
                    colorAnimation.animator.setValues(colorHolder, reverseColorHolder);
                }
                // The duration is applied on every call, after any value rebuild.
                colorAnimation.setDuration(duration);
                if (this.interactive) {
                    colorAnimation.setInteractiveProgress(this.progress);
                }
                else {
                    colorAnimation.start();
                }
                // Set only after the animation has been seeked or started.
                this.currentAnimation = colorAnimation;
                break;
            }
            case 2: {
                final int selectedColor = this.params.selectedColor;
                final int unselectedColor = this.params.unselectedColor;
                final int radius = this.params.radius;
                final float scaleFactor = this.params.scaleFactor;
                final long duration = this.params.animationDuration;
                final AnimatorCache animatorCache = this.animatorCache;
                if (animatorCache.wormAnimation == null) {
                    animatorCache.wormAnimation = new WormAnimation(animatorCache.updateListener);
                }
                final WormAnimation wormAnimation = animatorCache.wormAnimation;
                // Colors, scale factor and radius go through setup on every call, with no change
                // check here.
                wormAnimation.setup(unselectedColor, scaleFactor, selectedColor, radius);
                wormAnimation.setDuration(duration);
                if (this.interactive) {
                    wormAnimation.setInteractiveProgress(this.progress);
                }
                else {
                    wormAnimation.start();
                }
                this.currentAnimation = wormAnimation;
                break;
            }
            case 3: {
                final boolean interactiveAnimation = this.params.interactiveAnimation;
                int fromPosition;
                // In interactive mode the move goes from the selected dot to the one being
                // selected, otherwise from the last selection to the current one. Example:
                // selected 2 and selecting 3 gives 2 to 3; non-interactive with last 1 and
                // selected 2 gives 1 to 2.
                if (interactiveAnimation) {
                    fromPosition = this.params.selectedPosition;
                }
                else {
                    fromPosition = this.params.lastSelectedPosition;
                }
                int toPosition;
                if (interactiveAnimation) {
                    toPosition = this.params.selectingPosition;
                }
                else {
                    toPosition = this.params.selectedPosition;
                }
                // Positions become pixel coordinates. forward is true only when the target index
                // is greater, so equal positions count as not forward.
                final int fromCoordinate = CoordinateUtils.toCoordinate(this.params, fromPosition);
                final int toCoordinate = CoordinateUtils.toCoordinate(this.params, toPosition);
                final boolean forward = toPosition > fromPosition;
                final int radius = this.params.radius;
                final long duration = this.params.animationDuration;
                final AnimatorCache animatorCache = this.animatorCache;
                if (animatorCache.swapAnimation == null) {
                    animatorCache.swapAnimation = new SwapAnimation(animatorCache.updateListener);
                }
                final SwapAnimation swapAnimation = animatorCache.swapAnimation;
                // The whole set is rebuilt, replacing the previous one, only when a coordinate,
                // the radius or the direction differs from the stored value.
                if (swapAnimation.fromCoordinate != fromCoordinate || swapAnimation.toCoordinate != toCoordinate
                        || swapAnimation.radius != radius || swapAnimation.forward != forward) {
                    final AnimatorSet set = new AnimatorSet();
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    swapAnimation.animator = set;
                    swapAnimation.fromCoordinate = fromCoordinate;
                    swapAnimation.toCoordinate = toCoordinate;
                    swapAnimation.radius = radius;
                    swapAnimation.forward = forward;
                    final ValueRange range = swapAnimation.rangeValue;
                    // The range spans the dot's diameter around its start: fromCoordinate 100 and
                    // radius 12 give 88 to 112.
                    range.start = fromCoordinate - radius;
                    range.end = fromCoordinate + radius;
                    final SwapAnimation.AnimationValues values = swapAnimation.computeValues(forward);
                    // Each of the two sequential halves gets half of the duration the animation
                    // already holds, so 350 ms gives 175 ms each. The new duration from params is
                    // applied only afterwards by setDuration.
                    final long halfDuration = swapAnimation.duration / 2L;
                    // Both animators receive the same rangeValue object, and only the second is
                    // created with true.
                    final ValueAnimator startAnimator = swapAnimation.createAnimator(values.firstFrom, values.firstTo, halfDuration, false, swapAnimation.rangeValue);
                    final ValueAnimator endAnimator = swapAnimation.createAnimator(values.secondFrom, values.secondTo, halfDuration, true, swapAnimation.rangeValue);
                    ((AnimatorSet) swapAnimation.animator).playSequentially(startAnimator, endAnimator);
                }
                swapAnimation.setDuration(duration);
                if (this.interactive) {
                    swapAnimation.setInteractiveProgress(this.progress);
                }
                else {
                    swapAnimation.start();
                }
                this.currentAnimation = swapAnimation;
                break;
            }
            case 4: {
                final boolean interactiveAnimation = this.params.interactiveAnimation;
                // Uses the same from and to rule as the swap case.
                final int fromPosition = interactiveAnimation ? this.params.selectedPosition : this.params.lastSelectedPosition;
                final int toPosition = interactiveAnimation ? this.params.selectingPosition : this.params.selectedPosition;
                final int fromCoordinate = CoordinateUtils.toCoordinate(this.params, fromPosition);
                final int toCoordinate = CoordinateUtils.toCoordinate(this.params, toPosition);
                final long duration = this.params.animationDuration;
                final AnimatorCache animatorCache = this.animatorCache;
                if (animatorCache.scaleDownAnimation == null) {
                    animatorCache.scaleDownAnimation = new ScaleDownAnimation(animatorCache.updateListener);
                }
                final ScaleDownAnimation scaleDownAnimation = animatorCache.scaleDownAnimation;
                // Only the coordinate holder is replaced, and only when an animator exists and an
                // endpoint moved.
                if (scaleDownAnimation.animator != null
                        && (scaleDownAnimation.startCoordinate != fromCoordinate || scaleDownAnimation.endCoordinate != toCoordinate)) {
                    scaleDownAnimation.startCoordinate = fromCoordinate;
                    scaleDownAnimation.endCoordinate = toCoordinate;
                    // An IntEvaluator makes the interpolated coordinate whole pixels, running from
                    // the start coordinate to the end coordinate.
                    final PropertyValuesHolder holder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", fromCoordinate, toCoordinate);
                    holder.setEvaluator(new IntEvaluator());
                    ((ValueAnimator) scaleDownAnimation.animator).setValues(holder);
                }
                scaleDownAnimation.setDuration(duration);
                if (this.interactive) {
                    final float interactiveProgress = this.progress;
                    final Animator animator = scaleDownAnimation.animator;
                    if (animator != null) {
                        // The seek time is progress times duration: 0.4 of 250 ms is 100 ms, and
                        // the cast drops any fraction.
                        final long playTime = (long) (interactiveProgress * scaleDownAnimation.duration);
                        // Seeks only when the animator has at least one values holder.
                        if (((ValueAnimator) animator).getValues() != null
                                && ((ValueAnimator) scaleDownAnimation.animator).getValues().length > 0) {
                            ((ValueAnimator) scaleDownAnimation.animator).setCurrentPlayTime(playTime);
                        }
                    }
                }
                else {
                    // Non-interactive calls go straight to start, without the seek.
                    scaleDownAnimation.start();
                }
                this.currentAnimation = scaleDownAnimation;
                break;
            }
            case 5: {
                final int selectedColor = this.params.selectedColor;
                final int unselectedColor = this.params.unselectedColor;
                final int radius = this.params.radius;
                final int stroke = this.params.stroke;
                final long duration = this.params.animationDuration;
                final AnimatorCache animatorCache = this.animatorCache;
                if (animatorCache.fillAnimation == null) {
                    animatorCache.fillAnimation = new FillAnimation(animatorCache.updateListener);
                }
                final FillAnimation fillAnimation = animatorCache.fillAnimation;
                // Six holders, covering color, radius and stroke each built with false and true,
                // replace the animator's values. This happens only when an animator exists and any
                // of the four inputs changed.
                if (fillAnimation.animator != null
                        && (fillAnimation.unselectedColor != unselectedColor || fillAnimation.selectedColor != selectedColor
                        || fillAnimation.radius != radius || fillAnimation.stroke != stroke)) {
                    fillAnimation.unselectedColor = unselectedColor;
                    fillAnimation.selectedColor = selectedColor;
                    fillAnimation.radius = radius;
                    fillAnimation.stroke = stroke;
                    final PropertyValuesHolder colorHolder = fillAnimation.createColorHolder(false);
                    final PropertyValuesHolder reverseColorHolder = fillAnimation.createColorHolder(true);
                    final PropertyValuesHolder radiusHolder = fillAnimation.createRadiusHolder(false);
                    final PropertyValuesHolder reverseRadiusHolder = fillAnimation.createRadiusHolder(true);
                    final PropertyValuesHolder strokeHolder = fillAnimation.createStrokeHolder(false);
                    final PropertyValuesHolder reverseStrokeHolder = fillAnimation.createStrokeHolder(true);
                    fillAnimation.animator.setValues(colorHolder, reverseColorHolder, radiusHolder, reverseRadiusHolder, strokeHolder, reverseStrokeHolder);
                }
                fillAnimation.setDuration(duration);
                if (this.interactive) {
                    fillAnimation.setInteractiveProgress(this.progress);
                }
                else {
                    fillAnimation.start();
                }
                this.currentAnimation = fillAnimation;
                break;
            }
            case 6: {
                final boolean interactiveAnimation = this.params.interactiveAnimation;
                int fromPosition;
                if (interactiveAnimation) {
                    fromPosition = this.params.selectedPosition;
                }
                else {
                    fromPosition = this.params.lastSelectedPosition;
                }
                int toPosition;
                if (interactiveAnimation) {
                    toPosition = this.params.selectingPosition;
                }
                else {
                    toPosition = this.params.selectedPosition;
                }
                final int fromCoordinate = CoordinateUtils.toCoordinate(this.params, fromPosition);
                final int toCoordinate = CoordinateUtils.toCoordinate(this.params, toPosition);
                final boolean forward = toPosition > fromPosition;
                final int radius = this.params.radius;
                final long duration = this.params.animationDuration;
                final AnimatorCache animatorCache = this.animatorCache;
                if (animatorCache.thinWormAnimation == null) {
                    animatorCache.thinWormAnimation = new ThinWormAnimation(animatorCache.updateListener);
                }
                final ThinWormAnimation thinWormAnimation = animatorCache.thinWormAnimation;
                // As in the swap case, the set is rebuilt only when a coordinate, the radius or
                // the direction changed.
                if (thinWormAnimation.fromCoordinate != fromCoordinate || thinWormAnimation.toCoordinate != toCoordinate
                        || thinWormAnimation.radius != radius || thinWormAnimation.forward != forward) {
                    final AnimatorSet set = new AnimatorSet();
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    thinWormAnimation.animator = set;
                    thinWormAnimation.fromCoordinate = fromCoordinate;
                    thinWormAnimation.toCoordinate = toCoordinate;
                    thinWormAnimation.radius = radius;
                    thinWormAnimation.forward = forward;
                    // Height starts at the full diameter: radius 6 gives height 12, and the range
                    // covers fromCoordinate minus 6 to plus 6.
                    final int height = radius * 2;
                    final RangeState rangeState = thinWormAnimation.heightRange;
                    rangeState.start = fromCoordinate - radius;
                    rangeState.end = fromCoordinate + radius;
                    rangeState.height = height;
                    final SwapAnimation.AnimationValues values = thinWormAnimation.computeValues(forward);
                    // Timings are cut from the duration the animation already holds. With 1000 ms,
                    // both coordinate animators run 800 ms, and the second is delayed 200 ms. The
                    // two height animators, built with (height, radius) and then (radius, height),
                    // each run 500 ms, the second delayed 500 ms.
                    final double totalDuration = thinWormAnimation.duration;
                    final long halfDuration = (long) (totalDuration * 0.5);
                    final int firstFrom = values.firstFrom;
                    final int firstTo = values.firstTo;
                    final RangeState range = thinWormAnimation.heightRange;
                    final long longDuration = (long) (totalDuration * 0.8);
                    final ValueAnimator startAnimator = thinWormAnimation.createAnimator(firstFrom, firstTo, longDuration, false, range);
                    final ValueAnimator endAnimator = thinWormAnimation.createAnimator(values.secondFrom, values.secondTo, longDuration, true, thinWormAnimation.heightRange);
                    endAnimator.setStartDelay((long) (totalDuration * 0.2));
                    final ValueAnimator heightAnimator = thinWormAnimation.createHeightAnimator(height, radius, halfDuration);
                    final ValueAnimator reverseHeightAnimator = thinWormAnimation.createHeightAnimator(radius, height, halfDuration);
                    // All four play together under one set, and the start delays stagger them
                    // within it.
                    reverseHeightAnimator.setStartDelay(halfDuration);
                    ((AnimatorSet) thinWormAnimation.animator).playTogether(startAnimator, endAnimator, heightAnimator, reverseHeightAnimator);
                }
                thinWormAnimation.setDuration(duration);
                if (this.interactive) {
                    // Seeking here goes through applyProgress rather than setInteractiveProgress.
                    thinWormAnimation.applyProgress(this.progress);
                }
                else {
                    thinWormAnimation.start();
                }
                this.currentAnimation = thinWormAnimation;
                break;
            }
            case 7: {
                final boolean interactiveAnimation = this.params.interactiveAnimation;
                final int fromPosition = interactiveAnimation ? this.params.selectedPosition : this.params.lastSelectedPosition;
                final int toPosition = interactiveAnimation ? this.params.selectingPosition : this.params.selectedPosition;
                final int fromCoordinate = CoordinateUtils.toCoordinate(this.params, fromPosition);
                final int toCoordinate = CoordinateUtils.toCoordinate(this.params, toPosition);
                int height = this.params.height;
                final int width = this.params.width;
                // For non-horizontal indicators the width stands in for the height.
                if (this.params.getOrientation() != Orientation.HORIZONTAL) {
                    height = width;
                }
                final int radius = this.params.radius;
                // With height 20 and radius 6, heightStart is 38 and heightEnd is 26.
                final int heightStart = radius * 3 + height;
                final int heightEnd = height + radius;
                final long duration = this.params.animationDuration;
                final AnimatorCache animatorCache = this.animatorCache;
                if (animatorCache.dropAnimation == null) {
                    animatorCache.dropAnimation = new DropAnimation(animatorCache.updateListener);
                }
                final DropAnimation dropAnimation = animatorCache.dropAnimation;
                // Unlike the other cases, the duration is applied before the rebuild, so the child
                // durations below come from the new value.
                dropAnimation.setDuration(duration);
                // The set is rebuilt only when a coordinate, either height or the radius changed.
                if (dropAnimation.fromCoordinate != fromCoordinate || dropAnimation.toCoordinate != toCoordinate
                        || dropAnimation.heightStart != heightStart || dropAnimation.heightEnd != heightEnd
                        || dropAnimation.radius != radius) {
                    final AnimatorSet set = new AnimatorSet();
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    dropAnimation.animator = set;
                    dropAnimation.fromCoordinate = fromCoordinate;
                    dropAnimation.toCoordinate = toCoordinate;
                    dropAnimation.heightStart = heightStart;
                    dropAnimation.heightEnd = heightEnd;
                    dropAnimation.radius = radius;
                    // The cast truncates radius / 1.5: radius 6 gives 4, and radius 7 also gives
                    // 4.
                    final int smallRadius = (int) (radius / 1.5);
                    final long fullDuration = dropAnimation.duration;
                    final long halfDuration = fullDuration / 2L;
                    // The coordinate moves over the full duration. Height and radius each run over
                    // half of it, then the reverse animators return them over another half. The
                    // last argument differs per property: 1 for coordinate, 2 for height and 3 for
                    // radius.
                    final ValueAnimator coordinateAnimator = dropAnimation.createAnimator(fromCoordinate, toCoordinate, fullDuration, 1);
                    final ValueAnimator heightAnimator = dropAnimation.createAnimator(heightStart, heightEnd, halfDuration, 2);
                    final ValueAnimator radiusAnimator = dropAnimation.createAnimator(radius, smallRadius, halfDuration, 3);
                    final ValueAnimator reverseHeightAnimator = dropAnimation.createAnimator(heightEnd, heightStart, halfDuration, 2);
                    // Height, radius and coordinate start together, and both reverse animators are
                    // ordered after the height animator.
                    final ValueAnimator reverseRadiusAnimator = dropAnimation.createAnimator(smallRadius, radius, halfDuration, 3);
                    ((AnimatorSet) dropAnimation.animator).play(heightAnimator).with(radiusAnimator).with(coordinateAnimator).before(reverseHeightAnimator)
                            .before(reverseRadiusAnimator);
                }
                if (this.interactive) {
                    final float interactiveProgress = this.progress;
                    final Animator animator = dropAnimation.animator;
                    if (animator != null) {
                        // Progress 0.8 with a duration of 500 ms gives a play time of 400 ms.
                        final long playTime = (long) (interactiveProgress * dropAnimation.duration);
                        // Children are walked in the order the set reports them. Once a child
                        // spanning the full duration has been passed, each later child is offset
                        // by its own length. At 400 ms, a 250 ms child before that point is
                        // clamped to 250, and one after it gets 400 - 250 = 150.
                        for (Animator child : ((AnimatorSet) animator).getChildAnimations()) {
                            final ValueAnimator valueAnimator = (ValueAnimator) child;
                            final long childDuration = valueAnimator.getDuration();
                            long childPlayTime;
                            if (pastFullLength != 0) {
                                childPlayTime = playTime - childDuration;
                            }
                            else {
                                childPlayTime = playTime;
                            }
                            // A negative time means this child hasn't begun, so it is skipped
                            // untouched, and the full-length flag is not set by it.
                            if (childPlayTime < 0L) {
                                continue;
                            }
                            // Clamping keeps a finished child at its end value instead of seeking
                            // past it.
                            if (childPlayTime >= childDuration) {
                                childPlayTime = childDuration;
                            }
                            if (valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) {
                                valueAnimator.setCurrentPlayTime(childPlayTime);
                            }
                            // Any child at least as long as the whole animation sets the flag, and
                            // it stays set for the rest of the loop.
                            if (pastFullLength == 0 && childDuration >= dropAnimation.duration) {
                                pastFullLength = 1;
                            }
                        }
                    }
                }
                else {
                    dropAnimation.start();
                }
                this.currentAnimation = dropAnimation;
                break;
            }
            case 8: {
                final boolean interactiveAnimation = this.params.interactiveAnimation;
                final int fromPosition = interactiveAnimation ? this.params.selectedPosition : this.params.lastSelectedPosition;
                final int toPosition = interactiveAnimation ? this.params.selectingPosition : this.params.selectedPosition;
                final int fromCoordinate = CoordinateUtils.toCoordinate(this.params, fromPosition);
                final int toCoordinate = CoordinateUtils.toCoordinate(this.params, toPosition);
                final long duration = this.params.animationDuration;
                final AnimatorCache animatorCache = this.animatorCache;
                if (animatorCache.bounceAnimation == null) {
                    animatorCache.bounceAnimation = new BounceAnimation(animatorCache.updateListener);
                }
                final BounceAnimation bounceAnimation = animatorCache.bounceAnimation;
                // Both holders are replaced, the coordinate and its reverse running from
                // toCoordinate back to fromCoordinate. This happens only when an animator exists
                // and an endpoint moved.
                if (bounceAnimation.animator != null
                        && (bounceAnimation.startCoordinate != fromCoordinate || bounceAnimation.endCoordinate != toCoordinate)) {
                    bounceAnimation.startCoordinate = fromCoordinate;
                    bounceAnimation.endCoordinate = toCoordinate;
                    final PropertyValuesHolder holder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", fromCoordinate, toCoordinate);
                    holder.setEvaluator(new IntEvaluator());
                    final PropertyValuesHolder reverseHolder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE_REVERSE", toCoordinate,
                            fromCoordinate);
                    reverseHolder.setEvaluator(new IntEvaluator());
                    ((ValueAnimator) bounceAnimation.animator).setValues(holder, reverseHolder);
                }
                bounceAnimation.setDuration(duration);
                if (this.interactive) {
                    final float interactiveProgress = this.progress;
                    final Animator animator = bounceAnimation.animator;
                    if (animator != null) {
                        // The same seek rule as the scale-down case: progress times duration,
                        // truncated, and applied only if holders exist.
                        final long playTime = (long) (interactiveProgress * bounceAnimation.duration);
                        if (((ValueAnimator) animator).getValues() != null
                                && ((ValueAnimator) bounceAnimation.animator).getValues().length > 0) {
                            ((ValueAnimator) bounceAnimation.animator).setCurrentPlayTime(playTime);
                        }
                    }
                }
                else {
                    bounceAnimation.start();
                }
                this.currentAnimation = bounceAnimation;
                break;
            }
            case 9: {
                final int selectedColor = this.params.selectedColor;
                final int unselectedColor = this.params.unselectedColor;
                final int radius = this.params.radius;
                final float scaleFactor = this.params.scaleFactor;
                final long duration = this.params.animationDuration;
                final AnimatorCache animatorCache = this.animatorCache;
                if (animatorCache.slideAnimation == null) {
                    animatorCache.slideAnimation = new SlideAnimation(animatorCache.updateListener);
                }
                final SlideAnimation slideAnimation = animatorCache.slideAnimation;
                // Like the worm case, setup runs on every call with no change check.
                slideAnimation.setup(unselectedColor, scaleFactor, selectedColor, radius);
                slideAnimation.setDuration(duration);
                if (this.interactive) {
                    slideAnimation.setInteractiveProgress(this.progress);
                }
                else {
                    slideAnimation.start();
                }
                this.currentAnimation = slideAnimation;
                break;
            }
            // Ordinals above 9 do nothing and leave currentAnimation unchanged.
            default:
                break;
        }
    }
}
