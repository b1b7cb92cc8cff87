/*
 * Popup menu handler for one translated result string. Choosing the item whose title equals the
 * share string shares the result through the app's share helper. Any other item clears the input
 * and swaps the languages. It then puts the result into the input and translates it, so the result
 * becomes the new source text.
 */
package app.translate.translate;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;

import app.binding.MainScreenBinding;
import app.util.AppUtilsKt;

import com.evdavik.translator.ui.translate.translate.TranslateFragment;
import com.evdavik.translator.ui.translate.translate.TranslateFragment.MenuClickHandler;
import com.sldroid.sinhalatranslator_v1.R;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final String result;
    public final MenuClickHandler parentListener;

    public MenuItemClickListener(MenuClickHandler menuClickHandler, String result) {
        this.parentListener = menuClickHandler;
        this.result = result;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullExpressionValue(menuItem, "item");
        // Items are told apart by their displayed title, not by id, so the menu's share title must
        // equal the menu_share string in the current locale.
        if (TextUtils.equals(menuItem.getTitle(), this.parentListener.fragment.getString(R.string.menu_share))) {
            // requireContext throws IllegalStateException if the fragment is not attached.
            Context context = this.parentListener.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            AppUtilsKt.shareString(context, this.result);
        } else {
            MainScreenBinding mainScreenBinding = this.parentListener.fragment.binding;
            Intrinsics.checkNotNull(mainScreenBinding);
            EditText editText = mainScreenBinding.editText;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.edtText");
            // The input is emptied before toggleLanguages runs and refilled with the result after
            // it.
            editText.setText((CharSequence) null);
            TranslateFragment.toggleLanguages(this.parentListener.fragment);
            // Writes through the handler's own binding, whereas the clear above used the
            // fragment's binding.
            this.parentListener.binding.editText.setText(this.result);
            this.parentListener.fragment.translateText(this.result);
        }
        // Returns true for every item, which marks the click as handled.
        return true;
    }
}
