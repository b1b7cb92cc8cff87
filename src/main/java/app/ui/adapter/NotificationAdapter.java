/*
 * Shows a paged list of notifications as rows built from the history item layout. When a new paged
 * list arrives, the paging base class uses notificationDiff to find which rows changed.
 * onCreateViewHolder inflates an empty row, and onBindViewHolder fills it from the model at that
 * position: the relative time, an initial letter, the title and an HTML body with clickable links.
 * A tap on a row sends that row's model to itemClickListener.
 */
package app.ui.adapter;

import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HistoryItemBinding;

import com.evdavik.translator.data.model.NotificationModel;

import app.util.AppUtilsKt;

import java.util.Locale;

import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * Rows diff by model: contents compare whole models with equals, items compare only ids with ==.
 */
public final class NotificationAdapter extends PagedListAdapter<NotificationModel, RecyclerView.ViewHolder> {
  public static final DiffUtil.ItemCallback<NotificationModel> notificationDiff = new DiffUtil.ItemCallback<NotificationModel>() {
    @Override
    public boolean areContentsTheSame(NotificationModel oldItem, NotificationModel newItem) {
      return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(NotificationModel oldItem, NotificationModel newItem) {
      return oldItem.getId() == newItem.getId();
    }
  };

  public OnItemClickListener itemClickListener;

  public NotificationAdapter() {
    super(notificationDiff);
  }

  public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public NotificationViewHolder(View itemView) {
      super(itemView);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToParent is false because RecyclerView attaches the row itself. Only the root view is
    // kept, and onBindViewHolder binds it again on each bind.
    View itemView = HistoryItemBinding.inflate(
        LayoutInflater.from(parent.getContext()),
        parent,
        false
      ).getRoot();
    return new NotificationViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // getItem returns null for a placeholder position whose page has not loaded yet, and such a
    // row is left showing whatever it held before.
    NotificationModel model = getItem(position);
    if (model != null) {
      String titleKey = model.getTitle();
      // capitalize upper-cases only the first character, using the default locale, so "reminder"
      // becomes "Reminder".
      String title = StringsKt.capitalize(titleKey, Locale.getDefault());
      HistoryItemBinding binding = HistoryItemBinding.bind(holder.itemView);

      // Shows the time relative to now, with minute resolution and abbreviated units, so a time 90
      // seconds ago reads like "1 min. ago".
      binding.timeText.setText(DateUtils.getRelativeTimeSpanString(
        model.getMillis(),
        System.currentTimeMillis(),
        DateUtils.MINUTE_IN_MILLIS,
        DateUtils.FORMAT_ABBREV_RELATIVE
      ).toString());

      // The letter badge is the first character of the capitalized title, and first throws
      // NoSuchElementException when the title is empty.
      binding.titleLetterText.setText(String.valueOf(StringsKt.first(title)));
      binding.titleText.setText(title);
      // The body is parsed as HTML. The LinkMovementMethod set next is what makes its anchor links
      // respond to taps.
      binding.bodyText.setText(HtmlCompat.fromHtml(model.getBody(), HtmlCompat.FROM_HTML_MODE_LEGACY));
      binding.bodyText.setMovementMethod(LinkMovementMethod.getInstance());

      // The lambda captures this row's model, so each bind replaces the previous one.
      // itemClickListener must be set before any row is clicked.
      AppUtilsKt.setOnSingleClickListener(binding.getRoot(), view -> {
        itemClickListener.onItemClick(model);
        return Unit.INSTANCE;
      });
    }
  }

  public interface OnItemClickListener {
    void onItemClick(NotificationModel model);
  }
}
