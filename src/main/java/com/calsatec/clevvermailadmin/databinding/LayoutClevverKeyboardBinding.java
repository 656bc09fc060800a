/*
 * Wraps an inflated keyboard layout whose root must be a CMKeyboardView, and holds typed
 * references to forty-six children. Forty-five are AppCompatTextView keys: digits, letters, clear,
 * delete, space and six special keys. The last is one AppCompatEditText for search input. Both
 * inflate overloads inflate the layout and pass its root to bind, which resolves every child by id
 * in one fixed sequence inside a labeled block. Only when all forty-six are present does bind call
 * the private constructor, so every public field of a returned binding refers to a found view. The
 * first absent id ends the sequence and becomes a NullPointerException that names it.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMKeyboardView;

public final class LayoutClevverKeyboardBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as CMKeyboardView, so callers reach the keyboard
   * view without casting.
   */
  @NonNull
  private final CMKeyboardView rootView;

  /**
   * button0 through button9 are ten consecutive fields, and the constructor and bind keep them in
   * this numeric order.
   */
  @NonNull
  public final AppCompatTextView button0;

  @NonNull
  public final AppCompatTextView button1;

  @NonNull
  public final AppCompatTextView button2;

  @NonNull
  public final AppCompatTextView button3;

  @NonNull
  public final AppCompatTextView button4;

  @NonNull
  public final AppCompatTextView button5;

  @NonNull
  public final AppCompatTextView button6;

  @NonNull
  public final AppCompatTextView button7;

  @NonNull
  public final AppCompatTextView button8;

  @NonNull
  public final AppCompatTextView button9;

  /**
   * Letter fields run alphabetically, with buttonClear, buttonDelete, buttonSpace and the six
   * buttonSpecial fields placed where their names sort. So buttonClear follows buttonC, and the
   * special keys come just before buttonT.
   */
  @NonNull
  public final AppCompatTextView buttonA;

  @NonNull
  public final AppCompatTextView buttonB;

  @NonNull
  public final AppCompatTextView buttonC;

  @NonNull
  public final AppCompatTextView buttonClear;

  @NonNull
  public final AppCompatTextView buttonD;

  @NonNull
  public final AppCompatTextView buttonDelete;

  @NonNull
  public final AppCompatTextView buttonE;

  @NonNull
  public final AppCompatTextView buttonF;

  @NonNull
  public final AppCompatTextView buttonG;

  @NonNull
  public final AppCompatTextView buttonH;

  @NonNull
  public final AppCompatTextView buttonI;

  @NonNull
  public final AppCompatTextView buttonJ;

  @NonNull
  public final AppCompatTextView buttonK;

  @NonNull
  public final AppCompatTextView buttonL;

  @NonNull
  public final AppCompatTextView buttonM;

  @NonNull
  public final AppCompatTextView buttonN;

  @NonNull
  public final AppCompatTextView buttonO;

  @NonNull
  public final AppCompatTextView buttonP;

  @NonNull
  public final AppCompatTextView buttonQ;

  @NonNull
  public final AppCompatTextView buttonR;

  @NonNull
  public final AppCompatTextView buttonS;

  @NonNull
  public final AppCompatTextView buttonSpace;

  /**
   * buttonSpecial1 to buttonSpecial6 share one type and sit between buttonSpace and buttonT;
   * nothing in this class tells them apart except their ids.
   */
  @NonNull
  public final AppCompatTextView buttonSpecial1;

  @NonNull
  public final AppCompatTextView buttonSpecial2;

  @NonNull
  public final AppCompatTextView buttonSpecial3;

  @NonNull
  public final AppCompatTextView buttonSpecial4;

  @NonNull
  public final AppCompatTextView buttonSpecial5;

  @NonNull
  public final AppCompatTextView buttonSpecial6;

  @NonNull
  public final AppCompatTextView buttonT;

  @NonNull
  public final AppCompatTextView buttonU;

  @NonNull
  public final AppCompatTextView buttonV;

  @NonNull
  public final AppCompatTextView buttonW;

  @NonNull
  public final AppCompatTextView buttonX;

  @NonNull
  public final AppCompatTextView buttonY;

  @NonNull
  public final AppCompatTextView buttonZ;

  /**
   * The only field that is not an AppCompatTextView; it is looked up last and passed as the final
   * constructor argument.
   */
  @NonNull
  public final AppCompatEditText inputSearchText;

  /**
   * Takes the root plus forty-six child views, all but the last of the same type. Because of that,
   * the compiler cannot catch two swapped arguments, and bind must pass them in exactly the
   * parameter order.
   */
  private LayoutClevverKeyboardBinding(@NonNull CMKeyboardView rootView,
      @NonNull AppCompatTextView button0, @NonNull AppCompatTextView button1,
      @NonNull AppCompatTextView button2, @NonNull AppCompatTextView button3,
      @NonNull AppCompatTextView button4, @NonNull AppCompatTextView button5,
      @NonNull AppCompatTextView button6, @NonNull AppCompatTextView button7,
      @NonNull AppCompatTextView button8, @NonNull AppCompatTextView button9,
      @NonNull AppCompatTextView buttonA, @NonNull AppCompatTextView buttonB,
      @NonNull AppCompatTextView buttonC, @NonNull AppCompatTextView buttonClear,
      @NonNull AppCompatTextView buttonD, @NonNull AppCompatTextView buttonDelete,
      @NonNull AppCompatTextView buttonE, @NonNull AppCompatTextView buttonF,
      @NonNull AppCompatTextView buttonG, @NonNull AppCompatTextView buttonH,
      @NonNull AppCompatTextView buttonI, @NonNull AppCompatTextView buttonJ,
      @NonNull AppCompatTextView buttonK, @NonNull AppCompatTextView buttonL,
      @NonNull AppCompatTextView buttonM, @NonNull AppCompatTextView buttonN,
      @NonNull AppCompatTextView buttonO, @NonNull AppCompatTextView buttonP,
      @NonNull AppCompatTextView buttonQ, @NonNull AppCompatTextView buttonR,
      @NonNull AppCompatTextView buttonS, @NonNull AppCompatTextView buttonSpace,
      @NonNull AppCompatTextView buttonSpecial1, @NonNull AppCompatTextView buttonSpecial2,
      @NonNull AppCompatTextView buttonSpecial3, @NonNull AppCompatTextView buttonSpecial4,
      @NonNull AppCompatTextView buttonSpecial5, @NonNull AppCompatTextView buttonSpecial6,
      @NonNull AppCompatTextView buttonT, @NonNull AppCompatTextView buttonU,
      @NonNull AppCompatTextView buttonV, @NonNull AppCompatTextView buttonW,
      @NonNull AppCompatTextView buttonX, @NonNull AppCompatTextView buttonY,
      @NonNull AppCompatTextView buttonZ, @NonNull AppCompatEditText inputSearchText) {
    // The assignments do no checks; non-null values rely on bind having rejected any missing child
    // before calling here.
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonA = buttonA;
    this.buttonB = buttonB;
    this.buttonC = buttonC;
    this.buttonClear = buttonClear;
    this.buttonD = buttonD;
    this.buttonDelete = buttonDelete;
    this.buttonE = buttonE;
    this.buttonF = buttonF;
    this.buttonG = buttonG;
    this.buttonH = buttonH;
    this.buttonI = buttonI;
    this.buttonJ = buttonJ;
    this.buttonK = buttonK;
    this.buttonL = buttonL;
    this.buttonM = buttonM;
    this.buttonN = buttonN;
    this.buttonO = buttonO;
    this.buttonP = buttonP;
    this.buttonQ = buttonQ;
    this.buttonR = buttonR;
    this.buttonS = buttonS;
    this.buttonSpace = buttonSpace;
    this.buttonSpecial1 = buttonSpecial1;
    this.buttonSpecial2 = buttonSpecial2;
    this.buttonSpecial3 = buttonSpecial3;
    this.buttonSpecial4 = buttonSpecial4;
    this.buttonSpecial5 = buttonSpecial5;
    this.buttonSpecial6 = buttonSpecial6;
    this.buttonT = buttonT;
    this.buttonU = buttonU;
    this.buttonV = buttonV;
    this.buttonW = buttonW;
    this.buttonX = buttonX;
    this.buttonY = buttonY;
    this.buttonZ = buttonZ;
    this.inputSearchText = inputSearchText;
  }

  /**
   * Returns the same root instance on every call: the view that inflate created or that was handed
   * to bind.
   */
  @Override
  @NonNull
  public CMKeyboardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClevverKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root receives no layout params from a
    // container and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClevverKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing parent with false lets the
    // inflater derive layout params for the root, while the explicit addView below does the
    // adding, so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_clevver_keyboard, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but only the root of this keyboard layout satisfies it. Every child must be
   * found under rootView, and rootView itself must be a CMKeyboardView.
   */
  @NonNull
  public static LayoutClevverKeyboardBinding bind(@NonNull View rootView) {
    // The first child view that cannot be found leaves the block with its id for the error.
    int id;
    // The labeled block lets each failed check jump past the return to the error code with one
    // break, instead of nesting forty-six ifs.
    missingId: {
      // Lookups follow the field order, starting with the digits. Each one overwrites id first, so
      // id always holds the view currently being sought.
      id = R.id.button0;
      AppCompatTextView button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button1;
      AppCompatTextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      AppCompatTextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      AppCompatTextView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      AppCompatTextView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      AppCompatTextView button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      AppCompatTextView button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      AppCompatTextView button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      AppCompatTextView button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      AppCompatTextView button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      // Letter lookups start here and are interleaved with the named keys in the same sorted order
      // as the fields.
      id = R.id.buttonA;
      AppCompatTextView buttonA = ViewBindings.findChildViewById(rootView, id);
      if (buttonA == null) {
        break missingId;
      }

      id = R.id.buttonB;
      AppCompatTextView buttonB = ViewBindings.findChildViewById(rootView, id);
      if (buttonB == null) {
        break missingId;
      }

      id = R.id.buttonC;
      AppCompatTextView buttonC = ViewBindings.findChildViewById(rootView, id);
      if (buttonC == null) {
        break missingId;
      }

      // buttonClear is checked between buttonC and buttonD, so a layout missing both buttonClear
      // and buttonD reports buttonClear.
      id = R.id.buttonClear;
      AppCompatTextView buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.buttonD;
      AppCompatTextView buttonD = ViewBindings.findChildViewById(rootView, id);
      if (buttonD == null) {
        break missingId;
      }

      // buttonDelete is checked after buttonD and before buttonE, matching its field position.
      id = R.id.buttonDelete;
      AppCompatTextView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonE;
      AppCompatTextView buttonE = ViewBindings.findChildViewById(rootView, id);
      if (buttonE == null) {
        break missingId;
      }

      id = R.id.buttonF;
      AppCompatTextView buttonF = ViewBindings.findChildViewById(rootView, id);
      if (buttonF == null) {
        break missingId;
      }

      id = R.id.buttonG;
      AppCompatTextView buttonG = ViewBindings.findChildViewById(rootView, id);
      if (buttonG == null) {
        break missingId;
      }

      id = R.id.buttonH;
      AppCompatTextView buttonH = ViewBindings.findChildViewById(rootView, id);
      if (buttonH == null) {
        break missingId;
      }

      id = R.id.buttonI;
      AppCompatTextView buttonI = ViewBindings.findChildViewById(rootView, id);
      if (buttonI == null) {
        break missingId;
      }

      id = R.id.buttonJ;
      AppCompatTextView buttonJ = ViewBindings.findChildViewById(rootView, id);
      if (buttonJ == null) {
        break missingId;
      }

      id = R.id.buttonK;
      AppCompatTextView buttonK = ViewBindings.findChildViewById(rootView, id);
      if (buttonK == null) {
        break missingId;
      }

      id = R.id.buttonL;
      AppCompatTextView buttonL = ViewBindings.findChildViewById(rootView, id);
      if (buttonL == null) {
        break missingId;
      }

      id = R.id.buttonM;
      AppCompatTextView buttonM = ViewBindings.findChildViewById(rootView, id);
      if (buttonM == null) {
        break missingId;
      }

      id = R.id.buttonN;
      AppCompatTextView buttonN = ViewBindings.findChildViewById(rootView, id);
      if (buttonN == null) {
        break missingId;
      }

      id = R.id.buttonO;
      AppCompatTextView buttonO = ViewBindings.findChildViewById(rootView, id);
      if (buttonO == null) {
        break missingId;
      }

      id = R.id.buttonP;
      AppCompatTextView buttonP = ViewBindings.findChildViewById(rootView, id);
      if (buttonP == null) {
        break missingId;
      }

      id = R.id.buttonQ;
      AppCompatTextView buttonQ = ViewBindings.findChildViewById(rootView, id);
      if (buttonQ == null) {
        break missingId;
      }

      id = R.id.buttonR;
      AppCompatTextView buttonR = ViewBindings.findChildViewById(rootView, id);
      if (buttonR == null) {
        break missingId;
      }

      id = R.id.buttonS;
      AppCompatTextView buttonS = ViewBindings.findChildViewById(rootView, id);
      if (buttonS == null) {
        break missingId;
      }

      // buttonSpace and then buttonSpecial1 to buttonSpecial6 are checked before buttonT, so a
      // missing special key is reported ahead of any missing later letter.
      id = R.id.buttonSpace;
      AppCompatTextView buttonSpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpace == null) {
        break missingId;
      }

      id = R.id.buttonSpecial1;
      AppCompatTextView buttonSpecial1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpecial1 == null) {
        break missingId;
      }

      id = R.id.buttonSpecial2;
      AppCompatTextView buttonSpecial2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpecial2 == null) {
        break missingId;
      }

      id = R.id.buttonSpecial3;
      AppCompatTextView buttonSpecial3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpecial3 == null) {
        break missingId;
      }

      id = R.id.buttonSpecial4;
      AppCompatTextView buttonSpecial4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpecial4 == null) {
        break missingId;
      }

      id = R.id.buttonSpecial5;
      AppCompatTextView buttonSpecial5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpecial5 == null) {
        break missingId;
      }

      id = R.id.buttonSpecial6;
      AppCompatTextView buttonSpecial6 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpecial6 == null) {
        break missingId;
      }

      // Letter lookups resume after the special keys and continue through buttonZ.
      id = R.id.buttonT;
      AppCompatTextView buttonT = ViewBindings.findChildViewById(rootView, id);
      if (buttonT == null) {
        break missingId;
      }

      id = R.id.buttonU;
      AppCompatTextView buttonU = ViewBindings.findChildViewById(rootView, id);
      if (buttonU == null) {
        break missingId;
      }

      id = R.id.buttonV;
      AppCompatTextView buttonV = ViewBindings.findChildViewById(rootView, id);
      if (buttonV == null) {
        break missingId;
      }

      id = R.id.buttonW;
      AppCompatTextView buttonW = ViewBindings.findChildViewById(rootView, id);
      if (buttonW == null) {
        break missingId;
      }

      id = R.id.buttonX;
      AppCompatTextView buttonX = ViewBindings.findChildViewById(rootView, id);
      if (buttonX == null) {
        break missingId;
      }

      id = R.id.buttonY;
      AppCompatTextView buttonY = ViewBindings.findChildViewById(rootView, id);
      if (buttonY == null) {
        break missingId;
      }

      id = R.id.buttonZ;
      AppCompatTextView buttonZ = ViewBindings.findChildViewById(rootView, id);
      if (buttonZ == null) {
        break missingId;
      }

      // As with every lookup, assigning the generic result casts it to the declared type. A view
      // with this id of another class therefore throws ClassCastException here, instead of
      // producing the missing-view message.
      id = R.id.inputSearchText;
      AppCompatEditText inputSearchText = ViewBindings.findChildViewById(rootView, id);
      if (inputSearchText == null) {
        break missingId;
      }

      // Runs only after all forty-six lookups succeed, and the cast then throws ClassCastException
      // if the view given to bind is not a CMKeyboardView.
      return new LayoutClevverKeyboardBinding((CMKeyboardView) rootView, button0, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, buttonA, buttonB, buttonC,
          buttonClear, buttonD, buttonDelete, buttonE, buttonF, buttonG, buttonH, buttonI, buttonJ,
          buttonK, buttonL, buttonM, buttonN, buttonO, buttonP, buttonQ, buttonR, buttonS,
          buttonSpace, buttonSpecial1, buttonSpecial2, buttonSpecial3, buttonSpecial4,
          buttonSpecial5, buttonSpecial6, buttonT, buttonU, buttonV, buttonW, buttonX, buttonY,
          buttonZ, inputSearchText);
    }
    // Reached only by break. For example, with button0 to button9 and buttonA present but buttonB
    // absent, id holds R.id.buttonB, getResourceName turns it into its package:type/name form, and
    // the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
