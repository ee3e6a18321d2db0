/*
 * Exposes the views of the fragment_in layout as public final fields, so fragment code can reach
 * them without repeated lookups. Both inflate overloads inflate R.layout.fragment_in and hand the
 * new root to bind. bind finds each child by resource id, wraps the included number-keyboard
 * layout in an IncEditextNumberBinding, and passes every reference by position to the private
 * constructor. Once built, an instance does not change: each field is final and set once in the
 * constructor. Callers either inflate a fresh tree or call bind on a tree that was inflated
 * elsewhere.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot(); the binding only
 * holds references and adds no listeners and changes no view state.
 */
public final class FragmentInBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout because bind casts its argument to that
   * type; it is private and reachable only through getRoot().
   */
  private final ConstraintLayout rootView;

  /**
   * The view fields may hold null: bind stores whatever findViewById returns without checking it,
   * so a layout variant that lacks an id leaves the matching field null instead of failing at bind
   * time.
   */
  public final Button btnAlphabetNext;

  public final Button btnGoToOut;

  /**
   * The btnThAlphabet fields are ordered by the string form of their names, not by number, so
   * btnThAlphabet10 through btnThAlphabet19 sit between btnThAlphabet1 and btnThAlphabet2. The
   * number in each name matches its resource id suffix; for example, btnThAlphabet10 comes from
   * R.id.btn_th_alphabet_10.
   */
  public final Button btnThAlphabet1;

  public final Button btnThAlphabet10;

  public final Button btnThAlphabet11;

  public final Button btnThAlphabet12;

  public final Button btnThAlphabet13;

  public final Button btnThAlphabet14;

  public final Button btnThAlphabet15;

  public final Button btnThAlphabet16;

  public final Button btnThAlphabet17;

  public final Button btnThAlphabet18;

  public final Button btnThAlphabet19;

  /**
   * Comes after btnThAlphabet19 because of the string ordering, so find a given button by its
   * name, not by counting positions.
   */
  public final Button btnThAlphabet2;

  public final Button btnThAlphabet20;

  public final Button btnThAlphabet21;

  public final Button btnThAlphabet22;

  public final Button btnThAlphabet23;

  public final Button btnThAlphabet24;

  public final Button btnThAlphabet25;

  public final Button btnThAlphabet26;

  public final Button btnThAlphabet27;

  public final Button btnThAlphabet28;

  public final Button btnThAlphabet29;

  public final Button btnThAlphabet3;

  public final Button btnThAlphabet30;

  public final Button btnThAlphabet31;

  public final Button btnThAlphabet32;

  public final Button btnThAlphabet33;

  public final Button btnThAlphabet34;

  public final Button btnThAlphabet35;

  public final Button btnThAlphabet36;

  public final Button btnThAlphabet37;

  public final Button btnThAlphabet38;

  public final Button btnThAlphabet39;

  public final Button btnThAlphabet4;

  public final Button btnThAlphabet40;

  public final Button btnThAlphabet41;

  public final Button btnThAlphabet42;

  public final Button btnThAlphabet43;

  public final Button btnThAlphabet44;

  public final Button btnThAlphabet5;

  public final Button btnThAlphabet6;

  public final Button btnThAlphabet7;

  public final Button btnThAlphabet8;

  public final Button btnThAlphabet9;

  /**
   * The btnThKeyboard group is typed as AppCompatButton, not Button, so the views with ids
   * btn_th_keyboard1 to btn_th_keyboard25 must be AppCompatButton instances or subclasses. Unlike
   * the btn_th_alphabet_ ids, these ids have no underscore before the number.
   */
  public final AppCompatButton btnThKeyboard1;

  public final AppCompatButton btnThKeyboard10;

  public final AppCompatButton btnThKeyboard11;

  public final AppCompatButton btnThKeyboard12;

  public final AppCompatButton btnThKeyboard13;

  public final AppCompatButton btnThKeyboard14;

  public final AppCompatButton btnThKeyboard15;

  public final AppCompatButton btnThKeyboard16;

  public final AppCompatButton btnThKeyboard17;

  public final AppCompatButton btnThKeyboard18;

  public final AppCompatButton btnThKeyboard19;

  public final AppCompatButton btnThKeyboard2;

  public final AppCompatButton btnThKeyboard20;

  public final AppCompatButton btnThKeyboard21;

  public final AppCompatButton btnThKeyboard22;

  public final AppCompatButton btnThKeyboard23;

  public final AppCompatButton btnThKeyboard24;

  public final AppCompatButton btnThKeyboard25;

  public final AppCompatButton btnThKeyboard3;

  public final AppCompatButton btnThKeyboard4;

  public final AppCompatButton btnThKeyboard5;

  public final AppCompatButton btnThKeyboard6;

  public final AppCompatButton btnThKeyboard7;

  public final AppCompatButton btnThKeyboard8;

  public final AppCompatButton btnThKeyboard9;

  public final CardView cardPlate;

  /**
   * Container looked up by id cons_th_alphabet_keyboard; the binding only holds it, so callers
   * decide whether it is shown or hidden.
   */
  public final ConstraintLayout consThAlphabetKeyboard;

  /**
   * Unlike the other fields, this is a nested binding rather than a View. It is null whenever bind
   * finds no view with id inc_keyboard_number, so callers must null-check it before reaching into
   * it.
   */
  public final IncEditextNumberBinding incKeyboardNumber;

  /**
   * lineRow1 to lineRow5 are each looked up by their own id; nothing in this class links them to
   * particular buttons, so the layout decides which keys sit in which row.
   */
  public final LinearLayoutCompat lineKeyboard;

  public final LinearLayoutCompat lineRow1;

  public final LinearLayoutCompat lineRow2;

  public final LinearLayoutCompat lineRow3;

  public final LinearLayoutCompat lineRow4;

  public final LinearLayoutCompat lineRow5;

  public final LinearLayoutCompat lineTabletContentIn;

  public final AppCompatTextView tvDocNoTab;

  public final AppCompatTextView tvPlate;

  public final AppCompatTextView tvTabletPlate;

  /**
   * Private, so instances come only from bind. All arguments after rootView are matched by
   * position, and most of them share the type Button or AppCompatButton. Swapping two of them
   * still compiles but binds the wrong view to a field. The parameter list, the assignments below
   * and the call in bind must stay in the same order.
   */
  private FragmentInBinding(ConstraintLayout rootView, Button btnAlphabetNext,
      Button btnGoToOut, Button btnThAlphabet1, Button btnThAlphabet10,
      Button btnThAlphabet11, Button btnThAlphabet12,
      Button btnThAlphabet13, Button btnThAlphabet14,
      Button btnThAlphabet15, Button btnThAlphabet16,
      Button btnThAlphabet17, Button btnThAlphabet18,
      Button btnThAlphabet19, Button btnThAlphabet2, Button btnThAlphabet20,
      Button btnThAlphabet21, Button btnThAlphabet22,
      Button btnThAlphabet23, Button btnThAlphabet24,
      Button btnThAlphabet25, Button btnThAlphabet26,
      Button btnThAlphabet27, Button btnThAlphabet28,
      Button btnThAlphabet29, Button btnThAlphabet3, Button btnThAlphabet30,
      Button btnThAlphabet31, Button btnThAlphabet32,
      Button btnThAlphabet33, Button btnThAlphabet34,
      Button btnThAlphabet35, Button btnThAlphabet36,
      Button btnThAlphabet37, Button btnThAlphabet38,
      Button btnThAlphabet39, Button btnThAlphabet4, Button btnThAlphabet40,
      Button btnThAlphabet41, Button btnThAlphabet42,
      Button btnThAlphabet43, Button btnThAlphabet44, Button btnThAlphabet5,
      Button btnThAlphabet6, Button btnThAlphabet7, Button btnThAlphabet8,
      Button btnThAlphabet9, AppCompatButton btnThKeyboard1,
      AppCompatButton btnThKeyboard10, AppCompatButton btnThKeyboard11,
      AppCompatButton btnThKeyboard12, AppCompatButton btnThKeyboard13,
      AppCompatButton btnThKeyboard14, AppCompatButton btnThKeyboard15,
      AppCompatButton btnThKeyboard16, AppCompatButton btnThKeyboard17,
      AppCompatButton btnThKeyboard18, AppCompatButton btnThKeyboard19,
      AppCompatButton btnThKeyboard2, AppCompatButton btnThKeyboard20,
      AppCompatButton btnThKeyboard21, AppCompatButton btnThKeyboard22,
      AppCompatButton btnThKeyboard23, AppCompatButton btnThKeyboard24,
      AppCompatButton btnThKeyboard25, AppCompatButton btnThKeyboard3,
      AppCompatButton btnThKeyboard4, AppCompatButton btnThKeyboard5,
      AppCompatButton btnThKeyboard6, AppCompatButton btnThKeyboard7,
      AppCompatButton btnThKeyboard8, AppCompatButton btnThKeyboard9,
      CardView cardPlate, ConstraintLayout consThAlphabetKeyboard,
      IncEditextNumberBinding incKeyboardNumber,
      LinearLayoutCompat lineKeyboard, LinearLayoutCompat lineRow1,
      LinearLayoutCompat lineRow2, LinearLayoutCompat lineRow3,
      LinearLayoutCompat lineRow4, LinearLayoutCompat lineRow5,
      LinearLayoutCompat lineTabletContentIn, AppCompatTextView tvDocNoTab,
      AppCompatTextView tvPlate, AppCompatTextView tvTabletPlate) {
    // Plain assignments with no validation; a null argument is stored as null.
    this.rootView = rootView;
    this.btnAlphabetNext = btnAlphabetNext;
    this.btnGoToOut = btnGoToOut;
    this.btnThAlphabet1 = btnThAlphabet1;
    this.btnThAlphabet10 = btnThAlphabet10;
    this.btnThAlphabet11 = btnThAlphabet11;
    this.btnThAlphabet12 = btnThAlphabet12;
    this.btnThAlphabet13 = btnThAlphabet13;
    this.btnThAlphabet14 = btnThAlphabet14;
    this.btnThAlphabet15 = btnThAlphabet15;
    this.btnThAlphabet16 = btnThAlphabet16;
    this.btnThAlphabet17 = btnThAlphabet17;
    this.btnThAlphabet18 = btnThAlphabet18;
    this.btnThAlphabet19 = btnThAlphabet19;
    this.btnThAlphabet2 = btnThAlphabet2;
    this.btnThAlphabet20 = btnThAlphabet20;
    this.btnThAlphabet21 = btnThAlphabet21;
    this.btnThAlphabet22 = btnThAlphabet22;
    this.btnThAlphabet23 = btnThAlphabet23;
    this.btnThAlphabet24 = btnThAlphabet24;
    this.btnThAlphabet25 = btnThAlphabet25;
    this.btnThAlphabet26 = btnThAlphabet26;
    this.btnThAlphabet27 = btnThAlphabet27;
    this.btnThAlphabet28 = btnThAlphabet28;
    this.btnThAlphabet29 = btnThAlphabet29;
    this.btnThAlphabet3 = btnThAlphabet3;
    this.btnThAlphabet30 = btnThAlphabet30;
    this.btnThAlphabet31 = btnThAlphabet31;
    this.btnThAlphabet32 = btnThAlphabet32;
    this.btnThAlphabet33 = btnThAlphabet33;
    this.btnThAlphabet34 = btnThAlphabet34;
    this.btnThAlphabet35 = btnThAlphabet35;
    this.btnThAlphabet36 = btnThAlphabet36;
    this.btnThAlphabet37 = btnThAlphabet37;
    this.btnThAlphabet38 = btnThAlphabet38;
    this.btnThAlphabet39 = btnThAlphabet39;
    this.btnThAlphabet4 = btnThAlphabet4;
    this.btnThAlphabet40 = btnThAlphabet40;
    this.btnThAlphabet41 = btnThAlphabet41;
    this.btnThAlphabet42 = btnThAlphabet42;
    this.btnThAlphabet43 = btnThAlphabet43;
    this.btnThAlphabet44 = btnThAlphabet44;
    this.btnThAlphabet5 = btnThAlphabet5;
    this.btnThAlphabet6 = btnThAlphabet6;
    this.btnThAlphabet7 = btnThAlphabet7;
    this.btnThAlphabet8 = btnThAlphabet8;
    this.btnThAlphabet9 = btnThAlphabet9;
    this.btnThKeyboard1 = btnThKeyboard1;
    this.btnThKeyboard10 = btnThKeyboard10;
    this.btnThKeyboard11 = btnThKeyboard11;
    this.btnThKeyboard12 = btnThKeyboard12;
    this.btnThKeyboard13 = btnThKeyboard13;
    this.btnThKeyboard14 = btnThKeyboard14;
    this.btnThKeyboard15 = btnThKeyboard15;
    this.btnThKeyboard16 = btnThKeyboard16;
    this.btnThKeyboard17 = btnThKeyboard17;
    this.btnThKeyboard18 = btnThKeyboard18;
    this.btnThKeyboard19 = btnThKeyboard19;
    this.btnThKeyboard2 = btnThKeyboard2;
    this.btnThKeyboard20 = btnThKeyboard20;
    this.btnThKeyboard21 = btnThKeyboard21;
    this.btnThKeyboard22 = btnThKeyboard22;
    this.btnThKeyboard23 = btnThKeyboard23;
    this.btnThKeyboard24 = btnThKeyboard24;
    this.btnThKeyboard25 = btnThKeyboard25;
    this.btnThKeyboard3 = btnThKeyboard3;
    this.btnThKeyboard4 = btnThKeyboard4;
    this.btnThKeyboard5 = btnThKeyboard5;
    this.btnThKeyboard6 = btnThKeyboard6;
    this.btnThKeyboard7 = btnThKeyboard7;
    this.btnThKeyboard8 = btnThKeyboard8;
    this.btnThKeyboard9 = btnThKeyboard9;
    this.cardPlate = cardPlate;
    this.consThAlphabetKeyboard = consThAlphabetKeyboard;
    this.incKeyboardNumber = incKeyboardNumber;
    this.lineKeyboard = lineKeyboard;
    this.lineRow1 = lineRow1;
    this.lineRow2 = lineRow2;
    this.lineRow3 = lineRow3;
    this.lineRow4 = lineRow4;
    this.lineRow5 = lineRow5;
    this.lineTabletContentIn = lineTabletContentIn;
    this.tvDocNoTab = tvDocNoTab;
    this.tvPlate = tvPlate;
    this.tvTabletPlate = tvTabletPlate;
  }

  /**
   * Returns the same ConstraintLayout that bind received: the freshly inflated root when built
   * through inflate, otherwise the view the caller passed to bind.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the returned tree is detached, and the caller chooses where, if
   * anywhere, to add getRoot().
   */
  public static FragmentInBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  public static FragmentInBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the inflater use parent to build the root's
    // layout parameters, and the layout's own root is what gets returned. With true, inflate would
    // return parent instead, so bind would search from the wrong view and cast parent to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_in, parent, false);
    // Attaching by hand after inflation adds the root once, as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a newly inflated tree and a tree supplied by the caller
    // go through the same lookup path.
    return bind(root);
  }

  /**
   * Performs one findViewById per field over rootView and its descendants. A missing id gives null
   * for that local. A view whose class does not fit the declared type throws ClassCastException at
   * the assignment, because findViewById's generic result is cast to the local's type.
   */
  public static FragmentInBinding bind(View rootView) {
    // The lookups do not depend on each other, so their order does not matter here; only the
    // argument order in the final constructor call does.
    Button btnAlphabetNext = rootView.findViewById(R.id.btn_alphabet_next);
    Button btnGoToOut = rootView.findViewById(R.id.btn_go_to_out);
    Button btnThAlphabet1 = rootView.findViewById(R.id.btn_th_alphabet_1);
    Button btnThAlphabet10 = rootView.findViewById(R.id.btn_th_alphabet_10);
    Button btnThAlphabet11 = rootView.findViewById(R.id.btn_th_alphabet_11);
    Button btnThAlphabet12 = rootView.findViewById(R.id.btn_th_alphabet_12);
    Button btnThAlphabet13 = rootView.findViewById(R.id.btn_th_alphabet_13);
    Button btnThAlphabet14 = rootView.findViewById(R.id.btn_th_alphabet_14);
    Button btnThAlphabet15 = rootView.findViewById(R.id.btn_th_alphabet_15);
    Button btnThAlphabet16 = rootView.findViewById(R.id.btn_th_alphabet_16);
    Button btnThAlphabet17 = rootView.findViewById(R.id.btn_th_alphabet_17);
    Button btnThAlphabet18 = rootView.findViewById(R.id.btn_th_alphabet_18);
    Button btnThAlphabet19 = rootView.findViewById(R.id.btn_th_alphabet_19);
    Button btnThAlphabet2 = rootView.findViewById(R.id.btn_th_alphabet_2);
    Button btnThAlphabet20 = rootView.findViewById(R.id.btn_th_alphabet_20);
    Button btnThAlphabet21 = rootView.findViewById(R.id.btn_th_alphabet_21);
    Button btnThAlphabet22 = rootView.findViewById(R.id.btn_th_alphabet_22);
    Button btnThAlphabet23 = rootView.findViewById(R.id.btn_th_alphabet_23);
    Button btnThAlphabet24 = rootView.findViewById(R.id.btn_th_alphabet_24);
    Button btnThAlphabet25 = rootView.findViewById(R.id.btn_th_alphabet_25);
    Button btnThAlphabet26 = rootView.findViewById(R.id.btn_th_alphabet_26);
    Button btnThAlphabet27 = rootView.findViewById(R.id.btn_th_alphabet_27);
    Button btnThAlphabet28 = rootView.findViewById(R.id.btn_th_alphabet_28);
    Button btnThAlphabet29 = rootView.findViewById(R.id.btn_th_alphabet_29);
    Button btnThAlphabet3 = rootView.findViewById(R.id.btn_th_alphabet_3);
    Button btnThAlphabet30 = rootView.findViewById(R.id.btn_th_alphabet_30);
    Button btnThAlphabet31 = rootView.findViewById(R.id.btn_th_alphabet_31);
    Button btnThAlphabet32 = rootView.findViewById(R.id.btn_th_alphabet_32);
    Button btnThAlphabet33 = rootView.findViewById(R.id.btn_th_alphabet_33);
    Button btnThAlphabet34 = rootView.findViewById(R.id.btn_th_alphabet_34);
    Button btnThAlphabet35 = rootView.findViewById(R.id.btn_th_alphabet_35);
    Button btnThAlphabet36 = rootView.findViewById(R.id.btn_th_alphabet_36);
    Button btnThAlphabet37 = rootView.findViewById(R.id.btn_th_alphabet_37);
    Button btnThAlphabet38 = rootView.findViewById(R.id.btn_th_alphabet_38);
    Button btnThAlphabet39 = rootView.findViewById(R.id.btn_th_alphabet_39);
    Button btnThAlphabet4 = rootView.findViewById(R.id.btn_th_alphabet_4);
    Button btnThAlphabet40 = rootView.findViewById(R.id.btn_th_alphabet_40);
    Button btnThAlphabet41 = rootView.findViewById(R.id.btn_th_alphabet_41);
    Button btnThAlphabet42 = rootView.findViewById(R.id.btn_th_alphabet_42);
    Button btnThAlphabet43 = rootView.findViewById(R.id.btn_th_alphabet_43);
    Button btnThAlphabet44 = rootView.findViewById(R.id.btn_th_alphabet_44);
    Button btnThAlphabet5 = rootView.findViewById(R.id.btn_th_alphabet_5);
    Button btnThAlphabet6 = rootView.findViewById(R.id.btn_th_alphabet_6);
    Button btnThAlphabet7 = rootView.findViewById(R.id.btn_th_alphabet_7);
    Button btnThAlphabet8 = rootView.findViewById(R.id.btn_th_alphabet_8);
    Button btnThAlphabet9 = rootView.findViewById(R.id.btn_th_alphabet_9);
    // Adding a new key to the layout needs a matching field, constructor parameter, assignment,
    // lookup here and argument in the constructor call, all kept in the same relative order.
    AppCompatButton btnThKeyboard1 = rootView.findViewById(R.id.btn_th_keyboard1);
    AppCompatButton btnThKeyboard10 = rootView.findViewById(R.id.btn_th_keyboard10);
    AppCompatButton btnThKeyboard11 = rootView.findViewById(R.id.btn_th_keyboard11);
    AppCompatButton btnThKeyboard12 = rootView.findViewById(R.id.btn_th_keyboard12);
    AppCompatButton btnThKeyboard13 = rootView.findViewById(R.id.btn_th_keyboard13);
    AppCompatButton btnThKeyboard14 = rootView.findViewById(R.id.btn_th_keyboard14);
    AppCompatButton btnThKeyboard15 = rootView.findViewById(R.id.btn_th_keyboard15);
    AppCompatButton btnThKeyboard16 = rootView.findViewById(R.id.btn_th_keyboard16);
    AppCompatButton btnThKeyboard17 = rootView.findViewById(R.id.btn_th_keyboard17);
    AppCompatButton btnThKeyboard18 = rootView.findViewById(R.id.btn_th_keyboard18);
    AppCompatButton btnThKeyboard19 = rootView.findViewById(R.id.btn_th_keyboard19);
    AppCompatButton btnThKeyboard2 = rootView.findViewById(R.id.btn_th_keyboard2);
    AppCompatButton btnThKeyboard20 = rootView.findViewById(R.id.btn_th_keyboard20);
    AppCompatButton btnThKeyboard21 = rootView.findViewById(R.id.btn_th_keyboard21);
    AppCompatButton btnThKeyboard22 = rootView.findViewById(R.id.btn_th_keyboard22);
    AppCompatButton btnThKeyboard23 = rootView.findViewById(R.id.btn_th_keyboard23);
    AppCompatButton btnThKeyboard24 = rootView.findViewById(R.id.btn_th_keyboard24);
    AppCompatButton btnThKeyboard25 = rootView.findViewById(R.id.btn_th_keyboard25);
    AppCompatButton btnThKeyboard3 = rootView.findViewById(R.id.btn_th_keyboard3);
    AppCompatButton btnThKeyboard4 = rootView.findViewById(R.id.btn_th_keyboard4);
    AppCompatButton btnThKeyboard5 = rootView.findViewById(R.id.btn_th_keyboard5);
    AppCompatButton btnThKeyboard6 = rootView.findViewById(R.id.btn_th_keyboard6);
    AppCompatButton btnThKeyboard7 = rootView.findViewById(R.id.btn_th_keyboard7);
    AppCompatButton btnThKeyboard8 = rootView.findViewById(R.id.btn_th_keyboard8);
    AppCompatButton btnThKeyboard9 = rootView.findViewById(R.id.btn_th_keyboard9);
    CardView cardPlate = rootView.findViewById(R.id.card_plate);
    ConstraintLayout consThAlphabetKeyboard = rootView.findViewById(R.id.cons_th_alphabet_keyboard);

    // The included keyboard layout is only present in some layout variants.
    View incKeyboardNumber = rootView.findViewById(R.id.inc_keyboard_number);
    // The branch keeps null from being passed to IncEditextNumberBinding.bind and turns a missing
    // include into a null field.
    IncEditextNumberBinding incKeyboardNumberBinding;
    if (incKeyboardNumber == null) {
      incKeyboardNumberBinding = null;
    } else {
      // Hands the included view to IncEditextNumberBinding as the root of its own binding.
      incKeyboardNumberBinding = IncEditextNumberBinding.bind(incKeyboardNumber);
    }

    // The container and text-view lookups follow the same rule as the buttons above: a missing id
    // gives null.
    LinearLayoutCompat lineKeyboard = rootView.findViewById(R.id.line_keyboard);
    LinearLayoutCompat lineRow1 = rootView.findViewById(R.id.line_row1);
    LinearLayoutCompat lineRow2 = rootView.findViewById(R.id.line_row2);
    LinearLayoutCompat lineRow3 = rootView.findViewById(R.id.line_row3);
    LinearLayoutCompat lineRow4 = rootView.findViewById(R.id.line_row4);
    LinearLayoutCompat lineRow5 = rootView.findViewById(R.id.line_row5);
    LinearLayoutCompat lineTabletContentIn = rootView.findViewById(R.id.line_tablet_content_in);
    AppCompatTextView tvDocNoTab = rootView.findViewById(R.id.tv_doc_no_tab);
    AppCompatTextView tvPlate = rootView.findViewById(R.id.tv_plate);
    AppCompatTextView tvTabletPlate = rootView.findViewById(R.id.tv_tablet_plate);

    // The cast to ConstraintLayout is the only check on rootView's type, and it runs after every
    // lookup has finished; a root of any other class throws ClassCastException here. The arguments
    // follow the constructor's parameter order exactly; for example, btnThAlphabet19 is followed
    // by btnThAlphabet2, and btnThKeyboard25 by btnThKeyboard3.
    return new FragmentInBinding((ConstraintLayout) rootView, btnAlphabetNext, btnGoToOut,
        btnThAlphabet1, btnThAlphabet10, btnThAlphabet11, btnThAlphabet12, btnThAlphabet13,
        btnThAlphabet14, btnThAlphabet15, btnThAlphabet16, btnThAlphabet17, btnThAlphabet18,
        btnThAlphabet19, btnThAlphabet2, btnThAlphabet20, btnThAlphabet21, btnThAlphabet22,
        btnThAlphabet23, btnThAlphabet24, btnThAlphabet25, btnThAlphabet26, btnThAlphabet27,
        btnThAlphabet28, btnThAlphabet29, btnThAlphabet3, btnThAlphabet30, btnThAlphabet31,
        btnThAlphabet32, btnThAlphabet33, btnThAlphabet34, btnThAlphabet35, btnThAlphabet36,
        btnThAlphabet37, btnThAlphabet38, btnThAlphabet39, btnThAlphabet4, btnThAlphabet40,
        btnThAlphabet41, btnThAlphabet42, btnThAlphabet43, btnThAlphabet44, btnThAlphabet5,
        btnThAlphabet6, btnThAlphabet7, btnThAlphabet8, btnThAlphabet9, btnThKeyboard1,
        btnThKeyboard10, btnThKeyboard11, btnThKeyboard12, btnThKeyboard13, btnThKeyboard14,
        btnThKeyboard15, btnThKeyboard16, btnThKeyboard17, btnThKeyboard18, btnThKeyboard19,
        btnThKeyboard2, btnThKeyboard20, btnThKeyboard21, btnThKeyboard22, btnThKeyboard23,
        btnThKeyboard24, btnThKeyboard25, btnThKeyboard3, btnThKeyboard4, btnThKeyboard5,
        btnThKeyboard6, btnThKeyboard7, btnThKeyboard8, btnThKeyboard9, cardPlate,
        consThAlphabetKeyboard, incKeyboardNumberBinding, lineKeyboard, lineRow1, lineRow2,
        lineRow3, lineRow4, lineRow5, lineTabletContentIn, tvDocNoTab, tvPlate, tvTabletPlate);
  }
}
