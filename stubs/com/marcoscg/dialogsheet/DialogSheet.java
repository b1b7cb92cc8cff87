// Stand-in for com.marcoscg:dialogsheet's DialogSheet (no registry serves it here): a bottom-sheet dialog with title, message, custom view and positive button.
package com.marcoscg.dialogsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogSheet {

    public interface OnPositiveClickListener {
        void onClick(View v);
    }

    private final Context context;
    private final BottomSheetDialog bottomSheetDialog;
    private final LinearLayout mainContainer;
    private final TextView titleTextView;
    private final TextView messageTextView;
    private final LinearLayout messageContainer;
    private final Button positiveButton;
    private int backgroundColor;
    private View inflatedView;

    public DialogSheet(Context context) {
        this(context, false);
    }

    /**
     * useNewStyle is never read, so both constructors build the same layout, unlike the
     * dialogsheet library, where true selects its newer Material-styled sheet.
     */
    public DialogSheet(Context context, boolean useNewStyle) {
        this.context = context;
        bottomSheetDialog = new BottomSheetDialog(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);

        mainContainer = new LinearLayout(context);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
        mainContainer.setPadding(padding, padding, padding, padding / 2);

        titleTextView = new TextView(context);
        titleTextView.setTextSize(20);
        titleTextView.setVisibility(View.GONE);
        mainContainer.addView(titleTextView);

        // The message text stays the first child; a custom view is added after it.
        messageContainer = new LinearLayout(context);
        messageContainer.setOrientation(LinearLayout.VERTICAL);
        messageTextView = new TextView(context);
        messageTextView.setVisibility(View.GONE);
        messageContainer.addView(messageTextView);
        mainContainer.addView(messageContainer);

        positiveButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        positiveButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        mainContainer.addView(positiveButton, buttonParams);

        bottomSheetDialog.setContentView(mainContainer);
    }

    public DialogSheet setTitle(CharSequence title) {
        titleTextView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        titleTextView.setText(title);
        return this;
    }

    public DialogSheet setTitle(@StringRes int titleRes) {
        return setTitle(context.getResources().getString(titleRes));
    }

    public DialogSheet setMessage(CharSequence message) {
        messageTextView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        messageTextView.setText(message);
        return this;
    }

    public DialogSheet setMessage(@StringRes int messageRes) {
        return setMessage(context.getResources().getString(messageRes));
    }

    /** The button dismisses the dialog, then calls the listener (which may be null). */
    public DialogSheet setPositiveButton(CharSequence text, final OnPositiveClickListener listener) {
        if (text == null) {
            positiveButton.setVisibility(View.GONE);
            return this;
        }
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);
        positiveButton.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            if (listener != null) listener.onClick(v);
        });
        return this;
    }

    public DialogSheet setPositiveButton(@StringRes int textRes, OnPositiveClickListener listener) {
        return setPositiveButton(context.getResources().getString(textRes), listener);
    }

    public DialogSheet setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public DialogSheet setBackgroundColorRes(@ColorRes int backgroundColorRes) {
        return setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
    }

    public DialogSheet setCancelable(boolean cancelable) {
        bottomSheetDialog.setCancelable(cancelable);
        return this;
    }

    /** Replaces any earlier custom view. */
    public DialogSheet setView(View view) {
        while (messageContainer.getChildCount() > 1) {
            messageContainer.removeViewAt(1);
        }
        if (view != null) messageContainer.addView(view);
        inflatedView = view;
        return this;
    }

    public DialogSheet setView(@LayoutRes int layoutRes) {
        return setView(View.inflate(context, layoutRes, null));
    }

    public View getInflatedView() {
        return inflatedView;
    }

    public void show() {
        if (backgroundColor != 0) mainContainer.setBackgroundColor(backgroundColor);
        bottomSheetDialog.show();
    }

    public void dismiss() {
        bottomSheetDialog.dismiss();
    }
}
