/*
 * Wraps a LinearLayoutCompat layout and keeps direct references to its seven text views as final
 * fields, so callers read them without repeated lookups. Both inflate overloads inflate the layout
 * and end in bind, and a caller holding an already inflated view can call bind directly. bind
 * looks up every view by ID and throws at the first one not found, so an instance exists only when
 * all seven are present.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;

public final class LayoutHeaderEnvelopeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textFromUser;

  /**
   * This is the only plain TextView among the bound views, while the others are AppCompatTextView;
   * a type change in the layout must be mirrored here, in the constructor and in bind.
   */
  @NonNull
  public final TextView textTitleToUser;

  @NonNull
  public final AppCompatTextView textTitleType;

  @NonNull
  public final AppCompatTextView textTitleWeight;

  @NonNull
  public final AppCompatTextView textToUser;

  @NonNull
  public final AppCompatTextView textType;

  @NonNull
  public final AppCompatTextView textWeight;

  private LayoutHeaderEnvelopeDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textFromUser, @NonNull TextView textTitleToUser,
      @NonNull AppCompatTextView textTitleType, @NonNull AppCompatTextView textTitleWeight,
      @NonNull AppCompatTextView textToUser, @NonNull AppCompatTextView textType,
      @NonNull AppCompatTextView textWeight) {
    this.rootView = rootView;
    this.textFromUser = textFromUser;
    this.textTitleToUser = textTitleToUser;
    this.textTitleType = textTitleType;
    this.textTitleWeight = textTitleWeight;
    this.textToUser = textToUser;
    this.textType = textType;
    this.textWeight = textWeight;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderEnvelopeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderEnvelopeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater can take layout params from parent while still
    // returning the inflated root itself for bind to cast. If attachToParent is true, parent must
    // be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.layout_header_envelope_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderEnvelopeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both textType and textWeight are absent, id still holds
      // R.id.textType when the block is left and the message names only that view.
      id = R.id.textFromUser;
      AppCompatTextView textFromUser = ViewBindings.findChildViewById(rootView, id);
      if (textFromUser == null) {
        break missingId;
      }

      id = R.id.textTitleToUser;
      TextView textTitleToUser = ViewBindings.findChildViewById(rootView, id);
      if (textTitleToUser == null) {
        break missingId;
      }

      id = R.id.textTitleType;
      AppCompatTextView textTitleType = ViewBindings.findChildViewById(rootView, id);
      if (textTitleType == null) {
        break missingId;
      }

      id = R.id.textTitleWeight;
      AppCompatTextView textTitleWeight = ViewBindings.findChildViewById(rootView, id);
      if (textTitleWeight == null) {
        break missingId;
      }

      id = R.id.textToUser;
      AppCompatTextView textToUser = ViewBindings.findChildViewById(rootView, id);
      if (textToUser == null) {
        break missingId;
      }

      id = R.id.textType;
      AppCompatTextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.textWeight;
      AppCompatTextView textWeight = ViewBindings.findChildViewById(rootView, id);
      if (textWeight == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayoutCompat. It runs only after all seven
      // lookups succeed, so a missing child is reported before a wrong root type would be.
      return new LayoutHeaderEnvelopeDetailBinding((LinearLayoutCompat) rootView, textFromUser,
          textTitleToUser, textTitleType, textTitleWeight, textToUser, textType, textWeight);
    }
    // Yields the full name, e.g. "com.calsatec.clevvermailadmin:id/textWeight", so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
