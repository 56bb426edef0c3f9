/*
 * Keeps one field per indicator animation kind. AnimationUpdater fills each field lazily the first
 * time that kind is needed and reuses it afterwards. Every animation is constructed with the
 * update listener stored here.
 */
package ui.animation;

import androidx.annotation.Nullable;

import animations.ColorAnimation;
import animations.DropAnimation;
import animations.FillAnimation;
import animations.SlideAnimation;
import animations.ScaleDownAnimation;
import animations.BounceAnimation;
import animations.ThinWormAnimation;
import animations.SwapAnimation;
import animations.WormAnimation;

public final class AnimatorCache {
    public BounceAnimation bounceAnimation;
    public ColorAnimation colorAnimation;
    public DropAnimation dropAnimation;
    public FillAnimation fillAnimation;
    public ScaleDownAnimation scaleDownAnimation;
    public SlideAnimation slideAnimation;
    public SwapAnimation swapAnimation;
    public ThinWormAnimation thinWormAnimation;
    public UpdateListener updateListener;
    public WormAnimation wormAnimation;

    /**
     * The listener may be null. It is stored as given and passed to each animation created later.
     */
    public AnimatorCache(@Nullable UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Declares no methods here and serves as the listener type handed to the animations.
     */
    public interface UpdateListener {
    }
}
