package com.ralvoro.port.x3a;

import com.ralvoro.port.KeyManager;
import com.ralvoro.port.x3a.lib.Switch;

public class X3AKeyManager extends KeyManager {
  /**
   * Raw key codes not listed here all map to 0.
   */
  int keyConvert(int key) {
    switch (key) {
    case 63:
      return 12;
    case 67:
      return 1;
    case 68:
      return 2;
    case 87:
      return 3;
    case 88:
      return 4;
    case 310:
      return 21;
    case 311:
      return 31;
    case 312:
      return 22;
    case 313:
      return 32;
    }
    return 0;
  }

  protected int getKey() {
    // A result of 0 or below skips conversion and is returned unchanged.
    int key = Switch.connect(105, true);
    if (key > 0) {
      key = keyConvert(key);
    }
    return key;
  }
}
