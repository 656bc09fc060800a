/*
 * Binds activity_clevver_board to typed fields: a list, up, down and more controls, title and
 * content texts, a location button, and optional dialog, search, keyboard and toolbar parts. bind
 * looks up each view below the root in a fixed order. Required views abort with a
 * NullPointerException naming the missing ID. The four optional ones are stored as null when
 * absent, so callers must null-check dialogLayout, inputSearchText, keyboardView and toolbarLayout
 * before use. The other fields are set whenever bind returns.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;

public final class ActivityClevverBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton buttonDown;

  @NonNull
  public final AppCompatTextView buttonMore;

  @NonNull
  public final AppCompatImageButton buttonUp;

  @Nullable
  public final LinearLayoutCompat dialogLayout;

  @Nullable
  public final AppCompatEditText inputSearchText;

  @Nullable
  public final LayoutClevverKeyboardBinding keyboardView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectLocationButton;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textTitle;

  @Nullable
  public final LayoutDefaultToolbarBinding toolbarLayout;

  private ActivityClevverBoardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton buttonDown, @NonNull AppCompatTextView buttonMore,
      @NonNull AppCompatImageButton buttonUp, @Nullable LinearLayoutCompat dialogLayout,
      @Nullable AppCompatEditText inputSearchText, @Nullable LayoutClevverKeyboardBinding keyboardView,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectLocationButton,
      @NonNull AppCompatTextView textContent, @NonNull AppCompatTextView textTitle,
      @Nullable LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonDown = buttonDown;
    this.buttonMore = buttonMore;
    this.buttonUp = buttonUp;
    this.dialogLayout = dialogLayout;
    this.inputSearchText = inputSearchText;
    this.keyboardView = keyboardView;
    this.recyclerView = recyclerView;
    this.selectLocationButton = selectLocationButton;
    this.textContent = textContent;
    this.textTitle = textTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClevverBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClevverBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a non-null parent alone only shapes layout params.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_clevver_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClevverBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break directly follows a required lookup that has just set id, so the message names
    // that view even though optional lookups also change id. Example: if dialogLayout and
    // recyclerView are both absent, id moves on through inputSearchText and keyboardView to
    // recyclerView, and the error names recyclerView.
    missingId: {
      id = R.id.buttonDown;
      AppCompatImageButton buttonDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonDown == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      AppCompatTextView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.buttonUp;
      AppCompatImageButton buttonUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonUp == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      // This lookup and the next one have no null check. Their absence is allowed and is passed on
      // as null.
      LinearLayoutCompat dialogLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.inputSearchText;
      AppCompatEditText inputSearchText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.keyboardView;
      View keyboardView = ViewBindings.findChildViewById(rootView, id);
      LayoutClevverKeyboardBinding binding_keyboardView;
      // The include is bound only when present. Its own bind may still throw if the include lacks
      // its required inner views.
      if (keyboardView != null) {
        binding_keyboardView = LayoutClevverKeyboardBinding.bind(keyboardView);
      } else {
        binding_keyboardView = null;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectLocationButton;
      TextView selectLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationButton == null) {
        break missingId;
      }

      id = R.id.textContent;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      LayoutDefaultToolbarBinding binding_toolbarLayout;
      if (toolbarLayout != null) {
        binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);
      } else {
        binding_toolbarLayout = null;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityClevverBoardBinding((LinearLayoutCompat) rootView, buttonDown, buttonMore,
          buttonUp, dialogLayout, inputSearchText, binding_keyboardView, recyclerView,
          selectLocationButton, textContent, textTitle, binding_toolbarLayout);
    }
    // For a missing recyclerView the message reads "Missing required view with ID:
    // com.calsatec.clevvermailadmin:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
