package com.ralbelix.Utils.Printer;

/**
 * PrinterManager persists these constant names as strings, so renaming a constant makes a saved
 * choice load as null.
 */
public enum MyPrinter {

    BLUE_TOOTH_PRINTER,//蓝牙
    USB_PRINTER,//USB连接
    LIANDI_PRINTER,//联迪 POS机 自带
    LAKALA_A8_PRINTER//拉卡拉 POS机 自带
}
