/*
 * Binds the item_todo layout, whose root is an ItemTodo, to typed fields for a header layout and
 * three item views. Both inflate methods hand the inflated view to bind, which looks up the four
 * children by id and either builds the binding or throws naming the first one missing. The root
 * field and getRoot return the same ItemTodo.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMHeaderLayout;
import com.calsatec.clevvermailadmin.views.CMItemView;
import com.calsatec.clevvermailadmin.views.ItemTodo;

public final class ItemTodoBinding implements ViewBinding {
  @NonNull
  private final ItemTodo rootView;

  @NonNull
  public final CMHeaderLayout headerLayout;

  @NonNull
  public final CMItemView itemView1;

  @NonNull
  public final CMItemView itemView2;

  @NonNull
  public final CMItemView itemView3;

  /**
   * Same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final ItemTodo root;

  private ItemTodoBinding(@NonNull ItemTodo rootView, @NonNull CMHeaderLayout headerLayout,
      @NonNull CMItemView itemView1, @NonNull CMItemView itemView2, @NonNull CMItemView itemView3,
      @NonNull ItemTodo root) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.itemView1 = itemView1;
    this.itemView2 = itemView2;
    this.itemView3 = itemView3;
    this.root = root;
  }

  @Override
  @NonNull
  public ItemTodo getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and the inflater has nothing to build its layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, and the root is added to the
    // parent below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run headerLayout, itemView1, itemView2, itemView3, and the first null breaks to the
    // throw, so only that id is reported. For example, with itemView2 and itemView3 both absent,
    // the message names itemView2.
    missingId: {
      id = R.id.headerLayout;
      CMHeaderLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.itemView1;
      CMItemView itemView1 = ViewBindings.findChildViewById(rootView, id);
      if (itemView1 == null) {
        break missingId;
      }

      id = R.id.itemView2;
      CMItemView itemView2 = ViewBindings.findChildViewById(rootView, id);
      if (itemView2 == null) {
        break missingId;
      }

      id = R.id.itemView3;
      CMItemView itemView3 = ViewBindings.findChildViewById(rootView, id);
      if (itemView3 == null) {
        break missingId;
      }

      // Casting only after all four lookups succeed means a root of another type fails with
      // ClassCastException rather than the missing-view exception.
      ItemTodo root = (ItemTodo) rootView;

      return new ItemTodoBinding((ItemTodo) rootView, headerLayout, itemView1, itemView2, itemView3,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
