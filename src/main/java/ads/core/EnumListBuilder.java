/*
 * Builds a yw message by appending each ww's getNumber() to the message's int list. It copies that
 * list first when its j_2 flag a is false.
 */
package ads.core;

import ads_mobile_sdk.d91;
import ads_mobile_sdk.j_2;
import ads_mobile_sdk.ww;
import ads_mobile_sdk.xs0;
import ads_mobile_sdk.y81;
import ads_mobile_sdk.yw;

import java.util.ArrayList;

public final class EnumListBuilder extends xs0 {
  public EnumListBuilder() {
    super(yw.O());
  }

  public final void addValue(ww value) {
    b();
    yw message = (yw) b_4;
    IntValueList values = yw.o(message);
    // A frozen list is replaced by a larger mutable copy before writing.
    if (!((j_2) values).a) {
      y81 mutable = (y81) values;
      // With mutable.c at 4, a receives 8.
      yw.p(message, mutable.a(mutable.c * 2));
    }
    // Read again because yw.p may have installed a new list; adding to values would miss it.
    IntValueList current = yw.o(message);
    ((y81) current).b(value.getNumber());
  }

  /**
   * The copy check runs once before the loop, and items are appended in list order.
   */
  public final void addAllValues(ArrayList<ww> value) {
    b();
    yw message = (yw) b_4;
    IntValueList values = yw.o(message);
    if (!((j_2) values).a) {
      y81 mutable = (y81) values;
      yw.p(message, mutable.a(mutable.c * 2));
    }
    int size = value.size();
    for (int i = 0; i < size; i++) {
      ww item = value.get(i);
      IntValueList current = yw.o(message);
      ((y81) current).b(item.getNumber());
    }
  }

  public final d91 getValueList() {
    yw message = (yw) b_4;
    return new d91(yw.o(message), yw.P());
  }
}
