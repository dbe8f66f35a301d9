/*
 * Maps hardware key events to the shared KEY_ constants. getKey polls Switch.connect with
 * SwitchManager.KeyReturn and passes any positive raw code through keyConvert.
 */
package com.ralvoro.port.x3a;

import com.ralvoro.port.KeyManager;
import com.ralvoro.port.SwitchManager;
import com.ralvoro.port.x3a.lib.Switch;

public class X3AKeyManager extends KeyManager {
  /**
   * Raw code 310 gives KEY_L1; any code not in the table gives 0.
   */
  int keyConvert(int key) {
    switch (key) {
    case 63:
      return KEY_TRIG;
    case 67:
      return KEY_F1;
    case 68:
      return KEY_F2;
    case 87:
      return KEY_F3;
    case 88:
      return KEY_F4;
    case 310:
      return KEY_L1;
    case 311:
      return KEY_R1;
    case 312:
      return KEY_L2;
    case 313:
      return KEY_R2;
    }
    return 0;
  }

  protected int getKey() {
    int key = Switch.connect(SwitchManager.KeyReturn, true);
    // Zero and negative results are returned unconverted.
    if (key > 0) {
      key = keyConvert(key);
    }
    return key;
  }
}
