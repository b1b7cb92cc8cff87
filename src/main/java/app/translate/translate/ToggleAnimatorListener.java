/*
 * Animator listener for the language swap animation. When the animation ends, it enables the swap
 * button unless the fragment's source language is "auto". The start, repeat and cancel callbacks
 * only require the fragment reference to be non-null.
 */
package app.translate.translate;

import android.animation.Animator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

import app.binding.MainScreenBinding;

import com.evdavik.translator.ui.translate.translate.TranslateFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleAnimatorListener implements Animator.AnimatorListener {
    public final MainScreenBinding binding;
    public final TranslateFragment fragment;

    public ToggleAnimatorListener(MainScreenBinding mainScreenBinding, TranslateFragment translateFragment, long duration, TranslateAnimation translateAnimation, TranslateAnimation translateAnimation2) {
        // Only the binding and the fragment are kept from the constructor arguments.
        this.binding = mainScreenBinding;
        this.fragment = translateFragment;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Throws NullPointerException if the fragment reference is null; otherwise cancelling has
        // no effect.
        Objects.requireNonNull(this.fragment);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The button state is set only on end, so a cancelled animation leaves the button's
        // enabled state as it was.
        ImageButton imageButton = this.binding.buttonSwap;
        Intrinsics.checkNotNullExpressionValue(imageButton, "btnToggle");
        // A source of exactly "auto" disables the button; any other value, including null, enables
        // it.
        imageButton.setEnabled(!Intrinsics.areEqual(TranslateFragment.getSourceLanguage(this.fragment), "auto"));
        Objects.requireNonNull(this.fragment);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Objects.requireNonNull(this.fragment);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Objects.requireNonNull(this.fragment);
    }
}
