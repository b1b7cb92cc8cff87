package app.translate.translate;

import android.animation.Animator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

import app.binding.MainScreenBinding;

import com.evdavik.translator.data.model.TranslateModel;
import com.evdavik.translator.ui.translate.translate.TranslateFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for the language-swap animation; its only visible effect is on the swap button when the
 * animation ends.
 */
public final class ToggleAnimatorListener implements Animator.AnimatorListener {
    public final MainScreenBinding $this_apply;
    public final TranslateFragment this$0;

    public ToggleAnimatorListener(MainScreenBinding mainScreenBinding, TranslateFragment translateFragment, long duration, TranslateAnimation translateAnimation, TranslateAnimation translateAnimation2) {
        this.$this_apply = mainScreenBinding;
        this.this$0 = translateFragment;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        TranslateFragment translateFragment = this.this$0;
        TranslateModel lastSelectedModel = TranslateFragment.lastSelectedModel;
        // Throws NullPointerException if the listener was built with a null fragment.
        Objects.requireNonNull(translateFragment);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ImageButton imageButton = this.$this_apply.buttonSwap;
        Intrinsics.checkNotNullExpressionValue(imageButton, "btnToggle");
        // Re-enabled only when the source language is not "auto"; with "auto" the swap button
        // stays disabled after the animation ends.
        imageButton.setEnabled(!Intrinsics.areEqual(TranslateFragment.getSourceLanguage(this.this$0), "auto"));
        Objects.requireNonNull(this.this$0);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        TranslateFragment translateFragment = this.this$0;
        TranslateModel lastSelectedModel = TranslateFragment.lastSelectedModel;
        Objects.requireNonNull(translateFragment);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        TranslateFragment translateFragment = this.this$0;
        TranslateModel lastSelectedModel = TranslateFragment.lastSelectedModel;
        Objects.requireNonNull(translateFragment);
    }
}
