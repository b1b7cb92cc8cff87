package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainRowLayoutBinding;

import com.evdavik.translator.data.model.TranslateModel;
import com.sldroid.sinhalatranslator_v1.R;

import h.u.i_2;
import h.v.m_2;
import h.w.b.o_2;

import java.util.Locale;

import kotlin.Unit;

public final class TranslateAdapter extends i_2 {
  /**
   * Rows diff by model: a compares whole models with equals, b compares only ids with ==.
   */
  public static final o_2.e_2<TranslateModel> translateDiff = new o_2.e_2<TranslateModel>() {
    @Override
    public boolean a(TranslateModel oldItem, TranslateModel newItem) {
      return oldItem.equals(newItem);
    }

    @Override
    public boolean b(TranslateModel oldItem, TranslateModel newItem) {
      return oldItem.getId() == newItem.getId();
    }
  };

  /**
   * All three listeners are called without null checks, so each must be set before its row action
   * can happen.
   */
  public TranslateItemClickListener itemClickListener;
  public TranslateActionListener actionListener;
  public TranslateItemLongClickListener mOnItemLongClickLister;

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
    View itemView = MainRowLayoutBinding.inflate(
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
    TranslateModel model = (TranslateModel) getItem(position);
    if (model != null) {
      MainRowLayoutBinding binding = MainRowLayoutBinding.bind(holder.itemView);

      // The source text is converted twice with the default locale, once for the icon letter and
      // once for the word.
      binding.txtIcon.setText(String.valueOf(d.e.a.e_2.y(k.v.c.a(model.getSource(), Locale.getDefault()))));
      binding.txtWord.setText(k.v.c.a(model.getSource(), Locale.getDefault()));
      binding.txtDefinition.setText(model.getTarget());

      // The icon is reset on every bind, so recycled rows never keep the heart of an earlier item.
      binding.btnAction.setImageResource(
        model.isFavourite() ? R.drawable.ic_baseline_favorite_24 : R.drawable.ic_baseline_favorite_border_24
      );
      // The action button and the row body each get their own handler bound to this model.
      m_2.B(binding.btnAction, view -> {
        actionListener.onActionClick(model);
        return Unit.INSTANCE;
      });
      m_2.B(binding.getRoot(), view -> {
        itemClickListener.onItemClick(model);
        return Unit.INSTANCE;
      });
      // Returning true consumes the long press, so the plain click handler does not also fire.
      binding.getRoot().setOnLongClickListener(view -> {
        mOnItemLongClickLister.onItemLongClick(model);
        return true;
      });
    }
  }
}
