/* Empty placeholder for one of the scan engine SDK's native libraries (IAL, SDL, barcodereader44), which SE4750 loads; the stand-in BarCodeReader needs nothing from it. */
