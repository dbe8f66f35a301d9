package com.ralvoro.port.k3g3;

import com.ralvoro.port.KeyManager;
import com.ralvoro.port.x3a.lib.Switch;

public class K3G3KeyManager extends KeyManager {
  /**
   * Raw key codes not listed here all map to 0.
   */
  int keyConvert(int key) {
    switch (key) {
    case 59:
      return 12;
    case 466:
      return 1;
    case 467:
      return 2;
    case 468:
      return 3;
    case 469:
      return 4;
    case 470:
      return 22;
    case 471:
      return 21;
    case 472:
      return 31;
    case 473:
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
