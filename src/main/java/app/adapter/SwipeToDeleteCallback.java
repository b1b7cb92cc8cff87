/*
 * Enables left swipes, but no drags, on RecyclerView rows, and hands a swiped row's holder to
 * onDelete. While a row is swiped, onChildDraw paints a colorError background over the exposed
 * strip and a delete icon tinted colorOnError, centered vertically. Both drawables are created
 * once in the constructor and given new bounds on every frame.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sldroid.sinhalatranslator_v1.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

  public final ColorDrawable background;

  public Drawable icon;

  public final Context context;
  public final Function1<RecyclerView.ViewHolder, Unit> onDelete;

  public SwipeToDeleteCallback(Context context, Function1<? super RecyclerView.ViewHolder, Unit> onDelete) {
    // A drag direction of 0 disables moving. Only left swipes are allowed, so the negative-dX
    // branch below is the usual path.
    super(0, ItemTouchHelper.LEFT);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(onDelete, "onDelete");
    this.context = context;
    this.onDelete = (Function1<RecyclerView.ViewHolder, Unit>) onDelete;
    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_baseline_delete_forever_24);
    // Throws if the delete drawable cannot be loaded, so construction fails instead of drawing
    // later.
    Intrinsics.checkNotNull(drawable);
    this.icon = drawable;
    this.background = new ColorDrawable(app.util.AppUtilsKt.getColorResource(context, R.color.colorError));
  }

  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
    Intrinsics.checkNotNullParameter(c, "c");
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    // super applies the swipe translation to the row, and the drawing below fills the space the
    // row leaves behind.
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    final int colorResource = app.util.AppUtilsKt.getColorResource(this.context, R.color.colorOnError);
    this.icon.setTint(colorResource);
    final View itemView = viewHolder.itemView;
    Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
    // margin centers the icon vertically and is also used as the icon's inset from the row edge.
    // Example: a 120 px row with a 24 px icon gives margin 48, iconTop = top + 48 and iconBottom =
    // top + 72.
    final int margin = (itemView.getHeight() - this.icon.getIntrinsicHeight()) / 2;
    final int top = itemView.getTop();
    final int iconTop = top + (itemView.getHeight() - this.icon.getIntrinsicHeight()) / 2;
    final int iconBottom = iconTop + this.icon.getIntrinsicHeight();
    if (dX > 0) {
      final int left = itemView.getLeft();
      this.icon.setBounds(left + margin + this.icon.getIntrinsicWidth(), iconTop, itemView.getLeft() + margin, iconBottom);
      // The background runs from the row's left edge to 24 px past the swipe offset.
      final int backgroundRight = itemView.getLeft() + (int) dX + 24;
      final int bottom = itemView.getBottom();
      this.background.setBounds(left, top, backgroundRight, bottom);
    }
    else if (dX < 0) {
      // Left swipe: the icon sits margin px in from the right edge. Example: right 1080, margin 48
      // and icon width 24 give an icon from 1008 to 1032. dX -300 puts the background from 756 to
      // 1080.
      final int iconLeft = itemView.getRight() - margin - this.icon.getIntrinsicWidth();
      final int iconRight = itemView.getRight() - margin;
      this.icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
      final int backgroundLeft = itemView.getRight() + (int) dX - 24;
      final int right = itemView.getRight();
      final int bottom = itemView.getBottom();
      this.background.setBounds(backgroundLeft, top, right, bottom);
    }
    else {
      // With no offset, both drawables get empty bounds, so the draw calls below paint nothing.
      this.background.setBounds(0, 0, 0, 0);
      this.icon.setBounds(0, 0, 0, 0);
    }
    this.background.draw(c);
    this.icon.draw(c);
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    Intrinsics.checkNotNullParameter(viewHolder1, "viewHolder1");
    // Returning false rejects any move; drag is already disabled by the constructor.
    return false;
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    // The swipe direction is ignored, so any completed swipe passes the holder to onDelete.
    onDelete.invoke(viewHolder);
  }
}
