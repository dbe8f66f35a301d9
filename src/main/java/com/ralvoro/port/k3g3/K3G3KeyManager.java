/*
 * Maps hardware key events to the shared KEY_ constants. getKey polls Switch.connect with
 * SwitchManager.KeyReturn and passes any positive raw code through keyConvert.
 */
package com.ralvoro.port.k3g3;

import com.ralvoro.port.KeyManager;
import com.ralvoro.port.SwitchManager;
import com.ralvoro.port.x3a.lib.Switch;

public class K3G3KeyManager extends KeyManager {
  /**
   * Raw code 466 gives KEY_F1; any code not in the table gives 0.
   */
  int keyConvert(int key) {
    switch (key) {
    case 59:
      return KEY_TRIG;
    case 466:
      return KEY_F1;
    case 467:
      return KEY_F2;
    case 468:
      return KEY_F3;
    case 469:
      return KEY_F4;
    case 470:
      return KEY_L2;
    case 471:
      return KEY_L1;
    case 472:
      return KEY_R1;
    case 473:
      return KEY_R2;
    }
    return 0;
  }

  protected int getKey() {
    int key = Switch.connect(SwitchManager.KeyReturn, true);
    // Zero and negative results skip conversion and are returned unchanged.
    if (key > 0) {
      key = keyConvert(key);
    }
    return key;
  }
}
