package app.ui.adapter;

import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemNotificationRowBinding;

import com.evdavik.translator.data.model.NotificationModel;

import h.u.i_2;
import h.v.m_2;
import h.w.b.o_2;

import java.util.Locale;

import kotlin.Unit;

/**
 * Rows diff by model: a compares whole models with equals, b compares only ids with ==.
 */
public final class NotificationAdapter extends i_2 {
  public static final o_2.e_2<NotificationModel> notificationDiff = new o_2.e_2<NotificationModel>() {
    @Override
    public boolean a(NotificationModel oldItem, NotificationModel newItem) {
      return oldItem.equals(newItem);
    }

    @Override
    public boolean b(NotificationModel oldItem, NotificationModel newItem) {
      return oldItem.getId() == newItem.getId();
    }
  };

  public OnItemClickListener mOnItemClickLister;

  public NotificationAdapter() {
    super(notificationDiff);
  }

  public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public NotificationViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Inflates with attachToRoot false, since the RecyclerView adds the row itself.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = ItemNotificationRowBinding.inflate(
        LayoutInflater.from(parent.getContext()),
        parent,
        false
      ).getRoot();
    return new NotificationViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // A null item binds nothing.
    NotificationModel model = (NotificationModel) getItem(position);
    if (model != null) {
      String titleKey = model.getTitle();
      // Locale.getDefault() follows the last LocaleHelper.applyLocale call.
      String title = k.v.c.a(titleKey, Locale.getDefault());
      ItemNotificationRowBinding binding = ItemNotificationRowBinding.bind(holder.itemView);

      // The gap is counted in whole minutes, so a time 90 seconds ago counts as 1 minute; labels
      // are abbreviated.
      binding.txtTime.setText(DateUtils.getRelativeTimeSpanString(
        model.getMillis(),
        System.currentTimeMillis(),
        DateUtils.MINUTE_IN_MILLIS,
        DateUtils.FORMAT_ABBREV_RELATIVE
      ).toString());

      // The same converted title feeds both the letter view and the title view.
      binding.txtTitleLetter.setText(String.valueOf(d.e.a.e_2.y(title)));
      binding.txtTitle.setText(title);
      binding.txtBody.setText(h.i.b.e_2.w(model.getBody(), 0));
      // Makes links in the body text respond to taps.
      binding.txtBody.setMovementMethod(LinkMovementMethod.getInstance());

      // The lambda captures this row's model, so each bind replaces the previous one.
      // mOnItemClickLister must be set before any row is clicked.
      m_2.B(binding.getRoot(), view -> {
        mOnItemClickLister.onItemClick(model);
        return Unit.INSTANCE;
      });
    }
  }

  public interface OnItemClickListener {
    void onItemClick(NotificationModel model);
  }
}
