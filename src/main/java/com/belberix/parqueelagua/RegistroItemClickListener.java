/*
 * Handles a pick from the ID-type list on the registration screen. It stores the chosen string on
 * the activity and passes it to setIdType. It then shows that string in the label in 13sp
 * black_blue text, switches the ID field to phone-style input and hides the picker.
 */
package com.belberix.parqueelagua;

import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class RegistroItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityRegistro activity;
    RegistroItemClickListener(ActivityRegistro activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored before setIdType and hideTipoIdPicker run, because they may read selectedOption.
        activity.selectedOption = (String) parent.getItemAtPosition(position);
        // Control visualization of elements depending of user selection.
        activity.setIdType(activity.selectedOption);
        activity.tipoIdLabel.setText(activity.selectedOption);
        activity.tipoIdLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        activity.tipoIdLabel.setTextColor(activity.getResources().getColor(R.color.black_blue));

        TextView id_et = (TextView) activity.findViewById(R.id.et_cedula);
        // TYPE_CLASS_PHONE brings up a phone keypad whatever ID type was picked.
        id_et.setInputType(InputType.TYPE_CLASS_PHONE);

        activity.hideTipoIdPicker();
    }
}
