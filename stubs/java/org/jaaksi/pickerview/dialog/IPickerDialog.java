// Stand-in for jaaksi pickerview's IPickerDialog: the window a picker shows in (onCreate gets the picker once it is built).
package org.jaaksi.pickerview.dialog;

import org.jaaksi.pickerview.picker.BasePicker;

public interface IPickerDialog {
    void onCreate(BasePicker picker);

    void showDialog();
}
