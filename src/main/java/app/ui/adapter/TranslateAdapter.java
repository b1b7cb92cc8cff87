/*
 * Shows a paged list of translation records in word item rows, which translateDiff compares when
 * the paged list changes. onBindViewHolder fills a row from its model and wires three callbacks:
 * the favourite button goes to actionListener, a tap on the row goes to itemClickListener and a
 * long press goes to itemLongClickListener. All three listener fields are public and are called
 * with no null check, so each must be assigned before the user touches a row.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.WordItemBinding;

import com.evdavik.translator.data.model.TranslateModel;
import com.sldroid.sinhalatranslator_v1.R;

import app.util.AppUtilsKt;

import java.util.Locale;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class TranslateAdapter extends PagedListAdapter<TranslateModel, RecyclerView.ViewHolder> {
  /**
   * Rows diff by model: contents compare whole models with equals, items compare only ids with ==.
   */
  public static final DiffUtil.ItemCallback<TranslateModel> translateDiff = new DiffUtil.ItemCallback<TranslateModel>() {
    @Override
    public boolean areContentsTheSame(TranslateModel oldItem, TranslateModel newItem) {
      return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(TranslateModel oldItem, TranslateModel newItem) {
      return oldItem.getId() == newItem.getId();
    }
  };

  public TranslateItemClickListener itemClickListener;
  public TranslateActionListener actionListener;
  public TranslateItemLongClickListener itemLongClickListener;

  public TranslateAdapter() {
    super(translateDiff);
  }

  public final class TranslateViewHolder extends RecyclerView.ViewHolder {
    public TranslateViewHolder(View itemView) {
      super(itemView);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The binding is used here only to inflate the row. onBindViewHolder looks the views up again
    // with bind on each bind.
    View itemView = WordItemBinding.inflate(
      LayoutInflater.from(parent.getContext()),
      parent,
      false
    ).getRoot();
    return new TranslateViewHolder(itemView);
  }

  public interface TranslateItemClickListener {
    void onItemClick(TranslateModel model);
  }

  public interface TranslateActionListener {
    void onActionClick(TranslateModel model);
  }

  public interface TranslateItemLongClickListener {
    void onItemLongClick(TranslateModel model);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // A null model means a placeholder whose page is not loaded yet, and such a row keeps its
    // previous content.
    TranslateModel model = getItem(position);
    if (model != null) {
      WordItemBinding binding = WordItemBinding.bind(holder.itemView);

      // The icon letter is taken after capitalizing, so the source "apple" shows "A". An empty
      // source makes first throw.
      binding.iconText.setText(String.valueOf(StringsKt.first(StringsKt.capitalize(model.getSource(), Locale.getDefault()))));
      binding.wordText.setText(StringsKt.capitalize(model.getSource(), Locale.getDefault()));
      binding.definitionText.setText(model.getTarget());

      // The icon is set on every bind, a filled heart for favourites and an outline otherwise,
      // because a recycled row would otherwise keep the last row's icon.
      binding.actionButton.setImageResource(
        model.isFavourite() ? R.drawable.ic_baseline_favorite_24 : R.drawable.ic_baseline_favorite_border_24
      );
      // Each bind replaces the listeners, so a recycled row reports the model it shows now, not
      // the one it showed before.
      AppUtilsKt.setOnSingleClickListener(binding.actionButton, view -> {
        actionListener.onActionClick(model);
        return Unit.INSTANCE;
      });
      AppUtilsKt.setOnSingleClickListener(binding.getRoot(), view -> {
        itemClickListener.onItemClick(model);
        return Unit.INSTANCE;
      });
      // Returning true consumes the long press, so the row's click listener does not also fire.
      binding.getRoot().setOnLongClickListener(view -> {
        itemLongClickListener.onItemLongClick(model);
        return true;
      });
    }
  }
}
